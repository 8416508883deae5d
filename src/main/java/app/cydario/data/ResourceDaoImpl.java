/*
 * Maps Resource objects to rows of the Resource table and back. The constructor builds three
 * adapters, holding the insert, the delete-by-uid and the update statements. insert, update and
 * delete each run one of them between database.b, database.c and database.l, and call database.g
 * in finally. getResource reads at most one row by uid, getResourcesByTree reads all rows for one
 * cydaRio, and both close the cursor before returning. update is public here, but ResourceDao
 * declares no update, so callers need this class's type to reach it.
 */
package app.cydario.data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class ResourceDaoImpl implements ResourceDao {
  public final c.p.g database;

  public final c.p.c_2<Resource> insertionAdapter;

  public final c.p.b_2<Resource> deletionAdapter;

  /**
   * Built on the same adapter type as deletionAdapter; only its SQL and bindings differ.
   */
  public final c.p.b_2<Resource> updateAdapter;

  public ResourceDaoImpl(c.p.g database) {
    this.database = database;
    this.insertionAdapter = new c.p.c_2<Resource>(database) {
      @Override
      public String b() {
        // nullif sends a uid of 0 as NULL and any other uid unchanged. The bindings allow a null
        // name or description, even though the Resource constructor refuses both.
        return "INSERT OR ABORT INTO `Resource` (`uid`,`cydaRio`,`name`,`description`,`color`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(c.r.a.f.f statement, Resource entity) {
        statement.b.bindLong(1, entity.uid);
        statement.b.bindLong(2, entity.cydaRio);
        if (entity.name == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.name);
        }
        if (entity.description == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, entity.description);
        }
        // color is widened from int to long for binding and is read back with getInt.
        statement.b.bindLong(5, entity.color);
      }
    };
    this.deletionAdapter = new c.p.b_2<Resource>(database) {
      @Override
      public String b() {
        return "DELETE FROM `Resource` WHERE `uid` = ?";
      }

      @Override
      public void d(c.r.a.f.f statement, Resource entity) {
        statement.b.bindLong(1, entity.uid);
      }
    };
    this.updateAdapter = new c.p.b_2<Resource>(database) {
      @Override
      public String b() {
        // uid is both set and matched, bound from the same field at positions 1 and 6, so the row
        // keeps its uid while every other column is overwritten from the object. If no row has
        // that uid, nothing changes.
        return "UPDATE OR ABORT `Resource` SET `uid` = ?,`cydaRio` = ?,`name` = ?,`description` = ?,`color` = ? WHERE `uid` = ?";
      }

      @Override
      public void d(c.r.a.f.f statement, Resource entity) {
        statement.b.bindLong(1, entity.uid);
        statement.b.bindLong(2, entity.cydaRio);
        if (entity.name == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.name);
        }
        if (entity.description == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, entity.description);
        }
        statement.b.bindLong(5, entity.color);
        statement.b.bindLong(6, entity.uid);
      }
    };
  }

  /**
   * Returns whatever insertionAdapter.f returns; database.l is reached only when that call
   * completes without throwing.
   */
  public long insert(final Resource resource) {
    database.b();
    database.c();
    try {
      long _result = insertionAdapter.f(resource);
      database.l();
      return _result;
    } finally {
      database.g();
    }
  }

  /**
   * Returns the first row for resourceId, or null when none matches; any further rows with that
   * uid are ignored.
   */
  public Resource getResource(final long resourceId) {
    final String _sql = "SELECT * FROM Resource WHERE uid = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, resourceId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final Resource _result;
      // moveToFirst returns false on an empty result, which is what produces the null result.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        // If name or description comes back null, the Resource constructor throws instead of
        // returning a partial object.
        _result = new Resource(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription,_tmpColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Returns every resource in the tree treeId, or an empty list.
   */
  public List<Resource> getResourcesByTree(final long treeId) {
    // treeId is matched against the cydaRio column, with no ORDER BY.
    final String _sql = "SELECT * FROM Resource WHERE cydaRio = ?";
    final c.p.i _statement = c.p.i.c(_sql, 1);
    int _argIndex = 1;
    _statement.d(_argIndex, treeId);
    database.b();
    final Cursor _cursor = c.p.m.b_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // Pre-sized to the row count; each row is read with the same column lookups as getResource.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpCydaRio;
        _tmpCydaRio = _cursor.getLong(_cursorIndexOfCydaRio);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item = new Resource(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription,_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Follows the same b, c, l sequence with g in finally, through updateAdapter.e; nothing reports
   * how many rows changed.
   */
  public void update(final Resource resource) {
    database.b();
    database.c();
    try {
      updateAdapter.e(resource);
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * The row is removed by uid only, so a Resource whose other fields are stale still deletes the
   * stored row.
   */
  public void delete(final Resource resource) {
    database.b();
    database.c();
    try {
      deletionAdapter.e(resource);
      database.l();
    } finally {
      database.g();
    }
  }
}
