/*
 * Fetches the questions of one category over the network and exposes them, together with a loading
 * flag, as LiveData for the activity to observe. loadQuestionsNetwork raises the flag and enqueues
 * an asynchronous call. The callback ends every outcome by posting a list and lowering the flag.
 */
package com.talrinia.trivia_de_futbol.ui.activity.questions;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talrinia.trivia_de_futbol.data.network.model.Question;
import com.talrinia.trivia_de_futbol.data.network.model.QuestionResponse;
import com.talrinia.trivia_de_futbol.data.network.services.QuestionService;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionViewModel extends ViewModel {

    private QuestionService questionService;
    private MutableLiveData<List<Question>> questionList;
    private MutableLiveData<Boolean> isLoading;

    QuestionViewModel(QuestionService questionService){
        this.questionService = questionService;
        this.questionList = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
    }

    /**
     * Returns the mutable holder itself, not a read-only view, so callers in this package can also
     * set it.
     */
    MutableLiveData<List<Question>> getQuestions(){
        return questionList;
    }

    MutableLiveData<Boolean> getLoadingStatus(){
        return isLoading;
    }

    void loadQuestionsNetwork(String categoryID){
        setIsLoading(true);
        questionService.getQuestionApi().getQuestion("25860", categoryID).enqueue(new QuestionCallback());
    }

    private void setIsLoading(boolean isLoading){
        // postValue lets the flag be set from any thread, including the network callback.
        this.isLoading.postValue(isLoading);
    }

    /**
     * Every outcome passes through here, so the loading flag is lowered whenever a list is
     * delivered.
     */
    private void setQuestions(List<Question> questions){
        setIsLoading(false);
        questionList.postValue(questions);
    }

    private class QuestionCallback implements Callback<QuestionResponse>{
        @Override
        public void onResponse(@NonNull Call<QuestionResponse> call, @NonNull Response<QuestionResponse> response) {
            QuestionResponse questionResponse = response.body();
            if (questionResponse != null){
                setQuestions(questionResponse.getQuestions());
            } else {
                // A missing body yields an empty list rather than null, the same result a failed
                // call gives.
                setQuestions(Collections.<Question>emptyList());
            }
        }
        @Override
        public void onFailure(Call<QuestionResponse> call, Throwable t) {
            setQuestions(Collections.<Question>emptyList());
        }
    }
}
