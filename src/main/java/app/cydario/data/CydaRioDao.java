package app.cydario.data;

/**
 * This interface declares no methods; the queries live only on CydaRioDaoImpl.
 */
public interface CydaRioDao {
}
