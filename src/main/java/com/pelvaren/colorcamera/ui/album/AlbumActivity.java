/*
 * Album screen that shows device media in a grid under five tabs, plus a horizontal strip of
 * recent items shown only on the All tab. Tab changes, resume and permission results all go
 * through selectTab. It recolours the tabs and queues an AlbumListLoader on a single background
 * thread, tagged with a fresh loadToken. Multi-select keeps the chosen URIs in selectedUris, and
 * refreshUi reflects that state in the title, cancel button, action bar and grid. Media permission
 * is requested on creation when missing and re-checked when the result arrives.
 */
package com.pelvaren.colorcamera.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.colorcamera.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AlbumAdapter;
import unnamed.AlbumClickListener;
import unnamed.AlbumListLoader;
import unnamed.AlbumRefreshTask;
import unnamed.AlbumTypeMapper;
import unnamed.AppTheme;
import unnamed.SwitchRunnable;

public class AlbumActivity extends Activity {
    public static final int TAB_ALL = 1;
    public static final int TAB_QIYAN = 2;
    public static final int TAB_CAMERA = 3;
    public static final int TAB_SCREENSHOT = 4;
    public static final int TAB_MORE = 5;

    /**
     * A single thread runs the refresh, list-load and SwitchRunnable tasks one at a time in
     * submission order, so a task queued earlier always finishes before a later one starts.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public TextView tabAll, tabQiyan, tabCamera, tabScreenshot, tabMore;
    public TextView emptyView;
    public TextView accessBanner;
    public TextView titleView;
    public View recentSection;
    public RecyclerView gridView;
    public AlbumAdapter recentAdapter;
    public AlbumAdapter gridAdapter;

    public int currentTab = TAB_ALL;
    /**
     * Incremented on every selectTab and handed to the loader, so each load carries a number
     * higher than any queued before it.
     */
    public int loadToken;
    public String moreTabName;
    public String moreTabValue;
    public final HashSet<Uri> selectedUris = new HashSet<>();
    public boolean selectionMode;

    public View actionBar;

    public ArrayList<Uri> pendingUris;

    /**
     * Unselecting the last URI ends selection mode through clearSelection, which refreshes on its
     * own. The early return avoids a second refreshUi.
     */
    public static void toggleSelection(AlbumActivity activity, Uri uri) {
        HashSet<Uri> selected = activity.selectedUris;
        if (selected.contains(uri)) {
            selected.remove(uri);
            // 取消最后一项时退出多选。
            if (selected.isEmpty()) {
                activity.clearSelection();
                return;
            }
        } else {
            selected.add(uri);
        }
        activity.refreshUi();
    }

    /**
     * Truncates toward zero: for example, 10 dp at density 2.75 gives 27.5 and returns 27.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void clearSelection() {
        selectionMode = false;
        selectedUris.clear();
        refreshUi();
    }

    public final boolean hasMediaPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            // A result of 0 is PERMISSION_GRANTED. From API 33, image and video access are
            // separate permissions and both must be granted.
            return checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0
                    && checkSelfPermission("android.permission.READ_MEDIA_VIDEO") == 0;
        }
        return checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public final void requestMediaPermission() {
        // Request code 1001 is the one onRequestPermissionsResult checks before refreshing.
        requestPermissions(Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        findViewById(android.R.id.content).setBackgroundColor(AppTheme.getInstance().background);
        titleView = (TextView) findViewById(R.id.album_title);
        titleView.setTextColor(AppTheme.getInstance().text);
        ((TextView) findViewById(R.id.album_btn_back)).setTextColor(AppTheme.getInstance().text);
        ((TextView) findViewById(R.id.album_recent_title)).setTextColor(0xFF888888);

        // 空列表提示。
        emptyView = findViewById(R.id.album_empty);
        emptyView.setTextColor(0xFF888888);

        // 无媒体权限提示。
        accessBanner = findViewById(R.id.album_access_banner);
        accessBanner.setTextColor(AppTheme.getInstance().accent);
        accessBanner.setBackgroundColor(0xCC000000);
        accessBanner.setOnClickListener(new AlbumClickListener(this, 0));
        // The banner shows only while media permission is missing, and it is set again when the
        // permission result arrives.
        accessBanner.setVisibility(hasMediaPermission() ? View.GONE : View.VISIBLE);

        findViewById(R.id.album_btn_back).setOnClickListener(new AlbumClickListener(this, 1));
        findViewById(R.id.album_btn_cancel).setOnClickListener(new AlbumClickListener(this, 2));

        actionBar = findViewById(R.id.album_action_bar);
        actionBar.setBackgroundColor(0xCC000000);
        ((TextView) findViewById(R.id.album_btn_share)).setTextColor(AppTheme.getInstance().text);
        ((TextView) findViewById(R.id.album_btn_delete)).setTextColor(AppTheme.getInstance().text);
        findViewById(R.id.album_btn_share).setOnClickListener(new AlbumClickListener(this, 3));
        findViewById(R.id.album_btn_delete).setOnClickListener(new AlbumClickListener(this, 4));

        // Tab 点击切换。
        tabAll = findViewById(R.id.album_tab_all);
        tabQiyan = findViewById(R.id.album_tab_qiyan);
        tabCamera = findViewById(R.id.album_tab_camera);
        tabScreenshot = findViewById(R.id.album_tab_screenshot);
        tabMore = findViewById(R.id.album_tab_more);
        tabAll.setOnClickListener(new AlbumClickListener(this, 5));
        tabQiyan.setOnClickListener(new AlbumClickListener(this, 6));
        tabCamera.setOnClickListener(new AlbumClickListener(this, 7));
        tabScreenshot.setOnClickListener(new AlbumClickListener(this, 8));
        tabMore.setOnClickListener(new AlbumClickListener(this, 9));

        recentSection = findViewById(R.id.album_recent_section);

        gridView = findViewById(R.id.album_grid);
        gridView.setLayoutManager(new GridLayoutManager());
        gridAdapter = new AlbumAdapter(this, 0);
        gridView.setAdapter(gridAdapter);
        // Posted to the grid's message queue, so it runs after the current main-thread work rather
        // than inside onCreate.
        gridView.post(new AlbumRefreshTask(this, 0));

        RecyclerView recentStrip = findViewById(R.id.album_recent_strip);
        recentStrip.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        recentAdapter = new AlbumAdapter(this, 1);
        recentStrip.setAdapter(recentAdapter);

        // 恢复 Tab 选择。
        int restoredTab = 0;
        if (savedInstanceState != null) {
            // The bundle holds an index into AlbumTypeMapper.getTabValues(5). A missing key gives
            // -1 and an out-of-range index is ignored, which leaves restoredTab at 0 and falls
            // back to TAB_ALL.
            int savedIndex = savedInstanceState.getInt("tab", -1);
            if (savedIndex >= 0 && savedIndex < AlbumTypeMapper.getTabValues(5).length) {
                restoredTab = AlbumTypeMapper.getTabValues(5)[savedIndex];
            }
        }
        // Submitted before selectTab, so on the single thread this refresh completes before the
        // first list load starts.
        executor.execute(new AlbumRefreshTask(this, 1));
        selectTab(restoredTab != 0 ? restoredTab : TAB_ALL);
        if (!hasMediaPermission()) {
            requestMediaPermission();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh start issues two loads; the second
        // one carries the higher loadToken.
        selectTab(currentTab); // 刷新加载。
        executor.execute(new AlbumRefreshTask(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores AlbumTypeMapper.toSavedValue(currentTab), which onCreate reads back as an index
        // into getTabValues(5).
        outState.putInt("tab", AlbumTypeMapper.toSavedValue(currentTab));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            accessBanner.setVisibility(hasMediaPermission() ? View.GONE : View.VISIBLE);
            executor.execute(new AlbumRefreshTask(this, 1));
            selectTab(currentTab);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves selection mode, then moves from the More tab to All, and only then
        // closes the activity.
        if (selectionMode) {
            clearSelection();
        } else if (currentTab == TAB_MORE) {
            selectTab(TAB_ALL);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && pendingUris != null) {
            // pendingUris is cleared before the task is queued, so a repeated result for 1002
            // finds null and does nothing.
            ArrayList<Uri> uris = pendingUris;
            pendingUris = null;
            executor.execute(new SwitchRunnable(this, 0, uris));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops new submissions but lets tasks already queued run; a task submitted
        // afterwards is rejected.
        executor.shutdown();
    }

    public final void selectTab(int tab) {
        // Switching to a different tab drops any selection, while reselecting the current tab, as
        // onResume does, keeps it.
        if (selectionMode && tab != currentTab) clearSelection();
        currentTab = tab;
        tabAll.setTextColor(tab == TAB_ALL ? AppTheme.getInstance().accent : 0xFF888888);
        tabQiyan.setTextColor(tab == TAB_QIYAN ? AppTheme.getInstance().accent : 0xFF888888);
        tabCamera.setTextColor(tab == TAB_CAMERA ? AppTheme.getInstance().accent : 0xFF888888);
        tabScreenshot.setTextColor(tab == TAB_SCREENSHOT ? AppTheme.getInstance().accent : 0xFF888888);
        tabMore.setTextColor(tab == TAB_MORE ? AppTheme.getInstance().accent : 0xFF888888);
        // The More tab shows moreTabName only while it is the active tab and the name is set;
        // otherwise it shows the default label.
        tabMore.setText(tab == TAB_MORE && moreTabName != null ? moreTabName : getString(R.string.album_tab_more));
        // When the selected tab is not More, moreTabValue is kept only if moreTabName is set and
        // is cleared otherwise.
        if (tab != TAB_MORE) moreTabValue = moreTabName != null ? moreTabValue : null;

        recentSection.setVisibility(tab == TAB_ALL ? View.VISIBLE : View.GONE);
        // The pre-incremented token is captured locally, so the loader gets this call's value even
        // if another selectTab bumps the field before the loader runs.
        int loadGen = ++loadToken;
        executor.execute(new AlbumListLoader(this, tab, loadGen));
    }

    public final void refreshUi() {
        // For example, three selected URIs give the title "已选 3 张"; outside selection mode it
        // reads "相册".
        titleView.setText(selectionMode ? "已选 " + selectedUris.size() + " 张" : "相册");
        findViewById(R.id.album_btn_cancel).setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        actionBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        gridAdapter.refresh();
    }
}
