/*
 * Implements rider identity storage on a Room database for the rider_identity table. It offers one
 * full-row upsert, five single-column updates keyed by id, a delete-all, and a query that observes
 * one row. Every write method wraps its statement in a suspending call that runs a transaction and
 * completes with Unit. The read returns a Flow that re-runs its SELECT whenever rider_identity
 * changes. The constructor prepares all statements once against the shared database handle, and
 * the write methods borrow and return them on each call.
 */
package com.ixraren.app.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RiderIdentityDao_Impl implements RiderIdentityDao {
  // Database handle shared by every adapter, statement and query in this class; all writes begin
  // and end their transactions on it.
  private final RoomDatabase __db;

  // Pairs an INSERT with a full-row UPDATE: upsert tries the insert first and falls back to the
  // update when the insert hits a key conflict, so one call either creates or overwrites a row.
  private final EntityUpsertionAdapter<RiderIdentityEntity> __upsertionAdapterOfRiderIdentityEntity;

  // Each shared statement field holds one reusable compiled UPDATE or DELETE; a method acquires
  // it, binds, executes and releases it so later calls reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmail;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhone;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDateOfBirth;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RiderIdentityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfRiderIdentityEntity = new EntityUpsertionAdapter<RiderIdentityEntity>(new EntityInsertionAdapter<RiderIdentityEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Inserts all seven columns including id, so the caller's id is stored as given rather
        // than chosen by the database.
        return "INSERT INTO `rider_identity` (`id`,`uid`,`phone`,`name`,`email`,`photoPath`,`dateOfBirth`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RiderIdentityEntity entity) {
        // Positions follow the column list above; uid, phone and name are bound as plain strings,
        // while email, photoPath and dateOfBirth may be null and get bindNull instead.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getPhone());
        statement.bindString(4, entity.getName());
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoPath());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateOfBirth());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<RiderIdentityEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites every column of the row whose id matches, so a fallback update with a null
        // email, photoPath or dateOfBirth clears that stored value.
        return "UPDATE `rider_identity` SET `id` = ?,`uid` = ?,`phone` = ?,`name` = ?,`email` = ?,`photoPath` = ?,`dateOfBirth` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RiderIdentityEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getPhone());
        statement.bindString(4, entity.getName());
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPhotoPath());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateOfBirth());
        }
        // The id is bound twice: position 1 reassigns it to the same value and position 8 selects
        // the row in the WHERE clause, so only the row with the entity's own id is touched.
        statement.bindLong(8, entity.getId());
      }
    });
    // Touches only the name column, leaving the other six columns as stored, unlike upsert; when
    // no row has the given id it changes nothing and reports no error.
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE rider_identity SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhotoPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE rider_identity SET photoPath = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE rider_identity SET email = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhone = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE rider_identity SET phone = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDateOfBirth = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE rider_identity SET dateOfBirth = ? WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row of rider_identity regardless of id.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM rider_identity";
        return _query;
      }
    };
  }

  // Runs the insert-or-update inside one transaction. For example, with a stored row of id 1,
  // upserting an entity with id 1 and a null email fails the insert on the key and runs the
  // update, leaving the row with the new values and email NULL.
  @Override
  public Object upsert(final RiderIdentityEntity identity,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRiderIdentityEntity.upsert(identity);
          // Marking success before endTransaction commits the write; if upsert throws, the finally
          // block ends the transaction unmarked and it rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateName(final long id, final String name,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens on the acquired statement before the try: name goes to the SET
        // placeholder and id to the WHERE placeholder, matching their order in the query.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is discarded, so callers cannot tell whether the id
            // existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in finally returns the shared statement even when the update or the
          // transaction throws, so the next caller can reuse it.
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePhotoPath(final long id, final String photoPath,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoPath.acquire();
        int _argIndex = 1;
        // photoPath is nullable here: null writes SQL NULL into the column, clearing the stored
        // path.
        if (photoPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, photoPath);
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
          __preparedStmtOfUpdatePhotoPath.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateEmail(final long id, final String email,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmail.acquire();
        int _argIndex = 1;
        // A null email clears the column through bindNull; any other value replaces it.
        if (email == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, email);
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
          __preparedStmtOfUpdateEmail.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePhone(final long id, final String phone,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhone.acquire();
        int _argIndex = 1;
        // phone, like name, is bound with bindString and has no null branch.
        _stmt.bindString(_argIndex, phone);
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
          __preparedStmtOfUpdatePhone.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDateOfBirth(final long id, final String dateOfBirth,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateOfBirth.acquire();
        int _argIndex = 1;
        // A null dateOfBirth clears the column; any other value is stored as the string given,
        // with no parsing or format check.
        if (dateOfBirth == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dateOfBirth);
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
          __preparedStmtOfUpdateDateOfBirth.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // There are no arguments to bind; the DELETE runs in its own transaction and the statement
        // is released afterwards.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the row with the given id, or null when there is none, and emits
  // again each time rider_identity is written.
  @Override
  public Flow observeById(final long id) {
    final String _sql = "SELECT * FROM rider_identity WHERE id = ?";
    // The query object is created and bound once here and reused by every re-run of the callable
    // below; it is released only when that callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false means the read is not wrapped in a transaction; the table name array is what the Flow
    // watches for invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rider_identity"}, new Callable<RiderIdentityEntity>() {
      @Override
      @Nullable
      public RiderIdentityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; if a column is missing from the
          // result, getColumnIndexOrThrow throws rather than reading a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final RiderIdentityEntity _result;
          // Only the first row is read; an empty result gives null instead of an entity.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEmail;
            // Nullable columns are checked with isNull so a SQL NULL becomes a Java null rather
            // than a string.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            _result = new RiderIdentityEntity(_tmpId,_tmpUid,_tmpPhone,_tmpName,_tmpEmail,_tmpPhotoPath,_tmpDateOfBirth);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the bound query back to Room when the callable is garbage collected, since the
        // query must outlive any single emission.
        _statement.release();
      }
    });
  }

  // Returns an empty list; every column maps to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
