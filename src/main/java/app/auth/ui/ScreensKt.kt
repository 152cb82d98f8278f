package app.auth.ui

import A1.I_2
import E0.Q_2
import G.Q0_2
import G.U1_2
import G.q1_2
import K.X_2
import K.d0_2
import K.h0_2
import K.k0_2
import K.o0_2
import K.p_2
import K.u0_2
import Q4.r0_2
import U.r_2
import W.n_2
import W.q_2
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
import components.AppIcon
import components.Buttons
import components.IconButtons
import d0.N_2
import detail.DetailActions
import detail.DetailSingletons
import detail.DetailStatus
import detail.DetailStatusHidden
import detail.DetailStatusIdle
import detail.DetailViewState
import detail.StatusDialogContent
import detail.StatusDialogRestart
import k.F_2
import k.z_2
import lambdas.ColorsContentLambda
import lambdas.DialogBodyLambda
import lambdas.RestartLambda
import m.T_2
import m.w_2
import app.animation.B0_2
import app.animation.D0_2
import app.animation.E0_2
import app.animation.s0
import app.animation.x0
import p0.E
import sections.Sections
import t0.U_2
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import theme.Shapes
import theme.Spacing
import theme.ThemeLocals
import toggles.ToggleCardLambda
import app.memo.x_2
import v0.f0_2
import v5.H_2
import app.view.j0_2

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
        transitionSpec: (m.l_2) -> w_2,
        contentAlignment: W.d_2,
        contentKey: (Any?) -> Any?,
        content: S.a_2,
        composer: p_2,
        changed: Int
): Unit {
  composer.U(-114689412);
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
  // Each parameter owns a 3-bit field in dirty. The field is set to 4 when the composer reports
  // that parameter changed and to 2 when it did not. 0x12492 puts 2 in all six fields and leaves
  // the low bit clear, so the body is skipped only when nothing changed and composer.z() allows
  // it.
  if ((dirty and 0x12493) == 74898 && composer.z()) {
    composer.M();
  } else {
    val layoutDirection = composer.l(j0_2.l) as Q0.k_2;
    // A different transition invalidates the scope, the visible list and the content map below, so
    // all three are rebuilt instead of being reused from their slots.
    val transitionChanged = (dirty and 0xe) == 4;
    var scopeSlot = composer.I();
    val empty: X_2 = K.l_2.a;
    if (transitionChanged || scopeSlot === empty) {
      scopeSlot = m.l_2(transition, contentAlignment);
      composer.c0(scopeSlot);
    }
    val rootScope = scopeSlot as m.l_2;
    var listSlot = composer.I();
    if (transitionChanged || listSlot === empty) {
      val initial = r_2();
      initial.addAll(Z4.m_2.k0(arrayOf<Any?>(transition.a.a())));
      listSlot = initial;
      composer.c0(listSlot);
    }
    val visible = listSlot as r_2;
    var mapSlot = composer.I();
    if (transitionChanged || mapSlot === empty) {
      val emptyLongs: LongArray = F_2.a;
      mapSlot = z_2();
      composer.c0(mapSlot);
    }
    val contentMap = mapSlot as z_2;
    val containsCurrent = visible.contains(transition.a.a());
    val transitionState: r0_2 = transition.a;
    // If the current state has dropped out of the list, the list restarts from that state alone.
    if (!containsCurrent) {
      visible.clear();
      visible.add(transitionState.a());
    }
    val current = transitionState.a();
    val targetHolder: k0_2 = transition.d;
    // Once the transition has settled, the list collapses to the single current state, so
    // departing children stop being composed.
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
    // A new target replaces the entry whose contentKey matches it, or it is appended. Example:
    // with list [A] and target B, the list becomes [B] if contentKey(B) equals contentKey(A), and
    // [A, B] otherwise.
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
    // The content lambdas are rebuilt for every visible state, in list order. The two composer.S
    // keys differ, so each branch keeps its own group.
    if (contentMap.b(targetHolder.value) && contentMap.b(transitionState.a())) {
      composer.S(915535767);
      composer.q(false);
    } else {
      composer.S(912931457);
      contentMap.a();
      val count = visible.size;
      for (position in 0 until count) {
        val stateForContent = visible.get(position);
        contentMap.i(stateForContent, S.b_2.b(885640742, m.d_2(transition, stateForContent, transitionSpec, rootScope, visible, content), composer));
      }
      composer.q(false);
    }
    val segment: s0 = transition.f();
    val scopeChanged = composer.g(rootScope);
    val specInputsChanged = composer.g(segment) or scopeChanged;
    var specSlot = composer.I();
    // The transform is recomputed only when the segment or the scope changes, not on every
    // recomposition.
    if (specInputsChanged || specSlot === empty) {
      specSlot = transitionSpec(rootScope);
      composer.c0(specSlot);
    }
    val contentTransform = specSlot as w_2;
    val scopeChangedAgain = composer.g(rootScope);
    var animateSlot = composer.I();
    if (scopeChangedAgain || animateSlot === empty) {
      animateSlot = K.d_2.N(false, X_2.f);
      composer.c0(animateSlot);
    }
    val animateSize = animateSlot as d0_2;
    val sizeTransformState: d0_2 = K.d_2.Q(contentTransform.d, composer);
    val scopeTransition: x0 = rootScope.a;
    // Size animation switches off once the scope transition has settled. It switches on only while
    // the transition runs and a size transform is present. In every other case the previous flag
    // is kept.
    if (scopeTransition.a.a() == scopeTransition.d.value) {
      animateSize.value = false;
    } else if (sizeTransformState.value != null) {
      animateSize.value = true;
    }
    val shouldAnimate = animateSize.value as Boolean;
    var sizeModifier: q_2 = n_2.a;
    if (shouldAnimate) {
      composer.S(249037309);
      val converter: D0_2 = E0_2.h;
      val sizeAnimation: n.r0_2 = B0_2.a(rootScope.a, converter, null, composer, 0, 2);
      val animationChanged = composer.g(sizeAnimation);
      var modifierSlot = composer.I();
      if (animationChanged || modifierSlot === empty) {
        val sizeTransform = sizeTransformState.value as T_2?;
        if (sizeTransform == null || sizeTransform.a) {
          sizeModifier = L2.a_2.i(sizeModifier);
        }
        modifierSlot = sizeModifier.f(m.k_2(rootScope, sizeAnimation, sizeTransformState));
        composer.c0(modifierSlot);
      }
      sizeModifier = modifierSlot as q_2;
      composer.q(false);
    } else {
      composer.S(249353726);
      composer.q(false);
    }
    val combinedModifier = modifier.f(sizeModifier);
    var policySlot = composer.I();
    // The measure policy is created once and keeps the first rootScope it was given.
    if (policySlot === empty) {
      policySlot = m.g_2(rootScope);
      composer.c0(policySlot);
    }
    val measurePolicy = policySlot as m.g_2;
    val compositeKeyHash = composer.P;
    val localMap: o0_2 = composer.n();
    val materialized = W.a_2.d(composer, combinedModifier);
    val factory = v0.j.b;
    composer.W();
    if (composer.O) {
      composer.m(factory);
    } else {
      composer.f0();
    }
    K.d_2.U(composer, measurePolicy, v0.j.f);
    K.d_2.U(composer, localMap, v0.j.e);
    val setCompositeKeyHash = v0.j.g;
    // The key hash is written on first insertion, or when the stored value differs.
    if (composer.O || composer.I() != compositeKeyHash) {
      androidx.fragment.app.v_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
    }
    K.d_2.U(composer, materialized, v0.j.d);
    composer.S(-1491001814);
    val visibleCount = visible.size;
    for (position in 0 until visibleCount) {
      val key = visible.get(position);
      // Each child sits in a group keyed by contentKey, so its state follows the key when entries
      // are replaced or reordered. The two q(false) calls close the inner group and then this
      // keyed one.
      composer.Q(1908315325, contentKey(key));
      val itemContent = contentMap.e(key) as ((p_2, Int) -> Unit)?;
      // A state with no map entry still opens and closes an empty group, so the group structure
      // stays the same.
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
  if ((changed and 6) == 0) {
    // Bit 8 of changed selects which composer comparison is applied to view.
    dirty = changed or (if (if ((changed and 8) == 0) composer.g(view) else composer.i(view)) 4 else 2);
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.g(actions)) 32 else 16);
  }
  if ((dirty and 0x13) == 18 && composer.z()) {
    composer.M();
  } else {
    composer.S(1557977975);
    val colors = composer.l(ThemeLocals.LocalAppColors) as AppColors;
    composer.q(false);
    val status: DetailStatus = view.status;
    // Idle and hidden states draw nothing. The restart scope is still registered before returning,
    // so a later status change recomposes this function.
    if (status == DetailStatusIdle || status == DetailStatusHidden) {
      val earlyScope: u0_2? = composer.t();
      if (earlyScope != null) {
        earlyScope.d = StatusDialogRestart(view, actions, changed, 0);
      }
      return;
    }
    val containerColor = colors.surface;
    val dialogContent = S.b_2.b(-1892417708, StatusDialogContent(status, actions, colors), composer);
    Q0_2.a(actions.onDismiss, null, null, 0.0f, null, containerColor, 0L, 0.0f, 0L, null, null, null,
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
        pinnedList: u.y_2,
        content: S.a_2,
        composer: p_2,
        changed: Int
): Unit {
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
    val keysChanged = composer.g(key) or composer.g(pinnedList);
    var itemSlot = composer.I();
    val empty: X_2 = K.l_2.a;
    // The pin item is recreated only when key or pinnedList changes. index is pushed into it on
    // every composition.
    if (keysChanged || itemSlot === empty) {
      itemSlot = x_2(key, pinnedList);
      composer.c0(itemSlot);
    }
    val pinnableItem = itemSlot as x_2;
    val indexState: h0_2 = pinnableItem.c;
    val pinnedHandleState: k0_2 = pinnableItem.e;
    val parentState: k0_2 = pinnableItem.f;
    indexState.i(index);
    val localPinnableContainer: K.z_2 = U_2.a;
    val parent = composer.l(localPinnableContainer) as x_2?;
    val snapshot = U.s_2.c();
    val readObserver = if (snapshot != null) snapshot.f() else null;
    val previous = U.s_2.d(snapshot);
    try {
      // When the parent container changes while the count in d is above zero, the old handle is
      // released before the new parent is acquired. The new parent is then stored as the handle.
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
      // The previous snapshot state is restored in finally, even if releasing or acquiring throws.
      U.s_2.f(snapshot, previous, readObserver);
    }
    val itemChanged = composer.g(pinnableItem);
    var effectSlot = composer.I();
    if (itemChanged || effectSlot === empty) {
      effectSlot = E(pinnableItem, 8);
      composer.c0(effectSlot);
    }
    K.d_2.d(pinnableItem, effectSlot as E, composer);
    // content sees this item as the local pin container. The shift moves content's field from
    // 0x1c00 down to 0x70.
    K.d_2.a(localPinnableContainer.a(pinnableItem), content, composer, ((dirty shr 6) and 0x70) or 8);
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
  // 0xc00 forces the modifier field to 3, so the modifier never blocks skipping.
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
    val text: PromptText? = when (availability) {
      Availability.Available -> null;
      Availability.ServicesOff -> PromptText(2131624303, 2131624302, 2131624301);
      Availability.PermissionMissing -> PromptText(2131624306, 2131624305, 2131624304);
      Availability.PermissionBlocked -> PromptText(2131624296, 2131624295, 2131624294);
      Availability.NoFixYet -> PromptText(2131624299, 2131624298, 2131624297);
    };
    // Available has no text, so nothing is drawn. The restart scope is still registered first.
    if (text == null) {
      val earlyScope: u0_2? = composer.t();
      if (earlyScope != null) {
        earlyScope.d = AvailabilityPromptRestart(availability, onPrimary, onNotNow, defaultModifier, changed, 0);
      }
      return;
    }
    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a;
    val borderWidth = Dimens.borderWidth;
    val borderColor = colors.border;
    val cardShape: x.d_2 = Shapes.card;
    // The border is applied before the background and the padding, so the padding sits inside the
    // bordered, filled card.
    val cardModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(c0.i_2.p(fillWidth, borderWidth, borderColor, cardShape),
            colors.surface, cardShape), Spacing.medium);
    val columnArrangement: s.b_2 = s.j.a;
    val spacing = Spacing.small;
    val columnPolicy: s.w_2 = s.u_2.a(s.g_2(spacing), W.b_2.s, composer, 0);
    val compositeKeyHash = composer.P;
    val localMap: o0_2 = composer.n();
    val materialized = W.a_2.d(composer, cardModifier);
    val factory = v0.j.b;
    composer.W();
    if (composer.O) {
      composer.m(factory);
    } else {
      composer.f0();
    }
    K.d_2.U(composer, columnPolicy, v0.j.f);
    K.d_2.U(composer, localMap, v0.j.e);
    val setCompositeKeyHash = v0.j.g;
    if (composer.O || composer.I() != compositeKeyHash) {
      androidx.fragment.app.v_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
    }
    K.d_2.U(composer, materialized, v0.j.d);
    val title = O1.v_2.H(text.title, composer);
    val titleStyle: Q_2 = AppTypography.title;
    U1_2.b(title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
    val message = O1.v_2.H(text.message, composer);
    val messageStyle: Q_2 = AppTypography.body;
    U1_2.b(message, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
    // onPrimary's field already sits at 0x70 and is passed through unshifted.
    Buttons.primaryButton(O1.v_2.H(text.action, composer), onPrimary, null, null, false, false, null, composer, dirtyAll and 0x70, 124);
    // onNotNow's field moves from 0x380 down to 0x70.
    Buttons.secondaryButton((dirtyAll shr 3) and 0x70, 60, composer, null, null, O1.v_2.H(2131624300, composer), onNotNow, false, false);
    composer.q(true);
    restartModifier = defaultModifier;
  }
  val scope: u0_2? = composer.t();
  if (scope != null) {
    scope.d = AvailabilityPromptRestart(availability, onPrimary, onNotNow, restartModifier, changed, 1);
  }
}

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
    // The dialog flag is remembered once per screen and starts as false.
    var dialogSlot = I_2.f(-1764989145, composer, false);
    val empty: X_2 = K.l_2.a;
    if (dialogSlot === empty) {
      dialogSlot = K.d_2.N(false, X_2.f);
      composer.c0(dialogSlot);
    }
    val showDialog = dialogSlot as d0_2;
    composer.q(false);
    val columnModifier = androidx.compose.foundation.layout.a_2.i(c.g_2.I(androidx.compose.foundation.a_2.b(modifier.f(androidx.compose.foundation.layout.c_2.c),
            colors.background, N_2.a), c.g_2.G(composer)), Spacing.screen);
    val columnArrangement: s.b_2 = s.j.a;
    val spacing = Spacing.medium;
    val columnPolicy: s.w_2 = s.u_2.a(s.g_2(spacing), W.b_2.s, composer, 0);
    val compositeKeyHash = composer.P;
    val localMap: o0_2 = composer.n();
    val materialized = W.a_2.d(composer, columnModifier);
    val factory = v0.j.b;
    composer.W();
    if (composer.O) {
      composer.m(factory);
    } else {
      composer.f0();
    }
    K.d_2.U(composer, columnPolicy, v0.j.f);
    K.d_2.U(composer, localMap, v0.j.e);
    val setCompositeKeyHash = v0.j.g;
    if (composer.O || composer.I() != compositeKeyHash) {
      androidx.fragment.app.v_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
    }
    K.d_2.U(composer, materialized, v0.j.d);
    // onBack's field moves from 0x380 down to 0x70. The lowest field is set to 6 for the constant
    // icon.
    IconButtons.iconButton(AppIcon.Back, onBack, null, O1.v_2.H(2131624528, composer), null, false, null, composer, ((dirtyAll shr 3) and 0x70) or 6, 116);
    Sections.header(O1.v_2.H(2131624519, composer), O1.v_2.H(2131624518, composer), null, Z4.o_2.y(), 0L, composer, 0, 20);
    Sections.cardGroup(listOf(S.b_2.b(-1831494322, ColorsContentLambda(colors, 21), composer), DetailSingletons.staticItem), null, composer, 6, 2);
    Sections.sectionTitle(O1.v_2.H(2131624523, composer), null, 0L, composer, 0, 6);
    Sections.cardGroup(listOf(S.b_2.b(1216897054, CardContentLambda(7, view, actions), composer)), null, composer, 6, 2);
    Sections.sectionTitle(O1.v_2.H(2131624522, composer), null, 0L, composer, 0, 6);
    composer.S(-890133878);
    val text = view.text;
    // The toggle card appears only when view.text is present. Without text, the note below is
    // shown instead.
    val items = buildList<S.a_2> {
      composer.S(-890133370);
      if (text != null) {
        add(S.b_2.b(1638545781, ToggleCardLambda(showDialog, 1), composer));
      }
      composer.q(false);
      add(S.b_2.b(1215750704, CardContentLambda(8, colors, actions), composer));
    };
    composer.q(false);
    Sections.cardGroup(items, null, composer, 0, 2);
    composer.S(-890103076);
    if (text == null) {
      val note = O1.v_2.H(2131624517, composer);
      val noteStyle: Q_2 = AppTypography.body;
      U1_2.b(note, null, colors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0,
              65530);
    }
    composer.q(false);
    composer.q(true);
    composer.S(-1764856320);
    if (showDialog.value as Boolean) {
      composer.S(-1764854401);
      var dismissSlot = composer.I();
      // The dismiss lambda is created once, because it captures only the remembered flag.
      if (dismissSlot === empty) {
        dismissSlot = StateLambda(showDialog, 25);
        composer.c0(dismissSlot);
      }
      val onDismiss = dismissSlot as () -> Unit;
      composer.q(false);
      val dialogContent = S.b_2.b(-1649939345, DialogBodyLambda(8, actions, showDialog), composer);
      Q0_2.a(onDismiss, null, null, 0.0f, null, colors.surface, 0L, 0.0f, 0L, null, null, null, dialogContent, composer, 6, 384, 4062);
    }
    composer.q(false);
    // The view and actions fields pass through unchanged, and bit 8 is always added for view.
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
  // A recycled bitmap throws instead of reporting a size.
  if (bitmap.isRecycled()) {
    val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig();
    throw IllegalStateException(message.toString());
  }
  var allocationByteCount: Int;
  try {
    allocationByteCount = bitmap.getAllocationByteCount();
  } catch (e: Exception) {
    val width = bitmap.getWidth();
    val pixelCount = bitmap.getHeight() * width;
    val config = bitmap.getConfig();
    val bytesPerPixel = if (config == Bitmap.Config.ALPHA_8) 1
            else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) 2
            else if (config == Bitmap.Config.RGBA_F16) 8 else 4;
    // Example: a 100 x 50 RGB_565 bitmap is estimated at 2 x 5000 = 10000 bytes. Configs not
    // listed here, including null, count as 4 bytes per pixel.
    allocationByteCount = bytesPerPixel * pixelCount;
  }
  return allocationByteCount;
}

public fun mimeTypeFor(type: f.d_2): String? {
  // f.b_2 has no MIME type, and any other subtype throws NoWhenBranchMatchedException.
  return when (type) {
    is f.c_2 -> "image/*";
    is f.b_2 -> null;
    else -> throw NoWhenBranchMatchedException();
  };
}

public suspend fun runSuspendAction(node: v0.m_2, rect: c0.h_2?): Unit {
  // The function does nothing when the node's a.s_3 flag is false.
  if (!(node as W.p_2).a.s_3) {
    return;
  }
  val coordinates: f0_2 = v0.f_2.u(node);
  val parent: v.a_2?;
  if (!(node as W.p_2).a.s_3) {
    parent = null;
  } else {
    // The lookup falls back to v.j(node) when no ancestor with key v.i_2.v is found. With no
    // parent, the request is dropped.
    val found = v0.f_2.j(node, v.i_2.v) as v.a_2?;
    parent = if (found == null) v.j(node) else found;
  }
  if (parent != null) {
    parent.p(coordinates, A1.q_2(11, rect, coordinates));
  }
}

public fun setLightStatusBars(window: Window, fitsSystemWindows: Boolean): Unit {
  val sdkInt = Build.VERSION.SDK_INT;
  // API 35 and API 30 each use their own helper. Older releases fall back to the decor view's
  // visibility flags.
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
      // digits is always 1, so the multiplier is 10.
      val digits = Math.max(1, 0);
      val multiplier = Math.pow(10.0, digits.toDouble()).toFloat();
      val scaled = value * multiplier;
      // Example: 1.25 scales to 12.5 and floors to 12, then the 0.5 remainder lifts it to 13,
      // giving "1.3". toInt truncates toward zero, so -1.26 scales to -12.6, stays at -12 and
      // gives "-1.2".
      val floored = scaled.toInt();
      val rounded = (if (scaled - floored >= 0.5f) floored + 1 else floored) / multiplier;
      result = if (digits > 0) rounded.toString() else rounded.toInt().toString();
    }
  }
  return result;
}

// Draws the painter into a 96x96 bitmap, tinted with blend mode 5 (SrcIn).
public fun drawToBitmap(painter: j0.I_2, density: Q0.b_2): Bitmap {
  val image: d0.g_2 = N_2.f(96, 96, 0);
  val side = 96f;
  val size = c0.m_2.f(side, side);
  val drawScope = f0.b_2();
  val layoutDirection = Q0.k_2.Ltr;
  val canvas: d0.c_2 = N_2.a(image);
  val drawParams: f0.a_2 = drawScope.a;
  // The draw scope's density, direction, canvas and size are saved here and restored after
  // drawing, so drawScope is left as it was found.
  val previousDensity: Q0.b_2 = drawParams.a;
  val previousLayoutDirection: Q0.k_2 = drawParams.b;
  val previousCanvas: d0.s_2 = drawParams.c;
  val previousSize = drawParams.d;
  drawParams.a = density;
  drawParams.b = layoutDirection;
  drawParams.c = canvas;
  drawParams.d = size;
  canvas.n();
  val tint = d0.v_2.c;
  val filter: ColorFilter;
  // From API 29 the blend-mode filter is used. Earlier releases build a PorterDuffColorFilter from
  // the same tint and mode.
  if (Build.VERSION.SDK_INT >= 29) {
    filter = d0.o_2.a.a(tint, 5);
  } else {
    val color = N_2.F(tint);
    val mode: PorterDuff.Mode = N_2.I(5);
    filter = PorterDuffColorFilter(color, mode);
  }
  painter.g(drawScope, size, 1.0f, d0.n_2(tint, 5, filter));
  canvas.l();
  drawParams.a = previousDensity;
  drawParams.b = previousLayoutDirection;
  drawParams.c = previousCanvas;
  drawParams.d = previousSize;
  return N_2.l(image);
}

// Sends without suspending; when the channel refuses, blocks until the send completes.
public fun x5.v_2.emitValue(value: Any?): Unit {
  val result = (this as x5.u_2).d.j(value);
  // Only an x5.m_2 result triggers the blocking send through H_2.B. Any other result returns at
  // once.
  if (result is x5.m_2) {
    H_2.B(d5.j.a, x5.p_2(this, value, null));
  }
}
