/*
 * The popup window that shows one menu of a cascade (the first part of a ValueTriple entry).
 */
package unnamed;

public interface FirstComponent {
}
