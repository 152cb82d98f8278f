/*
 * Gets the lifecycle-owner composition local by reflection through the static
 * getLocalLifecycleOwner getter; any thrown error, or a result that isn't an r0_2, yields null.
 */
package app.lifecycle

import K.b1_2
import K.r0_2
import Y4.a_2
import androidx.lifecycle.v_2

object LocalLifecycleOwnerHolder {
    /**
     * On null it falls back to b1_2 wrapping the throwing default, and it is resolved once, when
     * the object initialises.
     */
    val localLifecycleOwner = lookUpLifecycleOwner() ?: b1_2(LocalLifecycleOwnerDefault)

    @Suppress("DEPRECATION")
    private fun lookUpLifecycleOwner(): r0_2? = try {
        val classLoader = v_2::class.java.classLoader!!
        val cls = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val getter = cls.getMethod("getLocalLifecycleOwner")
        // A getter carrying the annotation is not used; the local default is created instead
        if (getter.annotations.any { it is a_2 }) {
            null
        } else {
            getter.invoke(null) as? r0_2
        }
    } catch (_: Throwable) {
        null
    }
}
