package app.cydario.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welmefen.tech_tree.R;

import java.util.List;

/**
 * RecyclerView adapter that shows one string per item and reports clicks as the position and the
 * item.
 */
public final class SimpleListAdapter<T> extends RecyclerView.e_2 {
    public final List<T> data;
    public final int itemLayout;
    public final e.f.a.b_2<T, String> viewBinder;
    public final e.f.a.c_2<Integer, T, e.d_2> onItemClick;

    public SimpleListAdapter(List<? extends T> data, int itemLayout, e.f.a.b_2<? super T, String> viewBinder,
            e.f.a.c_2<? super Integer, ? super T, e.d_2> onItemClick) {
        this.data = (List<T>) data;
        this.itemLayout = itemLayout;
        this.viewBinder = (e.f.a.b_2<T, String>) viewBinder;
        this.onItemClick = (e.f.a.c_2<Integer, T, e.d_2>) onItemClick;
    }

    @Override
    public void d(RecyclerView.z holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        View view = viewHolder.view.findViewById(R.id.text);
        ((TextView) view).setText((CharSequence) viewBinder.c(data.get(position)));
    }

    @Override
    public RecyclerView.z e(ViewGroup root, int viewType) {
        View listItem = LayoutInflater.from(root.getContext()).inflate(itemLayout, root, false);
        return new ItemViewHolder(listItem);
    }

    // bit 4 of defaults selects the default view binder
    public SimpleListAdapter(List data, int itemLayout, e.f.a.b_2 viewBinder, e.f.a.c_2 onItemClick, int defaults) {
        this(data, itemLayout, (defaults & 4) != 0 ? CardItemBinder.INSTANCE : viewBinder, onItemClick);
    }

    @Override
    public int a() {
        return data.size();
    }

    public final class ItemViewHolder extends RecyclerView.z {
        public final View view;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    e.f.a.c_2<Integer, T, e.d_2> callback = SimpleListAdapter.this.onItemClick;
                    // The holder position is read at click time, so the callback receives the
                    // item's current position rather than the one it had when bound.
                    Integer position = ItemViewHolder.this.e();
                    callback.b(position, data.get(ItemViewHolder.this.e()));
                }
            });
        }
    }
}
