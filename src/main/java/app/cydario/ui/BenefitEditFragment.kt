/*
 * Edits one benefit: its title and description fields, and a spinner of the units belonging to the
 * current cydaRio. Every way out of the screen first writes the fields back through saveBenefit.
 * This covers the two buttons that open dialogs for the benefit, the save menu item that returns
 * to the owning tech, and the add item that starts a new entity. The spinner changes benefit.unit
 * directly through onItemSelected, so the next saveBenefit stores the chosen unit together with
 * the text fields.
 */
package app.cydario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import app.cydario.data.Unit
import app.cydario.ui.BaseTechFragment.EntityType
import app.cydario.ui.TargetMappingFragment.MappingTarget as DialogTarget
import welmefen.tech_tree.MainActivity
import welmefen.tech_tree.R
import java.util.NoSuchElementException

class BenefitEditFragment : BaseTechFragment(), AdapterView.OnItemSelectedListener {
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.edit_fragment_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        setSubtitle(cydaRio.name)
        val view = inflater.inflate(R.layout.benefit_edit, container, false)
        view.findViewById<EditText>(R.id.title).setText(benefit.name)
        view.findViewById<EditText>(R.id.description).setText(benefit.description)
        // Saving first means the dialog works on the benefit as it is now stored, not on older
        // values. The dialog gets the target enum's name and the benefit's uid as arguments.
        view.findViewById<Button>(R.id.resources).setOnClickListener {
            DialogTarget.BENEFIT.let {
                saveBenefit()
                with(TargetMappingFragment()) {
                    arguments = Bundle().apply {
                        putString("target", it.name)
                        putLong("targetId", benefit.uid)
                    }

                    // with returns its last expression, so the configured dialog itself is what
                    // show is called on.
                    this
                }.show(parentFragmentManager, "resourceDialog")
            }
        }
        // This repeats the resources button with AddItemDialog instead, and it even uses the same
        // "resourceDialog" tag.
        view.findViewById<Button>(R.id.characteristics).setOnClickListener {
            DialogTarget.BENEFIT.let {
                saveBenefit()
                with(AddItemDialog()) {
                    arguments = Bundle().apply {
                        putString("target", it.name)
                        putLong("targetId", benefit.uid)
                    }

                    this
                }.show(parentFragmentManager, "resourceDialog")
            }
        }
        val units = MainActivity.database.unitDao().getUnitsByCydaRio(cydaRio.uid).toMutableList()
        // The placeholder at index 0 has uid 0, which onItemSelected turns into a null unit. This
        // lets the user clear the unit.
        units.add(0, Unit(0L, 0L, "No Unit", ""))
        val unitSpinner = view.findViewById<Spinner>(R.id.unit)
        // ArrayAdapter labels each row with the item's toString().
        unitSpinner.adapter = ArrayAdapter(unitSpinner.context, android.R.layout.simple_spinner_item, units)
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        try {
            // If benefit.unit is null, or no listed unit has its uid, first throws. The spinner
            // then keeps its default position.
            unitSpinner.setSelection(units.indexOf(units.first { it.uid == benefit.unit }))
        }
        catch (_: NoSuchElementException) {
            // here, bail quietly. No selection will be made.
        }
        // The listener is attached only after the initial selection is set.
        unitSpinner.onItemSelectedListener = this

        setupNavDrawer(view)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Saves the benefit, then goes back to the TechEditFragment of the tech that this
            // benefit belongs to.
            R.id.save -> {
                saveBenefit()
                replaceFragment(TechEditFragment().apply {
                    arguments = Bundle().apply {
                        putLong("techId", this@BenefitEditFragment.benefit.tech)
                    }
                })
                true
            }
            R.id.add -> {
                saveBenefit() // save what we have before creating a new one.
                showNewEntityDialog(EntityType.BENEFIT)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The placeholder row has uid 0, so choosing it stores null and not 0.
        val unit = parent?.getItemAtPosition(position) as Unit
        benefit.unit = if (unit.uid != 0L) unit.uid else null
    }

    /**
     * The unit is not read here. onItemSelected has already put it on benefit, so updateBenefit
     * stores it along with the name and description.
     */
    fun saveBenefit() {
        benefit.apply {
            name = view?.findViewById<EditText>(R.id.title)?.text.toString()
            description = view?.findViewById<EditText>(R.id.description)?.text.toString()
        }
        MainActivity.database.benefitDao().updateBenefit(benefit)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
