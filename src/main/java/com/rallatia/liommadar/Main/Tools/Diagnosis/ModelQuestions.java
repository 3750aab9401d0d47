/*
 * Data holder for one question text with its list of answers, plus a percent value and a suggest
 * flag that callers fill in after construction.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis;

import java.util.List;

public class ModelQuestions {
    String questions;
    List<modelAnswer> modelAnswers;
    /**
     * Not set by the constructor, so percent starts at 0 and suggest at false until the setters
     * are called.
     */
    int percent=0;
    boolean suggest=false;


    /**
     * Keeps the given list itself, not a copy, so edits to that list are seen here.
     */
    public ModelQuestions(String questions, List<modelAnswer> modelAnswers) {
        this.questions = questions;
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
