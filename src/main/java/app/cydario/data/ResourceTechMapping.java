/*
 * Holds one immutable link from a tech id to a resource id, with a string amount. The mapping DAO
 * binds all three getters when inserting and only the two ids when deleting. Equality and hashing
 * cover all three fields.
 */
package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceTechMapping {
    public final long techId;

    public final long resourceId;

    public final java.lang.String amount;

    public ResourceTechMapping(final long techId, final long resourceId,
            final java.lang.String amount) {
        this.techId = techId;
        this.resourceId = resourceId;
        this.amount = amount;
    }

    public long getTechId() {
        return techId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public java.lang.String getAmount() {
        return amount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ResourceTechMapping) {
            final ResourceTechMapping other = (ResourceTechMapping) obj;
            return
                techId == other.techId
                && resourceId == other.resourceId
                && Intrinsics.areEqual(amount, other.amount);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds each long to an int by xoring its high half into its low half, then mixes with 31;
        // e.g. techId 1, resourceId 2 and a null amount give 31*(31*1+2)+0 = 1023.
        return 31 * (31 * (int) (techId ^ techId >>> 32) + (int) (resourceId ^ resourceId >>> 32))
            + (amount != null ? amount.hashCode() : 0);
    }

    @Override
    public String toString() {
        // e.g. techId 1, resourceId 2 and a null amount print as ResourceTechMapping(techId=1,
        // resourceId=2, amount=null).
        return "ResourceTechMapping(techId=" + techId + ", resourceId=" + resourceId
            + ", amount=" + amount + ")";
    }
}
