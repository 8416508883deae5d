package app.cydario.data;

import java.util.List;

/**
 * PreTech Dao for the prerequisites of techs.
 */
public interface PreTechDao {
    void insert(PreTech preTech);

    List<Tech> getDependentTechs(long preTechId);

    List<Tech> getPreTechs(long techId);

    List<Long> getDependentTechIds(long preTechId);
}
