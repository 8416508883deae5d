package welmefen.tech_tree.db;

import app.cydario.data.BenefitDao;
import app.cydario.data.CydaRioDao;
import app.cydario.data.PreTechDao;
import app.cydario.data.ResourceDao;
import app.cydario.data.TechDao;
import app.cydario.data.UnitDao;
import app.data.dao.CharacteristicDao;
import app.data.dao.ResourceMappingDao;

/**
 * The app's Room database; AppDatabase_Impl, which Room.databaseBuilder finds by its name, holds
 * the schema and builds each DAO.
 */
public abstract class AppDatabase extends c.p.g {
    /**
     * Room's AppDatabase_Impl implements each getter below. A new DAO needs an abstract getter
     * here.
     */
    public abstract BenefitDao benefitDao();

    /**
     * CharacteristicDao is reached through this name, characteristicsDao, with an s.
     */
    public abstract CharacteristicDao characteristicsDao();

    public abstract PreTechDao preTechDao();

    public abstract ResourceDao resourceDao();

    public abstract ResourceMappingDao resourceMappingDao();

    public abstract TechDao techDao();

    public abstract CydaRioDao cydaRioDao();

    public abstract UnitDao unitDao();
}
