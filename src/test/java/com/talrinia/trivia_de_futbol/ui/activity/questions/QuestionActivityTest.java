/*
 * Runs the word-guessing quiz screen under Robolectric for sub-category 102 and checks its rules.
 * Answers are built by tapping letter choices into slots. A wrong word blinks red and stays, while
 * a right one blinks green and moves on. Coin-priced helps either charge the stored balance or
 * raise a no-coins alert. Each test first calls signedInOnEmptyDatabase, starts the quiz through
 * TestSupport and reads the screen through the small static helpers at the top. Balances are
 * written straight to the user's coin child and read back after each action. The last test points
 * the question server at a local MockWebServer to cover an empty question list.
 */
package com.talrinia.trivia_de_futbol.ui.activity.questions;

import static com.talrinia.trivia_de_futbol.TestSupport.afterBlink;
import static com.talrinia.trivia_de_futbol.TestSupport.alert;
import static com.talrinia.trivia_de_futbol.TestSupport.choice;
import static com.talrinia.trivia_de_futbol.TestSupport.click;
import static com.talrinia.trivia_de_futbol.TestSupport.confirm;
import static com.talrinia.trivia_de_futbol.TestSupport.idle;
import static com.talrinia.trivia_de_futbol.TestSupport.leave;
import static com.talrinia.trivia_de_futbol.TestSupport.read;
import static com.talrinia.trivia_de_futbol.TestSupport.started;
import static com.talrinia.trivia_de_futbol.TestSupport.text;
import static com.talrinia.trivia_de_futbol.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.TestSupport;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.result.ResultActivity;
import com.talrinia.trivia_de_futbol.ui.activity.shop.ShopActivity;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.ReportDialogFragment;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.SettingDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The quiz of sub-category 102 (category "1", index 1): MESSI, صلاح, ШЕВЧЕНКО. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Slot i is the i-th child of world_layout. Past the last child, getChildAt returns null, and
     * slots() uses that null as its stop.
     */
    static Button slot(QuestionActivity quiz, int i) {
        return (Button) ((LinearLayout) quiz.findViewById(R.id.world_layout)).getChildAt(i);
    }

    /** The slots' letters, "_" for an empty one. */
    static String slots(QuestionActivity quiz) {
        String s = "";
        // Walks the slots until getChildAt returns null, so the answer length needs no separate
        // count: with M and E placed for MESSI this yields "ME___".
        for (int i = 0; slot(quiz, i) != null; i++) {
            s += slot(quiz, i).getText().length() == 0 ? "_" : slot(quiz, i).getText();
        }
        return s;
    }

    /** The letters of the hidden choices. */
    static String hidden(QuestionActivity quiz) {
        String s = "";
        // A tapped choice stops being VISIBLE, so joining the letters of the non-visible choices
        // gives the letters that are in slots or were removed by a help.
        for (Button b : quiz.randBtn) {
            s += b.getVisibility() == View.VISIBLE ? "" : b.getText();
        }
        return s;
    }

    /** Clicks id and checks that a new no-coins alert shows and the balance is untouched. */
    static void refused(QuestionActivity quiz, int id, DatabaseReference coin, int balance) {
        // The alert from before the click is kept so the check proves that a new dialog appeared,
        // not an old one still showing.
        Dialog before = alert();
        click(quiz, id);
        assertNotSame(before, alert());
        assertTrue(alert().isShowing());
        // The stored coin value must still equal the balance set before the click, because any
        // charge would lower it.
        assertEquals(balance, read(coin));
    }

    @Test
    public void questionsOfTheChosenSubCategoryShowWithSlotsAndChoices() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();

        // Once the questions have loaded, the spinner is GONE and the question view shows.
        assertEquals(View.GONE, visibility(quiz, R.id.progress_bar));
        assertEquals(View.VISIBLE, visibility(quiz, R.id.ViewQuestion));
        assertEquals("Strikers", text(quiz, R.id.title));
        assertEquals("Argentine forward who won a record eight Ballon d'Or awards", text(quiz, R.id.desc));
        // The counter reads current / total, and sub-category 102 has three questions.
        assertEquals("1 / 3", text(quiz, R.id.txtquesnum));
        // Five empty slots, one per letter of MESSI.
        assertEquals("_____", slots(quiz));
        assertEquals("", hidden(quiz));
        String choices = "";
        for (Button b : quiz.randBtn) {
            choices += b.getText();
        }
        // Twelve uppercase Latin letters among the choices, none of them hidden yet.
        assertTrue(choices.matches("[A-Z]{12}"));
        // Each found letter is removed once, so repeated letters count: the two S's of MESSI need
        // two S choices.
        for (char c : "MESSI".toCharArray()) {
            assertTrue(choices.indexOf(c) >= 0);
            choices = choices.replaceFirst(String.valueOf(c), "");
        }
    }

    @Test
    public void choicesFillTheFirstEmptySlotAndATappedSlotGivesItsChoiceBack() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        // These buttons are kept so their visibility can be checked as their letters move into and
        // out of the slots.
        Button m = choice(quiz, "M"), e = choice(quiz, "E");
        m.performClick();
        e.performClick();
        choice(quiz, "S").performClick();
        assertEquals("MES__", slots(quiz));
        assertEquals(View.INVISIBLE, e.getVisibility());

        // Tapping slot 1 empties it and shows the E choice again, and the other letters do not
        // shift left, so the gap stays: M_S__.
        slot(quiz, 1).performClick();
        assertEquals("M_S__", slots(quiz));
        assertEquals(View.VISIBLE, e.getVisibility());
        assertEquals(View.INVISIBLE, m.getVisibility());

        // The next choice goes into the first empty slot, the gap at index 1, not after the S.
        choice(quiz, "I").performClick();
        assertEquals("MIS__", slots(quiz));
    }

    @Test
    public void aWrongWordBlinksAndStaysTheRightOneCountsAndMovesOn() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        // SEMIS uses MESSI's letters in the wrong order, so it fills all five slots but is wrong.
        type(quiz, "SEMIS");
        assertEquals(Color.RED, slot(quiz, 0).getCurrentTextColor());
        // Once the red blink has run out, the wrong word stays in the slots and the counter stays
        // at 1 / 3.
        afterBlink();
        assertEquals("SEMIS", slots(quiz));
        assertEquals("1 / 3", text(quiz, R.id.txtquesnum));

        // Tapping every slot gives all five letters back to the choices before the right word is
        // typed.
        for (int i = 0; i < 5; i++) {
            slot(quiz, i).performClick();
        }
        type(quiz, "MESSI");
        assertEquals(Color.GREEN, slot(quiz, 0).getCurrentTextColor());
        for (Button b : quiz.randBtn) { // taps before the next question change nothing
            b.performClick();
        }
        // A slot tap during the green blink also leaves the word intact.
        slot(quiz, 0).performClick();
        assertEquals("MESSI", slots(quiz));
        afterBlink();
        assertEquals("2 / 3", text(quiz, R.id.txtquesnum));
        // Question 2 has a four-letter answer.
        assertEquals("____", slots(quiz));

        // Leaving now reports the one right answer so far.
        assertEquals(1, leave(quiz).getIntExtra("counterRightAnswer", -1));
    }

    @Test
    public void showLetterAndRemoveChoiceNeedTwoCoinsAndChargeThem() throws Exception {
        DatabaseReference coin = TestSupport.signedInOnEmptyDatabase().child("coin");
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        // The balance is changed after the quiz has started, and the coin button follows the
        // database change while the quiz is open.
        coin.setValue(1);
        assertEquals("1", text(quiz, R.id.btnCoin));
        // Both helps need two coins, so with a balance of 1 each is refused and nothing on the
        // board changes.
        refused(quiz, R.id.btnShowLetter, coin, 1);
        refused(quiz, R.id.btnskip, coin, 1);
        assertEquals("_____", slots(quiz));
        assertEquals("", hidden(quiz));

        // With exactly 2 coins, show-letter puts the answer's first letter in the first slot and
        // takes both coins: 2 - 2 = 0.
        coin.setValue(2);
        click(quiz, R.id.btnShowLetter);
        assertEquals("M____", slots(quiz));
        assertEquals(0, read(coin));
        assertEquals("0", text(quiz, R.id.btnCoin));

        coin.setValue(2);
        // btnskip hides one choice whose letter is not in MESSI, so hidden() then holds that
        // single letter.
        click(quiz, R.id.btnskip);
        assertEquals(1, hidden(quiz).length());
        assertFalse("MESSI".contains(hidden(quiz)));
        assertEquals(0, read(coin));
        assertEquals("0", text(quiz, R.id.btnCoin));
    }

    @Test
    public void passNeedsFiveCoinsAndTheNoCoinsAlertOffersTheShop() throws Exception {
        DatabaseReference coin = TestSupport.signedInOnEmptyDatabase().child("coin");
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        coin.setValue(4);
        // Four coins are one short of the five that a pass costs.
        refused(quiz, R.id.btnpass, coin, 4);
        assertEquals("1 / 3", text(quiz, R.id.txtquesnum));
        // Confirming the no-coins alert opens the shop.
        confirm();
        started(quiz, ShopActivity.class);

        coin.setValue(5);
        // Five coins pay for the pass and all five are taken: 5 - 5 = 0.
        click(quiz, R.id.btnpass);
        assertEquals("2 / 3", text(quiz, R.id.txtquesnum));
        assertEquals(0, read(coin));
        assertEquals("0", text(quiz, R.id.btnCoin));
    }

    @Test
    public void backKeyAndBackButtonAskBeforeOpeningResult() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        // Way 0 uses the system back key and way 1 the on-screen back button; both must behave the
        // same.
        for (int way = 0; way < 2; way++) {
            QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
            if (way == 0) {
                quiz.onBackPressed();
            } else {
                click(quiz, R.id.btnBack);
            }
            assertTrue(alert().isShowing());
            // Nothing is started until the alert is confirmed.
            assertNull(shadowOf(quiz).getNextStartedActivity());
            confirm();
            Intent result = started(quiz, ResultActivity.class);
            assertEquals(0, result.getIntExtra("counterRightAnswer", -1));
            // Leaving at once reports 0 right answers of 3 in total.
            assertEquals(3, result.getIntExtra("totalQueLen", -1));
        }
    }

    @Test
    public void afterTheLastQuestionResultOpensWithRightAnswersAndTotal() throws Exception {
        // Five coins pay for exactly one pass, which is spent on question 2.
        TestSupport.signedInOnEmptyDatabase().child("coin").setValue(5);
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        type(quiz, "MESSI");
        afterBlink();
        click(quiz, R.id.btnpass);
        assertEquals("3 / 3", text(quiz, R.id.txtquesnum));
        // Question 3 is answered in Cyrillic, so the choices are not limited to Latin letters.
        type(quiz, "ШЕВЧЕНКО");
        // The result screen waits until the green blink ends.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        afterBlink();

        Intent result = started(quiz, ResultActivity.class);
        // MESSI and ШЕВЧЕНКО were right and question 2 was passed, giving 2 of 3. The category and
        // sub-category ids are passed on as cat_id and sub_cat_id.
        assertEquals(2, result.getIntExtra("counterRightAnswer", -1));
        assertEquals(3, result.getIntExtra("totalQueLen", -1));
        assertEquals("1", result.getStringExtra("cat_id"));
        assertEquals("102", result.getStringExtra("sub_cat_id"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void anInterstitialShowsEverySecondQuestion() throws Exception {
        // Ten coins pay for two passes of five each.
        TestSupport.signedInOnEmptyDatabase().child("coin").setValue(10);
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        click(quiz, R.id.btnpass);
        assertEquals("2 / 3", text(quiz, R.id.txtquesnum));
        // No ad has been logged after the first question.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        click(quiz, R.id.btnpass);
        assertEquals("3 / 3", text(quiz, R.id.txtquesnum));
        // After the second question, the first InterstitialAd log entry must read "shown".
        assertEquals("shown", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void settingsAndReportOpenTheirDialogs() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        QuestionActivity quiz = TestSupport.startQuiz("1", 1).get();
        // Both dialogs are opened in turn and stay in the fragment manager in that order.
        click(quiz, R.id.btnSetting);
        click(quiz, R.id.btnreport);
        List<Fragment> shown = quiz.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(0) instanceof SettingDialogFragment);
        assertTrue(shown.get(1) instanceof ReportDialogFragment);
        // The report dialog receives the id of the question on screen, 1021 for the first question
        // of sub-category 102.
        assertEquals("1021", shown.get(1).getArguments().getString("question_id"));
    }

    @Test
    public void anEmptySubCategoryShowsTheEmptyViewWhoseButtonGoesBack() throws Exception {
        TestSupport.signedInOnEmptyDatabase();
        // The server URL is a mutable static, so it is saved here and restored in finally to keep
        // other tests off the mock server.
        String url = DataManager.QUESTION_SERVER_URL;
        MockWebServer server = new MockWebServer();
        server.start();
        DataManager.QUESTION_SERVER_URL = server.url("/").toString();
        try {
            final QuestionActivity quiz = TestSupport.openQuiz("1", 0).get();
            // no answer until one is queued
            assertEquals("/questions?key=25860&category_id=101", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // With no reply queued yet, the spinner stays visible and the question view stays
            // hidden.
            idle();
            assertEquals(View.VISIBLE, visibility(quiz, R.id.progress_bar));
            assertEquals(View.GONE, visibility(quiz, R.id.ViewQuestion));

            // An empty questions array must lead to the empty view rather than a quiz.
            server.enqueue(new MockResponse().setBody("{\"questions\":[]}"));
            // The reply arrives asynchronously, so the main looper is run until the empty view
            // appears.
            TestSupport.idleUntil(() -> visibility(quiz, R.id.emptyListView) == View.VISIBLE);
            assertEquals(View.GONE, visibility(quiz, R.id.progress_bar));
            assertEquals(View.GONE, visibility(quiz, R.id.ViewQuestion));

            click(quiz, R.id.btnEmptyListBack);
            // The empty view's back button returns to the sub-category list of the same category
            // and ends the quiz.
            assertEquals("1", started(quiz, SubCategoryActivity.class).getStringExtra("category_id"));
            assertTrue(quiz.isFinishing());
        } finally {
            DataManager.QUESTION_SERVER_URL = url;
            server.shutdown();
        }
    }
}
