package app.settings

import android.content.Context
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.ComposeHelpers
import components.NavIcon
import components.TopBar
import compose.ScrollModifiers
import graphics.ColorConstants
import graphics.ShapeConstants
import graphics.SolidColor
import icons.ArrowForwardIcon
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.RowWeight
import layout.Spacers
import material.BasicText
import material.IconComposables
import node.NodeSetters
import path.PathBuilder
import res.UiText
import runtime.Composer
import runtime.ComposerEmpty
import runtime.Updater
import theme.AppDimens
import theme.AppTypography
import theme.RideColors
import theme.ThemeLocals
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierMaterializer
import vector.VectorBuilder
import vector.VectorDefaults

/** Credit entries as (title resource, text resource) pairs. */
@JvmField
val credits: List<Pair<Int, Int>> = listOf(
    Pair(2131623939, 2131623938),
    Pair(2131623941, 2131623940),
    Pair(2131623943, 2131623942),
    Pair(2131623945, 2131623944),
    Pair(2131623947, 2131623946),
    Pair(2131623949, 2131623948),
    Pair(2131623951, 2131623950),
    Pair(2131623953, 2131623952),
    Pair(2131623955, 2131623954),
)

fun AboutScreen(onBack: () -> Unit, onOpenPhotoCredits: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(268764283)
    // Bits 1–2 hold onBack's change state. If the caller gave none (changed and 6 is 0), the
    // instance is compared: 4 means changed, 2 means same.
    val dirty0 = if ((changed and 6) == 0) {
        (if (composer.changedInstance(onBack)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4–5 hold onOpenPhotoCredits's state in the same way: 32 means changed, 16 means same.
    val dirty = if ((changed and 0x30) == 0) dirty0 or (if (composer.changedInstance(onOpenPhotoCredits)) 32 else 16) else dirty0
    // 18 is 2 | 16, meaning both callbacks are unchanged and bit 0 is clear. Only then can the
    // whole screen be skipped.
    if ((dirty and 0x13) == 18 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(1557977975)
        val colors = composer.consume(ThemeLocals.localColors) as RideColors
        composer.end(false)
        val context = composer.consume(LocalContext) as Context
        composer.startReplaceGroup(-1311139544)
        var remembered = composer.rememberedValue()
        // No keys are used, so the version name is read once per composition slot and then reused.
        if (remembered === ComposerEmpty.EMPTY) {
            // Version name, or "" when the package info can't be read.
            val versionName = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull()
            remembered = versionName ?: ""
            composer.updateRememberedValue(remembered)
        }
        val appVersion = remembered as String
        composer.end(false)
        val modifier = ModifierCompanion.INSTANCE
        // The order matters: the background fills the whole size, then the scroll is applied, and
        // the screen padding goes inside the scrolling area.
        val screenModifier = PaddingKt.padding(
            ScrollModifiers.verticalScroll(
                FoundationModifiers.background(SizeKt.FillMaxSize, colors.background, ShapeConstants.RECTANGLE),
                ScrollModifiers.rememberScrollState(composer)
            ),
            AppDimens.screenPadding
        )
        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.Top, Alignment.Start, composer, 0)
        val hash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, screenModifier)
        val factory = NodeSetters.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
        Updater.set(composer, locals, NodeSetters.setLocals)
        val setHash = NodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != hash) {
            ComposeHelpers.updateCompositeKeyHash(hash, composer, hash, setHash)
        }
        Updater.set(composer, materialized, NodeSetters.setModifier)
        TopBar.render(NavIcon.Back, onBack, null, UiText.str(2131623957, composer), null, false, null, composer,
            ((dirty shl 3) and 0x70) or 6, 116)
        val appName = ComposeHelpers.spacedString(modifier, 18f, composer, 2131624024, composer)
        val titleStyle = AppTypography.title
        BasicText.text(appName, null, colors.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0,
            1572864, 65530)
        val smallGap = 4f
        val tagline = ComposeHelpers.spacedString(modifier, smallGap, composer, 2131623956, composer)
        val bodyStyle = AppTypography.body
        BasicText.text(tagline, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
            1572864, 65530)
        Spacers.spacer(composer, SizeKt.height(modifier, smallGap))
        BasicText.text(UiText.format(2131623958, arrayOf<Any>(appVersion), composer), null, colors.mutedText, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 1572864, 65530)
        // The credit entries form one group, and a fixed number of CreditEntry calls always runs
        // inside it.
        composer.startReplaceGroup(-689288552)
        for (credit in credits) {
            CreditEntry(credit.first, credit.second, composer, 0)
        }
        composer.end(false)
        val sectionGap = 20f
        Spacers.spacer(composer, SizeKt.height(modifier, sectionGap))
        val rowModifier = PaddingKt.paddingSymmetric(
            FoundationModifiers.clickable(SizeKt.FillMaxWidth, false, null, onOpenPhotoCredits, 7), 0.0f, 8f, 1)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy = RowPolicies.rowPolicy(Arrangements.Start, centerVertically, composer, 48)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap()
        val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
        val rowFactory = NodeSetters.factory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
        Updater.set(composer, rowLocals, NodeSetters.setLocals)
        val rowSetHash = NodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            ComposeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, rowSetHash)
        }
        Updater.set(composer, rowMaterialized, NodeSetters.setModifier)
        val photoCredits = UiText.str(2131623937, composer)
        val labelStyle = AppTypography.label
        // A weight of 1 lets the label take all remaining width, which pushes the arrow to the end
        // of the row.
        BasicText.text(photoCredits, RowWeight.weight(modifier, 1.0f), colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, labelStyle, composer, 0, 1572864, 65528)
        // Forward arrow icon, built once and cached.
        var arrow = ArrowForwardIcon.cached
        // The vector is stored in ArrowForwardIcon.cached, so the path is built only when that
        // field is still null. Later compositions reuse the stored vector.
        if (arrow == null) {
            val builder = VectorBuilder("AutoMirrored.Outlined.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true,
                96)
            val fillType = VectorDefaults.fillType
            val fill = SolidColor(ColorConstants.BLACK)
            val path = PathBuilder(4)
            path.moveTo(12.0f, 4.0f)
            path.lineToRelative(-1.41f, 1.41f)
            path.lineTo(16.17f, 11.0f)
            path.horizontalLineTo(4.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(12.17f)
            path.lineToRelative(-5.58f, 5.59f)
            path.lineTo(12.0f, 20.0f)
            path.lineToRelative(8.0f, -8.0f)
            path.lineToRelative(-8.0f, -8.0f)
            path.close()
            VectorBuilder.addPath(builder, path.nodes, fill)
            arrow = builder.build()
            ArrowForwardIcon.cached = arrow
        }
        IconComposables.icon(arrow, null, SizeKt.size(modifier, AppDimens.iconSize), colors.accent, composer, 432, 0)
        // Closes the row node started above. Everything after this belongs to the outer column
        // again.
        composer.end(true)
        Spacers.spacer(composer, SizeKt.height(modifier, sectionGap))
        val footer = UiText.str(2131623936, composer)
        val captionStyle = AppTypography.caption
        BasicText.text(footer, null, colors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0,
            1572864, 65530)
        Spacers.spacer(composer, SizeKt.height(modifier, 24f))
        // Closes the screen column node.
        composer.end(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets the original changed flags, not dirty, so a restart recomputes
        // the comparisons.
        scope.updateScope = AboutScreenRestart(onBack, onOpenPhotoCredits, changed, 0)
    }
}

/**
 * One credit: a title line and a text line, with the strings taken from the two resource ids.
 */
fun CreditEntry(titleRes: Int, textRes: Int, composer: Composer, changed: Int) {
    composer.startRestartGroup(-2086094155)
    // Ints are compared by value, with the same bit layout as in AboutScreen: 4/2 in bits 1–2 for
    // titleRes, 32/16 in bits 4–5 for textRes.
    val dirty0 = if ((changed and 6) == 0) {
        (if (composer.changedInt(titleRes)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = if ((changed and 0x30) == 0) dirty0 or (if (composer.changedInt(textRes)) 32 else 16) else dirty0
    // Skipped only when both ids are unchanged (2 | 16 = 18) and the composer allows skipping.
    if ((dirty and 0x13) == 18 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(1557977975)
        val colors = composer.consume(ThemeLocals.localColors) as RideColors
        composer.end(false)
        val modifier = ModifierCompanion.INSTANCE
        val title = ComposeHelpers.spacedString(modifier, 20f, composer, titleRes, composer)
        val labelStyle = AppTypography.label
        BasicText.text(title, null, colors.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
            1572864, 65530)
        val text = ComposeHelpers.spacedString(modifier, 6f, composer, textRes, composer)
        val bodyStyle = AppTypography.body
        BasicText.text(text, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
            1572864, 65530)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The same restart scheme as AboutScreen, with the two ids captured by value.
        scope.updateScope = CreditEntryRestart(titleRes, textRes, changed)
    }
}
