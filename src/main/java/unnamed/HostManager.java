/*
 * The child-manager registry of an activity host: the image-load managers made for parts of the
 * activity, which its manager tree can list.
 */
package unnamed;

import java.util.ArrayList;

public final class HostManager {
    public final ArrayList<ImageLoadManager> managers = new ArrayList<>();
}
