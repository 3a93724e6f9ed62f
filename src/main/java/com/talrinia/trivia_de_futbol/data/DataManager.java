/*
 * Holds app-wide constants and a lazily created singleton. Every caller of
 * getInstance().getQuestionService() gets the same QuestionService, and the static font helpers
 * need only a Context to reach the assets.
 */
package com.talrinia.trivia_de_futbol.data;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.talrinia.trivia_de_futbol.data.network.services.QuestionService;

/**
 * App-wide constants, the filler alphabets of the quiz and the question service.
 */
public class DataManager {

    private static DataManager instance;

    /**
     * The question server; by default the stand-in of stubs/ on this machine.
     */
    public static String QUESTION_SERVER_URL = "http://localhost:8089/";

    /**
     * An interstitial is shown every ADD_SHOW_COUNTER questions.
     */
    public static final int ADD_SHOW_COUNTER = 2;

    public static final String APP_MARKET_URL = "https://play.google.com/store/apps/details?id=com.talrinia.trivia_de_futbol";
    public static final String ADMIN_FACEBOOK_PAGE_URL = "https://www.facebook.com/trivia-de-futbol-admin-placeholder";
    public static final String DevIDGooglePlay = "0000000000000000000";
    public static final String share = "Build the words of football in Trivia de Futbol: " + APP_MARKET_URL;

    /**
     * split("") breaks each alphabet into an array holding one string per letter or digit.
     */
    public static final String[] charsNumbers = "0123456789".split("");
    public static final String[] charsAR = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي".split("");
    public static final String[] charsRU = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".split("");
    public static final String[] charsLATIN = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");

    /**
     * Created once with the singleton, so every getQuestionService call returns this one instance.
     */
    private final QuestionService questionService = new QuestionService();

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public QuestionService getQuestionService() {
        return questionService;
    }

    /**
     * Builds a new Typeface from assets/fonts/droid.ttf on each call and applies it to view;
     * setHandFont does the same with fonts/hand.ttf.
     */
    public static void setDroidFont(Context context, TextView view) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/droid.ttf"));
    }

    public static void setHandFont(Context context, TextView view) {
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hand.ttf"));
    }
}
