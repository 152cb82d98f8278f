/*
 * Draws one of twelve pieces of the range sheet, chosen by caseIndex, with every color taken from
 * the shared RideColors. Cases 1 to 4, 9 and 10 emit a single label in a row. Cases 5 and 7 emit
 * title and body texts, and cases 6 and 8 wrap those two in Rc2BottomSheet by building new
 * instances with the same config. Case 0 emits a column holding a divider and section header, and
 * the else case emits a row with a progress indicator and label. Each call casts its receiver to
 * the scope its case expects.
 */
package app.geo

import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.SectionHeader
import app.ui.components.Rc2BottomSheet
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors

/**
 * config supplies the accent, secondary, divider and text colors, and caseIndex fixes which branch
 * invoke runs for the instance's whole life.
 */
class RangeSheetContent(
    private val config: RideColors,
    private val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the receiver scope, p2 the composer and p3 the changed flags from the caller.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1
        val composer = p2 as Composer
        // p2 must be a Composer and p3 a Number, or these casts throw.
        val changed = (p3 as Number).toInt()
        // Each branch skips its content when nothing changed and the composer allows skipping.
        when (caseIndex) {
                // The bare cast only checks the receiver type and throws if the caller passed
                // another scope; the same holds in every branch below.
                0 -> { scope as LazyItemScope
                // The test needs bit 0x10 set and bit 0x1 clear, so changed of 0x10 can skip while
                // 0x11 or 0 always renders.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // A top-aligned, start-aligned column stacks the children emitted below
                    // vertically.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // The node must be opened, created on first composition or reused afterwards,
                    // before the updaters apply, or the settings would land on the wrong node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and composition locals are written each time through, and the
                    // updater applies them to the node opened above.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Store the compound key hash on a new node or when it moved.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.fragment.app.v_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The materialized modifier is applied last, after the key hash has been
                    // stored.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Children go in order: a 4dp gap, the divider, a 12dp gap, then the section
                    // header.
                    Spacer(modifier.height(4.dp), composer, 0)
                    // Divider thickness comes from AppDimens and its color from config.divider.
                    HorizontalDivider(null, AppDimens.dividerThickness, config.divider, composer, 0)
                    Spacer(modifier.height(12.dp), composer, 0)
                    SectionHeader(stringResource(2131624584, composer), null, 0L, composer, 0, 6)
                    // Closes the column node, so everything emitted since it opened becomes its
                    // children.
                    composer.endNode()
                }
                }
                1 -> { scope as RowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 1 and 2 form a pair of labels, the first in the accent color and the
                    // second in the secondary color; cases 3 and 4 and cases 9 and 10 repeat that
                    // pattern.
                    Text(stringResource(2131624700, composer), null, config.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                2 -> { scope as RowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(2131624698, composer), null, config.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                3 -> { scope as RowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(2131624091, composer), null, config.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                4 -> { scope as RowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(2131624089, composer), null, config.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                5 -> { scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other cases, this title and body are literal strings rather than
                    // resources, so they do not follow the device language.
                    Text("How your range is estimated", null, config.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.title, composer, 6, 0, 65530)
                    Text("Your estimated range is based on the fuel level and mileage you've provided. You can update it anytime from Your Bike.", null, config.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 6, 0, 65530)
                }
                }
                6 -> { scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 6 hosts case 5 as sheet content, so a caller gets the whole range
                    // explanation sheet from caseIndex 6 alone.
                    Rc2BottomSheet(null, null, false, null, null, composableLambda(composer, -534384407, true, RangeSheetContent(config, 5)), composer, 196608, 31)
                }
                }
                7 -> { scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A title followed by two body paragraphs, all resolved from resources at
                    // composition time.
                    Text(stringResource(2131624733, composer), null, config.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.title, composer, 0, 0, 65530)
                    Text(stringResource(2131624734, composer), null, config.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 0, 0, 65530)
                    Text(stringResource(2131624735, composer), null, config.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 0, 0, 65530)
                }
                }
                8 -> { scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 8 hosts case 7 in the same way case 6 hosts case 5.
                    Rc2BottomSheet(null, null, false, null, null, composableLambda(composer, 172023736, true, RangeSheetContent(config, 7)), composer, 196608, 31)
                }
                }
                9 -> { scope as RowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(2131624622, composer), null, config.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                10 -> { scope as RowScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(stringResource(2131624623, composer), null, config.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                else -> { scope as ColumnScope
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalAlignment = Alignment.CenterVertically
                    val modifier = Modifier
                    // Vertically centered children keep the indicator and label aligned even when
                    // their heights differ.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // The same create-or-reuse order as case 0 applies, here for a row node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Store the compound key hash on a new node or when it moved.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.fragment.app.v_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val indicatorModifier = modifier.size(AppDimens.indicatorSize)
                    // The spinner is sized from AppDimens, drawn in the accent color with a stroke
                    // width of 2.
                    CircularProgressIndicator(indicatorModifier, config.accent, 2f, 0L, 0, composer, 384)
                    // A small horizontal gap separates the spinner from its label.
                    Spacer(modifier.width(AppSpacing.small), composer, 0)
                    Text(stringResource(2131624513, composer), null, config.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                    // Closes the row node, so the indicator, spacer and label become its children.
                    composer.endNode()
                }
                }
                }

        return Unit
    }
}
