/*
 * Implements TrustedContactDao over a RoomDatabase. Writes (insert, deleteById) run through
 * CoroutinesRoom.execute inside an explicit transaction. One-shot reads (count, getAll) run there
 * too, each with a cancellation signal. observeAll hands a callable to CoroutinesRoom.createFlow,
 * which re-runs it whenever trusted_contact changes. getAll and observeAll share __readContacts to
 * turn cursor rows into entities. The insert adapter and the delete statement are built once in
 * the constructor and reused on every call.
 */
package com.ixraren.app.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for trusted_contact, written in the same form as the other generated DAOs: insert
 * one contact, delete by id, count, and read or observe all contacts oldest first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrustedContactDao_Impl implements TrustedContactDao {
  private final RoomDatabase __db;

  // Prepares the insert once; bind fills its four placeholders for each entity.
  private final EntityInsertionAdapter<TrustedContactEntity> __insertionAdapterOfTrustedContactEntity;

  // One compiled DELETE reused across calls; each call must acquire it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TrustedContactDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrustedContactEntity = new EntityInsertionAdapter<TrustedContactEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new contact.
        return "INSERT OR ABORT INTO `trusted_contact` (`id`,`name`,`phoneNumber`,`addedAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TrustedContactEntity entity) {
        // An id of 0, the entity default, becomes NULL through nullif, so SQLite picks a new
        // rowid. A nonzero id is kept, and OR ABORT fails the insert if that id already exists.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getPhoneNumber());
        statement.bindLong(4, entity.getAddedAt());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trusted_contact WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TrustedContactEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit. If
        // insert throws, that call is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrustedContactEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so it goes back to
        // the shared statement even when binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded; an id with no matching row deletes nothing and
            // completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM trusted_contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields one row; the else branch only guards an empty cursor,
          // returning 0.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is used only once here, so it goes back to Room's pool right after
          // the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<TrustedContactEntity>> $completion) {
    final String _sql = "SELECT * FROM trusted_contact ORDER BY addedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrustedContactEntity>>() {
      @Override
      public List<TrustedContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readContacts(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TrustedContactEntity>> observeAll() {
    final String _sql = "SELECT * FROM trusted_contact ORDER BY addedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes invalidate the flow; false means each
    // re-run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trusted_contact"}, new Callable<List<TrustedContactEntity>>() {
      @Override
      public List<TrustedContactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readContacts(_cursor);
        } finally {
          // The statement is not released here, because the flow may run this callable again on
          // the next change. finalize releases it once the callable is garbage-collected.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<TrustedContactEntity> __readContacts(final Cursor _cursor) {
    // Column indexes are looked up by name once per cursor and throw if a column is missing, so
    // the loop reads by index.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
    final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
    // getCount sizes the list up front. moveToNext starts from before the first row, so an empty
    // table yields an empty list.
    final List<TrustedContactEntity> _result = new ArrayList<TrustedContactEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final long _tmpId = _cursor.getLong(_cursorIndexOfId);
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
      final long _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
      _result.add(new TrustedContactEntity(_tmpId, _tmpName, _tmpPhoneNumber, _tmpAddedAt));
    }
    return _result;
  }

  // Empty because every column maps to a plain type, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
