/*
 * Mutable holder that groups an answer TextView, a question RelativeLayout, a RadioButton and a
 * click flag so they can be passed and changed as one unit; it has no logic beyond getters and
 * setters.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ModelColors {
    /**
     * Fields are package-private, so code in this package can read or change them without the
     * setters.
     */
    TextView answers;
    RelativeLayout questions;
    boolean click;
    RadioButton radioButton;


    /**
     * Stores the given view objects themselves, so changes made to those views show through this
     * holder.
     */
    public ModelColors(TextView answers, RelativeLayout questions, boolean click, RadioButton radioButton) {
        this.answers = answers;
        this.questions = questions;
        this.click = click;
        this.radioButton=radioButton;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public TextView getAnswers() {
        return answers;
    }

    public void setAnswers(TextView answers) {
        this.answers = answers;
    }

    public RelativeLayout getQuestions() {
        return questions;
    }

    public void setQuestions(RelativeLayout questions) {
        this.questions = questions;
    }
}
