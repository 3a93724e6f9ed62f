package com.talrinia.trivia_de_futbol.data.network.services;

import com.talrinia.trivia_de_futbol.data.DataManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuestionService {

    /**
     * Built on each call from DataManager.QUESTION_SERVER_URL, so a changed URL takes effect.
     */
    public QuestionApi getQuestionApi() {
        return new Retrofit.Builder()
                .baseUrl(DataManager.QUESTION_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(QuestionApi.class);
    }
}
