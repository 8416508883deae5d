/*
 * Base class for the tech-tree screens: it carries entity ids between fragments in argument
 * bundles and loads the matching rows on creation. Static helpers attach an id to a new fragment,
 * and onCreate turns those ids back into entities from MainActivity.database. Subclasses must call
 * setupNavDrawer with their inflated DrawerLayout root; its click handlers and the entity list and
 * dialog helpers all read the loaded cydaRio or tech and open the next screen through
 * replaceFragment.
 */
package app.cydario.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.cydario.data.Benefit
import app.cydario.data.Resource
import app.cydario.data.Tech
import app.cydario.data.CydaRio
import app.cydario.data.Unit
import welmefen.tech_tree.MainActivity
import welmefen.tech_tree.R

abstract class BaseTechFragment : Fragment() {
  companion object {
    /**
     * Each helper replaces the fragment's whole arguments bundle with a single id key, so calling
     * two of them on one fragment keeps only the last id; the same fragment is returned so the
     * call can be nested inline.
     */
    @JvmStatic fun withBenefitId(fragment: Fragment, benefit: Benefit): Fragment {
      fragment.arguments = Bundle().apply { putLong("benefitId", benefit.uid) }
      return fragment
    }

    @JvmStatic fun withResourceId(fragment: Fragment, resource: Resource): Fragment {
      fragment.arguments = Bundle().apply { putLong("resourceId", resource.uid) }
      return fragment
    }

    @JvmStatic fun withTechId(fragment: Fragment, tech: Tech): Fragment {
      fragment.arguments = Bundle().apply { putLong("techId", tech.uid) }
      return fragment
    }

    @JvmStatic fun withCydaRioId(fragment: Fragment, cydaRio: CydaRio): Fragment {
      fragment.arguments = Bundle().apply { putLong("cydaRioId", cydaRio.uid) }
      return fragment
    }

    @JvmStatic fun withUnitId(fragment: Fragment, unit: Unit): Fragment {
      fragment.arguments = Bundle().apply { putLong("unitId", unit.uid) }
      return fragment
    }
  }

  /**
   * The constant's name is sent as the "entity" string argument, and it decides which id goes with
   * it.
   */
  enum class EntityType { TECH, TECH_TREE, UNIT, RESOURCE, BENEFIT }

  /**
   * Only setupNavDrawer assigns this, so subclasses that skip the drawer leave it uninitialized.
   */
  lateinit var drawerToggle: ActionBarDrawerToggle

  /**
   * These are filled by onCreate from whichever ids the arguments carry; reading one that was
   * never loaded throws UninitializedPropertyAccessException. For example, a "benefitId" argument
   * loads benefit, tech and cydaRio but leaves unit and resource unset.
   */
  lateinit var cydaRio: CydaRio
  lateinit var tech: Tech
  lateinit var unit: Unit
  lateinit var resource: Resource
  lateinit var benefit: Benefit

  /**
   * Ids are read in a fixed order and later ones overwrite cydaRio, so it always ends up as the
   * tree of the most specific entity given. -1 marks an absent key; a missing arguments bundle is
   * treated the same way.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    var id = arguments?.getLong("cydaRioId", -1L) ?: -1L
    if (id != -1L) {
      cydaRio = MainActivity.database.cydaRioDao().getCydaRioById(id)
    }
    id = arguments?.getLong("techId", -1L) ?: -1L
    if (id != -1L) {
      tech = MainActivity.database.techDao().getTechById(id)
      cydaRio = MainActivity.database.cydaRioDao().getCydaRioById(tech.cydaRio)
    }
    id = arguments?.getLong("unitId", -1L) ?: -1L
    if (id != -1L) {
      unit = MainActivity.database.unitDao().getUnitById(id)
      cydaRio = MainActivity.database.cydaRioDao().getCydaRioById(unit.cydaRio)
    }
    id = arguments?.getLong("resourceId", -1L) ?: -1L
    if (id != -1L) {
      resource = MainActivity.database.resourceDao().getResource(id)
      cydaRio = MainActivity.database.cydaRioDao().getCydaRioById(resource.cydaRio)
    }
    id = arguments?.getLong("benefitId", -1L) ?: -1L
    // A benefit only references its tech, so the tech is loaded first to reach the tree, replacing
    // any tech loaded from "techId".
    if (id != -1L) {
      benefit = MainActivity.database.benefitDao().getBenefitById(id)
      tech = MainActivity.database.techDao().getTechById(benefit.tech)
      cydaRio = MainActivity.database.cydaRioDao().getCydaRioById(tech.cydaRio)
    }
  }

  /**
   * Returns true only when the drawer toggle consumed the item, such as the home icon; without a
   * toggle every item reports unhandled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (this::drawerToggle.isInitialized) {
      if (drawerToggle.onOptionsItemSelected(item)) {
        return true
      }
    }
    return false
  }

  /**
   * The view passed in must be the DrawerLayout root, and cydaRio must already be loaded, or the
   * cast and the clicks fail.
   */
  fun setupNavDrawer(view: View) {
    view.findViewById<ImageView>(R.id.navGameList).setOnClickListener {
      replaceFragment(CydaRioListFragment())
    }

    view.findViewById<TextView>(R.id.navCydaRio).setOnClickListener {
      replaceFragment(withCydaRioId(CydaRioFragment(), cydaRio))
    }

    view.findViewById<TextView>(R.id.navTechs).setOnClickListener {
      replaceFragment(withCydaRioId(TechListFragment(), cydaRio))
    }

    view.findViewById<TextView>(R.id.navUnits).setOnClickListener {
      replaceFragment(withCydaRioId(UnitListFragment(), cydaRio))
    }

    view.findViewById<TextView>(R.id.navResources).setOnClickListener {
      replaceFragment(withCydaRioId(ResourceListFragment(), cydaRio))
    }

    // The cast requires the host activity to be an AppCompatActivity.
    val actionBar = (activity as AppCompatActivity).supportActionBar
    actionBar?.setDisplayHomeAsUpEnabled(true)
    val drawerLayout = view as DrawerLayout
    drawerToggle =
        ActionBarDrawerToggle(
            activity,
            drawerLayout,
            R.string.open_drawer,
            R.string.close_drawer
        )
    drawerLayout.addDrawerListener(drawerToggle)
    // Aligns the toolbar indicator with the drawer's current open or closed state.
    drawerToggle.syncState()
  }


  /**
   * TECH, UNIT and RESOURCE lists are scoped by cydaRio; BENEFIT needs tech to be loaded;
   * TECH_TREE sends only the entity name.
   */
  fun showEntityDetail(entity: EntityType) {
    val entityListFragment = EntityListFragment()
    entityListFragment.arguments = Bundle().apply {
      putString("entity", entity.name)
      when (entity) {
        EntityType.TECH -> putLong("cydaRioId", cydaRio.uid)
        EntityType.UNIT -> putLong("cydaRioId", cydaRio.uid)
        EntityType.RESOURCE -> putLong("cydaRioId", cydaRio.uid)
        EntityType.BENEFIT -> putLong("techId", tech.uid)
        EntityType.TECH_TREE -> {}
      }
    }
    replaceFragment(entityListFragment)
  }

  /**
   * The new fragment takes over the R.id.root container, and the transaction goes on the back
   * stack so Back restores the previous screen.
   */
  fun replaceFragment(fragment: Fragment) {
    parentFragmentManager.beginTransaction()
        .replace(R.id.root, fragment)
        .addToBackStack("foo")
        .commit()
  }

  /**
   * Builds the same arguments as showEntityDetail, but opens them in a dialog over the current
   * screen.
   */
  fun showNewEntityDialog(entity: EntityType) {
    val newEntityDialog = NewEntityDialog()
    newEntityDialog.arguments = Bundle().apply {
      putString("entity", entity.name)
      when (entity) {
        EntityType.TECH -> putLong("cydaRioId", cydaRio.uid)
        EntityType.UNIT -> putLong("cydaRioId", cydaRio.uid)
        EntityType.RESOURCE -> putLong("cydaRioId", cydaRio.uid)
        EntityType.BENEFIT -> putLong("techId", tech.uid)
        EntityType.TECH_TREE -> {}
      }
    }
    newEntityDialog.show(parentFragmentManager, "new_entity_dialog")
  }

  fun setSubtitle(subtitle: String) {
    val actionBar = (activity as AppCompatActivity).supportActionBar
    actionBar?.setSubtitle(subtitle)
  }
}
