/*
 * Stores and reads culture rows through Room. Writes run in a transaction on Room's coroutine
 * executor and suspend the caller until they finish. Reads run a cancellable query, and read maps
 * each cursor row back to an entity by column name. Saving uses INSERT OR REPLACE keyed on
 * isoCode, so saving a culture whose code is already stored overwrites that row. The column list
 * and the bind positions in the insertion adapter must name the same 27 columns in the same order.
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
 * The CultureSettingsDao implementation, in the form Room generates, for the cultureSettings table that
 * LocalDatabase_Impl creates. A culture looked up by language matches iso codes of that language
 * ("en" finds "en-GB"), the default culture first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CultureSettingsDaoImpl implements CultureSettingsDao {
  // These are the 27 column names in bind order: position 1 is applicationClient, 2 is isoCode,
  // and so on up to 27 for timeFullFormat. The insert's placeholder count must equal this count.
  private static final String COLUMNS = "`applicationClient`,`isoCode`,`active`,`isDefault`,`rightToLeft`,"
      + "`numericDecimalSeparator`,`numericGroupSeparator`,`numericNegativePattern`,`currencyToTheRight`,"
      + "`currencySymbol`,`currencySymbolText`,`currencyGroupSeparator`,`currencyDecimalSeparator`,"
      + "`currencyDecimalDigits`,`currencyCode`,`currencyCodeToTheRight`,`currencyCodeSeparator`,"
      + "`currencyNegativePattern`,`currencyPositivePattern`,`dateFormat`,`dateMediumFormat`,"
      + "`dateCompleteFormat`,`dateFullFormat`,`dateTimeSeparator`,`timeFormat`,`timeCompleteFormat`,"
      + "`timeFullFormat`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CultureSettingsEntity> __insertionAdapterOfCultureSettingsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CultureSettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCultureSettingsEntity = new EntityInsertionAdapter<CultureSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a second save of, say, "en-GB" into a replacement of the stored row
        // instead of a primary-key constraint failure.
        return "INSERT OR REPLACE INTO `cultureSettings` (" + COLUMNS
            + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CultureSettingsEntity entity) {
        // Nullable text goes through bindString below, which binds SQL NULL for null. isoCode is
        // the primary key and is declared non-null in the entity, so it is bound directly.
        bindString(statement, 1, entity.getApplicationClient());
        statement.bindString(2, entity.getIsoCode());
        // Booleans are stored as 1 or 0. flag reads any non-zero value back as true.
        statement.bindLong(3, entity.getActive() ? 1 : 0);
        statement.bindLong(4, entity.isDefault() ? 1 : 0);
        statement.bindLong(5, entity.getRightToLeft() ? 1 : 0);
        bindString(statement, 6, entity.getNumericDecimalSeparator());
        bindString(statement, 7, entity.getNumericGroupSeparator());
        bindString(statement, 8, entity.getNumericNegativePattern());
        statement.bindLong(9, entity.getCurrencyToTheRight() ? 1 : 0);
        statement.bindLong(10, entity.getCurrencySymbol() ? 1 : 0);
        bindString(statement, 11, entity.getCurrencySymbolText());
        bindString(statement, 12, entity.getCurrencyGroupSeparator());
        bindString(statement, 13, entity.getCurrencyDecimalSeparator());
        // A null digit count is bound as NULL rather than as a number, so read can tell a missing
        // value from zero.
        if (entity.getCurrencyDecimalDigits() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getCurrencyDecimalDigits());
        }
        statement.bindLong(15, entity.getCurrencyCode() ? 1 : 0);
        statement.bindLong(16, entity.getCurrencyCodeToTheRight() ? 1 : 0);
        bindString(statement, 17, entity.getCurrencyCodeSeparator());
        bindString(statement, 18, entity.getCurrencyNegativePattern());
        bindString(statement, 19, entity.getCurrencyPositivePattern());
        bindString(statement, 20, entity.getDateFormat());
        bindString(statement, 21, entity.getDateMediumFormat());
        bindString(statement, 22, entity.getDateCompleteFormat());
        bindString(statement, 23, entity.getDateFullFormat());
        bindString(statement, 24, entity.getDateTimeSeparator());
        bindString(statement, 25, entity.getTimeFormat());
        bindString(statement, 26, entity.getTimeCompleteFormat());
        bindString(statement, 27, entity.getTimeFullFormat());
      }
    };
    // One compiled DELETE statement is shared across calls. Each use acquires it and must release
    // it afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM cultureSettings";
      }
    };
  }

  // Binds SQL NULL for a null value, because SupportSQLiteStatement.bindString takes a value
  // rather than null.
  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object saveCultureSetting(final CultureSettingsEntity cultureSettings,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor. The transaction
    // itself is opened inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, endTransaction runs without setTransactionSuccessful, so the change is
        // rolled back and the exception reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCultureSettingsEntity.insert(cultureSettings);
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
        // The statement is released in the outer finally even when the delete or the transaction
        // fails, so the shared statement can be acquired again.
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
  public Object getCultureSettingsByIsoCode(final String isoCode,
      final Continuation<? super CultureSettingsEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM cultureSettings WHERE isoCode = ?", 1);
    // This is an exact match only: "en" finds a row keyed "en" but not "en-GB".
    _statement.bindString(1, isoCode);
    return queryOne(_statement, $completion);
  }

  @Override
  public Object getCultureSettingsByLanguageCode(final String languageCode,
      final Continuation<? super CultureSettingsEntity> $completion) {
    // For example, with rows "en-GB" (default), "en-US" and "en", the code "en" matches all three.
    // isDefault DESC puts "en-GB" first, and queryOne returns it. With no default among them,
    // isoCode order puts "en" before "en-US".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM cultureSettings WHERE isoCode = ? OR isoCode LIKE ? ORDER BY isDefault DESC, isoCode", 2);
    _statement.bindString(1, languageCode);
    // Because of the dash, "e" does not match "en-GB". SQLite's LIKE ignores ASCII case, so "EN"
    // also reaches "en-GB" through this pattern, while the exact comparison stays case sensitive.
    _statement.bindString(2, languageCode + "-%");
    return queryOne(_statement, $completion);
  }

  @Override
  public Object getAllCultureSettings(final Continuation<? super List<CultureSettingsEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cultureSettings", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks the query as read-only, so it runs on Room's query executor. The cancellation
    // signal lets a cancelled coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CultureSettingsEntity>>() {
      @Override
      @NonNull
      public List<CultureSettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, never null.
          final List<CultureSettingsEntity> _result = new ArrayList<>(_cursor.getCount());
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cultureSettings", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row. The fallback of 0 covers a cursor that has no row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Shared by both single-row lookups. It takes over the acquired statement and releases it after
  // the query, even when the query fails, so callers must not reuse the statement afterwards.
  private Object queryOne(final RoomSQLiteQuery _statement,
      final Continuation<? super CultureSettingsEntity> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CultureSettingsEntity>() {
      @Override
      public CultureSettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is used, which is what the ORDER BY of the language lookup relies
          // on. When no row matches, the caller gets null.
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks the column up by name, so the column order of SELECT * does not matter. A missing column
  // makes getColumnIndexOrThrow throw IllegalArgumentException.
  private static String text(Cursor cursor, String column) {
    final int index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // Any non-zero value counts as true, which matches the 1 or 0 that the insert writes.
  private static boolean flag(Cursor cursor, String column) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
  }

  // Arguments are passed by position in the entity constructor's order and must follow it if
  // fields are added or moved.
  private static CultureSettingsEntity read(Cursor cursor) {
    // The digit count is read apart from the other columns so that NULL stays null instead of
    // becoming a number.
    final int digitsIndex = cursor.getColumnIndexOrThrow("currencyDecimalDigits");
    return new CultureSettingsEntity(
        text(cursor, "applicationClient"),
        text(cursor, "isoCode"),
        flag(cursor, "active"),
        flag(cursor, "isDefault"),
        flag(cursor, "rightToLeft"),
        text(cursor, "numericDecimalSeparator"),
        text(cursor, "numericGroupSeparator"),
        text(cursor, "numericNegativePattern"),
        flag(cursor, "currencyToTheRight"),
        flag(cursor, "currencySymbol"),
        text(cursor, "currencySymbolText"),
        text(cursor, "currencyGroupSeparator"),
        text(cursor, "currencyDecimalSeparator"),
        cursor.isNull(digitsIndex) ? null : cursor.getInt(digitsIndex),
        flag(cursor, "currencyCode"),
        flag(cursor, "currencyCodeToTheRight"),
        text(cursor, "currencyCodeSeparator"),
        text(cursor, "currencyNegativePattern"),
        text(cursor, "currencyPositivePattern"),
        text(cursor, "dateFormat"),
        text(cursor, "dateMediumFormat"),
        text(cursor, "dateCompleteFormat"),
        text(cursor, "dateFullFormat"),
        text(cursor, "dateTimeSeparator"),
        text(cursor, "timeFormat"),
        text(cursor, "timeCompleteFormat"),
        text(cursor, "timeFullFormat"));
  }

  // Returns an empty list because every column maps straight from a String, Boolean or Int, so no
  // type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
