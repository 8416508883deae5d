/*
 * Lets the user edit the name and description of the tree returned by getCydaRio(). onCreateView
 * fills two EditTexts from that object. Choosing save in the options menu copies the fields back
 * into the same object, writes it through the DAO's update adapter, and replaces this screen with
 * a CydaRioFragment for the same uid. Every other menu item is passed to BaseTechFragment.
 */
package app.cydario.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cydario.data.CydaRio;
import app.cydario.data.CydaRioDaoImpl;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import kotlin.jvm.internal.Intrinsics;

public final class CydaRioEditFragment extends BaseTechFragment {
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Either null argument ends in the exception thrown by checkNotNullParameter; the throw after
    // it is not reached.
    if (menu == null) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      throw null;
    } else if (menuInflater == null) {
      Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
      throw null;
    } else {
      menuInflater.inflate(R.menu.tech_tree_edit_menu, menu);
      return;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    }
    // Without this, onCreateOptionsMenu is not called and the save item does not appear.
    setHasOptionsMenu(true);
    setSubtitle("");

    View view = inflater.inflate(R.layout.tech_tree_edit, container, false);
    ((EditText) view.findViewById(R.id.name)).setText(getCydaRio().name);
    ((EditText) view.findViewById(R.id.description)).setText(getCydaRio().description);

    Intrinsics.checkNotNullExpressionValue(view, "view");
    setupNavDrawer(view);
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item == null) {
      Intrinsics.checkNotNullParameter(item, "item");
      throw null;
    }
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.save:
        // getView() is the fragment's root view. If it or a field is missing, String.valueOf(null) stores
        // the text "null" as the value.
        View root = getView();
        TextView nameView;
        CharSequence nameText;
        if (root != null && (nameView = (TextView) root.findViewById(R.id.name)) != null) {
          nameText = nameView.getText();
        } else {
          nameText = null;
        }
        // The edit goes into the object shared through getCydaRio(), so anyone reading that object
        // sees the new text even if the database write below throws.
        getCydaRio().name = String.valueOf(nameText);
        View root1 = getView();
        TextView descriptionView;
        CharSequence descriptionText;
        if (root1 != null && (descriptionView = (TextView) root1.findViewById(R.id.description)) != null) {
          descriptionText = descriptionView.getText();
        } else {
          descriptionText = null;
        }
        getCydaRio().description = String.valueOf(descriptionText);

        // The cast to CydaRioDaoImpl exposes its db and cydaRioUpdateAdapter fields; any other DAO
        // implementation fails here with ClassCastException.
        CydaRioDaoImpl cydaRioDao = (CydaRioDaoImpl) MainActivity.getDatabase().cydaRioDao();
        CydaRio editedTree = getCydaRio();
        // The update runs between c() and g(), with l() only after e() returns; g() sits in
        // finally, so it runs even when e() or l() throws.
        cydaRioDao.db.b();
        cydaRioDao.db.c();
        try {
          cydaRioDao.cydaRioUpdateAdapter.e(editedTree);
          cydaRioDao.db.l();
        } finally {
          cydaRioDao.db.g();
        }

        // After saving, the tree screen is rebuilt from the id under "cydaRioId", not handed the
        // edited object.
        Fragment treeFragment = new CydaRioFragment();
        CydaRio shownTree = getCydaRio();
        if (shownTree == null) {
          Intrinsics.checkNotNullParameter(shownTree, "cydaRio");
          throw null;
        } else {
          Bundle args = new Bundle();
          args.putLong("cydaRioId", shownTree.uid);
          treeFragment.setArguments(args);
          replaceFragment(treeFragment);
          break;
        }
      default:
        // For every item other than save, the base class decides the return value.
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Empty; there is no view cache to clear.
   */
  public void clearFindViewByIdCache() {
  }
}
