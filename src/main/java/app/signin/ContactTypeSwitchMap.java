/*
 * Maps ContactType ordinals to fixed case numbers (PHONE 1, EMAIL 2) for switches. A constant
 * missing at runtime leaves its entry 0 instead of failing class initialisation.
 */
package app.signin;

public abstract class ContactTypeSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] iArr = new int[ContactType.values().length];
        try {
            iArr[ContactType.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContactType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        WhenMappings = iArr;
    }
}
