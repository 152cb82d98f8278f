// Stand-in for Firebase Firestore (not served by any registry): only the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** One document; writes and reads go to the in-memory store at once. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<Void> set(Object data) {
        return write(data, false);
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(data, options != null && options.isMerge());
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(getId(), firestore.read(path)));
    }

    public Task<Void> delete() {
        firestore.remove(path);
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private Task<Void> write(Object data, boolean merge) {
        // Real Firestore also turns custom objects into fields, while this stub fails the task for
        // anything but a Map.
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException("Only map documents are supported"));
        }
        firestore.write(path, (Map<String, Object>) data, merge);
        return Tasks.forResult(null);
    }
}
