/*
 * Supplies fixed, in-memory per-week pregnancy content: forty drawable ids, texts and size figures
 * indexed by week - 1, three forty-item label lists, book categories, a generated book list, and
 * six pairs of label-and-string tables with matching code tables. Nothing is cached or shared;
 * each method builds a new array or list on every call, so a caller can sort or edit its copy
 * without changing what the next caller gets. The getDangerOrNotItemsText methods resolve string
 * resources through MainActivity.getGlobal() at call time, and each getStateDONItems table of
 * small integer codes is shaped to line up with one of those text tables.
 */
package com.rallatia.liommadar._OfflineData;
import com.rallatia.liommadar.Main.Tools.Books.BookListModel;
import com.rallatia.liommadar.Main.Tools.Books.ModelBookCategory;
import com.rallatia.liommadar.Main.Tools.Size.ModelSetItem2;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields, so it carries no state. SetBYAnimal and SetBYSweet are the only
 * instance methods, which means callers need a PregnancyOfflineData object for those two, while
 * every other method is reached statically.
 */
public class PregnancyOfflineData {

    /**
     * Three rows of six codes, every value between 1 and 3. The six columns match the six rows of
     * getDangerOrNotItemsText4, and the three rows match that table's three strings after the
     * label, so state[k][i] lines up with text[i][k + 1]. For example, state[1][2] = 3 sits beside
     * the danger45_2 string. Only columns 1 and 2 differ between rows. Adding an activity means
     * adding a column to all three rows here and a row there.
     */
    public static int[][] getStateDONItems4(){
        return new int[][] {
                {1, 1, 1, 2, 2, 2},
                {1, 2, 3, 2, 2, 2},
                {1, 3, 3, 2, 2, 2}
        };
    }

    /**
     * A square 3 by 3 table of codes 1 to 3 whose columns match the three rows of
     * getDangerOrNotItemsText3. Because it is square, reading it with swapped indices returns a
     * wrong code instead of throwing ArrayIndexOutOfBoundsException, so an index mix-up here goes
     * unnoticed where the larger tables would throw.
     */
    public static int[][] getStateDONItems3(){
        return new int[][] {
                {3, 1, 2},
                {1, 1, 2},
                {3, 1, 3}
        };
    }

    /**
     * Thirteen columns, one per row of getDangerOrNotItemsText2, in three rows of codes 1 to 3.
     * Rows 1 and 2 are identical; row 0 differs from them only at column 3 (2 against 3) and
     * column 6 (1 against 3). Those are text rows whose second and third strings differ from the
     * first.
     */
    public static int[][] getStateDONItems2(){
        return new int[][] {
                {1, 1, 2, 2, 2, 2, 1, 2, 2, 3, 3, 3, 3},
                {1, 1, 2, 3, 2, 2, 3, 2, 2, 3, 3, 3, 3},
                {1, 1, 2, 3, 2, 2, 3, 2, 2, 3, 3, 3, 3}
        };
    }

    /**
     * Twenty columns, matching the twenty rows of getDangerOrNotItemsText, in three rows of codes
     * 1 to 3. The rows disagree only at column 7 (2, 1, 2) and column 10 (3, 2, 2); text rows 7
     * and 10 also change their strings across the three slots. Inserting a value here without
     * inserting the matching text row shifts the pairing of every later column.
     */
    public static int[][] getStateDONItems(){
        return new int[][] {
                {2, 1, 3, 2, 2, 1, 1, 2, 2, 3, 3, 2, 2, 3, 1, 2, 1, 3, 1, 3},
                {2, 1, 3, 2, 2, 1, 1, 1, 2, 3, 2, 2, 2, 3, 1, 2, 1, 3, 1, 3},
                {2, 1, 3, 2, 2, 1, 1, 2, 2, 3, 2, 2, 2, 3, 1, 2, 1, 3, 1, 3}
        };
    }

    /**
     * Forty drawable ids in week order, so index i holds week i + 1: index 0 is week01 and index
     * 39 is week40. It gives the same id as getBabyPic(i) for i from 0 to 39. An index outside
     * that range throws ArrayIndexOutOfBoundsException here instead of falling back to week40.
     */
    public static int[] getEmbryoImageRes(){
        return new int[] {R.drawable.week01, R.drawable.week02, R.drawable.week03, R.drawable.week04, R.drawable.week05, R.drawable.week06, R.drawable.week07, R.drawable.week08, R.drawable.week09, R.drawable.week10,
                            R.drawable.week11, R.drawable.week12, R.drawable.week13, R.drawable.week14, R.drawable.week15, R.drawable.week16, R.drawable.week17, R.drawable.week18, R.drawable.week19, R.drawable.week20,
                            R.drawable.week21, R.drawable.week22, R.drawable.week23, R.drawable.week24, R.drawable.week25, R.drawable.week26, R.drawable.week27, R.drawable.week28, R.drawable.week29, R.drawable.week30,
                            R.drawable.week31, R.drawable.week32, R.drawable.week33, R.drawable.week34, R.drawable.week35, R.drawable.week36, R.drawable.week37, R.drawable.week38, R.drawable.week39, R.drawable.week40};
    }

    /**
     * Three rows, each a literal label followed by three distinct resource strings, so the array
     * is 3 by 4 and index 0 of every row is the label rather than a resource. Each call performs
     * nine getString lookups through MainActivity.getGlobal(). That call must return a non-null
     * object, or the first lookup throws NullPointerException. The text follows the resources'
     * configuration at the moment of the call.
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
     * Twenty rows, the largest text table, costing sixty resource lookups per call. Rows 7 and 18
     * carry three different strings, and rows 10 and 17 pair one string with a second repeated
     * twice. All other rows repeat one id three times. Row order must stay in step with the twenty
     * columns of getStateDONItems, since position is the only link between the two.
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


    /**
     * Six rows, eighteen lookups per call. Rows 0, 4 and 5 use one _0 id three times, while rows
     * 1, 2 and 3 use three distinct ids. Its row count matches the six columns of
     * getStateDONItems4.
     */
    public static String[][] getDangerOrNotItemsText4() {
        return new String[][]{
                {"خوابیدن به پهلو", MainActivity.getGlobal().getResources().getString(R.string.danger43_0), MainActivity.getGlobal().getResources().getString(R.string.danger43_0), MainActivity.getGlobal().getResources().getString(R.string.danger43_0)},
                {"خوابیدن به پشت یا کمر", MainActivity.getGlobal().getResources().getString(R.string.danger44_1), MainActivity.getGlobal().getResources().getString(R.string.danger44_2), MainActivity.getGlobal().getResources().getString(R.string.danger44_3)},
                {"خوابیدن روی شکم", MainActivity.getGlobal().getResources().getString(R.string.danger45_1), MainActivity.getGlobal().getResources().getString(R.string.danger45_2), MainActivity.getGlobal().getResources().getString(R.string.danger45_3)},
                {"بی\u200cخوابی", MainActivity.getGlobal().getResources().getString(R.string.danger46_1), MainActivity.getGlobal().getResources().getString(R.string.danger46_2), MainActivity.getGlobal().getResources().getString(R.string.danger46_3)},
                {"داروی خواب آور", MainActivity.getGlobal().getResources().getString(R.string.danger47_0), MainActivity.getGlobal().getResources().getString(R.string.danger47_0), MainActivity.getGlobal().getResources().getString(R.string.danger47_0)},
                {"خروپف", MainActivity.getGlobal().getResources().getString(R.string.danger48_0), MainActivity.getGlobal().getResources().getString(R.string.danger48_0), MainActivity.getGlobal().getResources().getString(R.string.danger48_0)}
        };
    }

    /**
     * Three rows of four codes, matching the four rows of getDangerOrNotItemsText5. Column 1 reads
     * 1 then 2, 2, and column 3 reads 3 then 2, 2, so both split row 0 from rows 1 and 2. The same
     * split appears in text rows 1 and 3, whose first string differs from the repeated second and
     * third. The blank lines inside the initializer add no elements.
     */
    public static int[][] getStateDONItems5() {
        return new int[][]{

                {1, 1, 2, 3},
                {1, 2, 2, 2},
                {1, 2, 2, 2}

        };
    }

    /**
     * Four rows. The comma after the last row is allowed by Java array initializers and does not
     * create a fifth element, so the length stays 4 and still matches the four columns of
     * getStateDONItems5. Rows 1 and 3 use one string in the first slot and another in both later
     * slots, while rows 0 and 2 repeat one id.
     */
    public static String[][] getDangerOrNotItemsText5() {
        return new String[][]{
                {"استفاده از ژل لوبریکانت روان کننده", MainActivity.getGlobal().getResources().getString(R.string.danger49_0), MainActivity.getGlobal().getResources().getString(R.string.danger49_0), MainActivity.getGlobal().getResources().getString(R.string.danger49_0)},
                {"رابطه جنسی یا نزدیکی", MainActivity.getGlobal().getResources().getString(R.string.danger50_1), MainActivity.getGlobal().getResources().getString(R.string.danger50_2), MainActivity.getGlobal().getResources().getString(R.string.danger50_2)},
                {"رابطه دهانی", MainActivity.getGlobal().getResources().getString(R.string.danger51_0), MainActivity.getGlobal().getResources().getString(R.string.danger51_0), MainActivity.getGlobal().getResources().getString(R.string.danger51_0)},
                {"رابطه مقعدی", MainActivity.getGlobal().getResources().getString(R.string.danger52_1), MainActivity.getGlobal().getResources().getString(R.string.danger52_2), MainActivity.getGlobal().getResources().getString(R.string.danger52_2)},
        };
    }

    /**
     * Three identical rows of sixteen codes, one per row of getDangerOrNotItemsText6, so for this
     * table the row index chosen never changes the code returned. The trailing comma after the
     * third row keeps the length at 3.
     */
    public static int[][] getStateDONItems6() {
        return new int[][]{

                {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 3, 2, 2, 1, 3, 3},
                {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 3, 2, 2, 1, 3, 3},
                {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 3, 2, 2, 1, 3, 3},
        };
    }

    public static String[][] getDangerOrNotItemsText6() {
        return new String[][]{
                {"روغن ماهی و امگا3", MainActivity.getGlobal().getResources().getString(R.string.danger53_0), MainActivity.getGlobal().getResources().getString(R.string.danger53_0), MainActivity.getGlobal().getResources().getString(R.string.danger53_0)},
                {"نمک", MainActivity.getGlobal().getResources().getString(R.string.danger54_0), MainActivity.getGlobal().getResources().getString(R.string.danger54_0), MainActivity.getGlobal().getResources().getString(R.string.danger54_0)},
                {"غذای تند", MainActivity.getGlobal().getResources().getString(R.string.danger55_1), MainActivity.getGlobal().getResources().getString(R.string.danger55_2), MainActivity.getGlobal().getResources().getString(R.string.danger55_3)},
                {"شیرینی و شکلات", MainActivity.getGlobal().getResources().getString(R.string.danger56_0), MainActivity.getGlobal().getResources().getString(R.string.danger56_0), MainActivity.getGlobal().getResources().getString(R.string.danger56_0)},
                {"غذای سرخ کردنی", MainActivity.getGlobal().getResources().getString(R.string.danger57_0), MainActivity.getGlobal().getResources().getString(R.string.danger57_0), MainActivity.getGlobal().getResources().getString(R.string.danger57_0)},
                {"غذای دودی و خشک", MainActivity.getGlobal().getResources().getString(R.string.danger58_0), MainActivity.getGlobal().getResources().getString(R.string.danger58_0), MainActivity.getGlobal().getResources().getString(R.string.danger58_0)},
                {"سوسیس و کالباس", MainActivity.getGlobal().getResources().getString(R.string.danger59_0), MainActivity.getGlobal().getResources().getString(R.string.danger59_0), MainActivity.getGlobal().getResources().getString(R.string.danger59_0)},
                {"ماهی و غذاهای دریایی", MainActivity.getGlobal().getResources().getString(R.string.danger60_0), MainActivity.getGlobal().getResources().getString(R.string.danger60_0), MainActivity.getGlobal().getResources().getString(R.string.danger60_0)},
                {"عسل", MainActivity.getGlobal().getResources().getString(R.string.danger61_1), MainActivity.getGlobal().getResources().getString(R.string.danger61_2), MainActivity.getGlobal().getResources().getString(R.string.danger61_2)},
                {"نوشابه و سودا",MainActivity.getGlobal().getResources().getString(R.string.danger62_0)   , MainActivity.getGlobal().getResources().getString(R.string.danger62_0),MainActivity.getGlobal().getResources().getString(R.string.danger62_0) },
                {"نوشیدنی انرژی زا",MainActivity.getGlobal().getResources().getString(R.string.danger63_0), MainActivity.getGlobal().getResources().getString(R.string.danger63_0), MainActivity.getGlobal().getResources().getString(R.string.danger63_0)},
                {"کافئین", MainActivity.getGlobal().getResources().getString(R.string.danger64_1), MainActivity.getGlobal().getResources().getString(R.string.danger64_2), MainActivity.getGlobal().getResources().getString(R.string.danger64_2)},
                {"دمنوش\u200c گیاهی", MainActivity.getGlobal().getResources().getString(R.string.danger65_0), MainActivity.getGlobal().getResources().getString(R.string.danger65_0), MainActivity.getGlobal().getResources().getString(R.string.danger65_0)},
                {"گیاه\u200cخواری", MainActivity.getGlobal().getResources().getString(R.string.danger66_0), MainActivity.getGlobal().getResources().getString(R.string.danger66_0), MainActivity.getGlobal().getResources().getString(R.string.danger66_0)},
                {"قرص\u200cهای رژیمی", MainActivity.getGlobal().getResources().getString(R.string.danger67_0), MainActivity.getGlobal().getResources().getString(R.string.danger67_0), MainActivity.getGlobal().getResources().getString(R.string.danger67_0)},
                {"مصرف الکل", MainActivity.getGlobal().getResources().getString(R.string.danger68_0), MainActivity.getGlobal().getResources().getString(R.string.danger68_0), MainActivity.getGlobal().getResources().getString(R.string.danger68_0)},

        };
    }

    // Builds a list of placeholder book entries sharing the same summary and file link.
    public static List<BookListModel> getBookList() {
        // A new list per call, so adding or removing books from the result affects only that
        // caller.
        List<BookListModel> mAllDataList = new ArrayList<>();
        // The bound is exclusive, so i runs from 1 to 29 and the list ends with 29 entries whose
        // ids equal i. Id 0 and id 30 never appear.
        for (int i = 1; i <30 ; i++) {
            BookListModel mDataModel = new BookListModel();
            mDataModel.setId(i);
            // Names and authors are built by concatenation, so i = 7 gives " کتاب 7" and " نویسنده
            // 7", each keeping its leading space in the stored text.
            mDataModel.setBookName(" کتاب " + i);
            // State, type, category and image name are the same fixed values for every entry, so
            // filtering the list by any of them returns all 29 books or none. The category is
            // passed as the string "1", while getModelBookCategory identifies categories by int.
            mDataModel.setState(1);
            mDataModel.setType("+");
            mDataModel.setCat("1");
            mDataModel.setAuthorName(" نویسنده " + i);
            mDataModel.setImageResource("app_icon");
            mDataModel.setSummary("غذاهای سرشار از آهن مانند عدس احساس خستگی را از بین می\u200cبرند و انرژی ما را افزایش می\u200cدهند");
            mDataModel.setBookUri("http://books.example/uploads/veronika_decides_to_die.pdf");
            mAllDataList.add(mDataModel);
        }
        return mAllDataList;
    }

    /**
     * Forty labels, the same length as the per-week arrays, so one week - 1 index can address a
     * label here and an entry there. The first three labels are the same strings that open
     * SetBYAnimal and SetBYSweet; from index 3 on, the lists diverge. Unlike those two, this
     * method is static.
     */
    public static List<ModelSetItem2> SetBYFruit() {
        List<ModelSetItem2> items = new ArrayList<>();
        items.clear();
        items.add(new ModelSetItem2("تخمک"));
        items.add(new ModelSetItem2("لقاح"));
        items.add(new ModelSetItem2("کاشت"));
        items.add(new ModelSetItem2("دانه کنجد"));
        items.add(new ModelSetItem2("عدس"));
        items.add(new ModelSetItem2("بلوبری"));
        items.add(new ModelSetItem2("لوبیا"));
        items.add(new ModelSetItem2("انگور"));
        items.add(new ModelSetItem2("پرتقال مینیاتوری"));
        items.add(new ModelSetItem2("انجیر"));
        items.add(new ModelSetItem2("لیمو ترش"));
        items.add(new ModelSetItem2("غلاف نخود فرنگی"));
        items.add(new ModelSetItem2("لیمو شیرین"));
        items.add(new ModelSetItem2("سیب"));
        items.add(new ModelSetItem2("آووکادو"));
        items.add(new ModelSetItem2("شلغم"));
        items.add(new ModelSetItem2("فلفل دلمه"));
        items.add(new ModelSetItem2("گوجه "));
        items.add(new ModelSetItem2("موز"));
        items.add(new ModelSetItem2("هویج"));
        items.add(new ModelSetItem2("کدو سبز"));
        items.add(new ModelSetItem2("انبه"));
        items.add(new ModelSetItem2("بلال"));
        items.add(new ModelSetItem2("روتاباگا"));
        items.add(new ModelSetItem2("پیازچه"));
        items.add(new ModelSetItem2("گل کلم"));
        items.add(new ModelSetItem2("بادمجان"));
        items.add(new ModelSetItem2("کدو حلوایی"));
        items.add(new ModelSetItem2("کلم برگ بزرگ"));
        items.add(new ModelSetItem2("نارگیل"));
        items.add(new ModelSetItem2("کرفس"));
        items.add(new ModelSetItem2("آناناس"));
        items.add(new ModelSetItem2("خربزه"));
        items.add(new ModelSetItem2("ملون"));
        items.add(new ModelSetItem2("کاهو"));
        items.add(new ModelSetItem2("برگ چغندر سوئیسی"));
        items.add(new ModelSetItem2("تره فرنگی"));
        items.add(new ModelSetItem2("هندوانه"));
        items.add(new ModelSetItem2("کدو تنبل"));
        items.add(new ModelSetItem2("نوزاد"));

        return items;
    }


    /**
     * Instance method with the same forty-entry layout as SetBYFruit: the three shared opening
     * labels, then thirty-seven others in order, so index 39 holds the final label.
     */
    public List<ModelSetItem2> SetBYAnimal() {
        List<ModelSetItem2> models = new ArrayList<>();
        models.add(new ModelSetItem2("تخمک"));
        models.add(new ModelSetItem2("لقاح"));
        models.add(new ModelSetItem2("کاشت"));
        models.add(new ModelSetItem2("مورچه"));
        models.add(new ModelSetItem2("کفشدوزک"));
        models.add(new ModelSetItem2("زنبور عسل"));
        models.add(new ModelSetItem2("پیله کرم ابریشم"));
        models.add(new ModelSetItem2("حلزون"));
        models.add(new ModelSetItem2("پروانه"));
        models.add(new ModelSetItem2("سنجاقک"));
        models.add(new ModelSetItem2("مرغ مگس خوار"));
        models.add(new ModelSetItem2("جوجه"));
        models.add(new ModelSetItem2("جوجه اردک"));
        models.add(new ModelSetItem2("همستر"));
        models.add(new ModelSetItem2(" جوجه خروس"));
        models.add(new ModelSetItem2("قناری"));
        models.add(new ModelSetItem2("بچه جوجه تیغی"));
        models.add(new ModelSetItem2("مرغ دریایی"));
        models.add(new ModelSetItem2("خوکچه هندی"));
        models.add(new ModelSetItem2("بچه خرگوش"));
        models.add(new ModelSetItem2("بچه گربه"));
        models.add(new ModelSetItem2("کبک"));
        models.add(new ModelSetItem2("لاک پشت"));
        models.add(new ModelSetItem2("توله سگ مالتی"));
        models.add(new ModelSetItem2("سنجاب بالغ"));
        models.add(new ModelSetItem2("ستاره دریایی"));
        models.add(new ModelSetItem2("روباه صحرا"));
        models.add(new ModelSetItem2("خرگوش کوچک"));
        models.add(new ModelSetItem2("پنگوئن"));
        models.add(new ModelSetItem2("سگ پامرانین"));
        models.add(new ModelSetItem2("توله سگ پا کوتاه"));
        models.add(new ModelSetItem2("بچه راسو"));
        models.add(new ModelSetItem2("مرغ"));
        models.add(new ModelSetItem2("مرغابی"));
        models.add(new ModelSetItem2("خروس"));
        models.add(new ModelSetItem2("گربه"));
        models.add(new ModelSetItem2("توله سگ بولداگ"));
        models.add(new ModelSetItem2("سگ چی واوا"));
        models.add(new ModelSetItem2(" توله شیر"));
        models.add(new ModelSetItem2("بره"));

        return models;
    }

    public List<ModelSetItem2> SetBYSweet() {
        List<ModelSetItem2> models = new ArrayList<>();
        models.add(new ModelSetItem2("تخمک"));
        models.add(new ModelSetItem2("لقاح"));
        models.add(new ModelSetItem2("کاشت"));
        models.add(new ModelSetItem2("دانه شکر"));
        models.add(new ModelSetItem2("ترافل رشته‌ای رنگی"));
        models.add(new ModelSetItem2("اسمارتیز"));
        models.add(new ModelSetItem2("شکلات ژله‌ای"));
        models.add(new ModelSetItem2("پاستیل خرسی"));
        models.add(new ModelSetItem2("پاستیل نوشابه‌ای"));
        models.add(new ModelSetItem2("شکلات"));
        models.add(new ModelSetItem2("کوکی فورچون"));
        models.add(new ModelSetItem2("ماکارون"));
        models.add(new ModelSetItem2("کاپ کیک"));
        models.add(new ModelSetItem2("براونی"));
        models.add(new ModelSetItem2("کیک ماه"));
        models.add(new ModelSetItem2("دونات"));
        models.add(new ModelSetItem2("وافل بلژیکی"));
        models.add(new ModelSetItem2("یک برش از کیک"));
        models.add(new ModelSetItem2("بستنی قیفی"));
        models.add(new ModelSetItem2("پنکیک"));
        models.add(new ModelSetItem2("ذرت بو داده بزرگ"));
        models.add(new ModelSetItem2("پای میوه‌ای"));
        models.add(new ModelSetItem2("ژله"));
        models.add(new ModelSetItem2("پشمک"));
        models.add(new ModelSetItem2("کیک صبحانه"));
        models.add(new ModelSetItem2("جعبه کلوچه"));
        models.add(new ModelSetItem2("جعبه سوهان"));
        models.add(new ModelSetItem2("جعبه شیرینی"));
        models.add(new ModelSetItem2("جعبه شکلات"));
        models.add(new ModelSetItem2("باقلوا"));
        models.add(new ModelSetItem2("چیزکیک"));
        models.add(new ModelSetItem2("کیک شکلاتی"));
        models.add(new ModelSetItem2("کیک خیس شکلاتی"));
        models.add(new ModelSetItem2("کیک تولد"));
        models.add(new ModelSetItem2("کیک تیرامیسو"));
        models.add(new ModelSetItem2("کیک عدد هفت رز گلد"));
        models.add(new ModelSetItem2("کیک میکی موس"));
        models.add(new ModelSetItem2("کیک مک کویین"));
        models.add(new ModelSetItem2("کیک نامزدی"));
        models.add(new ModelSetItem2("کیک عروسی"));

        return models;
    }

    /**
     * Returns ten categories, each built from an int id, a Latin key string, an empty string and a
     * Persian label. The ids skip 5, so an id is not a list position: index 4 holds id 6 and index
     * 9 holds id 11. From index 4 onward, id minus one no longer gives the index.
     */
    public static List<ModelBookCategory> getModelBookCategory() {

        List<ModelBookCategory> models = new ArrayList<>();

        // The single model variable is reassigned after each add, but every assignment makes a new
        // object. The list therefore holds ten distinct instances rather than one repeated
        // reference.
        ModelBookCategory model = new ModelBookCategory(1,
                "taghzieh",
                "",
                "سلامتی و تغذیه");
        models.add(model);

        model = new ModelBookCategory(2,
                "teb_sonati",
                "",
                "طب سنتی");
        models.add(model);

        model = new ModelBookCategory(3,
                "madarvabardari",
                "",
                "مادر و بارداری");
        models.add(model);

        model = new ModelBookCategory(4,
                "farzand",
                "",
                "فرزند پروری");
        models.add(model);

        model = new ModelBookCategory(6,
                "jensi",
                "",
                "مسائل جنسی و زناشویی");
        models.add(model);

        model = new ModelBookCategory(7,
                "mazhabi",
                "",
                "مذهبی");
        models.add(model);

        model = new ModelBookCategory(8,
                "roman",
                "",
                "رمان و داستانی");
        models.add(model);

        model = new ModelBookCategory(9,
                "ravanshenasi",
                "",
                "روانشناسی");
        models.add(model);

        model = new ModelBookCategory(10,
                "tarikhi",
                "",
                "تاریخی");
        models.add(model);

        model = new ModelBookCategory(11,
                "falsafeh",
                "",
                "فلسفه");
        models.add(model);

        return models;
    }


    // Zero-based week index; anything past week 39 falls back to the week 40 picture.
    public static int getBabyPic(int item) {
        // Starting d at week40 makes that id the result for every value no case matches, including
        // negatives. For example, getBabyPic(12) returns week13 through case 12, while
        // getBabyPic(-1) and getBabyPic(40) both reach the final return with week40.
        int d = R.drawable.week40;
        // Each case maps item to week item + 1 and returns at once, so no case falls through to
        // the next. The assignments to d before each return only pass the value along.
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
                // Case 39 produces the same id as the fallback path, so item 39 and any unmatched
                // value agree.
                d = R.drawable.week40;
                return d;


        }
        // Reached only when item is outside 0 to 39, since every case returns; d still holds its
        // initial week40.
        return d;
    }

    /***************embryo size
     ***************/
    public static String[][] getEmbryoSize2() {
        // Forty rows of two strings, the same length as getItems and the per-week texts, read at
        // index week - 1. Later weeks share rows in blocks: indices 21–23, 24–27, 28–31, 32–35 and
        // 36–39 each repeat one pair. Values are text, and ranges such as "28 - 30" and "430-600"
        // use different spacing. A caller that parses them with Double.parseDouble gets a
        // NumberFormatException on those rows.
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
        // The literal is built anew on every call, so editing a returned row does not alter later
        // results.
        return babyfruits2;
    }

    /**
     * Forty week labels, where index i holds the decimal text of i + 1, so "20" sits at index 19.
     * The length matches the other per-week arrays.
     */
    public static String[] getItems() {
        String[] items = {"1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
                "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"
                , "33", "34", "35", "36", "37", "38", "39", "40"};
        return items;
    }

    /**
     * Forty texts about the baby, one per week: index week - 1, as PregnancyWeeks reads them.
     */
    public static String[] getTextBaby() {
        // Index 0 is week 1 and index 39 is week 40, so a week value outside 1 to 40 used as week
        // - 1 throws ArrayIndexOutOfBoundsException. Adding or removing an entry shifts every
        // later week's text.
        String[] t = {
                "هنوز بارداری شروع نشده است؛ هفته اول از روز اول آخرین قاعدگی حساب می شود و بدن برای تخمک گذاری آماده می شود.",
                "در پایان این هفته تخمک آزاد می شود و اگر با اسپرم لقاح پیدا کند، اولین سلول جنین شکل می گیرد.",
                "تخمک بارور شده بارها تقسیم می شود و به شکل توده ای از سلول ها به سمت رحم حرکت می کند.",
                "توده سلولی در دیواره رحم لانه گزینی می کند و جفت و کیسه آب شروع به شکل گرفتن می کنند.",
                "لوله عصبی که بعدها مغز و نخاع می شود شکل می گیرد و قلب ابتدایی جنین ساخته می شود.",
                "قلب جنین شروع به تپیدن می کند و جوانه های دست و پا ظاهر می شوند.",
                "مغز جنین به سرعت رشد می کند و ساختار چشم ها و گوش ها شکل می گیرد.",
                "انگشتان دست و پا شروع به شکل گرفتن می کنند و جنین حرکات بسیار کوچکی دارد.",
                "دم جنینی از بین می رود و اندام های اصلی بدن در حال کامل شدن هستند.",
                "همه اندام های حیاتی شکل گرفته اند و از این هفته به بعد رشد و تکامل پیدا می کنند.",
                "ناخن ها شروع به رشد می کنند و جنین می تواند دست هایش را باز و بسته کند.",
                "رفلکس ها شکل می گیرند و کلیه ها شروع به ساختن ادرار می کنند.",
                "اثر انگشت جنین شکل می گیرد و روده ها به جای خود در شکم منتقل می شوند.",
                "جنین می تواند اخم کند و انگشتش را بمکد؛ گردنش هم بلندتر شده است.",
                "استخوان ها سخت تر می شوند و جنین نور را از پشت پلک هایش حس می کند.",
                "عضلات صورت فعال شده اند و جنین حرکات بیشتری دارد.",
                "چربی زیر پوست کم کم جمع می شود و بند ناف ضخیم تر و محکم تر می شود.",
                "گوش ها در جای خود قرار گرفته اند و جنین ممکن است صداها را بشنود.",
                "لایه ای سفید و چرب به نام ورنیکس پوست جنین را در آب محافظت می کند.",
                "نیمه راه بارداری است؛ جنین مایع آمنیوتیک را می بلعد و دستگاه گوارشش فعال تر می شود.",
                "حرکات جنین قوی تر شده است و احتمالا لگد زدن هایش را حس می کنی.",
                "لب ها، پلک ها و ابروها واضح تر شده اند و حس لامسه در حال تکامل است.",
                "پوست جنین هنوز چروکیده است اما کم کم وزن بیشتری می گیرد.",
                "ریه ها شروع به ساختن ماده ای می کنند که به باز شدن آن ها بعد از تولد کمک می کند.",
                "موهای سر رشد می کنند و جنین به صداهای بلند واکنش نشان می دهد.",
                "چشم های جنین کم کم باز می شوند و به نور واکنش نشان می دهد.",
                "مغز جنین بسیار فعال است و الگوی خواب و بیداری پیدا کرده است.",
                "جنین می تواند پلک بزند و دوره های خواب عمیق دارد.",
                "عضلات و ریه ها در حال بلوغ هستند و سر جنین بزرگ تر می شود.",
                "مغز به سرعت رشد می کند و جنین دمای بدنش را بهتر کنترل می کند.",
                "جنین سرش را به چپ و راست می چرخاند و همه حواسش فعال است.",
                "ناخن ها کامل شده اند و جنین تمرین نفس کشیدن می کند.",
                "استخوان ها سخت تر شده اند اما جمجمه هنوز نرم است تا عبور از کانال زایمان راحت تر باشد.",
                "دستگاه ایمنی جنین در حال تقویت است و چربی بیشتری ذخیره می کند.",
                "کلیه ها کامل شده اند و کبد می تواند برخی مواد زائد را پردازش کند.",
                "جنین معمولا با سر به سمت پایین قرار می گیرد و جای کمتری برای حرکت دارد.",
                "جنین تقریبا کامل شده است و مکیدن و چنگ زدن را تمرین می کند.",
                "اندام ها برای زندگی بیرون از رحم آماده اند و جنین بیشتر وزن اضافه می کند.",
                "ریه ها کاملا رشد کرده اند و جنین برای تولد آماده است.",
                "کوچولوی تو آماده به دنیا آمدن است؛ بیشتر نوزادان در حدود همین هفته متولد می شوند."
        };
        return t;
    }

    /**
     * Forty texts about the mother's body, one per week, index week - 1.
     */
    public static String[] getTextMother() {
        // Same forty-entry layout as getTextBaby, so one week - 1 index selects matching baby and
        // mother texts. Both arrays must stay at forty entries to remain aligned.
        String[] t = {
                "بدنت برای تخمک گذاری آماده می شود؛ اگر قصد بارداری داری مصرف اسید فولیک را شروع کن.",
                "احتمالا هنوز نشانه خاصی نداری؛ زندگی سالم را از همین حالا شروع کن.",
                "بعضی از مادران به خاطر لانه گزینی لکه بینی خفیفی دارند.",
                "عقب افتادن قاعدگی و مثبت شدن تست بارداری اولین نشانه ها هستند.",
                "خستگی، حساس شدن سینه ها و تکرر ادرار شروع می شوند.",
                "تهوع صبحگاهی ممکن است شروع شود و حس بویایی ات تیزتر شود.",
                "ممکن است نوسان خلق و هوس یا بیزاری از بعضی غذاها داشته باشی.",
                "رحم بزرگ تر شده است و شاید لباس هایت کمی تنگ شوند.",
                "سوزش معده و نفخ ممکن است اذیتت کنند.",
                "حجم خونت بیشتر شده است و رگ ها ممکن است واضح تر دیده شوند.",
                "تهوع کم کم کمتر می شود و اشتهایت برمی گردد.",
                "رحم از لگن بالاتر آمده است و فشار روی مثانه کمتر می شود.",
                "انرژی ات بیشتر شده است و شکمت کمی برآمده شده است.",
                "سه ماهه دوم شروع شده است؛ بیشتر مادران در این دوره حال بهتری دارند.",
                "ممکن است گرفتگی بینی یا خونریزی لثه داشته باشی.",
                "پوستت ممکن است درخشان تر شود و لک های صورت ظاهر شوند.",
                "افزایش وزن محسوس تر شده و مرکز ثقل بدنت تغییر می کند.",
                "شاید اولین حرکات جنین را مثل بال زدن پروانه حس کنی.",
                "درد کشیدگی رباط های کنار شکم در این هفته ها طبیعی است.",
                "رحم تقریبا به اندازه ناف بالا آمده است.",
                "ممکن است پاها ورم کنند یا رگ های واریسی ظاهر شوند.",
                "ممکن است روی شکم و سینه ترک های پوستی دیده شود.",
                "حرکات جنین منظم تر شده و شاید حتی از روی شکم دیده شوند.",
                "ممکن است کمردرد یا گرفتگی عضلات پا داشته باشی.",
                "خوابیدن سخت تر شده است؛ با کمک بالش به پهلو بخواب.",
                "انقباض های خفیف و بی درد تمرینی ممکن است شروع شوند.",
                "چون رحم به دیافراگم فشار می آورد ممکن است کمی تنگی نفس داشته باشی.",
                "سه ماهه سوم شروع شده و خستگی دوباره برمی گردد.",
                "سوزش معده و یبوست ممکن است بیشتر شوند.",
                "ممکن است احساس سنگینی و بی قراری داشته باشی.",
                "ممکن است ترشح آغوز، اولین شیر، از سینه ها شروع شود.",
                "انقباض های تمرینی بیشتر شده اند.",
                "تکرر ادرار برمی گردد چون جنین به مثانه فشار می آورد.",
                "ممکن است خستگی چشم یا تاری دید خفیف داشته باشی؛ اگر شدید بود به پزشک بگو.",
                "وقتی جنین پایین تر می آید نفس کشیدن راحت تر می شود.",
                "معاینه ها هفتگی شده اند و حرکت کردن برایت سخت تر شده است.",
                "ممکن است ترشحات مخاطی بیشتری داشته باشی.",
                "حس نزدیک بودن زایمان و کمی اضطراب کاملا طبیعی است.",
                "دهانه رحم کم کم برای زایمان آماده می شود.",
                "منتظر نشانه های زایمان باش: انقباض های منظم، پاره شدن کیسه آب یا خونریزی."
        };
        return t;
    }

    /**
     * Forty health advices, one per week, index week - 1.
     */
    public static String[] getAdviceHealth() {
        // Forty entries in week order, like the other two text arrays. An entry that mentions
        // specific weeks must stay at the matching index, since position is the only thing that
        // ties an entry to a week.
        String[] t = {
                "از سه ماه پیش از بارداری روزانه اسید فولیک مصرف کن و سیگار و الکل را کنار بگذار.",
                "برای بررسی سلامت پیش از بارداری و واکسن های لازم به پزشک مراجعه کن.",
                "بدون نظر پزشک هیچ دارویی، حتی داروهای گیاهی، مصرف نکن.",
                "برای اولین معاینه بارداری وقت بگیر و آزمایش های اولیه را انجام بده.",
                "برای کم کردن تهوع، وعده ها را کوچک و زیاد کن و صبح ها پیش از بلند شدن کمی بیسکویت بخور.",
                "از خوردن گوشت، تخم مرغ و ماهی خام یا نیم پز و شیر غیرپاستوریزه پرهیز کن.",
                "آب کافی بنوش و اگر استفراغ زیاد داری به پزشک خبر بده.",
                "کافئین را به حداکثر یک فنجان قهوه در روز محدود کن.",
                "خستگی این دوره طبیعی است؛ هر وقت توانستی استراحت کن.",
                "آزمایش های سه ماهه اول و غربالگری را طبق زمان بندی پزشک انجام بده.",
                "برای غربالگری سه ماهه اول بین هفته ۱۱ تا ۱۴ اقدام کن.",
                "سینه بند مناسب و بدون فنر بپوش و بهداشت دهان و دندان را جدی بگیر.",
                "ورزش سبک مثل پیاده روی را به برنامه روزانه ات اضافه کن.",
                "غذاهای سرشار از آهن و کلسیم بخور و مکمل آهن را طبق دستور پزشک شروع کن.",
                "پوستت را مرطوب نگه دار و هر روز از ضدآفتاب استفاده کن.",
                "برای پیشگیری از یبوست میوه، سبزی و غلات سبوس دار بخور.",
                "به پهلو خوابیدن را تمرین کن و یک بالش بین زانوهایت بگذار.",
                "سونوگرافی آنومالی را بین هفته ۱۸ تا ۲۲ انجام بده.",
                "لباس گشاد و نخی و کفش راحت بپوش.",
                "برای ورم پاها، هنگام نشستن پاهایت را بالا بگذار و طولانی سرپا نایست.",
                "حرکات جنین را زیر نظر داشته باش و کاهش ناگهانی آن را به پزشک بگو.",
                "حرکات کششی ملایم برای کمردرد مفید است؛ بار سنگین بلند نکن.",
                "نمک را کم کن و فشار خونت را مرتب کنترل کن.",
                "آزمایش قند بارداری را بین هفته ۲۴ تا ۲۸ انجام بده.",
                "برای خواب بهتر، ساعت خواب منظم داشته باش و شب ها غذای سنگین نخور.",
                "اگر انقباض های منظم و دردناک داشتی فورا به پزشک مراجعه کن.",
                "برای تنگی نفس، صاف بنشین و آرام و عمیق نفس بکش.",
                "هر روز لگدهای جنین را بشمار؛ در دو ساعت باید دست کم ده حرکت حس کنی.",
                "در کلاس های آمادگی زایمان شرکت کن.",
                "برای سوزش معده، بعد از غذا بلافاصله دراز نکش و غذاهای تند و چرب را کم کن.",
                "وسایل نوزاد و سیسمونی را کم کم آماده کن.",
                "تمرین های تنفس و آرام سازی برای زایمان را شروع کن.",
                "کیف بیمارستان را آماده کن و دم دست بگذار.",
                "سردرد شدید، تاری دید یا ورم ناگهانی صورت را فورا به پزشک خبر بده.",
                "مسیر و زمان رسیدن به بیمارستان را از قبل بدان.",
                "معاینه های هفتگی را از دست نده و استراحت کافی داشته باش.",
                "نشانه های شروع زایمان را یاد بگیر و شماره های ضروری را دم دست داشته باش.",
                "انقباض ها را با ابزار ثبت انقباض بشمار و زمان رفتن به بیمارستان را با پزشکت هماهنگ کن.",
                "تا می توانی استراحت کن و آرام باش.",
                "اگر کیسه آب پاره شد، خونریزی داشتی یا انقباض ها منظم شد به بیمارستان برو."
        };
        return t;
    }

    /**
     * Forty entries made of two identical runs of twenty, so index i and index i + 20 return the
     * same string; for example, indices 4 and 24 both hold "متن 5". The comma after the last entry
     * adds no element.
     */
    public static String[] getPregnancyTextDaily() {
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

        // A new array on each call, like the other per-week methods, so callers may modify it
        // freely.
        return t;
    }
}
