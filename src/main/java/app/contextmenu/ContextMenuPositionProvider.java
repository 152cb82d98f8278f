/*
 * Places a popup next to its anchor. offset packs x in the high 32 bits and y in the low 32 bits,
 * and each is added to anchorBounds.a or .b before p_2.B computes that axis. Only the x axis
 * depends on whether layoutDirection is Ltr.
 */
package app.contextmenu;

import O1.v_2;

import U0.z_2;

import app.schedule.p_2;

public final class ContextMenuPositionProvider implements z_2 {
    public final long offset;

    public ContextMenuPositionProvider(long offset) {
        this.offset = offset;
    }

    @Override
    public final long a(Q0.i_2 anchorBounds, long anchorSize, Q0.k_2 layoutDirection, long popupSize) {
        long menuOffset = this.offset;
        return v_2.b(p_2.B(((int) (menuOffset >> 32)) + anchorBounds.a, (int) (popupSize >> 32), (int) (anchorSize >> 32), layoutDirection == Q0.k_2.Ltr), p_2.B(((int) (menuOffset & 4294967295L)) + anchorBounds.b, (int) (popupSize & 4294967295L), (int) (4294967295L & anchorSize), true));
    }
}
