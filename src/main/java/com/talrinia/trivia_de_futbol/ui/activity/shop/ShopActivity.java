/*
 * Shows the signed-in user's coin balance and lets them watch a rewarded video ad to earn more
 * coins. onCreate sends a signed-out user to MainActivity. For a signed-in user it attaches a live
 * listener to users/<uid>/coin, which keeps coincounter and the balance text in step with the
 * database. The rewarded-ad callbacks drive the button: it starts disabled, is enabled when an ad
 * loads, is disabled again when the user asks to watch, and a new ad is requested when the video
 * closes. onRewarded adds the reward to coincounter and writes it back, which in turn fires the
 * coin listener.
 */
package com.talrinia.trivia_de_futbol.ui.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talrinia.trivia_de_futbol.R;
import com.talrinia.trivia_de_futbol.ui.activity.main.MainActivity;

/**
 * Registers itself as the RewardedVideoAdListener, so the shared rewarded-ad instance calls the
 * on... callbacks below.
 */
public class ShopActivity extends AppCompatActivity implements RewardedVideoAdListener{

    @BindView(R.id.show_video_button)Button show_video_button;
    @BindView(R.id.layoutWait)LinearLayout layoutWait;
    @BindView(R.id.coin_count_text)TextView coin_count_text;
    private FirebaseAuth mAuth;
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    private DatabaseReference databaseReference,userReference;
    private ValueEventListener coinListener;
    /**
     * Local copy of the stored coin total. It is set from each snapshot and incremented in
     * onRewarded before being written back, so it must hold the latest database value when a
     * reward arrives.
     */
    int coincounter = 0;
    FirebaseUser user ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        // With no signed-in user there is no uid to read coins from, so the activity closes and
        // opens MainActivity. The code after this if/else runs in both cases.
        if (user == null) {
            finish();
            startActivity(new Intent(ShopActivity.this, MainActivity.class));
        } else {
            databaseReference = FirebaseDatabase.getInstance().getReference();
            userReference = databaseReference.child("users").child(user.getUid());
            // Fires once with the current value and again on every change, including the writes
            // this class makes itself.
            coinListener = userReference.child("coin").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing coin node is created with 0. That write fires this listener again,
                    // and the second call takes the else branch.
                    if (dataSnapshot.getValue() == null){
                        coincounter = 0;
                        userReference.child("coin").setValue(coincounter);
                    }else{
                        coincounter = dataSnapshot.getValue(Integer.class);
                    }
                    coin_count_text.setText(String.format(getResources().getString(R.string.default_coin_text), coincounter));
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        // Stays disabled until onRewardedVideoAdLoaded reports an ad ready to show.
        show_video_button.setEnabled(false);
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @OnClick(R.id.btnback)
    void onBtnBackClick() {
        finish();
    }

    @OnClick(R.id.show_video_button)
    void onBtnShowVideoClick() {
        showRewardedVideo();
    }

    @Override
    public void onBackPressed() {
        // Releases the rewarded-ad instance and finishes directly rather than calling super.
        // onDestroy calls destroy again afterwards.
        mRewardedVideoAd.destroy(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRewardedVideoAd.destroy(this);
        // userReference is set only when a user was signed in at onCreate, so the listener is
        // removed only in that case.
        if (userReference != null) {
            userReference.child("coin").removeEventListener(coinListener);
        }
    }

    private void loadRewardedVideoAd() {
        // Skips the request when an ad is already loaded, so calling this twice does not replace a
        // ready ad.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.ad_rewarded_video_id),
                    new AdRequest.Builder().build());
        }
    }

    private void showRewardedVideo() {
        // Disabled before showing so a second tap cannot start another video. Only the next
        // onRewardedVideoAdLoaded enables it again.
        show_video_button.setEnabled(false);
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this,  getResources().getString(R.string.onRewardedVideoAdLoaded), Toast.LENGTH_SHORT).show();
        // Enables watching and hides the waiting layout once an ad is ready.
        show_video_button.setEnabled(true);
        layoutWait.setVisibility(View.GONE);

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }


    @Override
    public void onRewarded(RewardItem rewardItem) {

        // Example: with 20 coins stored and a reward of 10, coincounter becomes 30 and 30 is
        // written. The coin listener then sets the text from the stored 30.
        coincounter += rewardItem.getAmount();
        userReference.child("coin").setValue(coincounter);
        showAlert(getResources().getString(R.string.congratulation), String.format(getResources().getString(R.string.default_coin_text), coincounter));
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next ad as soon as one is closed, so the button can come back once that ad
        // loads.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this,  getResources().getString(R.string.onRewardedVideoAdFailedToLoad), Toast.LENGTH_SHORT).show();
        // Hides the waiting layout but leaves the button disabled, since no ad is available.
        layoutWait.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Shows a one-button dialog. The button listener does nothing, so tapping it only closes the
     * dialog.
     */
    public void showAlert(final String title, final String msg) {

        DialogInterface.OnClickListener answereListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, answereListener)
                .create().show();
    }

}
