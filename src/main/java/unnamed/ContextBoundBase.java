/*
 * Abstract base whose two untyped fields are reused by three different roles, depending on the
 * constructor. With a ContextOwner, a holds a lazily created ChangeBroadcastReceiver that h()
 * registers on the owner's context for the filter from d(), and that c() unregisters. With a
 * context alone, getMenuItemWrapper() caches one MenuItemWrapper per SupportMenuItem in a
 * MenuItemWrapperMap kept in b. With a context and a data class, build()
 * builds a z30 from File and Uri loaders.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;

import java.io.File;

public abstract class ContextBoundBase implements ModelLoaderFactory {
  public Object a;
  public Object b;

  public ContextBoundBase(Context context) {
    this.a = context;
  }

  public ContextBoundBase(Context context, Class dataClass) {
    this.a = context;
    this.b = dataClass;
  }

  public ContextBoundBase(ContextOwner owner) {
    this.b = owner;
  }

  public abstract IntentFilter d();

  public abstract int e();

  public abstract void onChange();

  /**
   * Clears a after unregistering, so a later h() creates a fresh receiver.
   */
  public void c() {
    ChangeBroadcastReceiver receiver = (ChangeBroadcastReceiver) this.a;
    if (receiver != null) {
      try {
        ((ContextOwner) this.b).context.unregisterReceiver(receiver);
      } catch (IllegalArgumentException e) {
        // receiver was not registered
      }
      this.a = null;
    }
  }

  public MenuItem getMenuItemWrapper(MenuItem menuItem) {
    if (menuItem instanceof SupportMenuItem) {
      SupportMenuItem supportItem = (SupportMenuItem) menuItem;
      // The map is created on first use; repeated calls with the same item return the same
      // wrapper.
      if (this.b == null)
        b = new MenuItemWrapperMap();
      MenuItem outItem = (MenuItem) ((MenuItemWrapperMap) this.b).getOrDefault(supportItem, null);
      if (outItem == null) {
        outItem = new MenuItemWrapper((Context) this.a, supportItem);
        ((MenuItemWrapperMap) this.b).put(supportItem, outItem);
      }
      return outItem;
    } else {
      return menuItem;
    }
  }

  public void h() {
    // Always unregisters first, so calling h() twice never leaves the receiver registered twice.
    c();

    IntentFilter intentFilter = d();
    // A filter with no actions leaves the receiver unregistered.
    if (intentFilter.countActions() == 0) {
      return;
    }

    if (this.a == null) {
      a = new ChangeBroadcastReceiver(this);
    }

    ((ContextOwner) this.b).context.registerReceiver((ChangeBroadcastReceiver) this.a, intentFilter);
  }

  /**
   * Requires the Context-and-Class constructor, since b is cast to Class and a to Context.
   */
  @Override
  public zz build(MultiModelLoaderFactory multiFactory) {
    Class dataClass = (Class) this.b;
    zz fileLoader = multiFactory.a(File.class, dataClass);
    zz uriLoader = multiFactory.a(Uri.class, dataClass);
    return new z30((Context) this.a, fileLoader, uriLoader, dataClass);
  }
}
