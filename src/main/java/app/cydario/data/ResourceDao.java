/*
 * Contract for storing, finding by id, listing per tree and deleting Resource rows.
 */
package app.cydario.data;

import java.util.List;

/**
 * DAO for resources.
 */
public interface ResourceDao {
    long insert(Resource resource);

    Resource getResource(long resourceId);

    List<Resource> getResourcesByTree(long treeId);

    void delete(Resource resource);
}
