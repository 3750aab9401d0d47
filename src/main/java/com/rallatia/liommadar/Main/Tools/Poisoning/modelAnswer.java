/*
 * Holds one answer option: its text, advice text, a save flag, whether it is correct, a percent
 * value and an optional suggests array. The two constructors differ only in suggests. After the
 * five-argument one, getSuggests returns null, so callers must check before reading it.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning;

public class modelAnswer {

    //مدل برای لیست کردن جواب ها
    String answers;
    String advice;
    boolean saveAnswer,trueAns;
    /**
     * The C-style suffix makes only suggests an int array; percent stays a plain int.
     */
    int percent,suggests[];

    public modelAnswer(String answers, String advice, boolean saveAnswer, int percent,boolean trueAns) {
        this.answers = answers;
        this.advice = advice;
        this.saveAnswer = saveAnswer;
        this.percent = percent;
        this.trueAns=trueAns;
    }

    /**
     * Stores the suggests array reference without copying, so later writes to the caller's array
     * change this object too, and the same holds for the array from getSuggests.
     */
    public modelAnswer(String answers, String advice, boolean saveAnswer, int percent,boolean trueAns, int[] suggests) {
        this.answers = answers;
        this.advice = advice;
        this.saveAnswer = saveAnswer;
        this.percent = percent;
        this.trueAns=trueAns;
        this.suggests = suggests;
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
