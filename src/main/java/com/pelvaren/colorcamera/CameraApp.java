/*
 * Turns the analytics SDK's logging off and pre-initializes it. It then runs an ActionTask built
 * with code 5 at once if the InitGate reports ready or its static initialized flag is set, and
 * otherwise queues the task.
 */
package com.pelvaren.colorcamera;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import unnamed.ActionTask;
import unnamed.InitGate;

public class CameraApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // 正式初始化前用预置值初始化统计 SDK。
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "official");

        InitGate gate = new InitGate(this);
        ActionTask task = new ActionTask(5, this);
        if (gate.isReady() || InitGate.initialized) {
            task.run();
        } else {
            // Not ready yet: run once the gate opens.
            InitGate.pendingActions.add(task);
        }
    }
}
