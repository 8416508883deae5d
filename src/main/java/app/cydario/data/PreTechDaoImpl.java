/*
 * Stores and reads links between techs in the PreTech table, where each row pairs a techId with a
 * preTechId. insert writes one link through the insert adapter between database.b, database.c and
 * database.l, and calls database.g in finally. getPreTechs and getDependentTechs join the link
 * table to tech to follow a link in either direction, and return whole Tech rows.
 * getDependentTechIds reads only the ids from the link table.
 */
package app.cydario.data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class PreTechDaoImpl implements PreTechDao {
  public final c.p.g database;

  public final c.p.c_2<PreTech> insertionAdapter;

  public final c.p.b_2<PreTech> deletionAdapter;

  public PreTechDaoImpl(c.p.g database) {
    this.database = database;
    this.insertionAdapter = new c.p.c_2<PreTech>(database) {
      @Override
      public String b() {
        // Both ids are bound as given, without nullif, so unlike the characteristic and resource
        // inserts, a 0 is stored as 0. OR ABORT raises an error on any constraint conflict.
        return "INSERT OR ABORT INTO `PreTech` (`techId`,`preTechId`) VALUES (?,?)";
      }

      @Override
      public void d(c.r.a.f.f statement, PreTech entity) {
        statement.b.bindLong(1, entity.techId);
        statement.b.bindLong(2, entity.preTechId);
      }
    };
    this.deletionAdapter = new c.p.b_2<PreTech>(database) {
      @Override
      public String b() {
        return "DELETE FROM `PreTech` WHERE `techId` = ? AND `preTechId` = ?";
      }

      @Override
      public void d(c.r.a.f.f statement, PreTech entity) {
        statement.b.bindLong(1, entity.techId);
        statement.b.bindLong(2, entity.preTechId);
      }
    };
  }

  /**
   * Uses insertionAdapter.e rather than f and returns nothing; database.g in finally runs whether
   * or not the write throws.
   */
  public void insert(final PreTech preTech) {
    database.b();
    database.c();
    try {
      insertionAdapter.e(preTech);
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Follows links forward: with rows (5, 2) and (7, 2) as (techId, preTechId),
   * getDependentTechs(2) returns techs 5 and 7. The inner join drops a link whose techId has no
   * tech row, and duplicate link rows yield the same tech twice.
   */
  public List<Tech> getDependentTechs(final long preTechId) {
    // SQLite matches table names regardless of case, so preTech here and `PreTech` in the insert
    // name the same table.
    final String _sql = "SELECT tech.* FROM tech\n" +
        "         INNER JOIN preTech ON tech.uid = preTech.techId\n" +
        "         WHERE preTech.preTechId = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, preTechId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      // Only tech's columns reach the cursor because the SQL selects tech.*, so the link table's
      // columns cannot clash with names like uid.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final List<Tech> _result = new ArrayList<Tech>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tech _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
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
        final boolean _tmpFavorite;
        final int _tmp;
        // favorite is stored as an integer, and any nonzero value, not just 1, reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item = new Tech(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription,_tmpUnit,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * The reverse walk: with the same rows, getPreTechs(5) returns tech 2, because the join now
   * matches tech.uid against preTechId and filters on techId. There is no ORDER BY, so the order
   * is whatever SQLite yields.
   */
  public List<Tech> getPreTechs(final long techId) {
    final String _sql = "SELECT tech.* FROM tech\n" +
        "         INNER JOIN preTech ON tech.uid = preTech.preTechId\n" +
        "         WHERE preTech.techId = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, techId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final List<Tech> _result = new ArrayList<Tech>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tech _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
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
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item = new Tech(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription,_tmpUnit,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Reads the link table alone, without joining tech, so it returns a dependent id even when no
   * tech row has that uid, whereas getDependentTechs drops it. With rows (5, 2) and (7, 2),
   * getDependentTechIds(2) gives 5 and 7.
   */
  public List<Long> getDependentTechIds(final long preTechId) {
    final String _sql = "SELECT techId FROM PreTech\n" +
        "        WHERE preTechId = ? ";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, preTechId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL techId becomes a null list element rather than 0, so a caller that unboxes the
        // elements must allow for null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }
}
