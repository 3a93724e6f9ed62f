// Stand-in for Firebase Auth's FirebaseUser (not served here): the one local account.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {

    FirebaseUser() {
    }

    public String getUid() {
        return "local-user";
    }

    public String getDisplayName() {
        return "Local Player";
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.<UserInfo>singletonList(() -> "google.com");
    }
}
