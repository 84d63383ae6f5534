/*
 * Stand-in for the Firebase Realtime Database SDK and its server, which no registry here serves.
 * It keeps the whole tree as JSON in one file on this machine: the system property
 * firebase.database.file names it (default: firebase-database.json in java.io.tmpdir). Only the
 * members that the app calls are here.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private long lastKey;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** A fresh key: unique, fixed width, and sorting after every key made before it. */
    synchronized String newKey() {
        lastKey = Math.max(System.currentTimeMillis() * 1000, lastKey + 1);
        return String.format("%016x", lastKey);
    }

    /**
     * Reads the tree from the file, writes each entry of values as a child of the node at path (a
     * null value removes that child) and saves the whole tree back.
     */
    synchronized void update(String path, Map<String, Object> values) throws IOException, JSONException {
        File file = new File(System.getProperty("firebase.database.file",
                new File(System.getProperty("java.io.tmpdir"), "firebase-database.json").getPath()));
        JSONObject root = file.exists()
                ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                : new JSONObject();
        JSONObject node = root;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            JSONObject child = node.optJSONObject(segment);
            if (child == null) {
                child = new JSONObject();
                node.put(segment, child);
            }
            node = child;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                node.remove(entry.getKey());
            } else {
                node.put(entry.getKey(), entry.getValue());
            }
        }
        Files.write(file.toPath(), root.toString(2).getBytes(StandardCharsets.UTF_8));
    }
}
