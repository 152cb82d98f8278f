// Route sign_in: quick sign-in with a phone code, then a name. The file sits with the sign-in code;
// its functions belong to the app.schedule.RideScreens facade that the restart lambdas
// (app.signin.ButtonLambda, FormLambda, ScreenLambda, ...) and the route table call.
@file:JvmMultifileClass
@file:JvmName("RideScreens")

package app.schedule

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.ui.ContentBox
import app.auth.ui.LabeledTextField
import app.auth.ui.CodeField
import app.bike.ui.PhoneEntrySection
import app.ride.ui.codeCellsDecoration
import app.signin.CodeError
import app.signin.PhoneSignInViewModel
import app.signin.SendCodeAction2
import app.signin.SignInStep
import app.signin.SignInUiState
import app.signin.ValueForwarder
import app.signin.findActivity
import app.ui.components.PrimaryButton
import app.ui.components.TextActionButton
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** Route sign_in: number, code, then name; [onDone] runs once the name is saved. */
@Composable
fun ScheduleScreen(onBack: () -> Unit, onDone: () -> Unit, vm: PhoneSignInViewModel? = null) {
    // A view model passed in is used as it is; otherwise Hilt supplies one for the current owner.
    val viewModel = vm ?: hiltViewModel<PhoneSignInViewModel>()
    val state by viewModel.uiStateHolder.collectAsState()
    // activity can be null. On the phone step the send button is then disabled, because enabled
    // requires a non-null activity.
    val activity = LocalContext.current.findActivity()

    // Keyed on the step, so onDone runs once when the step becomes DONE, not on each recomposition
    // while it stays DONE.
    LaunchedEffect(state.step) {
        if (state.step == SignInStep.DONE) onDone()
    }
    // System back is taken over only on the code step, where it calls reset, the same as the
    // card's back arrow. On other steps back goes to the normal handler.
    BackHandler(enabled = state.step == SignInStep.CODE) { viewModel.reset() }

    framedContent(Modifier) {
        when (state.step) {
            // Send is enabled only for exactly ten digits while no send is running; nine or eleven
            // digits keep it disabled.
            SignInStep.PHONE -> authCard(
                titleRes = R.string.signin_phone_title,
                enabled = state.phoneDigits.length == 10 && !state.sending && activity != null,
                onAction = { SendCodeAction2(activity, viewModel, 0).invoke() },
                icon = Icons.Filled.Phone,
                subtitle = stringResource(R.string.signin_phone_subtitle),
                actionLabel = stringResource(R.string.auth_send_code),
                secondaryLabel = null,
                loading = state.sending,
                showBack = true,
                onBack = onBack,
            ) {
                // The field's submit and the button both run SendCodeAction2 with 0, so the
                // keyboard's done key also sends the code.
                PhoneEntrySection(state, LocalAppColors.current, { viewModel.setPhone(it) }, { SendCodeAction2(activity, viewModel, 0).invoke() })
            }
            // codeStep receives the back, input and resend lambdas in that order; resend runs
            // SendCodeAction2 with 1 instead of 0.
            SignInStep.CODE -> codeStep(
                state,
                { viewModel.reset() },
                // Only up to six digits reach the view model; the sixth digit checks the code.
                { code: String ->
                    ValueForwarder(0) { typed ->
                        viewModel.enterCode(typed as String)
                        if (typed.length == 6) viewModel.checkCode()
                    }.invoke(code)
                },
                { SendCodeAction2(activity, viewModel, 1).invoke() },
            )
            // NAME and DONE share the name card, so it stays drawn while the step is DONE. Its
            // save calls verifyCode and its input calls setCode, as wired here.
            SignInStep.NAME, SignInStep.DONE -> nameStep(state, { viewModel.verifyCode() }, { viewModel.setCode(it) }, onBack)
        }
    }
}

/** The code step: the code field, the resend action, and a way back to the number. */
@Composable
fun codeStep(state: SignInUiState, onBack: () -> Unit, onInput: (String) -> Unit, onResend: () -> Unit) {
    // Verify needs six digits and no check running. Its action passes the current code back
    // through onInput, which with six digits checks it. The secondary action shows the countdown
    // while resendIn is above zero, and it is disabled then or while a send runs.
    authCard(
        titleRes = R.string.auth_code_title,
        enabled = state.code.length == 6 && !state.verifying,
        onAction = { onInput(state.code) },
        icon = Icons.Filled.Sms,
        subtitle = stringResource(R.string.auth_code_subtitle, "+91 ${state.phoneDigits}"),
        actionLabel = stringResource(R.string.auth_verify),
        secondaryLabel = if (state.resendIn > 0) stringResource(R.string.auth_resend_in, state.resendIn) else stringResource(R.string.auth_resend),
        loading = state.verifying,
        showBack = true,
        onBack = onBack,
        onSecondary = if (state.resendIn > 0 || state.sending) null else onResend,
    ) {
        // Each edit and the field's done key both go through onInput; codeCellsDecoration draws
        // the cells from the current code.
        CodeField(state.code, onInput, { onInput(state.code) }, codeCellsDecoration(state.code, LocalAppColors.current))
        errorMessage(state.error)
    }
}

/** The name step after a successful sign-in. */
@Composable
fun nameStep(state: SignInUiState, onSave: () -> Unit, onInput: (String) -> Unit, onBack: () -> Unit) {
    // Save needs a name that is not blank, so spaces alone keep it disabled, and no save may be
    // running. This card shows a spacer instead of a back arrow.
    authCard(
        titleRes = R.string.auth_name_title,
        enabled = state.name.isNotBlank() && !state.saving,
        onAction = onSave,
        icon = Icons.Filled.Person,
        subtitle = stringResource(R.string.auth_name_subtitle),
        actionLabel = stringResource(R.string.auth_continue),
        secondaryLabel = null,
        loading = state.saving,
        showBack = false,
        onBack = onBack,
    ) {
        // The keyboard action on the name field saves too, the same as the button.
        LabeledTextField(state.name, onInput, stringResource(R.string.auth_name_label), KeyboardType.Text, AppTypography.title, onSave)
        errorMessage(state.error)
    }
}

/** The number field of the quick sign-in, bare: [PhoneEntrySection] draws its box and the "+91". */
@Composable
fun inputField(digits: String, onChange: (String) -> Unit, onSubmit: () -> Unit) {
    val colors = LocalAppColors.current
    // A single-line field with the phone keyboard; the Done key calls onSubmit. Nothing is
    // filtered here: every edit goes to onChange as typed.
    BasicTextField(
        value = digits,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = AppTypography.body.copy(color = colors.textPrimary),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onSubmit() }),
        cursorBrush = SolidColor(colors.accent),
    )
}

/** The text for a quick sign-in [error], or nothing. */
@Composable
fun errorMessage(error: CodeError?) {
    if (error == null) return
    // This when covers every CodeError value, so a new value must get its text here before the
    // code compiles.
    val text = when (error) {
        CodeError.INVALID_NUMBER -> stringResource(R.string.auth_error_invalid_number)
        CodeError.WRONG_CODE -> stringResource(R.string.auth_error_wrong_code)
        CodeError.TOO_MANY -> stringResource(R.string.auth_error_too_many)
        CodeError.NETWORK -> stringResource(R.string.auth_error_network)
    }
    Text(text, style = AppTypography.label, color = LocalAppColors.current.danger, modifier = Modifier.padding(top = AppSpacing.xs))
}

/** A step card: icon, title, subtitle, the [content], the action button and a secondary action. */
@Composable
fun authCard(
    titleRes: Int,
    enabled: Boolean,
    onAction: () -> Unit,
    icon: ImageVector,
    subtitle: String,
    actionLabel: String,
    secondaryLabel: String?,
    loading: Boolean,
    showBack: Boolean,
    onBack: () -> Unit,
    onSecondary: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxSize()) {
        // With showBack the card starts with a back arrow; without it, a sectionGap spacer takes
        // its place.
        if (showBack) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.auth_back), tint = colors.textPrimary)
            }
        } else {
            Spacer(Modifier.height(AppSpacing.sectionGap))
        }
        // The middle column takes the height left over through weight(1f) and scrolls, so tall
        // content never pushes the action buttons off the bottom.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
        ) {
            Icon(icon, contentDescription = null, tint = colors.accent, modifier = Modifier.size(40.dp))
            Text(stringResource(titleRes), style = AppTypography.headline, color = colors.textPrimary)
            Text(subtitle, style = AppTypography.body, color = colors.textSecondary)
            Spacer(Modifier.height(AppSpacing.itemGap))
            ContentBox { Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) { content() } }
        }
        PrimaryButton(text = actionLabel, onClick = onAction, enabled = enabled, loading = loading)
        // The secondary button appears whenever a label is given but is enabled only with an
        // onSecondary handler. For example, the code step passes null during the countdown, so the
        // countdown text shows disabled.
        if (secondaryLabel != null) {
            TextActionButton(
                text = secondaryLabel,
                onClick = { onSecondary?.invoke() },
                modifier = Modifier.fillMaxWidth(),
                enabled = onSecondary != null,
            )
        }
    }
}

/** The screen frame of the quick sign-in. */
@Composable
fun framedContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Fills the screen with the background colour and padding and anchors the content top-start;
    // authCard's fillMaxSize then takes the padded area.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(horizontal = AppSpacing.screenPadding, vertical = AppSpacing.itemGap),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
