/*
 * Runs a letter-tile quiz for one subcategory: questions arrive through a QuestionViewModel, and
 * each one shows its text, title and optional image above a row of empty answer slots and twelve
 * letter-choice buttons. Tapping a choice moves its letter into the first empty slot, and tapping
 * a slot returns the letter. Each tap passes through createResult, which judges the word once
 * every slot is filled. nextquestion advances after a right answer or a pass and ends in
 * ResultActivity with the score. A coin balance and the sound and vibration settings are kept in
 * step with the user's Firebase node, and coins pay for the hint buttons.
 */
package com.talrinia.trivia_de_futbol.ui.activity.questions;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.data.DataManager;
import com.talrinia.trivia_de_futbol.data.network.model.Question;
import com.talrinia.trivia_de_futbol.ui.activity.SubCategory.SubCategoryActivity;
import com.talrinia.trivia_de_futbol.ui.activity.main.MainActivity;
import com.talrinia.trivia_de_futbol.ui.activity.result.ResultActivity;
import com.talrinia.trivia_de_futbol.ui.activity.shop.ShopActivity;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.ReportDialogFragment;
import com.talrinia.trivia_de_futbol.ui.fragment.dialog.SettingDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Slot and choice state lives in word_btn, word_array and randBtn. getquestionsanswers rebuilds
 * all three for each question, and the tap handlers and createResult read them afterwards.
 */
public class QuestionActivity extends AppCompatActivity {

    @BindView(R.id.txtquesnum)
    TextView txtquesnum;

    @BindView(R.id.btnCoin)
    Button btnCoin;

    @BindView(R.id.emptyListView)
    LinearLayout emptyListView;

    @BindView(R.id.ViewQuestion)
    ConstraintLayout ViewQuestion;

    @BindView(R.id.world_layout)
    LinearLayout world_layout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.desc)
    TextView desc;

    @BindView(R.id.image)
    AppCompatImageView image;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Filled only by QuestionObserver; indexes into it come from currentQuestion.
     */
    List<Question> questionsList = new ArrayList<>();


    String cat_id = "", cat_name = "", sub_cat_id = "", sub_cat_name = "";

    int counterRightAnswer = 0;


    /**
     * Id of the question on screen; showReportDialog hands it to the report dialog.
     */
    String question_id = "";

    String right, wrong, next, que, answer, categoryid, subcategoryid;

    Random rand = new Random();


    /**
     * The twelve choice buttons char1..char12; every loop over choices in this class hard-codes 12
     * to match this array.
     */
    public Button[] randBtn;
    /**
     * One slot button per answer character, recreated by createWord for each question.
     */
    private Button[] word_btn;
    /**
     * The current answer split into one-character strings; its length is the slot count.
     */
    private String[] word_array;


    private Animation animFadeIn;
    private Animation animFadeOut;


    private View main;
    private DatabaseReference databaseReference, userReference;
    private ValueEventListener coinListener, settingListener;


    FirebaseUser user;

    private FirebaseAuth mAuth;
    /**
     * coin mirrors the database value set by the coin listener; addcounter counts question
     * advances since the last interstitial.
     */
    int coin, addcounter;
    private final String TAG_NAME = "ads";
    private InterstitialAd interstitial;


    /**
     * Window decor view, captured in onCreate and used as the screenshot source for sharing.
     */
    public View preView;

    QuestionViewModel viewModel;


    /**
     * The factory hands the question service from DataManager to the view model, so the provider
     * builds it with that dependency.
     */
    private QuestionViewModel createViewModel() {
        return ViewModelProviders.of(this, new QuestionViewModelFactory(DataManager.getInstance().getQuestionService())).get(QuestionViewModel.class);
    }

    private class LoadingObserver implements Observer<Boolean> {
        /**
         * A null status is ignored; otherwise the progress bar and the question view are shown
         * alternately, never both.
         */
        @Override
        public void onChanged(@Nullable Boolean isLoading) {
            if (isLoading == null) {
                return;
            }
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
                ViewQuestion.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                ViewQuestion.setVisibility(View.VISIBLE);
            }
        }
    }

    private class QuestionObserver implements Observer<List<Question>> {
        @Override
        public void onChanged(List<Question> questions) {

            if (questions == null) {
                emptyListView.setVisibility(View.VISIBLE);
                ViewQuestion.setVisibility(View.GONE);

            } else if (questions.isEmpty()) {
                emptyListView.setVisibility(View.VISIBLE);
                ViewQuestion.setVisibility(View.GONE);

            } else {
                questionsList.addAll(questions);
                totalQueLen = questionsList.size();
                getquestionsanswers(currentQuestion);

                emptyListView.setVisibility(View.GONE);
                ViewQuestion.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Total questions loaded, used in the "n / total" label and as the end condition in
     * nextquestion.
     */
    int totalQueLen;
    /**
     * Count of questions displayed so far, shown as the left side of the progress label.
     */
    int questionNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        ButterKnife.bind(this);

        interstitial = new InterstitialAd(this);
        // The interstitial is requested at start so it may already be loaded by the first time
        // updaterateCounter wants to show it.
        interstitial.setAdUnitId(getResources().getString(R.string.ad_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        ViewQuestion.setVisibility(View.GONE); //Hide main view

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        // Without a signed-in user the screen goes back to MainActivity and returns before any
        // listener, view model or player is set up.
        if (user == null) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }

        databaseReference = FirebaseDatabase.getInstance().getReference();

        viewModel = createViewModel();

        viewModel.getLoadingStatus().observe(this, new QuestionActivity.LoadingObserver());
        viewModel.getQuestions().observe(this, new QuestionActivity.QuestionObserver());

        Intent intent = getIntent();
        // The extras must be present; getExtras() is dereferenced directly, so launching without
        // them fails here.
        cat_id = intent.getExtras().getString("category_id");
        cat_name = intent.getExtras().getString("category_name");
        sub_cat_id = intent.getExtras().getString("subCategory_id");
        sub_cat_name = intent.getExtras().getString("subCategory_name");
        viewModel.loadQuestionsNetwork(sub_cat_id);

        // currentQuestion is static, so it is reset here for each new quiz before the question
        // observer can read it.
        currentQuestion = 0;
        counterRightAnswer = 0;


        randBtn = new Button[]{
                findViewById(R.id.char1),
                findViewById(R.id.char2),
                findViewById(R.id.char3),
                findViewById(R.id.char4),
                findViewById(R.id.char5),
                findViewById(R.id.char6),
                findViewById(R.id.char7),
                findViewById(R.id.char8),
                findViewById(R.id.char9),
                findViewById(R.id.char10),
                findViewById(R.id.char11),
                findViewById(R.id.char12),

        };


        databaseReference = FirebaseDatabase.getInstance().getReference();
        userReference = databaseReference.child("users").child(user.getUid());
        // Stays attached until onDestroy, so every coin write made in this class also comes back
        // through this callback and refreshes btnCoin. A missing node is created as 0.
        coinListener = userReference.child("coin").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.getValue() == null) {
                    coin = 0;
                    userReference.child("coin").setValue(coin);
                } else {
                    coin = dataSnapshot.getValue(Integer.class);
                }
                btnCoin.setText(String.valueOf(coin));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        mp_clicked = MediaPlayer.create(getApplicationContext(), R.raw.clicked1);
        mp_success = MediaPlayer.create(getApplicationContext(), R.raw.success);
        mp_wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        mp_released = MediaPlayer.create(getApplicationContext(), R.raw.released);

        final DatabaseReference settingReference = databaseReference.child("users").child(user.getUid()).child("setting");
        settingListener = settingReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing sound or vibration node is written as 1 and treated as on; any stored
                // value other than 1, including a non-integer read as null, turns the feature off.
                if (snapshot.child("sound").getValue() == null) {
                    settingReference.child("sound").setValue(1);
                    sound = true;
                } else {
                    int soundState = snapshot.child("sound").getValue(Integer.class) == null ? 0 : snapshot.child("sound").getValue(Integer.class);
                    sound = soundState == 1;
                }
                if (snapshot.child("vibration").getValue() == null) {
                    settingReference.child("vibration").setValue(1);
                    vibrate = true;
                } else {
                    int vibrateState = snapshot.child("vibration").getValue(Integer.class) == null ? 0 : snapshot.child("vibration").getValue(Integer.class);
                    vibrate = vibrateState == 1;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w("FirebaseRemoteConfig", "Failed to read value.", error.toException());
            }
        });


        preView = getWindow().getDecorView();

    }


    @OnClick(R.id.btnShowLetter)
    void onBtnShowLetterClick() {
        // Revealing a letter costs 2 coins. It fills only the first empty slot with the answer
        // letter at that same position and removes the slot's listener so the revealed letter
        // can't be tapped away. If no slot is empty, nothing is charged.
        if (coin > 1) {
            for (int i = 0; i < word_array.length; i++) {
                if (word_btn[i].getText() == "") {
                    word_btn[i].setOnClickListener(null);
                    word_btn[i].setText(word_array[i].toUpperCase());
                    word_btn[i].setBackgroundResource(R.drawable.tags_rounded_corners_gold);
                    word_btn[i].setTextColor(Color.WHITE);
                    word_btn[i].setPadding(0, 0, 0, 0);
                    word_btn[i].setGravity(Gravity.CENTER);
                    word_btn[i].setTextSize(18);
                    coin = coin - 2;
                    userReference.child("coin").setValue(coin);
                    // Revealing may complete the word, so it is judged at once.
                    createResult();
                    return;
                }
            }
        } else {
            showAlert(getResources().getString(R.string.titleNoCoins), getResources().getString(R.string.discNoCoins));
        }
    }

    boolean fifty = false, pass = false, time = false;
    int fiftfifty = 0, skip = 0, timelifeline = 0;

    @OnClick(R.id.btnpass)
    void onBtnPassClick() {
        // Passing costs 5 coins, so at least 5 are needed. nextquestion(0) only posts the move, so
        // the coin write below runs before the next question appears.
        if (coin > 4) {
            pass = true;
            nextquestion(0);
            coin = coin - 5;
            userReference.child("coin").setValue(coin);
        } else {
            showAlert(getResources().getString(R.string.titleNoCoins), getResources().getString(R.string.discNoCoins));
        }
    }


    @OnClick(R.id.btnBack)
    void onBtnBackClick() {
        // Confirms leaving; on yes the score so far and the category ids go to ResultActivity.
        // finish() runs first so Back from the results does not return to this quiz.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.exit))
                .setMessage(getResources().getString(R.string.exitTest))

                .setNegativeButton(getResources().getString(R.string.no), null)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        final Intent intent = new Intent(QuestionActivity.this, ResultActivity.class);
                        intent.putExtra("counterRightAnswer", counterRightAnswer);
                        intent.putExtra("totalQueLen", totalQueLen);
                        intent.putExtra("cat_id", cat_id);
                        intent.putExtra("cat_name", cat_name);
                        intent.putExtra("sub_cat_id", sub_cat_id);
                        intent.putExtra("sub_cat_name", sub_cat_name);
                        finish();
                        startActivity(intent);
                    }
                }).create().show();
    }


    @OnClick(R.id.btnCoin)
    void onBtnCoinClick() {
        startActivity(new Intent(this, ShopActivity.class));
    }


    @OnClick(R.id.btnskip)
    void onBtnSkipClick() {
        // Removing a wrong choice costs 2 coins. It hides the first visible choice whose letter
        // does not occur anywhere in the upper-cased answer. If every visible choice is in the
        // answer, nothing is hidden or charged.
        if (coin > 1) {
            for (int i = 0; i < 12; i++) {
                if (!answer.toUpperCase().contains(randBtn[i].getText()) && randBtn[i].getVisibility() == View.VISIBLE) {
                    randBtn[i].setVisibility(View.INVISIBLE);
                    coin = coin - 2;
                    userReference.child("coin").setValue(coin);
                    return;
                }
            }
        } else {
            showAlert(getResources().getString(R.string.titleNoCoins), getResources().getString(R.string.discNoCoins));
        }
    }


    @OnClick(R.id.btnshare)
    void onBtnShareClick() {
        takeScreenShotAndShare(this, preView, true, DataManager.APP_MARKET_URL);
    }


    @OnClick(R.id.btnEmptyListBack)
    void onBtnEmptyListBackClick() {
        // Goes back to the subcategory list of the same category, used when no questions were
        // loaded.
        Intent intent = new Intent(QuestionActivity.this, SubCategoryActivity.class);
        intent.putExtra("category_name", cat_name);
        intent.putExtra("category_id", cat_id);
        finish();
        startActivity(intent);
    }

    @OnClick(R.id.btnSetting)
    void onBtnSettingClick() {
        showSettingDialog();
    }

    @OnClick(R.id.btnreport)
    void onBtnReportClick() {
        showReportDialog();
    }

    private void showSettingDialog() {
        final FragmentManager fm = getSupportFragmentManager();
        final SettingDialogFragment settingDialogFragment = new SettingDialogFragment();
        settingDialogFragment.show(fm, "");
    }

    private void showReportDialog() {
        final FragmentManager fm = getSupportFragmentManager();
        final ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
        Bundle args = new Bundle();
        // The dialog receives the id of the question currently shown.
        args.putString("question_id", question_id);
        reportDialogFragment.setArguments(args);
        reportDialogFragment.show(fm, "");
    }


    /**
     * Loads the question at question_index into the views, then builds the slots and the choices.
     * createWord must run before randomChars, which relies on word_array and the new slot row.
     * Example: the third question of ten displays "3 / 10".
     */
    public void getquestionsanswers(int question_index) {

        if (questionsList.size() == 0) {
            Intent intent = new Intent(QuestionActivity.this, SubCategoryActivity.class);
            intent.putExtra("category_name", cat_name);
            intent.putExtra("category_id", cat_id);
            finish();
            startActivity(intent);
        }

        question_id = questionsList.get(question_index).getId();

        setDescription(questionsList.get(question_index).getQuestion_text());
        setTitle(questionsList.get(question_index).getQuestion_title());
        setImage(questionsList.get(question_index).getQuestion_image());
        answer = questionsList.get(question_index).getQuestion_word();
        questionNumber++;
        txtquesnum.setText(questionNumber + " / " + totalQueLen);

        word_array = getWord(answer);
        createWord(word_array.length);
        randomChars();
    }


    @Override
    public void onBackPressed() {
        // Same exit confirmation as the back button, so the system Back key also leads to results
        // instead of closing silently.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.exit))
                .setMessage(getResources().getString(R.string.exitTest))
                .setNegativeButton(getResources().getString(R.string.no), null)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        final Intent intent = new Intent(QuestionActivity.this, ResultActivity.class);
                        intent.putExtra("counterRightAnswer", counterRightAnswer);
                        intent.putExtra("totalQueLen", totalQueLen);
                        intent.putExtra("cat_id", cat_id);
                        intent.putExtra("cat_name", cat_name);
                        intent.putExtra("sub_cat_id", sub_cat_id);
                        intent.putExtra("sub_cat_name", sub_cat_name);
                        finish();
                        startActivity(intent);
                    }
                }).create().show();
    }


    private void createWord(int CharCount) {
        // Slots are square, with a width of screen width divided by at least 8 and by length + 2
        // for longer words. Example: on a 1080 px screen, a 5-letter answer gets 1080 / 8 = 135 px
        // slots, and a 10-letter answer gets 1080 / 12 = 90 px.
        int baseCount = 8;
        if (CharCount >= baseCount) {
            baseCount = CharCount + 2;
        }
        int W = getResources().getDisplayMetrics().widthPixels;
        int widthMain = W / baseCount;


        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(widthMain, widthMain);
        parms.setMargins(4, 0, 4, 0);

        // Clears the previous question's slots before adding new ones.
        world_layout.removeAllViews();

        word_btn = new Button[CharCount];

        for (int i = 0; i < CharCount; i++) {
            word_btn[i] = new Button(getApplicationContext());
            word_btn[i].setSoundEffectsEnabled(false);
            DataManager.setDroidFont(this, word_btn[i]);
            // Ids run from 1 to CharCount; the same params object is shared by every slot.
            word_btn[i].setId(i + 1);
            word_btn[i].setLayoutParams(parms);
            word_btn[i].setTextColor(Color.WHITE);
            word_btn[i].setText("");
            word_btn[i].setBackgroundResource(R.drawable.tags_rounded_corners_2);

            world_layout.addView(word_btn[i]);

            word_btn[i].setOnClickListener(charOnClick(word_btn[i]));

        }
    }

    /**
     * Tapping a slot gives its letter back: the first hidden choice with the same text is shown
     * again, and the slot is then emptied whether or not a match was found.
     */
    private View.OnClickListener charOnClick(final Button b) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < 12; i++) {
                    if (randBtn[i].getVisibility() == View.INVISIBLE) {
                        if (randBtn[i].getText() == b.getText()) {
                            randBtn[i].setVisibility(View.VISIBLE);

                            if (sound) {
                                try {
                                    // A player still playing is stopped, released and recreated,
                                    // because a stopped MediaPlayer cannot start again without
                                    // being prepared. The sound therefore restarts on rapid taps;
                                    // the same pattern is used for every effect.
                                    if (mp_released.isPlaying()) {
                                        mp_released.stop();
                                        mp_released.release();
                                        mp_released = MediaPlayer.create(getApplicationContext(), R.raw.released);
                                    }
                                    mp_released.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        }
                    }
                }
                b.setText("");
                b.setBackgroundResource(R.drawable.tags_rounded_corners_2);
            }
        };
    }


    /**
     * Splits by UTF-16 char, so "GOL" gives ["G","O","L"] and the slot count equals word.length().
     */
    private String[] getWord(String word) {
        String[] chars = new String[word.length()];
        for (int i = 0; i < word.length(); i++) {
            chars[i] = String.valueOf(word.charAt(i));
        }
        return chars;
    }

    /**
     * Walks by code point so a surrogate pair advances two chars; true as soon as any code point
     * falls in 0x0600..0x06E0 inclusive.
     */
    public static boolean isProbablyArabic(String s) {
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0)
                return true;
            i += Character.charCount(c);
        }
        return false;
    }

    /**
     * True if any single char belongs to the Cyrillic Unicode block; chars are checked one by one,
     * not as code points.
     */
    public static boolean isProbablyRussian(String text) {
        for (int i = 0; i < text.length(); i++)
            if (Character.UnicodeBlock.of(text.charAt(i))
                    .equals(Character.UnicodeBlock.CYRILLIC))
                return true;
        return false;
    }

    /**
     * Only ASCII digits, at least one; an empty string returns false.
     */
    public static boolean isOnlyNumbers(String str) {
        if (str.matches("[0-9]+")) {
            return true;
        }
        return false;
    }

    /**
     * Gives all twelve choices a random letter from an alphabet picked by the answer's script,
     * checked in the order digits, Arabic, Cyrillic, Latin. It sets the slot row to right-to-left
     * only for Arabic. The answer's letters then overwrite distinct random choices.
     */
    private void randomChars() {
        int alphabets_index = 0;

        for (int i = 0; i < 12; i++) {
            randBtn[i].setVisibility(View.VISIBLE);
            randBtn[i].setSoundEffectsEnabled(false);
            randBtn[i].setOnClickListener(randCharClick(randBtn[i]));
            Random r = new Random();

            if (QuestionActivity.isOnlyNumbers(answer)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    world_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                alphabets_index = r.nextInt(DataManager.charsNumbers.length);
                randBtn[i].setText(DataManager.charsNumbers[alphabets_index]);

            } else if (QuestionActivity.isProbablyArabic(answer)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    world_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                alphabets_index = r.nextInt(DataManager.charsAR.length);
                randBtn[i].setText(DataManager.charsAR[alphabets_index].toUpperCase());

            } else if (QuestionActivity.isProbablyRussian(answer)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    world_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                alphabets_index = r.nextInt(DataManager.charsRU.length);
                randBtn[i].setText(DataManager.charsRU[alphabets_index].toUpperCase());

            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    world_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                alphabets_index = r.nextInt(DataManager.charsLATIN.length);
                randBtn[i].setText(DataManager.charsLATIN[alphabets_index].toUpperCase());
            }


            randBtn[i].setBackgroundResource(R.drawable.tags_rounded_corners);
            randBtn[i].setTextColor(Color.WHITE);
            randBtn[i].setTextSize(20);
        }

        List<Integer> list = new LinkedList<Integer>();

        for (int i = 0; i < 12; i++) {
            list.add(i);
        }
        // Shuffled indices 0..11 give each answer letter its own button. Example: answer "GOL"
        // with the shuffle starting [7, 2, 10] puts G on choice 7, O on 2 and L on 10. The answer
        // must have at most 12 characters, or remove(0) runs on an empty list.
        Collections.shuffle(list); //Generating the random order in List

        for (int i = 0; i < word_array.length; i++) {
            int j = list.remove(0); //getting the random value in List
            randBtn[j].setText(word_array[i].toUpperCase());
        }
    }


    /**
     * Rebuilt from scratch on each createResult call.
     */
    private String resultWord = "";

    /**
     * Puts the tapped choice's letter into the first empty slot and hides the choice; setting i to
     * the length ends the loop after one slot. createResult runs on every tap, and when no slot is
     * empty the choice simply stays visible.
     */
    private View.OnClickListener randCharClick(final Button b) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < word_array.length; i++) {
                    if (word_btn[i].getText() == "") {

                        if (sound) {
                            try {
                                if (mp_clicked.isPlaying()) {
                                    mp_clicked.stop();
                                    mp_clicked.release();
                                    mp_clicked = MediaPlayer.create(getApplicationContext(), R.raw.clicked1);
                                }
                                mp_clicked.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        v.setVisibility(View.INVISIBLE);
                        word_btn[i].setText(b.getText());
                        word_btn[i].setBackgroundResource(R.drawable.tags_rounded_corners);
                        word_btn[i].setPadding(0, 0, 0, 0);
                        word_btn[i].setGravity(Gravity.CENTER);
                        i = word_array.length;
                    }
                }
                createResult();
            }
        };
    }


    /**
     * Index into questionsList of the question shown. Being static, it is shared by every instance
     * of this activity, which is why onCreate resets it.
     */
    static int currentQuestion = 0;

    /**
     * time is a delay in milliseconds: 2000 after a right answer so the success effect is visible,
     * and 0 for a pass. The index is bumped inside the posted task, so each call advances exactly
     * one question when it runs.
     */
    public void nextquestion(int time) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                // A screen left in the meantime neither moves on nor opens the result again.
                if (isFinishing()) {
                    return;
                }
                currentQuestion++;
                if (currentQuestion < totalQueLen) {
                    getquestionsanswers(currentQuestion);
                    updaterateCounter();
                } else {
                    final Intent intent = new Intent(QuestionActivity.this, ResultActivity.class);
                    intent.putExtra("counterRightAnswer", counterRightAnswer);
                    intent.putExtra("totalQueLen", totalQueLen);
                    intent.putExtra("cat_id", cat_id);
                    intent.putExtra("cat_name", cat_name);
                    intent.putExtra("sub_cat_id", sub_cat_id);
                    intent.putExtra("sub_cat_name", sub_cat_name);
                    finish();
                    startActivity(intent);
                }
            }

        }, time);
    }

    /**
     * Every DataManager.ADD_SHOW_COUNTER advances the counter returns to 0 and an interstitial is
     * attempted. Example: with a value of 3, the attempts come after the 3rd, 6th and 9th advance.
     */
    public void updaterateCounter() {
        addcounter++;
        Log.w("counters", "-" + addcounter);

        if (addcounter == DataManager.ADD_SHOW_COUNTER) {
            addcounter = 0;
            displayInterstitial();
        }

    }


    /**
     * "Not now" only closes the dialog; "OK" opens the shop so coins can be bought.
     */
    public void showAlert(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(getResources().getString(R.string.notNow), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(QuestionActivity.this, ShopActivity.class);
                        startActivity(intent);
                    }
                })
                .create().show();
    }


    /**
     * Only non-empty slots are concatenated, so the word is judged only when every slot holds a
     * letter. The check ignores case: "gol" matches "GOL". A wrong word stays in the slots so the
     * player can tap letters back out.
     */
    private void createResult() {
        resultWord = "";
        for (int i = 0; i < word_array.length; i++) {
            if (word_btn[i].getText() != "") {
                resultWord = resultWord + word_btn[i].getText();
            }
        }

        if (resultWord.length() == word_array.length) {
            if (resultWord.equalsIgnoreCase(answer)) {
                // A right word is judged once: choices and slots take no taps until the next
                // question sets them up again.
                for (int i = 0; i < 12; i++) {
                    randBtn[i].setOnClickListener(null);
                }
                for (int i = 0; i < word_array.length; i++) {
                    word_btn[i].setOnClickListener(null);
                }
                manageBlinkEffect(true);

                if (sound) {
                    try {
                        if (mp_success.isPlaying()) {
                            mp_success.stop();
                            mp_success.release();
                            mp_success = MediaPlayer.create(getApplicationContext(), R.raw.success);
                        }
                        mp_success.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The score counts only words completed correctly; passes and early exits add
                // nothing.
                counterRightAnswer++;
                nextquestion(2000);
            } else {
                // Wrong word: red flash, vibration if enabled, and the wrong sound if enabled.
                manageBlinkEffect(false);

                vibrate();

                if (sound) {
                    try {
                        if (mp_wrong.isPlaying()) {
                            mp_wrong.stop();
                            mp_wrong.release();
                            mp_wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
                        }
                        mp_wrong.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Text colour is animated as an int, so ArgbEvaluator is needed to blend the colour channels
     * rather than the raw integer. A right word fades from green to black over 1 s on the plain
     * slot background; a wrong one fades from red back to white.
     */
    private void manageBlinkEffect(boolean correct) {
        if (correct) {
            for (int i = 0; i < word_array.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofInt(word_btn[i], "textColor", Color.GREEN, Color.BLACK);
                anim.setDuration(1000);
                anim.setEvaluator(new ArgbEvaluator());
                anim.start();
                word_btn[i].setBackgroundResource(R.drawable.tags_rounded_corners_2);
            }
        } else {
            for (int i = 0; i < word_array.length; i++) {
                ObjectAnimator anim = ObjectAnimator.ofInt(word_btn[i], "textColor", Color.RED, Color.WHITE);
                anim.setDuration(1000);
                anim.setEvaluator(new ArgbEvaluator());
                anim.start();
            }
        }
    }


    /**
     * Copies the view's drawing cache into a bitmap, writes it as PNG to screenshot.png in the
     * app's external Pictures directory, replacing any earlier file, and shares it via the
     * FileProvider at packageName + ".fileprovider" with a read grant. Any Throwable is only
     * logged, so a failed share shows nothing to the user.
     */
    public static void takeScreenShotAndShare(Context context, View v, boolean text, String msg) {
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png");
            v.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            FileOutputStream outputStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            shareIntent.setType("image/*");
            if (text)
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Replaces the process VM policy with one built from an empty builder, which enables
            // no VM checks.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            context.startActivity(Intent.createChooser(shareIntent, "Share image using"));

        } catch (Throwable e) {
            Log.d("screenshot", "Couldn't save screenshot", e);
        }
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setImage(String url) {

        // An empty URL hides the image view; otherwise Glide loads the URL into it.
        if (url.equals("")) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(url)
                    .into(image);
        }
    }

    private void setDescription(String txtDescription) {
        desc.startAnimation(animFadeOut);
        // Removes every backslash from the question text, so "It\'s" is shown as "It's".
        txtDescription = txtDescription.replace("\\", "");
        desc.setText(txtDescription);
        desc.startAnimation(animFadeIn);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a signed-in user onCreate returned before the listeners and players existed.
        if (userReference != null) {
            userReference.child("coin").removeEventListener(coinListener);
            userReference.child("setting").removeEventListener(settingListener);
            for (MediaPlayer mp : new MediaPlayer[]{mp_clicked, mp_success, mp_wrong, mp_released}) {
                if (mp != null) {
                    mp.release();
                }
            }
        }
    }


    /**
     * Both stay false until the settings listener first delivers, so no sound or vibration plays
     * before then.
     */
    Boolean sound = false, vibrate = false;
    MediaPlayer mp_clicked, mp_success, mp_wrong, mp_released;

    public void displayInterstitial() {
        // Shows the ad only if one has finished loading and then requests the next one right away;
        // when none is loaded the turn is skipped, since updaterateCounter has already reset its
        // count.
        if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }


    Vibrator vibe;

    /**
     * A 500 ms vibration at default amplitude; VibrationEffect is used from API 26, and the older
     * long-based call below that.
     */
    public void vibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    boolean cbsound;
}
