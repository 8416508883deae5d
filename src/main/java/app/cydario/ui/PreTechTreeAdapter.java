/*
 * Shows a tech's chain of prerequisites as an expandable tree laid out in one flat list. The
 * constructor fills nodes with the direct prerequisites at depth 0. Expanding a node fetches its
 * prerequisites at depth + 1 and inserts them above it, and collapsing removes the rows directly
 * above it. isLeaf marks techs with no prerequisites.
 */
package app.cydario.ui;

import android.widget.ImageView;

import app.cydario.data.PreTechDao;
import app.cydario.data.PreTechDaoImpl;
import app.cydario.data.Tech;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PreTechTreeAdapter extends TreeAdapter {
    public final List<TreeElement> nodes;

    @Override
    public void onInflateClick(int position, ImageView button) {
        TreeElement element = this.nodes.get(position);
        // prerequisites are shown above their element, so they occupy the rows right before it
        if (element.expanded) {
            // Example: a node at position 5 with 2 rows counted removes rows 3 and 4, and the node
            // moves up to position 3.
            int count = countDescendants(element);
            List<TreeElement> nodes = this.nodes;
            int start = position - count;
            nodes.subList(start, position).clear();
            notifyItemRangeRemoved(start, count);
            button.setImageResource(R.drawable.ic_chevron_right_black_24dp);
            element.expanded = false;
        } else {
            PreTechDao preTechDao = MainActivity.getDatabase().preTechDao();
            long techId = element.tech.uid;
            List<Tech> preTechs = ((PreTechDaoImpl) preTechDao).getPreTechs(techId);
            // Loads only direct prerequisites; deeper levels load when each child is expanded in
            // turn.
            ArrayList<TreeElement> children = new ArrayList<>(preTechs.size());
            for (Tech preTech : preTechs) {
                children.add(new TreeElement(preTech, element.depth + 1));
            }
            element.children = children;
            // Example: expanding the node at position 2 with 3 children puts them at 2, 3 and 4
            // and shifts the node to 5.
            this.nodes.addAll(position, children);
            int size = children.size();
            notifyItemRangeInserted(position, size);
            button.setImageResource(R.drawable.ic_expand_less_black_24dp);
            element.expanded = true;
        }
    }

    public PreTechTreeAdapter(long techId, kotlin.jvm.functions.Function2<? super Integer, ? super Tech, kotlin.Unit> onElementClick) {
        super(onElementClick);
        List<Tech> preTechs = ((PreTechDaoImpl) MainActivity.getDatabase().preTechDao()).getPreTechs(techId);
        ArrayList<TreeElement> elements = new ArrayList<>(preTechs.size());
        for (Tech preTech : preTechs) {
            elements.add(new TreeElement(preTech, 0));
        }
        // The list must be mutable because expanding and collapsing insert and remove rows in
        // place.
        nodes = CollectionsKt.toMutableList(elements);
    }

    @Override
    public int getExpandedIcon() {
        return R.drawable.ic_expand_less_black_24dp;
    }

    @Override
    public List<TreeElement> getElements() {
        return nodes;
    }

    @Override
    public boolean isLeaf(long techId) {
        // Queries the database on every call.
        return ((PreTechDaoImpl) MainActivity.getDatabase().preTechDao()).getPreTechs(techId).isEmpty();
    }
}
