/*
 * Receives each new weight, as text, from the weight dialog.
 */
package com.rallatia.liommadar.Dialog.WeightDialog;

public interface IWeightInfo {
    void setWeight(String weight);
}
