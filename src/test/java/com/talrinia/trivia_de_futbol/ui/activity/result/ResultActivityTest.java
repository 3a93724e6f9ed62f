/*
 * Tests the result screen reached by leaving the sub-category 102 quiz after one right answer: the
 * score shown, how scores are written to the database, the navigation buttons, and screenshot
 * sharing from both the quiz and the result screen. Each result screen is built from the intent
 * the quiz's leave step produced. Scores are read under usersScores/local-user, keyed by category
 * id and then sub-category id.
 */
package com.talrinia.trivia_de_futbol.ui.activity.result;

import static com.talrinia.trivia_de_futbol.TestSupport.afterBlink;
import static com.talrinia.trivia_de_futbol.TestSupport.click;
import static com.talrinia.trivia_de_futbol.TestSupport.leave;
import static com.talrinia.trivia_de_futbol.TestSupport.read;
import static com.talrinia.trivia_de_futbol.TestSupport.started;
import static com.talrinia.trivia_de_futbol.TestSupport.text;
import static com.talrinia.trivia_de_futbol.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.TestSupport;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.home.HomeActivity;
import com.talrinia.trivia_de_futbol.ui.activity.questions.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;

/** Results of sub-category 102 (category "1"): its quiz left after 1 right answer of 3. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Per-user score tree: category id, then sub-category id with its score, plus a TotalScore for
     * each category.
     */
    private final DatabaseReference scores = FirebaseDatabase.getInstance().getReference().child("usersScores").child("local-user");

    private static Intent leaveAfterOneRightAnswer(QuestionActivity quiz) {
        // Answers question 1 correctly and waits out the blink before leaving, giving 1 right of
        // 3.
        type(quiz, "MESSI");
        afterBlink();
        return leave(quiz);
    }

    /**
     * Each call builds a fresh result screen from the same intent, so its score saving runs again
     * on each build.
     */
    private static ResultActivity result(Intent intent) {
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static void assertSharesScreenshotAndStoreLink(Activity screen, int shareId) throws Exception {
        click(screen, shareId);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(DataManager.APP_MARKET_URL, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme()); // other apps may read it
        // Reads the first eight bytes of the shared file through the content resolver and compares
        // them with the PNG signature.
        byte[] head = new byte[8];
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            assertEquals(8, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
        // delete returns true only if the file existed, so this proves the share wrote it, and
        // removing it makes the next share write a new one.
        assertTrue(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png").delete());
    }

    @Test
    public void showsRightOverTotalSavesTheBetterScoreAndItsButtonsLeave() throws Exception {
        DatabaseReference user = TestSupport.signedInOnEmptyDatabase();
        ResultActivity result = result(leaveAfterOneRightAnswer(TestSupport.startQuiz("1", 1).get()));

        assertEquals("1/3", text(result, R.id.txtright));
        // The first score for 102 is stored as the string "1" in a map under score, and both the
        // category total and the user score become 1.
        assertEquals(Collections.singletonMap("score", "1"), read(scores.child("1/102")));
        assertEquals("1", read(scores.child("1/TotalScore")));
        assertEquals(1, read(user.child("score")));

        click(result, R.id.btnSubCategory);
        assertEquals("1", started(result, SubCategoryActivity.class).getStringExtra("category_id"));
        click(result, R.id.btnMainMenu);
        started(result, HomeActivity.class);
    }

    @Test
    public void onlyABetterScoreIsSavedAndThenTheTotalsAreSums() throws Exception {
        DatabaseReference user = TestSupport.signedInOnEmptyDatabase();
        Intent oneOfThree = leaveAfterOneRightAnswer(TestSupport.startQuiz("1", 1).get());
        // The totals are set to 9 so that any recount would show.
        scores.child("1/TotalScore").setValue("9");
        user.child("score").setValue(9);

        for (String stored : new String[]{"1", "2"}) {  // equal, worse
            // A stored 1 or 2 is not beaten by 1, so nothing is written and both totals stay at 9.
            scores.child("1/102/score").setValue(stored);
            result(oneOfThree);
            assertEquals(stored, read(scores.child("1/102/score")));
            assertEquals("9", read(scores.child("1/TotalScore")));
            assertEquals(9, read(user.child("score")));
        }

        // Now 1 beats 0, so the score is saved and the totals are recounted as sums rather than
        // added to the old 9: category 1 is 1 + 3 = 4, and the user score is 4 + 4 = 8 across
        // categories 1 and 2.
        scores.child("1/102/score").setValue("0");
        scores.child("1/101/score").setValue("3");
        scores.child("2/201/score").setValue("4");
        scores.child("2/TotalScore").setValue("4");
        result(oneOfThree);
        assertEquals("1", read(scores.child("1/102/score")));
        assertEquals("4", read(scores.child("1/TotalScore")));
        assertEquals(8, read(user.child("score")));
    }

    @Test
    public void shareFromQuizAndResultSendsAScreenshotAndTheStoreLink() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        // The quiz's share button and the result screen's share button must behave the same.
        assertSharesScreenshotAndStoreLink(quiz, R.id.btnshare);
        assertSharesScreenshotAndStoreLink(result(leaveAfterOneRightAnswer(quiz)), R.id.btnShare);
    }
}
