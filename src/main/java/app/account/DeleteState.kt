package app.account

/** Where the privacy screen's delete flow stands. */
sealed interface DeleteState {
    object Idle : DeleteState

    /** Asking the rider to confirm. */
    object Confirm : DeleteState

    /** Deleting. */
    object Working : DeleteState

    object Done : DeleteState

    /** Nothing could be removed from this phone; the rider may try again. */
    class Failed : DeleteState

    /** This phone is cleared, but some server data could not be reached. */
    class Partial : DeleteState
}
