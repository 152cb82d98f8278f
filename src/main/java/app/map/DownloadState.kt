package app.map

/** Where the map and routing pack setup stands, read from the unique "map-setup" work. */
interface DownloadState

/** No setup work has run (or it was cancelled). */
data object Idle : DownloadState

/** Setup work is waiting for its constraints (network) or its turn. */
data object Queued : DownloadState

/** Setup finished: the routing pack and the offline map regions are installed. */
data object Done : DownloadState
