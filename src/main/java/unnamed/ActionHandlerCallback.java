/*
 * Routes Handler messages by their what code: 1 goes to the owner's handleAction, 2 goes to the
 * owner's target, and any other code is left unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ActionHandlerCallback implements Handler.Callback {
   public final ActionOwner owner;

   public ActionHandlerCallback(ActionOwner owner) {
      this.owner = owner;
   }

   @Override
   public final boolean handleMessage(Message message) {
      int what = message.what;
      if (what == 1) {
         ActionMessage actionMessage = (ActionMessage)message.obj;
         this.owner.handleAction(actionMessage);
         // Returning true marks the message as handled, so the Handler's own handleMessage is
         // skipped.
         return true;
      } else if (what == 2) {
         ActionMessage actionMessage = (ActionMessage)message.obj;
         this.owner.target.onMessage(actionMessage);
         // Returning false lets the Handler's own handleMessage run after the message is
         // forwarded.
         return false;
      } else {
         return false;
      }
   }
}
