/*
 * Produces a value on a background thread (TaskRunnable runs it and posts the value back).
 */
package unnamed;

public interface ResultSupplier {
    Object call() throws Exception;
}
