/*
 * Stand-in for the Bugly SDK's local database (com.tencent.bugly.proguard.r), reduced to the
 * user-info table: the beans are kept in memory and written to userinfo.json in the SDK's folder
 * on each change; a is the insert-or-update the upload callback calls.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public final class r {
    public final File dir;
    public final ArrayList<UserInfoBean> beans = new ArrayList<>();

    public r(File dir) {
        this.dir = dir;
    }

    /** Stores the bean: with replace, a bean of the same start time is overwritten. */
    public static synchronized void a(r store, UserInfoBean bean, boolean replace) {
        int at = -1;
        if (replace) {
            for (int i = 0; i < store.beans.size(); i++) {
                if (store.beans.get(i).a == bean.a) at = i;
            }
        }
        if (at >= 0) store.beans.set(at, bean);
        else store.beans.add(bean);
        JSONArray arr = new JSONArray();
        try {
            for (UserInfoBean b : store.beans) {
                arr.put(new JSONObject().put("start", b.a).put("process", b.b).put("app", b.c).put("uploaded", b.f));
            }
        } catch (JSONException e) {
            al.c("[Database] %s", e.getMessage());
            return;
        }
        ao.b(store.dir.getPath(), "userinfo.json", arr.toString());
    }

    /** The beans not uploaded yet. */
    public synchronized ArrayList<UserInfoBean> pending() {
        ArrayList<UserInfoBean> out = new ArrayList<>();
        for (UserInfoBean b : beans) if (b.f == 0) out.add(b);
        return out;
    }
}
