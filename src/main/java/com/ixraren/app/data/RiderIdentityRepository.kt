/*
 * Manages the rider identity stored under id 0, along with its cached photo and per-account
 * snapshots. Current values are read by taking the first emission of the observe flow, and saves
 * and restores merge incoming values into that row. archiveAndClear copies the row into the
 * snapshot store before deleting it, so a later restoreIdentity for the same account can rebuild
 * it when the table is empty.
 */
package com.ixraren.app.data

import app.ride.RiderIdentity
import com.ixraren.app.data.db.RiderIdentityDao
import com.ixraren.app.data.db.RiderIdentityEntity
import com.ixraren.app.data.db.toDomain
import com.ixraren.app.data.db.toEntity
import com.ixraren.app.data.media.MediaCache
import com.ixraren.app.data.media.MediaType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class RiderIdentityRepository(private val dao: RiderIdentityDao, private val photoStore: MediaCache, private val snapshots: ProfileSnapshotStore) {
    suspend fun clear() {
        photoStore.deleteSlot(MediaType.RIDER)
        dao.clear()
    }

    fun clearSnapshots() {
        snapshots.clear()
    }

    fun observeRiderIdentity(): Flow<RiderIdentity?> {
        val entities = dao.observeById(0L)
        return object : Flow<RiderIdentity?> {
            override suspend fun collect(collector: FlowCollector<RiderIdentity?>) {
                entities.collect(RiderIdentityMappingCollector(collector))
            }
        }
    }

    suspend fun saveRiderIdentity(identity: RiderIdentity) {
        val existing: RiderIdentityEntity? = dao.observeById(0L).first()
        // A blank phone keeps the stored phone, or an empty string if there is none. A null email
        // keeps the stored email. Photo path and date of birth always come from the stored row, so
        // this method never changes them.
        val riderIdentityEntity = identity.copy(phone = if (identity.phone.isBlank()) existing?.phone ?: "" else identity.phone, name = identity.name.trim(), email = identity.email ?: existing?.email, photoPath = existing?.photoPath, dateOfBirth = existing?.dateOfBirth).toEntity()
        dao.upsert(riderIdentityEntity)
    }

    suspend fun updateDateOfBirth(dateOfBirth: String?) {
        val riderIdentityEntity = if (dateOfBirth != null) dateOfBirth.trim() else null
        // Whitespace-only or empty input becomes null, and other input is stored trimmed.
        dao.updateDateOfBirth(0L, if (riderIdentityEntity != null && riderIdentityEntity.length > 0) riderIdentityEntity else null)
    }

    suspend fun updateEmail(email: String?) {
        val riderIdentityEntity = if (email != null) email.trim() else null
        // Unlike date of birth, a whitespace-only email is stored as an empty string, not null.
        dao.updateEmail(0L, riderIdentityEntity)
    }

    suspend fun updatePhone(phone: String) {
        dao.updatePhone(0L, phone.trim())
    }

    suspend fun updatePhotoPath(path: String?) {
        dao.updatePhotoPath(0L, path)
    }

    suspend fun archiveAndClear() {
        val existing: RiderIdentityEntity? = dao.observeById(0L).first()
        if (existing != null) {
            snapshots.saveIdentity(existing.toDomain())
        }
        dao.clear()
    }

    suspend fun restoreIdentity(accountId: String, phone: String?, email: String?) {
        val existing: RiderIdentityEntity? = dao.observeById(0L).first()
        if (existing != null) {
            // An existing row is updated in place: uid takes the account id, and phone or email
            // replace the stored values only when they are non-blank after trimming.
            dao.upsert(existing.copy(uid = accountId, phone = phone?.trim()?.takeUnless { it.isBlank() } ?: existing.phone, email = email?.trim()?.takeUnless { it.isBlank() } ?: existing.email))
            return
        }
        // Nothing stored: fall back to the snapshot kept for this account
        val snapshot = snapshots.loadIdentity(accountId) ?: return
        // Non-blank new contacts take priority over the snapshot's. The snapshot store is then
        // cleared, so the same snapshot cannot be restored twice.
        dao.upsert(snapshot.copy(phone = phone?.trim()?.takeUnless { it.isBlank() } ?: snapshot.phone, email = email?.trim()?.takeUnless { it.isBlank() } ?: snapshot.email).toEntity())
        snapshots.clear()
    }
}
