package com.rallatia.liommadar._OfflineData;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

/**
 * Static lookup tables. Every getter builds a new array on each call, so a caller may change the
 * result without affecting later calls.
 */
public class PregnancyOfflineData {

    /**
     * Three rows of six values from 1 to 3. No text table in this class has six rows.
     */
    public static int[][] getStateDONItems4(){
        return new int[][] {
                {1, 1, 1, 2, 2, 2},
                {1, 2, 3, 2, 2, 2},
                {1, 3, 3, 2, 2, 2}
        };
    }

    /**
     * This 3x3 table lines up with getDangerOrNotItemsText3, which has three rows with three texts
     * each.
     */
    public static int[][] getStateDONItems3(){
        return new int[][] {
                {3, 1, 2},
                {1, 1, 2},
                {3, 1, 3}
        };
    }

    /**
     * The same shape rule applies against getDangerOrNotItemsText2: thirteen columns for its
     * thirteen rows, and three rows for its three texts.
     */
    public static int[][] getStateDONItems2(){
        return new int[][] {
                {1, 1, 2, 2, 2, 2, 1, 2, 2, 3, 3, 3, 3},
                {1, 1, 2, 3, 2, 2, 3, 2, 2, 3, 3, 3, 3},
                {1, 1, 2, 3, 2, 2, 3, 2, 2, 3, 3, 3, 3}
        };
    }

    /**
     * Three rows of twenty values, each from 1 to 3. The twenty columns match the twenty rows of
     * getDangerOrNotItemsText, and the three rows match its three text columns after the title.
     * Adding, removing or reordering an item there means doing the same to a column here, in every
     * row.
     */
    public static int[][] getStateDONItems(){
        return new int[][] {
                {2, 1, 3, 2, 2, 1, 1, 2, 2, 3, 3, 2, 2, 3, 1, 2, 1, 3, 1, 3},
                {2, 1, 3, 2, 2, 1, 1, 1, 2, 3, 2, 2, 2, 3, 1, 2, 1, 3, 1, 3},
                {2, 1, 3, 2, 2, 1, 1, 2, 2, 3, 2, 2, 2, 3, 1, 2, 1, 3, 1, 3}
        };
    }

    /**
     * Forty drawables in week order, indexed from zero: week n sits at index n - 1, so week 12 is
     * at index 11. Any index outside 0..39 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getEmbryoImageRes(){
        return new int[] {R.drawable.week01, R.drawable.week02, R.drawable.week03, R.drawable.week04, R.drawable.week05, R.drawable.week06, R.drawable.week07, R.drawable.week08, R.drawable.week09, R.drawable.week10,
                            R.drawable.week11, R.drawable.week12, R.drawable.week13, R.drawable.week14, R.drawable.week15, R.drawable.week16, R.drawable.week17, R.drawable.week18, R.drawable.week19, R.drawable.week20,
                            R.drawable.week21, R.drawable.week22, R.drawable.week23, R.drawable.week24, R.drawable.week25, R.drawable.week26, R.drawable.week27, R.drawable.week28, R.drawable.week29, R.drawable.week30,
                            R.drawable.week31, R.drawable.week32, R.drawable.week33, R.drawable.week34, R.drawable.week35, R.drawable.week36, R.drawable.week37, R.drawable.week38, R.drawable.week39, R.drawable.week40};
    }

    /**
     * These three rows line up with getStateDONItems3. Here the resource ids run 34 to 42 down
     * each column in turn, not along each row.
     */
    public static String[][] getDangerOrNotItemsText3(){
        return new String[][] {
                {"سفر با اتومبیل", MainActivity.getGlobal().getResources().getString(R.string.danger34_1), MainActivity.getGlobal().getResources().getString(R.string.danger37_2), MainActivity.getGlobal().getResources().getString(R.string.danger40_3)},
                {"سفر با قطار", MainActivity.getGlobal().getResources().getString(R.string.danger35_1), MainActivity.getGlobal().getResources().getString(R.string.danger38_2), MainActivity.getGlobal().getResources().getString(R.string.danger41_3)},
                {"سفر با هواپیما", MainActivity.getGlobal().getResources().getString(R.string.danger36_1), MainActivity.getGlobal().getResources().getString(R.string.danger39_2), MainActivity.getGlobal().getResources().getString(R.string.danger42_3)}
        };
    }

    public static String[][] getDangerOrNotItemsText2(){
        return new String[][] {
                {"پیاده\u200cروی", MainActivity.getGlobal().getResources().getString(R.string.danger21), MainActivity.getGlobal().getResources().getString(R.string.danger21), MainActivity.getGlobal().getResources().getString(R.string.danger21)},
                {"شنا", MainActivity.getGlobal().getResources().getString(R.string.danger22), MainActivity.getGlobal().getResources().getString(R.string.danger22), MainActivity.getGlobal().getResources().getString(R.string.danger22)},
                {"بازی بولینگ", MainActivity.getGlobal().getResources().getString(R.string.danger23), MainActivity.getGlobal().getResources().getString(R.string.danger23), MainActivity.getGlobal().getResources().getString(R.string.danger23)},
                {"وزنه برداری", MainActivity.getGlobal().getResources().getString(R.string.danger24), MainActivity.getGlobal().getResources().getString(R.string.danger24_1), MainActivity.getGlobal().getResources().getString(R.string.danger24_1)},
                {"دوچرخه سواری", MainActivity.getGlobal().getResources().getString(R.string.danger25), MainActivity.getGlobal().getResources().getString(R.string.danger25), MainActivity.getGlobal().getResources().getString(R.string.danger25)},
                {"دویدن", MainActivity.getGlobal().getResources().getString(R.string.danger26), MainActivity.getGlobal().getResources().getString(R.string.danger26), MainActivity.getGlobal().getResources().getString(R.string.danger26)},
                {"دراز و نشست", MainActivity.getGlobal().getResources().getString(R.string.danger27), MainActivity.getGlobal().getResources().getString(R.string.danger27_1), MainActivity.getGlobal().getResources().getString(R.string.danger27_1)},
                {"تنیس", MainActivity.getGlobal().getResources().getString(R.string.danger28), MainActivity.getGlobal().getResources().getString(R.string.danger28_1), MainActivity.getGlobal().getResources().getString(R.string.danger28_1)},
                {"یوگا", MainActivity.getGlobal().getResources().getString(R.string.danger29), MainActivity.getGlobal().getResources().getString(R.string.danger29_1), MainActivity.getGlobal().getResources().getString(R.string.danger29_2)},
                {"رژیم لاغری", MainActivity.getGlobal().getResources().getString(R.string.danger30), MainActivity.getGlobal().getResources().getString(R.string.danger30), MainActivity.getGlobal().getResources().getString(R.string.danger30)},
                {"اسکیت", MainActivity.getGlobal().getResources().getString(R.string.danger31), MainActivity.getGlobal().getResources().getString(R.string.danger31), MainActivity.getGlobal().getResources().getString(R.string.danger31)},
                {"اسب سواری", MainActivity.getGlobal().getResources().getString(R.string.danger32), MainActivity.getGlobal().getResources().getString(R.string.danger32_1), MainActivity.getGlobal().getResources().getString(R.string.danger32_1)},
                {"اسکی", MainActivity.getGlobal().getResources().getString(R.string.danger33), MainActivity.getGlobal().getResources().getString(R.string.danger33), MainActivity.getGlobal().getResources().getString(R.string.danger33)}
        };
    }

    /**
     * Each row is a hard-coded title followed by three resource strings. Where one string fills
     * all three slots, the item reads the same in every column. Strings are looked up on every
     * call through MainActivity.getGlobal(), so that call must return a usable activity. The texts
     * follow the resource configuration in effect at the time of the call. The titles are
     * literals, so they stay the same in every configuration.
     */
    public static String[][] getDangerOrNotItemsText(){
        return new String[][] {
                {"آفتاب گرفتن و برنزه کردن", MainActivity.getGlobal().getResources().getString(R.string.danger1), MainActivity.getGlobal().getResources().getString(R.string.danger1), MainActivity.getGlobal().getResources().getString(R.string.danger1)},
                {"استفاده از حنا", MainActivity.getGlobal().getResources().getString(R.string.danger2), MainActivity.getGlobal().getResources().getString(R.string.danger2), MainActivity.getGlobal().getResources().getString(R.string.danger2)},
                {"استفاده از سونا، جکوزی و حمام داغ", MainActivity.getGlobal().getResources().getString(R.string.danger3), MainActivity.getGlobal().getResources().getString(R.string.danger3), MainActivity.getGlobal().getResources().getString(R.string.danger3)},
                {"استفاده از کرم\u200cها و مواد بهداشتی", MainActivity.getGlobal().getResources().getString(R.string.danger4), MainActivity.getGlobal().getResources().getString(R.string.danger4), MainActivity.getGlobal().getResources().getString(R.string.danger4)},
                {"اسپا", MainActivity.getGlobal().getResources().getString(R.string.danger5), MainActivity.getGlobal().getResources().getString(R.string.danger5), MainActivity.getGlobal().getResources().getString(R.string.danger5)},
                {"اسکراب نمک", MainActivity.getGlobal().getResources().getString(R.string.danger6), MainActivity.getGlobal().getResources().getString(R.string.danger6), MainActivity.getGlobal().getResources().getString(R.string.danger6)},
                {"اپیلاسیون موهای زائد", MainActivity.getGlobal().getResources().getString(R.string.danger7), MainActivity.getGlobal().getResources().getString(R.string.danger7), MainActivity.getGlobal().getResources().getString(R.string.danger7)},
                {"بهداشت دندان", MainActivity.getGlobal().getResources().getString(R.string.danger8), MainActivity.getGlobal().getResources().getString(R.string.danger8_1), MainActivity.getGlobal().getResources().getString(R.string.danger8_2)},
                {"بوتاکس", MainActivity.getGlobal().getResources().getString(R.string.danger9), MainActivity.getGlobal().getResources().getString(R.string.danger9), MainActivity.getGlobal().getResources().getString(R.string.danger9)},
                {"تاتو", MainActivity.getGlobal().getResources().getString(R.string.danger10), MainActivity.getGlobal().getResources().getString(R.string.danger10), MainActivity.getGlobal().getResources().getString(R.string.danger10)},
                {"دکلره و رنگ کردن مو", MainActivity.getGlobal().getResources().getString(R.string.danger11), MainActivity.getGlobal().getResources().getString(R.string.danger11_1), MainActivity.getGlobal().getResources().getString(R.string.danger11_1)},
                {"فر کردن مو با مواد شیمیایی", MainActivity.getGlobal().getResources().getString(R.string.danger12), MainActivity.getGlobal().getResources().getString(R.string.danger12), MainActivity.getGlobal().getResources().getString(R.string.danger12)},
                {"لاک زدن و کاشت ناخن", MainActivity.getGlobal().getResources().getString(R.string.danger13), MainActivity.getGlobal().getResources().getString(R.string.danger13), MainActivity.getGlobal().getResources().getString(R.string.danger13)},
                {"لیزر", MainActivity.getGlobal().getResources().getString(R.string.danger14), MainActivity.getGlobal().getResources().getString(R.string.danger14), MainActivity.getGlobal().getResources().getString(R.string.danger14)},
                {"مانیکور و پدیکور", MainActivity.getGlobal().getResources().getString(R.string.danger15), MainActivity.getGlobal().getResources().getString(R.string.danger15), MainActivity.getGlobal().getResources().getString(R.string.danger15)},
                {"پاک سازی پوست(فیشال صورت)", MainActivity.getGlobal().getResources().getString(R.string.danger16), MainActivity.getGlobal().getResources().getString(R.string.danger16), MainActivity.getGlobal().getResources().getString(R.string.danger16)},
                {"پوشیدن سوتین", MainActivity.getGlobal().getResources().getString(R.string.danger17), MainActivity.getGlobal().getResources().getString(R.string.danger17), MainActivity.getGlobal().getResources().getString(R.string.danger17)},
                {"پوشیدن کفش پاشنه بلند", MainActivity.getGlobal().getResources().getString(R.string.danger18), MainActivity.getGlobal().getResources().getString(R.string.danger18_1), MainActivity.getGlobal().getResources().getString(R.string.danger18_1)},
                {"پوشیدن گن", MainActivity.getGlobal().getResources().getString(R.string.danger19), MainActivity.getGlobal().getResources().getString(R.string.danger19_1), MainActivity.getGlobal().getResources().getString(R.string.danger19_2)},
                {"پیرسینگ", MainActivity.getGlobal().getResources().getString(R.string.danger20), MainActivity.getGlobal().getResources().getString(R.string.danger20), MainActivity.getGlobal().getResources().getString(R.string.danger20)}
        };
    }
}
