/*
 * Maps rows of the Characteristics table to ResourceItem objects and back, with the SQL written
 * out in full. The constructor builds two adapters, one for inserting a row and one for deleting a
 * row by uid. insert and delete run their adapter between database.b, database.c and database.l,
 * and call database.g in a finally block. Each query method selects rows by a single column (tech,
 * unit, benefit or cydaRio) and reads them through a cursor that it closes before returning. Every
 * method uses the one database object passed to the constructor.
 */
package app.cydario.data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class CharacteristicDaoImpl implements app.data.dao.CharacteristicDao {
  /**
   * Shared by both adapters and by every method here, so inserts, deletes and queries all go
   * through the same database object.
   */
  public final c.p.g database;

  /**
   * Holds the insert SQL and the code that fills its seven parameters from a ResourceItem; insert
   * reaches it through insertionAdapter.f.
   */
  public final c.p.c_2<ResourceItem> insertionAdapter;

  /**
   * Holds the delete SQL, which matches a row on uid alone.
   */
  public final c.p.b_2<ResourceItem> deletionAdapter;

  public CharacteristicDaoImpl(c.p.g database) {
    this.database = database;
    this.insertionAdapter = new c.p.c_2<ResourceItem>(database) {
      @Override
      public String b() {
        // nullif(?, 0) sends NULL in place of a uid of 0 and passes any other uid unchanged, so
        // uid 0 is written as NULL and uid 8 as 8. OR ABORT makes any constraint conflict raise an
        // error and undo this statement's changes.
        return "INSERT OR ABORT INTO `Characteristics` (`uid`,`cydaRio`,`tech`,`benefit`,`unit`,`name`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(c.r.a.f.f statement, ResourceItem entity) {
        // Parameter positions follow the column list in the SQL: 1 uid, 2 cydaRio, 3 tech, 4
        // benefit, 5 unit, 6 name, 7 amount. Reordering only one side would put values into the
        // wrong columns.
        statement.b.bindLong(1, entity.uid);
        statement.b.bindLong(2, entity.cydaRio);
        // tech, benefit and unit are boxed Longs that may be null. A null one is written as SQL
        // NULL, because unboxing it for bindLong would throw a NullPointerException.
        if (entity.tech == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindLong(3, entity.tech);
        }
        if (entity.benefit == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindLong(4, entity.benefit);
        }
        if (entity.unit == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindLong(5, entity.unit);
        }
        // name and amount are bound as text, or as NULL when absent.
        if (entity.name == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, entity.name);
        }
        if (entity.amount == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, entity.amount);
        }
      }
    };
    this.deletionAdapter = new c.p.b_2<ResourceItem>(database) {
      @Override
      public String b() {
        // Only uid identifies the row, so the other fields of the passed item need not match what
        // is stored.
        return "DELETE FROM `Characteristics` WHERE `uid` = ?";
      }

      @Override
      public void d(c.r.a.f.f statement, ResourceItem entity) {
        statement.b.bindLong(1, entity.uid);
      }
    };
  }

  /**
   * database.l is reached only when insertionAdapter.f returns normally, while database.g sits in
   * finally and runs even when the adapter throws. The method returns whatever insertionAdapter.f
   * returns.
   */
  public long insert(final ResourceItem characteristic) {
    database.b();
    database.c();
    try {
      long _result = insertionAdapter.f(characteristic);
      database.l();
      return _result;
    } finally {
      database.g();
    }
  }

  /**
   * Returns the characteristics whose tech column equals techId, in whatever order the database
   * yields them, since the SQL has no ORDER BY. Rows with a NULL tech never match, and no match
   * gives an empty list rather than null.
   */
  public List<ResourceItem> getByTech(final long techId) {
    final String _sql = "SELECT * FROM Characteristics WHERE Characteristics.tech = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    // Index 1 is the position of the single ? in the SQL, so techId is kept out of the SQL text
    // itself.
    int _argIndex = 1;
    _statement.d(_argIndex, techId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, because SELECT * fixes no
      // column order in this code. getColumnIndexOrThrow throws if a column is missing, for
      // example amount.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfTech = CursorUtil.getColumnIndexOrThrow(_cursor, "tech");
      final int _cursorIndexOfBenefit = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // Sized to the row count so the list need not grow while rows are added.
      final List<ResourceItem> _result = new ArrayList<ResourceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceItem _item;
        final long _tmpUid;
        // uid and cydaRio are read as primitive longs with no NULL check, unlike the three
        // optional id columns below.
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final Long _tmpTech;
        // isNull is checked first so that a NULL tech becomes a Java null; getLong returns a
        // primitive and could never give null.
        if (_cursor.isNull(_cursorIndexOfTech)) {
          _tmpTech = null;
        } else {
          _tmpTech = _cursor.getLong(_cursorIndexOfTech);
        }
        final Long _tmpBenefit;
        if (_cursor.isNull(_cursorIndexOfBenefit)) {
          _tmpBenefit = null;
        } else {
          _tmpBenefit = _cursor.getLong(_cursorIndexOfBenefit);
        }
        final Long _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getLong(_cursorIndexOfUnit);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        // Arguments are passed in the same order the insert binds them.
        _item = new ResourceItem(_tmpUid,_tmpCydaRio,_tmpTech,_tmpBenefit,_tmpUnit,_tmpName,_tmpAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Same mapping as getByTech, but filtered on the unit column; for example, unitId 3 returns
   * every row whose unit is 3, whatever its tech or benefit.
   */
  public List<ResourceItem> getByUnit(final long unitId) {
    final String _sql = "SELECT * FROM Characteristics WHERE Characteristics.unit = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, unitId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfTech = CursorUtil.getColumnIndexOrThrow(_cursor, "tech");
      final int _cursorIndexOfBenefit = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final List<ResourceItem> _result = new ArrayList<ResourceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceItem _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final Long _tmpTech;
        if (_cursor.isNull(_cursorIndexOfTech)) {
          _tmpTech = null;
        } else {
          _tmpTech = _cursor.getLong(_cursorIndexOfTech);
        }
        final Long _tmpBenefit;
        if (_cursor.isNull(_cursorIndexOfBenefit)) {
          _tmpBenefit = null;
        } else {
          _tmpBenefit = _cursor.getLong(_cursorIndexOfBenefit);
        }
        final Long _tmpUnit;
        // NULL = ? is never true, so every row this query returns has a non-null unit, and the
        // null branch cannot occur in this method.
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getLong(_cursorIndexOfUnit);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item = new ResourceItem(_tmpUid,_tmpCydaRio,_tmpTech,_tmpBenefit,_tmpUnit,_tmpName,_tmpAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Same mapping again, with benefit as the filter; a row matches on benefit alone, whether or not
   * its tech and unit are also set.
   */
  public List<ResourceItem> getByBenefit(final long benefitId) {
    final String _sql = "SELECT * FROM Characteristics WHERE Characteristics.benefit = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, benefitId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfTech = CursorUtil.getColumnIndexOrThrow(_cursor, "tech");
      final int _cursorIndexOfBenefit = CursorUtil.getColumnIndexOrThrow(_cursor, "benefit");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final List<ResourceItem> _result = new ArrayList<ResourceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceItem _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final Long _tmpTech;
        if (_cursor.isNull(_cursorIndexOfTech)) {
          _tmpTech = null;
        } else {
          _tmpTech = _cursor.getLong(_cursorIndexOfTech);
        }
        final Long _tmpBenefit;
        // As in getByUnit, a matched row always has a non-null benefit, so only tech and unit can
        // come back null from this query.
        if (_cursor.isNull(_cursorIndexOfBenefit)) {
          _tmpBenefit = null;
        } else {
          _tmpBenefit = _cursor.getLong(_cursorIndexOfBenefit);
        }
        final Long _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getLong(_cursorIndexOfUnit);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item = new ResourceItem(_tmpUid,_tmpCydaRio,_tmpTech,_tmpBenefit,_tmpUnit,_tmpName,_tmpAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Uses the same b, c, l sequence as insert, with g in finally, but through deletionAdapter.e;
   * nothing here reports whether a row was removed.
   */
  public void delete(final ResourceItem characteristic) {
    database.b();
    database.c();
    try {
      deletionAdapter.e(characteristic);
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Returns the name of every characteristic in the tree treeId, one per row, so a name may repeat.
   */
  public List<String> getNamesByTree(final long treeId) {
    // treeId is compared against the cydaRio column, and only the name column is selected.
    final String _sql = "SELECT name FROM Characteristics WHERE Characteristics.cydaRio = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, treeId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Column 0 is name, the one column in the SELECT; no match leaves the list empty.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }
}
