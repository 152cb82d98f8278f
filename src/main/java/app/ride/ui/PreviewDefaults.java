package app.ride.ui;

import K.ProvidableLocal;

public abstract class PreviewDefaults {
    public static final ProvidableLocal defaults;

    static {
        // The default comes from ClientProvider kind 0, which returns Catalogue.getEmpty().
        ClientProvider provider = new ClientProvider(0);
        defaults = new ProvidableLocal(provider);
    }
}
