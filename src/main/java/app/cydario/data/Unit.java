package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * A unit of a tech tree. A uid of 0 means the unit is not yet stored; the insert turns 0 into NULL
 * so the database assigns the key.
 */
public final class Unit {
    public long uid;

    public final long cydaRio;

    public String name;

    public String description;

    public Unit(final long uid, final long cydaRio, final String name,
            final String description) {
        this.uid = uid;
        this.cydaRio = cydaRio;
        this.name = name;
        this.description = description;
    }

    public long getUid() {
        return uid;
    }

    public long getCydaRio() {
        return cydaRio;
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
        } else if (obj instanceof Unit) {
            final Unit other = (Unit) obj;
            // Intrinsics.areEqual handles null, so two units with null names or descriptions can
            // still be equal.
            return
                uid == other.uid
                && cydaRio == other.cydaRio
                && Intrinsics.areEqual(name, other.name)
                && Intrinsics.areEqual(description, other.description);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, folding both 32-bit halves of each
        // long. uid is mutable, so changing it after a unit is put in a hash-based set or map
        // leaves the unit under its old hash.
        return 31 * (31 * (31 * (int) (uid ^ uid >>> 32) + (int) (cydaRio ^ cydaRio >>> 32))
                + (name != null ? name.hashCode() : 0)) + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Only the name, so a unit shows as its name in spinners and lists.
        return name;
    }
}
