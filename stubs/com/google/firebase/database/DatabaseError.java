// Stand-in for Firebase Realtime Database's DatabaseError (not served here): the in-memory tree never fails.
package com.google.firebase.database;

public class DatabaseError {

    public RuntimeException toException() {
        return new RuntimeException("Database error");
    }
}
