package app.data.dao;

/**
 * DAO for the mappings from benefits to resources.
 */
public interface ResourceMappingDao {
}
