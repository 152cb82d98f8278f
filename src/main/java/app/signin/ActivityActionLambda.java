/*
 * Starts or repeats code delivery for SignInViewModel as a no-argument callback, choosing its
 * action by kind. Kinds 0 and 2 read the current AccountUiState and send either a phone code or an
 * email code, to the first contact for kind 0 and to the second contact for kind 2. Kind 1 and
 * every other kind resend the phone code. When no Activity was supplied, nothing is sent. The
 * callback returns Unit unless the chosen method has no switch mapping.
 */
package app.signin;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import app.auth.ui.Bounds;
import kotlin.jvm.functions.Function0;

public final class ActivityActionLambda implements Function0 {
    public final int kind;
    public final android.app.Activity activity;
    public final SignInViewModel viewModel;

    public ActivityActionLambda(android.app.Activity activity, SignInViewModel signInViewModel, int i) {
        this.kind = i;
        this.activity = activity;
        this.viewModel = signInViewModel;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                android.app.Activity activity = this.activity;
                // This guard also covers the email path, so an email code is not sent either when
                // the Activity is null.
                if (activity != null) {
                    SignInViewModel signInViewModel = this.viewModel;
                    AccountUiState value = (AccountUiState) signInViewModel.uiState.getValue();
                    // A null method gives -1 and sends nothing. Through ContactTypeSwitchMap,
                    // PHONE becomes 1 and EMAIL becomes 2. An unmapped ordinal reads as 0 and
                    // lands in default, which throws NoWhenBranchMatchedException.
                    switch (value.getMethod() == null ? -1 : ContactTypeSwitchMap.WhenMappings[value.getMethod().ordinal()]) {
                        case 1:
                            String phoneDigits = value.getPhoneDigits();
                            // Only exactly ten digits are sent. For example, 9876543210 becomes
                            // +919876543210, while 9 or 11 digits silently send nothing.
                            if (phoneDigits.length() == 10) {
                                // The final false marks the primary contact; the kind 2 path
                                // passes true to the same call.
                                signInViewModel.sendOtp("+91" + phoneDigits, activity, false);
                            }
                            break;
                        case 2:
                            String email = value.getEmail();
                            // An email that fails Bounds.isValid is skipped without any error
                            // being stored here.
                            if (Bounds.isValid(email)) {
                                signInViewModel.sendEmailCode(email, false);
                            }
                            break;
                        case -1:
                            obj = Unit.INSTANCE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                obj = Unit.INSTANCE;
                break;
            case 1:
                android.app.Activity activity2 = this.activity;
                if (activity2 != null) {
                    this.viewModel.resendPhoneOtp(activity2);
                }
                obj = Unit.INSTANCE;
                break;
            case 2:
                android.app.Activity activity3 = this.activity;
                if (activity3 != null) {
                    SignInViewModel signInViewModel2 = this.viewModel;
                    AccountUiState value2 = (AccountUiState) signInViewModel2.uiState.getValue();
                    // This uses the same dispatch as kind 0, but it reads the second method,
                    // second digits and second email, and it passes true as the last argument.
                    switch (value2.getSecondMethod() == null ? -1 : ContactTypeSwitchMap.WhenMappings[value2.getSecondMethod().ordinal()]) {
                        case 1:
                            String secondPhoneDigits = value2.getSecondPhoneDigits();
                            if (secondPhoneDigits.length() == 10) {
                                signInViewModel2.sendOtp("+91" + secondPhoneDigits, activity3, true);
                            }
                            break;
                        case 2:
                            String secondEmail = value2.getSecondEmail();
                            if (Bounds.isValid(secondEmail)) {
                                signInViewModel2.sendEmailCode(secondEmail, true);
                            }
                            break;
                        case -1:
                            obj = Unit.INSTANCE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                obj = Unit.INSTANCE;
                break;
            // Any kind other than 0, 1 or 2 behaves exactly like kind 1.
            default:
                android.app.Activity activity4 = this.activity;
                if (activity4 != null) {
                    this.viewModel.resendPhoneOtp(activity4);
                }
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
