package app.cydario.data;

/**
 * DAO for resources.
 */
public interface ResourceDao {
}
