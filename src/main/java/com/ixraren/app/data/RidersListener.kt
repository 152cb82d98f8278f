package com.ixraren.app.data

import app.ride.Rider
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope

/** Converts a riders subcollection snapshot into a sorted [Rider] list for the UI. */
class RidersListener(private val sink: ProducerScope<List<Rider>>) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // Closing with the error ends the flow for the collector with that exception. No later
        // snapshot is sent.
        if (error != null) {
            sink.close(error)
            return
        }
        // A null snapshot without an error emits an empty list.
        val mapped = (snapshot?.documents ?: emptyList()).map { document ->
            // The doc id is the rider's uid (rides/{id}/riders/{uid}).
            val riderId = document.id
            val name = document.getString("name").orEmpty()
            // joinedAt is a Timestamp written via FieldValue.serverTimestamp(); convert to epoch ms.
            val timestamp = document.getTimestamp("joinedAt")
            val joinedAtMillis = timestamp?.toDate()?.time ?: 0L
            Rider(uid = riderId, name = name, joinedAtMillis = joinedAtMillis)
        }.sortedWith(ScoreComparator())

        // trySend never suspends. If the channel cannot take the list, it is dropped without an
        // error.
        sink.trySend(mapped)
    }
}
