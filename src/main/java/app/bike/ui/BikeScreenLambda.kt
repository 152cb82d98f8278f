/*
 * Lays out two separate pieces of UI: a card of three bike detail rows, each wired to its own edit
 * callback, and the phone entry section for sign-in. Neither function keeps state of its own. The
 * caller passes in the state objects and receives each user action through the lambdas. The phone
 * section stacks label, prefix and input, hint, and then any error, in that order from top to
 * bottom.
 */
package app.bike.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.icons.AppIcons
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import app.signin.SignInUiState
import app.schedule.inputField
import app.ui.components.SectionCard
import app.ui.components.FieldBox
import app.ui.components.FieldError
import app.ui.components.FieldLabel
import com.ixraren.app.R

@Composable
internal fun BikeScreenLambda(
    state: YourBikeUiState,
    onEditModel: () -> Unit,
    onEditTank: () -> Unit,
    onEditMileage: () -> Unit,
) {
    // Every row gets the same state but its own callback and a position index from 0 to 2. Keep
    // each callback paired with its index when reordering this list.
    SectionCard(
        listOf<@Composable () -> Unit>(
            { BikeDetailRow(state, onEditModel, 0) },
            { BikeDetailRow(state, onEditTank, 1) },
            { BikeDetailRow(state, onEditMileage, 2) },
        ),
    )
}

@Composable
internal fun PhoneEntrySection(
    state: SignInUiState,
    colors: RideColors,
    onPhoneChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    FieldLabel(stringResource(R.string.phone_label))
    Spacer(modifier = Modifier.height(8.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Fixed country code shown before the number field
        Box(
            modifier = Modifier
                .border(AppDimens.borderWidth, colors.border, AppShapes.field)
                .background(colors.surface, AppShapes.field)
                .padding(horizontal = 14.dp, vertical = 14.dp),
        ) {
            Text(text = "+91", color = colors.subtitle, style = AppTypography.bodyStyle)
        }
        // A weight of 1f lets the input take all the width left over after the fixed-width prefix
        // box and the 8 dp gap.
        FieldBox(modifier = Modifier.weight(1f)) {
            inputField(state.phoneDigits, onPhoneChange, onDone)
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    Row(verticalAlignment = Alignment.Top) {
        // The contentDescription is null, so accessibility services skip the icon and the note
        // text beside it carries the meaning.
        Icon(
            imageVector = AppIcons.Hint,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = colors.icon,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.phone_note),
            color = colors.text,
            style = AppTypography.titleStyle,
        )
    }
    // Drawn last, below the hint row. Whether anything appears depends on how errorMessage handles
    // state.error.
    app.schedule.errorMessage(state.error)
}
