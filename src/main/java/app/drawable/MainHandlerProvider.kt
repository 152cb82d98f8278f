/*
 * Lazily creates one Handler on the main looper, shared by drawable callbacks.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider {

    val instance = lazy { Handler(Looper.getMainLooper()) }
}
