package com.rallatia.liommadar.tools;

public class Constants {

    /**
     * Header letters of the month grid, indexed by DayEntity.getDayOfWeek(): 0 is Saturday
     * (shanbe) and 6 is Friday (jome).
     */
    public static final String[] FIRST_CHAR_OF_DAYS_OF_WEEK_NAME = {"ش", "ی", "د", "س", "چ", "پ", "ج"};
}
