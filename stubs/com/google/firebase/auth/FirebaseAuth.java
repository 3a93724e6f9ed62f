// Stand-in for Firebase Auth (not served here): one local account, signed out when the process starts.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Stands in for the Google sign-in flow: signs in the local account and returns it. */
    public FirebaseUser signIn() {
        currentUser = new FirebaseUser();
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
