/*
 * Implements a Room database over two tables: one holds per-culture number, currency and date
 * formatting settings keyed by isoCode, and the other holds currency definitions keyed by code.
 * createOpenHelper gives Room a delegate for schema version 9. That delegate creates, drops and
 * validates both tables, and on open it records the database and starts invalidation tracking
 * before user callbacks run. createInvalidationTracker watches the same two tables, and
 * clearAllTables empties them in one transaction and then checkpoints the write-ahead log and
 * vacuums. Both DAO getters build their DAO on first use and afterwards return the stored
 * instance, guarded by a lock on this database object.
 */
package com.obledor.digital.ebankitcore.datastore.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsDao;
import com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsDao;
import com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsDaoImpl;
import com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Null until getCultureSettingsDao first runs; volatile so that a thread reading it outside the
  // lock sees a fully constructed DAO.
  public volatile CultureSettingsDaoImpl cultureSettingsDao;

  // Filled lazily by getCurrencySettingsDao under the same lock and visibility rule as the culture
  // DAO field.
  public volatile CurrencySettingsDaoImpl currencySettingsDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The integer given to the delegate is the schema version that Room compares with the one
    // stored in the file to decide whether migration is needed; the first string after the
    // delegate equals the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must agree with the TableInfo built in
        // onValidateSchema; for example, currencyDecimalDigits has no NOT NULL, so its expected
        // column uses notNull false, and any disagreement fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cultureSettings` (`applicationClient` TEXT, `isoCode` TEXT NOT NULL, `active` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `rightToLeft` INTEGER NOT NULL, `numericDecimalSeparator` TEXT, `numericGroupSeparator` TEXT, `numericNegativePattern` TEXT, `currencyToTheRight` INTEGER NOT NULL, `currencySymbol` INTEGER NOT NULL, `currencySymbolText` TEXT, `currencyGroupSeparator` TEXT, `currencyDecimalSeparator` TEXT, `currencyDecimalDigits` INTEGER, `currencyCode` INTEGER NOT NULL, `currencyCodeToTheRight` INTEGER NOT NULL, `currencyCodeSeparator` TEXT, `currencyNegativePattern` TEXT, `currencyPositivePattern` TEXT, `dateFormat` TEXT, `dateMediumFormat` TEXT, `dateCompleteFormat` TEXT, `dateFullFormat` TEXT, `dateTimeSeparator` TEXT, `timeFormat` TEXT, `timeCompleteFormat` TEXT, `timeFullFormat` TEXT, PRIMARY KEY(`isoCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `currencySettings` (`code` TEXT NOT NULL, `name` TEXT, `exponent` INTEGER NOT NULL, `symbol` TEXT, `negativePattern` TEXT, `positivePattern` TEXT, PRIMARY KEY(`code`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Using a fixed id with INSERT OR REPLACE overwrites the same row rather than adding a
        // second one when creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec3933825d6ec01c6ad684e86ddac199')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays, and the next
        // createAllTables replaces its row.
        db.execSQL("DROP TABLE IF EXISTS `cultureSettings`");
        db.execSQL("DROP TABLE IF EXISTS `currencySettings`");
        // Registered callbacks may be absent, so each notification loop is guarded by a null
        // check; listeners hear about the destructive drop only after the tables are already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // Only forwards to registered callbacks; the tables themselves are made in
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is initialised before user onOpen
        // callbacks run, so those callbacks find both already set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Runs before any migration step and removes full-text-search sync triggers; onPostMigrate
        // adds nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. The Column arguments are name, SQL type, NOT NULL flag, primary-key position (0
        // for none), default value and origin. The capacity of 27 matches the number of culture
        // columns.
        final HashMap<String, TableInfo.Column> _columnsCultureSettings = new HashMap<String, TableInfo.Column>(27);
        _columnsCultureSettings.put("applicationClient", new TableInfo.Column("applicationClient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isoCode is the only culture column at primary-key position 1, matching PRIMARY
        // KEY(`isoCode`) in the CREATE statement.
        _columnsCultureSettings.put("isoCode", new TableInfo.Column("isoCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("rightToLeft", new TableInfo.Column("rightToLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("numericDecimalSeparator", new TableInfo.Column("numericDecimalSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("numericGroupSeparator", new TableInfo.Column("numericGroupSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("numericNegativePattern", new TableInfo.Column("numericNegativePattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyToTheRight", new TableInfo.Column("currencyToTheRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencySymbol", new TableInfo.Column("currencySymbol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencySymbolText", new TableInfo.Column("currencySymbolText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyGroupSeparator", new TableInfo.Column("currencyGroupSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyDecimalSeparator", new TableInfo.Column("currencyDecimalSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyDecimalDigits", new TableInfo.Column("currencyDecimalDigits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyCode", new TableInfo.Column("currencyCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyCodeToTheRight", new TableInfo.Column("currencyCodeToTheRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyCodeSeparator", new TableInfo.Column("currencyCodeSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyNegativePattern", new TableInfo.Column("currencyNegativePattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("currencyPositivePattern", new TableInfo.Column("currencyPositivePattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("dateFormat", new TableInfo.Column("dateFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("dateMediumFormat", new TableInfo.Column("dateMediumFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("dateCompleteFormat", new TableInfo.Column("dateCompleteFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("dateFullFormat", new TableInfo.Column("dateFullFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("dateTimeSeparator", new TableInfo.Column("dateTimeSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("timeFormat", new TableInfo.Column("timeFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("timeCompleteFormat", new TableInfo.Column("timeCompleteFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCultureSettings.put("timeFullFormat", new TableInfo.Column("timeFullFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets declare that neither table is expected to have foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCultureSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCultureSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCultureSettings = new TableInfo("cultureSettings", _columnsCultureSettings, _foreignKeysCultureSettings, _indicesCultureSettings);
        final TableInfo _existingCultureSettings = TableInfo.read(db, "cultureSettings");
        // The culture table is checked first and the method returns at the first mismatch, so a
        // broken currency table is reported only once the culture table matches; the message names
        // the entity and prints the expected and found layouts.
        if (!_infoCultureSettings.equals(_existingCultureSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "cultureSettings(com.obledor.digital.ebankitcore.datastore.local.globalization.CultureSettingsEntity).\n"
                  + " Expected:\n" + _infoCultureSettings + "\n"
                  + " Found:\n" + _existingCultureSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrencySettings = new HashMap<String, TableInfo.Column>(6);
        // code is the currency table's only primary-key column, at position 1, as in its CREATE
        // statement.
        _columnsCurrencySettings.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencySettings.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencySettings.put("exponent", new TableInfo.Column("exponent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencySettings.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencySettings.put("negativePattern", new TableInfo.Column("negativePattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencySettings.put("positivePattern", new TableInfo.Column("positivePattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencySettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencySettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencySettings = new TableInfo("currencySettings", _columnsCurrencySettings, _foreignKeysCurrencySettings, _indicesCurrencySettings);
        final TableInfo _existingCurrencySettings = TableInfo.read(db, "currencySettings");
        if (!_infoCurrencySettings.equals(_existingCurrencySettings)) {
          return new RoomOpenHelper.ValidationResult(false, "currencySettings(com.obledor.digital.ebankitcore.datastore.local.globalization.CurrencySettingsEntity).\n"
                  + " Expected:\n" + _infoCurrencySettings + "\n"
                  + " Found:\n" + _existingCurrencySettings);
        }
        // Reached only when both tables match; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec3933825d6ec01c6ad684e86ddac199", "d575f8e5cfeca1907cbce05f9343c661");
    // The helper comes from the factory in the configuration, uses the configured database name,
    // and carries the Room callback above, so the creation, migration and validation hooks fire
    // when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because neither table has a shadow table or is read through a view; only
    // the two named tables are tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cultureSettings","currencySettings");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries,
    // because the deletes and VACUUM block on disk work.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // If the second DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back the first, so the two tables are emptied together or not at all.
      beginTransaction();
      _db.execSQL("DELETE FROM `cultureSettings`");
      _db.execSQL("DELETE FROM `currencySettings`");
      setTransactionSuccessful();
    } finally {
      // Runs even after a failure, and so do the checkpoint and VACUUM that follow it.
      endTransaction();
      // A full checkpoint moves write-ahead-log pages into the main file; the returned cursor is
      // closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when this call is nested in a caller's open
      // transaction, the vacuum is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, declaring that neither needs a type converter.
    _typeConvertersMap.put(CultureSettingsDao.class, Collections.emptyList());
    _typeConvertersMap.put(CurrencySettingsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set, because no automatic migration here needs a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list, so Room gets no automatic migrations from this class.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CultureSettingsDao getCultureSettingsDao() {
    // Fast path without locking once the DAO exists; the volatile field makes this unlocked read
    // see a complete object.
    if (cultureSettingsDao != null) {
      return cultureSettingsDao;
    } else {
      // Locks on the database itself, the same monitor the currency getter uses, so the two
      // getters never build their DAOs at the same time.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and taking the lock; without this check, a second instance could replace
        // the first.
        if(cultureSettingsDao == null) {
          cultureSettingsDao = new CultureSettingsDaoImpl(this);
        }
        return cultureSettingsDao;
      }
    }
  }

  @Override
  public CurrencySettingsDao getCurrencySettingsDao() {
    if (currencySettingsDao != null) {
      return currencySettingsDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as the culture getter, so each database instance ends up
        // with a single shared CurrencySettingsDaoImpl.
        if(currencySettingsDao == null) {
          currencySettingsDao = new CurrencySettingsDaoImpl(this);
        }
        return currencySettingsDao;
      }
    }
  }
}
