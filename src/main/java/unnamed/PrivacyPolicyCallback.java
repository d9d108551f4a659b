/*
 * Receives the policy page fetched from the local server (ActionTask kind 4, on a background
 * thread) and hands it to the UI thread, where UiTask kind 2 caches it as privacy_latest.html and
 * reloads the dialog's WebView if it differs from the page shown.
 */
package unnamed;

import android.webkit.WebView;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class PrivacyPolicyCallback {
    public final CameraActivity activity;
    public final String shownHtml;
    public final WebView webView;

    public PrivacyPolicyCallback(CameraActivity activity, String shownHtml, WebView webView) {
        this.activity = activity;
        this.shownHtml = shownHtml;
        this.webView = webView;
    }

    public void accept(String html) {
        activity.runOnUiThread(new UiTask(activity, html, shownHtml, webView, 2));
    }
}
