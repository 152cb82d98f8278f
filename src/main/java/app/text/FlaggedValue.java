/*
 * Passes an int and a boolean unchanged to the D superclass constructor.
 */
package app.text;

import A1.D;

public final class FlaggedValue extends D {

    // Constructor
    public FlaggedValue(int value, boolean flag) {
        super(value, flag);
    }
}
