/*
 * Callback contract that reports a boolean state for a numbered question.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis;

public interface ICounterQues {
    void setQues(int question, boolean state);
}
