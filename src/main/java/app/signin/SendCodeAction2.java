/*
 * Button actions for phone sign-in that start or repeat sending a verification code through
 * PhoneSignInViewModel.sendVerificationCode. They read the current SignInUiState from the view
 * model's uiState flow. Kind 0 sends the first code and kind 1 resends; both do nothing without an
 * Activity.
 */
package app.signin;

import android.app.Activity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendCodeAction2 implements Function0 {
    public final int kind;
    public final Activity activity;
    public final PhoneSignInViewModel viewModel;

    public SendCodeAction2(Activity activity, PhoneSignInViewModel phoneSignInViewModel, int i) {
        this.kind = i;
        this.activity = activity;
        this.viewModel = phoneSignInViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Activity activity = this.activity;
                    // With a null activity nothing is sent and Unit is returned.
                    if (activity != null) {
                        PhoneSignInViewModel viewModel = this.viewModel;
                        SignInUiState signInUiState = (SignInUiState) viewModel.uiState.getValue();
                        // the 10 digits are sent with the +91 country code
                        if (signInUiState.getPhoneDigits().length() == 10 && !signInUiState.getSending()) {
                            viewModel.sendVerificationCode("+91" + signInUiState.getPhoneDigits(), activity);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Activity activity = this.activity;
                    if (activity != null) {
                        PhoneSignInViewModel viewModel = this.viewModel;
                        MutableStateFlow uiState = viewModel.uiState;
                        // Resend has no length check and waits for the countdown: resendIn of 30
                        // skips the call, while 0 or below sends to the stored digits again.
                        if (((SignInUiState) uiState.getValue()).getResendIn() <= 0) {
                            viewModel.sendVerificationCode("+91" + ((SignInUiState) uiState.getValue()).getPhoneDigits(), activity);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
