/*
 * Gives fixed case numbers for SendCodeError: INVALID_NUMBER 1, TOO_MANY_REQUESTS 2, OTHER 3. A
 * constant absent at runtime leaves its slot 0 rather than failing class initialisation.
 */
package app.signin;

public abstract class SendCodeErrorSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[SendCodeError.values().length];
        try {
            iArr[SendCodeError.INVALID_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SendCodeError.TOO_MANY_REQUESTS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SendCodeError.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        WhenMappings = iArr;
    }
}
