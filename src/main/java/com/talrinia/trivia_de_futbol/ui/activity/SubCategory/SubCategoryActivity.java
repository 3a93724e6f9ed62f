/*
 * Builds the sub-category menu for one category. It looks up the category name from the
 * category_id extra, then adds a button through HomeActivity.addButton for each sub-category whose
 * parent id matches. Each button starts QuestionActivity with both ids and both names.
 */
package com.talrinia.trivia_de_futbol.ui.activity.SubCategory;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.ui.activity.home.HomeActivity;
import com.talrinia.trivia_de_futbol.ui.activity.questions.QuestionActivity;

import java.util.Arrays;

/**
 * One button per sub-category of the category_id extra. The category's name is read from the data
 * file, so category_id alone is enough.
 */
public class SubCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        String cat_id = getIntent().getStringExtra("category_id");
        // category_names and category_ids are parallel arrays. An id that is absent from
        // category_ids gives index -1, and this lookup throws.
        String cat_name = getResources().getStringArray(R.array.category_names)[Arrays.asList(getResources().getStringArray(R.array.category_ids)).indexOf(cat_id)];
        setTitle(cat_name);

        String[] categories = getResources().getStringArray(R.array.subcategory_category_ids);
        String[] ids = getResources().getStringArray(R.array.subcategory_ids);
        String[] names = getResources().getStringArray(R.array.subcategory_names);
        LinearLayout subCategoryList = findViewById(R.id.subCategoryList);
        // subcategory_category_ids, subcategory_ids and subcategory_names are parallel arrays. For
        // example, with parent ids {"1","1","2"} and cat_id "1", only the first two entries get
        // buttons.
        for (int i = 0; i < ids.length; i++) {
            if (categories[i].equals(cat_id)) {
                Intent intent = new Intent(this, QuestionActivity.class);
                intent.putExtra("category_id", cat_id);
                intent.putExtra("category_name", cat_name);
                intent.putExtra("subCategory_id", ids[i]);
                intent.putExtra("subCategory_name", names[i]);
                HomeActivity.addButton(this, subCategoryList, names[i], intent);
            }
        }
    }
}
