package media

/** What an image slot draws: a plain placeholder, or a picture loaded from a URL or a file. */
sealed interface CardImage

/** No usable picture: the slot draws a plain placeholder. */
data object PlaceholderImage : CardImage

/** A picture coil loads; [model] is a URL or a file path. */
data class LoadedImage(val model: String) : CardImage
