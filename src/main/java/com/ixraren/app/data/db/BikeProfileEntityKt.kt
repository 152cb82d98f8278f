/*
 * Maps bike profiles between the Room entity and the domain BikeProfile, copying nine fields by
 * name each way, unconverted.
 */
@file:JvmName("BikeProfileEntityKt")

package com.ixraren.app.data.db

import app.ride.BikeProfile

fun BikeProfileEntity.toDomain(): BikeProfile = BikeProfile(
    id = id,
    model = model,
    tankLitres = tankLitres,
    mileageKmPerL = mileageKmPerL,
    fuelFraction = fuelFraction,
    reserveFraction = reserveFraction,
    fuelSetEpochDay = fuelSetEpochDay,
    brand = brand,
    photoPath = photoPath
)

fun BikeProfile.toEntity(): BikeProfileEntity = BikeProfileEntity(
    id = id,
    model = model,
    tankLitres = tankLitres,
    mileageKmPerL = mileageKmPerL,
    fuelFraction = fuelFraction,
    reserveFraction = reserveFraction,
    fuelSetEpochDay = fuelSetEpochDay,
    brand = brand,
    photoPath = photoPath
)
