/*
 * Defines the SQLite schema for the app's riding data, and the Room database class that creates,
 * opens, checks and clears it and hands out DAOs. createOpenHelper passes a RoomOpenHelper
 * delegate to the configured open-helper factory. On a fresh file the delegate's createAllTables
 * builds fourteen tables. On every open, onOpen turns on foreign keys and starts invalidation
 * tracking, and onValidateSchema compares each live table with the shape the entities expect. The
 * same fourteen table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means editing all
 * five places. DAO instances are cached in volatile fields and built against this database object
 * on first request.
 */
package com.ixraren.app.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * RidingDatabase subclass that carries the concrete schema. Apart from the DAO caches declared
 * here, the state it uses (mDatabase, mCallbacks, openHelper) is inherited from RoomDatabase.
 */
@Suppress("ClassName", "RedundantVisibilityModifier")
public class RidingDatabase_Impl : RidingDatabase() {
  // DAOs are created lazily on first access, guarded by this instance.
  @Volatile
  private var _bikeProfileDao: BikeProfileDao? = null
  @Volatile
  private var _recentDestinationDao: RecentDestinationDao? = null
  @Volatile
  private var _trustedContactDao: TrustedContactDao? = null
  @Volatile
  private var _poiConfirmationDao: PoiConfirmationDao? = null
  @Volatile
  private var _poiFlagDao: PoiFlagDao? = null
  @Volatile
  private var _riderPlaceDao: RiderPlaceDao? = null
  @Volatile
  private var _tripDao: TripDao? = null
  @Volatile
  private var _activeRideDao: ActiveRideDao? = null
  @Volatile
  private var _riderIdentityDao: RiderIdentityDao? = null
  @Volatile
  private var _completedRideDao: CompletedRideDao? = null
  @Volatile
  private var _ridingPreferencesDao: RidingPreferencesDao? = null
  @Volatile
  private var _notificationSeenDao: NotificationSeenDao? = null

  /**
   * Builds the helper that owns the SQLite connection. RoomOpenHelper adds Room's create, upgrade,
   * open and validation steps around the delegate, and config.sqliteOpenHelperFactory supplies the
   * concrete SupportSQLiteOpenHelper.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 22 passed to Delegate is the schema version compared against the file's stored version
    // to decide between create, migrate and plain open. The two hash strings passed after the
    // delegate are the identity hashes RoomOpenHelper checks against room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(22) {
      // Runs only when the database file is new. Every statement uses IF NOT EXISTS, so re-running
      // it on a partly built file does not fail on tables that already exist.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // id has no AUTOINCREMENT, so the caller chooses the key. Inserting a second row with the
        // same id collides on the primary key rather than adding a row. fuelSetEpochDay, brand and
        // photoPath are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bike_profile` (`id` INTEGER NOT NULL, `model` TEXT NOT NULL, `tankLitres` REAL NOT NULL, `mileageKmPerL` REAL NOT NULL, `fuelFraction` REAL NOT NULL, `reserveFraction` REAL NOT NULL, `fuelSetEpochDay` INTEGER, `brand` TEXT, `photoPath` TEXT, PRIMARY KEY(`id`))")
        // AUTOINCREMENT means SQLite never reuses the id of a deleted row. After rows 1 to 3 are
        // deleted, the next insert gets 4, not 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_destination` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `savedAt` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `trusted_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `addedAt` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `poi_confirmation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poiKey` TEXT NOT NULL, `kind` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Non-unique index, so many confirmations may share one poiKey. It speeds lookups by that
        // key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_confirmation_poiKey` ON `poi_confirmation` (`poiKey`)")
        // Same layout as poi_confirmation except that flagId replaces kind. Its index on poiKey is
        // also non-unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `poi_flag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poiKey` TEXT NOT NULL, `flagId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_poi_flag_poiKey` ON `poi_flag` (`poiKey`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `rider_place` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `area` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `createdAt` INTEGER NOT NULL)")
        // plannedOnEpochDay, description, maxRiders, startAtMillis and sharedRideId may be NULL.
        // joined is NOT NULL, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `plannedOnEpochDay` INTEGER, `state` TEXT NOT NULL, `bikeModel` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `description` TEXT, `maxRiders` INTEGER, `startAtMillis` INTEGER, `joined` INTEGER NOT NULL, `sharedRideId` TEXT)")
        // ON DELETE CASCADE removes a trip's day rows when the trip row is deleted, but only while
        // foreign keys are enabled, which onOpen does on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `dayOrder` INTEGER NOT NULL, `startName` TEXT NOT NULL, `startLat` REAL NOT NULL, `startLon` REAL NOT NULL, `endName` TEXT NOT NULL, `endLat` REAL NOT NULL, `endLon` REAL NOT NULL, `distanceKm` REAL NOT NULL, `ridingMinutes` INTEGER NOT NULL, `restDay` INTEGER NOT NULL, `routePolyline` TEXT, FOREIGN KEY(`tripId`) REFERENCES `trip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing the child key lets SQLite find a trip's day rows without a full scan, both for
        // per-trip reads and for the cascade on trip deletion.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_day_tripId` ON `trip_day` (`tripId`)")
        // Cascades from trip exactly like trip_day. stopOrder is stored as a plain integer with no
        // uniqueness constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_stop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `stopOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `category` TEXT, FOREIGN KEY(`tripId`) REFERENCES `trip`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_stop_tripId` ON `trip_stop` (`tripId`)")
        // tripId is nullable and has no foreign key, so an active_ride row can exist without a
        // trip and is not removed when its trip is deleted. id is caller-chosen, as in
        // bike_profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS `active_ride` (`id` INTEGER NOT NULL, `tripId` INTEGER, `destinationName` TEXT NOT NULL, `destinationLat` REAL NOT NULL, `destinationLon` REAL NOT NULL, `mode` TEXT NOT NULL, `rangeKmAtStart` INTEGER NOT NULL, `travelledKm` REAL NOT NULL, `startedAtMillis` INTEGER NOT NULL, `lastLat` REAL NOT NULL, `lastLon` REAL NOT NULL, `viaLat` REAL, `viaLon` REAL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `rider_identity` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `photoPath` TEXT, `dateOfBirth` TEXT, PRIMARY KEY(`id`))")
        // tripId here also has no foreign key, so deleting a trip leaves its completed_ride rows
        // in place with the old tripId value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `completed_ride` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER, `title` TEXT NOT NULL, `destinationName` TEXT NOT NULL, `startedAtMillis` INTEGER NOT NULL, `completedAtMillis` INTEGER NOT NULL, `riddenKm` INTEGER NOT NULL, `routePolyline` TEXT)")
        // Both completed_ride indexes are non-unique. One serves ordering and filtering by
        // completion time, the other lookups by tripId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_completed_ride_completedAtMillis` ON `completed_ride` (`completedAtMillis`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_completed_ride_tripId` ON `completed_ride` (`tripId`)")
        // style may be NULL, but tastes must always be written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `riding_preferences` (`id` INTEGER NOT NULL, `style` TEXT, `tastes` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_seen` (`id` INTEGER NOT NULL, `lastSeenAtMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room's bookkeeping table. It is created here but is not listed in dropAllTables,
        // clearAllTables or the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row at that id, holding the identity hash that
        // RoomOpenHelper compares on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d45c96a55899d33476a2ade24f63cca')")
      }

      // Called for destructive migrations. Every user table is dropped, and createAllTables then
      // rebuilds them empty, so all stored data is lost.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `bike_profile`")
        db.execSQL("DROP TABLE IF EXISTS `recent_destination`")
        db.execSQL("DROP TABLE IF EXISTS `trusted_contact`")
        db.execSQL("DROP TABLE IF EXISTS `poi_confirmation`")
        db.execSQL("DROP TABLE IF EXISTS `poi_flag`")
        db.execSQL("DROP TABLE IF EXISTS `rider_place`")
        db.execSQL("DROP TABLE IF EXISTS `trip`")
        db.execSQL("DROP TABLE IF EXISTS `trip_day`")
        db.execSQL("DROP TABLE IF EXISTS `trip_stop`")
        db.execSQL("DROP TABLE IF EXISTS `active_ride`")
        db.execSQL("DROP TABLE IF EXISTS `rider_identity`")
        db.execSQL("DROP TABLE IF EXISTS `completed_ride`")
        db.execSQL("DROP TABLE IF EXISTS `riding_preferences`")
        db.execSQL("DROP TABLE IF EXISTS `notification_seen`")
        // Callbacks registered on the builder are told only after all fourteen drops have run. If
        // there are no callbacks, the loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Forwards first-time creation to each registered callback. Table creation itself has
      // already happened in createAllTables.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Order matters here. mDatabase is stored first so that RoomDatabase calls made from
      // callbacks have a connection, and foreign keys are switched on before any callback can
      // write.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection, so writes to the tables listed in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration step and removes Room's FTS sync triggers via
      // dropFtsSyncTriggers.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks each table in turn against the expected columns, foreign keys and indexes,
      // returning a failure for the first mismatch found. A false result makes the open helper
      // reject the database instead of handing it out.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity hint equals the column count, 9 for bike_profile. Columns are keyed by
        // name, so declaration order in the SQL does not affect the comparison.
        val _columnsBikeProfile: MutableMap<String, TableInfo.Column> = HashMap(9)
        // Arguments are name, type affinity, notNull, primary-key position, default value and how
        // the column info was created. A position of 1 marks id as the first and only primary-key
        // column, and 0 marks a column outside the key.
        _columnsBikeProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsBikeProfile.put("model", TableInfo.Column("model", "TEXT", true, 0, null, 1))
        _columnsBikeProfile.put("tankLitres", TableInfo.Column("tankLitres", "REAL", true, 0, null, 1))
        _columnsBikeProfile.put("mileageKmPerL", TableInfo.Column("mileageKmPerL", "REAL", true, 0, null, 1))
        _columnsBikeProfile.put("fuelFraction", TableInfo.Column("fuelFraction", "REAL", true, 0, null, 1))
        _columnsBikeProfile.put("reserveFraction", TableInfo.Column("reserveFraction", "REAL", true, 0, null, 1))
        // notNull is false here, matching fuelSetEpochDay having no NOT NULL in createAllTables.
        // If either side changes alone, validation fails.
        _columnsBikeProfile.put("fuelSetEpochDay", TableInfo.Column("fuelSetEpochDay", "INTEGER", false, 0, null, 1))
        _columnsBikeProfile.put("brand", TableInfo.Column("brand", "TEXT", false, 0, null, 1))
        _columnsBikeProfile.put("photoPath", TableInfo.Column("photoPath", "TEXT", false, 0, null, 1))
        // Empty sets declare that bike_profile has no foreign keys or indexes. An index added to
        // the live table without being listed here would also fail the comparison.
        val _foreignKeysBikeProfile: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBikeProfile: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoBikeProfile: TableInfo = TableInfo("bike_profile", _columnsBikeProfile,
            _foreignKeysBikeProfile, _indicesBikeProfile)
        // Reads the actual column, foreign-key and index definitions from the open database, using
        // SQLite's table metadata.
        val _existingBikeProfile: TableInfo = TableInfo.read(db, "bike_profile")
        // TableInfo equality compares name, columns, foreign keys and indexes. One differing
        // nullability or type is enough to return false.
        if (!_infoBikeProfile.equals(_existingBikeProfile)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo side by side so the differing field can be spotted.
          return RoomOpenHelper.ValidationResult(false, """
              |bike_profile(com.ixraren.app.data.db.BikeProfileEntity).
              | Expected:
              |""".trimMargin() + _infoBikeProfile + """
              |
              | Found:
              |""".trimMargin() + _existingBikeProfile)
        }
        // Five columns. Only id is in the key, and no index is expected.
        val _columnsRecentDestination: MutableMap<String, TableInfo.Column> = HashMap(5)
        _columnsRecentDestination.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRecentDestination.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRecentDestination.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, 1))
        _columnsRecentDestination.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, 1))
        _columnsRecentDestination.put("savedAt", TableInfo.Column("savedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysRecentDestination: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRecentDestination: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoRecentDestination: TableInfo = TableInfo("recent_destination",
            _columnsRecentDestination, _foreignKeysRecentDestination, _indicesRecentDestination)
        val _existingRecentDestination: TableInfo = TableInfo.read(db, "recent_destination")
        if (!_infoRecentDestination.equals(_existingRecentDestination)) {
          return RoomOpenHelper.ValidationResult(false, """
              |recent_destination(com.ixraren.app.data.db.RecentDestinationEntity).
              | Expected:
              |""".trimMargin() + _infoRecentDestination + """
              |
              | Found:
              |""".trimMargin() + _existingRecentDestination)
        }
        // phoneNumber is stored as NOT NULL text, so its format is not constrained by the schema.
        val _columnsTrustedContact: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsTrustedContact.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTrustedContact.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsTrustedContact.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1))
        _columnsTrustedContact.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysTrustedContact: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTrustedContact: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoTrustedContact: TableInfo = TableInfo("trusted_contact", _columnsTrustedContact,
            _foreignKeysTrustedContact, _indicesTrustedContact)
        val _existingTrustedContact: TableInfo = TableInfo.read(db, "trusted_contact")
        if (!_infoTrustedContact.equals(_existingTrustedContact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |trusted_contact(com.ixraren.app.data.db.TrustedContactEntity).
              | Expected:
              |""".trimMargin() + _infoTrustedContact + """
              |
              | Found:
              |""".trimMargin() + _existingTrustedContact)
        }
        // One index is expected, so the capacity hint for the set is 1.
        val _columnsPoiConfirmation: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsPoiConfirmation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPoiConfirmation.put("poiKey", TableInfo.Column("poiKey", "TEXT", true, 0, null, 1))
        _columnsPoiConfirmation.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, 1))
        _columnsPoiConfirmation.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysPoiConfirmation: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPoiConfirmation: MutableSet<TableInfo.Index> = HashSet(1)
        // Arguments are index name, unique flag, columns and sort orders. false must match the
        // plain CREATE INDEX, and a UNIQUE index on disk would fail validation.
        _indicesPoiConfirmation.add(TableInfo.Index("index_poi_confirmation_poiKey", false,
            listOf("poiKey"), listOf("ASC")))
        val _infoPoiConfirmation: TableInfo = TableInfo("poi_confirmation",
            _columnsPoiConfirmation, _foreignKeysPoiConfirmation, _indicesPoiConfirmation)
        val _existingPoiConfirmation: TableInfo = TableInfo.read(db, "poi_confirmation")
        if (!_infoPoiConfirmation.equals(_existingPoiConfirmation)) {
          return RoomOpenHelper.ValidationResult(false, """
              |poi_confirmation(com.ixraren.app.data.db.PoiConfirmationEntity).
              | Expected:
              |""".trimMargin() + _infoPoiConfirmation + """
              |
              | Found:
              |""".trimMargin() + _existingPoiConfirmation)
        }
        // Validated with the same pattern as poi_confirmation, but the third column is flagId.
        val _columnsPoiFlag: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsPoiFlag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPoiFlag.put("poiKey", TableInfo.Column("poiKey", "TEXT", true, 0, null, 1))
        _columnsPoiFlag.put("flagId", TableInfo.Column("flagId", "TEXT", true, 0, null, 1))
        _columnsPoiFlag.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysPoiFlag: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPoiFlag: MutableSet<TableInfo.Index> = HashSet(1)
        _indicesPoiFlag.add(TableInfo.Index("index_poi_flag_poiKey", false, listOf("poiKey"),
            listOf("ASC")))
        val _infoPoiFlag: TableInfo = TableInfo("poi_flag", _columnsPoiFlag, _foreignKeysPoiFlag,
            _indicesPoiFlag)
        val _existingPoiFlag: TableInfo = TableInfo.read(db, "poi_flag")
        if (!_infoPoiFlag.equals(_existingPoiFlag)) {
          return RoomOpenHelper.ValidationResult(false, """
              |poi_flag(com.ixraren.app.data.db.PoiFlagEntity).
              | Expected:
              |""".trimMargin() + _infoPoiFlag + """
              |
              | Found:
              |""".trimMargin() + _existingPoiFlag)
        }
        // Seven columns, all NOT NULL, with no index or foreign key expected.
        val _columnsRiderPlace: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsRiderPlace.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRiderPlace.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
        _columnsRiderPlace.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRiderPlace.put("area", TableInfo.Column("area", "TEXT", true, 0, null, 1))
        _columnsRiderPlace.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, 1))
        _columnsRiderPlace.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, 1))
        _columnsRiderPlace.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysRiderPlace: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRiderPlace: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoRiderPlace: TableInfo = TableInfo("rider_place", _columnsRiderPlace,
            _foreignKeysRiderPlace, _indicesRiderPlace)
        val _existingRiderPlace: TableInfo = TableInfo.read(db, "rider_place")
        if (!_infoRiderPlace.equals(_existingRiderPlace)) {
          return RoomOpenHelper.ValidationResult(false, """
              |rider_place(com.ixraren.app.data.db.RiderPlaceEntity).
              | Expected:
              |""".trimMargin() + _infoRiderPlace + """
              |
              | Found:
              |""".trimMargin() + _existingRiderPlace)
        }
        // Eleven columns, matching the trip CREATE statement. trip has no foreign keys of its own,
        // since it is the parent that trip_day and trip_stop point to.
        val _columnsTrip: MutableMap<String, TableInfo.Column> = HashMap(11)
        _columnsTrip.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTrip.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsTrip.put("plannedOnEpochDay", TableInfo.Column("plannedOnEpochDay",
            "INTEGER", false, 0, null, 1))
        _columnsTrip.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
        _columnsTrip.put("bikeModel", TableInfo.Column("bikeModel", "TEXT", true, 0, null,
            1))
        _columnsTrip.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, 1))
        _columnsTrip.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, 1))
        _columnsTrip.put("maxRiders", TableInfo.Column("maxRiders", "INTEGER", false, 0,
            null, 1))
        _columnsTrip.put("startAtMillis", TableInfo.Column("startAtMillis", "INTEGER",
            false, 0, null, 1))
        // joined is declared INTEGER NOT NULL in both places, so a nullable entity field would be
        // reported as a mismatch.
        _columnsTrip.put("joined", TableInfo.Column("joined", "INTEGER", true, 0, null, 1))
        _columnsTrip.put("sharedRideId", TableInfo.Column("sharedRideId", "TEXT", false, 0,
            null, 1))
        val _foreignKeysTrip: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTrip: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoTrip: TableInfo = TableInfo("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip)
        val _existingTrip: TableInfo = TableInfo.read(db, "trip")
        if (!_infoTrip.equals(_existingTrip)) {
          return RoomOpenHelper.ValidationResult(false, """
              |trip(com.ixraren.app.data.db.TripEntity).
              | Expected:
              |""".trimMargin() + _infoTrip + """
              |
              | Found:
              |""".trimMargin() + _existingTrip)
        }
        // Thirteen columns, matching the trip_day CREATE statement. routePolyline is the only
        // nullable column.
        val _columnsTripDay: MutableMap<String, TableInfo.Column> = HashMap(13)
        _columnsTripDay.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTripDay.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null,
            1))
        _columnsTripDay.put("dayOrder", TableInfo.Column("dayOrder", "INTEGER", true, 0,
            null, 1))
        _columnsTripDay.put("startName", TableInfo.Column("startName", "TEXT", true, 0,
            null, 1))
        _columnsTripDay.put("startLat", TableInfo.Column("startLat", "REAL", true, 0, null,
            1))
        _columnsTripDay.put("startLon", TableInfo.Column("startLon", "REAL", true, 0, null,
            1))
        _columnsTripDay.put("endName", TableInfo.Column("endName", "TEXT", true, 0, null,
            1))
        _columnsTripDay.put("endLat", TableInfo.Column("endLat", "REAL", true, 0, null, 1))
        _columnsTripDay.put("endLon", TableInfo.Column("endLon", "REAL", true, 0, null, 1))
        _columnsTripDay.put("distanceKm", TableInfo.Column("distanceKm", "REAL", true, 0,
            null, 1))
        _columnsTripDay.put("ridingMinutes", TableInfo.Column("ridingMinutes", "INTEGER",
            true, 0, null, 1))
        _columnsTripDay.put("restDay", TableInfo.Column("restDay", "INTEGER", true, 0, null,
            1))
        _columnsTripDay.put("routePolyline", TableInfo.Column("routePolyline", "TEXT",
            false, 0, null, 1))
        val _foreignKeysTripDay: MutableSet<TableInfo.ForeignKey> = HashSet(1)
        // Arguments are referenced table, on-delete action, on-update action, child columns and
        // parent columns. These must restate the CASCADE and NO ACTION clauses of the CREATE
        // statement exactly.
        _foreignKeysTripDay.add(TableInfo.ForeignKey("trip", "CASCADE", "NO ACTION", listOf("tripId"),
            listOf("id")))
        val _indicesTripDay: MutableSet<TableInfo.Index> = HashSet(1)
        // This entry matches index_trip_day_tripId created in createAllTables. If that index is
        // dropped in a migration, validation fails here.
        _indicesTripDay.add(TableInfo.Index("index_trip_day_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoTripDay: TableInfo = TableInfo("trip_day", _columnsTripDay, _foreignKeysTripDay,
            _indicesTripDay)
        val _existingTripDay: TableInfo = TableInfo.read(db, "trip_day")
        if (!_infoTripDay.equals(_existingTripDay)) {
          return RoomOpenHelper.ValidationResult(false, """
              |trip_day(com.ixraren.app.data.db.TripDayEntity).
              | Expected:
              |""".trimMargin() + _infoTripDay + """
              |
              | Found:
              |""".trimMargin() + _existingTripDay)
        }
        // Seven columns. category is the only nullable one.
        val _columnsTripStop: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsTripStop.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTripStop.put("tripId", TableInfo.Column("tripId", "INTEGER", true, 0, null,
            1))
        _columnsTripStop.put("stopOrder", TableInfo.Column("stopOrder", "INTEGER", true, 0,
            null, 1))
        _columnsTripStop.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsTripStop.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, 1))
        _columnsTripStop.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, 1))
        _columnsTripStop.put("category", TableInfo.Column("category", "TEXT", false, 0,
            null, 1))
        val _foreignKeysTripStop: MutableSet<TableInfo.ForeignKey> = HashSet(1)
        // Same cascading reference to trip(id) as trip_day, checked the same way.
        _foreignKeysTripStop.add(TableInfo.ForeignKey("trip", "CASCADE", "NO ACTION", listOf("tripId"),
            listOf("id")))
        val _indicesTripStop: MutableSet<TableInfo.Index> = HashSet(1)
        _indicesTripStop.add(TableInfo.Index("index_trip_stop_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoTripStop: TableInfo = TableInfo("trip_stop", _columnsTripStop,
            _foreignKeysTripStop, _indicesTripStop)
        val _existingTripStop: TableInfo = TableInfo.read(db, "trip_stop")
        if (!_infoTripStop.equals(_existingTripStop)) {
          return RoomOpenHelper.ValidationResult(false, """
              |trip_stop(com.ixraren.app.data.db.TripStopEntity).
              | Expected:
              |""".trimMargin() + _infoTripStop + """
              |
              | Found:
              |""".trimMargin() + _existingTripStop)
        }
        // Thirteen columns. viaLat and viaLon are nullable, and the rest apart from tripId are NOT
        // NULL.
        val _columnsActiveRide: MutableMap<String, TableInfo.Column> = HashMap(13)
        _columnsActiveRide.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // tripId is nullable, and the foreign-key set below is empty, matching the lack of any
        // REFERENCES clause for active_ride.
        _columnsActiveRide.put("tripId", TableInfo.Column("tripId", "INTEGER", false, 0,
            null, 1))
        _columnsActiveRide.put("destinationName", TableInfo.Column("destinationName",
            "TEXT", true, 0, null, 1))
        _columnsActiveRide.put("destinationLat", TableInfo.Column("destinationLat", "REAL",
            true, 0, null, 1))
        _columnsActiveRide.put("destinationLon", TableInfo.Column("destinationLon", "REAL",
            true, 0, null, 1))
        _columnsActiveRide.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, 1))
        _columnsActiveRide.put("rangeKmAtStart", TableInfo.Column("rangeKmAtStart",
            "INTEGER", true, 0, null, 1))
        _columnsActiveRide.put("travelledKm", TableInfo.Column("travelledKm", "REAL", true,
            0, null, 1))
        _columnsActiveRide.put("startedAtMillis", TableInfo.Column("startedAtMillis",
            "INTEGER", true, 0, null, 1))
        _columnsActiveRide.put("lastLat", TableInfo.Column("lastLat", "REAL", true, 0, null,
            1))
        _columnsActiveRide.put("lastLon", TableInfo.Column("lastLon", "REAL", true, 0, null,
            1))
        _columnsActiveRide.put("viaLat", TableInfo.Column("viaLat", "REAL", false, 0, null,
            1))
        _columnsActiveRide.put("viaLon", TableInfo.Column("viaLon", "REAL", false, 0, null,
            1))
        // An empty foreign-key set means a foreign key added to active_ride on disk would make
        // validation fail.
        val _foreignKeysActiveRide: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesActiveRide: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoActiveRide: TableInfo = TableInfo("active_ride", _columnsActiveRide,
            _foreignKeysActiveRide, _indicesActiveRide)
        val _existingActiveRide: TableInfo = TableInfo.read(db, "active_ride")
        if (!_infoActiveRide.equals(_existingActiveRide)) {
          return RoomOpenHelper.ValidationResult(false, """
              |active_ride(com.ixraren.app.data.db.ActiveRideEntity).
              | Expected:
              |""".trimMargin() + _infoActiveRide + """
              |
              | Found:
              |""".trimMargin() + _existingActiveRide)
        }
        // uid, phone and name are required text, while email, photoPath and dateOfBirth are
        // nullable.
        val _columnsRiderIdentity: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsRiderIdentity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRiderIdentity.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null, 1))
        _columnsRiderIdentity.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null,
            1))
        _columnsRiderIdentity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsRiderIdentity.put("email", TableInfo.Column("email", "TEXT", false, 0, null,
            1))
        _columnsRiderIdentity.put("photoPath", TableInfo.Column("photoPath", "TEXT", false,
            0, null, 1))
        _columnsRiderIdentity.put("dateOfBirth", TableInfo.Column("dateOfBirth", "TEXT",
            false, 0, null, 1))
        val _foreignKeysRiderIdentity: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRiderIdentity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoRiderIdentity: TableInfo = TableInfo("rider_identity", _columnsRiderIdentity,
            _foreignKeysRiderIdentity, _indicesRiderIdentity)
        val _existingRiderIdentity: TableInfo = TableInfo.read(db, "rider_identity")
        if (!_infoRiderIdentity.equals(_existingRiderIdentity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |rider_identity(com.ixraren.app.data.db.RiderIdentityEntity).
              | Expected:
              |""".trimMargin() + _infoRiderIdentity + """
              |
              | Found:
              |""".trimMargin() + _existingRiderIdentity)
        }
        // Eight columns. riddenKm is INTEGER here, while the travelledKm column in active_ride is
        // REAL.
        val _columnsCompletedRide: MutableMap<String, TableInfo.Column> = HashMap(8)
        _columnsCompletedRide.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCompletedRide.put("tripId", TableInfo.Column("tripId", "INTEGER", false, 0,
            null, 1))
        _columnsCompletedRide.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            1))
        _columnsCompletedRide.put("destinationName", TableInfo.Column("destinationName",
            "TEXT", true, 0, null, 1))
        _columnsCompletedRide.put("startedAtMillis", TableInfo.Column("startedAtMillis",
            "INTEGER", true, 0, null, 1))
        _columnsCompletedRide.put("completedAtMillis", TableInfo.Column("completedAtMillis",
            "INTEGER", true, 0, null, 1))
        _columnsCompletedRide.put("riddenKm", TableInfo.Column("riddenKm", "INTEGER", true,
            0, null, 1))
        _columnsCompletedRide.put("routePolyline", TableInfo.Column("routePolyline", "TEXT",
            false, 0, null, 1))
        val _foreignKeysCompletedRide: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        // Two indexes are expected, and both must be present with these exact names and columns.
        val _indicesCompletedRide: MutableSet<TableInfo.Index> = HashSet(2)
        _indicesCompletedRide.add(TableInfo.Index("index_completed_ride_completedAtMillis", false,
            listOf("completedAtMillis"), listOf("ASC")))
        // This index is on a column with no foreign key, so it only speeds lookups by tripId.
        _indicesCompletedRide.add(TableInfo.Index("index_completed_ride_tripId", false, listOf("tripId"),
            listOf("ASC")))
        val _infoCompletedRide: TableInfo = TableInfo("completed_ride", _columnsCompletedRide,
            _foreignKeysCompletedRide, _indicesCompletedRide)
        val _existingCompletedRide: TableInfo = TableInfo.read(db, "completed_ride")
        if (!_infoCompletedRide.equals(_existingCompletedRide)) {
          return RoomOpenHelper.ValidationResult(false, """
              |completed_ride(com.ixraren.app.data.db.CompletedRideEntity).
              | Expected:
              |""".trimMargin() + _infoCompletedRide + """
              |
              | Found:
              |""".trimMargin() + _existingCompletedRide)
        }
        // Three columns, with id as the caller-chosen key.
        val _columnsRidingPreferences: MutableMap<String, TableInfo.Column> = HashMap(3)
        _columnsRidingPreferences.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsRidingPreferences.put("style", TableInfo.Column("style", "TEXT", false, 0,
            null, 1))
        _columnsRidingPreferences.put("tastes", TableInfo.Column("tastes", "TEXT", true, 0,
            null, 1))
        val _foreignKeysRidingPreferences: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRidingPreferences: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoRidingPreferences: TableInfo = TableInfo("riding_preferences",
            _columnsRidingPreferences, _foreignKeysRidingPreferences, _indicesRidingPreferences)
        val _existingRidingPreferences: TableInfo = TableInfo.read(db, "riding_preferences")
        if (!_infoRidingPreferences.equals(_existingRidingPreferences)) {
          return RoomOpenHelper.ValidationResult(false, """
              |riding_preferences(com.ixraren.app.data.db.RidingPreferencesEntity).
              | Expected:
              |""".trimMargin() + _infoRidingPreferences + """
              |
              | Found:
              |""".trimMargin() + _existingRidingPreferences)
        }
        // Two columns, both NOT NULL. The id is caller-chosen.
        val _columnsNotificationSeen: MutableMap<String, TableInfo.Column> = HashMap(2)
        _columnsNotificationSeen.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsNotificationSeen.put("lastSeenAtMillis", TableInfo.Column("lastSeenAtMillis",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysNotificationSeen: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesNotificationSeen: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoNotificationSeen: TableInfo = TableInfo("notification_seen",
            _columnsNotificationSeen, _foreignKeysNotificationSeen, _indicesNotificationSeen)
        val _existingNotificationSeen: TableInfo = TableInfo.read(db, "notification_seen")
        if (!_infoNotificationSeen.equals(_existingNotificationSeen)) {
          return RoomOpenHelper.ValidationResult(false, """
              |notification_seen(com.ixraren.app.data.db.NotificationSeenEntity).
              | Expected:
              |""".trimMargin() + _infoNotificationSeen + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationSeen)
        }
        // Reached only after all fourteen tables match, and null is passed because there is no
        // message to report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3d45c96a55899d33476a2ade24f63cca", "29ac0786f83fe538fb48e6ecc7cd31c0")
    // The two false arguments are the Configuration flags for using the no-backup directory and
    // for allowing data loss on recovery. config.name decides which database file is opened.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openCallback, false, false))
  }

  /**
   * Lists the tables whose changes are tracked. There are no shadow tables or views, so both maps
   * stay empty. room_master_table is not listed, so writes to it notify no one.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "bike_profile",
        "recent_destination", "trusted_contact", "poi_confirmation", "poi_flag", "rider_place",
        "trip", "trip_day", "trip_stop", "active_ride", "rider_identity", "completed_ride",
        "riding_preferences", "notification_seen")
  }

  /**
   * Deletes every row from all fourteen tables but keeps the schema, then compacts the file.
   */
  public override fun clearAllTables() {
    // Fails fast if called on the main thread, since the deletes and the VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The deletes run inside one transaction, so either all tables are emptied or, if a
      // statement throws, none are.
      super.beginTransaction()
      // Postpones foreign-key checks until commit, so the order of the DELETE statements cannot
      // cause a constraint error in the middle of the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `bike_profile`")
      _db.execSQL("DELETE FROM `recent_destination`")
      _db.execSQL("DELETE FROM `trusted_contact`")
      _db.execSQL("DELETE FROM `poi_confirmation`")
      _db.execSQL("DELETE FROM `poi_flag`")
      _db.execSQL("DELETE FROM `rider_place`")
      // trip is deleted before trip_day and trip_stop. With deferred checks, any remaining
      // constraint violation is judged only at commit, when all three tables have been emptied.
      _db.execSQL("DELETE FROM `trip`")
      _db.execSQL("DELETE FROM `trip_day`")
      _db.execSQL("DELETE FROM `trip_stop`")
      _db.execSQL("DELETE FROM `active_ride`")
      _db.execSQL("DELETE FROM `rider_identity`")
      _db.execSQL("DELETE FROM `completed_ride`")
      _db.execSQL("DELETE FROM `riding_preferences`")
      _db.execSQL("DELETE FROM `notification_seen`")
      // Marks the transaction for commit. If any delete threw, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful()
    } finally {
      // Runs on both success and failure, so the transaction is always closed before the cleanup
      // below.
      super.endTransaction()
      // Forces the write-ahead log into the main database file. The cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction. If the caller had an outer transaction open,
      // compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation needs, so that
   * converters missing from the builder can be detected. Each of the twelve DAOs contributes one
   * entry.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(BikeProfileDao::class.java,
        BikeProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentDestinationDao::class.java,
        RecentDestinationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrustedContactDao::class.java,
        TrustedContactDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PoiConfirmationDao::class.java,
        PoiConfirmationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PoiFlagDao::class.java, PoiFlagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RiderPlaceDao::class.java, RiderPlaceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TripDao::class.java, TripDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActiveRideDao::class.java, ActiveRideDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RiderIdentityDao::class.java, RiderIdentityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CompletedRideDao::class.java, CompletedRideDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RidingPreferencesDao::class.java,
        RidingPreferencesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationSeenDao::class.java,
        NotificationSeenDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so an empty set is returned.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns no automatic migrations. Upgrades from older versions depend on migrations
       * supplied elsewhere or on destructive fallback.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Uses double-checked locking. A non-null cached instance is returned without locking, and
   * otherwise the field is re-read under the lock.
   */
  public override fun bikeProfileDao(): BikeProfileDao {
    // Fast path: once the field is set, callers never take the lock again.
    _bikeProfileDao?.let { return it }
    return synchronized(this) {
      // The second null check under the lock stops two racing threads from each creating a DAO.
      // The first stores its instance, and the second finds it non-null and returns that same one.
      _bikeProfileDao ?: BikeProfileDao_Impl(this).also { _bikeProfileDao = it }
    }
  }

  public override fun recentDestinationDao(): RecentDestinationDao {
    _recentDestinationDao?.let { return it }
    return synchronized(this) {
      // Same caching pattern as bikeProfileDao. Each DAO is built with this database as its only
      // argument.
      _recentDestinationDao ?: RecentDestinationDao_Impl(this).also { _recentDestinationDao = it }
    }
  }

  public override fun trustedContactDao(): TrustedContactDao {
    _trustedContactDao?.let { return it }
    return synchronized(this) {
      _trustedContactDao ?: TrustedContactDao_Impl(this).also { _trustedContactDao = it }
    }
  }

  public override fun poiConfirmationDao(): PoiConfirmationDao {
    _poiConfirmationDao?.let { return it }
    return synchronized(this) {
      _poiConfirmationDao ?: PoiConfirmationDao_Impl(this).also { _poiConfirmationDao = it }
    }
  }

  public override fun poiFlagDao(): PoiFlagDao {
    _poiFlagDao?.let { return it }
    return synchronized(this) {
      _poiFlagDao ?: PoiFlagDao_Impl(this).also { _poiFlagDao = it }
    }
  }

  public override fun riderPlaceDao(): RiderPlaceDao {
    _riderPlaceDao?.let { return it }
    return synchronized(this) {
      _riderPlaceDao ?: RiderPlaceDao_Impl(this).also { _riderPlaceDao = it }
    }
  }

  public override fun tripDao(): TripDao {
    _tripDao?.let { return it }
    return synchronized(this) {
      // tripDao follows the same pattern. No separate DAO is exposed for trip_day or trip_stop.
      _tripDao ?: TripDao_Impl(this).also { _tripDao = it }
    }
  }

  public override fun activeRideDao(): ActiveRideDao {
    _activeRideDao?.let { return it }
    return synchronized(this) {
      _activeRideDao ?: ActiveRideDao_Impl(this).also { _activeRideDao = it }
    }
  }

  public override fun riderIdentityDao(): RiderIdentityDao {
    _riderIdentityDao?.let { return it }
    return synchronized(this) {
      _riderIdentityDao ?: RiderIdentityDao_Impl(this).also { _riderIdentityDao = it }
    }
  }

  public override fun completedRideDao(): CompletedRideDao {
    _completedRideDao?.let { return it }
    return synchronized(this) {
      _completedRideDao ?: CompletedRideDao_Impl(this).also { _completedRideDao = it }
    }
  }

  public override fun ridingPreferencesDao(): RidingPreferencesDao {
    _ridingPreferencesDao?.let { return it }
    return synchronized(this) {
      _ridingPreferencesDao ?: RidingPreferencesDao_Impl(this).also { _ridingPreferencesDao = it }
    }
  }

  public override fun notificationSeenDao(): NotificationSeenDao {
    _notificationSeenDao?.let { return it }
    return synchronized(this) {
      // Last accessor, with the same lazy, lock-checked creation. Every DAO returned here stays
      // tied to this database instance for its lifetime.
      _notificationSeenDao ?: NotificationSeenDao_Impl(this).also { _notificationSeenDao = it }
    }
  }
}
