/*
 * A model loader in the shrunk form: a tells whether it can load a model, b gives the key and
 * fetcher of a load of it at a size.
 */
package unnamed;

public interface zz {
    boolean a(Object model);

    yz b(Object model, int width, int height, Options options);
}
