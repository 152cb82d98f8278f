package com.ixraren.app.data.media

/** The photo slots the app keeps: the rider's portrait and the bike's picture. */
enum class MediaType(val prefix: String) {
    RIDER("rider"),
    BIKE("bike"),
}
