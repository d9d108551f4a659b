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
    int type = this.type;
    RowLayoutBuilder settingsDialog = this.owner;
    switch (type) {
      // A null value, a missing host or no entry for the owner's context leaves the host
      // untouched; otherwise the entry is set and the host refreshed.
      case 0:
        StateSnapshot blockState = (StateSnapshot) value;
        if (blockState != null && settingsDialog.host != null) {
          StateEntry entry = blockState.entryFor(settingsDialog.context);
          if (entry != null) {
            settingsDialog.host.setEntry(entry);
            settingsDialog.host.refresh();
          }
        }
        break;
      default:
        Map themeOverrides = (Map) value;
        if (themeOverrides != null) {
          ChangeEvent configData = (ChangeEvent) themeOverrides.get(settingsDialog.context);
          // The layout is rebuilt only when an entry exists for the owner's context and differs by
          // equals from the stored layoutConfig, so repeated equal values cause no rebuild.
          if (configData != null && !configData.equals(settingsDialog.layoutConfig)) {
            settingsDialog.layoutConfig = configData;
            settingsDialog.rebuildLayout();
          }
        }
        break;
    }
  }
}
