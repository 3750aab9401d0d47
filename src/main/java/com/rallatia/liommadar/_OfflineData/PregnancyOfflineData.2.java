package com.rallatia.liommadar._OfflineData;

import com.rallatia.liommadar.Main.Tools.Books.BookListModel;
import com.rallatia.liommadar.Main.Tools.Size.ModelSetItem2;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Static tables for the pregnancy screens. Every getter builds a new array or list on each call,
 * so callers can change what they get back without affecting later calls.
 */
public class PregnancyOfflineData {

    /**
     * Each row holds a label in column 0 and three texts in columns 1 to 3. Rows with a single
     * "_0" resource repeat the same string in all three text columns. The texts are read through
     * MainActivity.getGlobal() on every call, so it must return a live instance before this runs.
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
     * The inner arrays have four entries, one for each row of getDangerOrNotItemsText5. The three
     * inner arrays line up with that table's three text columns. Adding, removing or reordering an
     * item there needs the same change here. Values in this table are 1 to 3.
     */
    public static int[][] getStateDONItems5() {
        return new int[][]{

                {1, 1, 2, 3},
                {1, 2, 2, 2},
                {1, 2, 2, 2}

        };
    }

    /**
     * Same layout as getDangerOrNotItemsText4. Where a row ends in "_2" twice, columns 2 and 3
     * share one resource.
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
     * Each inner array has 16 entries, one for each row of getDangerOrNotItemsText6, in the same
     * order. The three arrays are identical, so every item has the same value in all three
     * columns, even rows whose texts differ by column.
     */
    public static int[][] getStateDONItems6() {
        return new int[][]{

                {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 3, 2, 2, 1, 3, 3},
                {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 3, 2, 2, 1, 3, 3},
                {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 3, 2, 2, 1, 3, 3},
        };
    }

    /**
     * Sixteen rows, which must stay in step with the 16 entries per array in getStateDONItems6.
     */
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
        List<BookListModel> mAllDataList = new ArrayList<>();
        // The bound is exclusive, so this yields 29 entries with ids and name numbers 1 to 29.
        for (int i = 1; i <30 ; i++) {
            BookListModel mDataModel = new BookListModel();
            mDataModel.setId(i);
            // The name keeps its leading space as written, and so does the author name below.
            mDataModel.setBookName(" کتاب " + i);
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
     * Returns 40 labels in a fixed order, index 0 to 39. Only the position ties an entry to its
     * slot, so inserting or removing one shifts every later index. The first three are stages
     * rather than sizes, and the last is the newborn. Labels are used exactly as written,
     * including the trailing space on "گوجه ".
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


}
