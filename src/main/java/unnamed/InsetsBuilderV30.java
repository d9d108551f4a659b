/*
 * The insets builder of SDK 30 and up, where the platform builder also takes insets by type; it
 * builds the same way as InsetsBuilderV29.
 */
package unnamed;

public final class InsetsBuilderV30 extends InsetsBuilderV29 {
}
