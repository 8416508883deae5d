/*
 * Shows every tech tree from cydaRioDao as cards in a RecyclerView. Tapping a card replaces this
 * fragment with a CydaRioFragment for that tree. When there are no trees, an information dialog is
 * shown and the list is left without an adapter. The options menu adds a tree, deletes one or
 * opens ImportDialog, which has this fragment as its target.
 */
package app.cydario.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.cydario.ui.BaseTechFragment.EntityType
import welmefen.tech_tree.MainActivity
import welmefen.tech_tree.R

class CydaRioListFragment : BaseTechFragment() {
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.tech_tree_list_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // This is the top-level list, so there is no subtitle and no up arrow.
        setSubtitle("")
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val viewGroup = inflater.inflate(R.layout.recycler_list, container, false)
        // When there are no trees the recycler gets no adapter at all, so it stays blank until
        // setupRecycler runs.
        if (MainActivity.database.cydaRioDao().getAllTechTrees().isEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.no_tech_trees_title)
                .setMessage(R.string.no_tech_trees_message)
                .setNeutralButton(android.R.string.ok, null)
                .show()
        }
        else {
            setupRecycler(viewGroup)
        }
        return viewGroup
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The three handled items count as consumed. Any other item gets its result from the
        // superclass.
        var didSomething = true
        val typ = EntityType.TECH_TREE
        when(item.itemId) {
            R.id.add -> {
                showNewEntityDialog(typ)
            }
            R.id.delete -> {
                showEntityDetail(typ)
            }
            R.id.importCydaRio -> {
                // Request code 0 is the only one this fragment uses when it sets itself as the
                // dialog's target.
                ImportDialog().apply { setTargetFragment(this@CydaRioListFragment, 0) }.show(parentFragmentManager, "import_dialog")
            }
            else -> {
                didSomething = super.onOptionsItemSelected(item)
            }
        }

        return didSomething
    }

    // setupRecycler: setup the recycler view
    // @param v: the view the recycler is attached to; falls back to the fragment's view
    fun setupRecycler(v: View? = view) {

        (v ?: view)?.let {
            val recyclerView = it.findViewById<RecyclerView>(R.id.list)
            recyclerView?.let {
                // The tree list is queried again on each call, so running setupRecycler again
                // builds a fresh adapter with current data.
                val treeList = MainActivity.database.cydaRioDao()
                    .getAllTechTrees()
                recyclerView.adapter = SimpleListAdapter(
                    treeList,
                    R.layout.list_item_card, CardItemBinder.INSTANCE
                ) { _, it ->
                    val cydaRioFragment = CydaRioFragment()
                    // The inner `it` is the callback's second argument, not the outer view. It is
                    // handed to withCydaRioId along with the new fragment before navigating.
                    with(cydaRioFragment) { withCydaRioId(this, it)}
                    replaceFragment(cydaRioFragment)
                }
            }
        }
    }
}
