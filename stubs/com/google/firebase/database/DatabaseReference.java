/*
 * Stand-in for the Firebase Realtime Database SDK and its server: a path in the tree that
 * FirebaseDatabase keeps in a JSON file. Only the members that the app calls are here.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    /** Segments joined by "/"; empty for the root. */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A child under a fresh key. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    /** The last segment of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Writes each entry as a child of this reference and saves the tree. The task succeeds once the
     * tree is saved, or fails with the exception that stopped it.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        try {
            database.update(path, update);
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
