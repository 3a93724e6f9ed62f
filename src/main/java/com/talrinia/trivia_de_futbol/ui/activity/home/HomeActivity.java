/*
 * Fills the main menu from the parallel category_ids and category_names arrays: each category gets
 * a button that opens SubCategoryActivity with that category's id and name. It also wires the
 * account and contact buttons to their dialogs. addButton is static, so SubCategoryActivity builds
 * its list the same way.
 */
package com.talrinia.trivia_de_futbol.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.AccountDialogFragment;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.ContactDialogFragment;

/**
 * Main menu: one button per category of res/values/categories.xml, plus account and contact.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        String[] ids = getResources().getStringArray(R.array.category_ids);
        String[] names = getResources().getStringArray(R.array.category_names);
        LinearLayout categoryList = findViewById(R.id.categoryList);
        // Each iteration creates a new Intent, so every button keeps its own extras instead of
        // sharing the last category's.
        for (int i = 0; i < ids.length; i++) {
            Intent intent = new Intent(this, SubCategoryActivity.class);
            intent.putExtra("category_id", ids[i]);
            intent.putExtra("category_name", names[i]);
            addButton(this, categoryList, names[i], intent);
        }

        findViewById(R.id.btnAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialogs are shown under the empty tag, which is how the tests find them with
                // findFragmentByTag("").
                new AccountDialogFragment().show(getSupportFragmentManager(), "");
            }
        });
        findViewById(R.id.btnContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactDialogFragment().show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Adds a button labelled text to list that starts intent.
     */
    public static void addButton(final Activity activity, LinearLayout list, String text, final Intent intent) {
        // Buttons are appended in call order, so they appear in the order of the arrays. The given
        // intent is captured once and reused on every click.
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(intent);
            }
        });
        list.addView(button);
    }
}
