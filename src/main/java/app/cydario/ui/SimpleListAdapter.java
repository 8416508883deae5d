/*
 * Shows a list in a RecyclerView, inflating itemLayout for each row and writing viewBinder's
 * result for that row's item into the row's R.id.text TextView. Tapping a row calls onItemClick
 * with the row's adapter position and its item. The list is kept by reference rather than copied,
 * so later changes to it appear once the adapter is notified.
 */
package app.cydario.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import welmefen.tech_tree.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SimpleListAdapter<T> extends RecyclerView.Adapter {
    public final List<T> data;
    public final int itemLayout;
    public final Function1<T, ?> viewBinder;
    public final Function2<Integer, T, ?> onItemClick;

    public SimpleListAdapter(List<? extends T> data, int itemLayout, Function1<? super T, ?> viewBinder,
            Function2<? super Integer, ? super T, ?> onItemClick) {
        this.data = (List<T>) data;
        this.itemLayout = itemLayout;
        this.viewBinder = (Function1<T, ?>) viewBinder;
        this.onItemClick = (Function2<Integer, T, ?>) onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        View view = viewHolder.view.findViewById(R.id.text);
        ((TextView) view).setText((CharSequence) viewBinder.invoke(data.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        View listItem = LayoutInflater.from(root.getContext()).inflate(itemLayout, root, false);
        return new ItemViewHolder(listItem);
    }

    // bit 4 of defaults selects the default view binder
    public SimpleListAdapter(List data, int itemLayout, Function1 viewBinder, Function2 onItemClick, int defaults) {
        // Example: defaults 4 or 6 swaps in CardItemBinder.INSTANCE whatever binder was passed,
        // while defaults 0 or 2 keeps the one passed.
        this(data, itemLayout, (defaults & 4) != 0 ? CardItemBinder.INSTANCE : viewBinder, onItemClick);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            // The listener is attached once per holder when it is created, not on every bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    Function2<Integer, T, ?> callback = SimpleListAdapter.this.onItemClick;
                    // The position is read at tap time, so it reflects inserts and removals made
                    // since the row was bound.
                    Integer position = ItemViewHolder.this.getAdapterPosition();
                    callback.invoke(position, data.get(ItemViewHolder.this.getAdapterPosition()));
                }
            });
        }
    }
}
