package app.cydario.data;

import java.util.List;

/**
 * A DAO to convert {@link Tech}s.
 */
public interface TechDao {
    List<Tech> getTechsForTree(long treeId);

    Tech getTechById(long uid);

    long insertTech(Tech tech);

    void updateTech(Tech tech);

    void delete(Tech tech);
}
