/*
 * Shows a pregnancy weight screen: it loads the stored profile into a WeightModel, computes BMI
 * from its weight and height, colours a BMI label by band, and lists 40 weekly rows in a
 * RecyclerView. onCreateMyView runs everything in a fixed order: the profile and saved weekly
 * weights are read first, a reference table is chosen by the twins flag, check() copies saved
 * weights onto matching weeks, and only then is the adapter built over modelList. When no weekly
 * weights are stored, 40 zero entries are made in memory and written to the database on an io
 * thread. The restart button wipes both weight tables and hands over to FragWeight.
 */
package com.rallatia.liommadar.Main.Tools.Weight;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FragResultWeight extends CustomFragment {
    /**
     * Base weight and height copied from data; height is used in centimetres, since it is divided
     * by 100 for the BMI.
     */
    int weight;
    int height;
    float bmi;
    /**
     * Current weight as text, passed unchanged to every row when it is bound.
     */
    String weight2 = "";
    int week;
    /**
     * Reference table of 40 weekly rows shown in the list; filled by item1 or item2, then merged
     * with saved weights by check().
     */
    List<model> modelList = new ArrayList<>();
    /**
     * Weekly weights read from the database, or 40 zero entries from setlist2 when none are stored
     * yet.
     */
    List<model> listMYWeight = new ArrayList<>();
    WeightModel data = new WeightModel();

    @Override
    public void onCreateMyView() {

        // Must run first: every later read of data (weight, height, week, twins flag) depends on
        // this load.
        new DataBaseAccess().WeightData(getContext(), data);
        SetHeader();

        weight = data.getWeight();
        height = data.getHeight();
        // Worked example: weight 60 and height 165 give 60 / (1.65 * 1.65) = 60 / 2.7225 ≈ 22.04,
        // which falls in the second band. The float divisor keeps the integer weight from being
        // truncated.
        bmi = weight / ((height / 100.0f) * (height / 100.0f));

        String title = "", color = "";
        // Bands are checked from lowest upward, so each branch only needs its upper limit: below
        // 18, below 25, below 30, then everything else, each with its own label and colour.
        if (bmi < 18.0f) {
            title = " لاغر";
            color = "#26c6da";

        } else if (bmi < 25.0f) {
            title = " خوب";
            color = "#ffe600";
        } else if (bmi < 30.0f) {
            title = " چاق";
            color = "#e69000";
        } else {
            title = "خیلی چاق";
            color = "#FF0000";

        }
        ((TextView) parent.findViewById(R.id.bmiResult)).setText(title);
        ((TextView) parent.findViewById(R.id.bmiResult)).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(color), Color.parseColor(color), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        weight2 = String.valueOf(data.currentWeight);

        week = data.getWeekNo();
        // Fills listMYWeight with the stored weekly entries; an empty list means nothing has been
        // saved yet.
        new DataBaseAccess().SetMyWeight(getContext(), listMYWeight);

        // Nothing stored yet: seed the table with empty entries in the background
        if (listMYWeight.size() == 0) {
            // The in-memory list is filled on the main thread before the insert starts, so check()
            // below can use it at once without waiting for the database write.
            setlist2();
            // The insert result is ignored; the subscription only moves the database writes off
            // the main thread.
            Observable.fromCallable(() -> {
                insertOffline();
                return true;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();

        }

        // A twins flag of 1 picks item1's table; any other value picks item2, whose values grow
        // faster from week 14 onward.
        if (data.getTwins() == 1) {
            item1();
        }else
            item2();

        // Must run after the table is built and before the adapter, so the list shows saved
        // weights on its first bind.
        check();




        new CustomAdapter.RecyclerBuilder<>(getContext(),
                (RecyclerView) parent.findViewById(R.id.recy),
                modelList)
                .setView(()->new RelItemWeight(getContext()))
                .setBind((position, items, item, j, adapter) -> {

                    // Each row gets its table entry, its position, the current week, the current
                    // weight text and the base weight.
                    item.OnStart(modelList.get(position),position,week,weight2,data.getWeight());

                }).build();



        ((TextView) parent.findViewById(R.id.txt1)).setText(String.valueOf(bmi));
        ((TextView) parent.findViewById(R.id.txt2)).setText(String.valueOf(weight));
        // The range is fixed at the base weight plus item1's week-40 values and does not follow
        // the twins flag; weight 60 shows "72.7-78.1". A weight of 0 shows "---" instead.
        if (weight != 0){
            ((TextView) parent.findViewById(R.id.txt_optimal_weight)).setText((weight + 12.7f) + "-" + (weight + 18.1f));}
        else
            ((TextView) parent.findViewById(R.id.txt_optimal_weight)).setText("---");


        parent.findViewById(R.id.btn_start).setOnClickListener(view -> {

            // The confirm listener runs the reset; the cancel listener only closes the box.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListeners(true, "", "در صورت شروع مجدد اطلاعات الانت پاک میشه!+", "شروع مجدد", "انصراف"
                    , view1 -> {
                        MainActivity.getGlobal().HideMessageBox();
                        modelList.clear();
                        mLocalData.SetWeight(getContext(), false);
                        // Tables are emptied synchronously before FragWeight starts, so the new
                        // screen finds no old profile or weekly data.
                        deleteTbl();
                        MainActivity.getGlobal().FinishFragStartFrag(new FragWeight());

                    }, view12 -> MainActivity.getGlobal().HideMessageBox(), "#ff0000", R.drawable.red_alert));


        });
    }


    /**
     * For every saved entry, every table row with the same week gets that saved weight. If two
     * saved entries share a week, the one later in listMYWeight wins, because it is applied last.
     */
    private void check() {

        for (int i = 0; i < listMYWeight.size(); i++) {

            for (int j = 0; j < modelList.size(); j++) {

                if (listMYWeight.get(i).getWeek() == modelList.get(j).getWeek())
                    modelList.get(j).setMyWeight(listMYWeight.get(i).getMyWeight());

            }
        }
    }


    /**
     * Builds one entry per week from 1 to 40, each with a weight of 0, matching the 40 weeks of
     * the reference tables.
     */
    private void setlist2() {
        listMYWeight.add(new model(1, 0));
        listMYWeight.add(new model(2, 0));
        listMYWeight.add(new model(3, 0));
        listMYWeight.add(new model(4, 0));
        listMYWeight.add(new model(5, 0));
        listMYWeight.add(new model(6, 0));
        listMYWeight.add(new model(7, 0));
        listMYWeight.add(new model(8, 0));
        listMYWeight.add(new model(9, 0));
        listMYWeight.add(new model(10, 0));
        listMYWeight.add(new model(11, 0));
        listMYWeight.add(new model(12, 0));
        listMYWeight.add(new model(13, 0));
        listMYWeight.add(new model(14, 0));
        listMYWeight.add(new model(15, 0));
        listMYWeight.add(new model(16, 0));
        listMYWeight.add(new model(17, 0));
        listMYWeight.add(new model(18, 0));
        listMYWeight.add(new model(19, 0));
        listMYWeight.add(new model(20, 0));
        listMYWeight.add(new model(21, 0));
        listMYWeight.add(new model(22, 0));
        listMYWeight.add(new model(23, 0));
        listMYWeight.add(new model(24, 0));
        listMYWeight.add(new model(25, 0));
        listMYWeight.add(new model(26, 0));
        listMYWeight.add(new model(27, 0));
        listMYWeight.add(new model(28, 0));
        listMYWeight.add(new model(29, 0));
        listMYWeight.add(new model(30, 0));
        listMYWeight.add(new model(31, 0));
        listMYWeight.add(new model(32, 0));
        listMYWeight.add(new model(33, 0));
        listMYWeight.add(new model(34, 0));
        listMYWeight.add(new model(35, 0));
        listMYWeight.add(new model(36, 0));
        listMYWeight.add(new model(37, 0));
        listMYWeight.add(new model(38, 0));
        listMYWeight.add(new model(39, 0));
        listMYWeight.add(new model(40, 0));

    }



    /**
     * Writes each seeded entry with its own InsertDb call; called only from the io thread started
     * in onCreateMyView.
     */
    private void insertOffline() {

        for (int i = 0; i < listMYWeight.size(); i++) {
            InsertDb(listMYWeight.get(i));
        }
    }



    /**
     * Opens the helper, ensures the database exists through createDB, then inserts the entry's
     * weight and week. On success the new row id is stored back on the same model object; on error
     * the model keeps whatever id it had.
     */
    public void InsertDb(model model) {

        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColCurrentWeight, model.getMyWeight());
        values.put("col_week", model.getWeek());

        db.insert(mDataBase.MyWeight, values, new dbResults() {
            @Override
            public void onSuccessed() {
                model.setId(db.getId());
            }

            @Override
            public void onError() {


            }
        });
    }


    public void SetHeader() {

        // Turns off the activity's shared header and footer because this screen adds its own
        // RelHeader below.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("وزن های من در بارداری",
                "\nابزار کنترل وزن همیشه همراهت هست تا محدوده وزنیت رو بدونی و بفهمی شاخص توده بدنیت تو وضعیت سالمی قرار داره یانه.\n" +
                        "کنترل وزن تو دوره بارداری باعث می‌شه از خیلی بیماری ها به خصوص دیابت بارداری در امان باشی." +
                        "\nبهتره مدام تغییرات وزنیت بررسی بشه تا اگر تو محدوده خطر قرار گرفتی به پزشکت اطلاع بدیی");

        relHeader.ClickOnBack(this, null);
        // Heights are 0 until layout has run, so the measurement is posted to run after the scroll
        // view is laid out.
        NestedScrollView scrollView = parent.findViewById(R.id.nestedScrollView);
        // Once laid out, show the header's "more" control if the content is taller than the scroll view
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int contentHeight = parent.findViewById(R.id.contentLinear).getHeight();
                // Example: a 900 px scroll view with 20 px padding top and bottom and 1000 px of
                // content gives 900 < 1040, so the "more" control is shown.
                boolean contentTallerThanView = scrollView.getHeight() < contentHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
                if (contentTallerThanView) {
                    relHeader.moreVisibleOrGONE(View.VISIBLE, MainActivity.getGlobal().getResources().getDimension(R.dimen._32sdp));

                }
            }
        });

        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);

        ((TextView) parent.findViewById(R.id.text)).setText("کنترل وزن،شاخص توده بدنی و در نهایت رسیدن به وزن مطلوب زایمان از مهم‌ترین نکات دوران بارداریه.\n" +
                "همونقدر که وزن اضافه تو دوران بارداری می‌تونه خطرناک باشه و مارو در معرض بیماری هایی مثل دیابت بارداری قرار بده ،وزن کم هم می‌تونه خودمون و نوزاد رو در معرض خطر قرار بده.\n" +
                "تنها راهی که می‌شه از این نگرانی ها دور شد ،کنترل دقیق و پیوسته وزن هست. وقتی وزن و BMIبدنی مدام چک بشه و تو محدوده مناسبش قرار داشته باشه خیالمون راحته. و حتی اگر از محدوده مناسبمون رد شدیم و تو محدوده خطر قرار گرفتیم سریع مطلع می‌شیم و جلوی اتفاقات بعدی رو می‌گیریم." +
                "\nتو این ابزار سه تا محدوده داریم:" +
                "\nنرمال:این محدوده مقدار خیلی کمی با محدوده خوب فاصله داره اما جای نگرانی نداره،سعی کن پیشگیری های غذایی رو برای در امان موندن از وضعیت خطر انجام بدی." +
                "\nخوب:تا وقتی که تو این محدوده قرار داری همه چی سرجاشه و خطری تهدیدت نمی‌کنه.بودن تو این محدوده نشون دهنده اینه که برنامه غذاییت درست و به جاست." +
                "\nخطرناک: خیلیا تو سه ماهه اول، وزنشون به خاطر تهوع و استفراغ کم می‌شه . و از وزن نرمالشون دور می‌شن ،که این مشکلی ایجاد نمی‌کنه ،اما اگر بعد از این سه ماه وزنت کمتر یا بیشتر از وزن نرمالت بشه خطرناکه." +
                "\nاگر وزنت بالاتر از حد نرماله،باید غذاهای شور و چرب،شیرینی هایی که قند زیادی ،دارند و نوشابه های قندی و .. رو بزاری کنار و غذاهای پخته یا کبابی  و پروتئین ها رو مثل ماهی،مرغ و گوشت بالاببری." +
                "\nاگر وزنت از حد نرمال کم‌تره،سعی کن لبنیات پر چرب،غلات ،ماکارونی،برنج،شیره انگور،بستنی ،کره و سیب زمینی رو بالاتر ببری.");
    }

    /**
     * Table used when the twins flag is 1: for each week 1 to 40 the two values rise steadily,
     * reaching 12.7 and 18.1 at week 40.
     */
    public void item1() {




        modelList.add(new model(1,0.3f,0.4f,0));
        modelList.add(new model(2,0.6f,.9f,0));
        modelList.add(new model(3,0.9f,1.3f,0));
        modelList.add(new model(4,1.2f,1.8f,0));
        modelList.add(new model(5,1.5f,2.2f,0));
        modelList.add(new model(6,1.9f,2.7f,0));
        modelList.add(new model(7,2.2f,3.1f,0));
        modelList.add(new model(8,2.5f,3.6f,0));
        modelList.add(new model(9,2.8f,4f,0));
        modelList.add(new model(10,3.1f,4.5f,0));
        modelList.add(new model(11,3.4f,4.9f,0));
        modelList.add(new model(12,3.8f,5.4f,0));
        modelList.add(new model(13,4.1f,5.8f,0));
        modelList.add(new model(14,4.4f,6.3f,0));
        modelList.add(new model(15,4.7f,6.8f,0));
        modelList.add(new model(16,5f,7.2f,0));
        modelList.add(new model(17,5.3f,7.7f,0));
        modelList.add(new model(18,5.7f,8.1f,0));
        modelList.add(new model(19,6f,8.6f,0));
        modelList.add(new model(20,6.3f,9f,0));
        modelList.add(new model(21,6.6f,9.5f,0));
        modelList.add(new model(22,6.9f,9.9f,0));
        modelList.add(new model(23,7.3f,10.4f,0));
        modelList.add(new model(24,7.6f,10.8f,0));
        modelList.add(new model(25,7.9f,11.3f,0));
        modelList.add(new model(26,8.2f,11.7f,0));
        modelList.add(new model(27,8.5f,12.2f,0));
        modelList.add(new model(28,8.8f,12.7f,0));
        modelList.add(new model(29,9.2f,13.1f,0));
        modelList.add(new model(30,9.5f,13.6f,0));
        modelList.add(new model(31,9.8f,14f,0));
        modelList.add(new model(32,10.1f,14.5f,0));
        modelList.add(new model(33,10.4f,14.9f,0));
        modelList.add(new model(34,10.7f,15.4f,0));
        modelList.add(new model(35,11.1f,15.8f,0));
        modelList.add(new model(36,11.4f,16.3f,0));
        modelList.add(new model(37,11.7f,16.7f,0));
        modelList.add(new model(38,12f,17.2f,0));
        modelList.add(new model(39,12.3f,17.6f,0));
        modelList.add(new model(40,12.7f,18.1f,0));
    }
    /**
     * Table used for any other twins flag: it matches item1 up to week 13, then rises faster,
     * reaching 18.2 and 26.7 at week 40.
     */
    public void item2() {
        modelList.add(new model(1,0.3f,0.4f,0));
        modelList.add(new model(2,0.6f,.9f,0));
        modelList.add(new model(3,0.9f,1.3f,0));
        modelList.add(new model(4,1.2f,1.8f,0));
        modelList.add(new model(5,1.5f,2.2f,0));
        modelList.add(new model(6,1.9f,2.7f,0));
        modelList.add(new model(7,2.2f,3.1f,0));
        modelList.add(new model(8,2.5f,3.6f,0));
        modelList.add(new model(9,2.8f,4f,0));
        modelList.add(new model(10,3.1f,4.5f,0));
        modelList.add(new model(11,3.4f,4.9f,0));
        modelList.add(new model(12,3.8f,5.4f,0));
        modelList.add(new model(13,4.1f,5.8f,0));
        modelList.add(new model(14,4.6f,6.6f,0));
        modelList.add(new model(15,5.1f,7.5f,0));
        modelList.add(new model(16,5.6f,8.2f,0));
        modelList.add(new model(17,6.1f,8.9f,0));
        modelList.add(new model(18,6.7f,9.7f,0));
        modelList.add(new model(19,7.2f,10.5f,0));
        modelList.add(new model(20,7.7f,11.2f,0));
        modelList.add(new model(21,8.2f,12.1f,0));
        modelList.add(new model(22,8.7f,12.8f,0));
        modelList.add(new model(23,9.3f,13.6f,0));
        modelList.add(new model(24,9.8f,14.3f,0));
        modelList.add(new model(25,10.3f,15.1f,0));
        modelList.add(new model(26,10.8f,15.8f,0));
        modelList.add(new model(27,11.3f,16.7f,0));
        modelList.add(new model(28,11.8f,17.45f,0));
        modelList.add(new model(29,12.4f,18.2f,0));
        modelList.add(new model(30,13f,19.1f,0));
        modelList.add(new model(31,13.25f,19.7f,0));
        modelList.add(new model(32,13.5f,20.3f,0));
        modelList.add(new model(33,14.5f,21.3f,0));
        modelList.add(new model(34,15f,22.1f,0));
        modelList.add(new model(35,15.6f,22.8f,0));
        modelList.add(new model(36,16.1f,23.8f,0));
        modelList.add(new model(37,16.5f,24.4f,0));
        modelList.add(new model(38,17.1f,25.2f,0));
        modelList.add(new model(39,17.6f,25.9f,0));
        modelList.add(new model(40,18.2f,26.7f,0));



    }

    /**
     * Deletes every row, with no WHERE clause, from the weekly weight table and from the profile
     * table, then closes the helper.
     */
    private void deleteTbl() {

        mDataBase db = new mDataBase(getContext());
        String deleteMyWeight = "DELETE FROM " + mDataBase.MyWeight;
        db.getWritableDatabase().execSQL(deleteMyWeight);


        String deleteWeightData = "DELETE FROM " + mDataBase.WeightData;
        db.getWritableDatabase().execSQL(deleteWeightData);
        db.close();


    }


    /**
     * After the base handling, the tools screen replaces this one, so back always leads to
     * FragTools.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
    }

    /**
     * Layout resource that supplies every view id looked up through parent in this class.
     */
    @Override
    public int layout() {
        return R.layout.frag_result_weight;
    }
}
