/*
 * Stand-in for Glide's central object (shrunk name a) as the app calls it: one instance per
 * process, made on first use from the application context, holding the bitmap pool (a) and the
 * array pool (b) that the transformations and decoders share.
 */
package com.bumptech.glide;

import android.content.Context;

import unnamed.ArrayPool;
import unnamed.BitmapPool;
import unnamed.BoundedBitmapPool;

public final class a {
    private static volatile a instance;

    public final Context context;
    public final BitmapPool a;
    public final ArrayPool b;

    private a(Context context) {
        this.context = context;
        // About as many screen-sized bitmaps as a grid shows at once.
        this.a = new BoundedBitmapPool(16);
        this.b = new ArrayPool();
    }

    public static a a(Context context) {
        if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new a(app != null ? app : context);
                }
            }
        }
        return instance;
    }
}
