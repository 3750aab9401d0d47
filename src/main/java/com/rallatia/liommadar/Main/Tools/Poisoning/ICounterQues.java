/*
 * Callback contract with one method that receives an int and a save flag.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning;

public interface ICounterQues {
    void setQues(int i,boolean isSave);
}
