/*
 * Stores finished rides in the completed_ride table and reads them back. It provides an insert
 * that returns the new row id, a one-shot lookup by id, a count of rows that share a start time,
 * and a Flow of all rides with the newest completion first. Writes run in their own transaction
 * through CoroutinesRoom.execute. The one-shot reads release their query in the same finally that
 * closes the cursor, while the Flow keeps its query for repeated reruns until it is finalized.
 */
package com.ixraren.app.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompletedRideDao_Impl implements CompletedRideDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompletedRideEntity> __insertionAdapterOfCompletedRideEntity;

  public CompletedRideDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompletedRideEntity = new EntityInsertionAdapter<CompletedRideEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, so the database chooses the key, while
        // any other id is inserted as given; OR ABORT makes a duplicate key fail the insert.
        return "INSERT OR ABORT INTO `completed_ride` (`id`,`tripId`,`title`,`destinationName`,`startedAtMillis`,`completedAtMillis`,`riddenKm`,`routePolyline`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CompletedRideEntity entity) {
        // Bind positions match the column list above (1 id through 8 routePolyline); title and
        // destinationName are bound without null checks, so the entity must supply them.
        statement.bindLong(1, entity.getId());
        if (entity.getTripId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getTripId());
        }
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getDestinationName());
        statement.bindLong(5, entity.getStartedAtMillis());
        statement.bindLong(6, entity.getCompletedAtMillis());
        // riddenKm is stored as a long here but read back with getInt in the readers below.
        statement.bindLong(7, entity.getRiddenKm());
        if (entity.getRoutePolyline() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRoutePolyline());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CompletedRideEntity row, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the new row; on a constraint failure the
          // exception propagates and the transaction is never marked successful.
          final Long _result = __insertionAdapterOfCompletedRideEntity.insertAndReturnId(row);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object byId(final long id, final Continuation<? super CompletedRideEntity> $completion) {
    final String _sql = "SELECT * FROM completed_ride WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompletedRideEntity>() {
      @Override
      public CompletedRideEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
          final int _cursorIndexOfStartedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtMillis");
          final int _cursorIndexOfCompletedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAtMillis");
          final int _cursorIndexOfRiddenKm = CursorUtil.getColumnIndexOrThrow(_cursor, "riddenKm");
          final int _cursorIndexOfRoutePolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "routePolyline");
          final CompletedRideEntity _result;
          // The id selects at most one row; when nothing matches, the suspend call returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDestinationName;
            _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            final long _tmpStartedAtMillis;
            _tmpStartedAtMillis = _cursor.getLong(_cursorIndexOfStartedAtMillis);
            final long _tmpCompletedAtMillis;
            _tmpCompletedAtMillis = _cursor.getLong(_cursorIndexOfCompletedAtMillis);
            final int _tmpRiddenKm;
            _tmpRiddenKm = _cursor.getInt(_cursorIndexOfRiddenKm);
            final String _tmpRoutePolyline;
            if (_cursor.isNull(_cursorIndexOfRoutePolyline)) {
              _tmpRoutePolyline = null;
            } else {
              _tmpRoutePolyline = _cursor.getString(_cursorIndexOfRoutePolyline);
            }
            // The constructor takes the values in the same order as the entity's columns; tripId
            // and routePolyline may be null.
            _result = new CompletedRideEntity(_tmpId,_tmpTripId,_tmpTitle,_tmpDestinationName,_tmpStartedAtMillis,_tmpCompletedAtMillis,_tmpRiddenKm,_tmpRoutePolyline);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released right after its single use, so it must not be touched once call
          // returns.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countStartedAt(final long startedAtMillis,
      final Continuation<? super Integer> $completion) {
    // COUNT(*) always yields one row, so a count of 0 arrives through the first branch; the else
    // only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM completed_ride WHERE startedAtMillis = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startedAtMillis);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is read by position because the single aggregate column has no entity field
            // name.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CompletedRideEntity>> observeAll() {
    // Rides are ordered by completion time, newest first; rides with equal completedAtMillis come
    // back in no set order.
    final String _sql = "SELECT * FROM completed_ride ORDER BY completedAtMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The whole list is queried again and emitted anew each time completed_ride changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"completed_ride"}, new Callable<List<CompletedRideEntity>>() {
      @Override
      public List<CompletedRideEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
          final int _cursorIndexOfStartedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAtMillis");
          final int _cursorIndexOfCompletedAtMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAtMillis");
          final int _cursorIndexOfRiddenKm = CursorUtil.getColumnIndexOrThrow(_cursor, "riddenKm");
          final int _cursorIndexOfRoutePolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "routePolyline");
          // The list capacity is set to the row count so adding the rows does not have to grow the
          // list.
          final List<CompletedRideEntity> _result = new ArrayList<CompletedRideEntity>(_cursor.getCount());
          // Starting before the first row, moveToNext visits every row; an empty table emits an
          // empty list, never null.
          while (_cursor.moveToNext()) {
            final CompletedRideEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDestinationName;
            _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            final long _tmpStartedAtMillis;
            _tmpStartedAtMillis = _cursor.getLong(_cursorIndexOfStartedAtMillis);
            final long _tmpCompletedAtMillis;
            _tmpCompletedAtMillis = _cursor.getLong(_cursorIndexOfCompletedAtMillis);
            final int _tmpRiddenKm;
            _tmpRiddenKm = _cursor.getInt(_cursorIndexOfRiddenKm);
            final String _tmpRoutePolyline;
            if (_cursor.isNull(_cursorIndexOfRoutePolyline)) {
              _tmpRoutePolyline = null;
            } else {
              _tmpRoutePolyline = _cursor.getString(_cursorIndexOfRoutePolyline);
            }
            _item = new CompletedRideEntity(_tmpId,_tmpTripId,_tmpTitle,_tmpDestinationName,_tmpStartedAtMillis,_tmpCompletedAtMillis,_tmpRiddenKm,_tmpRoutePolyline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused by every emission, so it is only returned once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
