/*
 * Sends view attach and detach callbacks to behaviour chosen by an integer kind, casting the
 * target to the type that kind expects; a mismatched target throws ClassCastException. Kind 0
 * registers an AccessibilityBridge's accessibility and touch-exploration listeners on attach. On
 * detach it removes them and its pending delayed runnable. Kind 1 releases a ViewHost on detach.
 * Any other kind does nothing on attach and cancels a Job on detach.
 */
package app.view

import android.view.View
import kotlinx.coroutines.Job

internal class AttachStateListener(private val target: Any, private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> (target as AccessibilityBridge).run {
                manager.addAccessibilityStateChangeListener(stateListener)
                manager.addTouchExplorationStateChangeListener(touchListener)
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> (target as AccessibilityBridge).run {
                handler.removeCallbacks(delayedRunnable)
                manager.removeAccessibilityStateChangeListener(stateListener)
                manager.removeTouchExplorationStateChangeListener(touchListener)
            }
            // Release only when no ancestor view is tagged as a pooling container
            1 -> generateSequence((target as ViewHost).parent) { it.parent }
                .any { p -> p is View && p.getTag(R.id.is_pooling_container_tag) == true }
                .let { inPoolingContainer -> if (!inPoolingContainer) target.release() }
            else -> {
                // Unregistering first makes cancellation happen once, because later attach or
                // detach events no longer reach this listener.
                view.removeOnAttachStateChangeListener(this)
                (target as Job).cancel(null)
            }
        }
    }

    private fun attachHook(view: View) {
    }

    private fun detachHook(view: View) {
    }
}
