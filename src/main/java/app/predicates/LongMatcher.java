/*
 * Single-method test over a primitive long; unlike the other matchers, its method is named matches
 * rather than apply.
 */
package app.predicates;

public interface LongMatcher {
    boolean matches(long value);
}
