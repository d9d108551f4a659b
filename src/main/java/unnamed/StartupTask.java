/*
 * Runs one of several startup jobs chosen by taskId, and the jobs chain into each other. The
 * public initializer constructor always yields task 2, which posts task 1 to the main looper after
 * a randomized delay. Task 1 hands task 3 to a one-thread executor, and task 3, the default
 * branch, writes the profile through EmojiLoadListener. Task 0 stands apart: on API 33 and later
 * it copies stored app locales into the platform locale service once, uses the enabled state of a
 * marker component to remember that the copy is done, and always ends by setting
 * AppLocalesStore.localesSynced.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class StartupTask implements Runnable {

    /**
     * Selects the branch in run; 0, 1 and 2 have their own cases and every other value falls to
     * the profile-writing default.
     */
    public final int taskId;
    public final android.content.Context context;

    /**
     * The initializer is not kept; this constructor fixes taskId at 2, the head of the 2 → 1 → 3
     * chain.
     */
    public StartupTask(ProfileInstallerInitializer initializer, android.content.Context context) {
        this.taskId = 2;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        android.content.Context context = this.context;

        switch (taskId) {
            case 0:
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    android.content.ComponentName componentName = new android.content.ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // An enabled marker component means the locales were already copied, so the
                    // whole block is skipped. The component is enabled only after the copy below,
                    // so if the run stops before that point, the next run repeats the work.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName)
                            != android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleWrapper localeWrapper;
                        if (MediaStoreQuery.isAvailable()) {
                            Iterator it = AppLocalesStore.activeInstances.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    localeWrapper = LocaleWrapper.empty;
                                    break;
                                }
                                // Instances are held through weak references; cleared ones and
                                // those without a context are skipped, and the first remaining one
                                // decides the result.
                                AppLocalesStore instance = (AppLocalesStore) ((WeakReference) it.next()).get();
                                if (instance == null) {
                                    continue;
                                }
                                android.content.Context appContext = ((PopupViewHolder) instance).context;
                                if (appContext == null) {
                                    continue;
                                }
                                Object systemService = appContext.getSystemService("locale");
                                if (systemService != null) {
                                    localeWrapper = new LocaleWrapper(new LocaleListWrapper(LocaleManagerHelper.getApplicationLocales(systemService)));
                                } else {
                                    // the first live instance decides; without a locale service no locales are known
                                    localeWrapper = LocaleWrapper.empty;
                                }
                                break;
                            }
                        } else {
                            localeWrapper = AppLocalesStore.requestedLocales;
                            if (localeWrapper == null) {
                                localeWrapper = LocaleWrapper.empty;
                            }
                        }
                        // Stored language tags are pushed only when the platform reports no app
                        // locales, so a locale already set there is never overwritten.
                        if (localeWrapper.locales.localeList.isEmpty()) {
                            String languageTags = TextureUtil.readStoredLocales(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                LocaleManagerHelper.setApplicationLocales(localeService, LocaleListFactory.forLanguageTags(languageTags));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(componentName,
                                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, android.content.pm.PackageManager.DONT_KILL_APP);
                    }
                }
                AppLocalesStore.localesSynced = true;
                break;

            case 1:
                java.util.concurrent.LinkedBlockingQueue workQueue = new java.util.concurrent.LinkedBlockingQueue();
                java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.MILLISECONDS;
                // Core size 0, at most one thread and zero keep-alive: the task runs off the main
                // thread and the worker is not kept once the queue is drained.
                java.util.concurrent.ThreadPoolExecutor executor =
                        new java.util.concurrent.ThreadPoolExecutor(0, 1, 0L, timeUnit, workQueue);
                executor.execute(new StartupTask(context, 3));
                break;

            case 2:
                android.os.Handler handler;
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createHandler(android.os.Looper.getMainLooper());
                } else {
                    handler = new android.os.Handler(android.os.Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls
                // between 5000 and 5999 ms; a draw of 250 gives 5250 ms.
                int nextInt = new java.util.Random().nextInt(java.lang.Math.max(1000, 1));
                handler.postDelayed(new StartupTask(context, 1), 5000 + nextInt);
                break;

            default:
                ProfileInstallerCallback callback = new ProfileInstallerCallback();
                EmojiLoadListener.writeProfile(context, callback, EmojiLoadListener.defaultCallback, false);
                break;
        }
    }

    public StartupTask(android.content.Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }
}
