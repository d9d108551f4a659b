/*
 * One dex file's entry of an ART profile read from the APK: the dex name and its checksum.
 */
package unnamed;

public final class ProfileData {
    public final String dexName;
    public final long checksum;

    public ProfileData(String dexName, long checksum) {
        this.dexName = dexName;
        this.checksum = checksum;
    }
}
