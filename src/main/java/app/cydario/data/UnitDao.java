package app.cydario.data;

import java.util.List;

/**
 * A DAO to convert {@link Unit}s.
 */
public interface UnitDao {
    List<Unit> getUnitsByCydaRio(long cydaRioUid);

    Unit getUnitById(long uid);

    long insert(Unit unit);

    void update(Unit unit);

    void delete(Unit unit);
}
