/*
 * Stores and loads Unit rows through Room, with the same shape as the benefit DAO but four
 * columns: uid, cydaRio, name and description. The constructor builds the insert, delete and
 * update adapters against one database. Reads bind a single key into a pooled SELECT and map each
 * row into a Unit built from those four values. Each write wraps a single adapter call in its own
 * transaction.
 */
package app.cydario.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitDaoImpl implements UnitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Unit> __insertionAdapterOfUnit;

  private final EntityDeletionOrUpdateAdapter<Unit> __deletionAdapterOfUnit;

  private final EntityDeletionOrUpdateAdapter<Unit> __updateAdapterOfUnit;

  public UnitDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnit = new EntityInsertionAdapter<Unit>(__db) {
      @Override
      public String createQuery() {
        // The uid passes through nullif, so a new Unit with uid 0 receives a row id generated by
        // SQLite. A nonzero uid that already exists aborts the insert with a constraint error.
        return "INSERT OR ABORT INTO `Unit` (`uid`,`cydaRio`,`name`,`description`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getCydaRio());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfUnit = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Unit` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfUnit = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
      @Override
      public String createQuery() {
        // The uid is bound both as the new value and as the WHERE key, so a row's uid never
        // changes through this statement. Only the row whose uid matches the passed unit is
        // touched.
        return "UPDATE OR ABORT `Unit` SET `uid` = ?,`cydaRio` = ?,`name` = ?,`description` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getCydaRio());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getUid());
      }
    };
  }

  // Lists every unit whose cydaRio column equals cydaRioUid. An unknown value yields an empty
  // list.
  public List<Unit> getUnitsByCydaRio(long cydaRioUid) {
    final String _sql = "SELECT * FROM unit WHERE cydaRio = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cydaRioUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // The list is sized from the cursor's row count so that adding the mapped units does not
      // grow it.
      final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Unit _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item = new Unit(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both occur even
      // when a column lookup or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one unit by its primary key. It returns null rather than throwing when the key is
  // absent, so callers must check the result.
  public Unit getUnitById(long uid) {
    final String _sql = "SELECT * FROM unit WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final Unit _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result = new Unit(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row id assigned by the insert. The passed Unit keeps its old uid, so callers
  // needing the stored id must take it from the return value.
  public long insert(Unit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUnit.insertAndReturnId(unit);
      // Success is marked after the insert so that any exception skips it and endTransaction rolls
      // the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public void update(Unit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Whether any row matched is not reported, so updating a unit whose uid is not stored does
      // nothing and raises no error.
      __updateAdapterOfUnit.handle(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void delete(Unit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete keys on uid only, so a Unit holding just the right uid is enough to remove its
      // row.
      __deletionAdapterOfUnit.handle(unit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
