/*
 * Base of the contracts that turn an activity result into a value (parseResult). Its static helpers
 * give the creation extras of an activity's view models (application, owner and default arguments)
 * and attach a view's content description as its tooltip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.util.HashMap;

public abstract class ActivityResultContract {

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * The extras a view-model factory may read: the application, the activity as owner and the
     * intent's extras as default arguments (absent when there is no intent).
     */
    public static HashMap<String, Object> creationExtras(Activity activity) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("application", activity.getApplication());
        extras.put("owner", activity);
        Intent intent = activity.getIntent();
        if (intent != null && intent.getExtras() != null) {
            extras.put("defaultArgs", intent.getExtras());
        }
        return extras;
    }

    /** Shows the view's content description as its tooltip on API 26 and later. */
    public static void attachTooltip(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(view.getContentDescription());
        }
    }
}
