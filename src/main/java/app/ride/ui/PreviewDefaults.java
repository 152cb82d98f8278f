/*
 * A static composition local whose default value comes from a kind 0 ClientProvider, which yields
 * the empty Catalogue.
 */
package app.ride.ui;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class PreviewDefaults {
    public static final StaticProvidableCompositionLocal defaults;

    static {
        ClientProvider provider = new ClientProvider(0);
        defaults = new StaticProvidableCompositionLocal(provider);
    }
}
