package app.cydario.data;

/**
 * DAO for the mappings from benefits to resources.
 */
public interface ResourceBenefitMappingDao {
}
