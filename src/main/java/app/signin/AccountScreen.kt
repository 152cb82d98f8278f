/*
 * Multi-step account flow that creates an account, signs in or adds a contact, by phone code or
 * email link, then takes an optional second contact and a name. AccountScreen starts the view
 * model for the mode, collects its state and draws one step composable per SignInStage. Each step
 * wraps an AuthScaffold and routes typing, choices and submits to the view model, using
 * ActivityActionLambda wherever an Activity is needed. Back presses go through stepBack, which
 * unwinds the code and email-sent steps inside the flow before leaving the screen. When the phase
 * reaches DONE, state.exit picks the way out.
 */
package app.signin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.ui.AuthScaffold
import app.auth.ui.Bounds
import app.auth.ui.CodeField
import app.auth.ui.EmailSentScreen
import app.auth.ui.ErrorMessage
import app.auth.ui.LabeledTextField
import app.auth.ui.OptionRow
import app.auth.ui.PhoneField
import app.auth.ui.PhoneHint
import app.ride.ui.codeFieldDecoration
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** The [AuthMode] a route argument of account/{mode} names: create, signin or add_contact. */
fun authModeOf(mode: String?): AuthMode = when (mode) {
    "signin" -> AuthMode.SIGN_IN
    "add_contact" -> AuthMode.ADD_CONTACT
    else -> AuthMode.CREATE
}

/** The activity behind [this] context, or null. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Route account/{mode} (the argument through [authModeOf]): create an account or sign in with a phone code or an email link, add a
 * backup address, enter a name. At DONE the screen leaves through [onHome] or [onContinueSetup].
 */
@Composable
fun AccountScreen(
    mode: AuthMode,
    onHome: () -> Unit,
    onContinueSetup: () -> Unit,
    onBack: () -> Unit,
    viewModel: SignInViewModel = hiltViewModel(),
) {
    val authMode = mode
    // Keyed on the mode, start runs on the first composition and again only if the mode changes,
    // not on every recomposition.
    LaunchedEffect(authMode) { viewModel.start(authMode) }
    val state by viewModel.state.collectAsState()
    // findActivity follows the ContextWrapper chain; a null result keeps the submit and resend
    // actions disabled in the steps below.
    val activity = LocalContext.current.findActivity()

    // The exit is taken once the flow reaches DONE.
    LaunchedEffect(state.phase, state.exit) {
        // The effect is keyed on both phase and exit, so an exit that arrives after DONE still
        // fires; while exit is null the spinner stays up.
        if (state.phase == SignInStage.DONE) {
            when (state.exit) {
                PostAuthAction.HOME -> onHome()
                PostAuthAction.CONTINUE_SETUP -> onContinueSetup()
                null -> Unit
            }
        }
    }

    // Primary code and email-sent steps call reset on the view model. Second code and email-sent
    // steps fall back to SECOND_PROMPT with the code and error cleared, keeping the other fields
    // through copy so the entered contact stays filled. Every other phase leaves the screen.
    val stepBack: () -> Unit = {
        when (state.phase) {
            SignInStage.PRIMARY_CODE, SignInStage.PRIMARY_EMAIL_SENT -> viewModel.reset()
            SignInStage.SECOND_CODE, SignInStage.SECOND_EMAIL_SENT ->
                viewModel.uiState.value = viewModel.uiState.value.copy(phase = SignInStage.SECOND_PROMPT, code = "", error = null)
            else -> onBack()
        }
    }
    // The handler is off at DONE, so a back press there gets the default handling while the exit
    // is pending.
    BackHandler(enabled = state.phase != SignInStage.DONE) { stepBack() }

    when (state.phase) {
        SignInStage.METHOD -> MethodStep(state, authMode, viewModel, activity, onBack)
        // One CodeStep serves both code phases and picks the phone number shown from the phase.
        SignInStage.PRIMARY_CODE, SignInStage.SECOND_CODE -> CodeStep(state, viewModel, activity, stepBack)
        SignInStage.PRIMARY_EMAIL_SENT -> EmailSentScreen(state.email, onBack = stepBack)
        // The backup address is linked when its link is opened; the flow goes on meanwhile.
        SignInStage.SECOND_EMAIL_SENT ->
            EmailSentScreen(state.secondEmail, onBack = { viewModel.skipSecond() }, actionLabel = stringResource(R.string.auth_continue))
        // SecondStep receives onBack, which leaves the screen, but shows the back button only in
        // ADD_CONTACT mode.
        SignInStage.SECOND_PROMPT -> SecondStep(state, viewModel, activity, onBack)
        SignInStage.NAME -> NameStep(state, viewModel)
        // DONE shows only a spinner until the exit effect above navigates away.
        SignInStage.DONE -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = LocalAppColors.current.accent)
        }
    }
}

@Composable
private fun MethodStep(state: AccountUiState, mode: AuthMode, viewModel: SignInViewModel, activity: Activity?, onBack: () -> Unit) {
    // A phone needs exactly 10 digits, so 9 keeps the button off. An email must pass
    // Bounds.isValid, and no chosen method is never ready.
    val ready = when (state.method) {
        ContactType.PHONE -> state.phoneDigits.length == 10
        ContactType.EMAIL -> Bounds.isValid(state.email)
        null -> false
    }
    // The button needs a ready input, no send in flight and an Activity.
    AuthScaffold(
        enabled = ready && !state.sending && activity != null,
        onSubmit = { ActivityActionLambda(activity, viewModel, 0).invoke() },
        title = stringResource(if (mode == AuthMode.SIGN_IN) R.string.auth_title_signin else R.string.auth_title_create),
        subtitle = stringResource(R.string.auth_method_subtitle),
        submitLabel = stringResource(if (state.method == ContactType.EMAIL) R.string.auth_send_link else R.string.auth_send_code),
        loading = state.sending,
        showBack = true,
        onBack = onBack,
        secondaryLabel = null,
        onSecondary = null,
    ) {
        OptionRow(ContactType.PHONE, Icons.Filled.Phone, stringResource(R.string.auth_option_phone), state.method) { viewModel.selectMethod(it) }
        OptionRow(ContactType.EMAIL, Icons.Filled.Email, stringResource(R.string.auth_option_email), state.method) { viewModel.selectMethod(it) }
        Spacer(Modifier.height(AppSpacing.itemGap))
        // The keyboard action goes through submit, which checks only ready; it does not check
        // sending or the Activity as the button does.
        val submit = { if (ready) ActivityActionLambda(activity, viewModel, 0).invoke() }
        when (state.method) {
            ContactType.PHONE -> PhoneField(state.phoneDigits, { viewModel.updatePhone(it) }, { submit() })
            // The email field is drawn by PhoneHint, bound to the email value and updateEmail.
            ContactType.EMAIL -> PhoneHint(state.email, { viewModel.updateEmail(it) }, { submit() })
            null -> Unit
        }
        ErrorMessage(state.error)
    }
}

@Composable
private fun SecondStep(state: AccountUiState, viewModel: SignInViewModel, activity: Activity?, onBack: () -> Unit) {
    // Same readiness rule as MethodStep, applied to the second contact's fields.
    val ready = when (state.secondMethod) {
        ContactType.PHONE -> state.secondPhoneDigits.length == 10
        ContactType.EMAIL -> Bounds.isValid(state.secondEmail)
        null -> false
    }
    // Skip calls skipSecond, so the second contact is optional.
    AuthScaffold(
        enabled = ready && !state.sending && activity != null,
        onSubmit = { ActivityActionLambda(activity, viewModel, 2).invoke() },
        title = stringResource(R.string.auth_second_title),
        subtitle = stringResource(R.string.auth_second_subtitle),
        submitLabel = stringResource(if (state.secondMethod == ContactType.EMAIL) R.string.auth_send_link else R.string.auth_send_code),
        loading = state.sending,
        showBack = state.mode == AuthMode.ADD_CONTACT,
        onBack = onBack,
        secondaryLabel = stringResource(R.string.auth_skip),
        onSecondary = { viewModel.skipSecond() },
    ) {
        OptionRow(ContactType.PHONE, Icons.Filled.Phone, stringResource(R.string.auth_option_phone), state.secondMethod) { viewModel.selectSecondMethod(it) }
        OptionRow(ContactType.EMAIL, Icons.Filled.Email, stringResource(R.string.auth_option_email), state.secondMethod) { viewModel.selectSecondMethod(it) }
        Spacer(Modifier.height(AppSpacing.itemGap))
        val submit = { if (ready) ActivityActionLambda(activity, viewModel, 2).invoke() }
        when (state.secondMethod) {
            ContactType.PHONE -> PhoneField(state.secondPhoneDigits, { viewModel.updateSecondPhone(it) }, { submit() })
            ContactType.EMAIL -> PhoneHint(state.secondEmail, { viewModel.updateSecondEmail(it) }, { submit() })
            null -> Unit
        }
        ErrorMessage(state.error)
    }
}

@Composable
private fun CodeStep(state: AccountUiState, viewModel: SignInViewModel, activity: Activity?, onBack: () -> Unit) {
    // The subtitle shows "+91 " followed by the ten digits of whichever number the code was sent
    // to.
    val digits = if (state.phase == SignInStage.SECOND_CODE) state.secondPhoneDigits else state.phoneDigits
    // Verify turns on at exactly 6 characters while no check is running. The resend action appears
    // only when the countdown is at 0, no send is running and an Activity exists; otherwise the
    // label shows the remaining count.
    AuthScaffold(
        enabled = state.code.length == 6 && !state.verifying,
        onSubmit = { viewModel.verifyCode() },
        title = stringResource(R.string.auth_code_title),
        subtitle = stringResource(R.string.auth_code_subtitle, "+91 $digits"),
        submitLabel = stringResource(R.string.auth_verify),
        loading = state.verifying,
        showBack = true,
        onBack = onBack,
        secondaryLabel = if (state.resendIn > 0) stringResource(R.string.auth_resend_in, state.resendIn) else stringResource(R.string.auth_resend),
        onSecondary = if (state.resendIn > 0 || state.sending || activity == null) null else ({ ActivityActionLambda(activity, viewModel, 1).invoke() }),
    ) {
        // The keyboard action calls verifyCode directly, without the 6-character check the button
        // applies.
        CodeField(state.code, { viewModel.setCode(it) }, { viewModel.verifyCode() }, codeFieldDecoration(state.code, LocalAppColors.current))
        ErrorMessage(state.error)
    }
}

@Composable
private fun NameStep(state: AccountUiState, viewModel: SignInViewModel) {
    // The name step has no back button or secondary action, so the flow only goes forward;
    // continue needs a non-blank name and no save in progress.
    AuthScaffold(
        enabled = state.name.isNotBlank() && !state.saving,
        onSubmit = { viewModel.register() },
        title = stringResource(R.string.auth_name_title),
        subtitle = stringResource(R.string.auth_name_subtitle),
        submitLabel = stringResource(R.string.auth_continue),
        loading = state.saving,
        showBack = false,
        onBack = {},
        secondaryLabel = null,
        onSecondary = null,
    ) {
        // The keyboard action calls register without the non-blank check the button applies.
        LabeledTextField(
            state.name,
            { viewModel.updateName(it) },
            stringResource(R.string.auth_name_label),
            KeyboardType.Text,
            AppTypography.title,
            { viewModel.register() },
        )
        ErrorMessage(state.error)
    }
}
