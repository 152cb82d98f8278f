/*
 * Holds two fixed case tables. The first maps SignInStep ordinals (PHONE 1, CODE 2, NAME 3, DONE
 * 4). The second maps CodeError ordinals (INVALID_NUMBER 1, WRONG_CODE 2, TOO_MANY 3, NETWORK 4).
 * Both are filled once during class initialisation. A constant absent at runtime leaves its slot 0
 * rather than aborting initialisation.
 */
package app.signin;

public abstract class StepErrorSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[SignInStep.values().length];
        try {
            iArr[SignInStep.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SignInStep.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SignInStep.NAME.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SignInStep.DONE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
        // This array is sized from CodeError alone, so its length does not depend on the
        // SignInStep table.
        int[] iArr2 = new int[CodeError.values().length];
        try {
            iArr2[CodeError.INVALID_NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[CodeError.WRONG_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[CodeError.TOO_MANY.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[CodeError.NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
