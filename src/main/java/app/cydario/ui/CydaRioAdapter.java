/*
 * Shows tech sections as one flat RecyclerView list in which each section gives a header row with
 * its title, followed by one row per tech. getItemCount sums the section sizes. getItem turns a
 * flat position back into a section and an offset, building a CydaRioItem on each call;
 * getItemViewType, onBindViewHolder and the click listener all go through it. The item type picks
 * the layout in onCreateViewHolder. Taps on tech rows pass the Tech to onTechClick, while taps on
 * headers do nothing.
 */
package app.cydario.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cydario.data.Tech;

import welmefen.tech_tree.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CydaRioAdapter extends RecyclerView.Adapter {
    public final List<TechSection> sections;
    public final Function1<Tech, kotlin.Unit> onTechClick;

    /**
     * Ordinals serve as RecyclerView view types, HEADER as 0 and TECH as 1, both in
     * getItemViewType and in onCreateViewHolder.
     */
    public enum ItemType {
        HEADER,
        TECH
    }

    public static final class TechSection {

        public final String title;
        public final List<Tech> techs;

        public TechSection(String title, List<Tech> techs) {
            this.title = title;
            this.techs = techs;
        }

        /**
         * One row per tech plus one header row, so an empty section still takes one row for its
         * title.
         */
        public final int getItemCount() {
            return techs.size() + 1;
        }
    }

    /**
     * Row model built on demand for one flat position. Headers carry the section title and a null
     * tech; tech rows carry the tech's name and the tech.
     */
    public static final class CydaRioItem {

        public final String text;
        public final ItemType type;
        public final Tech tech;

        public CydaRioItem(String text, ItemType type, Tech tech) {
            if (text == null) {
                Intrinsics.checkNotNullParameter(text, "text");
                throw null;
            }
            if (type == null) {
                Intrinsics.checkNotNullParameter(type, "type");
                throw null;
            }
            this.text = text;
            this.type = type;
            this.tech = tech;
        }

        /**
         * Value equality over text, type and tech, so two items built separately for the same row
         * compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CydaRioItem) {
                    CydaRioItem other = (CydaRioItem) o;
                    if (Intrinsics.areEqual(text, other.text) && Intrinsics.areEqual(type, other.type)
                            && Intrinsics.areEqual(tech, other.tech)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String text1 = text;
            // Combines the field hashes as ((text * 31) + type) * 31 + tech, with null fields
            // counting as 0, which matches the fields equals compares.
            int result = (text1 != null ? text1.hashCode() : 0) * 31;
            ItemType type1 = type;
            result = (result + (type1 != null ? type1.hashCode() : 0)) * 31;
            Tech tech1 = tech;
            return result + (tech1 != null ? tech1.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("Item(text=").append(text).append(", type=").append(type).append(", tech=").append(tech)
                    .append(")").toString();
        }
    }

    /**
     * Wraps rows of both types; the header layout and the tech card layout are held the same way.
     */
    public final class TechViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public TechViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            this.view = view;

            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The click resolves the row afresh from the holder's current position. Header
                    // rows have a null tech, so their clicks are ignored.
                    Tech tech = CydaRioAdapter.this.getItem(TechViewHolder.this.getAdapterPosition()).tech;
                    if(tech != null) {
                        CydaRioAdapter.this.onTechClick.invoke(tech);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int numberOfItems = 0;
        for(TechSection section : sections) {
            numberOfItems += section.getItemCount();
        }
        return numberOfItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TechViewHolder viewHolder = ((TechViewHolder) holder);
        if (viewHolder != null) {
            CydaRioItem item = getItem(i);
            TextView textView = (TextView) viewHolder.view.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(textView, "viewHolder.view.findViewById<TextView>(R.id.text)");
            textView.setText((CharSequence) item.text);
            // Only tech rows touch the favorite icon. It is set visible or gone on every bind,
            // since a recycled row may still show the previous tech's state.
            if (item.tech != null) {
                if(item.tech.favorite) {
                    ImageView imageView = (ImageView) viewHolder.view.findViewById(R.id.favorite);
                    Intrinsics.checkNotNullExpressionValue(imageView, "viewHolder.view.findView\u2026ImageView>(R.id.favorite)");
                    imageView.setVisibility(View.VISIBLE);
                } else if (!item.tech.favorite) {
                    ImageView imageView = (ImageView) viewHolder.view.findViewById(R.id.favorite);
                    Intrinsics.checkNotNullExpressionValue(imageView, "viewHolder.view.findView\u2026ImageView>(R.id.favorite)");
                    imageView.setVisibility(View.GONE);
                }
            }
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        if (group == null) {
            Intrinsics.checkNotNullParameter(group, "root");
            throw null;
        }
        LayoutInflater from;
        View listItem;
        // viewType comes from getItemViewType as an ItemType ordinal; any other value is rejected
        // with IllegalStateException.
        if (viewType == ItemType.HEADER.ordinal()) {
            from = LayoutInflater.from(group.getContext());
            listItem = from.inflate(R.layout.list_category_header, group, false);
            Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
            return new TechViewHolder(listItem);
        } else if (viewType != ItemType.TECH.ordinal()) {
            throw new IllegalStateException("viewType must be either HEADER or TECH.");
        }
        from = LayoutInflater.from(group.getContext());
        listItem = from.inflate(R.layout.list_item_card_favorite, group, false);
        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
        return new TechViewHolder(listItem);
    }

    @Override
    public int getItemViewType(int position) {
        // Builds a full item only to read its type; the same walk over the sections runs again
        // when the row is bound.
        return getItem(position).type.ordinal();
    }

    /**
     * Walks the sections, adding each one's row count to count until it reaches the section that
     * holds position; what remains is the offset inside that section. Example with sections of 2
     * techs and 1 tech (5 rows): position 3 skips the first section (count 3), leaves offset 0 and
     * gives the second header, while position 4 gives offset 1, the second section's first tech.
     * position must be below getItemCount(), or section runs past the list and sections.get
     * throws.
     */
    public final CydaRioItem getItem(int position) {
        int count = 0;
        int section = 0;
        for(TechSection techs : sections) {
            if(techs.getItemCount() + count > position) {
                break;
            }
            count += techs.getItemCount();
            section++;
        }

        int itemPosition = position - count;

        if(itemPosition == 0) {
            return new CydaRioItem(sections.get(section).title, ItemType.HEADER, null);
        }

        // Offset 0 is the header, so offset 1 maps to the first tech.
        Tech tech = sections.get(section).techs.get(itemPosition - 1);
        return new CydaRioItem(tech.name, ItemType.TECH, tech);
    }

    public CydaRioAdapter(List<TechSection> sections, Function1<? super Tech, kotlin.Unit> onTechClick) {
        this.sections = sections;
        this.onTechClick = (Function1<Tech, kotlin.Unit>) onTechClick;
    }
}
