package app.cydario.data;

import java.util.List;

/**
 * A DAO to convert {@link Benefit}s.
 */
public interface BenefitDao {
    List<Benefit> getBenefitsByTech(long techUid);

    Benefit getBenefitById(long uid);

    long insert(Benefit benefit);

    void updateBenefit(Benefit benefit);

    void delete(Benefit benefit);
}
