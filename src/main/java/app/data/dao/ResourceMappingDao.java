/*
 * Reads and writes the links that tie resources, each with an amount, to techs, benefits and
 * units; each getter takes one owner's uid and returns its resource summaries, and each insert
 * adds one mapping row.
 */
package app.data.dao;

import java.util.List;

import app.cydario.data.ResourceBenefitMapping;
import app.cydario.data.ResourceSummary;
import app.cydario.data.ResourceTechMapping;
import app.cydario.data.ResourceUnitMapping;

/**
 * DAO for the mappings from techs, benefits and units to resources.
 */
public interface ResourceMappingDao {
    List<ResourceSummary> getResourcesForBenefit(long benefitId);

    List<ResourceSummary> getResourcesForTech(long techId);

    List<ResourceSummary> getResourcesForUnit(long unitId);

    void insertBenefitMapping(ResourceBenefitMapping mapping);

    void insertTechMapping(ResourceTechMapping mapping);

    void insertUnitMapping(ResourceUnitMapping mapping);
}
