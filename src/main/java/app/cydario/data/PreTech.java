/*
 * Immutable pair of tech ids for one PreTech row, where the queries treat preTechId as a
 * prerequisite of techId; equality and hashing use both ids.
 */
package app.cydario.data;

public final class PreTech {

  public final long techId;

  public final long preTechId;

  public PreTech(long techId, long preTechId) {
    this.techId = techId;
    this.preTechId = preTechId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PreTech)) {
      return false;
    } else {
      PreTech obj = (PreTech) o;
      return techId == obj.techId && preTechId == obj.preTechId;
    }
  }

  @Override
  public int hashCode() {
    // Each long is folded to an int by xoring its high and low halves; techId 1 and preTechId 2
    // give 1 * 31 + 2 = 33.
    int techIdHash = (int) (techId ^ techId >>> 32);
    return techIdHash * 31 + (int) (preTechId ^ preTechId >>> 32);
  }

  @Override
  public String toString() {
    return "PreTech(techId=" + techId + ", preTechId=" + preTechId + ")";
  }
}
