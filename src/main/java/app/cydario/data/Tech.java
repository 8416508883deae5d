/*
 * Holds one Tech row: its uid, the id of its CydaRio, name, description, an optional unit id and a
 * favorite flag. The tech DAO binds these into SQL and rebuilds them from cursor rows. childIds
 * and rank are extra mutable state that neither constructor sets and that equals and hashCode
 * leave out.
 */
package app.cydario.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Tech {
    public long uid;

    public final long cydaRio;

    public String name;

    public String description;

    /**
     * Boxed so that a missing unit stays null; the DAO binds it as NULL and reads NULL back as
     * null.
     */
    public Long unit;

    public boolean favorite;

    /**
     * No constructor assigns this, so it starts null.
     */
    public List<Long> childIds;

    public int rank;

    public Tech(final long uid, final long cydaRio, final String name,
            final String description, final Long unit, final boolean favorite) {
        this.uid = uid;
        this.cydaRio = cydaRio;
        this.name = name;
        this.description = description;
        this.unit = unit;
        this.favorite = favorite;
    }

    // Default-argument constructor: bit 0 of the mask defaults uid to 0, bit 5 defaults favorite to false.
    public Tech(long uid, final long cydaRio, String name, String description, Long unit,
            boolean favorite, final int mask) {
        // e.g. mask 33 sets bits 0 and 5, giving uid 0 and favorite false whatever was passed,
        // while mask 0 keeps both arguments. Other bits have no effect.
        this((mask & 1) != 0 ? 0L : uid,
            cydaRio, name, description, unit, (mask & 32) != 0 ? false : favorite);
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

    public Long getUnit() {
        return unit;
    }

    public boolean getFavorite() {
        return favorite;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof Tech) {
            final Tech other = (Tech) obj;
            return
                uid == other.uid
                && cydaRio == other.cydaRio
                && Intrinsics.areEqual(name, other.name)
                && Intrinsics.areEqual(description, other.description)
                && Intrinsics.areEqual(unit, other.unit)
                && favorite == other.favorite;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the six stored fields with multiplier 31, each long folded into an int, null
        // strings and a null unit counting as 0, and favorite adding 1 or 0 last.
        return 31 * (31 * (31 * (31 * (31 * (int) (uid ^ uid >>> 32) + (int) (cydaRio ^ cydaRio >>> 32))
                + (name != null ? name.hashCode() : 0)) + (description != null ? description.hashCode() : 0))
            + (unit != null ? unit.hashCode() : 0)) + (favorite ? 1 : 0);
    }

    @Override
    public String toString() {
        // Returns the name alone, so a null name yields null.
        return name;
    }
}
