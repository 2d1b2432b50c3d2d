/*
 * Stores and reads currency rows in the currencySettings table through Room, running every
 * operation as a suspend call via CoroutinesRoom.execute on the shared RoomDatabase. Writes
 * (saveCurrencySetting, deleteAll) run inside a transaction and reuse statements built once in the
 * constructor. Reads acquire a one-off RoomSQLiteQuery and map each row through read, which uses
 * text so that nullable text columns come back as null.
 */
package com.obledor.digital.ebankitcore.datastore.local.globalization;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The CurrencySettingsDao implementation, in the form Room generates, for the currencySettings table that
 * LocalDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencySettingsDaoImpl implements CurrencySettingsDao {
  private final RoomDatabase __db;

  // Built once per DAO, it binds an entity's six fields in the same column order as its INSERT.
  private final EntityInsertionAdapter<CurrencySettingsEntity> __insertionAdapterOfCurrencySettingsEntity;

  // Shared so that deleteAll reuses one compiled DELETE across calls; every acquire must be paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrencySettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrencySettingsEntity = new EntityInsertionAdapter<CurrencySettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes saving an existing code overwrite that row, because code is the primary
        // key; saving "EUR" twice leaves one row holding the second save's values.
        return "INSERT OR REPLACE INTO `currencySettings` (`code`,`name`,`exponent`,`symbol`,`negativePattern`,`positivePattern`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CurrencySettingsEntity entity) {
        // Code is the non-null primary key and is bound directly, while the nullable text fields
        // go through bindString so that null becomes SQL NULL.
        statement.bindString(1, entity.getCode());
        bindString(statement, 2, entity.getName());
        statement.bindLong(3, entity.getExponent());
        bindString(statement, 4, entity.getSymbol());
        bindString(statement, 5, entity.getNegativePattern());
        bindString(statement, 6, entity.getPositivePattern());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM currencySettings";
      }
    };
  }

  // Binds SQL NULL for a null value instead of passing null on to the statement's bindString.
  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object saveCurrencySetting(final CurrencySettingsEntity cultureSettings,
      final Continuation<? super Unit> $completion) {
    // true runs the callable as transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCurrencySettingsEntity.insert(cultureSettings);
          // Without this call, endTransaction in the finally block rolls the insert back, which is
          // also what happens when insert throws.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally releases the shared statement even when the delete or the transaction
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCurrencySettingsByCode(final String code,
      final Continuation<? super CurrencySettingsEntity> $completion) {
    // The query is built and bound on the calling thread, and the callable releases it once the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM currencySettings WHERE code = ?", 1);
    _statement.bindString(1, code);
    // Lets cancelling the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrencySettingsEntity>() {
      @Override
      public CurrencySettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An unknown code yields null rather than an exception, and because code is the primary
          // key at most one row can match.
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllCurrencySettings(final Continuation<? super List<CurrencySettingsEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM currencySettings", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CurrencySettingsEntity>>() {
      @Override
      @NonNull
      public List<CurrencySettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count, so an empty table gives an empty list, never
          // null.
          final List<CurrencySettingsEntity> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM currencySettings", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) returns one row; the 0 only covers a cursor that has none.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Columns are found by name, so their order in SELECT * doesn't matter, and a missing column
  // throws from getColumnIndexOrThrow.
  private static CurrencySettingsEntity read(Cursor cursor) {
    return new CurrencySettingsEntity(
        cursor.getString(cursor.getColumnIndexOrThrow("code")),
        text(cursor, "name"),
        cursor.getInt(cursor.getColumnIndexOrThrow("exponent")),
        text(cursor, "symbol"),
        text(cursor, "negativePattern"),
        text(cursor, "positivePattern"));
  }

  // isNull is checked first so that a NULL column reads as null.
  private static String text(Cursor cursor, String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // No type converters are needed, since every column is a String or an Int.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
