/*
 * Reacts to a changed value for its RowLayoutBuilder owner, with type choosing how the value is
 * read.
 */
package unnamed;

import java.util.Map;

public final class DataObserver implements EventListener {

      public final int type;
      public final RowLayoutBuilder owner;

  public DataObserver(RowLayoutBuilder owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object value) {
    switch (type) {
      // A null value, a missing host or no entry for the owner's location leaves the host
      // untouched; otherwise the entry is set and the host refreshed.
      case 0:
        StateSnapshot snapshot = (StateSnapshot) value;
        if (snapshot != null && owner.host != null) {
          StateEntry entry = snapshot.entryFor(owner.location);
          if (entry != null) {
            owner.host.setEntry(entry);
            owner.host.refresh();
          }
        }
        break;
      default:
        Map layoutEvents = (Map) value;
        if (layoutEvents != null) {
          ChangeEvent layoutConfig = (ChangeEvent) layoutEvents.get(owner.location);
          // The layout is rebuilt only when an entry exists for the owner's location and differs by
          // equals from the stored layoutConfig, so repeated equal values cause no rebuild.
          if (layoutConfig != null && !layoutConfig.equals(owner.layoutConfig)) {
            owner.layoutConfig = layoutConfig;
            owner.rebuildLayout();
          }
        }
        break;
    }
  }
}
