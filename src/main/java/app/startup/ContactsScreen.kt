/*
 * Shows the rider's emergency contacts and lets them add or remove one. ContactsRoute collects the
 * view model's contact list and error as Compose state and hands them to ContactsScreen, which
 * recomposes whenever either changes. The typed name and phone live only in the screen, and the
 * screen gives each add request a callback that clears them. Whether [onSkip] is null picks
 * between two layouts: settings, with a back header, or onboarding, with Continue and Skip at the
 * bottom. Adds and removals go back to the view model, and the new list and any error flow back
 * into the screen.
 */
package app.startup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.ride.TrustedContact
import app.ride.ui.DismissAction
import app.ride.ui.showButton
import app.ride.ui.showOutlinedButton
import app.ui.components.ScreenHeader
import app.ui.components.SectionTitle
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import contacts.ContactError
import contacts.ContactsViewModel

/**
 * Emergency contacts (onboarding_contacts and settings_contacts): the stored contacts, each with
 * Remove, and a form to add one more while fewer than three are stored. In onboarding ([onSkip]
 * given) Continue and Skip lead on; in settings the header's back arrow runs [onContinue].
 */
@Composable
fun ContactsRoute(
    onContinue: () -> Unit,
    onSkip: (() -> Unit)?,
    viewModel: ContactsViewModel = hiltViewModel(),
) {
    // Both are read through collectAsState, so an add, a removal or a new error recomposes the
    // screen with the current values.
    val contactList by viewModel.contactList.collectAsState()
    val error by viewModel.error.collectAsState()
    // The third argument of addContact is the clearing callback from the screen, so the form
    // empties only when the view model runs it.
    ContactsScreen(
        contacts = contactList,
        error = error,
        onAdd = { name, phone, onAdded -> viewModel.addContact(name, phone, onAdded) },
        onRemove = viewModel::removeContact,
        onContinue = onContinue,
        onSkip = onSkip,
    )
}

@Composable
fun ContactsScreen(
    contacts: List<TrustedContact>,
    error: ContactError?,
    onAdd: (name: String, phone: String, onAdded: () -> Unit) -> Unit,
    onRemove: (Long) -> Unit,
    onContinue: () -> Unit,
    onSkip: (() -> Unit)?,
) {
    val colors = LocalAppColors.current
    // The draft name and phone are kept with remember rather than rememberSaveable. They are
    // dropped when the screen leaves composition or the activity is recreated.
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    // When the list size reaches MAX_TRUSTED_CONTACTS, the whole add form (title, fields and
    // button) is removed rather than disabled.
    val canAdd = contacts.size < TrustedContact.MAX_TRUSTED_CONTACTS

    // Padding comes after verticalScroll, so the outer margin scrolls with the content instead of
    // staying fixed around it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppSpacing.largePadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.mediumPadding),
    ) {
        // A null onSkip means the settings layout. The back arrow then calls onContinue, because
        // no separate back callback is passed in.
        if (onSkip == null) {
            ScreenHeader(DismissAction.Back, onClick = onContinue, label = stringResource(R.string.contacts_title))
        } else {
            Text(text = stringResource(R.string.contacts_title), color = colors.text, style = AppTypography.headlineSmall)
        }
        Text(text = stringResource(R.string.contacts_intro), color = colors.textSecondary, style = AppTypography.bodyMedium)

        contacts.forEach { contact ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(AppDimens.borderWidth, colors.outline, AppShapes.medium)
                    .padding(AppSpacing.mediumPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = contact.name, color = colors.text, style = AppTypography.labelLarge)
                    Text(text = contact.phoneNumber, color = colors.textSecondary, style = AppTypography.bodyMedium)
                }
                // Removal is by the contact's id, so two contacts with the same name or number are
                // still told apart.
                TextButton(onClick = { onRemove(contact.id) }) {
                    Text(text = stringResource(R.string.contacts_remove), color = colors.error)
                }
            }
        }

        if (canAdd) {
            SectionTitle(stringResource(R.string.contacts_add_title))
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = { Text(stringResource(R.string.contacts_name_label)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = phone,
                onValueChange = { phone = it },
                label = { Text(stringResource(R.string.contacts_phone_label)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )
            // Only the phone must be non-blank to enable Add, so a contact with an empty name can
            // be submitted. The trailing lambda clears both fields once it is called.
            showOutlinedButton(
                label = stringResource(R.string.contacts_add),
                onClick = { onAdd(name, phone) { name = ""; phone = "" } },
                enabled = phone.isNotBlank(),
            )
        }

        // The when is an expression over the enum plus null, so a new ContactError constant will
        // not compile until it gets a branch here.
        val message = when (error) {
            // The limit constant is passed as the format argument of the string, so the message
            // follows the constant if it changes.
            ContactError.MAX_REACHED -> stringResource(R.string.contacts_max_reached, TrustedContact.MAX_TRUSTED_CONTACTS.toLong())
            ContactError.DUPLICATE -> stringResource(R.string.contacts_duplicate)
            ContactError.INVALID_NUMBER -> stringResource(R.string.contacts_invalid_number)
            null -> null
        }
        if (message != null) {
            Text(text = message, color = colors.error, style = AppTypography.bodyMedium)
        }

        if (onSkip != null) {
            // In onboarding, Continue stays disabled until at least one contact is stored, while
            // Skip below is always enabled.
            showButton(label = stringResource(R.string.contacts_continue), onClick = onContinue, enabled = contacts.isNotEmpty())
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                TextButton(onClick = onSkip) {
                    Text(text = stringResource(R.string.contacts_skip), color = colors.textSecondary, style = AppTypography.labelMedium)
                }
            }
        }
    }
}
