/*
 * Retrofit interface: getQuestion sends GET questions with key and category_id as query parameters
 * and parses the JSON body into QuestionResponse.
 */
package com.talrinia.trivia_de_futbol.data.network.services;

import com.talrinia.trivia_de_futbol.data.network.model.QuestionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuestionApi {

    @GET("questions")
    Call<QuestionResponse> getQuestion(@Query("key") String key, @Query("category_id") String categoryId);
}
