/*
 * The options of one load as the loaders and decoders read them: the value set for an option, or
 * its default.
 */
package unnamed;

public interface LoadOptions {
    Object getValue(Option option);
}
