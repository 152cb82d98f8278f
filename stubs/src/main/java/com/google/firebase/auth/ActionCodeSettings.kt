// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth

/** Where an emailed sign-in link leads and which app opens it. */
class ActionCodeSettings private constructor(
    private val url: String?,
    private val handleCodeInApp: Boolean,
    val androidPackageName: String?,
    val androidInstallApp: Boolean,
    val androidMinimumVersion: String?,
) {
    fun getUrl(): String? = url

    fun canHandleCodeInApp(): Boolean = handleCodeInApp

    class Builder {
        @set:JvmName("assignUrl")
        var url: String? = null

        @set:JvmName("assignHandleCodeInApp")
        var handleCodeInApp: Boolean = false

        private var packageName: String? = null
        private var installApp: Boolean = false
        private var minimumVersion: String? = null

        fun setUrl(url: String): Builder = apply { this.url = url }

        fun setHandleCodeInApp(status: Boolean): Builder = apply { this.handleCodeInApp = status }

        fun setAndroidPackageName(packageName: String, installIfNotAvailable: Boolean, minimumVersion: String?): Builder = apply {
            this.packageName = packageName
            this.installApp = installIfNotAvailable
            this.minimumVersion = minimumVersion
        }

        fun build(): ActionCodeSettings {
            requireNotNull(url) { "Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()" }
            return ActionCodeSettings(url, handleCodeInApp, packageName, installApp, minimumVersion)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Builds [ActionCodeSettings] with a builder block. */
fun actionCodeSettings(init: ActionCodeSettings.Builder.() -> Unit): ActionCodeSettings {
    val builder = ActionCodeSettings.newBuilder()
    builder.init()
    return builder.build()
}
