/*
 * Shows a titleless, full-width dialog with four report buttons for one question. Pressing any of
 * them writes a report record for the signed-in user to the Firebase Realtime Database, shows a
 * toast and closes the dialog. onCreateView must run first, because it binds the click handlers
 * and reads the question id, the current user and the database root that sendReport uses. The
 * close button only dismisses.
 */
package com.talrinia.trivia_de_futbol.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.data.network.model.UserReport;

import java.util.HashMap;
import java.util.Map;

public class ReportDialogFragment extends DialogFragment {

    /**
     * Replaced in onCreateView by the "question_id" argument; it goes into both the stored report
     * and its key.
     */
    private String question_id = "";

    private FirebaseAuth mAuth;
    FirebaseUser user;
    private DatabaseReference databaseReference;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report, container, false);
        ButterKnife.bind(this,view);

        // Expects the caller to supply arguments holding a "question_id" string.
        question_id = getArguments().getString("question_id");

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        databaseReference = FirebaseDatabase.getInstance().getReference();

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Requested here because window features must be requested before the dialog's content is
        // added.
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

    @OnClick(R.id.btnReport1)
    void onBtnReport1Click() {
        // Each report button passes its own index, "1" to "4", and sendReport stores that index in
        // the report unchanged.
        sendReport("1");
    }
    @OnClick(R.id.btnReport2)
    void onBtnReport2Click() {
        sendReport("2");
    }
    @OnClick(R.id.btnReport3)
    void onBtnReport3Click() {
        sendReport("3");
    }
    @OnClick(R.id.btnReport4)
    void onBtnReport4Click() {
        sendReport("4");
    }
    @OnClick(R.id.btn_close)
    void onBtnCloseClick() {
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    void sendReport(String indexReport) {
        // Reports are grouped under reports/<uid>, one child per reported question.
        DatabaseReference reportReference = databaseReference.child("reports").child(user.getUid());

        Map<String, Object> timestampCreate = new HashMap<>();
        // ServerValue.TIMESTAMP is a placeholder that the database server replaces with its own
        // time when it applies the write.
        timestampCreate.put("timestamp", ServerValue.TIMESTAMP);

        UserReport userReport = new UserReport(question_id, indexReport, timestampCreate);
        // The key depends only on the question, so reporting the same question again overwrites
        // the earlier report. For example, pressing button 2 and then button 4 for question "q7"
        // leaves one entry, report_q7, holding index "4".
        String key_report = "report_" + question_id;
        reportReference.child(key_report).setValue(userReport);

        // The toast and the dismissal follow immediately after the write is issued; no completion
        // listener is attached to setValue.
        Toast.makeText(getActivity(),"The report has been sent successfully, thanks for your help", Toast.LENGTH_LONG).show();

        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.dismiss();
        }
    }


}
