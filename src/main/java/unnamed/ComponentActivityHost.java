/*
 * Base activity of the camera screen (the role of androidx's ComponentActivity/FragmentActivity):
 * it reports its lifecycle through an androidx.lifecycle registry (lifecycleRegistry, also reachable
 * as lifecycle) so that live data observed with this activity as owner is delivered only while it
 * is started, keeps the view-model store (a ResultAdapter over a LinkedHashMap) across the
 * activity's life and clears it on a final destroy, and holds the view-model factory the screen
 * creates on first use and the host controller that image loading reads.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.LinkedHashMap;

public class ComponentActivityHost extends Activity implements HasLifecycle {

    public final androidx.lifecycle.a lifecycleRegistry = new androidx.lifecycle.a(this);
    public final androidx.lifecycle.a lifecycle = lifecycleRegistry;
    public final HostController hostController = new HostController();
    public ResultAdapter viewModelStore;
    public ViewModelFactory viewModelFactory;

    /** Holds the host of this activity's child managers, as image loading reads it. */
    public static final class HostController {
        public final Object host = new ActivityHost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.setState(androidx.lifecycle.a.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.setState(androidx.lifecycle.a.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.setState(androidx.lifecycle.a.RESUMED);
    }

    @Override
    public void onPause() {
        lifecycleRegistry.setState(androidx.lifecycle.a.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleRegistry.setState(androidx.lifecycle.a.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.setState(androidx.lifecycle.a.DESTROYED);
        // View models outlive a configuration change but not a final destroy.
        if (viewModelStore != null && !isChangingConfigurations()) {
            ((LinkedHashMap) viewModelStore.target).clear();
        }
        super.onDestroy();
    }

    @Override
    public final androidx.lifecycle.a getLifecycle() {
        return lifecycleRegistry;
    }

    /** The view-model store of this activity, created on first use. */
    public final ResultAdapter getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ResultAdapter(12);
        }
        return viewModelStore;
    }
}
