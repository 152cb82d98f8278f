/*
 * Passes a Play services task's success result on to a plain Kotlin function.
 */
package com.ixraren.app.data

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(o: Any?) { function.invoke(o) }
}
