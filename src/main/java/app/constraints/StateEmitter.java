package app.constraints;

import sinks.FixSink;
import sinks.FixSinkImpl;

/**
 * Checks a value with a {@link ConstraintController} and publishes the
 * resulting state to a {@link FixSink}.
 */
public final class StateEmitter {

    public final ConstraintController controller;
    public final FixSink sink;

    public StateEmitter(ConstraintController controller, FixSink sink) {
        this.controller = controller;
        this.sink = sink;
    }

    /** Compute the current state for {@code block} and publish it. */
    public void emit(Object block) {
        // A failed check yields a Violated state carrying the controller's constraint id,
        // otherwise the shared Satisfied instance; the sink must be a FixSinkImpl, or the cast
        // throws ClassCastException.
        final states.ConstraintState state = controller.isNotSatisfied(block)
                ? new states.Violated(controller.getConstraintId())
                : states.Satisfied.INSTANCE;
        ((FixSinkImpl) sink).push(state);
    }
}
