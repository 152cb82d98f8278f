package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ride.TrustedContact

/** A stored SOS contact (table `trusted_contact`). [addedAt] is epoch millis. */
@Entity(tableName = "trusted_contact")
data class TrustedContactEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val name: String,
    val phoneNumber: String,
    val addedAt: Long,
)

fun TrustedContactEntity.toDomain(): TrustedContact =
    TrustedContact(id = id, name = name, phoneNumber = phoneNumber)
