package app.cydario.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row binder for the successor card. It replaces the RecyclerView's adapter with an expandable
 * list of this tech's dependents.
 */
public final class SucTechsAdapterLambda extends e.f.b.d_2 implements e.f.a.c_2<Integer, String, e.d_2> {
  @Override
  public Object b(Object position, Object title) {
    ((Number)position).intValue();
    if ((String)title == null) {
      e.f.b.c_2.d("<anonymous parameter 1>");
      throw null;
    } else {
      this.view.setAdapter(new ExpandableTechAdapter(this.fragment.getTech().uid, new TechInfoHandler(this)));
      return e.d_2.a;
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
