/*
 * Builds two lookup tables from enum ordinals to case numbers: ContactType PHONE and EMAIL become
 * 1 and 2, and SendCodeError INVALID_NUMBER, TOO_MANY_REQUESTS and OTHER become 1 to 3. Each store
 * has its own NoSuchFieldError catch, so a constant missing at run time leaves its slot 0 and
 * class setup goes on.
 */
package app.signin;

public abstract class ChannelSwitchMaps {
    public static final int[] $SwitchMap$app$signin$ContactType;
    public static final int[] $SwitchMap$app$signin$PhoneAuthError;

    static {
        // Sized by values().length so every ordinal has a slot; any constant not listed reads 0.
        int[] iArr = new int[ContactType.values().length];
        try {
            iArr[ContactType.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContactType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$signin$ContactType = iArr;
        // Stored under the PhoneAuthError name but sized and indexed by SendCodeError ordinals.
        int[] iArr2 = new int[SendCodeError.values().length];
        try {
            iArr2[SendCodeError.INVALID_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[SendCodeError.TOO_MANY_REQUESTS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[SendCodeError.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$signin$PhoneAuthError = iArr2;
    }
}
