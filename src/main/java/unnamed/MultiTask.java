/*
 * Runnable that carries one of three deferred jobs, chosen by which constructor built it. Kind 0
 * pushes a finished album load into the AlbumActivity adapter, kind 1 resizes the still-capture
 * texture and then releases a waiting latch, and kind 2 records a new size for a tracked EGL
 * surface and asks the renderer to refresh. The generic fields first, second, payload and target
 * mean different things per kind, and run() casts them back.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.View;

import com.pelvaren.colorcamera.ui.album.AlbumActivity;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class MultiTask implements Runnable {

    /**
     * Set only by the constructors: 0 album result, 1 still-buffer resize, 2 surface resize; run()
     * switches on it.
     */
    public final int kind;
    public final int first;
    public final int second;
    public final Object payload;
    public final Object target;

    /**
     * The list argument goes into payload and the fourth argument, the tab code, into second;
     * first is the load id checked in run().
     */
    public MultiTask(AlbumActivity target, int loadToken, ArrayList items, int tab) {
        this.kind = 0;
        this.target = target;
        this.first = loadToken;
        this.second = tab;
        this.payload = items;
    }

    public MultiTask(CameraRenderHolder target, int width, int height, CountDownLatch latch) {
        this.kind = 1;
        this.target = target;
        this.first = width;
        this.second = height;
        this.payload = latch;
    }

    public MultiTask(CameraRenderer target, SurfaceTexture texture, int width, int height) {
        this.kind = 2;
        this.target = target;
        this.payload = texture;
        this.first = width;
        this.second = height;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlbumActivity root = (AlbumActivity) this.target;
                ArrayList value = (ArrayList) this.payload;
                // Results from an older load are dropped: only a task whose id equals the
                // activity's current load id touches the adapter.
                if (this.first == root.loadToken) {
                    AlbumAdapter adapter = root.gridAdapter;
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(value);
                    adapter.refresh();
                    // The empty view shows only when the loaded list has no items.
                    root.emptyView.setVisibility(value.isEmpty() ? View.VISIBLE : View.GONE);
                    StringBuilder message = new StringBuilder("Tab ");
                    String name;
                    // The tab code only picks a label for the log line; for example code 3 logs
                    // "Tab CAMERA", and any unmapped code logs "null".
                    switch (second) {
                        case AlbumActivity.TAB_ALL:
                            name = "ALL";
                            break;
                        case AlbumActivity.TAB_QIYAN:
                            name = "QIYAN";
                            break;
                        case AlbumActivity.TAB_CAMERA:
                            name = "CAMERA";
                            break;
                        case AlbumActivity.TAB_SCREENSHOT:
                            name = "SCREENSHOT";
                            break;
                        case AlbumActivity.TAB_MORE:
                            name = "MORE";
                            break;
                        default:
                            name = "null";
                    }
                    Log.d("CC.Album", message.append(name).append(" 加载 ").append(value.size()).append(" 项").toString());
                }
                break;
            case 1:
                CameraRenderHolder it = (CameraRenderHolder) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                // The finally block counts the latch down on every path, including a null texture
                // or a thrown exception, so the thread awaiting the resize is always released.
                try {
                    SurfaceTexture texture = it.stillTexture;
                    if (texture != null) {
                        it.stillWidth = first;
                        it.stillHeight = second;
                        texture.setDefaultBufferSize(first, second);
                        Log.d("CC.Photo", "still buffer resized: " + first + "x" + second);
                        break;
                    }
                } finally {
                    latch.countDown();
                }
                break;
            case 2:
                CameraRenderer renderer = (CameraRenderer) this.target;
                SurfaceTexture st = (SurfaceTexture) this.payload;
                // Surfaces are looked up by their SurfaceTexture; a texture with no entry is
                // ignored and no refresh happens.
                EglSurfaceHolder output = renderer.outputs.get(st);
                if (output != null) {
                    output.width = first;
                    output.height = second;
                    renderer.requestRender();
                    break;
                }
        }

    }

}
