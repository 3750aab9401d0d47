/*
 * Holds one question's text and its list of modelAnswer entries. percent and suggest are not
 * constructor arguments: they start at 0 and false and change only through their setters.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning;

import java.util.List;

public class ModelQuestions {
    String questions;

    //مدل جواب
    List<modelAnswer> modelAnswers;
    int percent=0;
    boolean suggest=false;

    public ModelQuestions(String questions, List<modelAnswer> modelAnswers) {
        this.questions = questions;
        // The list reference is stored as given, so later changes to that list show through
        // getModelAnswers.
        this.modelAnswers = modelAnswers;
    }

    public List<modelAnswer> getModelAnswers() {
        return modelAnswers;
    }

    public void setModelAnswers(List<modelAnswer> modelAnswers) {
        this.modelAnswers = modelAnswers;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isSuggest() {
        return suggest;
    }

    public void setSuggest(boolean suggest) {
        this.suggest = suggest;
    }
}
