/*
 * Owner of an ActionHandlerCallback: handleAction runs the action of a message, and target, when
 * set, is the owner that messages of the second kind are passed on to (onMessage).
 */
package unnamed;

public class ActionOwner {
    public ActionOwner target;

    public void handleAction(ActionMessage message) {
        message.action.run();
    }

    public void onMessage(ActionMessage message) {
        handleAction(message);
    }
}
