/*
 * Shows the result of a finished subcategory quiz and saves it to Firebase Realtime Database.
 * onCreate reads the category and score extras, shows right over total, and starts a chain of
 * one-time reads. The subcategory score is written only when it beats the stored one; then the
 * category's TotalScore is summed from its subcategory nodes, and then the user's overall score is
 * summed from the category totals. Buttons return to the subcategory list or home, or share a
 * screenshot. Without a signed-in user the activity closes and opens MainActivity.
 */
package com.talrinia.trivia_de_futbol.ui.activity.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.home.HomeActivity;
import com.talrinia.trivia_de_futbol.ui.activity.main.MainActivity;
import com.talrinia.trivia_de_futbol.ui.activity.questions.UserScore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ResultActivity extends AppCompatActivity {


    @BindView(R.id.txtright)
    TextView txtright;
    @BindView(R.id.txtscoreheader)
    TextView txtscoreheader;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.category_name)
    TextView category_name;
    @BindView(R.id.subcategory_name)
    TextView subcategory_name;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    /**
     * The window decor view, captured at the end of onCreate; the share button uses it as the
     * screenshot source.
     */
    public View preView;

    String cat_id = "", cat_name = "", sub_cat_id = "", sub_cat_name = "";
    int counterRightAnswer = 0, totalQueLen = 0;

    private FirebaseUser user;
    private FirebaseAuth mAuth;
    private DatabaseReference databaseReference;
    private static final int DIALOG_LOGIN = 1;

    /**
     * previousScore holds the last stored subcategory score read back, and category_rank holds the
     * last computed category total.
     */
    String previousScore = "", TAG = "RA", category_rank = "0", player_rank = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ButterKnife.bind(this);
        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // Returning here keeps the database setup and the extras reading from running without a
        // user, since every database path below starts with the user ID.
        if(currentUser==null){
            finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        databaseReference = FirebaseDatabase.getInstance().getReference();

        Intent intent = getIntent();

        cat_id = intent.getExtras().getString("cat_id");
        cat_name = intent.getExtras().getString("cat_name");
        sub_cat_id = intent.getExtras().getString("sub_cat_id");
        sub_cat_name = intent.getExtras().getString("sub_cat_name");

        totalQueLen = intent.getExtras().getInt("totalQueLen");
        counterRightAnswer = intent.getExtras().getInt("counterRightAnswer");

        txtright.setText(counterRightAnswer + "/" + totalQueLen);
        DataManager.setHandFont(this, txtright);

        // The score goes in as a string because stored scores are strings that are compared after
        // parsing.
        changeSubCategoryScore(String.valueOf(counterRightAnswer));

        // append keeps the label text already in the layout and adds the value after it. An
        // account without a display name, such as an email one, adds nothing.
        if (currentUser.getDisplayName() != null) {
            user_name.append(currentUser.getDisplayName());
        }
        category_name.append(cat_name);
        subcategory_name.append(sub_cat_name);

        preView = getWindow().getDecorView();
    }

    @OnClick(R.id.btnSubCategory)
    void onBtnSubCategoryClick() {
        Intent intent = new Intent(this, SubCategoryActivity.class);
        intent.putExtra("category_id", cat_id);
        intent.putExtra("category_name", cat_name);
        finish();
        startActivity(intent);
    }

    @OnClick(R.id.btnMainMenu)
    void onBtnMainMenuClick() {
        Intent intent = new Intent(this, HomeActivity.class);
        finish();
        startActivity(intent);
    }

    @OnClick(R.id.btnShare)
    void onBtnShareClick() {
        ResultActivity.takeScreenShotAndShare(this, preView, true, DataManager.APP_MARKET_URL);
    }

    @Override
    public void onBackPressed() {
        // Unlike the subcategory button, back passes only the category ID, without its name.
        Intent intent = new Intent(this, SubCategoryActivity.class);
        intent.putExtra("category_id", cat_id);
        finish();
        startActivity(intent);
    }


    /**
     * Reads the stored score at usersScores/uid/category/subcategory/score once. On a new best, it
     * writes the whole UserScore object at the subcategory node and starts the category total
     * update.
     */
    private void changeSubCategoryScore(final String score) {

        user = mAuth.getCurrentUser();
        final UserScore userScore = new UserScore(score);

        DatabaseReference scoreReference = databaseReference.child("usersScores").child(user.getUid()).child(cat_id).child(sub_cat_id).child("score");
        scoreReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                previousScore = dataSnapshot.getValue(String.class);
                // A missing score counts as "0": a first attempt with 3 right is saved, since 3 >
                // 0, but a first attempt with 0 right is not.
                if (previousScore == null) {
                    previousScore = "0";
                }
                // Only a better score replaces the stored one
                if (Integer.parseInt(score) > Integer.parseInt(previousScore)) {
                    databaseReference.child("usersScores").child(user.getUid()).child(cat_id).child(sub_cat_id).setValue(userScore);
                    // The category and player totals are recomputed only after a new best, so an
                    // equal or lower score leaves all three levels untouched.
                    changeCategoryScore();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });
    }

    /**
     * Sums the score entries of every subcategory node under the user's category, stores the sum
     * as that category's TotalScore, then updates the player total.
     */
    void changeCategoryScore() {

        final DatabaseReference categoryReference = databaseReference.child("usersScores").child(user.getUid()).child(cat_id);
        categoryReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // TotalScore is itself a child of this node but holds a plain string, so
                // recArrayList skips it and it is never added into its own sum.
                ArrayList<HashMap<String, Object>> value = recArrayList(dataSnapshot);
                int subtotal = 0;
                for (int i = 0; i < value.size(); i++) {
                    // Subcategory scores "7" and "5" give a subtotal of 12, which is stored as
                    // "12".
                    subtotal = subtotal + Integer.parseInt((String) value.get(i).get("score"));
                    // category_rank changes only inside the loop, so with no subcategory maps it
                    // keeps its earlier value, which is "0" at first.
                    category_rank = String.valueOf(subtotal);
                }
                categoryReference.child("TotalScore").setValue(category_rank);
                changePlayerScore();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });

        // The toast appears as soon as the read is started, not when the total has been written.
        Toast.makeText(this, getResources().getString(R.string.save_donne), Toast.LENGTH_LONG).show();

    }

    /**
     * Sums the TotalScore of every category under usersScores/uid and stores the result as a
     * number at users/uid/score.
     */
    void changePlayerScore() {

        user = mAuth.getCurrentUser();
        DatabaseReference userScoresReference = databaseReference.child("usersScores").child(user.getUid());
        final DatabaseReference userReference = databaseReference.child("users").child(user.getUid());

        userScoresReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(TAG, "no of children: " + dataSnapshot.getChildrenCount());
                ArrayList<HashMap<String, Object>> value = recArrayList(dataSnapshot);
                int subtotal = 0;
                for (int i = 0; i < value.size(); i++) {
                    // A category without TotalScore counts as 0; totals "12" and "30" give 42.
                    String totalScore = value.get(i).get("TotalScore") == null ? "0" : Objects.requireNonNull(value.get(i).get("TotalScore")).toString();
                    subtotal = subtotal + Integer.parseInt(totalScore);
                }
                // Stored as an integer here, while category totals are stored as strings.
                userReference.child("score").setValue(subtotal);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "Failed to read value.", error.toException());
            }

        });
    }

    /**
     * Writes the view's drawing cache as screenshot.png in the app's external Pictures folder,
     * replacing any earlier one. It then opens a share chooser with a FileProvider content URI and
     * read permission. Any Throwable is logged, and nothing is shared.
     */
    public static void takeScreenShotAndShare(Context context, View view, boolean withShareText, String AppLink) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png");
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority is the package name plus ".fileprovider" and must match a provider the
            // app declares, or getUriForFile throws and the share is skipped.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setType("image/*");
            if (withShareText) {
                intent.putExtra(Intent.EXTRA_TEXT, AppLink);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            context.startActivity(Intent.createChooser(intent, "Share image using"));
        } catch (Throwable e) {
            Log.d("screenshot", "Couldn't save screenshot", e);
        }

    }

    /**
     * Turns each child of the snapshot into a map, with the child's key added under "recKeyID"; a
     * null snapshot gives an empty list. Both total calculations read their entries through this.
     */
    public ArrayList<HashMap<String, Object>> recArrayList(DataSnapshot dataSnapshot) {
        final ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        if (dataSnapshot == null)
            return list;

        Object hm = new Object();
        HashMap<String, Object> item;

        for (DataSnapshot ds : dataSnapshot.getChildren()) {

            try {
                // hm.getClass() is Object.class, so getValue returns the child's raw value; a
                // non-map value then fails the cast to HashMap inside the try and lands in the
                // catch.
                item = ds.getValue((Class<HashMap<String, Object>>) hm.getClass());
            } catch (Exception e) {
                // Children that are not maps are skipped
                continue;
            }
            item.put("recKeyID", ds.getKey());
            list.add(item);
        }
        return list;
    }


}
