/*
 * Shows a titleless, full-width settings dialog with sound and vibration switches backed by the
 * Firebase Realtime Database, plus share, rate, more-apps and close buttons. onCreateView binds
 * the views, hides both switches and starts one single read per setting under users/<uid>/setting.
 * Each read sets its switch, stores 1 when no value exists yet, and then reveals the switch.
 * Toggling a switch writes 1 or 0 back to the same node, and the remaining buttons launch share or
 * store intents or dismiss the dialog.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.data.DataManager;

public class SettingDialogFragment extends DialogFragment {
    /**
     * Assigned by ButterKnife.bind in onCreateView, which also attaches the checked-change
     * listeners that call onSoundSwitch and onVibrationSwitch.
     */
    @BindView(R.id.switchSound)
    Switch switchSound;
    @BindView(R.id.switchVibration)
    Switch switchVibration;

    private FirebaseAuth mAuth;
    FirebaseUser user;

    private DatabaseReference databaseReference;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting, container, false);
        ButterKnife.bind(this,view);

        // Both switches stay hidden until their stored value has arrived, so the user cannot
        // toggle one before it reflects the database.
        switchSound.setVisibility(View.INVISIBLE);
        switchVibration.setVisibility(View.INVISIBLE);

        mAuth = FirebaseAuth.getInstance();
        // The paths below call getUid on this user, so the dialog requires someone to be signed
        // in; getCurrentUser returns null otherwise.
        user = mAuth.getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // This user's settings node; the listeners below write defaults through it while reading
        // through an identically built reference.
        DatabaseReference settingReference = databaseReference.child("users").child(user.getUid()).child("setting");
        // A single-value listener delivers one snapshot and is then removed, so later remote
        // changes do not move the switch while the dialog is open.
        databaseReference.child("users").child(user.getUid()).child("setting").child("sound").addListenerForSingleValueEvent(
            new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                  // A missing value means the setting was never stored: it defaults to on, and 1
                  // is saved so later reads find it.
                  if(dataSnapshot.getValue() == null) {
                      settingReference.child("sound").setValue(1);
                      // The bound checked-change listener is already attached, so whenever
                      // setChecked changes the state it fires onSoundSwitch, which writes the same
                      // value back.
                      switchSound.setChecked(true);
                  } else {
                    // Only exactly 1 counts as on; a stored 0 and a stored 2 both leave the switch
                    // off.
                    if(dataSnapshot.getValue(Integer.class) == 1) {
                        switchSound.setChecked(true);
                    } else {
                        switchSound.setChecked(false);
                    }
                  }

                  switchSound.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                  // On a failed or denied read the switch is never made visible, so this setting
                  // cannot be changed from the dialog.
                  Log.w("FirebaseRemoteConfig", "Failed to read value.", databaseError.toException());
                }
            });

        databaseReference.child("users").child(user.getUid()).child("setting").child("vibration").addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Same defaulting as the sound read: no stored value gives vibration on
                        // and saves 1.
                        if(dataSnapshot.getValue() == null) {
                            settingReference.child("vibration").setValue(1);
                            switchVibration.setChecked(true);
                        } else {
                            if(dataSnapshot.getValue(Integer.class) == 1) {
                                switchVibration.setChecked(true);
                            } else {
                                switchVibration.setChecked(false);
                            }
                        }

                        switchVibration.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.w("FirebaseRemoteConfig", "Failed to read value.", databaseError.toException());
                    }
                });

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if(dialog != null) {
            // Stretches the window to the full screen width while letting its height follow the
            // content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @OnCheckedChanged(R.id.switchSound)
    void onSoundSwitch(boolean isChecked) {
        // Stored as an integer, 1 for on and 0 for off, which is the form the reads in
        // onCreateView compare against.
        if(isChecked) {
            databaseReference.child("users").child(user.getUid()).child("setting").child("sound").setValue(1);
        } else {
            databaseReference.child("users").child(user.getUid()).child("setting").child("sound").setValue(0);
        }
    }

    @OnCheckedChanged(R.id.switchVibration)
    void onVibrationSwitch(boolean isChecked) {
        if(isChecked) {
            databaseReference.child("users").child(user.getUid()).child("setting").child("vibration").setValue(1);
        } else {
            databaseReference.child("users").child(user.getUid()).child("setting").child("vibration").setValue(0);
        }
    }

    @OnClick(R.id.btnShare)
    void onBtnShareClick() {
        // Plain-text share of DataManager.share, offered through a chooser so the user picks the
        // receiving app.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, DataManager.share);
        startActivity(Intent.createChooser(share, getResources().getString(R.string.Shareusing)));
    }

    @OnClick(R.id.btnRate)
    void onBtnRateClick() {
        // The market scheme opens the installed store app. When no app handles it, startActivity
        // throws ActivityNotFoundException and the same details page is opened on the web instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    @OnClick(R.id.btnApps)
    void onBtnAppsClick() {
        try {
            // Same store-app-then-web fallback as onBtnRateClick, for the developer page named by
            // DataManager.DevIDGooglePlay.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + DataManager.DevIDGooglePlay)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + DataManager.DevIDGooglePlay)));
        }
    }

    @OnClick(R.id.btn_close)
    void onBtnCloseClick() {
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
