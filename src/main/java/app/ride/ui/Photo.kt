package app.ride.ui

/**
 * Where a photo (rider, bike, destination) comes from: none, a drawable resource, or a file on the
 * phone (with its modification time, so an edited file is a new photo).
 */
sealed interface Photo

/** No photo: a placeholder is drawn. */
data object NoPhoto : Photo

/** A photo shipped as a drawable resource. */
data class ResourcePhoto(val resId: Int) : Photo

/** A photo stored in a file. */
data class FilePhoto(val path: String, val lastModified: Long) : Photo

/** The same types under the names the screens use. */
typealias PhotoSource = Photo
typealias DrawablePhoto = ResourcePhoto
typealias CustomPhoto = FilePhoto
