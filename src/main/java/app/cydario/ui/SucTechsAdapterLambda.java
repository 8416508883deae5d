/*
 * Callback that, once invoked with a position and a title, swaps the adapter on its RecyclerView
 * for an ExpandableTechAdapter built from the current tech's uid.
 */
package app.cydario.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SucTechsAdapterLambda extends Lambda<kotlin.Unit> implements Function2<Integer, String, kotlin.Unit> {
  @Override
  public kotlin.Unit invoke(Integer position, String title) {
    // A null title throws; the position is ignored.
    if (title == null) {
      Intrinsics.checkNotNullParameter(title, "<anonymous parameter 1>");
      throw null;
    } else {
      // TechFragment passes the same RecyclerView that holds the title card, so this replaces the
      // card with the expandable list.
      this.view.setAdapter(new ExpandableTechAdapter(this.fragment.getTech().uid, new TechInfoHandler(this)));
      return kotlin.Unit.INSTANCE;
    }
  }

  public final RecyclerView view;
  public final TechFragment fragment;

  public SucTechsAdapterLambda(RecyclerView view, TechFragment fragment) {
    super(2);
    this.view = view;
    this.fragment = fragment;
  }
}
