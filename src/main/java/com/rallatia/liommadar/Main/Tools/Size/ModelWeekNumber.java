/*
 * Holds one week label as a string, as shown by the tab strip.
 */
package com.rallatia.liommadar.Main.Tools.Size;

public class ModelWeekNumber {
    String WeekNumber;

    public ModelWeekNumber(String weekNumber) {
        WeekNumber = weekNumber;
    }

    public String getWeekNumber() {
        return WeekNumber;
    }
}
