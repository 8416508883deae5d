/*
 * Shows the summary screen for one tree: its name and description, plus three buttons labelled
 * with how many techs, units and resources the database holds for it. Each button hands navigation
 * to CydaRioClickListener. The options menu either opens CydaRioEditFragment or starts a system
 * create-document request. When that request comes back through onActivityResult, the whole tree
 * is read through the database DAOs, assembled into one JSON object and written as UTF-8 to the
 * chosen file.
 */
package app.cydario.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cydario.data.Benefit;
import app.cydario.data.ResourceItem;
import app.cydario.data.Resource;
import app.cydario.data.ResourceSummary;
import app.cydario.data.Tech;
import app.cydario.data.CydaRio;
import app.cydario.data.Unit;

import welmefen.tech_tree.MainActivity;
import welmefen.tech_tree.R;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CydaRioFragment extends BaseTechFragment {
    /**
     * Pairs the create-document intent started in onOptionsItemSelected with its result in
     * onActivityResult.
     */
    private static final int EXPORT_REQUEST_CODE = 42;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Declared outside the try so that the catch block can still close the stream when a
        // query, a JSON put or the write fails partway.
        OutputStream target = null;
        try {
            if (requestCode == EXPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (resultData == null) {
                    return;
                }

                Uri uri = resultData.getData();
                if (uri == null) {
                    return;
                }

                Activity activity = getActivity();
                if (activity != null) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    if (contentResolver != null) {
                        target = contentResolver.openOutputStream(uri);
                    }
                }

                // Nothing is written if no stream could be opened, for example when the fragment
                // is detached and getActivity() is null.
                if (target != null) {
                    CydaRio cydaRio = getCydaRio();
                    JSONObject jsonObject = new JSONObject();
                    // The top level carries the tree's name and description and a constant
                    // "version" of 3, followed by the "techs", "units" and "resources" arrays
                    // built below.
                    jsonObject.put("name", cydaRio.name);
                    jsonObject.put("description", cydaRio.description);
                    jsonObject.put("version", 3);
                    JSONArray techs = new JSONArray();
                    // Each tech needs its own DAO queries, keyed on tech.uid, for prerequisites,
                    // benefits, resources and characteristics. Each benefit needs two more
                    // queries, so export time grows with the number of techs and benefits.
                    for (Tech tech : MainActivity.getDatabase().techDao().getTechsForTree(cydaRio.uid)) {
                        JSONObject techJson = new JSONObject();
                        techJson.put("name", tech.name);
                        techJson.put("id", tech.uid);
                        techJson.put("description", tech.description);
                        techJson.put("unit", tech.unit);

                        JSONArray preTechs = new JSONArray();
                        for (Tech preTech : MainActivity.getDatabase().preTechDao().getPreTechs(tech.uid)) {
                            // Prerequisites are exported only as uids, which match the "id"
                            // written for other tech entries.
                            preTechs.put(preTech.uid);
                        }
                        techJson.put("preTechs", preTechs);

                        JSONArray benefits = new JSONArray();
                        // Benefits are nested inside their tech as full objects, each with its own
                        // resource and characteristic pairs.
                        for (Benefit benefit : MainActivity.getDatabase().benefitDao().getBenefitsByTech(tech.uid)) {
                            JSONObject benefitJson = new JSONObject();
                            benefitJson.put("name", benefit.name);
                            benefitJson.put("id", benefit.uid);
                            benefitJson.put("description", benefit.description);
                            benefitJson.put("unit", benefit.unit);

                            JSONArray benefitResources = new JSONArray();
                            for (ResourceSummary resource : MainActivity.getDatabase().resourceMappingDao().getResourcesForBenefit(benefit.uid)) {
                                // A resource link is written as a two-element array [uid, amount]
                                // rather than an object. For example, uid 7 with amount 3 becomes
                                // [7,3].
                                JSONArray resourceJson = new JSONArray();
                                resourceJson.put(resource.uid);
                                resourceJson.put(resource.amount);
                                benefitResources.put(resourceJson);
                            }
                            benefitJson.put("resources", benefitResources);

                            JSONArray characteristics = new JSONArray();
                            for (ResourceItem mapping : MainActivity.getDatabase().characteristicsDao().getByBenefit(benefit.uid)) {
                                // A characteristic is written as [name, amount], keyed by its name
                                // rather than by a uid.
                                JSONArray mappingJson = new JSONArray();
                                mappingJson.put(mapping.name);
                                mappingJson.put(mapping.amount);
                                characteristics.put(mappingJson);
                            }
                            benefitJson.put("characteristics", characteristics);

                            benefits.put(benefitJson);
                        }
                        techJson.put("benefits", benefits);

                        JSONArray resources = new JSONArray();
                        // Tech-level resources use the same [uid, amount] shape as benefit
                        // resources, but come from getResourcesForTech.
                        for (ResourceSummary resource : MainActivity.getDatabase().resourceMappingDao().getResourcesForTech(tech.uid)) {
                            JSONArray resourceJson = new JSONArray();
                            resourceJson.put(resource.uid);
                            resourceJson.put(resource.amount);
                            resources.put(resourceJson);
                        }
                        techJson.put("resources", resources);

                        JSONArray characteristics = new JSONArray();
                        for (ResourceItem mapping : MainActivity.getDatabase().characteristicsDao().getByTech(tech.uid)) {
                            JSONArray mappingJson = new JSONArray();
                            mappingJson.put(mapping.name);
                            mappingJson.put(mapping.amount);
                            characteristics.put(mappingJson);
                        }
                        techJson.put("characteristics", characteristics);

                        techs.put(techJson);
                    }

                    jsonObject.put("techs", techs);

                    JSONArray units = new JSONArray();
                    // Units are exported with the same resource and characteristic pair arrays as
                    // techs, but without unit, preTechs or benefits fields.
                    for (Unit unit : MainActivity.getDatabase().unitDao().getUnitsByCydaRio(cydaRio.uid)) {
                        JSONObject unitJson = new JSONObject();
                        unitJson.put("name", unit.name);
                        unitJson.put("id", unit.uid);
                        unitJson.put("description", unit.description);

                        JSONArray resources = new JSONArray();
                        for (ResourceSummary resource : MainActivity.getDatabase().resourceMappingDao().getResourcesForUnit(unit.uid)) {
                            JSONArray resourceJson = new JSONArray();
                            resourceJson.put(resource.uid);
                            resourceJson.put(resource.amount);
                            resources.put(resourceJson);
                        }
                        unitJson.put("resources", resources);

                        JSONArray characteristics = new JSONArray();
                        for (ResourceItem mapping : MainActivity.getDatabase().characteristicsDao().getByUnit(unit.uid)) {
                            JSONArray mappingJson = new JSONArray();
                            mappingJson.put(mapping.name);
                            mappingJson.put(mapping.amount);
                            characteristics.put(mappingJson);
                        }
                        unitJson.put("characteristics", characteristics);

                        units.put(unitJson);
                    }

                    jsonObject.put("units", units);

                    JSONArray resources = new JSONArray();
                    // Resource definitions are listed once at the top level with name, id,
                    // description and color.
                    for (Resource resource : MainActivity.getDatabase().resourceDao().getResourcesByTree(cydaRio.uid)) {
                        JSONObject resourceJson = new JSONObject();
                        resourceJson.put("name", resource.name);
                        resourceJson.put("id", resource.uid);
                        resourceJson.put("description", resource.description);
                        resourceJson.put("color", resource.color);
                        resources.put(resourceJson);
                    }
                    jsonObject.put("resources", resources);

                    // The whole document is built in memory first, so write is never called if any
                    // query or put above throws.
                    target.write(jsonObject.toString().getBytes(Charsets.UTF_8));
                }

                // On the success path the stream is closed here; when something fails, the catch
                // block closes it instead.
                if (target != null) {
                    target.close();
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including IO and JSON errors, propagates unwrapped to the caller, after
            // the stream, if opened, is closed.
            if (target != null) {
                try {
                    target.close();
                } catch (IOException ignored) {
                }
            }
            // The throw keyword is here only for the compiler's flow analysis, since sneakyThrow
            // never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.tech_tree_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        // This screen clears the subtitle, whereas the child screens in this package set it to the
        // tree's name.
        setSubtitle("");
        View view = inflater.inflate(R.layout.tech_tree, container, false);
        ((TextView)view.findViewById(R.id.name)).setText(getCydaRio().name);
        // An empty description hides its view. A null description fails the first test, takes the
        // second branch and is passed to setText as null.
        if ("".equals(getCydaRio().description))
            ((TextView) view.findViewById(R.id.description)).setVisibility(View.GONE);
        else if (!"".equals(getCydaRio().description))
            ((TextView) view.findViewById(R.id.description)).setText(getCydaRio().description);

        TextView button = ((TextView)view.findViewById(R.id.techs));
        // The string resource is a format pattern whose placeholder String.format fills with the
        // list size; a tree with 12 techs gets 12 inserted. Each count loads the full list on the
        // calling thread just to take its size.
        String quantityStr = button.getResources().getString(R.string.number_techs);
        button.setText(String.format(quantityStr, MainActivity.getDatabase().techDao().getTechsForTree(getCydaRio().uid).size()));
        // Action codes 0, 1 and 2 must match the cases in CydaRioClickListener.
        button.setOnClickListener(new CydaRioClickListener(0, this));

        button = ((TextView)view.findViewById(R.id.units));
        quantityStr = button.getResources().getString(R.string.number_units);
        button.setText(String.format(quantityStr, MainActivity.getDatabase().unitDao().getUnitsByCydaRio(getCydaRio().uid).size()));
        button.setOnClickListener(new CydaRioClickListener(1, this));

        button = ((TextView)view.findViewById(R.id.resources));
        quantityStr = button.getResources().getString(R.string.number_resources);
        button.setText(String.format(quantityStr, MainActivity.getDatabase().resourceDao().getResourcesByTree(getCydaRio().uid).size()));
        button.setOnClickListener(new CydaRioClickListener(2, this));
        // Installs the navigation drawer on the inflated layout, as every fragment in this package
        // does before returning its view.
        setupNavDrawer(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.exportCydaRio: {
                // Asks the system for a new openable document. The suggested file name is the tree
                // name plus ".json", so a tree named Alpha is offered as Alpha.json.
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_TITLE, getCydaRio().name +  ".json");
                // The request code must match the one checked in onActivityResult, or the result is
                // ignored.
                startActivityForResult(intent, EXPORT_REQUEST_CODE);
                return true;
            }
            case R.id.edit: {
                // The edit screen receives the tree only as its uid under the argument key
                // "cydaRioId".
                Fragment fragment = new CydaRioEditFragment();
                CydaRio cydaRio = getCydaRio();
                Bundle bundle = new Bundle();
                bundle.putLong("cydaRioId", cydaRio.uid);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Has no body; this class keeps no view references that would need clearing.
     */
    public void clearViewCache() {
    }

    // Rethrows checked exceptions from the export unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as-is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
