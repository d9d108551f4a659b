/*
 * Runs one of three share-sheet tasks for a ShareActivity, chosen by kind. Kind 0 works out the
 * MIME type of the shared URIs, queries the apps that handle SEND or SEND_MULTIPLE and builds an
 * ordered target list. That list holds recently used apps first, then front-ranked apps, then the
 * rest, capped at 15. It hands the list to the UI thread through SwitchRunnable. Kind 1 plays the
 * panel's slide-in animation and any other kind closes the activity without a transition
 * animation.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelvaren.colorcamera.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShareTargetsLoader implements Runnable {
    public final int kind;
    public final ShareActivity activity;

    public ShareTargetsLoader(ShareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShareActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // 推断 MIME：全图片 image/*，全视频 video/*，混合 */*
                ArrayList uris = activity.shareUris;
                int size = uris.size();
                int index = 0;
                boolean allVideo = true;
                boolean allImage = true;
                String mime;
                while (true) {
                    mime = "image/*";
                    if (index >= size) {
                        if (allVideo) {
                            mime = "video/*";
                        }
                        break;
                    }
                    Uri uri = (Uri) uris.get(index);
                    index++;
                    String type = activity.getContentResolver().getType(uri);
                    if (type == null) {
                        String path = uri.getPath();
                        // With no resolver type, a path containing "video" counts as video;
                        // anything else counts as an image.
                        if (path != null && path.contains("video")) {
                            mime = "video/*";
                        }
                        type = mime;
                    }
                    if (!type.startsWith("image")) {
                        allImage = false;
                    }
                    if (!type.startsWith("video")) {
                        allVideo = false;
                    }
                    if (!allImage && !allVideo) {
                        mime = "*/*";
                        break;
                    }
                }
                activity.mimeType = mime;
                boolean multiple = activity.shareUris.size() > 1;
                PackageManager packageManager = activity.getPackageManager();
                // More than one URI uses SEND_MULTIPLE; the MIME type found above filters the
                // candidate apps.
                Intent intent = new Intent(multiple ? "android.intent.action.SEND_MULTIPLE"
                        : "android.intent.action.SEND");
                intent.setType(mime);
                List<ResolveInfo> resolved = Build.VERSION.SDK_INT >= 33
                        ? packageManager.queryIntentActivities(intent, ShareQueryFlags.defaultFlags())
                        : packageManager.queryIntentActivities(intent, 0);
                LinkedHashMap<String, ResolveInfo> apps = new LinkedHashMap<>();
                for (ResolveInfo info : resolved) {
                    ActivityInfo activityInfo = info.activityInfo;
                    if (activityInfo == null) {
                        continue;
                    }
                    String packageName = activityInfo.packageName;
                    // Only the first resolved activity of each package is kept, and this app's own
                    // package is excluded. LinkedHashMap keeps the order in which the resolver
                    // returned them.
                    if (!packageName.equals(activity.getPackageName()) && !apps.containsKey(packageName)) {
                        apps.put(packageName, info);
                    }
                }
                // 工具类应用不进面板
                Iterator<Map.Entry<String, ResolveInfo>> iterator = apps.entrySet().iterator();
                StringBuilder sb3 = new StringBuilder();
                while (iterator.hasNext()) {
                    Map.Entry<String, ResolveInfo> entry = iterator.next();
                    // Utility packages are removed before ranking and only their labels are
                    // logged, so none of them can become a target below.
                    if (ShareTargets.utilityPackages.contains(entry.getKey())) {
                        sb3.append(entry.getValue().loadLabel(packageManager));
                        sb3.append(',');
                        iterator.remove();
                    }
                }
                if (sb3.length() > 0) {
                    Log.i("CC.Share", "utility 不进面板(更多可见): [" + sb3 + "]");
                }
                HashMap<String, Long> recency = new HashMap<>();
                for (Map.Entry<String, ?> entry
                        : activity.getSharedPreferences("share_recency", 0).getAll().entrySet()) {
                    Object value = entry.getValue();
                    // Only Long values in the share_recency preferences count; each key is matched
                    // against the package names in apps.
                    if (value instanceof Long) {
                        recency.put(entry.getKey(), (Long) value);
                    }
                }
                ArrayList<Map.Entry<String, Long>> recent = new ArrayList<>();
                for (Map.Entry<String, Long> entry : recency.entrySet()) {
                    if (apps.containsKey(entry.getKey())) {
                        recent.add(entry);
                    }
                }
                // Sorted in descending order of the key produced by SelectorFunction(4), so the
                // top entries are taken first.
                recent.sort(Comparator.comparing(new SelectorFunction(4)).reversed());
                // 最近使用的最多 3 个排在最前
                HashSet<String> picked = new HashSet<>();
                ArrayList<ShareTarget> targets = new ArrayList<>();
                // At most three recent apps are placed first, and their packages are remembered so
                // the main pass skips them.
                for (int n = 0; n < recent.size() && targets.size() < 3; n++) {
                    String key = recent.get(n).getKey();
                    picked.add(key);
                    ResolveInfo info = apps.get(key);
                    int known = 0;
                    while (true) {
                        // Linear search over the first 14 knownPackages entries; -1 means the
                        // package is not in that list.
                        if (known >= 14) {
                            known = -1;
                            break;
                        }
                        if (ShareTargets.knownPackages[known].equals(key)) {
                            break;
                        }
                        known++;
                    }
                    // 1 = SOCIAL, 2 = APP, 3 = UTILITY
                    int category = known >= 0 ? 1 : ShareTargets.utilityPackages.contains(key) ? 3 : 2;
                    ActivityInfo activityInfo = info.activityInfo;
                    targets.add(new ShareTarget(info.loadLabel(packageManager), info.loadIcon(packageManager),
                            new ComponentName(activityInfo.packageName, activityInfo.name), category));
                }
                ArrayList<ShareTarget> toFront = new ArrayList<>();
                ArrayList<ShareTarget> toEnd = new ArrayList<>();
                for (Map.Entry<String, ResolveInfo> entry : apps.entrySet()) {
                    String key = entry.getKey();
                    if (picked.contains(key)) {
                        continue;
                    }
                    ResolveInfo info = entry.getValue();
                    int known = 0;
                    while (true) {
                        if (known >= 14) {
                            known = -1;
                            break;
                        }
                        if (ShareTargets.knownPackages[known].equals(key)) {
                            break;
                        }
                        known++;
                    }
                    int category;
                    if (known >= 0) {
                        category = 1;
                    } else if (ShareTargets.utilityPackages.contains(key)) {
                        category = 3;
                    } else {
                        category = 2;
                    }
                    ActivityInfo activityInfo = info.activityInfo;
                    ShareTarget target = new ShareTarget(info.loadLabel(packageManager),
                            info.loadIcon(packageManager),
                            new ComponentName(activityInfo.packageName, activityInfo.name), category);
                    // The category is mapped by AlbumTypeMapper.typeOf: result 0 goes to the front
                    // list, 1 goes to the end list and any other result drops the app.
                    int type = AlbumTypeMapper.typeOf(category);
                    if (type != 0) {
                        if (type != 1) {
                            continue;
                        }
                        toEnd.add(target);
                    } else {
                        toFront.add(target);
                    }
                }
                // Only the front list is re-sorted, using the key from ShareTargetOrder; the end
                // list keeps resolver order.
                toFront.sort(Comparator.comparingInt(new ShareTargetOrder()));
                targets.addAll(toFront);
                targets.addAll(toEnd);
                // The cap of 15 is applied after the recent, front and end lists are joined, so
                // end-list apps are the first to be cut.
                if (targets.size() > 15) {
                    targets = new ArrayList<>(targets.subList(0, 15));
                }
                StringBuilder sb = new StringBuilder();
                for (ShareTarget target : targets) {
                    sb.append(target.label);
                    sb.append('(');
                    int category = target.category;
                    sb.append(category != 1 ? category != 2 ? category != 3 ? "null" : "UTILITY" : "APP" : "SOCIAL");
                    sb.append("),");
                }
                Log.i("CC.Share", "mime=" + activity.mimeType + " count=" + activity.shareUris.size()
                        + " targets=[" + sb + "]");
                // The finished list is handed to the activity on the UI thread through
                // SwitchRunnable with code 14.
                activity.runOnUiThread(new SwitchRunnable(activity, 14, targets));
                return;
            }
            case 1:
                // Skipped while dismissing or finishing, so the entry animation cannot restart a
                // panel that is closing.
                if (!activity.dismissing && !activity.isFinishing()) {
                    View panelView = activity.panelView;
                    // The panel starts one full height below its resting place, then slides up
                    // over 220 ms while the root fades in to full opacity.
                    panelView.setTranslationY(panelView.getHeight());
                    activity.rootView.animate().alpha(1.0f).setDuration(220L).start();
                    activity.panelView.animate().translationY(0.0f).setDuration(220L)
                            .setInterpolator(new DecelerateInterpolator()).start();
                }
                return;
            default:
                activity.finish();
                // Passing 0 for both animations closes the activity with no exit animation.
                activity.overridePendingTransition(0, 0);
                return;
        }
    }
}
