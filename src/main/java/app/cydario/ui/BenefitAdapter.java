/*
 * Binds a list of Benefit records to RecyclerView rows inflated from benefit_item, one row per
 * entry. Each row shows the benefit's name, a description line and a unit icon. A tap hands the
 * matching Benefit to onItemClick. When a benefit has no description of its own, the row falls
 * back to its first characteristic read from the database, so binding a row can run a query.
 */
package app.cydario.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cydario.data.Benefit;
import app.cydario.data.CharacteristicDaoImpl;
import app.cydario.data.ResourceItem;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BenefitAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by position both when a row is bound and when it is clicked; getItemCount
     * reports its size.
     */
    public final List<Benefit> items;
    public final Function1<Benefit, kotlin.Unit> onItemClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BenefitViewHolder viewHolder = ((BenefitViewHolder)holder);
        if (viewHolder != null) {
            Benefit benefit = items.get(i);
            TextView textView = (TextView)viewHolder.view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(textView, "viewHolder.view.findViewById<TextView>(R.id.title)");
            textView.setText((CharSequence)benefit.name);
            TextView descriptionTextView = (TextView)viewHolder.view.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(descriptionTextView, "viewHolder.view.findView\u2026xtView>(R.id.description)");
            String descriptionText = "";
            // An empty description is replaced by the first characteristic linked to this benefit,
            // shown as name and amount; for example, a characteristic named Range with amount 3
            // gives "Range: 3". With no characteristics the text stays empty.
            if(benefit.description.equals("")) {
                List characteristics = ((CharacteristicDaoImpl) MainActivity.getDatabase().characteristicsDao()).getByBenefit(benefit.uid);
                if (!characteristics.isEmpty()) {
                    descriptionText = "" + ((ResourceItem) characteristics.get(0)).name + ": " + ((ResourceItem) characteristics.get(0)).amount;
                } else if(!characteristics.isEmpty()) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                descriptionText = benefit.description;
            }
            // The text is set on every bind, even when it is an empty string, so a recycled row
            // never keeps the previous benefit's description.
            descriptionTextView.setText((CharSequence)descriptionText);
            // The unit icon is hidden when the benefit has no unit and shown again otherwise, as
            // a recycled view may have hidden it.
            if(benefit.unit == null) {
                ImageView imageView = (ImageView)viewHolder.view.findViewById(R.id.unit_icon);
                Intrinsics.checkNotNullExpressionValue(imageView, "viewHolder.view.findView\u2026mageView>(R.id.unit_icon)");
                imageView.setVisibility(View.GONE);
                return;
            }
            viewHolder.view.findViewById(R.id.unit_icon).setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        if (group == null) {
            Intrinsics.checkNotNullParameter(group, "root");
            throw null;
        }
        LayoutInflater from = LayoutInflater.from(group.getContext());
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches the row itself.
        View view = from.inflate(R.layout.benefit_item, group, false);
        Intrinsics.checkNotNullExpressionValue(view, "listItem");
        return new BenefitViewHolder(view);
    }

    public final class BenefitViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public BenefitViewHolder(View view) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is set once per holder, but the holder's current adapter
                    // position maps each click to the entry now shown in that row.
                    int position = BenefitViewHolder.this.getAdapterPosition();
                    BenefitAdapter benefitAdapter = BenefitAdapter.this;
                    benefitAdapter.onItemClick.invoke(benefitAdapter.items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BenefitAdapter(List<Benefit> items, Function1<? super Benefit, kotlin.Unit> onItemClick) {
        this.items = items;
        // The callback is narrowed to take Benefit. A function that accepts any supertype of
        // Benefit can take a Benefit, so the cast holds.
        this.onItemClick = (Function1<Benefit, kotlin.Unit>) onItemClick;
    }
}
