package app.ride

/** Who can see a ride. UNLISTED is the default. */
enum class RideVisibility {
    PUBLIC,

    /** The default. */
    UNLISTED,

    INVITE_ONLY;

    companion object {
        /**
         * The single place naming the default; keep it matching UNLISTED's doc.
         */
        @JvmStatic
        @get:JvmName("getDefault")
        val DEFAULT = UNLISTED
    }
}
