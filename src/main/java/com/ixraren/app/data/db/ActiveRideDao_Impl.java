/*
 * Room data access for the active_ride table, kept to the row whose id is 0. upsert writes a whole
 * ActiveRideEntity with INSERT OR REPLACE, and clear deletes rows. get reads the id 0 row once,
 * and observe returns a Flow that re-reads it whenever Room sees active_ride change. Both writes
 * run through CoroutinesRoom inside an explicit transaction. Both reads use the same
 * column-by-name mapping into ActiveRideEntity and give null when no row matches.
 */
package com.ixraren.app.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveRideDao_Impl implements ActiveRideDao {
    /**
     * Database that every query, transaction and change-tracked flow in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Binds one ActiveRideEntity into the 13-placeholder insert; it is built once here and reused
     * by each upsert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfActiveRideEntity;
    /**
     * Compiled DELETE that is shared between calls; clear must acquire it and release it again so
     * later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public ActiveRideDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfActiveRideEntity = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement sqlStatement, Object obj) {
                // Untyped entry point from the adapter: it casts and delegates, so an argument
                // that is not an ActiveRideEntity fails with ClassCastException.
                bind(sqlStatement, (ActiveRideEntity) obj);
            }

            public void bind(SupportSQLiteStatement sqlStatement, ActiveRideEntity activeRideEntity) {
                // Indexes 1 to 13 follow the column list in createQuery, so adding or reordering a
                // column means changing both together.
                sqlStatement.bindLong(1, activeRideEntity.getId());
                // tripId, viaLat and viaLon are boxed and may be null. A null is stored as SQL
                // NULL, because unboxing it would throw NullPointerException.
                if (activeRideEntity.getTripId() == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindLong(2, activeRideEntity.getTripId());
                }
                sqlStatement.bindString(3, activeRideEntity.getDestinationName());
                sqlStatement.bindDouble(4, activeRideEntity.getDestinationLat());
                sqlStatement.bindDouble(5, activeRideEntity.getDestinationLon());
                sqlStatement.bindString(6, activeRideEntity.getMode());
                sqlStatement.bindLong(7, activeRideEntity.getRangeKmAtStart());
                sqlStatement.bindDouble(8, activeRideEntity.getTravelledKm());
                sqlStatement.bindLong(9, activeRideEntity.getStartedAtMillis());
                sqlStatement.bindDouble(10, activeRideEntity.getLastLat());
                sqlStatement.bindDouble(11, activeRideEntity.getLastLon());
                if (activeRideEntity.getViaLat() == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindDouble(12, activeRideEntity.getViaLat());
                }
                if (activeRideEntity.getViaLon() == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindDouble(13, activeRideEntity.getViaLon());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE turns a conflicting insert into an overwrite of the existing row, so
                // upsert updates the stored ride instead of failing.
                return "INSERT OR REPLACE INTO `active_ride` (`id`,`tripId`,`destinationName`,`destinationLat`,`destinationLon`,`mode`,`rangeKmAtStart`,`travelledKm`,`startedAtMillis`,`lastLat`,`lastLon`,`viaLat`,`viaLon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed, not only the id
                // 0 row.
                return "DELETE FROM active_ride";
            }
        };
    }

    /**
     * These public static accessors hand the private fields to code outside this class.
     */
    public static RoomDatabase getDb(ActiveRideDao_Impl activeRideDao_Impl) {
        return activeRideDao_Impl.__db;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfActiveRideEntity(ActiveRideDao_Impl activeRideDao_Impl) {
        return activeRideDao_Impl.__insertionAdapterOfActiveRideEntity;
    }

    public static SharedSQLiteStatement getPreparedStmtOfClear(ActiveRideDao_Impl activeRideDao_Impl) {
        return activeRideDao_Impl.__preparedStmtOfClear;
    }

    /**
     * No type converters are needed, since each column maps to a primitive, a boxed number or a
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public Object clear(Continuation continuation2) {
        // The true flag tells Room that the callable is a transaction call; the coroutine suspends
        // until the callable returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement sqlStatementAcquire = ActiveRideDao_Impl.this.__preparedStmtOfClear.acquire();
                try {
                    // The delete is committed only if it returns normally: an exception skips
                    // setTransactionSuccessful, and endTransaction then rolls it back.
                    ActiveRideDao_Impl.this.__db.beginTransaction();
                    try {
                        sqlStatementAcquire.executeUpdateDelete();
                        ActiveRideDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ActiveRideDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // The release sits in the outer finally, so the shared statement is returned
                    // even when the transaction throws.
                    ActiveRideDao_Impl.this.__preparedStmtOfClear.release(sqlStatementAcquire);
                }
            }
        }, continuation2);
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public Object get(Continuation continuation2) {
        // There are zero bind arguments because the id 0 filter is written into the SQL itself.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM active_ride WHERE id = 0", 0);
        // The false flag makes this a plain read without a transaction.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<ActiveRideEntity>() {
            @Override // java.util.concurrent.Callable
            public ActiveRideEntity call() {
                // The cursor is read directly, without a copy, and gets no cancellation signal of
                // its own.
                Cursor cursorQueryAsSnapshotCursor = DBUtil.query(ActiveRideDao_Impl.this.__db, statement, false, null);
                try {
                    // Columns are found by name, so the table's column order does not matter, but
                    // a missing column throws IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "tripId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "destinationName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "destinationLat");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "destinationLon");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "mode");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "rangeKmAtStart");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "travelledKm");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "startedAtMillis");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "lastLat");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "lastLon");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "viaLat");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "viaLon");
                    ActiveRideEntity activeRideEntity = null;
                    // Only the first row is read. With the id 0 filter there is at most one, and
                    // an empty table leaves the result null.
                    if (cursorQueryAsSnapshotCursor.moveToFirst()) {
                        // Nullable columns are checked with isNull first, because getLong or
                        // getDouble on NULL returns 0. For example, a row with no via point gives
                        // null for viaLat and viaLon, not 0.0.
                        ActiveRideEntity activeRideEntity2 = new ActiveRideEntity(cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow2)), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow3), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow4), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow5), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow6), cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow7), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow8), cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow9), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow10), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow11), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow12)), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow13) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow13)));
                        activeRideEntity = activeRideEntity2;
                    }
                    return activeRideEntity;
                } finally {
                    cursorQueryAsSnapshotCursor.close();
                    // The statement serves only this one read, so it is released here together
                    // with the cursor.
                    statement.release();
                }
            }
        }, continuation2);
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public kotlinx.coroutines.flow.Flow observe() {
        // Acquired once for each observe call and reused for every re-query the returned flow
        // runs, so call does not release it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM active_ride WHERE id = 0", 0);
        // Room runs the callable again whenever a write touches the listed active_ride table, and
        // emits null while the row is absent.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"active_ride"}, new Callable<ActiveRideEntity>() {
            @Override // java.util.concurrent.Callable
            public ActiveRideEntity call() {
                Cursor cursorQueryAsSnapshotCursor = DBUtil.query(ActiveRideDao_Impl.this.__db, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "tripId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "destinationName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "destinationLat");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "destinationLon");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "mode");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "rangeKmAtStart");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "travelledKm");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "startedAtMillis");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "lastLat");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "lastLon");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "viaLat");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQueryAsSnapshotCursor, "viaLon");
                    ActiveRideEntity activeRideEntity = null;
                    if (cursorQueryAsSnapshotCursor.moveToFirst()) {
                        ActiveRideEntity activeRideEntity2 = new ActiveRideEntity(cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow2)), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow3), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow4), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow5), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow6), cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow7), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow8), cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow9), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow10), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow11), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow12)), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow13) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow13)));
                        activeRideEntity = activeRideEntity2;
                    }
                    return activeRideEntity;
                } finally {
                    // Only the cursor is closed here; releasing the statement would leave the next
                    // re-query without it.
                    cursorQueryAsSnapshotCursor.close();
                }
            }

            @Override
            public void finalize() {
                // The shared statement goes back only when this callable object is finalized by
                // the garbage collector.
                statement.release();
            }
        });
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public Object upsert(final ActiveRideEntity activeRideEntity, Continuation continuation2) {
        // The true flag marks a transaction call, and the explicit begin and end below wrap the
        // single insert.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                ActiveRideDao_Impl.this.__db.beginTransaction();
                try {
                    // The insert goes through the OR REPLACE statement, so a conflicting row is
                    // replaced rather than added as a second row.
                    ActiveRideDao_Impl.this.__insertionAdapterOfActiveRideEntity.insert(activeRideEntity);
                    ActiveRideDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ActiveRideDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation2);
    }
}
