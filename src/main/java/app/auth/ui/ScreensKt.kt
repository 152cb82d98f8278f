/*
 * Composable UI for a detail screen, an availability prompt card, a status bottom sheet, an
 * animated container that keeps outgoing and incoming states composed side by side, and a pinnable
 * item wrapper, plus standalone helpers for bitmaps, picker MIME types, bring-into-view requests,
 * system bar flags, float text and channel sends. Every composable follows the same sequence: it
 * builds a dirty bitmask from changed, skips when all arguments match, keeps remembered objects in
 * composer slots read in a fixed order, emits a layout node, and ends by storing a restart object
 * in the scope from composer.t(). DetailScreen draws its scrollable column first and then calls
 * ShowStateContent, passing its own view and actions bits down so the child can reuse them. The
 * helpers below the composables share no state with them or with each other.
 */
package app.auth.ui

import A1.I_2
import androidx.compose.ui.text.TextStyle as Q_2
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import G.q1_2
import K.X_2
import androidx.compose.runtime.MutableState as d0_2
import androidx.compose.runtime.MutableIntState as h0_2
import androidx.compose.runtime.MutableState as k0_2
import androidx.compose.runtime.CompositionLocalMap as o0_2
import androidx.compose.runtime.Composer as p_2
import androidx.compose.runtime.RecomposeScopeImpl as u0_2
import androidx.compose.animation.core.TransitionState as r0_2
import androidx.compose.runtime.snapshots.SnapshotStateList as r_2
import androidx.compose.ui.Modifier.Companion as n_2
import androidx.compose.ui.Modifier as q_2
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.FillElement
import availability.Availability
import availability.AvailabilityPromptRestart
import availability.PromptText
import callbacks.StateLambda
import cards.CardContentLambda
import app.ui.components.AppIcon
import components.Buttons
import components.IconButtons
import androidx.compose.ui.graphics.RectangleShape
import detail.DetailActions
import detail.DetailSingletons
import detail.DetailStatus
import detail.DetailStatusHidden
import detail.DetailStatusIdle
import detail.DetailViewState
import detail.StatusDialogContent
import detail.StatusDialogRestart
import androidx.collection.EmptyGroup
import androidx.collection.MutableScatterMap as z_2
import lambdas.ColorsContentLambda
import lambdas.DialogBodyLambda
import lambdas.RestartLambda
import androidx.compose.animation.SizeTransform as T_2
import androidx.compose.animation.ContentTransform as w_2
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.TwoWayConverter as D0_2
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.Transition.Segment as s0
import androidx.compose.animation.core.Transition as x0
import p0.E
import sections.Sections
import androidx.compose.ui.layout.LocalPinnableContainer
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.Shapes
import app.ui.theme.Spacing
import app.ui.theme.ThemeLocals
import toggles.ToggleCardLambda
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem as x_2
import v0.f0_2
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentMeasurePolicy
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.FillWholeMaxWidth
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.foundation.relocation.defaultBringIntoViewParent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

public const val ZERO_A: Int = 0;

public const val ZERO_B: Int = 0;

public const val ZERO_C: Int = 0;

public const val ZERO_D: Int = 0;

public const val ZERO_E: Int = 0;

public const val ZERO_F: Int = 0;

public const val ZERO_G: Int = 0;

// Keeps every state that is still on screen and composes one keyed child per state.
public fun SelectionRow(
        transition: x0,
        modifier: q_2,
        transitionSpec: (AnimatedContentTransitionScopeImpl) -> w_2,
        contentAlignment: Alignment,
        contentKey: (Any?) -> Any?,
        content: ComposableLambda,
        composer: p_2,
        changed: Int
): Unit {
  composer.U(-114689412);
  // Each parameter owns a two-bit field in changed and dirty: transition uses mask 6, modifier
  // 0x30, transitionSpec 0x180, contentAlignment 0xc00, contentKey 0x6000 and content 0x30000. A
  // field the caller left at zero is filled here with the upper value (4, 32, …) when the composer
  // check returns true, or with the lower value (2, 16, …) otherwise.
  var dirty: Int = changed;
  if ((changed and 6) == 0) {
    dirty = changed or (if (composer.g(transition)) 4 else 2);
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.g(modifier)) 32 else 16);
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.i(transitionSpec)) 256 else 128);
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composer.g(contentAlignment)) 2048 else 1024);
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composer.i(contentKey)) 16384 else 8192);
  }
  if ((changed and 0x30000) == 0) {
    dirty = dirty or (if (composer.i(content)) 131072 else 65536);
  }
  // The mask keeps bit 0 and the lower bit of each field. It equals 74898
  // (2+16+128+1024+8192+65536) only when bit 0 is clear and every field holds its lower value, and
  // the body is skipped only if composer.z() also returns true.
  if ((dirty and 0x12493) == 74898 && composer.z()) {
    composer.M();
  } else {
    val layoutDirection = composer.l(LocalLayoutDirection) as LayoutDirection;
    // True when the transition field is 4, either from the caller or from composer.g(transition).
    // It forces the scope, the visible list and the content map below to be rebuilt rather than
    // taken from their slots.
    val transitionChanged = (dirty and 0xe) == 4;
    // Remembered values follow one pattern: read the next slot with composer.I(), build a fresh
    // object when the slot holds Composer.Empty or a key input changed, and write it back with c0.
    // The slots are read by position, so these blocks must run in the same order on every pass.
    var scopeSlot = composer.I();
    val empty: X_2 = androidx.compose.runtime.Composer.Empty;
    if (transitionChanged || scopeSlot === empty) {
      scopeSlot = AnimatedContentTransitionScopeImpl(transition, contentAlignment);
      composer.c0(scopeSlot);
    }
    val rootScope = scopeSlot as AnimatedContentTransitionScopeImpl;
    var listSlot = composer.I();
    if (transitionChanged || listSlot === empty) {
      // The list starts with only the transition's current state, transition.a.a().
      val initial = r_2();
      initial.addAll(toList(arrayOf<Any?>(transition.a.a())));
      listSlot = initial;
      composer.c0(listSlot);
    }
    val visible = listSlot as r_2;
    var mapSlot = composer.I();
    if (transitionChanged || mapSlot === empty) {
      val emptyLongs: LongArray = EmptyGroup;
      mapSlot = z_2();
      composer.c0(mapSlot);
    }
    val contentMap = mapSlot as z_2;
    val containsCurrent = visible.contains(transition.a.a());
    val transitionState: r0_2 = transition.a;
    // If the current state has dropped out of the list, for example after a rebuild, the list is
    // reset to hold just that state.
    if (!containsCurrent) {
      visible.clear();
      visible.add(transitionState.a());
    }
    val current = transitionState.a();
    val targetHolder: k0_2 = transition.d;
    // A settled transition, where current equals target, collapses the list to one entry and
    // updates the scope's alignment. The content map is cleared unless its e field is 1 and
    // b(current) is false, so the loop at 234 refills it.
    if (current == targetHolder.value) {
      if (visible.size != 1 || visible.get(0) != transitionState.a()) {
        visible.clear();
        visible.add(transitionState.a());
      }
      if (contentMap.e != 1 || contentMap.b(transitionState.a())) {
        contentMap.a();
      }
      rootScope.b = contentAlignment;
    }
    // A new target is merged by key. The search finds the first entry whose contentKey equals the
    // target's key. For example, with visible [A] and target B under a new key the list becomes
    // [A, B]; a later target B2 with B's key then replaces B in place, giving [A, B2], so its
    // keyed child keeps its position.
    if (transitionState.a() != targetHolder.value && !visible.contains(targetHolder.value)) {
      val iterator = visible.listIterator();
      var matchIndex = 0;
      while (true) {
        if (!iterator.hasNext()) {
          matchIndex = -1;
          break;
        }
        if (contentKey(iterator.next()) == contentKey(targetHolder.value)) {
          break;
        }
        matchIndex++;
      }
      if (matchIndex == -1) {
        visible.add(targetHolder.value);
      } else {
        visible.set(matchIndex, targetHolder.value);
      }
    }
    // The map is rebuilt only when b is not true for both target and current. The rebuild clears
    // it and adds one remembered content lambda per visible state, in list order.
    if (contentMap.b(targetHolder.value) && contentMap.b(transitionState.a())) {
      composer.S(915535767);
      composer.q(false);
    } else {
      composer.S(912931457);
      contentMap.a();
      val count = visible.size;
      for (position in 0 until count) {
        val stateForContent = visible.get(position);
        contentMap.i(stateForContent, rememberComposableLambda(885640742, m.d_2(transition, stateForContent, transitionSpec, rootScope, visible, content), composer));
      }
      composer.q(false);
    }
    // The ContentTransform is recomputed from transitionSpec only when the segment or the root
    // scope differs from the previous pass.
    val segment: s0 = transition.f();
    val scopeChanged = composer.g(rootScope);
    val specInputsChanged = composer.g(segment) or scopeChanged;
    var specSlot = composer.I();
    if (specInputsChanged || specSlot === empty) {
      specSlot = transitionSpec(rootScope);
      composer.c0(specSlot);
    }
    val contentTransform = specSlot as w_2;
    val scopeChangedAgain = composer.g(rootScope);
    // animateSize is set to false once the scope's transition has settled. It is set to true only
    // while the transition is running and the spec supplied a non-null size transform. While
    // running with a null transform it keeps its previous value.
    var animateSlot = composer.I();
    if (scopeChangedAgain || animateSlot === empty) {
      animateSlot = mutableStateOf(false, X_2.f);
      composer.c0(animateSlot);
    }
    val animateSize = animateSlot as d0_2;
    val sizeTransformState: d0_2 = rememberUpdatedState(contentTransform.d, composer);
    val scopeTransition: x0 = rootScope.a;
    if (scopeTransition.a.a() == scopeTransition.d.value) {
      animateSize.value = false;
    } else if (sizeTransformState.value != null) {
      animateSize.value = true;
    }
    val shouldAnimate = animateSize.value as Boolean;
    var sizeModifier: q_2 = n_2.a;
    // The size modifier is cached until the deferred animation object changes. It is clipped to
    // bounds when the size transform is null or its a flag is true.
    if (shouldAnimate) {
      composer.S(249037309);
      val converter: D0_2 = IntSize.VectorConverter;
      val sizeAnimation: Transition<*>.DeferredAnimation<*, *> = createDeferredAnimation(rootScope.a, converter, null, composer, 0, 2);
      val animationChanged = composer.g(sizeAnimation);
      var modifierSlot = composer.I();
      if (animationChanged || modifierSlot === empty) {
        val sizeTransform = sizeTransformState.value as T_2?;
        if (sizeTransform == null || sizeTransform.a) {
          sizeModifier = clipToBounds(sizeModifier);
        }
        modifierSlot = sizeModifier.f(AnimatedContentTransitionScopeImpl.SizeModifier(rootScope, sizeAnimation, sizeTransformState));
        composer.c0(modifierSlot);
      }
      sizeModifier = modifierSlot as q_2;
      composer.q(false);
    } else {
      composer.S(249353726);
      composer.q(false);
    }
    // The caller's modifier comes first and the size animation modifier is chained after it.
    val combinedModifier = modifier.f(sizeModifier);
    var policySlot = composer.I();
    // The measure policy is built on the first pass only. Later passes reuse it even when
    // rootScope was rebuilt at 178.
    if (policySlot === empty) {
      policySlot = AnimatedContentMeasurePolicy(rootScope);
      composer.c0(policySlot);
    }
    val measurePolicy = policySlot as AnimatedContentMeasurePolicy;
    val compositeKeyHash = composer.P;
    val localMap: o0_2 = composer.n();
    val materialized = materialize(composer, combinedModifier);
    val factory = ComposeUiNode.Constructor;
    // The same node sequence appears in AvailabilityPrompt and DetailScreen. m(factory) runs when
    // composer.O is true and f0() runs otherwise. Then the measure policy, resolved locals, key
    // hash and modifier are written through Updater.set in that order. The key hash is written
    // only when composer.O is true or the slot no longer matches.
    composer.W();
    if (composer.O) {
      composer.m(factory);
    } else {
      composer.f0();
    }
    Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy);
    Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals);
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
    if (composer.O || composer.I() != compositeKeyHash) {
      androidx.fragment.app.v_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
    }
    Updater.set(composer, materialized, ComposeUiNode.SetModifier);
    composer.S(-1491001814);
    val visibleCount = visible.size;
    // Each visible state gets its own group keyed by contentKey, so a state that moves within the
    // list keeps its composition.
    for (position in 0 until visibleCount) {
      val key = visible.get(position);
      composer.Q(1908315325, contentKey(key));
      // A state with no entry in the map opens an empty group instead of drawing content. The two
      // q(false) calls close the S and Q groups opened in this iteration.
      val itemContent = contentMap.e(key) as ((p_2, Int) -> Unit)?;
      if (itemContent == null) {
        composer.S(-971711888);
      } else {
        composer.S(1908317105);
        itemContent(composer, 0);
      }
      composer.q(false);
      composer.q(false);
    }
    composer.q(false);
    composer.q(true);
  }
  val scope: u0_2? = composer.t();
  if (scope != null) {
    // The restart object captures the original changed value, not dirty, together with every
    // argument.
    scope.d = q1_2(transition, modifier, transitionSpec, contentAlignment, contentKey, content, changed);
  }
}

// Shows the status dialog unless the view is idle or hidden.
public fun ShowStateContent(
        view: DetailViewState,
        actions: DetailActions,
        composer: p_2,
        changed: Int
): Unit {
  composer.U(-750398191);
  var dirty: Int = changed;
  // The view field chooses between composer.g and composer.i depending on bit 8. DetailScreen
  // always sets bit 8 when it calls this method.
  if ((changed and 6) == 0) {
    dirty = changed or (if (if ((changed and 8) == 0) composer.g(view) else composer.i(view)) 4 else 2);
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.g(actions)) 32 else 16);
  }
  // The skip requires bit 0 clear and both fields at their lower value, giving 2 + 16 = 18.
  if ((dirty and 0x13) == 18 && composer.z()) {
    composer.M();
  } else {
    composer.S(1557977975);
    val colors = composer.l(ThemeLocals.LocalAppColors) as AppColors;
    composer.q(false);
    val status: DetailStatus = view.status;
    // When the status is idle or hidden, nothing is drawn. The restart object is still stored,
    // with 0 as its last argument, before the early return, so later recompositions can reach this
    // method again.
    if (status == DetailStatusIdle || status == DetailStatusHidden) {
      val earlyScope: u0_2? = composer.t();
      if (earlyScope != null) {
        earlyScope.d = StatusDialogRestart(view, actions, changed, 0);
      }
      return;
    }
    val containerColor = colors.surface;
    // The sheet body is a remembered lambda built from the current status, the actions and the
    // theme colors. Dismissal calls actions.onDismiss directly and does not change view.status
    // here.
    val dialogContent = rememberComposableLambda(-1892417708, StatusDialogContent(status, actions, colors), composer);
    ModalBottomSheet(actions.onDismiss, null, null, 0.0f, null, containerColor, 0L, 0.0f, 0L, null, null, null,
            dialogContent, composer, 0, 384, 4062);
  }
  val scope: u0_2? = composer.t();
  if (scope != null) {
    scope.d = StatusDialogRestart(view, actions, changed, 1);
  }
}

// Keeps the item pinned in the nearest parent pin container while it is composed.
public fun ProvideStateValue(
        key: Any?,
        index: Int,
        pinnedList: LazyLayoutPinnedItemList,
        content: ComposableLambda,
        composer: p_2,
        changed: Int
): Unit {
  // Fields: key 6, index 0x30, pinnedList 0x180, content 0xc00. The skip needs their lower values,
  // 2 + 16 + 128 + 1024 = 1170.
  composer.U(-2079116560);
  var dirty: Int = changed;
  if ((changed and 6) == 0) {
    dirty = changed or (if (composer.i(key)) 4 else 2);
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.e(index)) 32 else 16);
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.i(pinnedList)) 256 else 128);
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composer.i(content)) 2048 else 1024);
  }
  if ((dirty and 0x493) == 1170 && composer.z()) {
    composer.M();
  } else {
    // The item object is replaced when key or pinnedList changes, but index is pushed into it on
    // every pass at 417, so a moved item keeps the same object.
    val keysChanged = composer.g(key) or composer.g(pinnedList);
    var itemSlot = composer.I();
    val empty: X_2 = androidx.compose.runtime.Composer.Empty;
    if (keysChanged || itemSlot === empty) {
      itemSlot = x_2(key, pinnedList);
      composer.c0(itemSlot);
    }
    val pinnableItem = itemSlot as x_2;
    val indexState: h0_2 = pinnableItem.c;
    val pinnedHandleState: k0_2 = pinnableItem.e;
    val parentState: k0_2 = pinnableItem.f;
    indexState.i(index);
    val localPinnableContainer: ProvidableCompositionLocal<*> = LocalPinnableContainer;
    // The parent container is the value that an enclosing ProvideStateValue supplies at 447, or
    // whatever LocalPinnableContainer holds at the top.
    val parent = composer.l(localPinnableContainer) as x_2?;
    val snapshot = Snapshot.currentThreadSnapshot;
    val readObserver = if (snapshot != null) snapshot.f() else null;
    // The parent comparison and handle swap run with the snapshot switched by
    // makeCurrentNonObservable. The finally block restores the previous snapshot and read observer
    // even if one of the calls throws.
    val previous = Snapshot.makeCurrentNonObservable(snapshot);
    try {
      // parentState is always updated when the parent differs. The handle is swapped only while
      // pinnableItem.d.h() is above zero: b() is called on the old handle, a() on the new parent,
      // and the new parent becomes the stored handle.
      if (parent !== parentState.value) {
        parentState.value = parent;
        if (pinnableItem.d.h() > 0) {
          val oldHandle = pinnedHandleState.value as x_2?;
          if (oldHandle != null) {
            oldHandle.b();
          }
          if (parent != null) {
            parent.a();
          }
          pinnedHandleState.value = parent;
        }
      }
    } finally {
      Snapshot.restoreNonObservable(snapshot, previous, readObserver);
    }
    val itemChanged = composer.g(pinnableItem);
    var effectSlot = composer.I();
    if (itemChanged || effectSlot === empty) {
      effectSlot = E(pinnableItem, 8);
      composer.c0(effectSlot);
    }
    DisposableEffect(pinnableItem, effectSlot as E, composer);
    // Passing pinnableItem as the local makes this item the parent for nested items. The shift
    // moves content's field from 0xc00 down to 0x30, so 2048 becomes 32 (with bit 8 added).
    CompositionLocalProvider(localPinnableContainer.a(pinnableItem), content, composer, ((dirty shr 6) and 0x70) or 8);
  }
  val scope: u0_2? = composer.t();
  if (scope != null) {
    scope.d = u.t_2(key, index, pinnedList, content, changed);
  }
}

// Card explaining why the feature is unavailable, with a primary action and a "not now" button.
public fun AvailabilityPrompt(
        availability: Availability,
        onPrimary: () -> Unit,
        onNotNow: () -> Unit,
        modifier: q_2,
        composer: p_2,
        changed: Int
): Unit {
  composer.U(1197933177);
  var dirty: Int = changed;
  if ((changed and 6) == 0) {
    dirty = changed or (if (composer.g(availability)) 4 else 2);
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.i(onPrimary)) 32 else 16);
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.i(onNotNow)) 256 else 128);
  }
  // The modifier field is forced to 0xc00, which sets both of its bits, so only the first three
  // fields decide the skip. With all three at their lower values, 2 + 16 + 128 + 1024 gives 1170.
  val dirtyAll: Int = dirty or 0xc00;
  val restartModifier: q_2;
  if ((dirtyAll and 0x493) == 1170 && composer.z()) {
    composer.M();
    restartModifier = modifier;
  } else {
    val defaultModifier = n_2.a;
    composer.S(1557977975);
    val colors = composer.l(ThemeLocals.LocalAppColors) as AppColors;
    composer.q(false);
    // Available maps to null and draws nothing. Each other case supplies three string resource ids
    // that are read at 525, 528 and 531.
    val text: PromptText? = when (availability) {
      Availability.Available -> null;
      Availability.ServicesOff -> PromptText(2131624303, 2131624302, 2131624301);
      Availability.PermissionMissing -> PromptText(2131624306, 2131624305, 2131624304);
      Availability.PermissionBlocked -> PromptText(2131624296, 2131624295, 2131624294);
      Availability.NoFixYet -> PromptText(2131624299, 2131624298, 2131624297);
    };
    if (text == null) {
      val earlyScope: u0_2? = composer.t();
      if (earlyScope != null) {
        earlyScope.d = AvailabilityPromptRestart(availability, onPrimary, onNotNow, defaultModifier, changed, 0);
      }
      return;
    }
    val fillWidth: FillElement = FillWholeMaxWidth;
    val borderWidth = Dimens.borderWidth;
    val borderColor = colors.border;
    val cardShape: x.d_2 = Shapes.card;
    // The chain applies full width, then a border, then a background in the same card shape, then
    // medium padding inside the border. The column children are spaced by Spacing.small.
    val cardModifier = padding(background(border(fillWidth, borderWidth, borderColor, cardShape),
            colors.surface, cardShape), Spacing.medium);
    val columnArrangement: s.b_2 = s.j.a;
    val spacing = Spacing.small;
    val columnPolicy: ColumnMeasurePolicy = columnMeasurePolicy(Arrangement.SpacedAligned(spacing), W.b_2.s, composer, 0);
    val compositeKeyHash = composer.P;
    val localMap: o0_2 = composer.n();
    val materialized = materialize(composer, cardModifier);
    val factory = ComposeUiNode.Constructor;
    composer.W();
    if (composer.O) {
      composer.m(factory);
    } else {
      composer.f0();
    }
    Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy);
    Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals);
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
    if (composer.O || composer.I() != compositeKeyHash) {
      androidx.fragment.app.v_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
    }
    Updater.set(composer, materialized, ComposeUiNode.SetModifier);
    val title = stringResource(text.title, composer);
    val titleStyle: Q_2 = AppTypography.title;
    Text(title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
    val message = stringResource(text.message, composer);
    val messageStyle: Q_2 = AppTypography.body;
    Text(message, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
    // dirtyAll and 0x70 passes the onPrimary field through in the position the button expects.
    Buttons.primaryButton(stringResource(text.action, composer), onPrimary, null, null, false, false, null, composer, dirtyAll and 0x70, 124);
    // Shifting by 3 moves the onNotNow field from 0x180 down to 0x30, so 256 becomes 32.
    Buttons.secondaryButton((dirtyAll shr 3) and 0x70, 60, composer, null, null, stringResource(2131624300, composer), onNotNow, false, false);
    composer.q(true);
    restartModifier = defaultModifier;
  }
  val scope: u0_2? = composer.t();
  if (scope != null) {
    scope.d = AvailabilityPromptRestart(availability, onPrimary, onNotNow, restartModifier, changed, 1);
  }
}

/**
 * A scrollable column with a back button, a header, card groups and an optional toggle card,
 * followed by a local dialog and the status sheet from ShowStateContent. view, actions, onBack and
 * modifier occupy the fields 6, 0x30, 0x180 and 0xc00, and view uses the same bit-8 switch as
 * ShowStateContent.
 */
public fun DetailScreen(
        view: DetailViewState,
        actions: DetailActions,
        onBack: () -> Unit,
        modifier: q_2,
        composer: p_2,
        changed: Int
): Unit {
  composer.U(541767271);
  var dirty: Int = changed;
  if ((changed and 6) == 0) {
    dirty = changed or (if (if ((changed and 8) == 0) composer.g(view) else composer.i(view)) 4 else 2);
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.g(actions)) 32 else 16);
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.i(onBack)) 256 else 128);
  }
  var dirtyAll: Int = dirty;
  if ((changed and 0xc00) == 0) {
    dirtyAll = dirty or (if (composer.g(modifier)) 2048 else 1024);
  }
  if ((dirtyAll and 0x493) == 1170 && composer.z()) {
    composer.M();
  } else {
    composer.S(1557977975);
    val colors = composer.l(ThemeLocals.LocalAppColors) as AppColors;
    // showDialog starts as false and is created only when its slot is empty, so it keeps its value
    // across recompositions of this screen.
    var dialogSlot = I_2.f(-1764989145, composer, false);
    val empty: X_2 = androidx.compose.runtime.Composer.Empty;
    if (dialogSlot === empty) {
      dialogSlot = mutableStateOf(false, X_2.f);
      composer.c0(dialogSlot);
    }
    val showDialog = dialogSlot as d0_2;
    composer.q(false);
    // Padding is applied after verticalScroll, so it sits inside the scrolling content, and the
    // background fills the full size behind it.
    val columnModifier = padding(verticalScroll(background(modifier.f(FillWholeMaxSize),
            colors.background, RectangleShape), rememberScrollState(composer)), Spacing.screen);
    val columnArrangement: s.b_2 = s.j.a;
    val spacing = Spacing.medium;
    val columnPolicy: ColumnMeasurePolicy = columnMeasurePolicy(Arrangement.SpacedAligned(spacing), W.b_2.s, composer, 0);
    val compositeKeyHash = composer.P;
    val localMap: o0_2 = composer.n();
    val materialized = materialize(composer, columnModifier);
    val factory = ComposeUiNode.Constructor;
    composer.W();
    if (composer.O) {
      composer.m(factory);
    } else {
      composer.f0();
    }
    Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy);
    Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals);
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
    if (composer.O || composer.I() != compositeKeyHash) {
      androidx.fragment.app.v_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
    }
    Updater.set(composer, materialized, ComposeUiNode.SetModifier);
    // The onBack field is shifted from 0x180 down to 0x30, and 6 is added to the first field.
    IconButtons.iconButton(AppIcon.Back, onBack, null, stringResource(2131624528, composer), null, false, null, composer, ((dirtyAll shr 3) and 0x70) or 6, 116);
    Sections.header(stringResource(2131624519, composer), stringResource(2131624518, composer), null, Z4.o_2.y(), 0L, composer, 0, 20);
    Sections.cardGroup(listOf(rememberComposableLambda(-1831494322, ColorsContentLambda(colors, 21), composer), DetailSingletons.staticItem), null, composer, 6, 2);
    Sections.sectionTitle(stringResource(2131624523, composer), null, 0L, composer, 0, 6);
    Sections.cardGroup(listOf(rememberComposableLambda(1216897054, CardContentLambda(7, view, actions), composer)), null, composer, 6, 2);
    Sections.sectionTitle(stringResource(2131624522, composer), null, 0L, composer, 0, 6);
    composer.S(-890133878);
    val text = view.text;
    // The toggle card is added only when view.text is not null, and it receives showDialog, the
    // state read at 628. The colors and actions card is always last. When text is null, a muted
    // note is shown after the group instead.
    val items = buildList<ComposableLambda> {
      composer.S(-890133370);
      if (text != null) {
        add(rememberComposableLambda(1638545781, ToggleCardLambda(showDialog, 1), composer));
      }
      composer.q(false);
      add(rememberComposableLambda(1215750704, CardContentLambda(8, colors, actions), composer));
    };
    composer.q(false);
    Sections.cardGroup(items, null, composer, 0, 2);
    composer.S(-890103076);
    if (text == null) {
      val note = stringResource(2131624517, composer);
      val noteStyle: Q_2 = AppTypography.body;
      Text(note, null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0,
              65530);
    }
    composer.q(false);
    composer.q(true);
    composer.S(-1764856320);
    if (showDialog.value as Boolean) {
      composer.S(-1764854401);
      // The dismiss lambda is built from showDialog only once and then reused from its slot.
      var dismissSlot = composer.I();
      if (dismissSlot === empty) {
        dismissSlot = StateLambda(showDialog, 25);
        composer.c0(dismissSlot);
      }
      val onDismiss = dismissSlot as () -> Unit;
      composer.q(false);
      val dialogContent = rememberComposableLambda(-1649939345, DialogBodyLambda(8, actions, showDialog), composer);
      ModalBottomSheet(onDismiss, null, null, 0.0f, null, colors.surface, 0L, 0.0f, 0L, null, null, null, dialogContent, composer, 6, 384, 4062);
    }
    composer.q(false);
    // This runs after the column and independently of showDialog, so the local sheet and the
    // status sheet can be composed in the same pass. Only the view and actions fields are
    // forwarded, with bit 8 added.
    ShowStateContent(view, actions, composer, (dirtyAll and 0xe) or 8 or (dirtyAll and 0x70));
  }
  val scope: u0_2? = composer.t();
  if (scope != null) {
    scope.d = RestartLambda(view, actions, onBack, modifier, changed, 21);
  }
}

public fun intsEqual(first: Int, second: Int): Boolean {
  return first == second;
}

// Falls back to an estimate from the pixel format when the allocation size is unavailable.
public fun bitmapByteSize(bitmap: Bitmap): Int {
  // A recycled bitmap throws IllegalStateException, and the message includes its size and config.
  if (bitmap.isRecycled()) {
    val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig();
    throw IllegalStateException(message.toString());
  }
  var allocationByteCount: Int;
  try {
    allocationByteCount = bitmap.getAllocationByteCount();
  } catch (e: Exception) {
    // The fallback is bytes per pixel times width times height. For example, 100 x 50 in RGB_565
    // gives 2 × 5000 = 10000. ARGB_8888, any unlisted config and a null config all count as 4
    // bytes.
    val width = bitmap.getWidth();
    val pixelCount = bitmap.getHeight() * width;
    val config = bitmap.getConfig();
    val bytesPerPixel = if (config == Bitmap.Config.ALPHA_8) 1
            else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) 2
            else if (config == Bitmap.Config.RGBA_F16) 8 else 4;
    allocationByteCount = bytesPerPixel * pixelCount;
  }
  return allocationByteCount;
}

/**
 * SingleMimeType returns its own mimeType string as given.
 */
public fun mimeTypeFor(type: ActivityResultContracts.PickVisualMedia.VisualMediaType): String? {
  // ImageAndVideo has no MIME type, and any other subtype throws NoWhenBranchMatchedException.
  return when (type) {
    is ActivityResultContracts.PickVisualMedia.ImageOnly -> "image/*";
    is ActivityResultContracts.PickVisualMedia.VideoOnly -> "video/*";
    is ActivityResultContracts.PickVisualMedia.SingleMimeType -> type.mimeType;
    is ActivityResultContracts.PickVisualMedia.ImageAndVideo -> null;
    else -> throw NoWhenBranchMatchedException();
  };
}

public suspend fun runSuspendAction(node: DelegatableNode, rect: Rect?): Unit {
  // The method returns without doing anything when the node's a.s_3 flag is false.
  // requireLayoutCoordinates is reached only after this check.
  if (!(node as Modifier.Node).a.s_3) {
    return;
  }
  val coordinates: f0_2 = requireLayoutCoordinates(node);
  val parent: BringIntoViewParent?;
  if (!(node as Modifier.Node).a.s_3) {
    parent = null;
  } else {
    // The nearest ancestor found with v.i_2.v is used first. If there is none,
    // defaultBringIntoViewParent(node) is used instead.
    val found = findNearestAncestor(node, v.i_2.v) as BringIntoViewParent?;
    parent = if (found == null) defaultBringIntoViewParent(node) else found;
  }
  if (parent != null) {
    // rect may be null. It is not checked here and is passed on inside the A1.q_2 value together
    // with the coordinates.
    parent.p(coordinates, A1.q_2(11, rect, coordinates));
  }
}

public fun setLightStatusBars(window: Window, fitsSystemWindows: Boolean): Unit {
  val sdkInt = Build.VERSION.SDK_INT;
  // API 35 and above, and API 30 to 34, each delegate to their own X0.b_2 call. Only older
  // versions edit the decor view flags directly.
  if (sdkInt >= 35) {
    X0.b_2.i(window, fitsSystemWindows);
    return;
  }
  if (sdkInt >= 30) {
    X0.b_2.h(window, fitsSystemWindows);
    return;
  }
  val decorView: View = window.getDecorView();
  val visibility = decorView.getSystemUiVisibility();
  // 1792 = 0x700: the layout-stable, layout-hide-navigation and layout-fullscreen flags.
  decorView.setSystemUiVisibility(if (fitsSystemWindows) visibility and -1793 else visibility or 1792);
}

// Rounds half up to one decimal place.
public fun formatFloat(value: Float): String {
  var result: String;
  if (value.isNaN()) {
    result = "NaN";
  } else {
    if (value.isInfinite()) {
      result = if (value < 0.0f) "-Infinity" else "Infinity";
    } else {
      // digits is always 1, so multiplier is 10. For example, 2.36 scales to 23.6, floors to 23,
      // the fraction 0.6 rounds it up to 24, and 24 / 10 prints as "2.4".
      val digits = Math.max(1, 0);
      val multiplier = Math.pow(10.0, digits.toDouble()).toFloat();
      val scaled = value * multiplier;
      val floored = scaled.toInt();
      val rounded = (if (scaled - floored >= 0.5f) floored + 1 else floored) / multiplier;
      result = if (digits > 0) rounded.toString() else rounded.toInt().toString();
    }
  }
  return result;
}

// Draws the painter into a 96x96 bitmap, tinted with blend mode 5 (SrcIn).
public fun drawToBitmap(painter: Painter, density: Density): Bitmap {
  // The bitmap is a fixed 96 x 96 pixels regardless of density. density only affects how the
  // painter sizes what it draws.
  val image: ImageBitmap = ImageBitmap(96, 96, 0);
  val side = 96f;
  val size = Size(side, side);
  val drawScope = CanvasDrawScope();
  val layoutDirection = LayoutDirection.Ltr;
  val canvas: AndroidCanvas = Canvas(image);
  val drawParams: CanvasDrawScope.DrawParams = drawScope.a;
  // The scope's density, layout direction, canvas and size are saved here, replaced for this draw,
  // and written back in the same order at 767.
  val previousDensity: Density = drawParams.a;
  val previousLayoutDirection: LayoutDirection = drawParams.b;
  val previousCanvas: Canvas = drawParams.c;
  val previousSize = drawParams.d;
  drawParams.a = density;
  drawParams.b = layoutDirection;
  drawParams.c = canvas;
  drawParams.d = size;
  canvas.n();
  val tint = d0.v_2.c;
  val filter: ColorFilter;
  // API 29 and above build the filter through BlendModeColorFilterHelper. Older versions use a
  // PorterDuffColorFilter with the same color and mode. Either filter is wrapped together with the
  // tint.
  if (Build.VERSION.SDK_INT >= 29) {
    filter = BlendModeColorFilterHelper.BlendModeColorFilter(tint, 5);
  } else {
    val color = toArgb(tint);
    val mode: PorterDuff.Mode = toPorterDuffMode(5);
    filter = PorterDuffColorFilter(color, mode);
  }
  painter.g(drawScope, size, 1.0f, BlendModeColorFilter(tint, 5, filter));
  canvas.l();
  drawParams.a = previousDensity;
  drawParams.b = previousLayoutDirection;
  drawParams.c = previousCanvas;
  drawParams.d = previousSize;
  return asAndroidBitmap(image);
}

// Sends without suspending; when the channel refuses, blocks until the send completes.
public fun SendChannel<Any?>.emitValue(value: Any?): Unit {
  // The receiver must be an x5.u_2, otherwise this cast throws ClassCastException before any send
  // is tried.
  val result = (this as x5.u_2).d.j(value);
  // Only a Failed result triggers the blocking send through runBlocking. Any other result returns at
  // once.
  if (result is ChannelResult.Failed) {
    runBlocking(EmptyCoroutineContext, x5.p_2(this, value, null));
  }
}
