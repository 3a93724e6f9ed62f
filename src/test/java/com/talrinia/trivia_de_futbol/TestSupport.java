package com.talrinia.trivia_de_futbol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.questions.QuestionActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import questionserver.QuestionServer;

/**
 * Shared test steps: a fresh stand-in state, the signed-in user's node, and a quiz started from
 * SubCategoryActivity with its questions served by the question stand-in of stubs/.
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Opens the sub-categories of categoryId, taps the one at index and starts the quiz with the
     * intent that SubCategoryActivity sends, once its questions (or the empty view) are shown.
     */
    public static ActivityController<QuestionActivity> startQuiz(String categoryId, int index) throws Exception {
        serveQuestions();
        Intent intent = new Intent().putExtra("category_id", categoryId);
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        ((LinearLayout) sub.findViewById(R.id.subCategoryList)).getChildAt(index).performClick();
        final ActivityController<QuestionActivity> quiz = Robolectric.buildActivity(QuestionActivity.class, shadowOf(sub).getNextStartedActivity()).setup();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quiz.get().findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE;
            }
        });
        return quiz;
    }
}
