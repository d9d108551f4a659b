/*
 * The payload of an action Handler message (what 1 or 2): the action to run.
 */
package unnamed;

public final class ActionMessage {
    public final Runnable action;

    public ActionMessage(Runnable action) {
        this.action = action;
    }
}
