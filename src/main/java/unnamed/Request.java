/*
 * Interface for an object with run, pause, clear and comparison operations.
 */
package unnamed;

public interface Request {

    boolean a();

    boolean isEquivalentTo(Request other);

    void clear();

    boolean h();

    void begin();

    boolean isRunning();

    boolean j();

    void pause();
}
