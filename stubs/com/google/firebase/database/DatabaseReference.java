// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): a path into the in-memory tree.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.normalize(path + "/" + pathString));
    }

    public DatabaseReference push() {
        return child(database.newPushKey());
    }

    public String getKey() {
        return FirebaseDatabase.lastSegment(path);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(listener, path);
    }
}
