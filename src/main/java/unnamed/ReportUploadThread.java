/*
 * Background thread that passes code, message and data to the uploader's static a method. Set
 * those fields before start, because run reads them then.
 */
package unnamed;

public final class ReportUploadThread extends Thread {
    public final int mode;
    public final com.tencent.bugly.proguard.w uploader;

    public int code;
    public String message;
    public byte[] data;

    public ReportUploadThread(com.tencent.bugly.proguard.w uploader) {
        super();
        this.mode = 4;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        // mode is always 4 from the constructor, so this check never returns early.
        if (this.mode != 4) {
            return;
        }
        com.tencent.bugly.proguard.w.a(this.uploader, this.code, this.message, this.data, null);
    }
}
