/*
 * Copies every identity field unchanged between the Room row and the domain RiderIdentity.
 */
@file:JvmName("RiderIdentityEntityKt")

package com.ixraren.app.data.db

import app.ride.RiderIdentity

fun RiderIdentityEntity.toDomain(): RiderIdentity =
    RiderIdentity(
        uid = uid,
        phone = phone,
        name = name,
        email = email,
        photoPath = photoPath,
        dateOfBirth = dateOfBirth,
    )

fun RiderIdentity.toEntity(): RiderIdentityEntity =
    RiderIdentityEntity(
        id = 0L,
        uid = uid,
        phone = phone,
        name = name,
        email = email,
        photoPath = photoPath,
        dateOfBirth = dateOfBirth,
    )
