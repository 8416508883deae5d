/*
 * Shows one benefit in a dialog. The benefit is looked up by the "benefitId" argument, and its
 * name, resource table, description, characteristic table and optional unit fill a view inflated
 * from benefit_dialog. Both tables go through TechFragment.fillTableRows, with a BenefitRowFactory
 * inflating each row. Tapping the unit button puts a UnitDetailFragment into R.id.root through the
 * parent fragment manager and then dismisses the dialog; the close button only dismisses it.
 */
package app.cydario.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cydario.data.Benefit;
import app.cydario.data.Unit;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitDialog extends DialogFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // checkNotNullParameter throws when given null, so the throw after it is never reached and a
    // null inflater ends the call with an exception.
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    } else {
      // getDialog() is null when the fragment is not shown as a dialog, and the title request is
      // then skipped.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
        Window window = dialog.getWindow();
        if (window != null) {
          // FEATURE_NO_TITLE has to be requested before the content is
          // added, which is why it comes before inflation.
          window.requestFeature(Window.FEATURE_NO_TITLE);
        }
      }

      View view = inflater.inflate(R.layout.benefit_dialog, container, false);
      // If there are no arguments, or the lookup returns null, benefit stays null and the check
      // below throws before anything is shown.
      Benefit benefit = null;
      Bundle args = this.getArguments();
      if (args != null) {
        // getLong returns 0 when the key is absent from a non-null bundle, so the lookup then runs
        // with id 0.
        long id = args.getLong("benefitId");
        benefit = MainActivity.getDatabase().benefitDao().getBenefitById(id);
      }

      View title = view.findViewById(R.id.title);
      Intrinsics.checkNotNullExpressionValue(title, "view.findViewById<TextView>(R.id.title)");
      TextView titleView = (TextView)title;
      if (benefit == null) {
        Intrinsics.throwUninitializedPropertyAccessException("benefit");
        throw null;
      }

      titleView.setText((CharSequence)benefit.name);
      View resources = view.findViewById(R.id.resources);
      Intrinsics.checkNotNullExpressionValue(resources, "view.findViewById(R.id.resources)");
      TableLayout resourceTable = (TableLayout)resources;
      // Resource rows come from kind 0 of BenefitRowFactory; an empty resource list hides the
      // table instead.
      TechFragment.fillTableRows(resourceTable, MainActivity.getDatabase().resourceMappingDao().getResourcesForBenefit(benefit.uid),
                                 new BenefitRowFactory(0, inflater, container));
      // Only an exact empty string hides the description view; a null description is not equal to
      // "" and goes to setText.
      if (Intrinsics.areEqual(benefit.description, "")) {
        View description = view.findViewById(R.id.description);
        Intrinsics.checkNotNullExpressionValue(description, "view.findViewById<TextView>(R.id.description)");
        ((TextView)description).setVisibility(View.GONE);
      } else {
        View description = view.findViewById(R.id.description);
        Intrinsics.checkNotNullExpressionValue(description, "view.findViewById<TextView>(R.id.description)");
        ((TextView)description).setText((CharSequence)benefit.description);
      }

      View characteristics = view.findViewById(R.id.characteristics);
      Intrinsics.checkNotNullExpressionValue(characteristics, "view.findViewById(R.id.characteristics)");
      TableLayout characteristicTable = (TableLayout)characteristics;
      TechFragment.fillTableRows(characteristicTable, MainActivity.getDatabase().characteristicsDao().getByBenefit(benefit.uid),
                                 new BenefitRowFactory(1, inflater, container));
      // A benefit with no unit hides the unit view; otherwise the unit is loaded by id and its
      // name becomes the button label.
      Long unitId = benefit.unit;
      if (unitId != null) {
        Unit unit = MainActivity.getDatabase().unitDao().getUnitById(unitId);
        Button unitButton = (Button)view.findViewById(R.id.unit);
        Intrinsics.checkNotNullExpressionValue(unitButton, "unitButton");
        unitButton.setText((CharSequence)unit.name);

        // The listener keeps the unit loaded here, so a click does not query the database again.
        unitButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            BenefitDialog fragment = BenefitDialog.this;
            UnitDetailFragment target = new UnitDetailFragment();
            BaseTechFragment.withUnitId(target, unit);
            FragmentManager manager = fragment.getParentFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The new fragment replaces whatever fills R.id.root in the parent's manager, and the
            // back-stack entry lets Back return to that content; commit() schedules the change
            // rather than running it at once.
            transaction.replace(R.id.root, target);
            transaction.addToBackStack("foo");
            transaction.commit();
            // Dismissing after the commit keeps the dialog from staying on top of the unit screen.
            BenefitDialog.this.dismiss();
          }
        });
      } else {
        View unitView = view.findViewById(R.id.unit);
        Intrinsics.checkNotNullExpressionValue(unitView, "view.findViewById<TextView>(R.id.unit)");
        ((TextView)unitView).setVisibility(View.GONE);
      }

      ((Button)view.findViewById(R.id.close))
              .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                  // Close only dismisses; nothing is saved and no navigation happens.
                  BenefitDialog.this.dismiss();
                }
              });
      return view;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

}
