/*
 * Builds three lookup tables from enum ordinals to 1-based case numbers. SignInStage METHOD to
 * DONE becomes 1 to 8, ContactType PHONE and EMAIL become 1 and 2, and AuthError INVALID_NUMBER to
 * EMAIL_SEND_FAILED becomes 1 to 7. Every store has its own NoSuchFieldError catch, so a constant
 * missing at run time leaves its slot 0 while the other entries still fill in.
 */
package app.signin;

public abstract class VerificationSwitchMaps {
    public static final int[] $SwitchMap$app$signin$StageSection;
    public static final int[] $SwitchMap$app$signin$ContactType;
    public static final int[] $SwitchMap$app$signin$VerificationError;

    static {
        // Sized by SignInStage.values().length, so an ordinal without an entry reads 0 and stays
        // in bounds.
        int[] iArr = new int[SignInStage.values().length];
        try {
            iArr[SignInStage.METHOD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.PRIMARY_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.PRIMARY_EMAIL_SENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.SECOND_PROMPT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.SECOND_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.SECOND_EMAIL_SENT.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.NAME.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStage.DONE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        // Stored under the StageSection name though indexed by SignInStage ordinals.
        $SwitchMap$app$signin$StageSection = iArr;
        int[] iArr2 = new int[ContactType.values().length];
        try {
            iArr2[ContactType.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[ContactType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$signin$ContactType = iArr2;
        // Indexed by AuthError ordinals and stored under the VerificationError name; for example,
        // NETWORK reads 5.
        int[] iArr3 = new int[AuthError.values().length];
        try {
            iArr3[AuthError.INVALID_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[AuthError.INVALID_EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[AuthError.WRONG_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[AuthError.TOO_MANY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[AuthError.NETWORK.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[AuthError.COLLISION.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[AuthError.EMAIL_SEND_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$signin$VerificationError = iArr3;
    }
}
