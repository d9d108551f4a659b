/*
 * Observer of an observable value (the lifecycle-aware data holders): onChanged receives each new
 * value.
 */
package unnamed;

public interface EventListener {
    void onChanged(Object value);
}
