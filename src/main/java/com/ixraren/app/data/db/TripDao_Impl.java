/*
 * Stores and reads trips with their day and stop rows in the trip, trip_day and trip_stop tables,
 * implementing TripDao on a RoomDatabase. Inserts use one insertion adapter per table; each fixed
 * update or delete uses a shared statement that a call acquires, binds, runs and releases. Every
 * write is a suspending call whose body runs in its own transaction. Reads of TripWithDays query
 * trip rows, collect their ids, load the day and stop rows for those ids, then pair each trip with
 * its lists; observe methods wrap this in a Flow that re-runs when any of the three tables
 * changes.
 */
package com.ixraren.app.data.db;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;



import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import androidx.room.util.RelationUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

/**
 * All fields are final and set once in the constructor; per-call data lives only in locals and in
 * the bindings of acquired statements.
 */
public final class TripDao_Impl implements TripDao {
  /**
   * The database every method runs on; both the transactions used below and the change tracking
   * that the observe Flows listen to come from this object.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the trip INSERT; insertTrip uses it to get back the new row id.
   */
  private final EntityInsertionAdapter<TripEntity> __insertionAdapterOfTripEntity;

  /**
   * Binds trip_day rows; used only by insertDays, which inserts a whole list at once.
   */
  private final EntityInsertionAdapter<TripDayEntity> __insertionAdapterOfTripDayEntity;

  /**
   * Binds trip_stop rows; used only by insertStops.
   */
  private final EntityInsertionAdapter<TripStopEntity> __insertionAdapterOfTripStopEntity;

  /**
   * Each SharedSQLiteStatement below holds one fixed SQL text with ? slots; the matching method
   * binds its arguments by position, starting at 1, in the order the ? marks appear.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearStops;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfMarkPassedRidesMissed;

  private final SharedSQLiteStatement __preparedStmtOfReschedule;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSharedRideId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the adapters and statements; none of them runs here, and each SQL text is only used
   * once a method binds and executes it.
   */
  public TripDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripEntity = new EntityInsertionAdapter<TripEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a trip built with id 0 is inserted without
        // an explicit id, while any other id is stored as given. Under OR ABORT, a row that breaks
        // a constraint, such as an id already in use, aborts the statement and the call throws.
        return "INSERT OR ABORT INTO `trip` (`id`,`title`,`plannedOnEpochDay`,`state`,`bikeModel`,`createdAt`,`description`,`maxRiders`,`startAtMillis`,`joined`,`sharedRideId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TripEntity entity) {
        // Positions 1 to 11 must follow the column order in the INSERT text above; reordering
        // either side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        // Optional fields bind SQL NULL when absent; plannedOnEpochDay, description, maxRiders,
        // startAtMillis and sharedRideId are the optional trip columns.
        if (entity.getPlannedOnEpochDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPlannedOnEpochDay());
        }
        statement.bindString(4, entity.getState());
        statement.bindString(5, entity.getBikeModel());
        statement.bindLong(6, entity.getCreatedAt());
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getMaxRiders() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMaxRiders());
        }
        if (entity.getStartAtMillis() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStartAtMillis());
        }
        // joined is stored as 1 or 0; the reads turn any non-zero value back into true.
        statement.bindLong(10, entity.getJoined() ? 1L : 0L);
        if (entity.getSharedRideId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSharedRideId());
        }
      }
    };
    this.__insertionAdapterOfTripDayEntity = new EntityInsertionAdapter<TripDayEntity>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as the trip insert: an id of 0 becomes NULL. tripId is bound as given and
        // links the day to its trip; dayOrder is stored, but the relation read below does not sort
        // by it.
        return "INSERT OR ABORT INTO `trip_day` (`id`,`tripId`,`dayOrder`,`startName`,`startLat`,`startLon`,`endName`,`endLat`,`endLon`,`distanceKm`,`ridingMinutes`,`restDay`,`routePolyline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TripDayEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        statement.bindLong(3, entity.getDayOrder());
        statement.bindString(4, entity.getStartName());
        statement.bindDouble(5, entity.getStartLat());
        statement.bindDouble(6, entity.getStartLon());
        statement.bindString(7, entity.getEndName());
        statement.bindDouble(8, entity.getEndLat());
        statement.bindDouble(9, entity.getEndLon());
        statement.bindDouble(10, entity.getDistanceKm());
        statement.bindLong(11, entity.getRidingMinutes());
        // restDay is stored as 1 or 0; routePolyline is the only optional day column.
        statement.bindLong(12, entity.getRestDay() ? 1L : 0L);
        if (entity.getRoutePolyline() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRoutePolyline());
        }
      }
    };
    this.__insertionAdapterOfTripStopEntity = new EntityInsertionAdapter<TripStopEntity>(__db) {
      @Override
      public String createQuery() {
        // Stops follow the same id rule; category is the only nullable column, bound at position
        // 7.
        return "INSERT OR ABORT INTO `trip_stop` (`id`,`tripId`,`stopOrder`,`name`,`lat`,`lon`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TripStopEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        statement.bindLong(3, entity.getStopOrder());
        statement.bindString(4, entity.getName());
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLon());
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
      }
    };
    // Removes every stop of one trip, leaving its trip_day rows and the trip row itself in place.
    this.__preparedStmtOfClearStops = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trip_stop WHERE tripId = ?";
        return _query;
      }
    };
    // Writes any state string; the read queries here only recognise PLANNED, RIDING, MISSED, DONE,
    // ENDED_EARLY and DISMISSED, so a trip set to any other value drops out of every observed
    // list.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE trip SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkPassedRidesMissed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A trip counts as passed when its time is below the bound value: startAtMillis if set,
        // otherwise plannedOnEpochDay * 86400000 - 19800000. For example plannedOnEpochDay 3 with
        // no startAtMillis gives 259200000 - 19800000 = 239400000, which becomes MISSED when the
        // bound value is 300000000. Trips with neither column set yield NULL and are left alone,
        // as are trips in any state but PLANNED.
        final String _query = "UPDATE trip SET state = 'MISSED' WHERE state = 'PLANNED' AND COALESCE(startAtMillis, plannedOnEpochDay * 86400000 - 19800000) IS NOT NULL AND COALESCE(startAtMillis, plannedOnEpochDay * 86400000 - 19800000) < ?";
        return _query;
      }
    };
    this.__preparedStmtOfReschedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Any saved trip can be rescheduled. For an unknown id the update
        // matches no rows and nothing changes, with no error. A matched trip goes back to PLANNED.
        final String _query = "UPDATE trip SET plannedOnEpochDay = ?, startAtMillis = ?, state = 'PLANNED' WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSharedRideId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the sharedRideId column changes; state, schedule and child rows are left as they
        // are.
        final String _query = "UPDATE trip SET sharedRideId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement names only the trip table; it deletes no trip_day or trip_stop rows
        // itself.
        final String _query = "DELETE FROM trip";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one trip row by id; an unknown id deletes nothing and raises no error.
        final String _query = "DELETE FROM trip WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the new trip from insertAndReturnId; if the insert aborts,
   * setTransactionSuccessful is skipped and endTransaction rolls back before the error reaches the
   * caller.
   */
  @Override
  public Object insertTrip(final TripEntity trip, final Continuation<? super Long> $completion) {
    // The true flag tells Room the callable runs in a transaction; execute suspends the caller
    // until the callable returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTripEntity.insertAndReturnId(trip);
          // Marking success must come after the work and before endTransaction, because
          // endTransaction commits only when this line has run and rolls back otherwise.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction, so it is all or nothing: if any row aborts, no row
   * from this call is kept. An empty list commits with no rows written. Each day's tripId is taken
   * as given; nothing here checks that the trip exists.
   */
  @Override
  public Object insertDays(final List<TripDayEntity> days,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTripDayEntity.insert(days);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same all-or-nothing rule as insertDays, applied to a list of stops.
   */
  @Override
  public Object insertStops(final List<TripStopEntity> stops,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTripStopEntity.insert(stops);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * clearStops and insertStops each commit in their own transaction, so calling one after the
   * other to replace a trip's stops is not atomic; a failure between them leaves the trip with no
   * stops.
   */
  @Override
  public Object clearStops(final long tripId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is bound before the transaction starts, and the outer finally returns it
        // through release even when the delete throws, so the next caller can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearStops.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tripId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearStops.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * state is bound at 1 and id at 2, matching the ? order in the SQL; an unknown id updates
   * nothing.
   */
  @Override
  public Object updateState(final long id, final String state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateState.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Overwrites both schedule columns at once; since startAtMillis is bound to a non-null value
   * here, later COALESCE expressions use it for this trip and do not fall back to epochDay until
   * the row is written again.
   */
  @Override
  public Object reschedule(final long id, final long epochDay, final long startAtMillis,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Binding order is epochDay, startAtMillis, id, matching the three ? marks in the UPDATE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfReschedule.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, epochDay);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startAtMillis);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfReschedule.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * startOfTodayMillis is compared against each PLANNED trip's computed time; one statement
   * updates all matching rows at once, and rows in RIDING or any other state are not changed.
   */
  @Override
  public Object markPassedRidesMissed(final long startOfTodayMillis,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPassedRidesMissed.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startOfTodayMillis);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkPassedRidesMissed.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * A null sharedRideId binds SQL NULL, which detaches the trip from its shared ride id, so
   * allSharedRideIds no longer returns it.
   */
  @Override
  public Object updateSharedRideId(final long id, final String sharedRideId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSharedRideId.acquire();
        int _argIndex = 1;
        if (sharedRideId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sharedRideId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSharedRideId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every trip row in one statement and transaction; on an empty table it changes nothing.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // deleteAll binds nothing because its SQL has no ? marks.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Follows the same acquire, bind, transact, release order as the other writes.
   */
  @Override
  public Object delete(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Lists PLANNED, RIDING and MISSED trips. Example: A PLANNED at startAtMillis 500, B MISSED at
   * 100, C PLANNED with no schedule, D PLANNED with plannedOnEpochDay 0, so its time is 0 -
   * 19800000 = -19800000. The first key puts B last, the second puts C after A and D, and the
   * computed time puts D before A, giving D, A, C, B.
   */
  @Override
  public Flow<List<TripWithDays>> observeUpcoming() {
    // In ORDER BY a comparison yields 0 or 1, so state = 'MISSED' puts missed trips after all
    // others and the IS NULL pair puts unscheduled trips after scheduled ones; only then do the
    // computed time and then createdAt decide.
    final String _sql = "SELECT * FROM trip WHERE state IN ('PLANNED', 'RIDING', 'MISSED') ORDER BY state = 'MISSED', (startAtMillis IS NULL AND plannedOnEpochDay IS NULL), COALESCE(startAtMillis, plannedOnEpochDay * 86400000 - 19800000), createdAt ASC";
    // The query has no arguments, so it is acquired with 0 bind slots and kept for the whole life
    // of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable whenever trip, trip_day or trip_stop changes, so edits to days
    // or stops also emit a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"trip_day",
        "trip_stop", "trip"}, new Callable<List<TripWithDays>>() {
      @Override
      public List<TripWithDays> call() {
        // Wrapping the reads in one transaction keeps the trip rows and the child rows loaded
        // afterwards within the same transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlannedOnEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedOnEpochDay");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfBikeModel = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeModel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxRiders = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRiders");
            final int _cursorIndexOfStartAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startAtMillis");
            final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
            final int _cursorIndexOfSharedRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedRideId");
            // The maps start with an empty list for each trip id, so a trip with no days or stops
            // still gets an empty list rather than null.
            final LongSparseArray<ArrayList<TripDayEntity>> _collectionDays = new LongSparseArray<ArrayList<TripDayEntity>>();
            final LongSparseArray<ArrayList<TripStopEntity>> _collectionStops = new LongSparseArray<ArrayList<TripStopEntity>>();
            // First pass: collect ids only; rows are not turned into objects until the child rows
            // are loaded.
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDays.containsKey(_key)) {
                _collectionDays.put(_key, new ArrayList<TripDayEntity>());
              }
              final long _key_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStops.containsKey(_key_1)) {
                _collectionStops.put(_key_1, new ArrayList<TripStopEntity>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // one.
            _cursor.moveToPosition(-1);
            // Loads the day rows for all collected ids in one IN query, rather than one query per
            // trip.
            __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(_collectionDays);
            __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(_collectionStops);
            // Pre-sized to the row count; the second pass adds one TripWithDays per trip row, in
            // ORDER BY order.
            final List<TripWithDays> _result = new ArrayList<TripWithDays>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TripWithDays _item;
              final TripEntity _tmpTrip;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpPlannedOnEpochDay;
              // isNull is checked first so a missing value becomes a null Long rather than a
              // number.
              if (_cursor.isNull(_cursorIndexOfPlannedOnEpochDay)) {
                _tmpPlannedOnEpochDay = null;
              } else {
                _tmpPlannedOnEpochDay = _cursor.getLong(_cursorIndexOfPlannedOnEpochDay);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              final String _tmpBikeModel;
              _tmpBikeModel = _cursor.getString(_cursorIndexOfBikeModel);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Integer _tmpMaxRiders;
              if (_cursor.isNull(_cursorIndexOfMaxRiders)) {
                _tmpMaxRiders = null;
              } else {
                _tmpMaxRiders = _cursor.getInt(_cursorIndexOfMaxRiders);
              }
              final Long _tmpStartAtMillis;
              if (_cursor.isNull(_cursorIndexOfStartAtMillis)) {
                _tmpStartAtMillis = null;
              } else {
                _tmpStartAtMillis = _cursor.getLong(_cursorIndexOfStartAtMillis);
              }
              final boolean _tmpJoined;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfJoined);
              _tmpJoined = _tmp != 0;
              final String _tmpSharedRideId;
              if (_cursor.isNull(_cursorIndexOfSharedRideId)) {
                _tmpSharedRideId = null;
              } else {
                _tmpSharedRideId = _cursor.getString(_cursorIndexOfSharedRideId);
              }
              _tmpTrip = new TripEntity(_tmpId,_tmpTitle,_tmpPlannedOnEpochDay,_tmpState,_tmpBikeModel,_tmpCreatedAt,_tmpDescription,_tmpMaxRiders,_tmpStartAtMillis,_tmpJoined,_tmpSharedRideId);
              // Looks the trip's lists up by id again; the first pass put an entry for every id in
              // this cursor, so the lookup finds one.
              final ArrayList<TripDayEntity> _tmpDaysCollection = _collectionDays.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<TripStopEntity> _tmpStopsCollection = _collectionStops.get(_cursor.getLong(_cursorIndexOfId));
              _item = new TripWithDays(_tmpTrip,_tmpDaysCollection,_tmpStopsCollection);
              _result.add(_item);
            }
            // If any step above throws, this line is skipped and endTransaction rolls the read
            // transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query only when the callable object is finalized, since every emission of the
      // Flow reuses the same statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first trip of the upcoming order but without MISSED trips, so no missed-last key
   * is needed; emits null when no PLANNED or RIDING trip exists. Example: A PLANNED at
   * startAtMillis 500 and R RIDING with no schedule give A, because unscheduled trips sort last.
   */
  @Override
  public Flow<TripWithDays> observeNext() {
    final String _sql = "SELECT * FROM trip WHERE state IN ('PLANNED', 'RIDING') ORDER BY (startAtMillis IS NULL AND plannedOnEpochDay IS NULL), COALESCE(startAtMillis, plannedOnEpochDay * 86400000 - 19800000), createdAt ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"trip_day",
        "trip_stop", "trip"}, new Callable<TripWithDays>() {
      @Override
      public TripWithDays call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlannedOnEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedOnEpochDay");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfBikeModel = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeModel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxRiders = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRiders");
            final int _cursorIndexOfStartAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startAtMillis");
            final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
            final int _cursorIndexOfSharedRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedRideId");
            final LongSparseArray<ArrayList<TripDayEntity>> _collectionDays = new LongSparseArray<ArrayList<TripDayEntity>>();
            final LongSparseArray<ArrayList<TripStopEntity>> _collectionStops = new LongSparseArray<ArrayList<TripStopEntity>>();
            // Even with LIMIT 1 the same two-pass shape runs; the maps hold at most one id.
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDays.containsKey(_key)) {
                _collectionDays.put(_key, new ArrayList<TripDayEntity>());
              }
              final long _key_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStops.containsKey(_key_1)) {
                _collectionStops.put(_key_1, new ArrayList<TripStopEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(_collectionDays);
            __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(_collectionStops);
            final TripWithDays _result;
            // moveToFirst is false on an empty cursor, which is how the null result arises.
            if (_cursor.moveToFirst()) {
              final TripEntity _tmpTrip;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpPlannedOnEpochDay;
              if (_cursor.isNull(_cursorIndexOfPlannedOnEpochDay)) {
                _tmpPlannedOnEpochDay = null;
              } else {
                _tmpPlannedOnEpochDay = _cursor.getLong(_cursorIndexOfPlannedOnEpochDay);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              final String _tmpBikeModel;
              _tmpBikeModel = _cursor.getString(_cursorIndexOfBikeModel);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Integer _tmpMaxRiders;
              if (_cursor.isNull(_cursorIndexOfMaxRiders)) {
                _tmpMaxRiders = null;
              } else {
                _tmpMaxRiders = _cursor.getInt(_cursorIndexOfMaxRiders);
              }
              final Long _tmpStartAtMillis;
              if (_cursor.isNull(_cursorIndexOfStartAtMillis)) {
                _tmpStartAtMillis = null;
              } else {
                _tmpStartAtMillis = _cursor.getLong(_cursorIndexOfStartAtMillis);
              }
              final boolean _tmpJoined;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfJoined);
              _tmpJoined = _tmp != 0;
              final String _tmpSharedRideId;
              if (_cursor.isNull(_cursorIndexOfSharedRideId)) {
                _tmpSharedRideId = null;
              } else {
                _tmpSharedRideId = _cursor.getString(_cursorIndexOfSharedRideId);
              }
              _tmpTrip = new TripEntity(_tmpId,_tmpTitle,_tmpPlannedOnEpochDay,_tmpState,_tmpBikeModel,_tmpCreatedAt,_tmpDescription,_tmpMaxRiders,_tmpStartAtMillis,_tmpJoined,_tmpSharedRideId);
              final ArrayList<TripDayEntity> _tmpDaysCollection = _collectionDays.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<TripStopEntity> _tmpStopsCollection = _collectionStops.get(_cursor.getLong(_cursorIndexOfId));
              _result = new TripWithDays(_tmpTrip,_tmpDaysCollection,_tmpStopsCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one trip with its days and stops; returns null when no trip has this id. Unlike the
   * Flows, the statement is bound once before execute and serves a single read.
   */
  @Override
  public Object byId(final long id, final Continuation<? super TripWithDays> $completion) {
    final String _sql = "SELECT * FROM trip WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancel = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancel, new Callable<TripWithDays>() {
      @Override
      public TripWithDays call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlannedOnEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedOnEpochDay");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfBikeModel = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeModel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxRiders = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRiders");
            final int _cursorIndexOfStartAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startAtMillis");
            final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
            final int _cursorIndexOfSharedRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedRideId");
            final LongSparseArray<ArrayList<TripDayEntity>> _collectionDays = new LongSparseArray<ArrayList<TripDayEntity>>();
            final LongSparseArray<ArrayList<TripStopEntity>> _collectionStops = new LongSparseArray<ArrayList<TripStopEntity>>();
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDays.containsKey(_key)) {
                _collectionDays.put(_key, new ArrayList<TripDayEntity>());
              }
              final long _key_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStops.containsKey(_key_1)) {
                _collectionStops.put(_key_1, new ArrayList<TripStopEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(_collectionDays);
            __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(_collectionStops);
            final TripWithDays _result;
            if (_cursor.moveToFirst()) {
              final TripEntity _tmpTrip;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpPlannedOnEpochDay;
              if (_cursor.isNull(_cursorIndexOfPlannedOnEpochDay)) {
                _tmpPlannedOnEpochDay = null;
              } else {
                _tmpPlannedOnEpochDay = _cursor.getLong(_cursorIndexOfPlannedOnEpochDay);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              final String _tmpBikeModel;
              _tmpBikeModel = _cursor.getString(_cursorIndexOfBikeModel);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Integer _tmpMaxRiders;
              if (_cursor.isNull(_cursorIndexOfMaxRiders)) {
                _tmpMaxRiders = null;
              } else {
                _tmpMaxRiders = _cursor.getInt(_cursorIndexOfMaxRiders);
              }
              final Long _tmpStartAtMillis;
              if (_cursor.isNull(_cursorIndexOfStartAtMillis)) {
                _tmpStartAtMillis = null;
              } else {
                _tmpStartAtMillis = _cursor.getLong(_cursorIndexOfStartAtMillis);
              }
              final boolean _tmpJoined;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfJoined);
              _tmpJoined = _tmp != 0;
              final String _tmpSharedRideId;
              if (_cursor.isNull(_cursorIndexOfSharedRideId)) {
                _tmpSharedRideId = null;
              } else {
                _tmpSharedRideId = _cursor.getString(_cursorIndexOfSharedRideId);
              }
              _tmpTrip = new TripEntity(_tmpId,_tmpTitle,_tmpPlannedOnEpochDay,_tmpState,_tmpBikeModel,_tmpCreatedAt,_tmpDescription,_tmpMaxRiders,_tmpStartAtMillis,_tmpJoined,_tmpSharedRideId);
              final ArrayList<TripDayEntity> _tmpDaysCollection = _collectionDays.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<TripStopEntity> _tmpStopsCollection = _collectionStops.get(_cursor.getLong(_cursorIndexOfId));
              _result = new TripWithDays(_tmpTrip,_tmpDaysCollection,_tmpStopsCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released right after its only use, because byId does not keep the statement for
            // later calls.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns every non-null sharedRideId, one entry per trip, with no ORDER BY; two trips with the
   * same value give it twice, and an empty table gives an empty list.
   */
  @Override
  public Object allSharedRideIds(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT sharedRideId FROM trip WHERE sharedRideId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancel = new CancellationSignal();
    // Unlike the TripWithDays reads, this single-table query runs with the transaction flag off
    // and no beginTransaction.
    return CoroutinesRoom.execute(__db, false, _cancel, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is sharedRideId, the only column selected; the WHERE clause keeps NULL out
            // of it.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists DONE and ENDED_EARLY trips, newest createdAt first; the schedule columns play no part in
   * this order.
   */
  @Override
  public Flow<List<TripWithDays>> observeFinished() {
    final String _sql = "SELECT * FROM trip WHERE state IN ('DONE', 'ENDED_EARLY') ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"trip_day",
        "trip_stop", "trip"}, new Callable<List<TripWithDays>>() {
      @Override
      public List<TripWithDays> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlannedOnEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedOnEpochDay");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfBikeModel = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeModel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxRiders = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRiders");
            final int _cursorIndexOfStartAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startAtMillis");
            final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
            final int _cursorIndexOfSharedRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedRideId");
            final LongSparseArray<ArrayList<TripDayEntity>> _collectionDays = new LongSparseArray<ArrayList<TripDayEntity>>();
            final LongSparseArray<ArrayList<TripStopEntity>> _collectionStops = new LongSparseArray<ArrayList<TripStopEntity>>();
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDays.containsKey(_key)) {
                _collectionDays.put(_key, new ArrayList<TripDayEntity>());
              }
              final long _key_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStops.containsKey(_key_1)) {
                _collectionStops.put(_key_1, new ArrayList<TripStopEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(_collectionDays);
            __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(_collectionStops);
            final List<TripWithDays> _result = new ArrayList<TripWithDays>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TripWithDays _item;
              final TripEntity _tmpTrip;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpPlannedOnEpochDay;
              if (_cursor.isNull(_cursorIndexOfPlannedOnEpochDay)) {
                _tmpPlannedOnEpochDay = null;
              } else {
                _tmpPlannedOnEpochDay = _cursor.getLong(_cursorIndexOfPlannedOnEpochDay);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              final String _tmpBikeModel;
              _tmpBikeModel = _cursor.getString(_cursorIndexOfBikeModel);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Integer _tmpMaxRiders;
              if (_cursor.isNull(_cursorIndexOfMaxRiders)) {
                _tmpMaxRiders = null;
              } else {
                _tmpMaxRiders = _cursor.getInt(_cursorIndexOfMaxRiders);
              }
              final Long _tmpStartAtMillis;
              if (_cursor.isNull(_cursorIndexOfStartAtMillis)) {
                _tmpStartAtMillis = null;
              } else {
                _tmpStartAtMillis = _cursor.getLong(_cursorIndexOfStartAtMillis);
              }
              final boolean _tmpJoined;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfJoined);
              _tmpJoined = _tmp != 0;
              final String _tmpSharedRideId;
              if (_cursor.isNull(_cursorIndexOfSharedRideId)) {
                _tmpSharedRideId = null;
              } else {
                _tmpSharedRideId = _cursor.getString(_cursorIndexOfSharedRideId);
              }
              _tmpTrip = new TripEntity(_tmpId,_tmpTitle,_tmpPlannedOnEpochDay,_tmpState,_tmpBikeModel,_tmpCreatedAt,_tmpDescription,_tmpMaxRiders,_tmpStartAtMillis,_tmpJoined,_tmpSharedRideId);
              final ArrayList<TripDayEntity> _tmpDaysCollection = _collectionDays.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<TripStopEntity> _tmpStopsCollection = _collectionStops.get(_cursor.getLong(_cursorIndexOfId));
              _item = new TripWithDays(_tmpTrip,_tmpDaysCollection,_tmpStopsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists DISMISSED trips, latest computed time first, ties broken by newer createdAt. Trips with
   * neither schedule column give a NULL time, and SQLite sorts NULL lowest, so in this DESC order
   * they come last. Example: times 900 and 200 plus one unscheduled trip come out 900, 200, then
   * the unscheduled one.
   */
  @Override
  public Flow<List<TripWithDays>> observeDismissed() {
    final String _sql = "SELECT * FROM trip WHERE state = 'DISMISSED' ORDER BY COALESCE(startAtMillis, plannedOnEpochDay * 86400000 - 19800000) DESC, createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"trip_day",
        "trip_stop", "trip"}, new Callable<List<TripWithDays>>() {
      @Override
      public List<TripWithDays> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPlannedOnEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedOnEpochDay");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfBikeModel = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeModel");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMaxRiders = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRiders");
            final int _cursorIndexOfStartAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startAtMillis");
            final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
            final int _cursorIndexOfSharedRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedRideId");
            final LongSparseArray<ArrayList<TripDayEntity>> _collectionDays = new LongSparseArray<ArrayList<TripDayEntity>>();
            final LongSparseArray<ArrayList<TripStopEntity>> _collectionStops = new LongSparseArray<ArrayList<TripStopEntity>>();
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionDays.containsKey(_key)) {
                _collectionDays.put(_key, new ArrayList<TripDayEntity>());
              }
              final long _key_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStops.containsKey(_key_1)) {
                _collectionStops.put(_key_1, new ArrayList<TripStopEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(_collectionDays);
            __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(_collectionStops);
            final List<TripWithDays> _result = new ArrayList<TripWithDays>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TripWithDays _item;
              final TripEntity _tmpTrip;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpPlannedOnEpochDay;
              if (_cursor.isNull(_cursorIndexOfPlannedOnEpochDay)) {
                _tmpPlannedOnEpochDay = null;
              } else {
                _tmpPlannedOnEpochDay = _cursor.getLong(_cursorIndexOfPlannedOnEpochDay);
              }
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              final String _tmpBikeModel;
              _tmpBikeModel = _cursor.getString(_cursorIndexOfBikeModel);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final Integer _tmpMaxRiders;
              if (_cursor.isNull(_cursorIndexOfMaxRiders)) {
                _tmpMaxRiders = null;
              } else {
                _tmpMaxRiders = _cursor.getInt(_cursorIndexOfMaxRiders);
              }
              final Long _tmpStartAtMillis;
              if (_cursor.isNull(_cursorIndexOfStartAtMillis)) {
                _tmpStartAtMillis = null;
              } else {
                _tmpStartAtMillis = _cursor.getLong(_cursorIndexOfStartAtMillis);
              }
              final boolean _tmpJoined;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfJoined);
              _tmpJoined = _tmp != 0;
              final String _tmpSharedRideId;
              if (_cursor.isNull(_cursorIndexOfSharedRideId)) {
                _tmpSharedRideId = null;
              } else {
                _tmpSharedRideId = _cursor.getString(_cursorIndexOfSharedRideId);
              }
              _tmpTrip = new TripEntity(_tmpId,_tmpTitle,_tmpPlannedOnEpochDay,_tmpState,_tmpBikeModel,_tmpCreatedAt,_tmpDescription,_tmpMaxRiders,_tmpStartAtMillis,_tmpJoined,_tmpSharedRideId);
              final ArrayList<TripDayEntity> _tmpDaysCollection = _collectionDays.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<TripStopEntity> _tmpStopsCollection = _collectionStops.get(_cursor.getLong(_cursorIndexOfId));
              _item = new TripWithDays(_tmpTrip,_tmpDaysCollection,_tmpStopsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the trip_day rows whose tripId is that list's key; the lists are
   * changed in place and nothing is returned. An empty map returns at once without a query.
   */
  private void __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(
      final LongSparseArray<ArrayList<TripDayEntity>> _map) {
    if (_map.size() == 0) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // The callback re-enters this method with a smaller key set each time, so each query stays
      // within the 999-key limit checked above.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiptripDayAscomIxrarenAppDataDbTripDayEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Columns are listed explicitly so the reads below can use fixed positions 0 to 12 instead of
    // looking names up.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`tripId`,`dayOrder`,`startName`,`startLat`,`startLon`,`endName`,`endLat`,`endLon`,`distanceKm`,`ridingMinutes`,`restDay`,`routePolyline` FROM `trip_day` WHERE `tripId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, comma separated; with 3 keys the SQL ends in IN (?,?,?), bound below as
    // positions 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // Keys are bound in the map's key order, which LongSparseArray keeps sorted ascending; only
      // the count of ? marks has to match the key count.
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    // No transaction is started here; every caller shown already holds one around this call.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no tripId column, the lists stay empty and the method returns; the
      // finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tripId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // A row whose tripId has no list in _map is skipped. There is no ORDER BY, so each trip's
        // days are appended in whatever order SQLite returns them, not sorted by dayOrder.
        final ArrayList<TripDayEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final long _tmpId = _cursor.getLong(0);
          final long _tmpTripId = _cursor.getLong(1);
          final int _tmpDayOrder = _cursor.getInt(2);
          final String _tmpStartName = _cursor.getString(3);
          final double _tmpStartLat = _cursor.getDouble(4);
          final double _tmpStartLon = _cursor.getDouble(5);
          final String _tmpEndName = _cursor.getString(6);
          final double _tmpEndLat = _cursor.getDouble(7);
          final double _tmpEndLon = _cursor.getDouble(8);
          final double _tmpDistanceKm = _cursor.getDouble(9);
          final int _tmpRidingMinutes = _cursor.getInt(10);
          final boolean _tmpRestDay = _cursor.getInt(11) != 0;
          // routePolyline is the one nullable day column, so it is the only one checked with
          // isNull.
          final String _tmpRoutePolyline = _cursor.isNull(12) ? null : _cursor.getString(12);
          final TripDayEntity _item;
          _item = new TripDayEntity(_tmpId,_tmpTripId,_tmpDayOrder,_tmpStartName,_tmpStartLat,_tmpStartLon,_tmpEndName,_tmpEndLat,_tmpEndLon,_tmpDistanceKm,_tmpRidingMinutes,_tmpRestDay,_tmpRoutePolyline);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same shape as the day helper, for trip_stop: fills each trip's stop list in place, with no
   * sorting by stopOrder.
   */
  private void __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(
      final LongSparseArray<ArrayList<TripStopEntity>> _map) {
    if (_map.size() == 0) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiptripStopAscomIxrarenAppDataDbTripStopEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The fixed column positions 0 to 6 read below depend on the order of this SELECT list.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`tripId`,`stopOrder`,`name`,`lat`,`lon`,`category` FROM `trip_stop` WHERE `tripId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tripId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Stops for trip ids not in _map are skipped; category is read as null when the column is
        // NULL.
        final ArrayList<TripStopEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final long _tmpId = _cursor.getLong(0);
          final long _tmpTripId = _cursor.getLong(1);
          final int _tmpStopOrder = _cursor.getInt(2);
          final String _tmpName = _cursor.getString(3);
          final double _tmpLat = _cursor.getDouble(4);
          final double _tmpLon = _cursor.getDouble(5);
          final String _tmpCategory = _cursor.isNull(6) ? null : _cursor.getString(6);
          final TripStopEntity _item;
          _item = new TripStopEntity(_tmpId,_tmpTripId,_tmpStopOrder,_tmpName,_tmpLat,_tmpLon,_tmpCategory);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because every column here is read or bound directly as a plain type,
   * with no type converter in between.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
