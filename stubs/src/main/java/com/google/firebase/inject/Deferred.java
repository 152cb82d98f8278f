// Stand-in for Firebase's component injection interface (not served by any registry).
package com.google.firebase.inject;

/** A dependency that may become available later; handlers run once it is. */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
