/*
 * Builds a table from WorkInfo.State ordinal to case numbers 1 to 6 for succeeded, running,
 * enqueued, blocked, failed and cancelled. A switch can branch on these, and any state not listed
 * keeps 0.
 */
package app.map;

import androidx.work.WorkInfo.State;

// Maps work state ordinals to switch case numbers
public abstract class WorkStateMapping {

	public static final int[] $SwitchMap$work$WorkState;

	static {
		int[] mapping = new int[State.values().length];

		// Each entry has its own guard, so a state constant missing at runtime leaves only its
		// slot at 0.
		try {
			mapping[State.SUCCEEDED.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[State.RUNNING.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[State.ENQUEUED.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[State.BLOCKED.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[State.FAILED.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[State.CANCELLED.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}

		$SwitchMap$work$WorkState = mapping;
	}
}
