package app.cydario.data;

/**
 * A DAO to convert {@link Benefit}s.
 */
public interface BenefitDao {
}
