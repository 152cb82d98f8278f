/*
 * Keeps a riding preferences row in riding_preferences through Room: upsert writes it whole and
 * observeById streams it. The upsert tries an insert and, on a key conflict, falls back to a
 * full-row update inside one transaction. The Flow re-reads the row whenever the table changes and
 * emits null when no row has the id.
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

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RidingPreferencesDao_Impl implements RidingPreferencesDao {
  private final RoomDatabase __db;

  // Combines the INSERT and UPDATE adapters below; the update runs only when the insert fails on
  // the key.
  private final EntityUpsertionAdapter<RidingPreferencesEntity> __upsertionAdapterOfRidingPreferencesEntity;

  public RidingPreferencesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfRidingPreferencesEntity = new EntityUpsertionAdapter<RidingPreferencesEntity>(new EntityInsertionAdapter<RidingPreferencesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `riding_preferences` (`id`,`style`,`tastes`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RidingPreferencesEntity entity) {
        statement.bindLong(1, entity.getId());
        // style is optional and binds as SQL NULL when absent; tastes has no null branch and is
        // always bound as a string.
        if (entity.getStyle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStyle());
        }
        statement.bindString(3, entity.getTastes());
      }
    }, new EntityDeletionOrUpdateAdapter<RidingPreferencesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites both style and tastes of the row with the matching id, so upserting with a
        // null style clears the stored style.
        return "UPDATE `riding_preferences` SET `id` = ?,`style` = ?,`tastes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RidingPreferencesEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getStyle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStyle());
        }
        statement.bindString(3, entity.getTastes());
        // Position 4 repeats the id for the WHERE clause; position 1 only reassigns it to the same
        // value.
        statement.bindLong(4, entity.getId());
      }
    });
  }

  // For example, with no row of id 1, upserting an entity with id 1 inserts it; a second upsert
  // with id 1 conflicts on insert, and the update rewrites that row instead.
  @Override
  public Object upsert(final RidingPreferencesEntity row,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRidingPreferencesEntity.upsert(row);
          // Success is marked only after upsert returns, so an exception leaves the transaction
          // unmarked and endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow observeById(final long id) {
    final String _sql = "SELECT * FROM riding_preferences WHERE id = ?";
    // The query is bound once and shared by every re-run of the callable; it is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"riding_preferences"}, new Callable<RidingPreferencesEntity>() {
      @Override
      @Nullable
      public RidingPreferencesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfTastes = CursorUtil.getColumnIndexOrThrow(_cursor, "tastes");
          final RidingPreferencesEntity _result;
          // Only the first row is read; no match gives null, which the Flow emits as is.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStyle;
            // style may be NULL in the table and is read back as a Java null; tastes is read
            // directly.
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmpStyle = null;
            } else {
              _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            }
            final String _tmpTastes;
            _tmpTastes = _cursor.getString(_cursorIndexOfTastes);
            _result = new RidingPreferencesEntity(_tmpId,_tmpStyle,_tmpTastes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to Room when the callable is collected.
        _statement.release();
      }
    });
  }

  // Returns an empty list; the columns map only to long and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
