package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.effects.TransitionDisposeEffect
import app.state.StateHolder

/** Shared value, created on first access without thread synchronization. */
val NO_STATE = lazy(LazyThreadSafetyMode.NONE, NoStateInitializer)

/**
 * Creates and remembers an [Ownership] bound to [typeConverter]. While [typeConverter] is seeking,
 * the animation's initial and target values are refreshed from its current segment.
 *
 * @param label A label for the animation that is helpful for debugging purposes.
 */
@Composable
fun rememberDeferredAnimation(
    typeConverter : PageSource,
    converter: ImageRequestType,
    label : String = "DeferredAnimation"
) : Ownership {
    // Keyed on typeConverter only; a later converter or label does not rebuild the Ownership.
    val animatable = remember(typeConverter) {
        Ownership(typeConverter, converter, label)
    }
    val effect = remember(animatable, typeConverter) {
            ContactsViewModel(typeConverter, animatable, 2)
        }
    DisposableEffect(animatable, effect)
    // Runs on every composition while seeking, so the values track the current segment.
    if (typeConverter.isSeeking()) {
        val spec = animatable.data.value
        // Nothing is refreshed while data holds null.
        spec?.let {
            val targetVector = it.targetValueByState(animatable.transition.segment().initialState())
            val targetVal = it.targetValueByState(animatable.transition.segment().targetState())
            val spec2 = it.transitionSpec(animatable.transition.segment())
            it.animation.updateInitialAndTargetValue(targetVector, targetVal, spec2)
        }
    }
    return animatable
}

@Composable
fun rememberTransition(
    typeConverter : PageSource,
    initialState : Any?,
    targetState : Any?,
    spec : Destination,
    d: ImageRequestType,
) : Transition {
    // Built once per typeConverter; the runner comes from targetState at creation and is reset
    // before the Transition takes it.
    val transition = remember(typeConverter) {
        val runner = d.convertToVector(targetState)
        runner.reset()
        Transition(typeConverter, initialState, runner, d)
    }
    // While seeking, both ends follow the caller's states; otherwise only the target is updated.
    if (typeConverter.isSeeking()) {
        transition.updateInitialAndTargetValue(initialState, targetState, spec)
    } else {
        transition.updateTargetValue(targetState, spec)
    }
    val effect = remember(typeConverter, transition) {
            ContactsViewModel(typeConverter, transition, 3)
        }
    DisposableEffect(transition, effect)
    return transition
}

/**
 * Creates and remembers a [PageSource] driven by [targetState]. A [SeekableStateHolder] is
 * followed through a launched effect keyed on its current and target values; any other holder
 * is animated to its target state.
 *
 * @param label A label for differentiating this transition
 */
@Composable
fun rememberTransitionState(
    targetState: StateHolder,
    label: String
): PageSource {
    val transition = remember(targetState) { PageSource(targetState, null, label) }
    when (targetState) {
        is SeekableStateHolder -> {
            val effect = remember(targetState) {
                TransitionStateEffect(targetState, null)
            }
            // Keyed on the current and target values, so the effect relaunches whenever either
            // changes.
            LaunchedEffect(targetState.currentValueState.value, targetState.targetValueState.value, effect)
        }
        else -> {
            // Called on every composition with the holder's target read afresh.
            transition.animateTo(targetState.targetState())
        }
    }
    val disposeEffect = remember(transition) {
        TransitionDisposeEffect(transition, 1)
    }
    DisposableEffect(transition, disposeEffect)
    return transition
}

/**
 * Creates and remembers a [PageSource] for [targetState] and animates it to [targetState]
 * on every composition.
 *
 * @param label A label for differentiating this transition
 */
@Composable
fun rememberTransitionForValue(targetState: Any?, label: String): PageSource {
    // No remember key, so later targetState values never rebuild the PageSource; they reach it
    // only through animateTo.
    val transition = remember { PageSource(SimpleStateHolder(targetState), null, label) }
    transition.animateTo(targetState)
    val disposeEffect = remember {
        TransitionDisposeEffect(transition, 2)
    }
    DisposableEffect(transition, disposeEffect)
    return transition
}
