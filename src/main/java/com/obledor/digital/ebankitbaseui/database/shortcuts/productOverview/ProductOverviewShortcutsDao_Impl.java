/*
 * Reads and writes the productOverviewShortcuts table for the ProductOverviewShortcutsDao suspend
 * interface, one row per productTypeId with its shortcut list stored as a converted string. The
 * two writes, saveShortcuts and deleteAll, run through CoroutinesRoom.execute with the transaction
 * flag set and wrap their statement in an explicit begin/commit/end. The three reads each acquire
 * a pooled RoomSQLiteQuery and a cancellation signal, map cursor rows inside the callable, and
 * close the cursor and release the query in finally. One converter instance serves both
 * directions, so whatever productShortcutsToStoredString writes must be readable by
 * storedStringToListProductShortcuts.
 */
package com.obledor.digital.ebankitbaseui.database.shortcuts.productOverview;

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

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut;
import com.obledor.digital.ebankitbaseui.database.shortcuts.productList.ProductShortcutsTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductOverviewShortcutsDao_Impl implements ProductOverviewShortcutsDao {
  // Database that every statement, transaction and coroutine dispatch in this DAO goes through.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for each entity passed to saveShortcuts.
  private final EntityInsertionAdapter<ProductOverviewShortcutsEntity> __insertionAdapterOfProductOverviewShortcutsEntity;

  // Reusable DELETE statement; each deleteAll call acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by the insert binding and both row-mapping reads, so the stored string format stays
  // consistent.
  private final ProductShortcutsTypeConverter __productShortcutsTypeConverter = new ProductShortcutsTypeConverter();

  public ProductOverviewShortcutsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductOverviewShortcutsEntity = new EntityInsertionAdapter<ProductOverviewShortcutsEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that hits a table constraint replace the conflicting row
        // instead of failing, so saving the same productTypeId twice leaves the later list.
        return "INSERT OR REPLACE INTO `productOverviewShortcuts` (`productTypeId`,`shortcutsList`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ProductOverviewShortcutsEntity value) {
        // Placeholders are 1-based: 1 is productTypeId and 2 is shortcutsList, matching the column
        // order in the query.
        stmt.bindLong(1, value.getProductTypeId());
        final String _tmp;
        _tmp = __productShortcutsTypeConverter.productShortcutsToStoredString(value.getShortcutsList());
        // A null converted string is stored as SQL NULL; the read paths pass that null back into
        // the converter unchanged.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM productOverviewShortcuts";
        return _query;
      }
    };
  }

  @Override
  public Object saveShortcuts(final List<ProductOverviewShortcutsEntity> pages,
      Continuation<? super Unit> arg1) {
    // The true flag runs the callable on Room's transaction dispatcher, so it does not interleave
    // with other transactional writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list, so if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of this call; an empty list commits
        // nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductOverviewShortcutsEntity.insert(pages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to the pool even when beginTransaction or the delete throws.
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
    }, arg0);
  }

  @Override
  public Object count(Continuation<? super Integer> arg0) {
    // COUNT(*) always yields exactly one row, so the null branches below are only reached if the
    // cursor is unexpectedly empty or the value is NULL.
    final String _sql = "SELECT COUNT(*) FROM productOverviewShortcuts";
    // Zero bind arguments; the pooled query is returned by release in the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read, so it does not have to run as a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query keeps the pooled statement from being
          // reused while still open; both happen even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getAllProductOverviewShortcuts(
      Continuation<? super List<ProductOverviewShortcutsEntity>> arg0) {
    final String _sql = "SELECT * from productOverviewShortcuts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductOverviewShortcutsEntity>>() {
      @Override
      public List<ProductOverviewShortcutsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fails fast if the table has lost either column instead of reading a wrong index.
          final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
          final int _cursorIndexOfShortcutsList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcutsList");
          // Capacity sized from the row count, so the list does not grow while rows are added.
          final List<ProductOverviewShortcutsEntity> _result = new ArrayList<ProductOverviewShortcutsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductOverviewShortcutsEntity _item;
            final int _tmpProductTypeId;
            _tmpProductTypeId = _cursor.getInt(_cursorIndexOfProductTypeId);
            final List<ProductShortcut> _tmpShortcutsList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfShortcutsList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfShortcutsList);
            }
            // The converter receives null for a NULL column, so it decides what an absent list
            // becomes.
            _tmpShortcutsList = __productShortcutsTypeConverter.storedStringToListProductShortcuts(_tmp);
            _item = new ProductOverviewShortcutsEntity(_tmpProductTypeId,_tmpShortcutsList);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getProductOverviewShortcutsByTypeId(final int typeId,
      Continuation<? super ProductOverviewShortcutsEntity> arg1) {
    // With no wildcard in the bound value, LIKE compares the whole text, so typeId 5 matches a row
    // with 5 but not one with 15 or 50.
    final String _sql = "SELECT * from productOverviewShortcuts WHERE productTypeId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the single ? in the query; the int is widened to long for binding.
    _statement.bindLong(_argIndex, typeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductOverviewShortcutsEntity>() {
      @Override
      public ProductOverviewShortcutsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
          final int _cursorIndexOfShortcutsList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcutsList");
          final ProductOverviewShortcutsEntity _result;
          // Only the first matching row is mapped; with no match the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final int _tmpProductTypeId;
            _tmpProductTypeId = _cursor.getInt(_cursorIndexOfProductTypeId);
            final List<ProductShortcut> _tmpShortcutsList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfShortcutsList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfShortcutsList);
            }
            _tmpShortcutsList = __productShortcutsTypeConverter.storedStringToListProductShortcuts(_tmp);
            _result = new ProductOverviewShortcutsEntity(_tmpProductTypeId,_tmpShortcutsList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Empty, since the one converter this DAO needs is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
