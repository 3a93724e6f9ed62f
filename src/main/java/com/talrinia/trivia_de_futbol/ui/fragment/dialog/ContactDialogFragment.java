/*
 * Lets a signed-in user send a contact message from a dialog or open an admin page. Send checks
 * email, subject and description in that order and stops with a toast at the first failure. When
 * all three pass, sendContact stores a UserContact under contacts/<uid> with a fresh push key and
 * a server timestamp, then closes the dialog. The page button builds a URL through getFacebookUrl,
 * which picks a form based on whether a given app package is installed and at what version, and
 * opens it with an ACTION_VIEW intent.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.data.network.model.UserContact;

import java.util.HashMap;
import java.util.Map;

public class ContactDialogFragment extends DialogFragment {

    @BindView(R.id.edit_text_email)EditText edit_text_email;
    @BindView(R.id.edit_text_subject) EditText edit_text_subject;
    @BindView(R.id.edit_text_desc) EditText edit_text_desc;
    private FirebaseAuth mAuth;
    FirebaseUser user;
    private DatabaseReference databaseReference;

    public ContactDialogFragment() { }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contact, container, false);
        ButterKnife.bind(this,view);
        mAuth = FirebaseAuth.getInstance();
        // Captured once here; sendContact uses this user's uid for the contacts path.
        user = mAuth.getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        return view;
    }

    @NonNull @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.btn_close)
    void  onBtnCloseClick() {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    @OnClick(R.id.btn_send)
    void  onBtnSendClick() {
        String emailInput = edit_text_email.getText().toString();
        String subjectInput = edit_text_subject.getText().toString();
        String descInput = edit_text_desc.getText().toString();
        // Subject and description count as empty when they contain only whitespace, but the values
        // are sent untrimmed.
        if (!isValidEmail(emailInput)) {
            Toast.makeText(getActivity(), "please write a valid Email", Toast.LENGTH_LONG).show();
        } else {
            if (subjectInput.trim().equals("")) {
                Toast.makeText(getActivity(), "please write something in Subject box", Toast.LENGTH_LONG).show();
            } else {
                if (descInput.trim().equals("")) {
                    Toast.makeText(getActivity(), "please write something in Description box", Toast.LENGTH_LONG).show();
                } else {
                    sendContact(emailInput, subjectInput, descInput);
                }
            }
        }
    }
    @OnClick(R.id.btnfbAdmin)
    void  onBtnFbAdminClick() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookUrl(getActivity(), DataManager.ADMIN_FACEBOOK_PAGE_URL);
        // A null URL, returned when there is no activity or it is finishing, is only logged and
        // nothing is opened.
        if (facebookUrl == null || facebookUrl.length() == 0) {
            Log.d("facebook Url", " is coming as " + facebookUrl);
        }  else {
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);
        }
    }
    private boolean isValidEmail(CharSequence target) {
        // Empty or null text fails before the pattern check.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    void sendContact(String email, String subject, String desc) {
        DatabaseReference contactReference = databaseReference.child("contacts").child(user.getUid());
        // push() makes a new unique child key, so every send adds a message rather than
        // overwriting the previous one.
        String key = contactReference.push().getKey();
        Map<String, Object> timestampCreated = new HashMap<>();
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own time when
        // the write is applied.
        timestampCreated.put("timestamp", ServerValue.TIMESTAMP);
        UserContact userContact = new UserContact(email, subject, desc, timestampCreated);
        contactReference.child(key).setValue(userContact);
        Toast.makeText(getActivity(), "The contact has been sent successfully, thanks for your help", Toast.LENGTH_LONG).show();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getFacebookUrl(Activity context, String Url) {
        if ( context == null || getActivity().isFinishing()) {
            return null;
        }  else {
            PackageManager packageManager = getActivity().getPackageManager();
            try {
                // If the package is installed at or above the version threshold, the page URL is
                // passed whole as the href. An older installed version gets a page path built by
                // splitUrl. If the package is not installed, the plain URL is returned.
                if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                    Log.d("facebook api", "new");
                    return "fb://facewebmodal/f?href=" + Url;
                }
                Log.d("facebook api", "old");
                return "fb://page/" + splitUrl(getActivity(), Url);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("facebook api", "exception");
                return Url;
            }
        }
    }

    public static String splitUrl(Context context, String Url) {
        if (context == null) {
            return null;
        }
        Log.d("Split string: ",   Url + " ");
        try {
            // The split argument is a regex, so its dot matches any character. With exactly one
            // match, the result is the part after it. No match, or only a trailing match, leaves
            // one element, so splitvalue[1] throws, the catch swallows it, and the URL is returned
            // unchanged. Two matches give three parts and also leave the URL unchanged.
            String[] splitvalue = Url.split(".com/");
            Log.d("Split string: ", splitvalue[1] + " ");
            if (splitvalue.length == 2) {
                Url = splitvalue[1];
            }
        } catch (Exception e) {
        }
        return Url;
    }
}
