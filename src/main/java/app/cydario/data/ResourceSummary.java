/*
 * Holds one resource as seen through a mapping join: its uid, name and color plus the mapping's
 * amount text. It serves Described by returning color from getId and amount from getDescription.
 * Equality and hashing cover all four fields.
 */
package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceSummary implements Described {
    public final long uid;

    public final String name;

    public final int color;

    public final String amount;

    public ResourceSummary(final long uid, final String name, final int color,
            final String amount) {
        this.uid = uid;
        this.name = name;
        this.color = color;
        this.amount = amount;
    }

    @Override
    public int getId() {
        return color;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return amount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ResourceSummary) {
            final ResourceSummary other = (ResourceSummary) obj;
            return
                uid == other.uid
                    && Intrinsics.areEqual(name, other.name)
                    && color == other.color
                    && Intrinsics.areEqual(amount, other.amount);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the four fields with multiplier 31, counting nulls as 0; e.g. uid 1, null name,
        // color 2 and null amount give 31*(31*(31*1+0)+2)+0 = 31*963 = 29853.
        return 31 * (31 * (31 * (int) (uid ^ uid >>> 32) + (name != null ? name.hashCode() : 0)) + color)
            + (amount != null ? amount.hashCode() : 0);
    }

    @Override
    public String toString() {
        // String concatenation prints "null" for a missing part: name "Iron" with amount "5" gives
        // "Iron (5)", and with a null amount gives "Iron (null)".
        return name + " (" + amount + ")";
    }
}
