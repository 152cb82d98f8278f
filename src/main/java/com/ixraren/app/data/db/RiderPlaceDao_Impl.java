/*
 * Stores and reads saved rider places in the rider_place table through Room. insert adds one
 * place, deleteAt removes places by exact coordinates and category, and observeAll streams the
 * whole table as a list with the newest first. Both writes are suspending calls that run in a
 * transaction and complete with Unit. The read is a Flow that re-queries whenever rider_place
 * changes.
 */
package com.ixraren.app.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RiderPlaceDao_Impl implements RiderPlaceDao {
  private final RoomDatabase __db;

  // A plain insert adapter with no update fallback, so insert never overwrites an existing row.
  private final EntityInsertionAdapter<RiderPlaceEntity> __insertionAdapterOfRiderPlaceEntity;

  // One reusable compiled DELETE that deleteAt acquires, binds and releases on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAt;

  public RiderPlaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRiderPlaceEntity = new EntityInsertionAdapter<RiderPlaceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 lets SQLite assign
        // a new row id, while any other id is inserted as given; OR ABORT makes a clash on an
        // existing key fail the insert and roll back its transaction.
        return "INSERT OR ABORT INTO `rider_place` (`id`,`category`,`name`,`area`,`lat`,`lon`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RiderPlaceEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getCategory());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getArea());
        // lat and lon are bound as doubles and createdAt as a long, matching the numeric columns
        // that deleteAt and observeAll read and compare.
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLon());
        statement.bindLong(7, entity.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on exact equality of the stored doubles, so deleteAt(12.5, 77.6, "home") removes
        // a row stored with exactly those values but not one stored as 12.5000001; every matching
        // row is removed, not just one.
        final String _query = "DELETE FROM rider_place WHERE lat = ? AND lon = ? AND category = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RiderPlaceEntity entity, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRiderPlaceEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAt(final double lat, final double lon, final String category,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAt.acquire();
        int _argIndex = 1;
        // Arguments are bound in query order: latitude, longitude, then category.
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lon);
        _argIndex = 3;
        _stmt.bindString(_argIndex, category);
        try {
          __db.beginTransaction();
          try {
            // When nothing matches, nothing is deleted and no error is raised, since the returned
            // count is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAt.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow observeAll() {
    // Sorted by createdAt descending, so the most recently created place comes first; rows with
    // equal createdAt have no defined order between them.
    final String _sql = "SELECT * FROM rider_place ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs this callable each time rider_place is invalidated, reusing the same query
    // until the callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rider_place"}, new Callable<List<RiderPlaceEntity>>() {
      @Override
      @NonNull
      public List<RiderPlaceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // The list is sized from the row count up front; an empty table yields an empty list,
          // never null.
          final List<RiderPlaceEntity> _result = new ArrayList<RiderPlaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RiderPlaceEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new RiderPlaceEntity(_tmpId,_tmpCategory,_tmpName,_tmpArea,_tmpLat,_tmpLon,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the shared query once the callable is collected, since every emission reuses
        // it.
        _statement.release();
      }
    });
  }

  // Returns an empty list; all columns map to long, double or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
