/*
 * Maps PostAuthAction ordinals to fixed case numbers (HOME 1, CONTINUE_SETUP 2). A constant
 * missing at runtime leaves its entry 0 instead of failing class initialisation.
 */
package app.signin;

public abstract class NavigationSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[PostAuthAction.values().length];
        try {
            iArr[PostAuthAction.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PostAuthAction.CONTINUE_SETUP.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        WhenMappings = iArr;
    }
}
