/*
 * Gson target for the questions endpoint; the JSON field questions fills the list.
 */
package com.talrinia.trivia_de_futbol.data.network.model;

import java.util.List;

public class QuestionResponse {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
