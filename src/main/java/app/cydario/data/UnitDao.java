package app.cydario.data;

/**
 * A DAO to convert {@link Unit}s.
 */
public interface UnitDao {
}
