package com.talrinia.trivia_de_futbol.data.network.model;

/**
 * One quiz question as the question server sends it; question_word is the answer to build.
 */
public class Question {

    private String id;
    private String question_title;
    private String question_text;
    private String question_image;
    private String question_word;

    public String getId() {
        return id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public String getQuestion_image() {
        return question_image;
    }

    public String getQuestion_word() {
        return question_word;
    }
}
