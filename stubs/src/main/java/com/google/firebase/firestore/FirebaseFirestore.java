// Stand-in for Firebase Firestore (not served by any registry): a small working in-memory
// document store with only the members the app calls.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds documents by path ("rides/abc", "rides/abc/riders/uid"), in insertion order, and tells
 * snapshot listeners of a collection when a document in it changes.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /**
     * Queries list documents in first-write order, while real Firestore orders results by document
     * id by default.
     */
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<Query.Listener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    // ---- store (package-private) ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    void write(String path, Map<String, Object> data, boolean merge) {
        synchronized (this) {
            Map<String, Object> next = new LinkedHashMap<>();
            Map<String, Object> old = documents.get(path);
            if (merge && old != null) {
                next.putAll(old);
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                next.put(e.getKey(), FieldValue.resolve(e.getValue()));
            }
            documents.put(path, next);
        }
        notifyCollection(parentOf(path));
    }

    void remove(String path) {
        boolean removed;
        synchronized (this) {
            removed = documents.remove(path) != null;
        }
        if (removed) {
            notifyCollection(parentOf(path));
        }
    }

    /** The documents directly inside a collection (not those of its sub-collections). */
    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> out = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                out.add(new QueryDocumentSnapshot(path.substring(prefix.length()), new LinkedHashMap<>(e.getValue())));
            }
        }
        return out;
    }

    void addListener(Query.Listener listener) {
        listeners.add(listener);
    }

    void removeListener(Query.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run synchronously on the writing thread after any write in the collection. Real
     * Firestore delivers events asynchronously, on the main thread by default, and only when the
     * results change.
     */
    private void notifyCollection(String collectionPath) {
        for (Query.Listener listener : listeners) {
            if (listener.collectionPath().equals(collectionPath)) {
                listener.deliver();
            }
        }
    }

    private static String parentOf(String documentPath) {
        int slash = documentPath.lastIndexOf('/');
        return slash < 0 ? "" : documentPath.substring(0, slash);
    }
}
