/*
 * Holds one CydaRio row as a mutable record of uid, name and description. The DAO binds its
 * getters into SQL and rebuilds it from cursor rows; equality covers all three fields and the
 * display string is just the name.
 */
package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

public final class CydaRio {
    public long uid;

    public String name;

    public String description;

    public CydaRio(final long uid, final String name,
            final String description) {
        this.uid = uid;
        this.name = name;
        this.description = description;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof CydaRio) {
            final CydaRio other = (CydaRio) obj;
            return
                uid == other.uid
                && Intrinsics.areEqual(name, other.name)
                && Intrinsics.areEqual(description, other.description);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the uid's high 32 bits into its low ones, then mixes in name and description with
        // multiplier 31, counting a null as 0; e.g. uid 1 with both strings null gives
        // 31*(31*1+0)+0 = 961.
        return 31 * (31 * (int) (uid ^ uid >>> 32) + (name != null ? name.hashCode() : 0))
            + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Returns the name alone, so a null name yields null.
        return name;
    }
}
