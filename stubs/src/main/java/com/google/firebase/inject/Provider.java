// Stand-in for Firebase's component injection interface (not served by any registry).
package com.google.firebase.inject;

/** Supplies an instance on demand. */
public interface Provider<T> {
    T get();
}
