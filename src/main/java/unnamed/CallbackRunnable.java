/*
 * Calls ay.a on the stored service when run by a thread or executor; both kind branches make the
 * same call, so kind does not change the outcome.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final com.tencent.bugly.proguard.ay service;

    public CallbackRunnable(com.tencent.bugly.proguard.ay service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.tencent.bugly.proguard.ay.a(service);
                break;
            default:
                com.tencent.bugly.proguard.ay.a(service);
                break;
        }
    }
}
