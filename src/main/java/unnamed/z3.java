/*
 * Abstract base whose two untyped fields are reused by three different roles, depending on the
 * constructor. With a c4 owner, a holds a lazily created y3 receiver that h() registers on the
 * owner's k for the filter from d(), and that c() unregisters. With a context alone, f() caches
 * one zy wrapper per nc0 menu item in a ra0 map kept in b. With a context and a data class, t()
 * builds a z30 from File and Uri loaders.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;

import java.io.File;

public abstract class z3 implements a00 {
  public Object a;
  public Object b;

  public z3(Context context) {
    this.a = context;
  }

  public z3(Context context, Class dataClass) {
    this.a = context;
    this.b = dataClass;
  }

  public z3(c4 owner) {
    this.b = owner;
  }

  public abstract IntentFilter d();

  public abstract int e();

  public abstract void g();

  /**
   * Clears a after unregistering, so a later h() creates a fresh receiver.
   */
  public void c() {
    y3 receiver = (y3) this.a;
    if (receiver != null) {
      try {
        ((c4) this.b).k.unregisterReceiver(receiver);
      } catch (IllegalArgumentException e) {
        // receiver was not registered
      }
      this.a = null;
    }
  }

  public MenuItem f(MenuItem menuItem) {
    if (menuItem instanceof nc0) {
      nc0 supportItem = (nc0) menuItem;
      // The map is created on first use; repeated calls with the same item return the same
      // wrapper.
      if ((ra0) this.b == null)
        b = new ra0();
      MenuItem outItem = (MenuItem) ((ra0) this.b).getOrDefault(supportItem, null);
      if (outItem == null) {
        outItem = new zy((Context) this.a, supportItem);
        ((ra0) this.b).put(supportItem, outItem);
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

    if ((y3) this.a == null) {
      a = new y3(this);
    }

    ((c4) this.b).k.registerReceiver((y3) this.a, intentFilter);
  }

  /**
   * Requires the Context-and-Class constructor, since b is cast to Class and a to Context.
   */
  @Override
  public zz t(g00 multiFactory) {
    Class dataClass = (Class) this.b;
    zz fileLoader = multiFactory.a(File.class, dataClass);
    zz uriLoader = multiFactory.a(Uri.class, dataClass);
    return new z30((Context) this.a, fileLoader, uriLoader, dataClass);
  }
}
