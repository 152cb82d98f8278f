/*
 * A no-argument function object that returns null on every call.
 */
package app.coroutines2

object NullSupplier : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
