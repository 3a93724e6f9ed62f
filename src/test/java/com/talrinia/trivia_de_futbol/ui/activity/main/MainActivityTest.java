/*
 * Drives the main path of the app under Robolectric: the sign-in button on the main screen, then
 * the home category list, then the sub-category list, then the quiz, checking the extras passed at
 * each hop. Each screen is built from the intent the previous screen started, so the test never
 * relies on a real task stack.
 */
package com.talrinia.trivia_de_futbol.ui.activity.main;

import static com.talrinia.trivia_de_futbol.TestSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.home.HomeActivity;
import com.talrinia.trivia_de_futbol.ui.activity.questions.QuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test so no signed-in user or stored data carries over from an earlier
     * test.
     */
    @Before
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        // Setting null on the root reference deletes everything stored under it.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    @Test
    public void signInThenPickCategoryAndSubCategoryStartsQuiz() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSignIn).performClick();
        // HomeActivity is built from the intent MainActivity started after the sign-in click, so
        // it receives whatever extras that click put there.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, started(main, HomeActivity.class)).setup().get();
        ((LinearLayout) homeActivity.findViewById(R.id.categoryList)).getChildAt(1).performClick();
        Intent sub = started(homeActivity, SubCategoryActivity.class);
        assertEquals("2", sub.getStringExtra("category_id"));

        SubCategoryActivity subActivity = Robolectric.buildActivity(SubCategoryActivity.class, sub).setup().get();
        ((LinearLayout) subActivity.findViewById(R.id.subCategoryList)).getChildAt(1).performClick();
        Intent quiz = started(subActivity, QuestionActivity.class);
        assertEquals("2", quiz.getStringExtra("category_id"));
        assertEquals("Clubs", quiz.getStringExtra("category_name"));
        assertEquals("202", quiz.getStringExtra("subCategory_id"));
        assertEquals("South America", quiz.getStringExtra("subCategory_name"));
    }
}
