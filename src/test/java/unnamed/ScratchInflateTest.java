package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScratchInflateTest {
    @Test
    public void inflates() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(com.pelvaren.colorcamera.R.layout.activity_album);
        RecyclerView rv = activity.findViewById(com.pelvaren.colorcamera.R.id.album_grid);
        rv.setLayoutManager(new GridLayoutManager());
        ViewUpdaterTest.TextAdapter adapter = new ViewUpdaterTest.TextAdapter(100);
        rv.setAdapter(adapter);
        ShadowLooper.idleMainLooper();
        System.out.println("SCRATCH size " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount());
        adapter.items.remove(0); adapter.lengths.remove(0);
        adapter.notifyItemRemoved(0);
        ShadowLooper.idleMainLooper();
        System.out.println("SCRATCH after remove children " + rv.getChildCount());
        rv.fling(0, 5000);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("SCRATCH after fling offset " + rv.computeVerticalScrollOffset() + " state " + rv.getScrollState());
    }
}
