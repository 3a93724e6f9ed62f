/*
 * Shows the signed-in user's profile in a dialog and lets them rename themselves, log out or close
 * it. onCreateView binds the views and, when a user is signed in, picks the sign-in label and
 * photo from the provider list. It then keeps name, score and coins on screen through three live
 * listeners on users/<uid>, plus a one-time read that fills the edit box with the stored name.
 * onDestroyView removes those three listeners from the same paths. Saving writes a validated,
 * trimmed name to users/<uid>/name, and the name listener then shows it.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.ui.activity.main.MainActivity;

public class AccountDialogFragment extends DialogFragment {

    @BindView(R.id.user_name)TextView user_name;
    @BindView(R.id.user_score)TextView user_score;
    @BindView(R.id.user_coins)TextView user_coins;
    @BindView(R.id.user_type_login)TextView user_type_login;
    @BindView(R.id.edit_user_name) EditText edit_txt;
    @BindView(R.id.user_img) AppCompatImageView user_img;
    private FirebaseAuth mAuth;
    FirebaseUser user;
    private DatabaseReference databaseReference;
    /**
     * Kept so onDestroyView can remove exactly the listeners added in onCreateView. They stay null
     * when no user was signed in.
     */
    private ValueEventListener nameListener, scoreListener, coinListener;



    public AccountDialogFragment() { }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.dialog_account, container, false);
        ButterKnife.bind(this,view);
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        if(user != null) {
            // Checks every linked provider. If both google.com and facebook.com appear, the later
            // one in the list sets the label, and both load the same account photo.
            for (UserInfo profile : user.getProviderData()) {
                // Id of the provider (ex: google.com)
                if(profile.getProviderId().equals("google.com")) {

                    Glide.with(this).load(user.getPhotoUrl()).into(user_img);
                    user_type_login.setText(String.format("Login : Google"));
                }
                if(profile.getProviderId().equals("facebook.com")) {
                    Glide.with(this).load(user.getPhotoUrl()).into(user_img);
                    user_type_login.setText(String.format("Login : Facebook"));
                }
            }
            // Live listener: fires with the current name and on every later change, such as a save
            // from this dialog.
            nameListener = databaseReference.child("users").child(user.getUid()).child("name").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Skips a missing name and leaves the text as it was laid out. The shown name
                    // is trimmed.
                    if (dataSnapshot.getValue() != null) {
                        String text = dataSnapshot.getValue(String.class).trim();
                        user_name.setText(text);
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w("FirebaseRemoteConfig", "Failed to read value.", error.toException());
                }
            });
            // One-time read, so the edit box is filled once and later updates do not overwrite
            // what the user is typing.
            databaseReference.child("users").child(user.getUid()).child("name").addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override public void onDataChange(final DataSnapshot dataSnapshot) {
                            String text = dataSnapshot.getValue(String.class);
                            edit_txt.setText(text);
                        }

                        @Override public void onCancelled(final DatabaseError databaseError) {
                            Log.w("FirebaseRemoteConfig", "Failed to read value.", databaseError.toException());
                        }
                    }
            );
            scoreListener = databaseReference.child("users").child(user.getUid()).child("score").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() != null) {
                        // The null check above lets the Integer unbox safely. The score is shown
                        // as plain digits.
                        int score = dataSnapshot.getValue(Integer.class);
                        user_score.setText(String.valueOf(score));
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w("FirebaseRemoteConfig", "Failed to read value.", error.toException());
                }
            });
            coinListener = databaseReference.child("users").child(user.getUid()).child("coin").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() != null) {
                        int coins = dataSnapshot.getValue(Integer.class);
                        user_coins.setText(String.valueOf(coins));
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w("FirebaseRemoteConfig", "Failed to read value.", error.toException());
                }
            });
        }

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the user != null check in onCreateView. The paths must match the ones the
        // listeners were added on, or removal has no effect.
        if (user != null) {
            DatabaseReference userReference = databaseReference.child("users").child(user.getUid());
            userReference.child("name").removeEventListener(nameListener);
            userReference.child("score").removeEventListener(scoreListener);
            userReference.child("coin").removeEventListener(coinListener);
        }
    }

    @NonNull @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, so it runs here, right
        // after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Once the dialog is showing, widens its window to the full screen width, with the
            // height fitting the content.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.btn_close)
    void onBtnCloseClick() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.btn_logout)
    void onBtnLogoutClick() {
        // Signs out of Firebase, and also out of the Facebook login when that SDK is initialized.
        // It then replaces the host activity with MainActivity.
        FirebaseAuth.getInstance().signOut();
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
        getActivity().finish();
        startActivity(new Intent(getContext(), MainActivity.class));
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick() {
        // The input is trimmed before both checks and before saving. Example: '  Ana ' becomes
        // 'Ana', which has 3 characters and is rejected; 'Pedro' passes and is written.
        String txt = edit_txt.getText().toString().trim();
        // matches("") is true only for an empty string, so whitespace-only input also lands here
        // after the trim.
        if (txt.matches("")) {
            Toast toast= Toast.makeText(getContext(),
                    "Please Enter your Name", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
            edit_txt.setError("Please Enter your Name");
        } else {
            if (txt.length() < 4) {
                Toast toast= Toast.makeText(getContext(),
                        "the rname must contain at least 4 characters", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                edit_txt.setError("the name must contain at least 4 characters");
            } else {
                // Reads the current user again at save time. The write to users/<uid>/name then
                // fires the name listener, which updates user_name.
                mAuth = FirebaseAuth.getInstance();
                user = mAuth.getCurrentUser();
                databaseReference = FirebaseDatabase.getInstance().getReference();
                databaseReference.child("users").child(user.getUid()).child("name").setValue(txt);
            }
        }
    }

}
