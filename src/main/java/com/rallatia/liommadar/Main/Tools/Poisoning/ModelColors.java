/*
 * Mutable holder that groups one answer TextView, one question RelativeLayout, a RadioButton and a
 * click flag, so callers can pass and update them as a unit. The getters return the stored view
 * references, and the setters replace them.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ModelColors {
    TextView answers;
    RelativeLayout questions;
    /**
     * The false default never takes effect, because the only constructor always overwrites click.
     */
    boolean click=false;
    RadioButton radioButton;

    /**
     * Stores the passed view references as they are; nothing is checked for null.
     */
    public ModelColors(TextView answers, RelativeLayout questions, boolean click, RadioButton radioButton) {
        this.answers = answers;
        this.questions = questions;
        this.click = click;
        this.radioButton = radioButton;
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
