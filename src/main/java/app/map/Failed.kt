/*
 * Download state carrying a failure message, which may be null.
 */
package app.map

data class Failed(val message: String?) : DownloadState
