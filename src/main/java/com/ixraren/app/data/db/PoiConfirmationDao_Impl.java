/*
 * Stores and reads confirmation rows in the poi_confirmation table, each holding a point key, a
 * kind string and a creation time. insert writes one row in its own transaction as a suspending
 * call. observeForKey and observeAll return flows that re-run their query whenever
 * poi_confirmation changes and emit a fresh list each time. Every member works through the one
 * database handle given to the constructor, and the insertion adapter built there serves every
 * insert.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoiConfirmationDao_Impl implements PoiConfirmationDao {
  private final RoomDatabase __db;

  // Built once in the constructor and shared by every call to insert.
  private final EntityInsertionAdapter<PoiConfirmationEntity> __insertionAdapterOfPoiConfirmationEntity;

  public PoiConfirmationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoiConfirmationEntity = new EntityInsertionAdapter<PoiConfirmationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 leaves the key to the
        // table, while any other id is written as given; OR ABORT makes a constraint conflict fail
        // the statement with an exception.
        return "INSERT OR ABORT INTO `poi_confirmation` (`id`,`poiKey`,`kind`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PoiConfirmationEntity entity) {
        // Placeholders are bound by position in the column order of the insert text above, so
        // adding or reordering a column means changing both together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPoiKey());
        statement.bindString(3, entity.getKind());
        statement.bindLong(4, entity.getCreatedAt());
      }
    };
  }

  @Override
  public Object insert(final PoiConfirmationEntity confirmation,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPoiConfirmationEntity.insert(confirmation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeForKey(final String poiKey) {
    final String _sql = "SELECT * FROM poi_confirmation WHERE poiKey = ? ORDER BY createdAt ASC";
    // The key is bound once here, so every re-run of the flow queries the same key; rows with
    // equal createdAt come back in no set order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, poiKey);
    // false runs the query outside a transaction; the table name array tells the flow which
    // table's changes trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"poi_confirmation"}, new Callable<List<PoiConfirmationEntity>>() {
      @Override
      public List<PoiConfirmationEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * returns them in table order; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "poiKey");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<PoiConfirmationEntity> _result = new ArrayList<PoiConfirmationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PoiConfirmationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPoiKey;
            _tmpPoiKey = _cursor.getString(_cursorIndexOfPoiKey);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new PoiConfirmationEntity(_tmpId,_tmpPoiKey,_tmpKind,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared by every re-run of the flow, so it is released only when this
      // callable is finalized, not after each cursor closes.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeAll() {
    // There is no ORDER BY, so the list comes back in whatever order the database returns rows.
    final String _sql = "SELECT * FROM poi_confirmation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"poi_confirmation"}, new Callable<List<PoiConfirmationEntity>>() {
      @Override
      public List<PoiConfirmationEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "poiKey");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<PoiConfirmationEntity> _result = new ArrayList<PoiConfirmationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PoiConfirmationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPoiKey;
            _tmpPoiKey = _cursor.getString(_cursorIndexOfPoiKey);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new PoiConfirmationEntity(_tmpId,_tmpPoiKey,_tmpKind,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Every column maps straight to a long or a String, so no converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
