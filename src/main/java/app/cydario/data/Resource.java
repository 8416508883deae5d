/*
 * Entity for one resource of a tree, keyed by uid and cydaRio, with a name, a description and an
 * int color. The constructor refuses a null name or description. equals and hashCode cover all
 * five fields, while toString shows only the name.
 */
package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resource: eg., wood, metal, gold, ...
 */
public final class Resource {
  /**
   * uid, name, description and color can be reassigned after construction, and equals and hashCode
   * read them. Changing one while the object sits in a hash-based collection leaves it filed under
   * its old hash.
   */
  public long uid;
  public final long cydaRio;
  public String name;
  public String description;
  public int color;

  /**
   * name and description must not be null. A null for either is reported by name through
   * Intrinsics.checkNotNullParameter and then the constructor throws.
   */
  public Resource(long uid, long cydaRio, String name, String description, int color) {
    this.uid = uid;
    this.cydaRio = cydaRio;
    if (name == null) {
      Intrinsics.checkNotNullParameter(name, "name");
      throw null;
    } else {
      this.name = name;
      if (description == null) {
        Intrinsics.checkNotNullParameter(description, "description");
        throw null;
      } else {
        this.description = description;
        this.color = color;
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Resource)) {
      return false;
    } else {
      Resource obj = (Resource)o;
      if (uid == obj.uid && cydaRio == obj.cydaRio && Intrinsics.areEqual(name, obj.name) && Intrinsics.areEqual(description, obj.description) && color == obj.color) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    int uidHash = (int)(uid ^ uid >>> 32);
    int cydaRioHash = (int)(cydaRio ^ cydaRio >>> 32);
    // The null checks cover a name or description set to null through the public fields after
    // construction.
    int nameHash = name != null ? name.hashCode() : 0;
    int descriptionHash = description != null ? description.hashCode() : 0;
    return (((uidHash * 31 + cydaRioHash) * 31 + nameHash) * 31 + descriptionHash) * 31 + color;
  }

  @Override
  public String toString() {
    // Two different resources with the same name print identically.
    return name;
  }
}
