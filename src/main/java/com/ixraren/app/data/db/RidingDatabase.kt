/*
 * Defines the Room database for the riding app. The entity list and version 22 in the annotation
 * fix the schema Room expects, and Room generates an implementation for each abstract DAO
 * accessor. The companion holds hand-written migrations for every step from 1 to 22. When an
 * installed database is at an older version, Room runs the matching migrations one after another
 * up to 22, so each step's SQL must leave tables, columns, nullability and indexes matching the
 * entity classes. ALL_MIGRATIONS gathers the steps into one ordered array, and with exportSchema
 * false no schema file is written.
 */
package com.ixraren.app.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising the version needs a migration from the previous number in ALL_MIGRATIONS; without one,
 * Room cannot open an older installed database unless a fallback is configured.
 */
@Database(
    entities =
        [
            BikeProfileEntity::class,
            RiderPlaceEntity::class,
            RecentDestinationEntity::class,
            PoiConfirmationEntity::class,
            PoiFlagEntity::class,
            TrustedContactEntity::class,
            TripEntity::class,
            TripDayEntity::class,
            TripStopEntity::class,
            ActiveRideEntity::class,
            RiderIdentityEntity::class,
            CompletedRideEntity::class,
            RidingPreferencesEntity::class,
            NotificationSeenEntity::class,
        ],
    version = 22,
    exportSchema = false,
)
abstract class RidingDatabase : RoomDatabase() {
    abstract fun bikeProfileDao(): BikeProfileDao

    abstract fun riderPlaceDao(): RiderPlaceDao

    abstract fun recentDestinationDao(): RecentDestinationDao

    abstract fun poiConfirmationDao(): PoiConfirmationDao

    abstract fun poiFlagDao(): PoiFlagDao

    abstract fun trustedContactDao(): TrustedContactDao

    /**
     * Serves the trip, trip_day and trip_stop entities; the two child tables have no accessor of
     * their own.
     */
    abstract fun tripDao(): TripDao

    abstract fun activeRideDao(): ActiveRideDao

    abstract fun riderIdentityDao(): RiderIdentityDao

    abstract fun completedRideDao(): CompletedRideDao

    abstract fun ridingPreferencesDao(): RidingPreferencesDao

    /** Seen-stamp for the notification list. */
    abstract fun notificationSeenDao(): NotificationSeenDao

    companion object {
        /**
         * Each step only adds schema, and CREATE TABLE IF NOT EXISTS leaves a table that is
         * already present untouched instead of failing.
         */
        val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS recent_destination " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "name TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, " +
                            "savedAt INTEGER NOT NULL)",
                    )
                }
            }

        val MIGRATION_2_3 =
            object : Migration(2, 3) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS trusted_contact " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "name TEXT NOT NULL, phoneNumber TEXT NOT NULL, " +
                            "addedAt INTEGER NOT NULL)",
                    )
                }
            }

        val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS poi_confirmation " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "poiKey TEXT NOT NULL, kind TEXT NOT NULL, " +
                            "createdAt INTEGER NOT NULL)",
                    )
                    // The index name follows Room's index_table_column pattern, so Room's
                    // post-migration schema check can match it by name.
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_poi_confirmation_poiKey ON poi_confirmation(poiKey)")
                }
            }

        val MIGRATION_4_5 =
            object : Migration(4, 5) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS poi_flag " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "poiKey TEXT NOT NULL, flagId TEXT NOT NULL, " +
                            "createdAt INTEGER NOT NULL)",
                    )
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_poi_flag_poiKey ON poi_flag(poiKey)")
                }
            }

        val MIGRATION_5_6 =
            object : Migration(5, 6) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS rider_place " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "category TEXT NOT NULL, name TEXT NOT NULL, " +
                            "area TEXT NOT NULL, lat REAL NOT NULL, " +
                            "lon REAL NOT NULL, createdAt INTEGER NOT NULL)",
                    )
                }
            }

        val MIGRATION_6_7 =
            object : Migration(6, 7) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // trip is created before trip_day because the day table's foreign key
                    // references trip(id).
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS trip " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "title TEXT NOT NULL, plannedOnEpochDay INTEGER, " +
                            "state TEXT NOT NULL, bikeModel TEXT NOT NULL, " +
                            "createdAt INTEGER NOT NULL)",
                    )
                    // ON DELETE CASCADE on tripId ties day rows to their trip, so deleting a trip
                    // row, as TripDao.delete does, removes its days.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS trip_day " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "tripId INTEGER NOT NULL, dayOrder INTEGER NOT NULL, " +
                            "startName TEXT NOT NULL, startLat REAL NOT NULL, " +
                            "startLon REAL NOT NULL, endName TEXT NOT NULL, " +
                            "endLat REAL NOT NULL, endLon REAL NOT NULL, " +
                            "distanceKm REAL NOT NULL, ridingMinutes INTEGER NOT NULL, " +
                            "restDay INTEGER NOT NULL, " +
                            "FOREIGN KEY(tripId) REFERENCES trip(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
                    )
                    // Lets lookups of a trip's days, and cascading deletes, find rows by tripId
                    // without scanning the whole table.
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_trip_day_tripId ON trip_day(tripId)")
                }
            }

        val MIGRATION_7_8 =
            object : Migration(7, 8) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // The column is nullable, so existing bike_profile rows read fuelSetEpochDay
                    // as NULL. No migration here creates bike_profile, so a version-1 database
                    // must already have it.
                    db.execSQL("ALTER TABLE bike_profile ADD COLUMN fuelSetEpochDay INTEGER")
                }
            }

        val MIGRATION_8_9 =
            object : Migration(8, 9) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // trip_stop is tied to trip by the same cascading foreign key as trip_day;
                    // category may be NULL.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS trip_stop " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "tripId INTEGER NOT NULL, stopOrder INTEGER NOT NULL, " +
                            "name TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, " +
                            "category TEXT, " +
                            "FOREIGN KEY(tripId) REFERENCES trip(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
                    )
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_trip_stop_tripId ON trip_stop(tripId)")
                }
            }

        val MIGRATION_9_10 =
            object : Migration(9, 10) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // The key has no AUTOINCREMENT, so a row keeps whatever id is written. viaLat
                    // and viaLon are the only nullable coordinates.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS active_ride " +
                            "(id INTEGER PRIMARY KEY NOT NULL, tripId INTEGER, " +
                            "destinationName TEXT NOT NULL, destinationLat REAL NOT NULL, " +
                            "destinationLon REAL NOT NULL, mode TEXT NOT NULL, " +
                            "rangeKmAtStart INTEGER NOT NULL, travelledKm REAL NOT NULL, " +
                            "startedAtMillis INTEGER NOT NULL, lastLat REAL NOT NULL, " +
                            "lastLon REAL NOT NULL, viaLat REAL, viaLon REAL)",
                    )
                }
            }

        val MIGRATION_10_11 =
            object : Migration(10, 11) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS rider_identity " +
                            "(id INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, " +
                            "phone TEXT NOT NULL, name TEXT NOT NULL)",
                    )
                }
            }

        val MIGRATION_11_12 =
            object : Migration(11, 12) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // SQLite's ALTER TABLE adds one column per statement. Both columns are
                    // nullable, so existing trips get NULL.
                    db.execSQL("ALTER TABLE trip ADD COLUMN description TEXT")
                    db.execSQL("ALTER TABLE trip ADD COLUMN maxRiders INTEGER")
                }
            }

        val MIGRATION_12_13 =
            object : Migration(12, 13) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // startAtMillis is the exact start instant that START_ORDER in TripDaoKt
                    // prefers over plannedOnEpochDay.
                    db.execSQL("ALTER TABLE trip ADD COLUMN startAtMillis INTEGER")
                }
            }

        val MIGRATION_13_14 =
            object : Migration(13, 14) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // tripId is nullable and has no foreign key, so a completed ride outlives the
                    // deletion of its trip.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS completed_ride " +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tripId INTEGER, " +
                            "title TEXT NOT NULL, destinationName TEXT NOT NULL, " +
                            "startedAtMillis INTEGER NOT NULL, completedAtMillis INTEGER NOT NULL, " +
                            "riddenKm INTEGER NOT NULL, routePolyline TEXT)",
                    )
                    // Lets queries that filter or sort by completion time use an index.
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS index_completed_ride_completedAtMillis " +
                            "ON completed_ride (completedAtMillis)",
                    )
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_completed_ride_tripId ON completed_ride (tripId)")
                }
            }

        val MIGRATION_14_15 =
            object : Migration(14, 15) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Existing trips get NULL; TripDao.allSharedRideIds skips those rows.
                    db.execSQL("ALTER TABLE trip ADD COLUMN sharedRideId TEXT")
                }
            }

        val MIGRATION_15_16 =
            object : Migration(15, 16) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // tastes is NOT NULL, while a NULL style marks preferences not yet chosen.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS riding_preferences " +
                            "(id INTEGER PRIMARY KEY NOT NULL, style TEXT, tastes TEXT NOT NULL)",
                    )
                }
            }

        val MIGRATION_16_17 =
            object : Migration(16, 17) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // The table holds one timestamp per id; it has no AUTOINCREMENT.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS notification_seen " +
                            "(id INTEGER PRIMARY KEY NOT NULL, lastSeenAtMillis INTEGER NOT NULL)",
                    )
                }
            }

        val MIGRATION_17_18 =
            object : Migration(17, 18) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Three columns across two tables, one statement each, all nullable.
                    db.execSQL("ALTER TABLE rider_identity ADD COLUMN photoPath TEXT")
                    db.execSQL("ALTER TABLE bike_profile ADD COLUMN brand TEXT")
                    db.execSQL("ALTER TABLE bike_profile ADD COLUMN photoPath TEXT")
                }
            }

        val MIGRATION_18_19 =
            object : Migration(18, 19) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("ALTER TABLE rider_identity ADD COLUMN email TEXT")
                }
            }

        val MIGRATION_19_20 =
            object : Migration(19, 20) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL("ALTER TABLE rider_identity ADD COLUMN dateOfBirth TEXT")
                }
            }

        val MIGRATION_20_21 =
            object : Migration(20, 21) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // SQLite rejects adding a NOT NULL column without a default, so DEFAULT 0
                    // gives every existing trip joined = 0.
                    db.execSQL("ALTER TABLE trip ADD COLUMN joined INTEGER NOT NULL DEFAULT 0")
                }
            }

        val MIGRATION_21_22 =
            object : Migration(21, 22) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Existing trip days get a NULL routePolyline.
                    db.execSQL("ALTER TABLE trip_day ADD COLUMN routePolyline TEXT")
                }
            }

        /**
         * Being a getter, each read builds a fresh array. The steps run contiguously from 1 to 22,
         * so a new version needs its migration appended here.
         */
        val ALL_MIGRATIONS: Array<Migration>
            get() =
                arrayOf(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                    MIGRATION_15_16,
                    MIGRATION_16_17,
                    MIGRATION_17_18,
                    MIGRATION_18_19,
                    MIGRATION_19_20,
                    MIGRATION_20_21,
                    MIGRATION_21_22,
                )
    }
}
