/*
 * Turns a Play services task failure into a coroutine failure by resuming the given continuation
 * with the exception.
 */
package com.ixraren.app.data

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ContinuationFailureListener(private val cont: Continuation<Any?>) : OnFailureListener {
    override fun onFailure(it: Exception) { cont.resumeWithException(it) }
}
