/*
 * Shows a rider's phone, email and date of birth, and lets the date of birth be edited and saved.
 * RiderDetailsRoute reads the view model's state and passes it, with a save callback, to
 * RiderDetailsScreen, which switches between read-only ContactItem rows and an edit mode that
 * shows DateOfBirthField. Typed text goes through filterDateInput, which keeps only plausible
 * digits. On save, formatDateOfBirth inserts the slashes and isValidDateOfBirth checks the result
 * before it reaches the callback. The digits being edited live in local state that is rebuilt
 * whenever the stored date of birth changes.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.NavIcon
import app.ui.components.TopBar
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.ui.components.SectionCard
import app.ui.components.SectionHeader
import java.time.LocalDate

// Positions of the slashes in a formatted "DD/MM/YYYY" text.
val separatorPositions = setOf(2, 5)

// Positions of the digits in a formatted "DD/MM/YYYY" text.
val digitIndices = intArrayOf(0, 1, 3, 4, 6, 7, 8, 9, 10)

// Maps an offset in the formatted text to an offset in the raw digits.
val cursorOffsetMap = intArrayOf(0, 1, 2, 2, 3, 4, 4, 5, 6, 7, 8)

@Composable
fun RiderDetailsRoute(
    onBack: () -> Unit,
    onAddContact: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoadTripsBlock = hiltViewModel()
) {
    // Reading .value of the collected state makes this composable recompose each time the view
    // model emits a new state.
    val uiState = viewModel.uiState.collectAsState().value
    // The date of birth is saved through viewModel::saveDateOfBirth, which receives the already
    // formatted "DD/MM/YYYY" text.
    RiderDetailsScreen(
        uiState = uiState,
        onBack = onBack,
        modifier = modifier,
        onSaveDob = viewModel::saveDateOfBirth,
        onAddContact = onAddContact
    )
}

@Composable
fun RiderDetailsScreen(
    uiState: RiderDetailsUiState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    onSaveDob: (String) -> Unit,
    onAddContact: () -> Unit = {},
    initialEditMode: Boolean = false
) {
    val colors = LocalAppColors.current
    // Edit mode is local UI state, and initialEditMode only seeds it on first composition.
    var isEditMode by remember { mutableStateOf(initialEditMode) }
    // Holds the raw digits being edited, not the formatted text. It is keyed on the stored date,
    // so a changed stored value resets it: a stored "31/12/1990" becomes "31121990" once
    // filterDateInput drops the slashes.
    var dob by remember(uiState.dateOfBirth) {
        mutableStateOf(
            filterDateInput(
                uiState.dateOfBirth.orEmpty()
            )
        )
    }

    // Only a successful save clears this, so the error stays visible while the user keeps typing.
    var showDobError by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large)
    ) {
        TopBar(
            icon = NavIcon.Back,
            onIconClick = onBack,
            title = "Rider details"
        )

        // Saves the date of birth if it is a real date, otherwise shows the error.
        val saveDateOfBirthAndCloseEditing = {
            val formatted = formatDateOfBirth(dob)
            if (isValidDateOfBirth(formatted)) {
                // The formatted "DD/MM/YYYY" text is saved. If it differs from the previous stored
                // value, it comes back through uiState and recomputes dob.
                onSaveDob(formatted)
                showDobError = false
                isEditMode = false
            } else {
                // Fewer than eight digits, an impossible date such as 31/02/1990, a year before
                // 1900 or a future date all land here and keep edit mode open.
                showDobError = true
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SectionHeader(
                    title = "Contact",
                    modifier = Modifier.weight(1f)
                )

                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = AppDimens.touchTarget, minHeight = AppDimens.touchTarget)
                        .clickable {
                            // The same control enters edit mode and, shown as "Done", tries to
                            // save; it stays in edit mode when validation fails.
                            if (isEditMode) {
                                saveDateOfBirthAndCloseEditing()
                            } else {
                                isEditMode = true
                            }
                        }
                        .padding(horizontal = AppSpacing.small),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (isEditMode) "Done" else "Edit",
                        color = colors.accent,
                        style = AppTypography.caption
                    )
                }
            }

            SectionCard(
                items = listOf<@Composable () -> Unit>(
                    {
                        // In edit mode isRequired makes a blank phone row offer "Add your phone"
                        // and call onAddContact. Outside edit mode a blank phone just reads "Not
                        // added yet".
                        ContactItem(
                            icon = Icons.Outlined.Phone,
                            label = "Phone",
                            value = uiState.phone,
                            isRequired = isEditMode,
                            onAdd = onAddContact
                        )
                    },
                    {
                        ContactItem(
                            icon = Icons.Outlined.Email,
                            label = "Email",
                            value = uiState.email.orEmpty(),
                            isRequired = isEditMode,
                            onAdd = onAddContact
                        )
                    },
                    {
                        // In edit mode the date row becomes an input field whose keyboard Done
                        // action runs the same save as the header control.
                        if (isEditMode) {
                            DateOfBirthField(
                                dob = dob,
                                showError = showDobError,
                                onDobChange = { newValue: String ->
                                    dob = filterDateInput(newValue)
                                },
                                onAddContact = saveDateOfBirthAndCloseEditing
                            )
                        } else {
                            // Always required, so a blank date reads "Add your date of birth", and
                            // tapping it opens edit mode instead of calling onAddContact.
                            ContactItem(
                                icon = CalendarIcon,
                                label = "Date of birth",
                                value = uiState.dateOfBirth.orEmpty(),
                                isRequired = true,
                                onAdd = { isEditMode = true }
                            )
                        }
                    }
                )
            )
        }
    }
}

/**
 * Shows a contact value; a blank value is shown as a hint and, when [isRequired] is set,
 * the row becomes clickable and calls [onAdd].
 */
@Composable
fun ContactItem(
    icon: ImageVector,
    label: String,
    value: String,
    isRequired: Boolean,
    onAdd: () -> Unit
) {
    val colors = LocalAppColors.current
    // isBlank treats a whitespace-only value as missing too.
    val isMissing = value.isBlank()
    val subtitle = if (isMissing) {
        if (isRequired) "Add your " + label.lowercase() else "Not added yet"
    } else {
        value
    }
    InfoRow(
        title = label,
        icon = icon,
        iconTint = colors.textSecondary,
        subtitle = subtitle,
        showDivider = true,
        onClick = if (isMissing && isRequired) onAdd else null
    )
}

/**
 * Inserts the slashes of "DD/MM/YYYY" into up to eight date digits.
 */
fun formatDateOfBirth(digits: String): String = buildString {
    // Digits past the eighth are dropped, and a slash goes before the third and fifth digit:
    // "31121990" gives "31/12/1990", and a partial "311" gives "31/1".
    digits.take(8).forEachIndexed { index: Int, c: Char ->
        if (index == 2 || index == 4) {
            append('/')
        }
        append(c)
    }
}

/**
 * A date-of-birth input field that masks its digits as DD/MM/YYYY.
 *
 * @param dob Current digits of the field.
 * @param showError Whether to display an error message under the field.
 * @param onDobChange Called with the new text of the field.
 * @param onAddContact Called when the user presses the done button on the keyboard.
 */
@Composable
private fun DateOfBirthField(
    dob: String,
    showError: Boolean,
    onDobChange: (String) -> Unit,
    onAddContact: () -> Unit
) {
    val colors = LocalAppColors.current
    // Remembered per text colour, so the transformation is rebuilt only when those theme colours
    // change.
    val dateTransformation = remember(colors.textPrimary, colors.textSecondary) {
        DateMaskTransformation(colors.textPrimary, colors.textSecondary)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.rowPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = CalendarIcon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = colors.textSecondary
        )
        Spacer(Modifier.width(AppSpacing.medium))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "Date of birth",
                color = colors.textPrimary,
                style = AppTypography.label
            )

            // The field's value is the bare digits, and dateTransformation adds the mask only on
            // screen. onDobChange receives the unmasked edited text, which the caller filters.
            BasicTextField(
                value = dob,
                onValueChange = onDobChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppSpacing.extraSmall),
                textStyle = AppTypography.input,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { onAddContact() }),
                singleLine = true,
                visualTransformation = dateTransformation,
                cursorBrush = SolidColor(colors.accent)
            )

            if (showError) {
                Text(
                    text = "Enter a real date as DD/MM/YYYY",
                    color = colors.error,
                    style = AppTypography.caption
                )
            }
        }
    }
}

/**
 * Keeps at most eight digits of [raw], dropping digits that cannot start a valid day or month.
 */
fun filterDateInput(raw: String): String = buildString {
    // Non-digits are dropped first, so pasting "31/12/1990" yields the same digits as typing them.
    for (char in raw.filter { it.isDigit() }) {
        // Caps the result at eight digits, DDMMYYYY.
        if (length >= 8) break
        // The current length is the position the next digit would take. A rejected digit is
        // skipped with continue, and the next digit is tried at the same position. For "45" both
        // digits fail position 0 and the result is empty. For "3" then "5", 35 is outside 1..31,
        // so "5" is dropped.
        when (length) {
            0 -> if (char.digitToInt() > 3) continue
            // Day 00 and days above 31 are rejected; whether the day fits the month is left to
            // isValidDateOfBirth.
            1 -> if (this[0].digitToInt() * 10 + char.digitToInt() !in 1..31) continue
            2 -> if (char.digitToInt() > 1) continue
            // Month 00 and months above 12 are rejected, so "1" then "3" keeps only "1". Positions
            // 4 to 7, the year, accept any digit.
            3 -> if (this[2].digitToInt() * 10 + char.digitToInt() !in 1..12) continue
        }
        append(char)
    }
}

fun isValidDateOfBirth(text: String, today: LocalDate = LocalDate.now()): Boolean {
    // Anything short of the full two-two-four digit pattern, such as a partly typed "31/12/19",
    // fails here.
    val match = Regex("^(\\d{2})/(\\d{2})/(\\d{4})$").matchEntire(text) ?: return false
    val (day, month, year) = match.destructured
    // LocalDate.of throws DateTimeException for impossible dates like 30 February, and runCatching
    // turns that into null.
    val date = runCatching {
        LocalDate.of(
            year.toInt(),
            month.toInt(),
            day.toInt()
        )
    }.getOrNull()
    // Accepts 1 January 1900 through today inclusive. today defaults to the current date from the
    // system clock and can be passed in to fix the reference day.
    return date != null && date.year >= 1900 && !date.isAfter(today)
}
