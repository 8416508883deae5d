/*
 * Edits which resources, each with an amount, are attached to one tech, benefit or unit within the
 * ItemSelectionDialog flow. onCreate reads "target" and "targetId", finds the tech tree the target
 * belongs to, and loads the current mappings as ResourceSummary items. It offers every resource of
 * that tree not yet mapped. Adding inserts a mapping row of the target's kind and returns a
 * ResourceSummary holding the amount. Removing deletes that row and returns the Resource, so each
 * item moves between the Resource list and the summary list with the matching type.
 */
package app.cydario.ui;

import android.os.Bundle;

import app.cydario.data.BenefitDaoImpl;
import app.cydario.data.Resource;
import app.cydario.data.ResourceBenefitMapping;
import app.cydario.data.ResourceDaoImpl;
import app.cydario.data.ResourceMappingDaoImpl;
import app.cydario.data.ResourceSummary;
import app.cydario.data.ResourceTechMapping;
import app.cydario.data.ResourceUnitMapping;
import app.cydario.data.TechDaoImpl;
import app.cydario.data.UnitDaoImpl;

import welmefen.tech_tree.MainActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TargetMappingFragment extends ItemSelectionDialog {
    public TargetMappingFragment.MappingTarget target;
    public long targetId;
    public long cydaRioId;
    public List<Resource> resources;
    public List<ResourceSummary> mappedItems;

    public TargetMappingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without a "target" argument, this fallback matches none of the three MappingTarget
        // constants, so valueOf throws IllegalArgumentException.
        String targetName = "NO_TARGET";
        if (arguments != null) {
            String value = arguments.getString("target", "NO_TARGET");
            if (value != null) {
                targetName = value;
            }
        }
        this.target = TargetMappingFragment.MappingTarget.valueOf(targetName);
        arguments = this.getArguments();
        // A missing id falls back to -1, and the lookups below then run with it.
        this.targetId = arguments != null ? arguments.getLong("targetId", -1L) : -1L;

        List<ResourceSummary> mapped;
        switch (this.target) {
            case TECH:
                // cydaRioId holds the tech tree id whose resources are offered. A benefit reaches
                // its tree through its tech.
                this.cydaRioId = ((TechDaoImpl) MainActivity.getDatabase().techDao()).getTechById(this.targetId).cydaRio;
                mapped = ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao())
                        .getResourcesForTech(this.targetId);
                break;
            case BENEFIT:
                // A benefit needs two lookups: first its tech, then that tech's tree.
                long techId = ((BenefitDaoImpl) MainActivity.getDatabase().benefitDao()).getBenefitById(this.targetId).tech;
                this.cydaRioId = ((TechDaoImpl) MainActivity.getDatabase().techDao()).getTechById(techId).cydaRio;
                mapped = ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao())
                        .getResourcesForBenefit(this.targetId);
                break;
            case UNIT:
                this.cydaRioId = ((UnitDaoImpl) MainActivity.getDatabase().unitDao()).getUnitById(this.targetId).cydaRio;
                mapped = ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao())
                        .getResourcesForUnit(this.targetId);
                break;
            default:
                // Each of the three constants has its own case, so this branch only completes the
                // switch.
                throw new NoWhenBranchMatchedException();
        }

        // Mutable copies let resources and summaries be added to and removed from the two lists.
        this.mappedItems = CollectionsKt.toMutableList(mapped);
        this.resources = CollectionsKt.toMutableList(((ResourceDaoImpl) MainActivity.getDatabase().resourceDao())
                .getResourcesByTree(this.cydaRioId));
        // offer only resources that are not mapped yet
        for (ResourceSummary summary : this.mappedItems) {
            // Each mapped summary is reloaded as a Resource, one query per mapping, and removed
            // through Resource.equals.
            this.resources.remove(((ResourceDaoImpl) MainActivity.getDatabase().resourceDao()).getResource(summary.uid));
        }
    }

    @Override
    public Object removeItem(Object item) {
        ResourceSummary listItem = (ResourceSummary) item;
        switch (this.target) {
            case TECH: {
                ResourceMappingDaoImpl mappingDao =
                        (ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao();
                // Built from the target id and the resource uid, with the amount left empty.
                ResourceTechMapping mapping = new ResourceTechMapping(this.targetId, listItem.uid, "");
                // delete inside a transaction
                mappingDao.db.b();
                mappingDao.db.c();
                try {
                    mappingDao.techMappingDeleteAdapter.e(mapping);
                    mappingDao.db.l();
                } finally {
                    // g sits in finally, so it runs even when the delete throws.
                    mappingDao.db.g();
                }
                break;
            }
            case BENEFIT: {
                ResourceMappingDaoImpl mappingDao =
                        (ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao();
                ResourceBenefitMapping mapping = new ResourceBenefitMapping(this.targetId, listItem.uid, "");
                // Same transaction pattern as the tech case, but with the benefit mapping adapter.
                mappingDao.db.b();
                mappingDao.db.c();
                try {
                    mappingDao.benefitMappingDeleteAdapter.e(mapping);
                    mappingDao.db.l();
                } finally {
                    mappingDao.db.g();
                }
                break;
            }
            case UNIT: {
                ResourceMappingDaoImpl mappingDao =
                        (ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao();
                ResourceUnitMapping mapping = new ResourceUnitMapping(this.targetId, listItem.uid, "");
                mappingDao.db.b();
                mappingDao.db.c();
                try {
                    mappingDao.unitMappingDeleteAdapter.e(mapping);
                    mappingDao.db.l();
                } finally {
                    // Closes the unit branch's transaction even when the delete throws.
                    mappingDao.db.g();
                }
                break;
            }
        }
        // Reloads the Resource so the returned item has the type the available list holds.
        return ((ResourceDaoImpl) MainActivity.getDatabase().resourceDao()).getResource(listItem.uid);
    }

    @Override
    public Object addItemWithAmount(Object item, String amount) {
        Resource listItem = (Resource) item;
        switch (this.target) {
            case TECH: {
                ResourceTechMapping mapping = new ResourceTechMapping(this.targetId, listItem.uid, amount);
                ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao()).insertTechMapping(mapping);
                break;
            }
            case BENEFIT: {
                ResourceBenefitMapping mapping = new ResourceBenefitMapping(this.targetId, listItem.uid, amount);
                ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao()).insertBenefitMapping(mapping);
                break;
            }
            case UNIT: {
                ResourceUnitMapping mapping = new ResourceUnitMapping(this.targetId, listItem.uid, amount);
                ((ResourceMappingDaoImpl) MainActivity.getDatabase().resourceMappingDao()).insertUnitMapping(mapping);
                break;
            }
        }
        // The summary is built from the resource and the amount as entered, without reading the
        // new row back.
        return new ResourceSummary(listItem.uid, listItem.name, listItem.color, amount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSelectionEnd() {
    }

    @Override
    public List<Resource> getAvailableItems() {
        // Returns the live list built in onCreate rather than a copy.
        return this.resources;
    }

    @Override
    public List<ResourceSummary> getSelectedItems() {
        // Returns the live summary list, which starts as the mappings loaded in onCreate.
        return this.mappedItems;
    }

    /**
     * The "target" argument must match one of these names exactly for valueOf in onCreate.
     */
    public enum MappingTarget {
        TECH,
        BENEFIT,
        UNIT
    }
}
