/*
 * Decides the first screen. With a current user it opens HomeActivity before inflating any layout;
 * otherwise it shows the sign-in button. That button's handler signs in, stores the display name
 * on the first sign-in and then opens HomeActivity.
 */
package com.talrinia.trivia_de_futbol.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.ui.activity.home.HomeActivity;

/**
 * Launcher: a signed-in user goes straight to HomeActivity, anyone else signs in first.
 */
public class MainActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        // Returning here skips setContentView, so a signed-in launch never shows this screen's
        // layout.
        if (mAuth.getCurrentUser() != null) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    /**
     * Stores the display name at users/<uid>/name unless a name is stored already, because
     * AccountDialogFragment reads it.
     */
    private void signIn() {
        final FirebaseUser user = mAuth.signIn();
        final DatabaseReference nameReference = FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).child("name");
        nameReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A one-time read; an existing name is left untouched, so a name edited in the
                // account dialog is not overwritten by the next sign-in.
                if (dataSnapshot.getValue() == null) {
                    nameReference.setValue(user.getDisplayName());
                }
                openHome();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("MainActivity", "Failed to read value.", error.toException());
            }
        });
    }

    private void openHome() {
        // finish removes this screen from the back stack, so pressing back in HomeActivity does
        // not return here.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }
}
