/*
 * Pairs an atomic reference, initially null, with an object from E5.e_2.a().
 */
package app.ui.gestures;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredSlot {
    public final AtomicReference value = new AtomicReference(null);
    public final E5.d_2 ready = E5.e_2.a();
}
