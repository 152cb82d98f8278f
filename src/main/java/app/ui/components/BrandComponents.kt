package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.icons.AppIcons
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** Sizes of the app's brand mark. */
enum class BrandMarkVariant { Hero, Small }

/** The app's mark above its name; Hero is the large one of the welcome screen. */
@Composable
fun BrandMark(variant: BrandMarkVariant, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        Icon(
            AppIcons.Logo,
            contentDescription = null,
            modifier = Modifier.size(if (variant == BrandMarkVariant.Hero) 72.dp else 32.dp),
            tint = colors.accent,
        )
        Text(
            stringResource(R.string.app_name),
            style = if (variant == BrandMarkVariant.Hero) AppTypography.headline else AppTypography.title,
            color = colors.textPrimary,
        )
    }
}

/** The call to action of a screen: a full-width primary button with [text]. */
@Composable
fun IconLabel(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    PrimaryButton(text = text, onClick = onClick, modifier = modifier)

/** Shown where a signed-in account would be: tells the rider they are not signed in. */
@Composable
fun SignInButton(modifier: Modifier?) {
    Text(
        stringResource(R.string.not_signed_in),
        modifier = modifier ?: Modifier,
        style = AppTypography.label,
        color = LocalAppColors.current.textSecondary,
    )
}
