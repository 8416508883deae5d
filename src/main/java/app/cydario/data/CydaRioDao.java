package app.cydario.data;

import java.util.List;

/**
 * A DAO to convert {@link CydaRio}s.
 */
public interface CydaRioDao {
    List<CydaRio> getAllTechTrees();

    CydaRio getCydaRioById(long uid);

    long insertCydaRio(CydaRio cydaRio);

    void delete(CydaRio cydaRio);
}
