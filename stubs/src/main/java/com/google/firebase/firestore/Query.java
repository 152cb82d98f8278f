// Stand-in for Firebase Firestore (not served by any registry): only the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A filtered, limited view of one collection. */
public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final String whereField;
    private final Object whereValue;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, String whereField, Object whereValue, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.whereField = whereField;
        this.whereValue = whereValue;
        this.limit = limit;
    }

    /**
     * This replaces any earlier filter, so only the last whereEqualTo applies, while real
     * Firestore combines chained filters.
     */
    public Query whereEqualTo(String field, Object value) {
        return new Query(firestore, path, field, value, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, whereField, whereValue, limit);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Calls [listener] now with the current documents, then after every change in the collection. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listener registered = new Listener(this, listener);
        firestore.addListener(registered);
        // The first snapshot arrives synchronously, before this method returns, while real
        // Firestore delivers it asynchronously.
        registered.deliver();
        return () -> firestore.removeListener(registered);
    }

    QuerySnapshot snapshot() {
        List<DocumentSnapshot> matching = new ArrayList<>();
        for (DocumentSnapshot document : firestore.list(path)) {
            if (whereField != null && !Objects.equals(document.get(whereField), whereValue)) {
                continue;
            }
            if (limit >= 0 && matching.size() >= limit) {
                break;
            }
            matching.add(document);
        }
        return new QuerySnapshot(matching);
    }

    static final class Listener {
        private final Query query;
        private final EventListener<QuerySnapshot> target;

        Listener(Query query, EventListener<QuerySnapshot> target) {
            this.query = query;
            this.target = target;
        }

        String collectionPath() {
            return query.path;
        }

        void deliver() {
            target.onEvent(query.snapshot(), null);
        }
    }
}
