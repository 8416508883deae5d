/*
 * Shows a tree as a flat RecyclerView list of TreeElement rows. Each row carries a Tech, its depth
 * and an expanded flag. Subclasses supply the list, the leaf test and the response to the expand
 * icon. Each row's title click calls onElementClick, and its icon click calls onInflateClick, both
 * with the row's current adapter position. Binding hides the icon for leaves and indents each row
 * in proportion to its depth.
 */
package app.cydario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cydario.data.Tech
import welmefen.tech_tree.R

/**
 * Standard tree view adapter for lazy tree structures.
 * Holds a flat list of tree elements.
 * */
abstract class TreeAdapter(val onElementClick: (Int, Tech) -> Unit) :
    RecyclerView.Adapter<TreeAdapter.TreeViewHolder>() {

    /**
     * Listeners are attached once per holder. They look up the position when clicked, so rebinding
     * the holder to a different row needs no new listeners.
     */
    inner class TreeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.findViewById<TextView>(R.id.text)
                .setOnClickListener(ItemClickListener(TYPE_TITLE))
            view.findViewById<ImageView>(R.id.inflate_image)
                .setOnClickListener(ItemClickListener(TYPE_INFLATE))
        }

        inner class ItemClickListener(private val type: Int) : View.OnClickListener {

            override fun onClick(view: View?) {
                // adapterPosition is read at click time, so rows that shifted after inserts or
                // removals still map to the right element.
                if (type == TYPE_TITLE) onElementClick(adapterPosition, getElements()[adapterPosition].tech)
                else onInflateClick(adapterPosition, view as ImageView)
            }

        }
    }

    /** The icon an expanded element shows; onInflateClick sets the same one. */
    open val expandedIcon = R.drawable.ic_expand_more_black_24dp

    abstract fun getElements(): List<TreeElement>
    abstract fun isLeaf(techId: Long): Boolean
    abstract fun onInflateClick(adapterPosition: Int, imageView: ImageView)

     override fun onCreateViewHolder(root: ViewGroup, viewType: Int): TreeViewHolder {
        val listItem = LayoutInflater.from(root.context)
            .inflate(R.layout.list_item_card_inflatable, root, false)
        return TreeViewHolder(listItem)
    }

     override fun onBindViewHolder(viewHolder: TreeViewHolder, position: Int) {
        viewHolder.view.findViewById<TextView>(R.id.text).text =
            getElements().get(position).tech.name
        val inflateImage = viewHolder.view.findViewById<ImageView>(R.id.inflate_image)
        // if the node id a leaf node, we can't inflate.
        if (isLeaf(getElements().get(position).tech.uid)) {
            // INVISIBLE, unlike GONE, keeps the icon's space, so leaf titles line up with those of
            // their siblings.
            inflateImage.visibility = View.INVISIBLE
        }
        else {
            inflateImage.visibility = View.VISIBLE
            inflateImage.setImageResource(
                if (getElements().get(position).expanded) expandedIcon else R.drawable.ic_chevron_right_black_24dp)
        }

        // The indent step is in scaled pixels per depth level.
        val factor = 27F  // TODO: get indent factor

        // Only the width matters. For example, depth 2 with scaledDensity 2.0 gives 2 × 27 × 2.0 =
        // 108 pixels for the indentation Space.
        val lp = LinearLayout.LayoutParams(
            (getElements().get(position).depth * factor * viewHolder.view.context.resources.displayMetrics.scaledDensity).toInt(),
            0
        )
        val indentationDummyView: Space = viewHolder.view.findViewById<Space>(R.id.indentation)
        indentationDummyView.layoutParams = lp
    }

    override fun getItemCount(): Int = getElements().size

    /**
     * Counts the rows shown beneath an element. A collapsed element gives 0 even if it has
     * children. For example, an expanded node with 2 children, one of them expanded with 3 leaves,
     * gives 2 + 3 = 5.
     */
    fun countDescendants(element: TreeElement): Int {
        var visible = 0
        if (element.expanded) {
            visible = element.children.size
            for (child in element.children) {
                visible += countDescendants(child)
            }
        }
        return visible
    }

    /**
     * depth is 0-based in effect, since depth 0 gets no indentation.
     */
    class TreeElement(@JvmField val tech: Tech, @JvmField val depth: Int) {
        @JvmField var expanded = false
        /**
         * This must be assigned before countDescendants reaches an expanded element. Reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var children: List<TreeElement>
    }

    companion object {
        /**
         * These tags tell the two click listeners apart, title versus expand icon.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_INFLATE = 1
    }
}
