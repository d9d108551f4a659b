/*
 * Runs on a LUT panel's view after its option list changed: kind 2 rebuilds the cells.
 */
package unnamed;

public final class LutPanelTask implements Runnable {
    public final LutPanel panel;
    public final int kind;

    public LutPanelTask(LutPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        panel.refresh();
    }
}
