/*
 * Value holding a benefit id, a resource id and an amount string, compared field by field. amount
 * is not checked and may be null; equals treats two null amounts as equal, and hashCode counts a
 * null amount as 0.
 */
package app.cydario.data;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceBenefitMapping {

  public final long benefitId;

  public final long resourceId;

  public final String amount;

  public ResourceBenefitMapping(long benefitId, long resourceId, String amount) {
    this.benefitId = benefitId;
    this.resourceId = resourceId;
    this.amount = amount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ResourceBenefitMapping)) {
      return false;
    } else {
      ResourceBenefitMapping obj = (ResourceBenefitMapping)o;
      if (benefitId == obj.benefitId && resourceId == obj.resourceId && Intrinsics.areEqual(amount, obj.amount)) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    int benefitIdHash = (int)(benefitId ^ benefitId >>> 32);
    int resourceIdHash = (int)(resourceId ^ resourceId >>> 32);
    String amountValue = amount;
    int idsHash = benefitIdHash * 31 + resourceIdHash;
    int amountHash;
    if (amountValue != null) {
      amountHash = amountValue.hashCode();
    } else {
      amountHash = 0;
    }

    // For benefitId 1, resourceId 2 and a null amount, the hash is (1 * 31 + 2) * 31 + 0 = 1023.
    return idsHash * 31 + amountHash;
  }

  @Override
  public String toString() {
    return "ResourceBenefitMapping(benefitId=" + benefitId + ", resourceId=" + resourceId + ", amount=" + amount + ")";
  }
}
