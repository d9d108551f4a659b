/*
 * Stand-in for the Bugly SDK's uploader (com.tencent.bugly.proguard.w). There is no Bugly server
 * here: send stores the request body as a file in the SDK's outbox folder, and the outcome (200
 * when the file was written) reaches the listener from a ReportUploadThread, as a server answer
 * would.
 */
package com.tencent.bugly.proguard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ReportUploadThread;

public final class w {
    public final File outbox;
    public final ah listener;

    public w(File outbox, ah listener) {
        this.outbox = outbox;
        this.listener = listener;
    }

    public ReportUploadThread send(String name, byte[] body) {
        ReportUploadThread thread = new ReportUploadThread(this);
        outbox.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(outbox, name))) {
            out.write(body);
            thread.code = 200;
            thread.message = "stored " + name;
        } catch (IOException e) {
            thread.code = -1;
            thread.message = e.getMessage();
        }
        thread.data = body;
        thread.start();
        return thread;
    }

    /** Delivers an upload answer to the uploader's listener; only 200 counts as accepted. */
    public static void a(w uploader, int code, String message, byte[] data, Object extra) {
        al.c("[Upload] response %d (%d bytes): %s", code, data == null ? 0 : data.length, message);
        uploader.listener.a(code == 200, message);
    }
}
