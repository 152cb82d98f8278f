/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapLibreMap map;
    private boolean destroyed;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new MapLibreMap(this);
    }

    /**
     * Hands the map over on the main thread once the view is laid out, as the real view does once its
     * renderer has a surface, so the projection already sees the view's size.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        final Runnable ready = () -> { if (!destroyed) callback.onMapReady(map); };
        if (isLaidOut()) {
            new Handler(Looper.getMainLooper()).post(ready);
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                removeOnLayoutChangeListener(this);
                new Handler(Looper.getMainLooper()).post(ready);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onDestroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }
}
