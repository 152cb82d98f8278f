package app.account

import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.TrustedContactRepository

/**
 * The stores the data export reads from: who the rider is, their bike, their contacts, and their rides.
 */
class ExportRepositories(
    val identities: RiderIdentityRepository,
    val bikes: BikeProfileRepository,
    val contacts: TrustedContactRepository,
    val trips: TripRepository,
    val completedRides: CompletedRideRepository,
)
