/*
 * Keeps recently chosen destinations, each a name, latitude, longitude and save time, in the
 * recent_destination table. insert adds a row without removing older ones, so the table grows
 * until deleteByName removes every row with a given name or trim deletes all but the newest rows
 * by savedAt. Each write is a suspending call in its own transaction on the database handle passed
 * to the constructor. observeRecent returns a flow that re-queries the newest rows whenever the
 * table changes.
 */
package com.ixraren.app.data.db;

import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDestinationDao_Impl implements RecentDestinationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentDestinationEntity> __insertionAdapterOfRecentDestinationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  // Shared trim statement, acquired and released around each trim call.
  private final SharedSQLiteStatement __preparedStmtOfTrim;

  public RecentDestinationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentDestinationEntity = new EntityInsertionAdapter<RecentDestinationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so the table assigns the key; other ids are written as
        // given, and a constraint conflict aborts with an exception.
        return "INSERT OR ABORT INTO `recent_destination` (`id`,`name`,`lat`,`lon`,`savedAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RecentDestinationEntity entity) {
        // Bound by position in the order of the column list above, so both must change together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        statement.bindLong(5, entity.getSavedAt());
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the name exactly and removes every row carrying it, so repeated inserts of one
        // name all go in one call.
        final String _query = "DELETE FROM recent_destination WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the newest rows, up to the bound limit
        final String _query = "DELETE FROM recent_destination WHERE id NOT IN (SELECT id FROM recent_destination ORDER BY savedAt DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RecentDestinationEntity destination,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentDestinationEntity.insert(destination);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByName(final String name, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The outer finally returns the shared statement even if the delete or the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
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
          __preparedStmtOfDeleteByName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object trim(final int keep, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
        int _argIndex = 1;
        // With 12 rows and keep 10, the subquery picks the 10 newest ids by savedAt and the other
        // 2 are deleted; keep 0 empties the table, and a negative keep means no limit under
        // SQLite, so nothing is deleted. Rows tied on savedAt at the cut-off are kept or dropped
        // in no set order.
        _stmt.bindLong(_argIndex, keep);
        try {
          // If the delete throws, endTransaction runs without success set, so no rows are removed.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfTrim.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeRecent(final int limit) {
    // The limit is bound once when the flow is built; newest rows come first, and a negative limit
    // returns every row under SQLite's LIMIT rules.
    final String _sql = "SELECT * FROM recent_destination ORDER BY savedAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Any insert, deleteByName or trim on recent_destination through this database re-runs the
    // query and emits the new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recent_destination"}, new Callable<List<RecentDestinationEntity>>() {
      @Override
      public List<RecentDestinationEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name since SELECT * follows the table's column order; a missing column
          // throws rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "savedAt");
          final List<RecentDestinationEntity> _result = new ArrayList<RecentDestinationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentDestinationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final long _tmpSavedAt;
            _tmpSavedAt = _cursor.getLong(_cursorIndexOfSavedAt);
            _item = new RecentDestinationEntity(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpSavedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses this query, so it is released only when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Columns map directly to long, String and double, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
