/*
 * A coroutine context with no elements that acts as the identity: fold returns the initial value,
 * get finds nothing, removing a key changes nothing, and adding another context yields that
 * context.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

   @Override
   public final Object fold(Object initial, BinaryFunction operation) {
      return initial;
   }

   @Override
   public final ContextElement get(ContextKey contextKey) {
      return null;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final CoroutineContext minusKey(ContextKey contextKey) {
      return this;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext coroutineContext) {
      // Adding c to this context returns c itself, with no combined context built.
      return coroutineContext;
   }

   @Override
   public final String toString() {
      return "EmptyCoroutineContext";
   }
}
