/*
 * Clickable link span that shows a privacy policy page in a dialog when tapped. It reads a locally
 * stored HTML copy, or the bundled asset if that fails, and renders it in a WebView with
 * JavaScript off. It then starts a background thread with a callback that holds the WebView and
 * the local HTML, and opens an AlertDialog around the view. The activity's permissionGranted flag
 * guards against re-entry, and the dismiss listener is given the same activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PrivacyPolicySpan extends ClickableSpan {

    public final CameraActivity activity;

    public PrivacyPolicySpan(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        CameraActivity activity = this.activity;
        // After the first tap the flag stays set, so later taps return at once and no second
        // dialog stacks up until something clears it.
        if (activity.permissionGranted) return;
        activity.permissionGranted = true;

        // 1) 优先读取本地最新版本，失败时回退到内置资源
        String local = null;
        boolean loaded = false;
        try {
            File priv = new File(activity.getFilesDir(), "privacy_latest.html");
            if (priv.isFile()) {
                try (InputStream in = new FileInputStream(priv)) {
                    local = CameraActivity.readStreamToString(in);
                }
                // loaded becomes true only after a full read; an IOException while reading skips
                // this line, so the asset path runs instead.
                loaded = true;
            }
        } catch (IOException ignored) {
        }
        if (!loaded) {
            try (InputStream in = activity.getAssets().open("privacy/privacy.html")) {
                local = CameraActivity.readStreamToString(in);
            } catch (IOException e) {
                // If the asset also fails, a minimal inline page is shown instead of an empty
                // view.
                local = "<html><body><h3>隐私政策加载失败</h3></body></html>";
            }
        }

        // 2) 用于展示的 WebView
        WebView wv = new WebView(activity);
        wv.getSettings().setJavaScriptEnabled(false);
        // The HTML is loaded as inline data with no base URL and no history URL, so relative links
        // have nothing to resolve against.
        wv.loadDataWithBaseURL(null, local, "text/html", "utf-8", null);

        // 3) 在后台线程中执行 privacy-fetch 任务
        PrivacyPolicyCallback callback = new PrivacyPolicyCallback(activity, local, wv);
        // The fetch runs off the UI thread, so the dialog opens at once with the local content;
        // the task is built with code 4 and the callback.
        new Thread(new ActionTask(4, callback), "privacy-fetch").start();

        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setView(wv)
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new ResetFlagOnDismissListener(activity))
                .show();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Link text is drawn in a fixed opaque blue and underlined, whatever the widget's own text
        // colour is.
        ds.setColor(0xff4a90d9);
        ds.setUnderlineText(true);
    }
}
