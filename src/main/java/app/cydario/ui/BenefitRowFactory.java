/*
 * Supplies one freshly inflated tablerow view on each call, which TechFragment.fillTableRows fills
 * and adds to a table.
 */
package app.cydario.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welmefen.tech_tree.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BenefitRowFactory extends Lambda<View> implements Function0<View> {
  @Override
  public final View invoke() {
    // Kinds 0 and 1 inflate the same layout; any other kind throws a NullPointerException through
    // throw null.
    switch (this.kind) {
      case 0: {
        // Inflating with the group but attachToRoot false gives the row layout params from that
        // parent without adding it; fillTableRows adds it later.
        View row = ((LayoutInflater)this.inflater).inflate(R.layout.tablerow, (ViewGroup)this.group, false);
        Intrinsics.checkNotNullExpressionValue(row, "inflater.inflate(R.layou\u2026blerow, container, false)");
        return row;
      }
      case 1: {
        View row = ((LayoutInflater)this.inflater).inflate(R.layout.tablerow, (ViewGroup)this.group, false);
        Intrinsics.checkNotNullExpressionValue(row, "inflater.inflate(R.layou\u2026blerow, container, false)");
        return row;
      }
      default:
        throw null;
    }
  }

  public final int kind;
  /**
   * Both are stored as Object and cast on each call, so a wrong type fails with ClassCastException
   * only when invoke runs.
   */
  public final Object inflater;
  public final Object group;

  public BenefitRowFactory(int kind, Object inflater, Object group) {
    // Arity 0 matches Function0.
    super(0);
    this.kind = kind;
    this.inflater = inflater;
    this.group = group;
  }
}
