/*
 * Edits one tech of a tree: its name, description and unit, plus links to its benefits, resources
 * and prerequisite techs. It relies on BaseTechFragment.onCreate having loaded tech and cydaRio,
 * so it must be created with a "techId" or "benefitId" argument. The spinner listener changes
 * tech.unit in memory only, and saveFormFields writes the text fields and that unit back to the
 * database. Most actions that leave the screen or open a dialog call saveFormFields first, so
 * edits survive navigation.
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cydario.data.Unit
import welmefen.tech_tree.MainActivity
import welmefen.tech_tree.R

class TechEditFragment : BaseTechFragment(), AdapterView.OnItemSelectedListener {
  /**
   * The menu's add and save items are handled in onOptionsItemSelected; it only appears because
   * onCreateView calls setHasOptionsMenu(true).
   */
  override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.edit_fragment_menu, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    setHasOptionsMenu(true)

    setSubtitle(cydaRio.name)

    val view = inflater.inflate(R.layout.tech_edit, container, false)

    view.findViewById<EditText>(R.id.title).setText(tech.name)
    view.findViewById<EditText>(R.id.description).setText(tech.description)

    view.findViewById<Button>(R.id.resources).setOnClickListener {
      saveFormFields()
      val dialog = TargetMappingFragment()
      dialog.arguments = Bundle().apply {
        putString("target", TargetMappingFragment.MappingTarget.TECH.name)
        putLong("targetId", tech.uid)
      }
      dialog.show(parentFragmentManager, "resourceDialog")
    }

    view.findViewById<Button>(R.id.characteristics).setOnClickListener {
      saveFormFields()
      val dialog = AddItemDialog()
      dialog.arguments = Bundle().apply {
        putString("target", TargetMappingFragment.MappingTarget.TECH.name)
        putLong("targetId", tech.uid)
      }
      dialog.show(parentFragmentManager, "resourceDialog")
    }

    // A placeholder with uid 0 is inserted at index 0 so the spinner can represent a tech without
    // a unit; onItemSelected maps uid 0 back to null.
    val units: MutableList<Unit> =
        MainActivity.database.unitDao().getUnitsByCydaRio(cydaRio.uid).toMutableList().also {
          it.add(0, Unit(0L, 0L, "No Unit", ""))
        }

    val unitSpinner: Spinner = view.findViewById(R.id.unit)
    unitSpinner.adapter =
        ArrayAdapter<Unit>(
            unitSpinner.context,
            android.R.layout.simple_spinner_item,
            units
        ).also { adapter ->
          adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    // With units [placeholder(0), A(5), B(7)] and tech.unit 7, the selection becomes index 2; a
    // null or unmatched unit leaves the default index 0, the placeholder.
    units.find { it.uid == tech.unit }?.let {
      unitSpinner.setSelection(units.indexOf(it))
    }
    unitSpinner.onItemSelectedListener = this

    val benefitsView = view.findViewById<RecyclerView>(R.id.benefits)
    val benefits =
        MainActivity.database.benefitDao().getBenefitsByTech(tech.uid)
    // Clicking a benefit saves the form, then opens BenefitEditFragment keyed by that benefit's
    // id.
    benefitsView.adapter =
        BenefitAdapter(benefits) { benefit ->
          saveFormFields()
          val benefitFragment = BenefitEditFragment()
          withBenefitId(benefitFragment, benefit)
          replaceFragment(benefitFragment)
        }
    // Opens the entity list for BENEFIT, which showEntityDetail scopes to this tech's uid.
    view.findViewById<Button>(R.id.delete_benefit).setOnClickListener {
      saveFormFields()
      showEntityDetail(EntityType.BENEFIT)
    }

    view.findViewById<Button>(R.id.new_benefit).setOnClickListener {
      saveFormFields()
      showNewEntityDialog(EntityType.BENEFIT)
    }

    view.findViewById<Button>(R.id.pre_tech_button).setOnClickListener {
      val preTechListFragment = PreTechListFragment()
      withTechId(preTechListFragment, tech)
      preTechListFragment.show(parentFragmentManager, "preTechDialog")
    }

    setupNavDrawer(view)

    return view
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.add -> {
        saveFormFields()
        showNewEntityDialog(EntityType.TECH)
        true
      }
      // Saves the form, then shows the read-only TechFragment for the same tech; unmatched items
      // fall through to the base class so the drawer toggle can take them.
      R.id.save -> {
        saveFormFields()
        val techFragment = TechFragment()
        techFragment.arguments = Bundle().apply {
          putLong("techId", tech.uid)
        }
        replaceFragment(techFragment)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * The cast assumes parent is non-null and holds Unit items; the placeholder's uid 0 clears
   * tech.unit, and any other uid assigns it.
   */
  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    (parent?.getItemAtPosition(position) as Unit).uid.also {
      if (it != 0L) tech.unit = it else tech.unit = null
    }
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {}

  /**
   * Reads name and description from the current view, then updates the whole tech row, which also
   * stores any unit chosen in the spinner since the last save.
   */
  fun saveFormFields() {
    tech.name = view?.findViewById<TextView>(R.id.title)?.text.toString()
    tech.description = view?.findViewById<TextView>(R.id.description)?.text.toString()
    val techDao = MainActivity.database.techDao()
    techDao.updateTech(tech)
  }
}
