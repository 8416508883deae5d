package app.data.dao;

/**
 * This interface declares no methods.
 */
public interface CharacteristicDao {
}
