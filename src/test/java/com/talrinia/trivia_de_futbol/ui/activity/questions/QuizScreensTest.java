/*
 * Checks the screens and dialogs the quiz opens: the shop reached from the coin button, the
 * settings dialog with its sound and vibration switches and its share, rate and more-apps buttons,
 * and the report dialog. A user reference is created before every test, and its coin and setting
 * children are written straight to the database before the quiz starts. Outcomes are read back
 * from the database, from Robolectric's shadows of started intents, dialogs, toasts, media players
 * and the vibrator, and from the views themselves.
 */
package com.talrinia.trivia_de_futbol.ui.activity.questions;

import static com.talrinia.trivia_de_futbol.TestSupport.click;
import static com.talrinia.trivia_de_futbol.TestSupport.read;
import static com.talrinia.trivia_de_futbol.TestSupport.shown;
import static com.talrinia.trivia_de_futbol.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.TestSupport;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.shop.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shop, settings and report as the quiz opens them; category "1" asks 1011 (ЯШИН), then 1012. */
@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {

    /**
     * Database node of the signed-in user, set afresh before each test.
     */
    private DatabaseReference user;

    @Before
    public void signIn() {
        user = TestSupport.signedInOnEmptyDatabase();
    }

    @Test
    public void coinButtonOpensShopWhereTheVideoAddsItsReward() throws Exception {
        // Three coins before the quiz, the balance the shop must show.
        user.child("coin").setValue(3);
        QuestionActivity quiz = TestSupport.startQuiz("1", 0).get();
        click(quiz.findViewById(R.id.btnCoin));
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class, started(quiz, ShopActivity.class)).setup();
        ShopActivity shop = controller.get();
        TextView balance = shop.findViewById(R.id.coin_count_text);
        assertEquals("You have 3 coins", balance.getText().toString());
        assertTrue(shop.findViewById(R.id.show_video_button).isEnabled());
        assertEquals(View.GONE, shop.findViewById(R.id.layoutWait).getVisibility());

        // Each watched video adds 10 coins: 3 + 10 = 13, then 13 + 10 = 23.
        click(shop.findViewById(R.id.show_video_button));
        assertEquals(13, read(user.child("coin")));
        assertEquals("You have 13 coins", balance.getText().toString());
        TextView alert = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Congratulations", alert.getText().toString());
        click(shop.findViewById(R.id.show_video_button)); // the next video was loaded
        assertEquals(23, read(user.child("coin")));

        click(shop.findViewById(R.id.btnback));
        assertTrue(shop.isFinishing());
        // The shop is paused, stopped and destroyed before the balance changes to 1, so the text
        // staying at 23 shows the destroyed shop no longer follows database updates.
        controller.pause().stop().destroy();
        user.child("coin").setValue(1);
        assertEquals("You have 23 coins", balance.getText().toString());
    }

    @Test
    public void switchesShowAndStoreTheSettingsTheQuizPlaysBy() throws Exception {
        // Stored settings: sound off (0), vibration on (1).
        user.child("setting/sound").setValue(0);
        user.child("setting/vibration").setValue(1);
        // Gives every media source an empty MediaInfo so ShadowMediaPlayer accepts the quiz's
        // sound players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        QuestionActivity quiz = TestSupport.startQuiz("1", 0).get();
        ShadowVibrator vibrator = shadowOf(quiz.getSystemService(Vibrator.class));

        // Four letters fill the four slots of ЯШИН with a wrong word, which vibrates but plays no
        // sound while sound is off.
        putLetters(quiz, 4);
        assertTrue(vibrator.isVibrating());
        assertFalse(quiz.mp_clicked.isPlaying() || quiz.mp_wrong.isPlaying());
        // Advances the main looper by one second before the settings are opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(quiz.findViewById(R.id.btnSetting));
        assertTrue(shown(quiz).getDialog().isShowing());
        View settings = shown(quiz).getView();
        Switch sound = settings.findViewById(R.id.switchSound);
        Switch vibration = settings.findViewById(R.id.switchVibration);
        // The switches start from the stored values.
        assertFalse(sound.isChecked());
        assertTrue(vibration.isChecked());
        // Each tap flips its switch and writes the new value straight back: sound 0 to 1,
        // vibration 1 to 0.
        sound.performClick();
        vibration.performClick();
        assertEquals(1, read(user.child("setting/sound")));
        assertEquals(0, read(user.child("setting/vibration")));
        click(settings.findViewById(R.id.btn_close));
        assertNull(shown(quiz));

        quiz.world_layout.getChildAt(0).performClick(); // takes the first letter back
        // One tap refills the emptied slot and makes the word wrong again, now with the
        // wrong-answer sound and no vibration.
        putLetters(quiz, 1);
        assertFalse(vibrator.isVibrating());
        assertTrue(quiz.mp_wrong.isPlaying());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirPages() throws Exception {
        QuestionActivity quiz = TestSupport.startQuiz("1", 0).get();
        click(quiz.findViewById(R.id.btnSetting));
        View settings = shown(quiz).getView();

        // Share sends the text DataManager.share as text/plain wrapped in a chooser.
        click(settings.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(DataManager.share, share.getStringExtra(Intent.EXTRA_TEXT));

        // Robolectric starts any intent by default: a store app takes the market links.
        assertEquals("market://details?id=com.talrinia.trivia_de_futbol", opened(quiz, settings, R.id.btnRate));
        assertEquals("market://dev?id=" + DataManager.DevIDGooglePlay, opened(quiz, settings, R.id.btnApps));

        // No store app, only a browser: the web pages.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A made-up browser that handles VIEW intents for https links only.
        ComponentName browser = new ComponentName("org.example", "org.example.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(quiz.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(quiz.getPackageManager()).addIntentFilterForActivity(browser, web);
        // The rate and more-apps buttons now fall back to the store's web pages.
        assertEquals("https://play.google.com/store/apps/details?id=com.talrinia.trivia_de_futbol", opened(quiz, settings, R.id.btnRate));
        assertEquals("https://play.google.com/store/apps/dev?id=" + DataManager.DevIDGooglePlay, opened(quiz, settings, R.id.btnApps));
    }

    @Test
    public void eachReportReasonIsStoredForTheQuestionOnScreen() throws Exception {
        // Five coins pay for the pass that brings up the second question.
        user.child("coin").setValue(5);
        QuestionActivity quiz = TestSupport.startQuiz("1", 0).get();
        int[] reasons = {R.id.btnReport1, R.id.btnReport2, R.id.btnReport3, R.id.btnReport4};
        // Reasons 1 to 3 are sent for question 1011, and reason 4 for 1012 after the pass.
        for (int i = 0; i < 4; i++) {
            if (i == 3) {
                click(quiz.findViewById(R.id.btnpass)); // the last reason is for the second question
            }
            String questionId = i < 3 ? "1011" : "1012";
            click(quiz.findViewById(R.id.btnreport));
            assertTrue(shown(quiz).getDialog().isShowing());
            click(shown(quiz).getView().findViewById(reasons[i]));

            // Each report is read from reports/local-user/report_ followed by the question id.
            Map<?, ?> stored = (Map<?, ?>) read(FirebaseDatabase.getInstance().getReference()
                    .child("reports/local-user/report_" + questionId));
            assertEquals(questionId, stored.get("question_id"));
            // The reason is stored as a string: the button's position, from 1 to 4.
            assertEquals(String.valueOf(i + 1), stored.get("report"));
            // The timestamp entry is itself a map whose timestamp value must be a Long.
            assertTrue(((Map<?, ?>) stored.get("timestamp")).get("timestamp") instanceof Long);
            assertEquals("The report has been sent successfully, thanks for your help", ShadowToast.getTextOfLatestToast());
            assertNull(shown(quiz));
        }
    }

    /** Taps count choices, the first not Я: full slots then hold a wrong word. */
    private static void putLetters(QuestionActivity quiz, int count) {
        // Each Я is appended at the current end and each other letter is inserted at the front, so
        // every Я ends up last: visible A, Я, B gives B, A, Я. The first slot therefore never gets
        // Я, and the word cannot match ЯШИН.
        List<Button> choices = new ArrayList<>();
        for (Button choice : quiz.randBtn) {
            if (choice.getVisibility() == View.VISIBLE) {
                choices.add("Я".contentEquals(choice.getText()) ? choices.size() : 0, choice);
            }
        }
        // subList throws IndexOutOfBoundsException if count is greater than the number of visible
        // choices.
        for (Button choice : choices.subList(0, count)) {
            choice.performClick();
        }
    }

    private static String opened(QuestionActivity quiz, View settings, int button) {
        click(settings.findViewById(button));
        // Returns the data string of the intent the button started; this fails with a
        // NullPointerException if the button started nothing.
        return shadowOf(quiz).getNextStartedActivity().getDataString();
    }
}
