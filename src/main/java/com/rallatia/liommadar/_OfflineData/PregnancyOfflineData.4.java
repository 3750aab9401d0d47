package com.rallatia.liommadar._OfflineData;

import com.rallatia.liommadar.R;

public class PregnancyOfflineData {

    // Zero-based week index; anything past week 39 falls back to the week 40 picture.
    public static int getBabyPic(int item) {
        // Starting from week40 makes it the fallback for negative indexes too, not just indexes
        // past 39, so no input ever yields an unset resource id.
        int d = R.drawable.week40;
        switch (item) {
            case 0:
                d = R.drawable.week01;
                return d;
            case 1:
                d = R.drawable.week02;
                return d;
            case 2:
                d = R.drawable.week03;
                return d;
            case 3:
                d = R.drawable.week04;
                return d;
            case 4:
                d = R.drawable.week05;
                return d;
            case 5:
                d = R.drawable.week06;
                return d;
            case 6:
                d = R.drawable.week07;
                return d;
            case 7:
                d = R.drawable.week08;
                return d;
            case 8:
                d = R.drawable.week09;
                return d;
            case 9:
                d = R.drawable.week10;
                return d;
            case 10:
                d = R.drawable.week11;
                return d;
            case 11:
                d = R.drawable.week12;
                return d;
            case 12:
                d = R.drawable.week13;
                return d;
            case 13:
                d = R.drawable.week14;
                return d;
            case 14:
                d = R.drawable.week15;
                return d;
            case 15:
                d = R.drawable.week16;
                return d;
            case 16:
                d = R.drawable.week17;
                return d;
            case 17:
                d = R.drawable.week18;
                return d;
            case 18:
                d = R.drawable.week19;
                return d;
            case 19:
                d = R.drawable.week20;
                return d;
            case 20:
                d = R.drawable.week21;
                return d;
            case 21:
                d = R.drawable.week22;
                return d;
            case 22:
                d = R.drawable.week23;
                return d;
            case 23:
                d = R.drawable.week24;
                return d;
            case 24:
                d = R.drawable.week25;
                return d;
            case 25:
                d = R.drawable.week26;
                return d;
            case 26:
                d = R.drawable.week27;
                return d;
            case 27:
                d = R.drawable.week28;
                return d;
            case 28:
                d = R.drawable.week29;
                return d;
            case 29:
                d = R.drawable.week30;
                return d;
            case 30:
                d = R.drawable.week31;
                return d;
            case 31:
                d = R.drawable.week32;
                return d;
            case 32:
                d = R.drawable.week33;
                return d;
            case 33:
                d = R.drawable.week34;
                return d;
            case 34:
                d = R.drawable.week35;
                return d;
            case 35:
                d = R.drawable.week36;
                return d;
            case 36:
                d = R.drawable.week37;
                return d;
            case 37:
                d = R.drawable.week38;
                return d;
            case 38:
                d = R.drawable.week39;
                return d;
            case 39:
                d = R.drawable.week40;
                return d;


        }
        return d;
    }

    /***************embryo size
     ***************/
    public static String[][] getEmbryoSize2() {
        // Each call builds a fresh array, so a caller that edits the returned rows doesn't change
        // what later calls get.
        String[][] babyfruits2 = {{"1", "0"}, {"1", "0"}, {"1", "0"}, {"2", "0.1"}, {"6", "0.2"},
                {"1.3", "6"}, {"1.3", "0.5"}, {"1.6", "1"}, {"2.3", "2"},
                {"3.1", "4"}, {"4.1", "7"}, {"5.4", "14"}, {"7.4", "23"},
                {"8.7", "43"}, {"10.1", "70"}, {"11.6", "100"}, {"13", "140"},
                {"14.2", "190"}, {"15.3", "240"}, {"25.6", "300"}, {"26.7", "360"},
                {"28 - 30", "430-600"}, {"28 - 30", "430-600"}, {"28 - 30", "430-600"},
                {"34 - 37", "600-1000"}, {"34 - 37", "600-1000"}, {"34 - 37", "600-1000"},
                {"34 - 37", "600-1000"}, {"38 - 42", "1.15-1.7"}, {"38 - 42", "1.15-1.7"},
                {"38 - 42", "1.15-1.7"}, {"38 - 42", "1.15-1.7"}, {"43 - 47", "1.9-2.6"},
                {"43 - 47", "1.9-2.6"}, {"43 - 47", "1.9-2.6"}, {"43 - 47", "1.9-2.6"},
                {"48 - 52", "2.8-4"}, {"48 - 52", "2.8-4"}, {"48 - 52", "2.8-4"},
                {"48 - 52", "2.8-4"}};
        return babyfruits2;
    }

    /**
     * Returns one-based labels for the same zero-based index used by the other tables: position 0
     * shows "1", and position 39 shows "40". Keep its length at 40 so it stays aligned with
     * getBabyPic and getEmbryoSize2.
     */
    public static String[] getItems() {
        String[] items = {"1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
                "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"
                , "33", "34", "35", "36", "37", "38", "39", "40"};
        return items;
    }

    /**
     * Returns 40 entries, one per zero-based week index, matching the length of getItems. Adding
     * or removing an entry shifts every later week's text against its picture and size.
     */
    public static String[] getPregnancyTextDaily() {
        // Each call returns a new array, so callers may change it without affecting other callers.
        String[] t = {
                "متن 1",
                "متن 2",
                "متن 3",
                "متن 4",
                "متن 5",
                "متن 6",
                "متن 7",
                "متن 8",
                "متن 9",
                "متن 10",
                "متن 11",
                "متن 12",
                "متن 13",
                "متن 14",
                "متن 15",
                "متن 16",
                "متن 17",
                "متن 18",
                "متن 19",
                "متن 20",
                "متن 1",
                "متن 2",
                "متن 3",
                "متن 4",
                "متن 5",
                "متن 6",
                "متن 7",
                "متن 8",
                "متن 9",
                "متن 10",
                "متن 11",
                "متن 12",
                "متن 13",
                "متن 14",
                "متن 15",
                "متن 16",
                "متن 17",
                "متن 18",
                "متن 19",
                "متن 20",
        };

        return t;
    }
}
