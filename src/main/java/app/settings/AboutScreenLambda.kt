/*
 * A single Function2<Composer, Int, Unit> that runs one of six composable bodies, chosen by kind.
 * The three Any? slots carry that body's inputs and are cast inside each branch: kind 0 draws a
 * toggle, 1 a muted text line, 2 an account card, 3 a clipped avatar box, 4 a tinted icon, and any
 * other value a column with a ride title and an optional latest-version line. Callers must put
 * values of the types each branch casts to into the slots, or the cast throws at composition time.
 * Every branch first checks whether the composer lets it skip, and only then emits anything.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.SizeKt
import androidx.fragment.app.ComposeHelpers
import app.signin.SignInUiState
import avatar.AvatarText
import common.CommonKt
import app.ui.components.AvatarSource
import app.ui.components.NoAvatar
import compose.AccountCard
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import ride.RideInfo
import app.ride3.RideViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.semantics.semantics
import strings.Strings
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.graphics.vector.ImageVector
import widgets.Controls

/**
 * primary, secondary and tertiary mean different things per kind. For example, kind 0 expects a
 * Context, a label String and a MutableState of Boolean.
 */
class AboutScreenLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The argument order is swapped. For (subtitle = "b", title = "a", colors), this yields
     * primary "a", secondary "b", tertiary colors and kind 1.
     */
    constructor(subtitle: String?, title: String?, colors: RideColors?) : this(title, subtitle, colors, 1)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer can skip, the whole
                // group is skipped and nothing below is emitted.
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The state value is read during composition, so a change to it recomposes
                    // this branch.
                    val checkedState = tertiary as MutableState
                    val checked = checkedState.value as Boolean
                    // The change handler is remembered. It is rebuilt only on first composition
                    // (Composer.Empty) or when a different Context instance arrives. Otherwise the
                    // toggle gets the same lambda each time.
                    composer.startReplaceGroup(-232594550)
                    val context = primary as Context
                    val contextChanged = composer.changedInstance(context)
                    var onCheckedChange = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (contextChanged || onCheckedChange === empty) {
                        // The new handler holds the context and the same MutableState that
                        // supplies checked.
                        onCheckedChange = ToggleChangeLambda(0, context, checkedState)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChange = onCheckedChange as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val modifier = Modifier
                    composer.startReplaceGroup(-232588819)
                    val label = secondary as String
                    val labelChanged = composer.changed(label)
                    var semanticsBlock = composer.rememberedValue()
                    // The label is compared with changed, which checks equality, while the context
                    // is compared with changedInstance, which checks identity. A new but equal
                    // label string therefore reuses the old semantics block.
                    if (labelChanged || semanticsBlock === empty) {
                        semanticsBlock = LabelSemanticsLambda(label, 0)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = semanticsBlock as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // The semantics modifier passes false for mergeDescendants, and the block
                    // built from the label sets the properties.
                    Controls.toggle(checked, onChange, modifier.semantics(false, properties), false, composer, 0)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = primary as String
                    val subtitle = secondary as String?
                    // "title — subtitle" when a subtitle is present.
                    val line = if (subtitle != null) Strings.concat(title, " \u2014 ", subtitle) else title
                    val style = AppTypography.body
                    // Only the color, taken from tertiary's mutedText, and the body style are set;
                    // every other Text argument is left at its default.
                    Text(line, null, (tertiary as RideColors).mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only accountName is taken from the sign-in state. The secondary callback and
                    // the tertiary action pass straight through to AccountCard.show.
                    val accountName = (primary as SignInUiState).accountName
                    val label = stringResource(2131624639, composer)
                    @Suppress("UNCHECKED_CAST")
                    AccountCard.show(accountName, secondary as (Any?) -> Unit, label, tertiary as () -> Unit, composer, 27648)
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The box is a 40dp square clipped to the thumbnail shape. The same shape is
                    // passed to the child below, so initials and image match the clip.
                    val sized = SizeKt.size(Modifier, 40f)
                    val shape = AppShapes.thumbnail
                    val clipped = sized.clip(shape)
                    // Children are placed at the top start, and minimum constraints are not passed
                    // on to them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = composer.materializeModifier(clipped)
                    val factory = ComposeUiNode.Constructor
                    // The node steps run in a fixed order: start the node, create or reuse it, set
                    // the measure policy and locals, update the key hash if needed, then set the
                    // modifier. composer.endNode() at the close of the branch ends this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeHelpers.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Initials when there is no photo, otherwise the image.
                    val source = primary as AvatarSource
                    // Two replace groups with distinct keys keep the slot table consistent when
                    // the source switches between NoAvatar and an image.
                    val isNone = source is NoAvatar
                    val fallback = tertiary as String?
                    if (isNone) {
                        composer.startReplaceGroup(-313870990)
                        // A null fallback becomes "" for the initials. In the image path, the
                        // fallback is passed on unchanged, null included.
                        val name = fallback ?: ""
                        // The initials are built from the secondary string together with the
                        // fallback name.
                        val initials = AvatarText.initials(secondary as String, name)
                        val style = AppTypography.body
                        Controls.initialsBadge(initials, SizeKt.FillMaxSize, shape, style, composer, 48, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-313510553)
                        CommonKt.avatarImage(source, fallback, SizeKt.FillMaxSize, shape, null, null, null, composer, 384,
                            112)
                        composer.endReplaceGroup()
                    }
                    // Closes the node opened by startReusableNode. Both avatar paths reach this
                    // call, so start and end always pair.
                    composer.endNode()
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon is tinted with secondaryText from tertiary. The secondary string is
                    // passed as its content description.
                    val tint = (tertiary as RideColors).secondaryText
                    val description = secondary as String
                    Icon(primary as ImageVector, description, null, tint, composer, 0, 4)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A Column-style layout node with a top arrangement and start alignment, built
                    // with the same node steps as kind 3.
                    val modifier = Modifier
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeHelpers.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The ride name comes from tertiary's MutableState. Reading it here recomposes
                    // the column whenever the state changes.
                    val title = ((tertiary as MutableState).value as RideInfo).name
                    val titleStyle = AppTypography.title
                    val colors = primary as RideColors
                    // Unlike the other Text calls, this one sets overflow, turns softWrap off and
                    // passes a maxLines of 1.
                    Text(title, null, colors.primaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer,
                        0, 3120, 55290)
                    val content = secondary as RideViewModel
                    // This group wraps the conditional line, so the slot layout stays valid
                    // whether or not latestVersion is null.
                    composer.startReplaceGroup(2030246631)
                    val latest = content.latestVersion
                    if (latest != null) {
                        // latestVersion is the only format argument. When it is null, the column
                        // holds just the title.
                        val line = stringResource(2131624482, arrayOf<Any>(latest), composer)
                        val style = AppTypography.body
                        Text(line, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // Closes the column node that startReusableNode opened for this branch.
                    composer.endNode()
                }
            }
        }
    }
}
