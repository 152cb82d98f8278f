package app.ride.ui

/** Key of a cached file: equal keys name the same file content. */
interface FileKey
