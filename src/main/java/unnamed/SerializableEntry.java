/*
 * Adds Serializable to PlatformSelector without declaring any members of its own.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableEntry extends PlatformSelector implements Serializable {
}
