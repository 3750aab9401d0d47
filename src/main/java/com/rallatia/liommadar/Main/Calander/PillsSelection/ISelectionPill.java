/*
 * Declares a selection callback taking position, index, category, add flag and pill, plus cancel
 * by index.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection;

import com.rallatia.liommadar._Core.respons.Events.Pill;

public interface ISelectionPill {
    void SelectionPills(int position ,int index ,String category, boolean add , Pill p);
    void cancelPills(int index);
}
