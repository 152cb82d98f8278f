package com.ixraren.app.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Reads and drives the app's Compose UI through its semantics tree, in every window (dialogs and
 * sheets included). Compose's own ui-test artifacts are not served here, so tests use this instead.
 */
object Screen {
    /** Runs the main looper in 16 ms frames, giving background work (Room, IO) time between them. */
    fun settle(millis: Long = 1500) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(16))
            layout()
            Thread.sleep(2)
            left -= 16
        }
        looper.idle()
        layout()
    }

    /** Robolectric's frames recompose but don't lay out the Compose roots; ui-test lays them out too. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layout() = windows().forEach { w -> mutableListOf<ViewRootForTest>().also { composeRoots(w, it) }.forEach { it.measureAndLayoutForTest() } }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).toList()
    }

    private fun composeRoots(view: View, out: MutableList<ViewRootForTest>) {
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    }

    fun nodes(): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        windows().forEach { composeRoots(it, roots) }
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun SemanticsNode.words(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    /** Every text, field value and content description on screen, in tree order. */
    fun texts(): List<String> = nodes().flatMap { it.words() }

    fun has(text: String): Boolean = texts().any { it.contains(text, ignoreCase = true) }

    private fun find(text: String): SemanticsNode =
        nodes().firstOrNull { n -> n.words().any { it.equals(text, ignoreCase = true) } }
            ?: nodes().firstOrNull { n -> n.words().any { it.contains(text, ignoreCase = true) } }
            ?: throw AssertionError("no \"$text\" on screen: ${texts()}")

    /** Clicks the node showing [text], or its nearest clickable ancestor. */
    fun click(text: String) {
        var node: SemanticsNode? = find(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
            ?: throw AssertionError("\"$text\" is not clickable")
        action()
        settle()
    }

    /** Types [value] into the text field labelled or showing [label]. */
    fun type(label: String, value: String) {
        var node: SemanticsNode? = find(label)
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = node ?: fields.firstOrNull { n -> n.words().any { it.contains(label, true) } }
            ?: throw AssertionError("no field \"$label\": ${texts()}")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
    }

    /** Types [value] into the first text field after the text [label] in tree order (a label shown beside its field). */
    fun typeAfter(label: String, value: String) {
        val all = nodes()
        val at = all.indexOfFirst { n -> n.words().any { it.equals(label, ignoreCase = true) } }
        val field = all.drop(at + 1).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?.takeIf { at >= 0 } ?: throw AssertionError("no field after \"$label\": ${texts()}")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
    }

    /** Types [value] into the [index]th text field on screen (for a field with no label of its own). */
    fun typeInField(index: Int, value: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.getOrNull(index) ?: throw AssertionError("no field #$index: ${texts()}")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
    }

    /**
     * Stops infinite animation loops (a popup polling its position every frame, spinners) in the
     * windows created after this call, as Compose's own test rule does; without it a popup such as
     * a dropdown menu keeps [settle] busy forever. Call it before the activity starts.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun stopInfiniteAnimations() {
        WindowRecomposerPolicy.setFactory { view ->
            view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
                    throw CancellationException("infinite animations are stopped in tests")
            })
        }
    }

    /** Clicks the last node whose text is exactly [text] (e.g. a button below a label of the same words). */
    fun clickLast(text: String) {
        var node: SemanticsNode? = nodes().lastOrNull { n -> n.words().any { it.equals(text, ignoreCase = true) } }
            ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: throw AssertionError("\"$text\" is not clickable")
        settle()
    }

    /** Whether the node showing [text], or its nearest clickable ancestor, is enabled. */
    fun enabled(text: String): Boolean {
        var node: SemanticsNode? = find(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node != null && node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    /** Drags a finger across the node showing [text], from [from] to [to] (fractions of its width). */
    fun drag(text: String, from: Float, to: Float, steps: Int = 12) {
        val roots = mutableListOf<ViewRootForTest>().also { r -> windows().forEach { composeRoots(it, r) } }
        val root = roots.first { r -> r.semanticsOwner.getAllSemanticsNodes(false).any { n -> n.words().any { it.contains(text, true) } } }
        val bounds = root.semanticsOwner.getAllSemanticsNodes(false).first { n -> n.words().any { it.contains(text, true) } }.boundsInRoot
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, fraction: Float) {
            val x = bounds.left + bounds.width * fraction
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, bounds.center.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            settle(32)
        }
        send(MotionEvent.ACTION_DOWN, from)
        for (i in 1..steps) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / steps)
        send(MotionEvent.ACTION_UP, to)
        settle()
    }
}
