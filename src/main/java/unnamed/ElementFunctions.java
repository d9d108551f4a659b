/*
 * The safe cast of CoroutineDispatcherBase.Key: hands back a context element that is a
 * dispatcher unchanged, and null for any other element.
 */
package unnamed;

public final class ElementFunctions implements Component {
    public static final ElementFunctions IDENTITY = new ElementFunctions();

    @Override
    public Object invoke(Object element) {
        return element instanceof CoroutineDispatcherBase ? element : null;
    }
}
