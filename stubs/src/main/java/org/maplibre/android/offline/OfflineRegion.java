/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.offline;

/**
 * A stored region. The stand-in fetches no tiles: activating a download marks the tile pyramid as
 * complete at once (the status callbacks run on the calling thread).
 */
public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);
        void onError(OfflineRegionError error);
        void mapboxTileCountLimitExceeded(long limit);
    }
    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);
        void onError(String error);
    }
    public interface OfflineRegionDeleteCallback {
        void onDelete();
        void onError(String error);
    }
    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);
        void onError(String error);
    }

    private final OfflineManager manager;
    private final long id;
    private final OfflineRegionDefinition definition;
    private byte[] metadata;
    private int state = STATE_INACTIVE;
    long completedCount;
    private OfflineRegionObserver observer;
    private boolean deleted;

    OfflineRegion(OfflineManager manager, long id, OfflineRegionDefinition definition, byte[] metadata, long completedCount) {
        this.manager = manager; this.id = id; this.definition = definition; this.metadata = metadata; this.completedCount = completedCount;
    }

    public long getID() { return id; }
    public OfflineRegionDefinition getDefinition() { return definition; }
    public byte[] getMetadata() { return metadata; }
    public boolean isDeliveringInactiveMessages() { return true; }

    long requiredCount() {
        return definition instanceof OfflineTilePyramidRegionDefinition ? ((OfflineTilePyramidRegionDefinition) definition).tileCount() : 0;
    }

    /**
     * Byte sizes are fixed at 0, the precise flag is always true, and the resource count equals
     * the tile count. The real status also counts the style, sprite and glyph resources and
     * reports downloaded sizes.
     */
    private OfflineRegionStatus status() {
        return new OfflineRegionStatus(state, completedCount, 0L, completedCount, 0L, requiredCount(), true);
    }

    public void setObserver(OfflineRegionObserver observer) { this.observer = observer; }

    public void setDownloadState(int state) {
        if (deleted) return;
        this.state = state;
        if (state == STATE_ACTIVE) {
            completedCount = requiredCount();
            manager.save();
            if (observer != null) observer.onStatusChanged(status());
        }
    }

    public void getStatus(OfflineRegionStatusCallback callback) {
        if (deleted) callback.onError("region deleted"); else callback.onStatus(status());
    }

    public void delete(OfflineRegionDeleteCallback callback) {
        if (deleted) { callback.onError("region already deleted"); return; }
        deleted = true;
        manager.remove(this);
        callback.onDelete();
    }

    public void updateMetadata(byte[] bytes, OfflineRegionUpdateMetadataCallback callback) {
        metadata = bytes;
        manager.save();
        callback.onUpdate(bytes);
    }
}
