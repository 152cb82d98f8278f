package app.signin;

/**
 * Tables map an enum ordinal to a 1-based case number for switches over these enums. Each table is
 * sized to values().length, so an ordinal not listed stays 0.
 */
public abstract class VerificationSwitchMaps {
    public static final int[] $SwitchMap$app$signin$StageSection;
    public static final int[] $SwitchMap$app$signin$ContactType;
    public static final int[] $SwitchMap$app$signin$VerificationError;

    static {
        // Case numbers follow stage order: METHOD is 1 through DONE as 8.
        int[] iArr = new int[StageSection.values().length];
        // Catching NoSuchFieldError lets the table still build when a constant is missing at run
        // time. That constant's entry just stays 0.
        try {
            iArr[StageSection.METHOD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.PRIMARY_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.PRIMARY_EMAIL_SENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.SECOND_PROMPT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.SECOND_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.SECOND_EMAIL_SENT.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.NAME.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StageSection.DONE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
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
        // Error cases run from INVALID_NUMBER as 1 to EMAIL_SEND_FAILED as 7.
        int[] iArr3 = new int[VerificationError.values().length];
        try {
            iArr3[VerificationError.INVALID_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[VerificationError.INVALID_EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[VerificationError.WRONG_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[VerificationError.TOO_MANY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[VerificationError.NETWORK.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[VerificationError.COLLISION.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr3[VerificationError.EMAIL_SEND_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$signin$VerificationError = iArr3;
    }
}
