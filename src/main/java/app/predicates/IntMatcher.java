/*
 * Single-method test over a primitive int, so callers pass values without boxing them into
 * Integer.
 */
package app.predicates;

public interface IntMatcher {
    boolean apply(int value);
}
