package app.model

/** One entry of the rider's saved places list: its stable list key and the label shown for it. */
data class SavedPlace(val id: String, val label: String)
