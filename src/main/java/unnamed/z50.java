/*
 * Interface for an object with run, pause, clear and comparison operations.
 */
package unnamed;

public interface z50 {

    boolean a();

    boolean b(z50 other);

    void clear();

    boolean h();

    void i();

    boolean isRunning();

    boolean j();

    void pause();
}
