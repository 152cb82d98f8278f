/*
 * Keeps one lastSeenAtMillis timestamp per id in notification_seen and publishes it as a Flow.
 * upsert writes the whole row inside a transaction: it tries an INSERT and, on a key conflict,
 * updates the row with the same id. observeLastSeen queries the table again each time it changes
 * and emits the stored value, or null when no row exists for that id.
 */
package com.ixraren.app.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationSeenDao_Impl implements NotificationSeenDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<NotificationSeenEntity> __upsertionAdapterOfNotificationSeenEntity;

  public NotificationSeenDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The insert has no conflict clause, so an existing id triggers the fallback UPDATE built just
    // below.
    this.__upsertionAdapterOfNotificationSeenEntity = new EntityUpsertionAdapter<NotificationSeenEntity>(new EntityInsertionAdapter<NotificationSeenEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `notification_seen` (`id`,`lastSeenAtMillis`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NotificationSeenEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLastSeenAtMillis());
      }
    }, new EntityDeletionOrUpdateAdapter<NotificationSeenEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `notification_seen` SET `id` = ?,`lastSeenAtMillis` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NotificationSeenEntity entity) {
        // Positions 1 and 3 both carry the entity id: the first rewrites the key and the second
        // selects the row, so the key stays the same.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLastSeenAtMillis());
        statement.bindLong(3, entity.getId());
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final NotificationSeenEntity row, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The upsert sits inside the transaction, so the fallback UPDATE either commits together
          // with it or rolls back with it.
          __upsertionAdapterOfNotificationSeenEntity.upsert(row);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Long> observeLastSeen(final long id) {
    final String _sql = "SELECT lastSeenAtMillis FROM notification_seen WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once when the Flow is built and reused for every rerun triggered by a change
    // to notification_seen.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"notification_seen"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // The isNull check lets a NULL timestamp come back as a Java null instead of a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            // A missing row emits null as well, so a collector cannot tell a missing row from a
            // NULL timestamp.
            _result = null;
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
