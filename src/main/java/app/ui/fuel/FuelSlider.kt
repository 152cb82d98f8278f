package app.ui.fuel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R

/** Inset of the track from each side, in dp; also the needle's radius. */
private const val GAUGE_INSET_DP = 10f

/** Tap and drag snap to half a unit (half a litre). */
private const val GAUGE_STEP = 0.5f

/**
 * Fuel gauge slider: a track from E to F (or 0 to [maxValue] with ticks when [detailed]), filled
 * in [color] up to [value]; tapping or dragging sets the value.
 */
@Composable
fun FuelSlider(
    value: Float,
    maxValue: Float,
    color: Color,
    label: String,
    onChange: (Float) -> Unit,
    detailed: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    val measurer = rememberTextMeasurer()
    val haptics = LocalHapticFeedback.current
    val width = remember { mutableIntStateOf(0) }
    val currentOnChange = rememberUpdatedState(onChange)
    val onValue: (Float) -> Unit = { currentOnChange.value(it) }
    val unit = stringResource(R.string.unit_litres)
    Canvas(
        modifier
            .fillMaxWidth()
            .height(if (detailed) 64.dp else 48.dp)
            .onSizeChanged { width.intValue = it.width }
            .semantics(mergeDescendants = true, properties = FuelGaugeSemantics(label, value, maxValue, onValue))
            .pointerInput(maxValue) { detectGaugeTap(GAUGE_INSET_DP, maxValue, width, GAUGE_STEP, haptics, onValue) }
            .pointerInput(maxValue) { detectGaugeDrag(GAUGE_INSET_DP, maxValue, width, GAUGE_STEP, haptics, onValue) },
        onDraw = FuelGaugeCanvas(
            GAUGE_INSET_DP,
            colors,
            color,
            value,
            detailed,
            maxValue,
            measurer,
            AppTypography.caption.copy(color = colors.textTertiary),
            AppTypography.caption.copy(color = colors.textSecondary),
            unit,
        ),
    )
}
