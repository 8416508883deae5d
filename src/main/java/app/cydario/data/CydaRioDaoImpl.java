/*
 * Maps CydaRio objects to and from their table through the database object db. The constructor
 * builds three statement adapters, each overriding b with its SQL and d with bindings from an
 * entity's getters. The two query methods prepare a statement through i.c, read rows by column
 * name into new CydaRio objects, and release the cursor and statement in finally. insertCydaRio
 * and delete call db.b, then db.c, run their adapter inside try, call db.l only if it returns
 * normally, and call db.g in finally.
 */
package app.cydario.data;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import c.p.b_2;
import c.p.c_2;
import c.p.g;
import c.p.i;
import c.r.a.f.f;

/**
 * Data access for the CydaRio table: insert, update by uid, list all and lookup by uid.
 */
public final class CydaRioDaoImpl implements CydaRioDao {
    /**
     * Shared by every adapter and query; all three adapters are created from it in the
     * constructor.
     */
    public final g db;
    public final c_2<CydaRio> cydaRioInsertAdapter;
    public final b_2<CydaRio> cydaRioDeleteAdapter;
    public final b_2<CydaRio> cydaRioUpdateAdapter;

    public CydaRioDaoImpl(final g __db) {
        this.db = __db;
        // Binds uid, name and description to positions 1 to 3. nullif(?, 0) sends NULL instead of
        // a uid of 0, so uid 0 inserts NULL while uid 7 inserts 7. OR ABORT makes a constraint
        // conflict fail the statement.
        this.cydaRioInsertAdapter = new c_2<CydaRio>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `CydaRio` (`uid`,`name`,`description`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(final f stmt, final CydaRio entity) {
                stmt.b.bindLong(1, entity.getUid());
                // Nulls go through bindNull, and bindString only ever receives a non-null value;
                // description follows the same rule.
                if (entity.getName() == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, entity.getName());
                }
                if (entity.getDescription() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.getDescription());
                }
            }
        };
        // Matches on uid alone, so the entity's name and description play no part in which row is
        // removed.
        this.cydaRioDeleteAdapter = new b_2<CydaRio>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `CydaRio` WHERE `uid` = ?";
            }

            @Override
            public void d(final f stmt, final CydaRio entity) {
                stmt.b.bindLong(1, entity.getUid());
            }
        };
        // Binds the uid twice. Position 1 rewrites the uid column and position 4 selects the row,
        // so the row keeps its key; an entity whose uid matches no row changes nothing.
        this.cydaRioUpdateAdapter = new b_2<CydaRio>(__db) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `CydaRio` SET `uid` = ?,`name` = ?,`description` = ? WHERE `uid` = ?";
            }

            @Override
            public void d(final f stmt, final CydaRio entity) {
                stmt.b.bindLong(1, entity.getUid());
                if (entity.getName() == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, entity.getName());
                }
                if (entity.getDescription() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.getDescription());
                }
                stmt.b.bindLong(4, entity.getUid());
            }
        };
    }

    public List<CydaRio> getAllTechTrees() {
        // Reads every row with no ORDER BY, so the list order is whatever the database returns.
        final String _sql = "SELECT * FROM cydaRio";
        final i _statement = i.c(_sql, 0);
        this.db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and each lookup throws
            // if its column is missing from the result.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // getCount presizes the list; an empty table yields an empty list, never null.
            final List<CydaRio> _result = new ArrayList<CydaRio>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CydaRio _item;
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item = new CydaRio(_tmpUid,_tmpName,_tmpDescription);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both a normal return and an exception thrown while reading, so the cursor is
            // closed and g is called on the statement either way.
            _cursor.close();
            _statement.g();
        }
    }

    public CydaRio getCydaRioById(final long uid) {
        final String _sql = "SELECT * FROM cydaRio WHERE uid = ?";
        final i _statement = i.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, uid);
        this.db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final CydaRio _result;
            // With no match the method returns null, so callers must check before using the
            // result.
            if (_cursor.moveToFirst()) {
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result = new CydaRio(_tmpUid,_tmpName,_tmpDescription);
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
     * db.l is reached only when f returns without throwing, and db.g always runs in finally. The
     * value f returns is passed back to the caller unchanged.
     */
    public long insertCydaRio(final CydaRio cydaRio) {
        long res;
        this.db.b();
        this.db.c();
        try {
            res= this.cydaRioInsertAdapter.f(cydaRio);
            this.db.l();
        } finally {
            this.db.g();


        }
        return res;
    }

    /**
     * Same sequence as insertCydaRio, but through e on the delete adapter, with nothing returned.
     */
    public void delete(final CydaRio cydaRio) {
        this.db.b();
        this.db.c();
        try {
            this.cydaRioDeleteAdapter.e(cydaRio);
            this.db.l();
        } finally {
            this.db.g();
        }
    }
}
