package app.cydario.data;

/**
 * This interface declares no methods.
 */
public interface EntityDao {
}
