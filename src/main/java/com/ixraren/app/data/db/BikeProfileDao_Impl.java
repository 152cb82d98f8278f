/*
 * Implements bike profile storage on Room. It provides a whole-row upsert, several single-column
 * UPDATE statements and a Flow that re-reads one profile whenever the bike_profile table changes.
 * Every write goes through CoroutinesRoom.execute and opens its own transaction, which is marked
 * successful only after the statement has run, so a thrown exception rolls it back. The shared
 * statements are built once in the constructor, then borrowed with acquire and returned with
 * release around each call. The fuel epoch day is written together with the fuel fraction, or is
 * set or conditionally cleared on its own.
 */
package com.ixraren.app.data.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BikeProfileDao_Impl implements BikeProfileDao {
  private final RoomDatabase __db;

  // Combines the insert and update adapters below: upsert tries the INSERT first and, when it hits
  // a unique-key conflict, runs the UPDATE for the same entity instead.
  private final EntityUpsertionAdapter<BikeProfileEntity> __upsertionAdapterOfBikeProfileEntity;

  // Each shared statement compiles its query once and reuses it; every acquire must be paired with
  // a release in a finally block, as each write method below does.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFuelFraction;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReserveFraction;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoPath;

  private final SharedSQLiteStatement __preparedStmtOfSetFuelEpoch;

  private final SharedSQLiteStatement __preparedStmtOfClearFuelEpoch;

  public BikeProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // A plain INSERT with no conflict clause, so an existing id raises the constraint error that
    // makes the upsertion adapter switch to the UPDATE.
    this.__upsertionAdapterOfBikeProfileEntity = new EntityUpsertionAdapter<BikeProfileEntity>(new EntityInsertionAdapter<BikeProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `bike_profile` (`id`,`model`,`tankLitres`,`mileageKmPerL`,`fuelFraction`,`reserveFraction`,`fuelSetEpochDay`,`brand`,`photoPath`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BikeProfileEntity entity) {
        // Bind positions follow the column list in createQuery (1 id through 9 photoPath), so
        // changing one requires changing the other; model is bound without a null check, so the
        // entity must supply a non-null model.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getModel());
        statement.bindDouble(3, entity.getTankLitres());
        statement.bindDouble(4, entity.getMileageKmPerL());
        statement.bindDouble(5, entity.getFuelFraction());
        statement.bindDouble(6, entity.getReserveFraction());
        // Nullable columns are bound as SQL NULL instead of a value when the entity field is null.
        if (entity.getFuelSetEpochDay() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getFuelSetEpochDay());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBrand());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhotoPath());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<BikeProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including id; the tenth parameter repeats the id for the
        // WHERE clause, so the matched row keeps the same key.
        return "UPDATE `bike_profile` SET `id` = ?,`model` = ?,`tankLitres` = ?,`mileageKmPerL` = ?,`fuelFraction` = ?,`reserveFraction` = ?,`fuelSetEpochDay` = ?,`brand` = ?,`photoPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BikeProfileEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getModel());
        statement.bindDouble(3, entity.getTankLitres());
        statement.bindDouble(4, entity.getMileageKmPerL());
        statement.bindDouble(5, entity.getFuelFraction());
        statement.bindDouble(6, entity.getReserveFraction());
        if (entity.getFuelSetEpochDay() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getFuelSetEpochDay());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBrand());
        }
        if (entity.getPhotoPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhotoPath());
        }
        // This must be the same id bound at position 1; otherwise the update would change the key
        // of a different row.
        statement.bindLong(10, entity.getId());
      }
    });
    this.__preparedStmtOfUpdateFuelFraction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The fraction and its epoch day are written in one statement, so a stored fraction is
        // never left paired with the day of an earlier fill.
        final String _query = "UPDATE bike_profile SET fuelFraction = ?, fuelSetEpochDay = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReserveFraction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE bike_profile SET reserveFraction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhotoPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE bike_profile SET photoPath = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFuelEpoch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE bike_profile SET fuelSetEpochDay = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFuelEpoch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is cleared only while the stored day still equals the given one. For example, if
        // the stored day is 19800, a clear with 19799 matches no row, and the newer day survives.
        final String _query = "UPDATE bike_profile SET fuelSetEpochDay = NULL WHERE id = ? AND fuelSetEpochDay = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because these columns map directly to primitives, String and Long, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final BikeProfileEntity profile,
      final Continuation $completion) {
    // The true flag asks Room to run this in its transaction context; the callable still begins
    // and ends the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBikeProfileEntity.upsert(profile);
          // This is reached only if upsert did not throw; endTransaction in the finally then
          // commits, or rolls back if this line was skipped.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFuelFraction(final long id, final double fuelFraction,
      final long epochDay, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before binding; the argument indices follow the order of the ?
        // marks: fraction, then day, then id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFuelFraction.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, fuelFraction);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, epochDay);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is discarded, so an unknown id changes nothing and still
            // completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The release sits in the outer finally, so the statement goes back to the pool even
          // when the transaction throws.
          __preparedStmtOfUpdateFuelFraction.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateReserveFraction(final long id, final double reserveFraction,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only the reserve fraction changes; unlike updateFuelFraction, fuelSetEpochDay is left as
        // stored.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReserveFraction.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, reserveFraction);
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
          __preparedStmtOfUpdateReserveFraction.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePhotoPath(final long id, final String photoPath,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoPath.acquire();
        int _argIndex = 1;
        // A null path binds SQL NULL, which erases the stored photo path instead of skipping the
        // update.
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
  public Flow<BikeProfileEntity> observeById(final long id) {
    // The query is acquired and bound once when the Flow is built, then rerun for every emission.
    final String _sql = "SELECT * FROM bike_profile WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The Flow reruns the callable whenever Room reports a change to one of the listed tables;
    // false means the read does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bike_profile"}, new Callable<BikeProfileEntity>() {
      @Override
      public BikeProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws here instead of returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfTankLitres = CursorUtil.getColumnIndexOrThrow(_cursor, "tankLitres");
          final int _cursorIndexOfMileageKmPerL = CursorUtil.getColumnIndexOrThrow(_cursor, "mileageKmPerL");
          final int _cursorIndexOfFuelFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelFraction");
          final int _cursorIndexOfReserveFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveFraction");
          final int _cursorIndexOfFuelSetEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelSetEpochDay");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final BikeProfileEntity _result;
          // Only the first row is read; when no row has this id, the Flow emits null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final double _tmpTankLitres;
            _tmpTankLitres = _cursor.getDouble(_cursorIndexOfTankLitres);
            final double _tmpMileageKmPerL;
            _tmpMileageKmPerL = _cursor.getDouble(_cursorIndexOfMileageKmPerL);
            final double _tmpFuelFraction;
            _tmpFuelFraction = _cursor.getDouble(_cursorIndexOfFuelFraction);
            final double _tmpReserveFraction;
            _tmpReserveFraction = _cursor.getDouble(_cursorIndexOfReserveFraction);
            // The value is checked with isNull first, so a NULL epoch day becomes a Java null
            // instead of a number.
            final Long _tmpFuelSetEpochDay;
            if (_cursor.isNull(_cursorIndexOfFuelSetEpochDay)) {
              _tmpFuelSetEpochDay = null;
            } else {
              _tmpFuelSetEpochDay = _cursor.getLong(_cursorIndexOfFuelSetEpochDay);
            }
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _result = new BikeProfileEntity(_tmpId,_tmpModel,_tmpTankLitres,_tmpMileageKmPerL,_tmpFuelFraction,_tmpReserveFraction,_tmpFuelSetEpochDay,_tmpBrand,_tmpPhotoPath);
          } else {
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
  // Sets only the epoch day and leaves the fuel fraction unchanged; the parameters are bound as
  // day first, then id, matching the SET and WHERE order.
  @Override
  public Object setFuelEpoch(final String bikeId, final long epochDay,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFuelEpoch.acquire();
        _stmt.bindLong(1, epochDay);
        _stmt.bindString(2, bikeId);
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
          __preparedStmtOfSetFuelEpoch.release(_stmt);
        }
      }
    }, $completion);
  }

  // The id is bound first and the day second, matching the two conditions in the WHERE clause; a
  // day that no longer matches leaves the row untouched.
  @Override
  public Object clearFuelEpoch(final String bikeId, final long epochDay,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFuelEpoch.acquire();
        _stmt.bindString(1, bikeId);
        _stmt.bindLong(2, epochDay);
        try {
          __db.beginTransaction();
          try {
            // No error is raised when the guard skips the row; the call completes the same way
            // whether or not anything was cleared.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearFuelEpoch.release(_stmt);
        }
      }
    }, $completion);
  }
}
