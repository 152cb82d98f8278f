/*
 * Pairs a file path with a version number to form a FileKey.
 */
package app.ride.ui

data class LocalFile(val path: String, val version: Long) : FileKey
