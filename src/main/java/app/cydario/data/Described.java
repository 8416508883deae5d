/*
 * Read-only contract exposing an int id, a name and a description.
 */
package app.cydario.data;

public interface Described {
    public abstract int getId();

    public abstract String getName();

    public abstract String getDescription();
}
