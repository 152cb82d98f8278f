/*
 * Holds one shared n.v_2 instance built from 0.1, 0.1 and 0.0.
 */
package app.ui.gestures;

public abstract class InputDefaults {
    public static final n.v_2 defaultSpec = new n.v_2(0.1f, 0.1f, 0.0f);
}
