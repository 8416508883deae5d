package app.cydario.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row binder for the prerequisite card. It replaces the RecyclerView's adapter with a tree of this
 * tech's prerequisites.
 */
public final class PreTechsAdapterLambda extends e.f.b.d_2 implements e.f.a.c_2<Integer, String, e.d_2> {
  @Override
  public Object b(Object position, Object title) {
    ((Number)position).intValue();
    if ((String)title == null) {
      e.f.b.c_2.d("<anonymous parameter 1>");
      throw null;
    } else {
      this.view.setAdapter(new CydaRioAdapter2(this.fragment.getTech().uid, new TechSelectHandler(this)));

      return e.d_2.a;
    }
  }

  public final RecyclerView view;
  public final TechFragment fragment;

  public PreTechsAdapterLambda(RecyclerView view, TechFragment fragment) {
    super(2);
    this.view = view;
    this.fragment = fragment;
  }
}
