/*
 * Function object that returns null on every call, with one shared instance.
 */
package app.fallback

class NullProvider : () -> Any? {
    override fun invoke(): Any? = null
    companion object {
        val instance = NullProvider()
    }
}
