package app.location

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Launches a permission name (kind 0) or a settings intent (any other kind). */
class ResultForwarder(
    private val launcher: ActivityResultLauncher<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The casts are unchecked, so kind must match the launcher's input type. An input of the wrong
     * type throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> (launcher as ActivityResultLauncher<String>).launch(input as String)
            else -> (launcher as ActivityResultLauncher<Intent>).launch(input as Intent)
        }
    }
}
