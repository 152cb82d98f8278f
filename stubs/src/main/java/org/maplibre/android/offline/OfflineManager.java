/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.offline;

import android.content.Context;
import android.util.Base64;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.maplibre.android.geometry.LatLngBounds;

/**
 * Keeps the offline regions in a small text file, filesDir/mbgl-offline.db (the real SDK keeps its
 * SQLite database under the same name). Callbacks run on the calling thread.
 */
public class OfflineManager {
    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);
        void onError(String error);
    }
    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);
        void onError(String error);
    }
    public interface FileSourceCallback {
        void onSuccess();
        void onError(String message);
    }

    private static OfflineManager instance;
    private final File dbFile;
    private final List<OfflineRegion> regions = new ArrayList<>();
    private long nextId = 1;
    private long tileCountLimit = 6000;

    private OfflineManager(Context context) {
        dbFile = new File(context.getFilesDir(), "mbgl-offline.db");
        load();
    }

    /**
     * Replaces the instance and reloads from the file whenever the files directory differs,
     * whereas MapLibre keeps the first instance it creates for the whole process.
     */
    public static synchronized OfflineManager getInstance(Context context) {
        File f = new File(context.getFilesDir(), "mbgl-offline.db");
        if (instance == null || !instance.dbFile.equals(f)) instance = new OfflineManager(context);
        return instance;
    }

    /**
     * The limit is stored but never checked, whereas MapLibre reports an exceeded limit to the
     * region's observer and stops the download.
     */
    public void setOfflineMapboxTileCountLimit(long limit) { tileCountLimit = limit; }

    public synchronized void listOfflineRegions(ListOfflineRegionsCallback callback) {
        if (!dbFile.exists()) { regions.clear(); }
        callback.onList(regions.toArray(new OfflineRegion[0]));
    }

    public synchronized void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata, CreateOfflineRegionCallback callback) {
        OfflineRegion region = new OfflineRegion(this, nextId++, definition, metadata, 0);
        regions.add(region);
        save();
        callback.onCreate(region);
    }

    public void resetDatabase(FileSourceCallback callback) {
        synchronized (this) { regions.clear(); dbFile.delete(); }
        callback.onSuccess();
    }

    synchronized void remove(OfflineRegion region) { regions.remove(region); save(); }

    synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (OfflineRegion r : regions) {
            OfflineRegionDefinition d = r.getDefinition();
            LatLngBounds b = d.getBounds();
            sb.append(r.getID()).append('\t').append(Base64.encodeToString(r.getMetadata(), Base64.NO_WRAP)).append('\t')
              .append(d.getStyleURL()).append('\t').append(b.getLatNorth()).append('\t').append(b.getLonEast()).append('\t')
              .append(b.getLatSouth()).append('\t').append(b.getLonWest()).append('\t').append(d.getMinZoom()).append('\t')
              .append(d.getMaxZoom()).append('\t').append(d.getPixelRatio()).append('\t').append(r.completedCount).append('\n');
        }
        try {
            dbFile.getParentFile().mkdirs();
            Files.write(dbFile.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private void load() {
        regions.clear();
        if (!dbFile.exists()) return;
        try {
            for (String line : Files.readAllLines(dbFile.toPath(), StandardCharsets.UTF_8)) {
                String[] p = line.split("\t");
                if (p.length < 11) continue;
                long id = Long.parseLong(p[0]);
                OfflineTilePyramidRegionDefinition def = new OfflineTilePyramidRegionDefinition(p[2],
                        LatLngBounds.from(Double.parseDouble(p[3]), Double.parseDouble(p[4]), Double.parseDouble(p[5]), Double.parseDouble(p[6])),
                        Double.parseDouble(p[7]), Double.parseDouble(p[8]), Float.parseFloat(p[9]));
                regions.add(new OfflineRegion(this, id, def, Base64.decode(p[1], Base64.NO_WRAP), Long.parseLong(p[10])));
                nextId = Math.max(nextId, id + 1);
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
