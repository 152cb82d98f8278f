package app.map2

/** What the riders' confirmations say about a place, as shown by its map badge. */
enum class ConfirmationStatus {
    /** No rider has confirmed the place yet. */
    UNCONFIRMED,
    CONFIRMED,
    /** The newest confirmation reports the place closed. */
    REPORTED_CLOSED,
}
