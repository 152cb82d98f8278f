/*
 * Draws the full-screen welcome page: a cropped hero image under two gradient overlays, with the
 * brand mark, a two-line title, a main button and a sign-in link stacked on top. The children of
 * the outer Box paint in order, so the image comes first, then the fades, then the content. The
 * screen holds no state of its own. It only passes taps on to onContinue and onSignIn, and leaves
 * navigation to the caller.
 */
package app.startup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.BrandMark
import app.ui.components.BrandMarkVariant
import app.ui.components.IconLabel
import app.ui.theme.AppDimens
import app.ui.theme.AppFonts
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/**
 * Built once at file level rather than on each recomposition, and shared by both title lines so
 * they look alike.
 */
val titleStyle = TextStyle(
    fontSize = 30.sp,
    lineHeight = 36.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = AppFonts.body,
)

/**
 * onContinue goes straight to the main button and onSignIn to the link text, so each tap calls its
 * callback directly.
 */
@Composable
fun showWelcome(
    onContinue: () -> Unit,
    onSignIn: () -> Unit,
) {
    // The colors come from a CompositionLocal, so the screen follows whatever palette the
    // enclosing theme provides.
    val colors = LocalAppColors.current
    // Box draws its children in declaration order, so each later child paints over the earlier
    // ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        // matchParentSize sizes the image to the Box without adding to its measured size, and Crop
        // fills it fully, trimming centered overflow.
        Image(
            painter = painterResource(R.drawable.welcome_hero),
            contentDescription = stringResource(R.string.welcome_hero_description),
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // Fades the image into the background at the top and bottom so the text stays readable.
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0f to colors.background.copy(alpha = 0.86f),
                        0.3f to Color.Transparent,
                        0.6f to Color.Transparent,
                        0.86f to colors.background.copy(alpha = 0.82f),
                        1f to colors.background,
                    ),
                ),
        )
        // This second overlay is transparent down to 85% of the height, then adds a faint accent
        // tint at 10% alpha at the bottom edge.
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0.85f to Color.Transparent,
                        1f to colors.accent.copy(alpha = 0.1f),
                    ),
                ),
        )

        // The content sits above every overlay, and fillMaxSize gives the weighted spacer below
        // room to grow into.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed gap above the brand mark.
            Spacer(Modifier.height(AppSpacing.hero))

            BrandMark(variant = BrandMarkVariant.Hero)

            Spacer(Modifier.height(AppSpacing.xxLarge))

            // The title is split into two string resources, each shown as its own centered line.
            Text(
                text = stringResource(R.string.welcome_title_line1),
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style = titleStyle,
            )
            Text(
                text = stringResource(R.string.welcome_title_line2),
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                style = titleStyle,
            )

            // This spacer takes all leftover height and pushes the button and link to the bottom.
            // When no space is left, it shrinks to zero.
            Spacer(Modifier.weight(1f))

            IconLabel(
                text = stringResource(R.string.welcome_cta_get_started),
                onClick = onContinue,
            )

            // Gap between the main button and the sign-in row.
            Spacer(Modifier.height(AppSpacing.xLarge))

            // The fixed row height keeps the lead text and the link vertically centered together.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.linkRowHeight),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.welcome_link_lead),
                    color = colors.textSecondary,
                    style = AppTypography.body,
                )
                // A 6 dp gap between the lead text and the link.
                Spacer(Modifier.width(6.dp))
                // clickable comes before padding, so the padding sits inside the tap target and
                // makes it larger than the text.
                Text(
                    text = stringResource(R.string.welcome_link_sign_in),
                    modifier = Modifier
                        .clickable(onClick = onSignIn)
                        .padding(AppSpacing.xSmall),
                    color = colors.accent,
                    style = AppTypography.link,
                )
            }

            // Bottom margin below the link row.
            Spacer(Modifier.height(AppSpacing.xxLarge))
        }
    }
}
