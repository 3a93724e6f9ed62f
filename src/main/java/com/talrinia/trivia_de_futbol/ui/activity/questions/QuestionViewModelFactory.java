/*
 * Gives ViewModelProvider a way to build QuestionViewModel, whose constructor needs a
 * QuestionService and is not public. Any other requested class makes create throw
 * IllegalArgumentException.
 */
package com.talrinia.trivia_de_futbol.ui.activity.questions;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talrinia.trivia_de_futbol.data.network.services.QuestionService;

public class QuestionViewModelFactory implements ViewModelProvider.Factory {

    private final QuestionService questionService;

    public QuestionViewModelFactory(QuestionService questionService){
        this.questionService = questionService;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(QuestionViewModel.class)){
            // The check admits only QuestionViewModel or a supertype of it, so the returned
            // instance fits T.
            return (T) new QuestionViewModel(questionService);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
