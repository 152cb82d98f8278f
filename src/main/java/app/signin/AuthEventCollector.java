/*
 * Turns phone-auth events into SignInViewModel state, with one collector per contact slot chosen
 * by secondCode. A code-sent event stores the verification id, moves uiState to the matching code
 * stage, and restarts the code timer. An automatic verification signs in only for the primary
 * contact. A failure stores the mapped AuthError in uiState. Any other event type throws
 * NoWhenBranchMatchedException.
 */
package app.signin;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AuthEventCollector implements FlowCollector {
    public final SignInViewModel owner;
    /**
     * When true, the collector moves to SECOND_CODE instead of PRIMARY_CODE and ignores
     * auto-verified credentials.
     */
    public final boolean secondCode;

    public AuthEventCollector(SignInViewModel signInViewModel, boolean z) {
        this.owner = signInViewModel;
        this.secondCode = z;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AuthEvent event = (AuthEvent) obj;
        boolean secondCode = this.secondCode;
        SignInViewModel owner = this.owner;
        if (event instanceof CodeSentEvent) {
            owner.verificationId = ((CodeSentEvent) event).verificationId;
            // Move to the matching code stage; retried until the state update is applied
            MutableStateFlow stateFlow;
            Object value;
            // compareAndSet fails if another writer changed uiState between the read and the
            // write. The copy is then rebuilt from the fresh value, so that writer's change is
            // kept.
            do {
                stateFlow = owner.uiState;
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value,
                    AccountUiState.copy$default((AccountUiState) value, null, secondCode ? SignInStage.SECOND_CODE : SignInStage.PRIMARY_CODE, null, null, null, null, null, null,
                    null, null, false, false, false, null, 0, null, 64509)));
            // Cancelling the previous timer before launching a new one leaves a single countdown
            // running after each code is sent.
            Job job = owner.codeTimerJob;
            if (job != null) {
                job.cancel(null);
            }
            owner.codeTimerJob = kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(owner), null, null, new CodeTimerLambda(owner, null), 3, null);
        } else if (event instanceof VerificationCompletedEvent) {
            // For the second contact the delivered credential is dropped, so automatic
            // verification never signs in with it.
            if (!secondCode) {
                owner.signInWithCredential(((VerificationCompletedEvent) event).credential);
            }
        } else {
            if (!(event instanceof AuthFailedEvent)) {
                throw new NoWhenBranchMatchedException();
            }
            // Store the mapped error; retried until the state update is applied
            MutableStateFlow stateFlow = owner.uiState;
            Object value;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value,
                    AccountUiState.copy$default((AccountUiState) value, null, null, null, null, null, null, null, null, null, null, false, false, false,
                    SignInViewModel.toAuthError(((AuthFailedEvent) event).cause), 0, null, 56319)));
        }
        return Unit.INSTANCE;
    }
}
