/*
 * Stand-in for the Bugly SDK's file helper (com.tencent.bugly.proguard.ao): b writes a text file
 * in a folder (replacing it), c appends one line to it. Failures are logged, never thrown.
 */
package com.tencent.bugly.proguard;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ao {
    private ao() {
    }

    public static void b(String dir, String name, String value) {
        write(dir, name, value, false);
    }

    public static void c(String dir, String name, String value) {
        write(dir, name, value + "\n", true);
    }

    private static void write(String dir, String name, String value, boolean append) {
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name), append)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(al.TAG, "write " + name + " failed: " + e.getMessage());
        }
    }
}
