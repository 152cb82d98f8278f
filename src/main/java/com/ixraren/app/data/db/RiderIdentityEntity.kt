/*
 * Room row for the rider_identity table, keyed by an id the caller supplies.
 */
package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rider_identity")
data class RiderIdentityEntity(
    @PrimaryKey val id: Long,
    val uid: String,
    val phone: String,
    val name: String,
    val email: String? = null,
    val photoPath: String? = null,
    val dateOfBirth: String? = null,
)
