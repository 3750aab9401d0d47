/*
 * Data holder for one answer: its text, advice text, a save flag, a percent value, a correctness
 * flag and an optional suggests array.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis;

public class modelAnswer {
    /**
     * Package-private fields let code in this package bypass the setters.
     */
    String answers;
    String advice;
    boolean saveAnswer;
    int percent;
    boolean trueAns;
    /**
     * Stays null when the five-argument constructor is used, so callers of getSuggests must handle
     * null.
     */
    int[] suggests;

    public modelAnswer(String answers, String advice, boolean saveAnswer, int percent, boolean trueAns) {
        this.answers = answers;
        this.advice = advice;
        this.saveAnswer = saveAnswer;
        this.percent = percent;
        this.trueAns = trueAns;
    }

    /**
     * Same as the five-argument constructor but also stores the suggests array itself, not a copy,
     * so later changes to that array are visible here.
     */
    public modelAnswer(String answers, String advice, boolean saveAnswer, int percent, boolean trueAns,int[]suggests) {
        this.answers = answers;
        this.advice = advice;
        this.saveAnswer = saveAnswer;
        this.percent = percent;
        this.trueAns = trueAns;
        this.suggests=suggests;
    }

    public boolean isTrueAns() {
        return trueAns;
    }

    public void setTrueAns(boolean trueAns) {
        this.trueAns = trueAns;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public boolean isSaveAnswer() {
        return saveAnswer;
    }

    public void setSaveAnswer(boolean saveAnswer) {
        this.saveAnswer = saveAnswer;
    }

    public int[] getSuggests() {
        return suggests;
    }

    public void setSuggests(int[] suggests) {
        this.suggests = suggests;
    }
}
