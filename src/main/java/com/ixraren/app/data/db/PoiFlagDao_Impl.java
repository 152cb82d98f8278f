/*
 * Keeps flag ids per point key in the poi_flag table. insert adds one row and delete removes the
 * rows matching a key and flag id, each as a suspending write in its own transaction. count
 * answers once how many rows match a pair. The two observe methods return flows that re-query
 * poi_flag whenever that table changes, one giving the flag ids for a single key and the other
 * every key and flag pair. All of them share the database handle passed to the constructor.
 */
package com.ixraren.app.data.db;

import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoiFlagDao_Impl implements PoiFlagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PoiFlagEntity> __insertionAdapterOfPoiFlagEntity;

  // Reusable delete statement: acquire hands out the compiled statement, and release must follow
  // each use so the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PoiFlagDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoiFlagEntity = new EntityInsertionAdapter<PoiFlagEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif so the table assigns the key; a constraint
        // conflict aborts the statement with an exception.
        return "INSERT OR ABORT INTO `poi_flag` (`id`,`poiKey`,`flagId`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PoiFlagEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getPoiKey());
        statement.bindString(3, entity.getFlagId());
        statement.bindLong(4, entity.getCreatedAt());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row matching both values is removed, however many there are; a pair that matches
        // no row deletes nothing and raises no error.
        final String _query = "DELETE FROM poi_flag WHERE poiKey = ? AND flagId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PoiFlagEntity flag, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPoiFlagEntity.insert(flag);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String poiKey, final String flagId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Arguments are bound before the transaction opens; the outer finally returns the
        // statement even if the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, poiKey);
        _argIndex = 2;
        _stmt.bindString(_argIndex, flagId);
        try {
          // A failed delete leaves setTransactionSuccessful unset, so endTransaction rolls it
          // back.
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

  @Override
  public kotlinx.coroutines.flow.Flow observeForKey(final String poiKey) {
    // Only flagId is selected, so each row is read from column 0 and the flow emits a plain list
    // of flag ids for the key bound below, in no set order.
    final String _sql = "SELECT flagId FROM poi_flag WHERE poiKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, poiKey);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"poi_flag"}, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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

  @Override
  public kotlinx.coroutines.flow.Flow observeAll() {
    // Columns are read by position, so poiKey must stay first and flagId second in this SELECT or
    // the two values swap in every PoiFlagRow.
    final String _sql = "SELECT poiKey, flagId FROM poi_flag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"poi_flag"}, new Callable<List<PoiFlagRow>>() {
      @Override
      public List<PoiFlagRow> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PoiFlagRow> _result = new ArrayList<PoiFlagRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PoiFlagRow _item;
            final String _tmpPoiKey;
            _tmpPoiKey = _cursor.getString(0);
            final String _tmpFlagId;
            _tmpFlagId = _cursor.getString(1);
            _item = new PoiFlagRow(_tmpPoiKey,_tmpFlagId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is reused by each re-run of the flow, so it is released only when the callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object count(final String poiKey, final String flagId,
      final Continuation $completion) {
    // A one-shot query rather than a flow: it runs once and returns the number of matching rows,
    // for example 2 when two rows share the same key and flag id.
    final String _sql = "SELECT COUNT(*) FROM poi_flag WHERE poiKey = ? AND flagId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, poiKey);
    _argIndex = 2;
    _statement.bindString(_argIndex, flagId);
    // Passed both to execute and to the query, so cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // If the cursor has no first row the result falls back to 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flows, this query runs only once, so it is released right after its cursor
          // closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // All columns are plain strings or longs, so no converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
