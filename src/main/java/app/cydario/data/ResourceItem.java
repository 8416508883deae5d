package app.cydario.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A named amount that belongs to a technology and optionally to a unit, a benefit or an extra.
 */
@Entity(tableName = "resourceItem")
public final class ResourceItem implements Described {
    /**
     * A key of 0 is replaced by a generated one when the row is inserted through an autoGenerate
     * path.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "tech", index = true)
    private long tech;

    /**
     * The unit, benefit and extra links are each optional and indexed; nothing here requires any
     * of them to be set.
     */
    @ColumnInfo(name = "unit", index = true)
    @Nullable
    private Long unitId;

    @ColumnInfo(name = "benefit", index = true)
    @Nullable
    private Long benefitId;

    @ColumnInfo(name = "extra", index = true)
    @Nullable
    private Long extraId;

    /**
     * Name and amount are checked non-null only in the constructor; the setters do not check.
     */
    @NonNull
    @ColumnInfo(name = "name")
    private String name;

    /**
     * The amount, kept as text.
     */
    @NonNull
    @ColumnInfo(name = "amount")
    private String amount;

    /**
     * @param id      The identifier of this resource item.
     * @param tech    The associated technology.
     * @param unitId  The optional unit identifier.
     * @param benefit The optional benefit identifier.
     * @param extra   The optional extra identifier.
     * @param name    The name.
     * @param amount  The amount. This class does not perform any validation on the amount.
     */
    public ResourceItem(final long id, final long tech, @Nullable final Long unitId,
            @Nullable final Long benefit, @Nullable final Long extra, @NonNull final String name,
            @NonNull final String amount) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (amount == null) {
            throw new NullPointerException("amount");
        }
        this.id = id;
        this.tech = tech;
        this.unitId = unitId;
        benefitId = benefit;
        extraId = extra;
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
        return id;
    }

    /**
     * Sets the identifier of this resource item.
     *
     * @param id The identifier of this resource item.
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Gets the associated technology.
     *
     * @return The associated technology.
     */
    public long getTech() {
        return tech;
    }

    /**
     * Gets the optional unit identifier.
     *
     * @return The unit identifier, or null.
     */
    @Nullable
    public Long getUnitId() {
        return unitId;
    }

    /**
     * Sets the optional unit identifier.
     *
     * @param unit The unit identifier, or null.
     */
    public void setUnitId(@Nullable final Long unit) {
        unitId = unit;
    }

    @Nullable
    public Long getBenefitId() {
        return benefitId;
    }

    /**
     * Sets the optional benefit identifier.
     *
     * @param unit The benefit identifier, or null.
     */
    public void setBenefitId(@Nullable final Long unit) {
        benefitId = unit;
    }

    @Nullable
    public Long getExtraId() {
        return extraId;
    }

    /**
     * Sets the optional extra identifier.
     *
     * @param unit The extra identifier, or null.
     */
    public void setExtraId(@Nullable final Long unit) {
        extraId = unit;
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
            result = id == other.id && tech == other.tech && Objects.equals(unitId, other.unitId) &&
                    Objects.equals(benefitId, other.benefitId) &&
                    Objects.equals(extraId, other.extraId) && Objects.equals(name, other.name) &&
                    Objects.equals(amount, other.amount);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + Long.hashCode(tech);
        result = 31 * result + Objects.hashCode(unitId);
        result = 31 * result + Objects.hashCode(benefitId);
        result = 31 * result + Objects.hashCode(extraId);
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
