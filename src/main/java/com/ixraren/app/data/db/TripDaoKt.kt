@file:JvmName("TripDaoKt")

package com.ixraren.app.data.db

/** Milliseconds in a day. */
internal const val MILLIS_PER_DAY = 86_400_000L

/** IST (UTC+5:30) offset in milliseconds. */
internal const val RIDE_ZONE_OFFSET_MILLIS = 19_800_000L

/** ORDER BY key that is true only for a ride with neither a start time nor a planned day,
 *  so undated rides sort last. */
internal const val UNDATED_LAST = "(startAtMillis IS NULL AND plannedOnEpochDay IS NULL)"

/** The shared sort key: the exact start instant when set, else the start of the planned
 *  epoch-day in IST. */
internal const val START_ORDER =
    "COALESCE(startAtMillis, plannedOnEpochDay * $MILLIS_PER_DAY - $RIDE_ZONE_OFFSET_MILLIS)"
