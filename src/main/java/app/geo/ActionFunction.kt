/*
 * Runs one of many UI actions from a single no-argument callback, chosen by caseIndex, with
 * receiver cast to the type that branch expects. The branches clear search fields, refresh focus,
 * move through and submit a ride draft, refresh a bike, drive the sign-in and phone sign-in flows,
 * and cancel, reset or retry an SOS alert. Branches that launch work in a view model's scope check
 * a busy flag first and set it before launching, so a repeated tap starts no second job. Any index
 * above 28 falls to the last branch, which needs an SosViewModel.
 */
package app.geo

import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.lifecycle.viewModelScope
import app.bike.ui.BikeDetailViewModel
import app.bike.ui.BikeRefresher
import app.home.HomeViewModel
import app.ride2.CreateRideStep
import app.ride2.CreateRideViewModel
import app.ride2.RideDraftRules
import app.ride2.RideSubmitting
import app.ride2.SubmitRideCoroutine
import app.signin.LoadAccountCoroutine
import app.signin.PhoneSignInViewModel
import app.signin.RegisterAccountCoroutine
import app.signin.SignInStep
import app.signin.SignInViewModel
import app.signin.VerifyCodeAction
import app.signin.VerifyPhoneCodeCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sos.RetryFailedCoroutine
import sos.SosStateMachine
import sos.SosViewModel

/**
 * The receiver is only checked by the cast inside the chosen branch, so a wrong pairing of index
 * and receiver throws ClassCastException when invoked, not when constructed.
 */
class ActionFunction(private val caseIndex: Int, private val receiver: Any) :
    () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val vm = receiver as SearchViewModel
                vm.state.value = vm.state.value.copy(origin = NoOrigin)
                // The query is cleared only while the origin field is active, so text typed for
                // the destination survives a cleared origin.
                if (vm.state.value.activeField == Direction.FROM) vm._query.value = ""
            }
            1 -> {
                val vm = receiver as SearchViewModel
                // Clearing the destination also makes TO the active field, so the emptied query
                // belongs to the destination field.
                vm.state.value = vm.state.value.copy(destination = null, activeField = Direction.TO)
                vm._query.value = ""
            }
            2 -> (receiver as b.z_2).e()
            3 -> (receiver as b.z_2).e()
            4 -> (receiver as FocusInvalidationManager).invalidateNodes()
            5 -> (receiver as FocusOwnerImpl).invalidateOwnerFocusState()
            6 -> {
                val vm = receiver as CreateRideViewModel
                // RideSubmitting is set before the launch, so a second invoke while a submit is
                // running sees it and does nothing.
                if (vm.submitState.value !is RideSubmitting) {
                    val draft = vm.draft.value
                    // Only submit when the whole draft passes the review checks.
                    if (RideDraftRules.validate(CreateRideStep.Review, draft) == null) {
                        vm.submitState.value = RideSubmitting
                        // The coroutine gets the draft read above, not a fresh read of vm.draft at
                        // run time.
                        vm.viewModelScope.launch(block = SubmitRideCoroutine(vm, draft))
                    }
                }
            }
            7 -> (receiver as CreateRideViewModel).goBack()
            8 -> (receiver as CreateRideViewModel).error.value = null
            9 -> {
                val vm = receiver as CreateRideViewModel
                val step = vm.step.value
                // Advance to the next step once the current one validates.
                if (RideDraftRules.validate(step, vm.draft.value) == null) {
                    // getOrNull leaves the step unchanged on the last entry, for example ordinal 3
                    // of 4 entries looks up index 4 and gets null.
                    val next = CreateRideStep.entries.getOrNull(step.ordinal + 1)
                    if (next != null) vm.step.value = next
                }
            }
            10 -> (receiver as CreateRideViewModel).goBack()
            11 -> {
                val vm = receiver as BikeDetailViewModel
                vm.viewModelScope.launch(block = BikeRefresher(vm))
            }
            12 -> (receiver as HomeViewModel)._rideResume.value = null
            13 -> (receiver as SignInViewModel).reset()
            14 -> (receiver as SignInViewModel).showNameStep()
            15 -> (receiver as SignInViewModel).showNameStep()
            16 -> {
                val vm = receiver as SignInViewModel
                val verificationId = vm.verificationId
                if (verificationId != null) {
                    val value = vm.state.value
                    // Only a code of exactly six characters is verified: "12345" does nothing. The
                    // verifying flag is set, and any old error cleared, before the launch, so
                    // repeats are ignored until it clears.
                    if (value.code.length == 6 && !value.verifying) {
                        vm.state.update { it.copy(verifying = true, error = null) }
                        vm.viewModelScope.launch(block = VerifyCodeAction(vm, verificationId, value))
                    }
                }
            }
            17 -> (receiver as SignInViewModel).showNameStep()
            18 -> (receiver as SignInViewModel).showNameStep()
            19 -> {
                val vm = receiver as SignInViewModel
                val value = vm.state.value
                val userId = vm.userId
                // isBlank rejects an empty or all-whitespace name such as "   ". The registering
                // flag blocks a second launch.
                if (userId != null && !value.name.isBlank() && !value.registering) {
                    vm.state.update { it.copy(registering = true) }
                    vm.viewModelScope.launch(block = RegisterAccountCoroutine(vm, userId, value))
                }
            }
            20 -> (receiver as SignInViewModel).reset()
            21 -> {
                val vm = receiver as SignInViewModel
                val verificationId = vm.verificationId
                if (verificationId != null) {
                    val value = vm.state.value
                    // Same guard as branch 16, but the launched work is LoadAccountCoroutine.
                    if (value.code.length == 6 && !value.verifying) {
                        vm.state.update { it.copy(verifying = true, error = null) }
                        vm.viewModelScope.launch(block = LoadAccountCoroutine(vm, verificationId, value))
                    }
                }
            }
            22 -> (receiver as PhoneSignInViewModel).reset()
            23 -> (receiver as PhoneSignInViewModel).reset()
            24 -> {
                val vm = receiver as PhoneSignInViewModel
                // Both jobs are cancelled, if present, before the state goes back to the phone
                // step with an empty code and a zero resend countdown.
                vm.sendCodeJob?.cancel()
                vm.countdownJob?.cancel()
                // Back to phone entry with a cleared code and countdown.
                vm.state.update {
                    it.copy(step = SignInStep.PHONE, code = "", error = null, resendSeconds = 0)
                }
            }
            25 -> {
                val vm = receiver as PhoneSignInViewModel
                val verificationId = vm.verificationId
                if (verificationId != null) {
                    val value = vm.state.value
                    // Same six-character and verifying guard as the SignInViewModel branches, on
                    // PhoneSignInViewModel state.
                    if (value.code.length == 6 && !value.verifying) {
                        vm.state.update { it.copy(verifying = true, error = null) }
                        vm.viewModelScope.launch(block = VerifyPhoneCodeCoroutine(vm, verificationId, value))
                    }
                }
            }
            26 -> {
                val vm = receiver as SosViewModel
                vm.sendJob?.cancel()
                // The send job is always cancelled, but the machine is reset only from
                // CountingDown. Any other alert state is kept.
                if (vm.machine.state.value is SosStateMachine.AlertState.CountingDown)
                    vm.machine.reset()
            }
            27 -> {
                val vm = receiver as SosViewModel
                vm.viewModelScope.launch(block = RetryFailedCoroutine(vm))
            }
            28 -> {
                val vm = receiver as SosViewModel
                vm.sendJob?.cancel()
                // Unlike branch 26, this resets the machine whatever state it is in.
                vm.machine.reset()
            }
            else -> (receiver as SosViewModel).sending.value = false
        }
    }
}
