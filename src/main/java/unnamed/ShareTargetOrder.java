/*
 * Sort key of a front-ranked share target: its place in ShareTargets.knownPackages (an app not in
 * the list sorts after all of them).
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class ShareTargetOrder implements ToIntFunction<ShareTarget> {

    @Override
    public int applyAsInt(ShareTarget target) {
        String pkg = target.component.getPackageName();
        for (int i = 0; i < ShareTargets.knownPackages.length; i++) {
            if (ShareTargets.knownPackages[i].equals(pkg)) return i;
        }
        return Integer.MAX_VALUE;
    }
}
