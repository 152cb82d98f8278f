package app.geo

/** Where a search result comes from: the bundled destination list, the online geocoder or the
 *  rider's recent destinations. */
enum class ResultSource {
    RIDER_LIST,
    ONLINE,
    RECENT,
}
