package app.geo

import G.U1_2
import G.l1_2
import G.n1_2
import components.SectionHeader
import sheets.Rc2BottomSheet
import theme.AppDimens
import theme.AppSpacing
import theme.AppTypography
import theme.RideColors

/**
 * Renders one of several fixed content blocks chosen by caseIndex. Any value outside 0..10 takes
 * the else branch. Cases 6 and 8 wrap cases 5 and 7 in a bottom sheet by building a second
 * instance with the same config.
 */
class RangeSheetContent(
    private val config: RideColors,
    private val caseIndex: Int,
) : m5.f_2 {
    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1
        val composer = p2 as K.p_2
        // p2 must be a K.p_2 and p3 a Number, or these casts throw.
        val changed = (p3 as Number).toInt()
        // Each branch skips its content when nothing changed and the composer allows skipping.
        when (caseIndex) {
                // Each branch casts scope to its own type, so caseIndex must match the scope the
                // caller passes; a mismatch throws ClassCastException.
                0 -> { scope as t.b_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    val modifier = W.n_2.a
                    // Column content: a divider between spacers of 4 and 12, then the section
                    // header.
                    val measurePolicy = s.u_2.a(s.j.c, W.b_2.s, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = W.a_2.d(composer, modifier)
                    val factory = v0.j.b
                    composer.W()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.f0()
                    }
                    // The measure policy, local map, key hash and modifier are applied in this
                    // order on both the create and the reuse path.
                    K.d_2.U(composer, measurePolicy, v0.j.f)
                    K.d_2.U(composer, localMap, v0.j.e)
                    val setKeyHash = v0.j.g
                    // Store the compound key hash on a new node or when it moved.
                    if (composer.O || composer.I() != keyHash) {
                        androidx.fragment.app.v_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    K.d_2.U(composer, materialized, v0.j.d)
                    s.c_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 4f))
                    n1_2.c(null, AppDimens.dividerThickness, config.divider, composer, 0)
                    s.c_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 12f))
                    SectionHeader(O1.v_2.H(2131624584, composer), null, 0L, composer, 0, 6)
                    composer.q(true)
                }
                }
                1 -> { scope as s.t0_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // Label branches come in pairs: 1, 3 and 9 use the accent color, while 2, 4
                    // and 10 use the secondary color.
                    U1_2.b(O1.v_2.H(2131624700, composer), null, config.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                2 -> { scope as s.t0_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    U1_2.b(O1.v_2.H(2131624698, composer), null, config.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                3 -> { scope as s.t0_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    U1_2.b(O1.v_2.H(2131624091, composer), null, config.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                4 -> { scope as s.t0_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    U1_2.b(O1.v_2.H(2131624089, composer), null, config.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                5 -> { scope as s.x_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // Unlike the other texts, these strings are literals rather than resources,
                    // and they pass 6 instead of 0 as the changed value.
                    U1_2.b("How your range is estimated", null, config.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.title, composer, 6, 0, 65530)
                    U1_2.b("Your estimated range is based on the fuel level and mileage you've provided. You can update it anytime from Your Bike.", null, config.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 6, 0, 65530)
                }
                }
                6 -> { scope as s.x_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // A fresh RangeSheetContent for case 5 is built on every pass with this
                    // instance's config, so the sheet shares these colors.
                    Rc2BottomSheet(null, null, false, null, null, S.b_2.b(-534384407, RangeSheetContent(config, 5), composer), composer, 196608, 31)
                }
                }
                7 -> { scope as s.x_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    U1_2.b(O1.v_2.H(2131624733, composer), null, config.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.title, composer, 0, 0, 65530)
                    U1_2.b(O1.v_2.H(2131624734, composer), null, config.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 0, 0, 65530)
                    U1_2.b(O1.v_2.H(2131624735, composer), null, config.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, 0, 0, 65530)
                }
                }
                8 -> { scope as s.x_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    // Same wrapper as case 6, holding case 7 content under its own numeric key.
                    Rc2BottomSheet(null, null, false, null, null, S.b_2.b(172023736, RangeSheetContent(config, 7), composer), composer, 196608, 31)
                }
                }
                9 -> { scope as s.t0_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    U1_2.b(O1.v_2.H(2131624622, composer), null, config.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                10 -> { scope as s.t0_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    U1_2.b(O1.v_2.H(2131624623, composer), null, config.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                }
                }
                else -> { scope as s.x_2
                if ((changed and 0x11) == 16 && composer.z()) {
                    composer.M()
                } else {
                    val verticalAlignment = W.b_2.q
                    val modifier = W.n_2.a
                    // Row: a fixed-size accent indicator, a small spacer, then the label, all
                    // aligned by verticalAlignment.
                    val measurePolicy = s.r0_2.b(s.j.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = W.a_2.d(composer, modifier)
                    val factory = v0.j.b
                    composer.W()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.f0()
                    }
                    K.d_2.U(composer, measurePolicy, v0.j.f)
                    K.d_2.U(composer, localMap, v0.j.e)
                    val setKeyHash = v0.j.g
                    // Store the compound key hash on a new node or when it moved.
                    if (composer.O || composer.I() != keyHash) {
                        androidx.fragment.app.v_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    K.d_2.U(composer, materialized, v0.j.d)
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.i(modifier, AppDimens.indicatorSize)
                    l1_2.a(indicatorModifier, config.accent, 2f, 0L, 0, composer, 384)
                    s.c_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, AppSpacing.small))
                    U1_2.b(O1.v_2.H(2131624513, composer), null, config.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.label, composer, 0, 0, 65530)
                    composer.q(true)
                }
                }
                }

        // Every branch, whether skipped or not, returns this same value.
        return Y4.q_2.a
    }
}
