/*
 * The value domains that features push for the current mode (a policy list); the camera screen
 * starts with none. The copy constructor freezes another instance's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeatureDomains {
    public final List entries;

    public FeatureDomains(List entries) {
        this.entries = entries;
    }

    public FeatureDomains(FeatureDomains source) {
        this.entries = Collections.unmodifiableList(new ArrayList(source.entries));
    }
}
