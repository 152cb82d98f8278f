package app.geo

class ReverseGeocodeLookup(
    private val service: PlaceResolver,
    private val lat: Double,
    private val lon: Double,
    completion: d5.d_2?,
) : f5.i_2(2, completion), m5.e_2 {
    override fun create(value: Any?, completion: d5.d_2?): d5.d_2 =
        ReverseGeocodeLookup(service, lat, lon, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as d5.d_2?) as ReverseGeocodeLookup).invokeSuspend(Y4.q_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        Z4.o_2.Y(result)
        // A null response yields a null result instead of a PlaceName.
        val body = PhotonApi.fetchReverseResponse(lat, lon)
        return body?.let { response ->
            val first = PhotonApi.firstFeatureProperties(response)
            first?.let { props ->
                val street = props.optString("street")
                // Takes at most a local name and a wider area, each distinct from the street, then
                // drops case-insensitive duplicates: "Mitte" and "mitte" leave one entry.
                val shortParts = listOfNotNull(
                    PhotonApi.firstFieldOtherThan(props, street, "district", "locality", "suburb", "name"),
                    PhotonApi.firstFieldOtherThan(props, street, "city", "county", "state"),
                ).distinctBy { it.lowercase() }
                // A blank join becomes null, so no PlaceName is built.
                val short = shortParts.take(2).joinToString(", ").ifBlank { null }

                short?.let {
                    PlaceName(
                        display = short,
                        coarse = PhotonApi.pickLocality(response) ?: short,
                    )
                }
            }
        }
    }
}
