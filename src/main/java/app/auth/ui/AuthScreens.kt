// The building blocks of the account/{mode} screens. The file sits with the sign-in code; its
// package is the one the screens' restart lambdas (app.signin.*Lambda) call it under.
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.signin.AuthError
import app.signin.ContactType
import app.ui.components.PrimaryButton
import app.ui.components.TextActionButton
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** Email address checks used before a link is sent. */
object Bounds {
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** Whether [email] looks like an address (something@domain.tld, no spaces). */
    @JvmStatic
    fun isValid(email: String): Boolean = EMAIL.matches(email.trim())
}

/**
 * One step of the account flow: a back arrow, a title and a subtitle, the step's [content], then the
 * submit button and an optional secondary text action.
 */
@Composable
fun AuthScaffold(
    enabled: Boolean,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    submitLabel: String,
    loading: Boolean,
    showBack: Boolean,
    onBack: () -> Unit,
    secondaryLabel: String?,
    onSecondary: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = AppSpacing.screenPadding, vertical = AppSpacing.itemGap),
    ) {
        // Without a back arrow, a sectionGap spacer takes its place and keeps the title away from
        // the top edge.
        if (showBack) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.auth_back), tint = colors.textPrimary)
            }
        } else {
            Spacer(Modifier.height(AppSpacing.sectionGap))
        }
        // The middle column takes weight(1f) and scrolls, so the submit button and the secondary
        // action stay at the bottom however long the content grows.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
        ) {
            Text(title, style = AppTypography.headline, color = colors.textPrimary)
            Text(subtitle, style = AppTypography.body, color = colors.textSecondary)
            // The column already spaces items by itemGap, so the gap from subtitle to content is
            // three itemGaps: one spacing, this spacer's height, and another spacing.
            Spacer(Modifier.height(AppSpacing.itemGap))
            content()
        }
        // loading and enabled are passed through as given. This scaffold adds no link between
        // them.
        PrimaryButton(text = submitLabel, onClick = onSubmit, enabled = enabled, loading = loading)
        // A null label hides the secondary action. A label with a null onSecondary is shown with
        // enabled false, and the safe call keeps a tap from throwing.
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

/** A rounded, tinted box around a field or a group of rows. */
@Composable
fun ContentBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val colors = LocalAppColors.current
    // Fills the width, paints surfaceVariant in the card shape, then pads the content by
    // cardPadding. Because background comes before padding, the padding area is painted too.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfaceVariant, AppShapes.card)
            .padding(AppSpacing.cardPadding),
    ) {
        content()
    }
}

/** A choice of sign-in method: icon, label and a radio mark; choosing it reports [type]. */
@Composable
fun OptionRow(type: ContactType, icon: ImageVector, label: String, selected: ContactType?, onSelect: (ContactType) -> Unit) {
    val colors = LocalAppColors.current
    // With selected null no row counts as chosen, so every row starts with surfaceVariant and a
    // textSecondary icon.
    val isSelected = selected == type
    // The whole row is the click target and is marked with Role.RadioButton. The RadioButton below
    // has a null onClick, so it only shows the state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) colors.surface else colors.surfaceVariant, AppShapes.card)
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = { onSelect(type) })
            .padding(AppSpacing.cardPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description. The label text beside it names the option.
        Icon(icon, contentDescription = null, tint = if (isSelected) colors.accent else colors.textSecondary)
        Spacer(Modifier.width(AppSpacing.itemGap))
        // weight(1f) on the label pushes the radio mark to the row's end.
        Text(label, style = AppTypography.body, color = colors.textPrimary, modifier = Modifier.weight(1f))
        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(selectedColor = colors.accent, unselectedColor = colors.border),
        )
    }
}

/** A labelled single-line field; the keyboard's Done key runs [onDone]. */
@JvmName("LabeledTextField")
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType,
    textStyle: TextStyle,
    onDone: () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.textGap)) {
        Text(label, style = AppTypography.label, color = colors.textSecondary)
        // The caller's colour in textStyle is always replaced by textPrimary. The Done key is both
        // the IME action shown and the trigger for onDone.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle.copy(color = colors.textPrimary),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = colors.accent,
                unfocusedBorderColor = colors.border,
                cursorColor = colors.accent,
            ),
        )
    }
}

/**
 * The six-digit code field under its label: [decoration] (a code-cells decoration of
 * app.ride.ui.TextFieldSlotLambda) draws the cells; the input's own text and cursor are not drawn.
 */
@Composable
fun CodeField(code: String, onChange: (String) -> Unit, onDone: () -> Unit, decoration: @Composable (@Composable () -> Unit) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.textGap)) {
        Text(stringResource(R.string.auth_code_label), style = AppTypography.label, color = LocalAppColors.current.textSecondary)
        // Text and cursor are transparent, so only decoration shows the code. This field applies
        // no length or digit check, and onChange receives every edit as typed.
        BasicTextField(
            value = code,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = Color.Transparent),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = decoration,
        )
    }
}

/** The mobile number field: "+91" then the ten digits. */
@Composable
fun PhoneField(digits: String, onChange: (String) -> Unit, onSubmit: () -> Unit) {
    val colors = LocalAppColors.current
    ContentBox {
        // Bottom alignment sets the prefix level with the bottom of the labelled field, and its md
        // bottom padding lifts it off that edge.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                stringResource(R.string.auth_country_code),
                style = AppTypography.title,
                color = colors.textPrimary,
                modifier = Modifier.padding(end = AppSpacing.itemGap, bottom = AppSpacing.md),
            )
            // The digits field uses the Phone keyboard and the title style, the same style as the
            // prefix.
            LabeledTextField(digits, onChange, stringResource(R.string.auth_phone_label), KeyboardType.Phone, AppTypography.title, onSubmit)
        }
    }
}

/** The email field of the method step, in a [ContentBox]. */
@Composable
fun PhoneHint(email: String, onChange: (String) -> Unit, onSubmit: () -> Unit) {
    // Only wraps EmailField in a ContentBox. The email, its change handler and the submit callback
    // pass through untouched.
    ContentBox {
        EmailField(email, onChange, onSubmit)
    }
}

/** A plain email field. */
@Composable
fun EmailField(email: String, onChange: (String) -> Unit, onSubmit: () -> Unit) {
    // Uses the Email keyboard and the body text style. The Done key runs onSubmit.
    LabeledTextField(email, onChange, stringResource(R.string.auth_email_label), KeyboardType.Email, AppTypography.body, onSubmit)
}

/** The text for [error], or nothing. */
@Composable
fun ErrorMessage(error: AuthError?) {
    // A null error draws nothing, not even an empty text line.
    if (error == null) return
    // Because this when is used as an expression, it must cover every AuthError value, so adding a
    // value fails to compile until it is given a string here.
    val text = when (error) {
        AuthError.INVALID_NUMBER -> stringResource(R.string.auth_error_invalid_number)
        AuthError.INVALID_EMAIL -> stringResource(R.string.auth_error_invalid_email)
        AuthError.WRONG_CODE -> stringResource(R.string.auth_error_wrong_code)
        AuthError.TOO_MANY -> stringResource(R.string.auth_error_too_many)
        AuthError.NETWORK -> stringResource(R.string.auth_error_network)
        AuthError.COLLISION -> stringResource(R.string.auth_error_collision)
        AuthError.EMAIL_SEND_FAILED -> stringResource(R.string.auth_error_email_send)
    }
    // The message is drawn in the danger colour with xs space above it.
    Text(text, style = AppTypography.label, color = LocalAppColors.current.danger, modifier = Modifier.padding(top = AppSpacing.xs))
}

/** Shown after a sign-in link was emailed to [email]; [onBack] picks another address. */
@Composable
fun EmailSentScreen(email: String, onBack: () -> Unit, actionLabel: String = stringResource(R.string.auth_change_address)) {
    // The default actionLabel is read with stringResource, which works because default values of a
    // composable are evaluated inside composition.
    val colors = LocalAppColors.current
    // spacedBy with CenterVertically spaces the items by itemGap and centres the group as a whole
    // vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(AppSpacing.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap, Alignment.CenterVertically),
    ) {
        Icon(Icons.Filled.Email, contentDescription = null, tint = colors.accent, modifier = Modifier.size(48.dp))
        Text(stringResource(R.string.auth_email_sent_title), style = AppTypography.headline, color = colors.textPrimary)
        Text(stringResource(R.string.auth_email_sent_body, email), style = AppTypography.body, color = colors.textSecondary)
        // onBack is wired only to this button. The screen shows no back arrow of its own.
        TextActionButton(text = actionLabel, onClick = onBack)
    }
}

