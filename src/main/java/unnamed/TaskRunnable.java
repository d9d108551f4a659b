/*
 * Runnable whose behaviour is picked by kind: kinds 0 and 1 forward three strings to two static
 * calls, and any other kind, including the 2 set by the no-argument constructor, runs a supplier
 * and posts its result. The three Object fields are reused per kind, so their runtime types depend
 * on it.
 */
package unnamed;

import android.os.Handler;

public final class TaskRunnable implements Runnable {
        public Object handler;
        public Object callback;
        public Object payload;
        public final int kind; // task discriminator

        public TaskRunnable() {
        this.kind = 2;
    }

        /**
         * Stores dir as payload, name as callback and value as handler, which kinds 0 and 1 read
         * back in that order.
         */
        public TaskRunnable(int kind, String dir, String name, String value) {
            this.kind = kind;
            this.payload = dir;
            this.callback = name;
            this.handler = value;
    }

        @Override
        public final void run() {
            switch (kind) {
                case 0: {
                    com.tencent.bugly.proguard.ao.b((String) payload, (String) callback, (String) handler);
                    return;
                }
                case 1: {
                    com.tencent.bugly.proguard.ao.c((String) payload, (String) callback, (String) handler);
                    return;
                }
                default: {
                    Object result = null;
                    try {
                        result = ((ResultSupplier) payload).call();
                    } catch (Exception e) {
                        // ignored; result stays null
                    }
                    // deliver the result to the callback through the handler
                    // The no-argument constructor assigns none of these fields, so handler,
                    // callback and payload must be set before run reaches this branch.
                    ((Handler) handler).post(new WorkerTask((ResultCallback) callback, result, 8, false));
                    return;
                }
            }
        }
    }
