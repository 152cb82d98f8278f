package com.ixraren.app.data.db

import androidx.room.Embedded
import androidx.room.Relation

/** A trip row with its day and stop rows (loaded together by TripDao_Impl). */
data class TripWithDays(
    @Embedded val trip: TripEntity,
    @Relation(parentColumn = "id", entityColumn = "tripId")
    val days: List<TripDayEntity>,
    @Relation(parentColumn = "id", entityColumn = "tripId")
    val stops: List<TripStopEntity>,
)
