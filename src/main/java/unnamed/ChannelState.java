/*
 * Base of the special values a channel keeps in place of an element, such as Closed.
 */
package unnamed;

public abstract class ChannelState {
}
