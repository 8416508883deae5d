package app.cydario.data;

/**
 * PreTech Dao for the prerequisites of techs.
 */
public interface PreTechDao {
}
