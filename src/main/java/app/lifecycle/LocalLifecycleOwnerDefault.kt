/*
 * Default for LocalLifecycleOwner that throws as soon as it is invoked.
 */
package app.lifecycle

object LocalLifecycleOwnerDefault : () -> Nothing {
    override fun invoke(): Nothing {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
