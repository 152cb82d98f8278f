/*
 * Callback contract that tests an element together with its integer index.
 */
package app.predicates;

public interface IndexedMatcher {
    boolean apply(int index, Object element);
}
