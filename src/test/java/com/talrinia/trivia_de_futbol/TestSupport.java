package com.talrinia.trivia_de_futbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.questions.QuestionActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import questionserver.QuestionServer;

/**
 * Shared test steps: a fresh stand-in state, the signed-in user's node, a quiz started from
 * SubCategoryActivity with its questions served by the question stand-in of stubs/, and the taps
 * and reads of the screens.
 */
public final class TestSupport {

    private static boolean serving;

    /** Signs the local account in on an empty database and returns users/<uid>. */
    public static DatabaseReference signedInOnEmptyDatabase() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        String uid = FirebaseAuth.getInstance().signIn().getUid();
        return FirebaseDatabase.getInstance().getReference().child("users").child(uid);
    }

    /** Points the app at the question stand-in, started once per JVM on a free port. */
    public static void serveQuestions() throws IOException {
        if (!serving) {
            int port = QuestionServer.start(0, "stubs/questions.tsv").getAddress().getPort();
            DataManager.QUESTION_SERVER_URL = "http://127.0.0.1:" + port + "/";
            serving = true;
        }
    }

    /** Runs the main looper until condition holds: network answers arrive on another thread. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Opens the sub-categories of categoryId, taps the one at index and starts the quiz with the
     * intent that SubCategoryActivity sends.
     */
    public static ActivityController<QuestionActivity> openQuiz(String categoryId, int index) {
        Intent intent = new Intent().putExtra("category_id", categoryId);
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        ((LinearLayout) sub.findViewById(R.id.subCategoryList)).getChildAt(index).performClick();
        return Robolectric.buildActivity(QuestionActivity.class, shadowOf(sub).getNextStartedActivity()).setup();
    }

    /** openQuiz with the question stand-in, once its questions (or the empty view) are shown. */
    public static ActivityController<QuestionActivity> startQuiz(String categoryId, int index) throws Exception {
        serveQuestions();
        final ActivityController<QuestionActivity> quiz = openQuiz(categoryId, index);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quiz.get().findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE;
            }
        });
        return quiz;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past the one-second blink and the two-second wait before the next question. */
    public static void afterBlink() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Clicks v and idles: dialogs show or close, ButterKnife takes the next click. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The next activity screen started: checks its class. */
    public static Intent started(Activity screen, Class<?> activity) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The value stored at ref. */
    public static Object read(DatabaseReference ref) {
        final Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    /** The dialog that activity shows (the app tags them all ""), or null once it is closed. */
    public static DialogFragment shown(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    public static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void confirm() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A visible choice holding letter. */
    public static Button choice(QuestionActivity quiz, String letter) {
        for (Button b : quiz.randBtn) {
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(letter)) {
                return b;
            }
        }
        throw new AssertionError("no choice " + letter);
    }

    public static void type(QuestionActivity quiz, String word) {
        for (char c : word.toCharArray()) {
            choice(quiz, String.valueOf(c)).performClick();
        }
    }

    /** Back key, then yes: the intent the quiz starts. */
    public static Intent leave(QuestionActivity quiz) {
        quiz.onBackPressed();
        confirm();
        return shadowOf(quiz).getNextStartedActivity();
    }
}
