/*
 * Holds one immutable link from a unit id to a resource id, with a string amount. The mapping DAO
 * binds all three getters on insert and only the two ids on delete. Equality and hashing cover all
 * three fields.
 */
package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUnitMapping {
    public final long unitId;

    public final long resourceId;

    public final String amount;

    public ResourceUnitMapping(final long unitId, final long resourceId,
            final String amount) {
        this.unitId = unitId;
        this.resourceId = resourceId;
        this.amount = amount;
    }

    public long getUnitId() {
        return unitId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ResourceUnitMapping) {
            final ResourceUnitMapping other = (ResourceUnitMapping) obj;
            return
                unitId == other.unitId
                    && resourceId == other.resourceId
                    && Intrinsics.areEqual(amount, other.amount);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Same folding as the tech mapping; e.g. unitId 3, resourceId 0 and a null amount give
        // 31*(31*3+0)+0 = 31*93 = 2883.
        return 31 * (31 * (int) (unitId ^ unitId >>> 32) + (int) (resourceId ^ resourceId >>> 32))
            + (amount != null ? amount.hashCode() : 0);
    }

    @Override
    public String toString() {
        // A null amount prints as amount=null.
        return "ResourceUnitMapping(unitId=" + unitId + ", resourceId=" + resourceId
            + ", amount=" + amount + ")";
    }
}
