/*
 * Stand-in for the Bugly SDK's start-up service (com.tencent.bugly.proguard.ay). a, run once on a
 * background thread after init, records this launch as a UserInfoBean, uploads the launches not
 * uploaded yet (their upload callback stamps and stores them), and uploads the crash reports left
 * by earlier runs.
 */
package com.tencent.bugly.proguard;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportUploadCallback;
import unnamed.UserInfoUploader;

public final class ay {
    public final Context context;
    public final String appId;
    public final File dir;
    public final r store;

    public ay(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        this.dir = new File(context.getFilesDir(), "bugly");
        this.store = new r(dir);
    }

    public static void a(ay service) {
        UserInfoBean bean = new UserInfoBean();
        bean.a = System.currentTimeMillis();
        bean.b = Application.getProcessName();
        bean.c = service.appId;
        r.a(service.store, bean, false);

        List<UserInfoBean> pending = service.store.pending();
        JSONArray launches = new JSONArray();
        try {
            for (UserInfoBean b : pending) launches.put(new JSONObject().put("start", b.a).put("process", b.b));
        } catch (JSONException e) {
            al.c("[UserInfo] %s", e.getMessage());
            return;
        }
        UserInfoUploader callback = new UserInfoUploader();
        callback.entries = pending;
        callback.registry = service.store;
        File outbox = new File(service.dir, "outbox");
        new w(outbox, callback).send("userinfo-" + bean.a + ".json",
                launches.toString().getBytes(StandardCharsets.UTF_8));

        File[] crashes = new File(service.dir, "crashes").listFiles();
        if (crashes != null && crashes.length > 0) {
            ArrayList<File> reports = new ArrayList<>();
            StringBuilder body = new StringBuilder();
            for (File f : crashes) {
                if (!f.getName().endsWith(".txt")) continue;
                reports.add(f);
                body.append(f.getName()).append('\n');
            }
            if (reports.isEmpty()) return;
            new w(outbox, new ReportUploadCallback(System.currentTimeMillis(), reports, false))
                    .send("crashes-" + bean.a + ".txt", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
