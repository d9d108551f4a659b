/*
 * A span that is deleted whole when a delete around the cursor touches it (an emoji span).
 */
package unnamed;

public interface DeletableSpan {
}
