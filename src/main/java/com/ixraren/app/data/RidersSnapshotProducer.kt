/*
 * Producer body that streams a ride's riders subcollection from Firestore to RidersListener, then
 * suspends until the channel closes and removes the listener at that point.
 */
package com.ixraren.app.data

import app.ride.Rider
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class RidersSnapshotProducer(private val repository: ShareRepository, private val rideId: String) : suspend (ProducerScope<List<Rider>>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<List<Rider>>) {
        val listenerRegistration: ListenerRegistration = repository.firestore.collection("rides").document(rideId).collection("riders").addSnapshotListener(RidersListener(scope))
        scope.awaitClose { listenerRegistration.remove() }
    }
}
