/*
 * Collects context menu entries into a list and renders them in insertion order with one shared
 * ContextMenuColors. addItem wraps the title, enabled flag, the default W.n_2.a modifier and the
 * click handler in a ComponentContainer, then appends it to items as an S.a_2. Content later casts
 * each entry to m5.f_2 and invokes it with the colors and the composer.
 */
package app.contextmenu;

import K.p_2;
import K.u0_2;

import U.r_2;

public final class ContextMenuContent {
    public final r_2 items = new r_2();

    public static void addItem(ContextMenuContent scope, E0.b_2 title, boolean enabled, m5.a_2 onClick) {
        W.n_2 modifier = W.n_2.a;
        r_2 target = scope.items;
        target.add(new S.a_2(262103052, new ComponentContainer(title, enabled, modifier, null, onClick), true));
    }

    public final void Content(ContextMenuColors colors, p_2 composer, int changed) {
        int i;
        int i2 = changed;
        composer.U(1320309496);
        if ((changed & 6) == 0) {
            if (composer.g(colors)) {
                i = 4;
            } else {
                i = 2;
            }
            i2 |= i;
        }
        if ((changed & 48) == 0) {
            i2 |= composer.g(this) ? 32 : 16;
        }
        // This holds only when bit 1 is clear and the colors and this slots read 2 and 16. Only
        // then may composer.z() route to M() instead of drawing the items.
        if ((i2 & 19) == 18 && composer.z()) {
            composer.M();
        } else {
            r_2 items = this.items;
            int size = items.size();
            for (int i3 = 0; i3 < size; i3++) {
                ((m5.f_2) items.get(i3)).a(colors, composer, (i2 & 14) | 0);
            }
        }
        u0_2 restart = composer.t();
        if (restart != null) {
            B1.s_2 lambda = new B1.s_2(this, changed, 8, colors);
            restart.d = lambda;
        }
    }
}
