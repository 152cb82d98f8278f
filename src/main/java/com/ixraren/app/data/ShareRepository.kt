package com.ixraren.app.data

import app.ride.Rider
import app.ride.RiderIdentity
import app.ride.RideVisibility
import app.ride.SharedRide
import app.ride.SharedRideDraft
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * Persists shared rides in Firestore as `rides/{id}`.
 *
 * Subcollection `riders/{uid}` holds joiners.
 */
class ShareRepository(internal val firestore: FirebaseFirestore) {

    private companion object {
        const val RIDES = "rides"
        const val RIDERS = "riders"

        /**
         * Upper bound for the Discover query. The client-side filter after it can only shrink the
         * result.
         */
        const val DISCOVER_LIMIT = 50L

        /** Base of a shared-ride link. */
        const val LINK_BASE = "https://share-link.example/r/"
    }

    /**
     * Creates a new shared-ride document and returns its generated id.
     *
     * Also seeds the caller as the first entry in `riders/{ownerUid}` so the
     * riders list includes them without requiring a separate [addRider] call.
     */
    suspend fun createRide(draft: SharedRideDraft, owner: RiderIdentity): String {
        val collection = firestore.collection(RIDES)
        // document() with no argument creates a random id locally before any write. That lets the
        // same id seed the riders subcollection.
        val document = collection.document()
        val map = SharedRideMapper
            .toMap(draft, owner)
            .plus(
                mapOf(
                    "createdAt" to FieldValue.serverTimestamp(),
                    "updatedAt" to FieldValue.serverTimestamp(),
                ),
            )
        // The ride is written before the owner's rider doc. If the second write throws, the ride
        // already exists and the exception reaches the caller.
        document.set(map).await()
        val ownerPayload = mapOf(
            "name" to owner.name,
            "joinedAt" to FieldValue.serverTimestamp(),
        )
        document.collection(RIDERS).document(owner.uid).set(ownerPayload).await()
        return document.id
    }

    /** Merges the ride's fields (owner-side edit). Riders subcollection is untouched. */
    suspend fun updateRide(id: String, draft: SharedRideDraft, owner: RiderIdentity) {
        val map = SharedRideMapper
            .toMap(draft, owner)
            .plus(mapOf("updatedAt" to FieldValue.serverTimestamp()))
        // Merge keeps fields absent from the map, such as createdAt, which a plain set would
        // remove.
        firestore.collection(RIDES).document(id).set(map, SetOptions.merge()).await()
    }

    /** Removes `riders/{uid}` from the ride. */
    suspend fun removeRider(rideId: String, uid: String) {
        firestore.collection(RIDES).document(rideId).collection(RIDERS).document(uid).delete().await()
    }

    /**
     * Deletes the ride document. The caller's rider doc is removed first; a failure there
     * does not stop the ride deletion.
     */
    suspend fun deleteRide(rideId: String, uid: String) {
        // Any failure of the rider delete is discarded so that step (2) still runs. Firestore does
        // not delete subcollections with their parent, so other riders' docs remain under this id.
        runCatching { removeRider(rideId, uid) } // (1) drop the rider doc
        firestore.collection(RIDES).document(rideId).delete().await() // (2)
    }

    suspend fun getRide(rideId: String): SharedRide? {
        val document = firestore.collection(RIDES).document(rideId).get().await()
        // An existing document can still yield null when fromMap rejects it.
        return if (!document.exists()) {
            null
        } else {
            SharedRideMapper.fromMap(rideId, document.data)
        }
    }

    /**
     * Discoverable rides, PUBLIC only — the Discover tab's data source.
     * The visibility is checked again client-side.
     */
    suspend fun listPublicRides(limit: Long = DISCOVER_LIMIT): List<SharedRide> {
        // Documents that fail to parse are dropped. The result can hold fewer than limit rides
        // even when more exist.
        return firestore
            .collection(RIDES)
            .whereEqualTo("visibility", RideVisibility.PUBLIC.name)
            .limit(limit)
            .get()
            .await()
            .documents
            .mapNotNull { document -> SharedRideMapper.fromMap(document.id, document.data) }
            .filter { it.visibility == RideVisibility.PUBLIC }
    }

    /** Registers [identity] as a joiner. Idempotent — `set` overwrites the same uid doc. */
    suspend fun addRider(rideId: String, identity: RiderIdentity) {
        val riders = firestore.collection(RIDES).document(rideId).collection(RIDERS)
        val payload = mapOf(
            "name" to identity.name,
            "joinedAt" to FieldValue.serverTimestamp(),
        )
        riders.document(identity.uid).set(payload).await()
    }

    /** Current riders, in no particular order, parsed to [Rider] records. */
    suspend fun listRiders(rideId: String): List<Rider> {
        val snapshot = firestore
            .collection(RIDES)
            .document(rideId)
            .collection(RIDERS)
            .get()
            .await()
        // A missing name becomes empty, and a missing joinedAt reads as 0.
        return snapshot.documents.map { document ->
            Rider(
                uid = document.id,
                name = document.getString("name").orEmpty(),
                joinedAtMillis = document.getTimestamp("joinedAt")?.toDate()?.time ?: 0L,
            )
        }
    }
}
