package app.data.dao;

import java.util.List;

import app.cydario.data.ResourceItem;

/**
 * DAO for the characteristics of techs, benefits and units.
 */
public interface CharacteristicDao {
    /**
     * Room returns the new row's rowid from an insert declared as returning long.
     */
    long insert(ResourceItem characteristic);

    List<ResourceItem> getByTech(long techId);

    List<ResourceItem> getByUnit(long unitId);

    List<ResourceItem> getByBenefit(long benefitId);

    /**
     * Returns only names, taken across the whole tree rather than from one tech, benefit or unit.
     */
    List<String> getNamesByTree(long treeId);

    void delete(ResourceItem characteristic);
}
