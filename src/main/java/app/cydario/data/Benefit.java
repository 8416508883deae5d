package app.cydario.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * An effect of a technology.
 */
@Entity
public final class Benefit {
    /**
     * With autoGenerate, a uid of 0 lets the database pick the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    /**
     * Indexed because benefits are looked up by their tech.
     */
    @ColumnInfo(name = "tech", index = true)
    public final long tech;

    @ColumnInfo(name = "name")
    @NonNull
    public String name;

    @ColumnInfo(name = "description")
    @NonNull
    public String description;

    /**
     * The optional unit this benefit applies to.
     */
    @ColumnInfo(name = "unit")
    public Long unit;

    /**
     * @param uid         The uid.
     * @param tech        The tech.
     * @param name        The name.
     * @param description The description.
     * @param unit        The unit.
     */
    public Benefit(final long uid, final long tech, @NonNull final String name,
            @NonNull final String description, @Nullable final Long unit) {
        // Name and description are checked here, but their setters accept null without a check.
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (description == null) {
            throw new NullPointerException("description");
        }
        this.uid = uid;
        this.tech = tech;
        this.name = name;
        this.description = description;
        this.unit = unit;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(final long uid) {
        this.uid = uid;
    }

    /**
     * Gets the tech.
     *
     * @return The tech.
     */
    public long getTech() {
        return tech;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull final String name) {
        this.name = name;
    }

    /**
     * Gets the description.
     *
     * @return The description.
     */
    @NonNull
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description.
     *
     * @param description The description.
     */
    public void setDescription(@NonNull final String description) {
        this.description = description;
    }

    /**
     * Gets the optional unit this benefit applies to.
     *
     * @return The unique identifier of the unit this benefit applies to, or null.
     */
    @Nullable
    public Long getUnit() {
        return unit;
    }

    /**
     * Sets the optional unit this benefit applies to.
     *
     * @param unit The unique identifier of the unit this benefit applies to, or null.
     */
    public void setUnit(@Nullable final Long unit) {
        this.unit = unit;
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        final boolean result;
        if (this == obj) {
            result = true;
        } else if (obj instanceof Benefit) {
            final Benefit other = (Benefit) obj;
            // Equality covers every field, uid included, so an unsaved benefit (uid 0) and its
            // saved copy are not equal.
            result = uid == other.uid && tech == other.tech && Objects.equals(name, other.name) &&
                    Objects.equals(description, other.description) &&
                    Objects.equals(unit, other.unit);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(uid);
        result = 31 * result + Long.hashCode(tech);
        // The null checks cover values that got in through a setter despite @NonNull.
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (unit == null ? 0 : unit.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the name is returned, so two benefits with the same name print the same.
        return name;
    }
}
