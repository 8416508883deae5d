/*
 * Stores and queries links between resources and three kinds of owner: techs, benefits and units.
 * The constructor builds six adapters, one insert and one delete per mapping table, each
 * overriding b with its SQL and d with its bindings. The three getResourcesFor methods join
 * Resource with one mapping table, filter on the owner id, and turn each row into a
 * ResourceSummary carrying that link's amount. The three insert methods call db.b and db.c, run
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

public final class ResourceMappingDaoImpl implements app.data.dao.ResourceMappingDao {
    /**
     * Shared by all six adapters and every query method; each adapter is created from it in the
     * constructor.
     */
    public final g db;
    public final c_2<ResourceTechMapping> techMappingInsertAdapter;
    public final c_2<ResourceBenefitMapping> benefitMappingInsertAdapter;
    public final c_2<ResourceUnitMapping> unitMappingInsertAdapter;
    public final b_2<ResourceTechMapping> techMappingDeleteAdapter;
    public final b_2<ResourceBenefitMapping> benefitMappingDeleteAdapter;
    public final b_2<ResourceUnitMapping> unitMappingDeleteAdapter;

    public ResourceMappingDaoImpl(final g __db) {
        this.db = __db;
        // Binds the owner id at 1, the resource id at 2 and the amount text at 3, with a null
        // amount bound as NULL. There is no nullif here, so ids are inserted exactly as given, 0
        // included. OR ABORT fails the statement on a constraint conflict.
        this.techMappingInsertAdapter = new c_2<ResourceTechMapping>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `ResourceTechMapping` (`techId`,`resourceId`,`amount`) VALUES (?,?,?)";
            }

            @Override
            public void d(final f stmt, final ResourceTechMapping entity) {
                stmt.b.bindLong(1, entity.getTechId());
                stmt.b.bindLong(2, entity.getResourceId());
                if (entity.getAmount() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.getAmount());
                }
            }
        };
        // Unlike the tech and unit adapters, this one reads benefitId, resourceId and amount
        // straight from the entity's fields rather than through getters.
        this.benefitMappingInsertAdapter = new c_2<ResourceBenefitMapping>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `ResourceBenefitMapping` (`benefitId`,`resourceId`,`amount`) VALUES (?,?,?)";
            }

            @Override
            public void d(final f stmt, final ResourceBenefitMapping entity) {
                stmt.b.bindLong(1, entity.benefitId);
                stmt.b.bindLong(2, entity.resourceId);
                if (entity.amount == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.amount);
                }
            }
        };
        // Same binding order as the tech adapter, with unitId as the owner id.
        this.unitMappingInsertAdapter = new c_2<ResourceUnitMapping>(__db) {
            @Override
            public String b() {
                return "INSERT OR ABORT INTO `ResourceUnitMapping` (`unitId`,`resourceId`,`amount`) VALUES (?,?,?)";
            }

            @Override
            public void d(final f stmt, final ResourceUnitMapping entity) {
                stmt.b.bindLong(1, entity.getUnitId());
                stmt.b.bindLong(2, entity.getResourceId());
                if (entity.getAmount() == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, entity.getAmount());
                }
            }
        };
        // Rows are matched on owner id and resource id together, so the amount in the entity plays
        // no part in which row is deleted.
        this.techMappingDeleteAdapter = new b_2<ResourceTechMapping>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ResourceTechMapping` WHERE `techId` = ? AND `resourceId` = ?";
            }

            @Override
            public void d(final f stmt, final ResourceTechMapping entity) {
                stmt.b.bindLong(1, entity.getTechId());
                stmt.b.bindLong(2, entity.getResourceId());
            }
        };
        // Same pair-keyed match, reading the benefit entity's fields directly.
        this.benefitMappingDeleteAdapter = new b_2<ResourceBenefitMapping>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ResourceBenefitMapping` WHERE `benefitId` = ? AND `resourceId` = ?";
            }

            @Override
            public void d(final f stmt, final ResourceBenefitMapping entity) {
                stmt.b.bindLong(1, entity.benefitId);
                stmt.b.bindLong(2, entity.resourceId);
            }
        };
        // Same pair-keyed match on unitId and resourceId.
        this.unitMappingDeleteAdapter = new b_2<ResourceUnitMapping>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ResourceUnitMapping` WHERE `unitId` = ? AND `resourceId` = ?";
            }

            @Override
            public void d(final f stmt, final ResourceUnitMapping entity) {
                stmt.b.bindLong(1, entity.getUnitId());
                stmt.b.bindLong(2, entity.getResourceId());
            }
        };
    }

    public List<ResourceSummary> getResourcesForBenefit(final long benefitId) {
        // Selects the resource's uid, name and color plus the mapping's amount. Being an inner
        // join, it drops resources with no mapping row for this benefit, and it returns a resource
        // once for each matching mapping row.
        final String _sql = "SELECT Resource.uid, Resource.name, Resource.color, ResourceBenefitMapping.amount\n             FROM Resource JOIN ResourceBenefitMapping\n             ON Resource.uid = ResourceBenefitMapping.resourceId\n             WHERE ResourceBenefitMapping.benefitId = ?";
        final i _statement = i.c(_sql, 1);
        int _argIndex = 1;
        // The single placeholder takes the benefit id at position 1.
        _statement.d(_argIndex, benefitId);
        this.db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            // The lookups use unqualified names, so they depend on the SELECT list producing
            // exactly one column each named uid, name, color and amount.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            // With no matching rows the list is empty, not null.
            final List<ResourceSummary> _result = new ArrayList<ResourceSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ResourceSummary _item;
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpColor;
                // color is read as an int and amount as a string, in the order the ResourceSummary
                // constructor takes them.
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final String _tmpAmount;
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                _item = new ResourceSummary(_tmpUid,_tmpName,_tmpColor,_tmpAmount);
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

    public List<ResourceSummary> getResourcesForTech(final long techId) {
        // Same shape as getResourcesForBenefit, joining ResourceTechMapping and filtering on
        // techId.
        final String _sql = "SELECT Resource.uid, Resource.name, Resource.color, ResourceTechMapping.amount\n             FROM Resource JOIN ResourceTechMapping\n             ON Resource.uid = ResourceTechMapping.resourceId\n             WHERE ResourceTechMapping.techId = ?";
        final i _statement = i.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, techId);
        this.db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final List<ResourceSummary> _result = new ArrayList<ResourceSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ResourceSummary _item;
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final String _tmpAmount;
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                _item = new ResourceSummary(_tmpUid,_tmpName,_tmpColor,_tmpAmount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    public List<ResourceSummary> getResourcesForUnit(final long unitId) {
        // Same shape again, joining ResourceUnitMapping and filtering on unitId.
        final String _sql = "SELECT Resource.uid, Resource.name, Resource.color, ResourceUnitMapping.amount\n             FROM Resource JOIN ResourceUnitMapping\n             ON Resource.uid = ResourceUnitMapping.resourceId\n             WHERE ResourceUnitMapping.unitId = ?";
        final i _statement = i.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, unitId);
        this.db.b();
        final Cursor _cursor = c.p.m.b_2.c(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final List<ResourceSummary> _result = new ArrayList<ResourceSummary>(_cursor.getCount());
            // Builds one ResourceSummary per joined row, in cursor order.
            while (_cursor.moveToNext()) {
                final ResourceSummary _item;
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final String _tmpAmount;
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                _item = new ResourceSummary(_tmpUid,_tmpName,_tmpColor,_tmpAmount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * db.l is reached only when e returns normally, and db.g runs in finally either way, so a
     * failed insert still reaches db.g. Nothing is returned to the caller.
     */
    public void insertBenefitMapping(final ResourceBenefitMapping mapping) {
        this.db.b();
        this.db.c();
        try {
            this.benefitMappingInsertAdapter.e(mapping);
            this.db.l();
        } finally {
            this.db.g();
        }
    }

    /**
     * Same sequence as insertBenefitMapping, using the tech insert adapter.
     */
    public void insertTechMapping(final ResourceTechMapping mapping) {
        this.db.b();
        this.db.c();
        try {
            this.techMappingInsertAdapter.e(mapping);
            this.db.l();
        } finally {
            this.db.g();
        }
    }

    /**
     * Same sequence, using the unit insert adapter.
     */
    public void insertUnitMapping(final ResourceUnitMapping mapping) {
        this.db.b();
        this.db.c();
        try {
            this.unitMappingInsertAdapter.e(mapping);
            this.db.l();
        } finally {
            this.db.g();
        }
    }
}
