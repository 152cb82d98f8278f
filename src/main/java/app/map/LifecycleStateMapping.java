/*
 * Builds a table from Lifecycle.Event ordinal to a case number, 1 to 5 for start, resume, pause,
 * stop and destroy. A switch can then branch on small fixed integers, and events not listed keep
 * 0.
 */
package app.map;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to switch case numbers
public abstract class LifecycleStateMapping {

	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		int[] mapping = new int[Lifecycle.Event.values().length];

		// Each entry has its own guard, so an event constant missing at runtime leaves only its
		// own slot at 0.
		try {
			mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[Lifecycle.Event.ON_STOP.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}

		$SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
	}
}
