package com.ixraren.app.data

import app.map2.ConfirmStatus
import app.map2.ConfirmationStatus
import app.map2.PoiConfirmation
import app.map2.PoiTrust

/** A confirmation older than this many days no longer counts as fresh. */
const val POI_CONFIRMATION_STALE_DAYS = 90

private const val MILLIS_PER_DAY = 86_400_000L

/**
 * Sums up a place's confirmations at [nowMillis]: the newest one decides between CONFIRMED and
 * REPORTED_CLOSED; with no CONFIRMED row the place is UNCONFIRMED. The age is that of the newest
 * CONFIRMED row, and the trust is stale when that age passes [POI_CONFIRMATION_STALE_DAYS].
 */
fun List<PoiConfirmation>.toTrust(nowMillis: Long): PoiTrust {
    val newest = maxByOrNull { it.createdAt }
    val confirmations = filter { it.kind == ConfirmStatus.CONFIRMED }
    val lastConfirmed = confirmations.maxOfOrNull { it.createdAt }
    val ageDays = lastConfirmed?.let { ((nowMillis - it).coerceAtLeast(0L) / MILLIS_PER_DAY).toInt() }
    val state = when {
        newest?.kind == ConfirmStatus.CLOSED -> ConfirmationStatus.REPORTED_CLOSED
        confirmations.isNotEmpty() -> ConfirmationStatus.CONFIRMED
        else -> ConfirmationStatus.UNCONFIRMED
    }
    return PoiTrust(
        state = state,
        confirmCount = confirmations.size,
        lastConfirmedAgeDays = ageDays,
        stale = ageDays != null && ageDays > POI_CONFIRMATION_STALE_DAYS,
    )
}
