/*
 * Lets the user view, add and delete the characteristics items attached to one tech, benefit or
 * unit. onCreate reads the "target" and "targetId" arguments and works out the owning tech tree
 * id; onCreateView must run after it, because every query there uses those values. The
 * autocomplete suggests item names from the whole tree. The add button and each row's remove
 * callback both change the shared `items` list, then tell the adapter which position changed, so
 * the list and the database stay in step.
 */
package app.cydario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cydario.data.ResourceItem
import welmefen.tech_tree.MainActivity
import welmefen.tech_tree.R

/**
 * A [DialogFragment] which allows the user to add and remove [ResourceItem]s from a tech,
 * benefit, or unit.
 */
class AddItemDialog : DialogFragment() {

    /** Id of the tech tree the target belongs to. */
    var cydaRioId : Long = 0

    /**
     * Set in onCreate from the "target" argument, so it must not be read before onCreate runs.
     */
    lateinit var target: TargetType

    var targetId : Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetName = arguments?.getString("target", "NO_TARGET") ?: "NO_TARGET"
        // A missing argument falls back to "NO_TARGET", which matches no constant, so valueOf
        // throws IllegalArgumentException.
        target = TargetType.valueOf(targetName)
        // Becomes -1 when the argument or the arguments bundle is missing.
        targetId = arguments?.getLong("targetId", -1) ?: -1
        // Resolves the tech tree id: a benefit is reached through its tech, a tech gives its
        // cydaRio directly, and so does a unit.
        cydaRioId = when(target) {
            TargetType.TECH -> MainActivity.database.techDao().getTechById(targetId).cydaRio
            TargetType.BENEFIT -> MainActivity.database.techDao()
                .getTechById(MainActivity.database.benefitDao().getBenefitById(targetId).tech).cydaRio
            TargetType.UNIT -> MainActivity.database.unitDao().getUnitById(targetId).cydaRio
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature has to be requested before content is added, so this runs before the
        // layout is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.item_selection_dialog, container, false)

        // The layout holds both a spinner and an autocomplete field; only the free-text
        // autocomplete is used here.
        view.findViewById<Spinner>(R.id.spinner).visibility = View.GONE
        val itemView = view.findViewById<AutoCompleteTextView>(R.id.autocomplete)
        itemView.visibility = View.VISIBLE

        // Wrapping the names in a HashSet removes duplicates, so each name is suggested once,
        // though in no fixed order.
        itemView.setAdapter(
            ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                HashSet(MainActivity.database.characteristicsDao().getNamesByTree(cydaRioId)).toTypedArray()
            )
        )

        // toMutableList gives a list the add and remove handlers can change in place, and the
        // adapter shows that same list.
        val items = when (target) {
            TargetType.TECH -> MainActivity.database.characteristicsDao().getByTech(targetId)
            TargetType.BENEFIT -> MainActivity.database.characteristicsDao().getByBenefit(targetId)
            TargetType.UNIT -> MainActivity.database.characteristicsDao().getByUnit(targetId)
        }.toMutableList()
        // Declared lateinit before it is assigned so the remove lambda can refer to the adapter it
        // is passed to.
        lateinit var adapter: SimpleListAdapter<ResourceItem>
        adapter = SimpleListAdapter(
            items,
            R.layout.list_item_text_remove,
            CardItemBinder.INSTANCE,
            // Deletes the item from the database and removes it from the list
            { position: Int, listItem: ResourceItem ->
                MainActivity.database.characteristicsDao().delete(listItem)
                // remove drops the first element equal to listItem. The notify call then reports a
                // single row gone at the clicked position.
                items.remove(listItem)
                adapter.notifyItemRangeRemoved(position, 1)
            }
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        recyclerView.adapter = adapter

        val amountView = view.findViewById<EditText>(R.id.amount)
        view.findViewById<ImageView>(R.id.add_item).setOnClickListener {
            val name = itemView.text.toString()
            val amount = amountView.text.toString()
            // Only the id slot matching the target is filled, and the others stay null; id 0
            // leaves the real id to the insert.
            var richItem = when(target) {
                TargetType.TECH -> ResourceItem(0, cydaRioId, targetId, null, null, name, amount)
                TargetType.BENEFIT -> ResourceItem(0, cydaRioId, null, targetId, null, name, amount)
                TargetType.UNIT -> ResourceItem(0, cydaRioId, null, null, targetId, name, amount)
            }
            // The id returned by insert is stored on the item so a later remove click deletes the
            // right row.
            richItem.setId(MainActivity.database.characteristicsDao().insert(richItem))
            items.add(richItem)
            // The new item was appended, so its index is size - 1; with 3 items before the add,
            // the insert is reported at position 3.
            adapter.notifyItemRangeInserted(items.size - 1, 1)
            // Clearing both fields and refocusing the name field readies the dialog for the next
            // entry.
            itemView.setText("")
            itemView.requestFocus()
            amountView.setText("")
        }
        // Choosing a suggestion moves focus straight to the amount field.
        itemView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, _, _ -> amountView.requestFocus() }

        view.findViewById<Button>(R.id.done).setOnClickListener { this.dismiss() }

        return view
    }

    /**
     * The kind of entity whose items the dialog edits.
     */
    enum class TargetType {
        TECH,
        BENEFIT,
        UNIT
    }
}
