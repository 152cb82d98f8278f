/*
 * Reverse-geocodes a single coordinate into a PlaceName as a two-argument suspend lambda. Each
 * create call builds a fresh instance that carries the coordinate. Calling invoke creates an
 * instance and runs it at once. The body has no suspension point, so it finishes in one pass and
 * yields null when any step finds nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.geo

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ReverseGeocodeLookup(
    private val service: PlaceResolver,
    private val lat: Double,
    private val lon: Double,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ReverseGeocodeLookup(service, lat, lon, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ReverseGeocodeLookup).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure the coroutine was resumed with before doing the lookup.
        result.getOrThrow()
        val body = PhotonApi.fetchReverseResponse(lat, lon)
        return body?.let { response ->
            val first = PhotonApi.firstFeatureProperties(response)
            first?.let { props ->
                val street = props.optString("street")
                // If the two lookups return "Soho" and "soho", the lowercase comparison keeps only
                // "Soho".
                val shortParts = listOfNotNull(
                    PhotonApi.firstFieldOtherThan(props, street, "district", "locality", "suburb", "name"),
                    PhotonApi.firstFieldOtherThan(props, street, "city", "county", "state"),
                ).distinctBy { it.lowercase() }
                // With "Soho" and "London" this gives "Soho, London"; an empty list joins to ""
                // and becomes null, so no PlaceName is built.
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
