/*
 * Stand-in for androidx.databinding's MergedDataBinderMapper: holds the binding mappers of the app
 * and of the libraries they name (getItems), each added once, and asks them in turn for the binding
 * of an inflated layout. b(view, layout) and c(views, layout) return the first binding a mapper
 * builds, or null. The mapper base class is the project's ViewConverter.
 */
package androidx.databinding;

import android.view.View;

import java.util.List;
import java.util.Set;

import unnamed.ContentHost;
import unnamed.ViewConverter;

public class MergedDataBinderMapper extends ViewConverter {

    /** Classes of the mappers already added. */
    public Set<Class<?>> a;
    /** The mappers, in the order they were added. */
    public List<ViewConverter> b;
    /** Feature packages still to load; none are used by this app. */
    public List<String> c;

    /** Adds a mapper and, depth first, every mapper it depends on, skipping classes already added. */
    public final void e(ViewConverter mapper) {
        if (a.add(mapper.getClass())) {
            b.add(mapper);
            for (Object dependency : mapper.getItems()) {
                e((ViewConverter) dependency);
            }
        }
    }

    public final ContentHost b(View view, int layoutId) {
        for (ViewConverter mapper : b) {
            ContentHost binding = mapper.createViewItem(view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    public final ContentHost c(View[] views, int layoutId) {
        for (ViewConverter mapper : b) {
            ContentHost binding = mapper.createViewItems(views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public final ContentHost createViewItem(View view, int layoutId) {
        return b(view, layoutId);
    }

    @Override
    public final ContentHost createViewItems(View[] views, int layoutId) {
        return c(views, layoutId);
    }

    @Override
    public final int findIdByName(String name) {
        for (ViewConverter mapper : b) {
            int id = mapper.findIdByName(name);
            if (id != 0) return id;
        }
        return 0;
    }
}
