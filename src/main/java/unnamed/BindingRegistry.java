/*
 * Builds one data binding mapper at class load, fills its fields with fresh collections and hands
 * it the app's generated mapper. getBinding forwards a root view and a layout id to this shared
 * instance.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BindingRegistry {

    public static final DataBinderMapperImpl binder;

    static {
        DataBinderMapperImpl impl = new DataBinderMapperImpl();
        impl.a = new HashSet<>();
        impl.b = new CopyOnWriteArrayList<>();
        impl.c = new CopyOnWriteArrayList<>();
        impl.e(new com.pelvaren.colorcamera.DataBinderMapperImpl());
        binder = impl;
    }

    public static ContentHost getBinding(View root, int layout) {
        return binder.b(root, layout);
    }
}
