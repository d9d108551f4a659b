/*
 * One emoji record of the metadata list (id, emoji style flag, code points...), a reusable cursor
 * that EmojiMetadata points at the record it reads.
 */
package unnamed;

public final class MetadataEntry extends FlatTable {
}
