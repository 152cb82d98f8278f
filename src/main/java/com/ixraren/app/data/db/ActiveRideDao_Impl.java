package com.ixraren.app.data.db;

import G1.g_2;

import Y4.q_2;

import Z4.B_2;
import Z4.o_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.C_2;
import androidx.room.E;
import androidx.room.h_2;
import androidx.room.k_2;
import androidx.room.y_2;

import d5.d_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Both reads filter on id = 0, so the table holds a single row; an entity stored under any other
 * id is written but never returned by get or observe.
 */
public final class ActiveRideDao_Impl implements ActiveRideDao {
    private final y_2 __db;
    private final k_2 __insertionAdapterOfActiveRideEntity;
    private final E __preparedStmtOfClear;

    public ActiveRideDao_Impl(y_2 db) {
        this.__db = db;
        // Bind indices 1 to 13 follow the column list in createQuery; changing the order in only
        // one of them puts values into the wrong columns.
        this.__insertionAdapterOfActiveRideEntity = new k_2(db) {
            @Override
            public void bind(g_2 sqlStatement, Object obj) {
                bind(sqlStatement, (ActiveRideEntity) obj);
            }

            public void bind(g_2 sqlStatement, ActiveRideEntity activeRideEntity) {
                sqlStatement.x(1, activeRideEntity.getId());
                // tripId, viaLat and viaLon are the only fields checked for null and go through n
                // when null; every other field is bound directly.
                if (activeRideEntity.getTripId() == null) {
                    sqlStatement.n(2);
                } else {
                    sqlStatement.x(2, activeRideEntity.getTripId());
                }
                sqlStatement.g(3, activeRideEntity.getDestinationName());
                // j takes the value first and the index second, the reverse of x and g; keep that
                // order when adding double columns.
                sqlStatement.j(activeRideEntity.getDestinationLat(), 4);
                sqlStatement.j(activeRideEntity.getDestinationLon(), 5);
                sqlStatement.g(6, activeRideEntity.getMode());
                sqlStatement.x(7, activeRideEntity.getRangeKmAtStart());
                sqlStatement.j(activeRideEntity.getTravelledKm(), 8);
                sqlStatement.x(9, activeRideEntity.getStartedAtMillis());
                sqlStatement.j(activeRideEntity.getLastLat(), 10);
                sqlStatement.j(activeRideEntity.getLastLon(), 11);
                if (activeRideEntity.getViaLat() == null) {
                    sqlStatement.n(12);
                } else {
                    sqlStatement.j(activeRideEntity.getViaLat(), 12);
                }
                if (activeRideEntity.getViaLon() == null) {
                    sqlStatement.n(13);
                } else {
                    sqlStatement.j(activeRideEntity.getViaLon(), 13);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a key or unique column overwrite the
                // old one, so upsert can reuse this adapter for both insert and update.
                return "INSERT OR REPLACE INTO `active_ride` (`id`,`tripId`,`destinationName`,`destinationLat`,`destinationLon`,`mode`,`rangeKmAtStart`,`travelledKm`,`startedAtMillis`,`lastLat`,`lastLon`,`viaLat`,`viaLon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfClear = new E(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM active_ride";
            }
        };
    }

    public static y_2 getDb(ActiveRideDao_Impl activeRideDao_Impl) {
        return activeRideDao_Impl.__db;
    }

    public static k_2 getInsertionAdapterOfActiveRideEntity(ActiveRideDao_Impl activeRideDao_Impl) {
        return activeRideDao_Impl.__insertionAdapterOfActiveRideEntity;
    }

    public static E getPreparedStmtOfClear(ActiveRideDao_Impl activeRideDao_Impl) {
        return activeRideDao_Impl.__preparedStmtOfClear;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public Object clear(d_2 continuation2) {
        return h_2.c(this.__db, new Callable<q_2>() {
            @Override // java.util.concurrent.Callable
            public q_2 call() {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it is released even if beginTransaction or the delete throws.
                g_2 sqlStatementAcquire = ActiveRideDao_Impl.this.__preparedStmtOfClear.acquire();
                try {
                    ActiveRideDao_Impl.this.__db.beginTransaction();
                    try {
                        sqlStatementAcquire.k();
                        // Reached only when k returns normally; if it throws, endTransaction runs
                        // without the success mark and the delete is not committed.
                        ActiveRideDao_Impl.this.__db.setTransactionSuccessful();
                        return q_2.a;
                    } finally {
                        ActiveRideDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    ActiveRideDao_Impl.this.__preparedStmtOfClear.release(sqlStatementAcquire);
                }
            }
        }, continuation2);
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public Object get(d_2 continuation2) {
        // No bind arguments: the id is fixed in the SQL text.
        final C_2 statement = C_2.e(0, "SELECT * FROM active_ride WHERE id = 0");
        return h_2.d(this.__db, false, new CancellationSignal(), new Callable<ActiveRideEntity>() {
            @Override // java.util.concurrent.Callable
            public ActiveRideEntity call() {
                Cursor cursorQueryAsSnapshotCursor = B_2.V(ActiveRideDao_Impl.this.__db, statement, false);
                try {
                    int columnIndexOrThrow = o_2.t("id", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow2 = o_2.t("tripId", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow3 = o_2.t("destinationName", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow4 = o_2.t("destinationLat", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow5 = o_2.t("destinationLon", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow6 = o_2.t("mode", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow7 = o_2.t("rangeKmAtStart", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow8 = o_2.t("travelledKm", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow9 = o_2.t("startedAtMillis", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow10 = o_2.t("lastLat", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow11 = o_2.t("lastLon", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow12 = o_2.t("viaLat", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow13 = o_2.t("viaLon", cursorQueryAsSnapshotCursor);
                    ActiveRideEntity activeRideEntity = null;
                    // Only the first row is read; with no row the result is null rather than an
                    // exception.
                    if (cursorQueryAsSnapshotCursor.moveToFirst()) {
                        // Nullable columns are checked with isNull before boxing, because getLong
                        // and getDouble return primitives and cannot produce null.
                        ActiveRideEntity activeRideEntity2 = new ActiveRideEntity(cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow2)), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow3), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow4), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow5), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow6), cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow7), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow8), cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow9), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow10), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow11), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow12)), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow13) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow13)));
                        activeRideEntity = activeRideEntity2;
                    }
                    return activeRideEntity;
                } finally {
                    // This statement is used for a single read, so both cursor and statement are
                    // released here.
                    cursorQueryAsSnapshotCursor.close();
                    statement.q();
                }
            }
        }, continuation2);
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public y5.g_2 observe() {
        final C_2 statement = C_2.e(0, "SELECT * FROM active_ride WHERE id = 0");
        return h_2.a(this.__db, false, new String[]{"active_ride"}, new Callable<ActiveRideEntity>() {
            @Override // java.util.concurrent.Callable
            public ActiveRideEntity call() {
                // Unlike get, the statement is not released after the read, because this Callable
                // may run more than once and reuses it.
                Cursor cursorQueryAsSnapshotCursor = B_2.V(ActiveRideDao_Impl.this.__db, statement, false);
                try {
                    int columnIndexOrThrow = o_2.t("id", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow2 = o_2.t("tripId", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow3 = o_2.t("destinationName", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow4 = o_2.t("destinationLat", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow5 = o_2.t("destinationLon", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow6 = o_2.t("mode", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow7 = o_2.t("rangeKmAtStart", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow8 = o_2.t("travelledKm", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow9 = o_2.t("startedAtMillis", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow10 = o_2.t("lastLat", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow11 = o_2.t("lastLon", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow12 = o_2.t("viaLat", cursorQueryAsSnapshotCursor);
                    int columnIndexOrThrow13 = o_2.t("viaLon", cursorQueryAsSnapshotCursor);
                    ActiveRideEntity activeRideEntity = null;
                    if (cursorQueryAsSnapshotCursor.moveToFirst()) {
                        ActiveRideEntity activeRideEntity2 = new ActiveRideEntity(cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow2)), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow3), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow4), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow5), cursorQueryAsSnapshotCursor.getString(columnIndexOrThrow6), cursorQueryAsSnapshotCursor.getInt(columnIndexOrThrow7), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow8), cursorQueryAsSnapshotCursor.getLong(columnIndexOrThrow9), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow10), cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow11), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow12)), cursorQueryAsSnapshotCursor.isNull(columnIndexOrThrow13) ? null : Double.valueOf(cursorQueryAsSnapshotCursor.getDouble(columnIndexOrThrow13)));
                        activeRideEntity = activeRideEntity2;
                    }
                    return activeRideEntity;
                } finally {
                    cursorQueryAsSnapshotCursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.q();
            }
        });
    }

    @Override // com.ixraren.app.data.db.ActiveRideDao
    public Object upsert(final ActiveRideEntity activeRideEntity, d_2 continuation2) {
        return h_2.c(this.__db, new Callable<q_2>() {
            @Override // java.util.concurrent.Callable
            public q_2 call() {
                // The insert runs in its own transaction; an exception skips
                // setTransactionSuccessful, so endTransaction does not commit the row.
                ActiveRideDao_Impl.this.__db.beginTransaction();
                try {
                    ActiveRideDao_Impl.this.__insertionAdapterOfActiveRideEntity.insert(activeRideEntity);
                    ActiveRideDao_Impl.this.__db.setTransactionSuccessful();
                    return q_2.a;
                } finally {
                    ActiveRideDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation2);
    }
}
