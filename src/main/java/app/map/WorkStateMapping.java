package app.map;

import work.WorkState;

// Maps work state ordinals to switch case numbers
public abstract class WorkStateMapping {

	public static final int[] $SwitchMap$work$WorkState;

	static {
		// The array is sized from the runtime enum; unlisted states keep 0, which matches no case.
		int[] mapping = new int[WorkState.values().length];

		// Each entry is guarded separately, so a missing constant drops only its own case.
		try {
			mapping[WorkState.SUCCEEDED.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[WorkState.RUNNING.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[WorkState.ENQUEUED.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[WorkState.BLOCKED.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[WorkState.FAILED.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[WorkState.CANCELLED.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}

		$SwitchMap$work$WorkState = mapping;
	}
}
