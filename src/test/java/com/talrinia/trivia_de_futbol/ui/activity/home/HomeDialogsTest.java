/*
 * Drives HomeActivity under Robolectric against the Firebase database. Setup signs in, stores a
 * name under users/<uid> and opens the home screen. Each test then opens a dialog through its home
 * button, fills fields and clicks, then checks both the views and the stored values.
 * TestSupport.click idles the main looper so that dialogs have shown or closed before the next
 * assertion.
 */
package com.talrinia.trivia_de_futbol.ui.activity.home;

import static com.talrinia.trivia_de_futbol.TestSupport.click;
import static com.talrinia.trivia_de_futbol.TestSupport.idle;
import static com.talrinia.trivia_de_futbol.TestSupport.read;
import static com.talrinia.trivia_de_futbol.TestSupport.shown;
import static com.talrinia.trivia_de_futbol.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.main.MainActivity;
import com.talrinia.trivia_de_futbol.ui.activity.shop.ShopActivity;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.SettingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Account and contact from HomeActivity; shop and settings defaults (no quiz here to store its own
 * first).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    /**
     * The database root. user is resolved again for each test because the uid comes from signing
     * in.
     */
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();
    private DatabaseReference user;
    private HomeActivity home;

    @Before
    public void signInAndOpenHome() {
        user = root.child("users").child(FirebaseAuth.getInstance().signIn().getUid());
        user.child("name").setValue("Lev Yashin");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void accountShowsTheProfileAndSavesNamesOfFourOrMoreLetters() {
        // Opening and closing the account dialog with no stored name must succeed before the
        // profile values are written.
        user.child("name").setValue(null); // no name stored yet
        click(open(R.id.btnAccount).findViewById(R.id.btn_close));
        user.child("name").setValue("Lev Yashin");
        user.child("score").setValue(42);
        user.child("coin").setValue(7);
        View account = open(R.id.btnAccount);
        // The dialog shows values written before it opened; the numbers come back as their decimal
        // text.
        assertEquals("Lev Yashin", text(account, R.id.user_name));
        assertEquals("42", text(account, R.id.user_score));
        assertEquals("7", text(account, R.id.user_coins));
        assertEquals("Login : Google", text(account, R.id.user_type_login));
        EditText name = account.findViewById(R.id.edit_user_name);
        assertEquals("Lev Yashin", name.getText().toString());

        // A whitespace-only name counts as empty, so the save is refused with the empty-name toast
        // and a field error.
        name.setText("  ");
        click(account.findViewById(R.id.btn_save));
        assertEquals("Please Enter your Name", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Enter your Name", name.getError().toString());
        // A three-letter name is refused, and the stored name stays as it was.
        name.setText("abc");
        click(account.findViewById(R.id.btn_save));
        assertEquals("the rname must contain at least 4 characters", ShadowToast.getTextOfLatestToast()); // sic
        assertEquals("the name must contain at least 4 characters", name.getError().toString());
        assertEquals("Lev Yashin", read(user.child("name")));

        // Surrounding spaces are trimmed before storing, so " Yash " is saved as the four letters
        // "Yash" and passes the length rule.
        name.setText(" Yash ");
        click(account.findViewById(R.id.btn_save));
        assertEquals("Yash", read(user.child("name")));
        assertEquals("Yash", text(account, R.id.user_name));

        click(account.findViewById(R.id.btn_close));
        user.child("coin").setValue(8);
        assertEquals("7", text(account, R.id.user_coins)); // a closed dialog no longer listens
    }

    @Test
    public void accountLogOutLeadsToSignInAgain() {
        // Logging out clears the current user, finishes home and starts MainActivity, which shows
        // its sign-in button because no user is signed in.
        click(open(R.id.btnAccount).findViewById(R.id.btn_logout));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(home, MainActivity.class)).setup().get();
        assertNotNull(main.findViewById(R.id.btnSignIn));
    }

    @Test
    public void contactRefusesBadInputsThenStoresAValidMessageAndCloses() {
        View contact = open(R.id.btnContact);
        // Each of these three sends has exactly one bad field: an email whose domain has no dot,
        // then a blank subject, then a blank description.
        send(contact, "fan@example", "Question", "Typo");
        assertEquals("please write a valid Email", ShadowToast.getTextOfLatestToast());
        send(contact, "fan@example.com", "  ", "Typo");
        assertEquals("please write something in Subject box", ShadowToast.getTextOfLatestToast());
        send(contact, "fan@example.com", "Question", "  ");
        assertEquals("please write something in Description box", ShadowToast.getTextOfLatestToast());
        // Refused sends store nothing under contacts and leave the dialog open.
        assertNull(read(root.child("contacts")));
        assertTrue(shown(home).getDialog().isShowing());

        send(contact, "fan@example.com", "Question", "Typo");
        // A valid send stores exactly one message under contacts/local-user, the signed-in uid,
        // beneath a generated key.
        Map<?, ?> sent = (Map<?, ?>) read(root.child("contacts/local-user"));
        assertEquals(1, sent.size());
        Map<?, ?> message = (Map<?, ?>) sent.values().iterator().next();
        assertEquals("fan@example.com", message.get("email"));
        assertEquals("Question", message.get("subject"));
        assertEquals("Typo", message.get("description"));
        // The stored timestamp is itself a map, and its timestamp entry reads back as a Long.
        assertTrue(((Map<?, ?>) message.get("timestamp")).get("timestamp") instanceof Long);
        assertEquals("The contact has been sent successfully, thanks for your help", ShadowToast.getTextOfLatestToast());
        // Success closes the dialog, so no fragment remains under the empty tag.
        assertNull(shown(home));
    }

    @Test
    public void contactFacebookButtonOpensTheAdminPage() {
        click(open(R.id.btnContact).findViewById(R.id.btnfbAdmin));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(DataManager.ADMIN_FACEBOOK_PAGE_URL, page.getDataString());
    }

    @Test
    public void shopAndSettingsStoreTheirDefaults() {
        // Clearing coin and setting makes the shop and the settings dialog write their own
        // defaults.
        user.child("coin").setValue(null);
        user.child("setting").setValue(null);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Opening the shop stores 0 coins and shows that count.
        assertEquals(0, read(user.child("coin")));
        assertEquals("You have 0 coins", text(shop.getWindow().getDecorView(), R.id.coin_count_text));
        shop.onBackPressed(); // system back closes the shop too
        assertTrue(shop.isFinishing());

        // The settings dialog has no button on home, so the test shows it directly under the empty
        // tag that shown() looks up.
        new SettingDialogFragment().show(home.getSupportFragmentManager(), "");
        idle();
        View settings = shown(home).getView();
        // With no stored settings, both switches start on, and 1 is written for both sound and
        // vibration.
        assertTrue(((Switch) settings.findViewById(R.id.switchSound)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.switchVibration)).isChecked());
        assertEquals(1, read(user.child("setting/sound")));
        assertEquals(1, read(user.child("setting/vibration")));
    }

    /**
     * Clicks a home button, checks that its dialog is showing and returns the dialog's content
     * view.
     */
    private View open(int button) {
        click(home.findViewById(button));
        assertTrue(shown(home).getDialog().isShowing());
        return shown(home).getView();
    }

    /**
     * Reads the text of a TextView inside a dialog's view; TestSupport.text takes an Activity
     * instead.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Overwrites all three fields on each call and then clicks send.
     */
    private static void send(View contact, String email, String subject, String description) {
        ((EditText) contact.findViewById(R.id.edit_text_email)).setText(email);
        ((EditText) contact.findViewById(R.id.edit_text_subject)).setText(subject);
        ((EditText) contact.findViewById(R.id.edit_text_desc)).setText(description);
        click(contact.findViewById(R.id.btn_send));
    }
}
