package app.cydario.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A named amount, a characteristic of a tech, a benefit or a unit of a tech tree.
 */
@Entity(tableName = "Characteristics")
public final class ResourceItem implements Described {
    /**
     * A key of 0 is replaced by a generated one when the row is inserted through an autoGenerate
     * path.
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    @ColumnInfo(name = "cydaRio", index = true)
    public long cydaRio;

    /**
     * The tech, benefit and unit links are each optional and indexed; nothing here requires any
     * of them to be set.
     */
    @ColumnInfo(name = "tech", index = true)
    @Nullable
    public Long tech;

    @ColumnInfo(name = "benefit", index = true)
    @Nullable
    public Long benefit;

    @ColumnInfo(name = "unit", index = true)
    @Nullable
    public Long unit;

    /**
     * Name and amount are checked non-null only in the constructor; the setters do not check.
     */
    @NonNull
    @ColumnInfo(name = "name")
    public String name;

    /**
     * The amount, kept as text.
     */
    @NonNull
    @ColumnInfo(name = "amount")
    public String amount;

    /**
     * @param id      The identifier of this resource item.
     * @param cydaRio The tech tree.
     * @param tech    The optional technology identifier.
     * @param benefit The optional benefit identifier.
     * @param unit    The optional unit identifier.
     * @param name    The name.
     * @param amount  The amount. This class does not perform any validation on the amount.
     */
    public ResourceItem(final long id, final long cydaRio, @Nullable final Long tech,
            @Nullable final Long benefit, @Nullable final Long unit, @NonNull final String name,
            @NonNull final String amount) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (amount == null) {
            throw new NullPointerException("amount");
        }
        this.uid = id;
        this.cydaRio = cydaRio;
        this.tech = tech;
        this.benefit = benefit;
        this.unit = unit;
        this.name = name;
        this.amount = amount;
    }

    /**
     * Always returns -1 for every item; the real key is read through getId2.
     */
    @Override
    public int getId() {
        return -1;
    }

    /**
     * Gets the identifier of this resource item.
     *
     * @return The identifier of this resource item.
     */
    public long getId2() {
        return uid;
    }

    /**
     * Sets the identifier of this resource item.
     *
     * @param id The identifier of this resource item.
     */
    public void setId(final long id) {
        this.uid = id;
    }

    /**
     * Gets the associated technology.
     *
     * @return The associated technology.
     */
    @Nullable
    public Long getTech() {
        return tech;
    }

    /**
     * Gets the optional unit identifier.
     *
     * @return The unit identifier, or null.
     */
    @Nullable
    public Long getUnitId() {
        return unit;
    }

    /**
     * Sets the optional unit identifier.
     *
     * @param unit The unit identifier, or null.
     */
    public void setUnitId(@Nullable final Long unit) {
        this.unit = unit;
    }

    @Nullable
    public Long getBenefitId() {
        return benefit;
    }

    /**
     * Sets the optional benefit identifier.
     *
     * @param unit The benefit identifier, or null.
     */
    public void setBenefitId(@Nullable final Long unit) {
        benefit = unit;
    }

    public long getCydaRio() {
        return cydaRio;
    }

    /**
     * Sets the tech tree.
     *
     * @param cydaRio The tech tree.
     */
    public void setCydaRio(final long cydaRio) {
        this.cydaRio = cydaRio;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param resource The name.
     */
    public void setName(@NonNull final String resource) {
        name = resource;
    }

    /**
     * getDescription returns the amount text, so anything showing a Described description shows
     * the amount.
     */
    @Override
    @NonNull
    public String getDescription() {
        return amount;
    }

    /**
     * Sets the amount. This class does not perform any validation on the amount.
     *
     * @param n The amount.
     */
    public void setDescription(@NonNull final String n) {
        amount = n;
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        final boolean result;
        if (this == obj) {
            result = true;
        } else if (obj instanceof ResourceItem) {
            final ResourceItem other = (ResourceItem) obj;
            // All fields take part, including the id, so two items with the same content but
            // different ids differ.
            result = uid == other.uid && cydaRio == other.cydaRio && Objects.equals(tech, other.tech) &&
                    Objects.equals(benefit, other.benefit) &&
                    Objects.equals(unit, other.unit) && Objects.equals(name, other.name) &&
                    Objects.equals(amount, other.amount);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(uid);
        result = 31 * result + Long.hashCode(cydaRio);
        result = 31 * result + Objects.hashCode(tech);
        result = 31 * result + Objects.hashCode(benefit);
        result = 31 * result + Objects.hashCode(unit);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(amount);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: name "Iron" and amount "3" give "Iron (3)".
        return name + " (" + amount + ")";
    }
}
