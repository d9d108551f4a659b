/*
 * The view of a LUT panel item that previews a LUT: it is told which LUT to show.
 */
package unnamed;

public interface ItemHost {
    void setLutId(String id);
}
