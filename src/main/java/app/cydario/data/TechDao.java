package app.cydario.data;

/**
 * This interface declares no methods; the queries live only on TechDaoImpl.
 */
public interface TechDao {}
