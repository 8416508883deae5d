/*
 * Maps Tech objects to and from their table through db. The constructor builds three adapters,
 * each overriding b with its SQL and d with bindings for a Tech's six stored fields. The two query
 * methods bind one id into a statement from i.c, read rows by column name into new Tech objects,
 * and release the cursor and statement in finally. The three write methods call db.b and db.c, run
 * one adapter in try, call db.l only on normal return, and call db.g in finally.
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

public final class TechDaoImpl implements TechDao {
    public final g db;

    public final c_2<Tech> techInsertAdapter;

    public final b_2<Tech> techDeleteAdapter;

    public final b_2<Tech> techUpdateAdapter;

    public TechDaoImpl(final g __db) {
        db = __db;
        // nullif(?, 0) sends NULL for a uid of 0, e.g. a Tech built with mask bit 0 set; any other
        // uid is inserted as given. OR ABORT fails the statement on a constraint conflict.
        techInsertAdapter = new c_2<Tech>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `Tech` (`uid`,`cydaRio`,`name`,`description`,`unit`,`favorite`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(final f stmt, final Tech entity) {
                stmt.b.bindLong(1, entity.getUid());
                stmt.b.bindLong(2, entity.getCydaRio());
                if (entity.getName() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, entity.getDescription());
                }
                // getUnit is unboxed for bindLong only after the null check, since unboxing a null
                // Long would throw; a null unit is bound as NULL.
                if (entity.getUnit() == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindLong(5, entity.getUnit());
                }
                // Stores favorite as integer 1 or 0.
                final int _tmp;
                _tmp = entity.getFavorite() ? 1 : 0;
                stmt.b.bindLong(6, _tmp);
            }
        };
        // Matches on uid alone; the other fields of the entity play no part.
        techDeleteAdapter = new b_2<Tech>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `Tech` WHERE `uid` = ?";
            }

            @Override
            public void d(final f stmt, final Tech entity) {
                stmt.b.bindLong(1, entity.getUid());
            }
        };
        // Position 7 repeats the uid in the WHERE clause, so the row is found by the entity's
        // current uid and every column is rewritten; a uid that matches no row updates nothing.
        techUpdateAdapter = new b_2<Tech>(__db) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `Tech` SET `uid` = ?,`cydaRio` = ?,`name` = ?,`description` = ?,`unit` = ?,`favorite` = ? WHERE `uid` = ?";
            }

            @Override
            public void d(final f stmt, final Tech entity) {
                stmt.b.bindLong(1, entity.getUid());
                stmt.b.bindLong(2, entity.getCydaRio());
                if (entity.getName() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, entity.getDescription());
                }
                if (entity.getUnit() == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindLong(5, entity.getUnit());
                }
                final int _tmp;
                _tmp = entity.getFavorite() ? 1 : 0;
                stmt.b.bindLong(6, _tmp);
                stmt.b.bindLong(7, entity.getUid());
            }
        };
    }

    public List<Tech> getTechsForTree(final long treeId) {
        // Compares treeId with each row's cydaRio column; there is no ORDER BY, and no match gives
        // an empty list.
        final String _sql = "SELECT * FROM tech WHERE cydaRio = ?";
        final i _statement = i.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, treeId);
        db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            // getCount presizes the list to the number of matching rows.
            final List<Tech> _result = new ArrayList<Tech>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                // isNull is checked first because getLong returns a primitive and could never
                // yield null.
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getLong(_cursorIndexOfUnit);
                }
                final boolean _tmpFavorite;
                final int _tmp;
                // Any nonzero integer reads back as true, so stored values other than 0 and 1
                // still map to a boolean.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                // childIds and rank are not read from the cursor, so each returned Tech has them
                // at their defaults of null and 0.
                _item = new Tech(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription,_tmpUnit,_tmpFavorite);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether or not reading threw, so the cursor is always closed and g is always
            // called on the statement.
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Looks up a tech by uid. It returns null when no row matches and
     * reads only the first row.
     */
    public Tech getTechById(final long uid) {
        final String _sql = "SELECT * FROM tech WHERE uid = ?";
        final i _statement = i.c(_sql, 1);
        int _argIndex = 1;
        // The single placeholder takes the requested uid at position 1.
        _statement.d(_argIndex, uid);
        db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCydaRio = CursorUtil.getColumnIndexOrThrow(_cursor, "cydaRio");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final Tech _result;
            if (_cursor.moveToFirst()) {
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
                _result = new Tech(_tmpUid,_tmpCydaRio,_tmpName,_tmpDescription,_tmpUnit,_tmpFavorite);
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
     * value from f is returned unchanged.
     */
    public long insertTech(final Tech tech) {
        long res;
        this.db.b();
        this.db.c();
        try {
           res = this.techInsertAdapter.f(tech);
            this.db.l();
        } finally {
            this.db.g();
        }


        return res;
    }

    /**
     * Same sequence as insertTech, through e on the update adapter, with nothing returned.
     */
    public void updateTech(final Tech tech) {
        this.db.b();
        this.db.c();
        try {
            this.techUpdateAdapter.e(tech);
            this.db.l();
        } finally {
            this.db.g();
        }
    }

    /**
     * Same sequence through the delete adapter, which removes the row whose uid equals the
     * entity's uid.
     */
    public void delete(final Tech tech) {
        this.db.b();
        this.db.c();
        try {
            this.techDeleteAdapter.e(tech);
            this.db.l();
        } finally {
            this.db.g();
        }
    }
}
