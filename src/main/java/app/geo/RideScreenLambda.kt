/*
 * Supplies nine composable bodies for the ride screen from one class, choosing by kind and reading
 * inputs from payload and holder, whose types differ per branch. Every branch takes the Composer
 * and change bits from p2 and p3 and may skip its group when nothing changed. The bodies cover a
 * location-permission item, a start-point heading row with a loading indicator, a navigation
 * action button and ride card info rows. They also cover a search field with a placeholder,
 * ride-style and service-category chip rows, and a location permission prompt. Click handlers are
 * kept in remembered slots, so one instance survives recomposition until its inputs compare as
 * changed.
 */
package app.geo

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.account.PrivacyActions
import app.bike.ui.ClickAction
import app.location.LocationPermissionHelper
import app.map2.CategoryOption
import app.map2.ServiceType
import app.map2.UiState2
import app.nav.ComposerGroups
import app.nav.RideNavigator
import app.prompt.PermissionPrompt
import app.ride.RideTaste
import app.ride.components.LoadingIndicator
import app.ride.components.StyledText
import app.ride.compose.ComposeFactory
import app.ride.heading.Heading
import app.ride.layout.Spacers
import app.ride.sheet.SheetUi
import app.ride.theme.AppTypography
import app.ride.theme.RideColors
import app.ride.ui.RideCardComponents
import app.ride.ui.RideCardModel
import app.ride.ui.RideFormatting
import app.ride.ui2.RideUiUtils
import app.route.CategorySelectLambda
import app.route.DispatchingAction
import app.screens.SignInScreens
import app.signin.SignInUiState
import app.startup.RideStyleAction
import app.startup.RideStyleUi

/**
 * Dispatches the composable lambda bodies of the ride screen by [kind].
 */
class RideScreenLambda(
    val kind: Int,
    val payload: Any?,
    val holder: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only the value 16 in these bits lets a skipping composer skip. For example,
                // changed = 48 masks to 16 and skips, while changed = 1 masks to 1 and recomposes.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // payload must be a Context and holder a LocationPermissionHelper;
                    // permissionState is called anew on each recomposition of this item, since
                    // nothing here remembers it.
                    RideUiUtils.permissionContent(
                        RideUiUtils.permissionState(payload as Context, holder as LocationPermissionHelper),
                        composer, 0,
                    )
                }
            }
            1 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlined Row with vertically centered children
                    val verticalAlignment = Alignment.CenterVertically
                    val modifier = Modifier
                    // Children are laid out from the start edge and centred vertically.
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission follows a fixed order: start the reusable node, create it on
                    // first insertion or reuse it, set measure policy, locals, key hash and
                    // modifier, emit the children, and finally call endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // differs, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.fragment.app.v_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    Heading.heading(
                        ComposeFactory.stringResource(R.string.cd_set_start_point, composer),
                        null, 0L, composer, 0, 6,
                    )
                    // The replace group wraps the conditional spacer and indicator, so the slots
                    // of later content stay aligned whether loading is true or false.
                    composer.startReplaceGroup(394582139)
                    // Reading holder's state value here makes the row recompose when isLoading
                    // flips; payload's primary color then tints the indicator.
                    if ((holder as MutableState<SearchUiState>).value.isLoading) {
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.m(modifier, 8))
                        val colors = payload as RideColors
                        LoadingIndicator.indicator(
                            androidx.compose.foundation.layout.c_2.i(modifier, 12),
                            colors.primary, 2, 0L, 0, composer, 390,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1762875848)
                    val navigator = payload as RideNavigator
                    // The handler is rebuilt only when the navigator instance changes or nothing
                    // has been remembered yet; otherwise the stored NavigationAction is reused as
                    // is.
                    val navigatorChanged = composer.changedInstance(navigator)
                    var onClick = composer.rememberedValue()
                    if (navigatorChanged || onClick === Composer.Empty) {
                        onClick = NavigationAction(5, navigator, holder as MutableState<*>)
                        composer.updateRememberedValue(onClick)
                    }
                    val handler = onClick as () -> Unit
                    composer.endReplaceGroup()
                    SheetUi.actionButton(handler, null, composer, 0)
                }
            }
            3 -> {
                p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each optional field has its own replace group with a fixed key, so showing
                    // or hiding one row does not shift the slots of the rows after it.
                    composer.startReplaceGroup(1988589085)
                    val model = payload as RideCardModel
                    // The date and place rows are left out only when null; an empty string still
                    // produces a row.
                    if (model.date != null) {
                        RideCardComponents.infoRow(RideUiUtils.dateIcon(), model.date, false, composer, 384, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1988592567)
                    val distance = model.distanceKm
                    if (distance != null) {
                        // The distance is formatted by RideFormatting and then gets a literal "
                        // km" suffix added here.
                        RideCardComponents.infoRow(
                            RideUiUtils.distanceIcon(),
                            RideFormatting.formatDistance(distance) + " km",
                            false, composer, 0, 4,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1988595872)
                    if (model.place != null) {
                        RideCardComponents.infoRow(SheetUi.placeIcon(), model.place, false, composer, 384, 0)
                    }
                    composer.endReplaceGroup()
                    val difficulty = model.difficulty
                    // A present difficulty is shown as its label, in holder's accent color with
                    // the label typography.
                    if (difficulty != null) {
                        val label = difficulty.label()
                        val style = AppTypography.label
                        StyledText.text(
                            label, null, (holder as RideColors).accent, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
                        )
                    }
                }
            }
            4 -> {
                // Here p1 is the inner text-field content rather than a scope, and it is the only
                // argument checked for changes.
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // For example, changed = 16 with the same lambda instance becomes 18, and 18 and
                // 19 = 18 can skip. A new instance gives 20, and 20 and 19 = 16, so the box is
                // drawn again.
                val bits = if ((changed and 6) == 0) changed or (if (composer.changedInstance(content)) 4 else 2) else changed
                if ((bits and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlined Box holding the placeholder and the inner text field
                    val modifier = Modifier
                    // Children are stacked from the top-start corner without propagating minimum
                    // constraints, and the placeholder is emitted before the field.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        androidx.fragment.app.v_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(825984547)
                    // The placeholder shows only while payload's text has length 0; a single typed
                    // space already hides it.
                    if ((payload as SignInUiState).text.length == 0) {
                        val placeholder = ComposeFactory.stringResource(R.string.rides_heading, composer)
                        val style = AppTypography.body
                        StyledText.text(
                            placeholder, null, (holder as RideColors).muted, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
                        )
                    }
                    composer.endReplaceGroup()
                    // The content gets only its own change bits (mask 14) and is emitted after the
                    // placeholder, so it is drawn above it within the box.
                    content.invoke(composer, bits and 14)
                    composer.endNode()
                }
            }
            5 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The stored query is shown as typed, so leading and trailing spaces
                    // reach the field.
                    val query = (holder as MutableState<String>).value
                    // payload is cast to a (String) -> Unit and handed to searchField together
                    // with the current query.
                    SignInScreens.searchField(query, payload as (String) -> Unit, composer, 0)
                }
            }
            6 -> {
                p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One chip is emitted per taste in the list's order, and an empty list emits
                    // no chips.
                    for (taste in payload as ArrayList<RideTaste>) {
                        val label = taste.label()
                        // The replace group uses the same key on every iteration, so each taste
                        // takes the next remembered handler slot in sequence.
                        composer.startReplaceGroup(2009322736)
                        val onSelect = holder as (RideTaste) -> Unit
                        // composer.changed compares by equality, so the RideStyleAction is rebuilt
                        // when either the callback or the taste differs from the previous
                        // composition.
                        val inputsChanged = composer.changed(onSelect) or composer.changed(taste)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === Composer.Empty) {
                            onClick = RideStyleAction(onSelect, taste, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        val handler = onClick as () -> Unit
                        composer.endReplaceGroup()
                        RideStyleUi.styleChip(label, handler, composer, 0)
                    }
                }
            }
            7 -> {
                p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The six categories are built fresh on each recomposition, and their order
                    // here is the chip order.
                    for (option in listOf(
                        CategoryOption(R.string.cd_category_fuel, ServiceType.FUEL),
                        CategoryOption(R.string.cd_category_food, ServiceType.FOOD),
                        CategoryOption(R.string.cd_category_mechanic, ServiceType.MECHANIC),
                        CategoryOption(R.string.cd_category_stay, ServiceType.STAY),
                        CategoryOption(R.string.cd_category_atm, ServiceType.ATM),
                        CategoryOption(R.string.cd_category_medical, ServiceType.HOSPITAL),
                    )) {
                        val title = ComposeFactory.stringResource(option.title, composer)
                        val selected = (payload as UiState2).selectedType
                        val type = option.filter
                        // A chip is selected when its filter equals payload's selectedType; if
                        // that matches none of the six, no chip is selected.
                        val isSelected = selected == type
                        composer.startReplaceGroup(-659261717)
                        val onSelect = holder as (ServiceType) -> Unit
                        // The CategorySelectLambda is rebuilt when the callback or the service
                        // type compares unequal, or when no value has been remembered yet.
                        val inputsChanged = composer.changed(onSelect) or composer.changed(type)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === Composer.Empty) {
                            onClick = CategorySelectLambda(onSelect, type, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        val handler = onClick as () -> Unit
                        composer.endReplaceGroup()
                        ComposeFactory.selectableChip(title, isSelected, handler, null, null, null, composer, 0)
                    }
                }
            }
            else -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The message, confirm and decline labels go to PermissionPrompt.content
                    // positionally, in this order.
                    val observe = ComposeFactory.stringResource(R.string.location_permission_message, composer)
                    val action = ComposeFactory.stringResource(R.string.location_permission_action, composer)
                    val decline = ComposeFactory.stringResource(R.string.decline, composer)
                    composer.startReplaceGroup(-890079670)
                    val actions = payload as PrivacyActions
                    // The confirm handler is rebuilt when the actions object compares unequal to
                    // the previous one or when the slot is still empty; the holder state is passed
                    // along to it.
                    val actionsChanged = composer.changed(actions)
                    var onConfirm = composer.rememberedValue()
                    val empty = Composer.Empty
                    val state = holder as MutableState<*>
                    if (actionsChanged || onConfirm === empty) {
                        onConfirm = DispatchingAction(12, actions, state)
                        composer.updateRememberedValue(onConfirm)
                    }
                    val handler = onConfirm as () -> Unit
                    // The value returned by switchGroup is treated as the remembered dismiss
                    // handler and compared with Composer.Empty.
                    var onDismiss = ComposerGroups.switchGroup(-890075554, composer, false)
                    if (onDismiss === empty) {
                        // The dismiss handler has no change check, so it is created only when the
                        // slot is empty and then reused.
                        onDismiss = ClickAction(state, 27)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val handler2 = onDismiss as () -> Unit
                    composer.endReplaceGroup()
                    PermissionPrompt.content(
                        observe, action, decline, handler, handler2, null, false, false, false, null,
                        composer, 24576, 992,
                    )
                }
            }
        }
        // Every branch ends here; the Unit result only satisfies the Function3 signature.
        return Unit
    }
}
