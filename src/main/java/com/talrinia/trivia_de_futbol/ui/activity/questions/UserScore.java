package com.talrinia.trivia_de_futbol.ui.activity.questions;

/**
 * Best score of one sub-category, stored as {score: "<n>"}.
 */
public class UserScore {

    public String score;

    public UserScore(String score) {
        this.score = score;
    }
}
