package app.model

/** Where the offline routing graph stands: never asked for, loading, ready, absent from the
 *  device (no routing pack installed yet), or failed to load. */
enum class LoadState {
    NOT_LOADED,
    LOADING,
    READY,
    MISSING_GRAPH,
    FAILED,
    ERROR,
}
