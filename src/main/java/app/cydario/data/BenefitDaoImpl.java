/*
 * Stores and loads Benefit rows through Room. The constructor builds one insert, one delete and
 * one update adapter, all bound to the given database. Each query method binds its argument into a
 * pooled SELECT and maps the cursor rows back into Benefit objects. Each write method hands the
 * Benefit to one adapter inside a transaction of its own. The database and adapters are set once
 * in the constructor and never change, so the methods need no particular call order.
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
public final class BenefitDaoImpl implements BenefitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Benefit> __insertionAdapterOfBenefit;

  private final EntityDeletionOrUpdateAdapter<Benefit> __deletionAdapterOfBenefit;

  private final EntityDeletionOrUpdateAdapter<Benefit> __updateAdapterOfBenefit;

  public BenefitDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Because of nullif, a uid of 0 is bound as NULL, so SQLite assigns a fresh row id. Any other
    // uid is inserted as given: uid 5 writes row 5, and if row 5 already exists the primary key
    // conflict aborts the insert.
    this.__insertionAdapterOfBenefit = new EntityInsertionAdapter<Benefit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Benefit` (`uid`,`tech`,`name`,`description`,`unit`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Benefit value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getTech());
        // A null name or description is bound as SQL NULL rather than failing here. The fields are
        // public, so the non-null annotations do not stop them from being set to null.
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
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUnit());
        }
      }
    };
    // The delete matches on uid alone, so only the primary key of the passed object matters and
    // its other fields are ignored.
    this.__deletionAdapterOfBenefit = new EntityDeletionOrUpdateAdapter<Benefit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Benefit` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Benefit value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfBenefit = new EntityDeletionOrUpdateAdapter<Benefit>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten in the row whose uid equals the object's uid. The uid is bound
        // twice, as the new value at position 1 and as the key at position 6, so it never changes.
        // For example, uid 7 rewrites row 7, and a uid with no row changes nothing.
        return "UPDATE OR ABORT `Benefit` SET `uid` = ?,`tech` = ?,`name` = ?,`description` = ?,`unit` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Benefit value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getTech());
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
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUnit());
        }
        stmt.bindLong(6, value.getUid());
      }
    };
  }

  // Returns each benefit whose tech column equals techUid, in whatever order SQLite yields them,
  // since there is no ORDER BY. No match gives an empty list, not null.
  public List<Benefit> getBenefitsByTech(long techUid) {
    final String _sql = "SELECT * FROM benefit WHERE tech = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, techUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTech = CursorUtil.getColumnIndexOrThrow(_cursor, "tech");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final List<Benefit> _result = new ArrayList<Benefit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Benefit _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpTech;
        _tmpTech = _cursor.getLong(_cursorIndexOfTech);
        final String _tmpName;
        // getString returns null for a NULL cell, and the Benefit constructor throws
        // NullPointerException on a null name or description. Such a row therefore aborts the
        // whole read, though the finally block still closes the cursor and releases the query.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getLong(_cursorIndexOfUnit);
        }
        _item = new Benefit(_tmpUid,_tmpTech,_tmpName,_tmpDescription,_tmpUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the benefit with this primary key, or null when no row has it. Because uid is the key,
  // at most one row can match, so only the first row is read. The lowercase table name still finds
  // the Benefit table because SQLite compares identifiers case-insensitively.
  public Benefit getBenefitById(long uid) {
    final String _sql = "SELECT * FROM benefit WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTech = CursorUtil.getColumnIndexOrThrow(_cursor, "tech");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final Benefit _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpTech;
        _tmpTech = _cursor.getLong(_cursorIndexOfTech);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getLong(_cursorIndexOfUnit);
        }
        _result = new Benefit(_tmpUid,_tmpTech,_tmpName,_tmpDescription,_tmpUnit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row id from insertAndReturnId but does not write it into the passed object. A
  // caller that keeps using the object must call setUid itself, or a later update or delete will
  // target uid 0.
  public long insert(Benefit benefit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBenefit.insertAndReturnId(benefit);
      // Success is marked only after the insert returns. If the insert throws, this line is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The affected-row count from handle is discarded, so updating or deleting a benefit that has no
  // stored row passes silently.
  public void updateBenefit(Benefit benefit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBenefit.handle(benefit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void delete(Benefit benefit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBenefit.handle(benefit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
