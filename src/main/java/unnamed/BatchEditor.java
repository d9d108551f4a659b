/*
 * An editor that can group several edits into one batch.
 */
package unnamed;

public interface BatchEditor {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
