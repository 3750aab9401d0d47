/*
 * Collects a weight, a height, a week number, a current weight and a two-way choice stored in
 * twins. It stores them as one row in the WeightData table and then opens FragResultWeight. The
 * form is prefilled from the saved user profile and from the week held in nValue. TextWatchers
 * keep the string fields equal to each EditText as the user types. The compute button checks those
 * strings and the twins choice before saveInDB parses them to integers, so these fields are the
 * only link between the inputs and the saved row.
 */
package com.rallatia.liommadar.Main.Tools.Weight;

import android.content.ContentValues;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.UserData;

public class FragWeight extends CustomFragment {

    /**
     * Raw texts of the four inputs. Empty means not entered, and the compute button refuses to
     * save while any of them is empty.
     */
    String weight = "", height = "", weekNum = "", currentWeight = "";
    float ComputingBMI;
    /**
     * twins stays -1 until one of the two choice views is tapped: rel1 sets it to 2 and rel2 sets
     * it to 1.
     */
    int saveWeight, saveHeight, twins = -1;
    UserData userData = new UserData();

    @Override
    public int layout()
    {
        return R.layout.frag_weight;
    }

    @Override
    public void onCreateMyView()
    {
        SetHeader();

        mAnimation.nabz(parent.findViewById(R.id.btnComputing), 0.75f, 0.75f, 1f, 1f, 0, 1000, true);
        new DataBaseAccess().setUserProperties(getContext(), userData);

        // A weight that is null, empty or "0" counts as not set, so the field stays empty and must
        // be typed. The field is assigned directly here because the TextWatchers below are not yet
        // attached to mirror this setText.
        if (userData.getWeight() != null && !userData.getWeight().equals("") && !userData.getWeight().equals("0")) {
            weight = userData.getWeight();
            ((EditText) parent.findViewById(R.id.edtWeight)).setText(weight);

        }
        if (userData.getHeight() != null && !userData.getHeight().equals("") && !userData.getHeight().equals("0")) {
            height = userData.getHeight();
            ((EditText) parent.findViewById(R.id.edtHeight)).setText(height);
        }
        // Week 0 counts as unknown and leaves edtWeek empty.
        if (nValue.getGlobal().getWeekNo() != 0) {
            weekNum = String.valueOf(nValue.getGlobal().getWeekNo());
            ((EditText) parent.findViewById(R.id.edtWeek)).setText(weekNum);
        }


        // Tapping rel1 selects it and deselects rel2. The selected view gets white text on
        // shape_cerv_dark in light theme, or colorDarkBlue on shape_cerv_light in dark theme, and
        // the other view gets the reverse. With twins = 2, rel1 takes the selected branch, while
        // rel2, which tests twins == 1, takes the unselected one.
        parent.findViewById(R.id.rel1).setOnClickListener(v -> {
            twins = 2;
            ((TextView) parent.findViewById(R.id.rel1)).setTextColor(twins == 2 ? mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorDarkBlue) : getResources().getColor(R.color.colorWhite) : mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.colorDarkBlue));
            parent.findViewById(R.id.rel1).setBackgroundResource(twins == 2 ? mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark : mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);

            ((TextView) parent.findViewById(R.id.rel2)).setTextColor(twins == 1 ? mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorDarkBlue) : getResources().getColor(R.color.colorWhite) : mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.colorDarkBlue));
            parent.findViewById(R.id.rel2).setBackgroundResource(twins == 1 ? mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark : mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
        });

        // Mirror of the rel1 handler with twins = 1, so rel2 is drawn selected and rel1
        // unselected.
        parent.findViewById(R.id.rel2).setOnClickListener(v -> {
            twins = 1;
            ((TextView) parent.findViewById(R.id.rel2)).setTextColor(twins == 1 ? mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorDarkBlue) : getResources().getColor(R.color.colorWhite) : mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.colorDarkBlue));
            parent.findViewById(R.id.rel2).setBackgroundResource(twins == 1 ? mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark : mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);

            ((TextView) parent.findViewById(R.id.rel1)).setTextColor(twins == 2 ? mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorDarkBlue) : getResources().getColor(R.color.colorWhite) : mLocalData.getDarkThemeStatus(getContext()) ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.colorDarkBlue));
            parent.findViewById(R.id.rel1).setBackgroundResource(twins == 2 ? mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark : mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light);
        });

        ((EditText) parent.findViewById(R.id.edtWeight)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Keeps weight equal to the field text on every edit, including clearing it to
                // empty, which the compute check then rejects.
                weight = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        ((EditText) parent.findViewById(R.id.edtHeight)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                height = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        ((EditText) parent.findViewById(R.id.edtWeek)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                weekNum = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        ((EditText)parent.findViewById(R.id.edt)).setText(currentWeight);
        ((EditText) parent.findViewById(R.id.edt)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                currentWeight = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });


        // Checks run in order: any empty field gives the fill-all warning, a week above 40 gives
        // the wrong-week warning, and an unset twins gives the choose warning. Only when all three
        // pass is the row saved. For example, week "38" with twins 1 saves, while week "42" warns
        // even if twins is set.
        parent.findViewById(R.id.btnComputing).setOnClickListener(v -> {
            if (!weight.equals("") && !height.equals("") && !weekNum.equals("") && !currentWeight.equals("")) {
                if (Integer.parseInt(weekNum) <= 40) {
                    if (twins == -1) {
                        MainActivity.getGlobal().showSnackBar("warning", " مشخص کن چند قلو بارداری", 1500);
                    } else {
                        saveInDB();
                    }
                } else {
                    MainActivity.getGlobal().showSnackBar("warning", "شماره هفته ات رو اشتباه وارد کردی", 1500);
                }
            } else {
                MainActivity.getGlobal().showSnackBar("warning", "همه فیلدها باید پر باشه", 1500);
            }
        });
    }

    public void SetHeader()
    {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("وزن های من در بارداری",
                "\n" +
                        "کنترل وزن تو دوره بارداری یه اصل مهمه چون اگه وزنتون بیش از حد بالا بره و از حالت نرمال خارج بشه میتونه برای شما یا جنین خطرناک باشه. پس اطلاعات مربوط به وزنت رو اینجا وارد کن تا مطمئن بشی خطری تو و جنین رو تهدید نمی‌کنه. تو این ابزار بهت میگیم وزنت تو چه محدوده‌ای قرار داره، یعنی نرماله، خوبه و یا خطرناکه. علاوه بر این میتونی تو جدول پایین تغییرات وزنت رو به طور دقیق ببینی، وزن جدیدت رو ثبت کنی و با وزن نرمالی که ما واست محاسبه می‌کنیم مقایسه کنی تا کنترل وزنیت رو به طور کامل در اختیار داشته باشی");
        relHeader.ClickOnBack(this, null);
        // Whether the form scrolls is only known after layout, so the height check is posted to
        // run once the scroll view has been measured.
        final NestedScrollView scrollView = (NestedScrollView) parent.findViewById(R.id.nestedScrollView);
        scrollView.post(new Runnable() {
            @Override
            public void run()
            {
                // The visible area is the scroll view height minus its paddings. For example, a
                // height of 1000 with paddings of 20 and 20 gives 960, and a contentLinear of 1200
                // then leaves 240 hidden, so moreVisibleOrGONE is called with 0 and the _32sdp
                // dimension. When the content fits, the header is left unchanged.
                int visibleRectHeight = scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
                View contentLinear = parent.findViewById(R.id.contentLinear);
                int invisibleHeight = contentLinear.getHeight() - visibleRectHeight;
                // content taller than the visible area
                boolean showScrollbar = invisibleHeight > 0;
                if (showScrollbar) {
                    relHeader.moreVisibleOrGONE(0, MainActivity.getGlobal().getResources().getDimension(R.dimen._32sdp));
                }
            }
        });

        RelativeLayout relativeLayout = (RelativeLayout) parent.findViewById(R.id.relHeader);
        relativeLayout.addView(relHeader);
    }

    /**
     * Parses the four strings to integers and inserts them, with twins, as a new row of the
     * WeightData table, so each press adds a row rather than updating one. On success it sets the
     * local weight flag and replaces this screen with FragResultWeight. The database is closed
     * after the insert call returns.
     */
    void saveInDB()
    {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();

        ContentValues values = new ContentValues();
        values.put("col_week", Integer.parseInt(weekNum));
        values.put(mDataBase.ColWeight, Integer.parseInt(weight));
        values.put(mDataBase.ColHeight, Integer.parseInt(height));
        values.put(mDataBase.ColTwins, twins);
        values.put(mDataBase.ColCurrentWeight, Integer.parseInt(currentWeight));

        mDataBase.insert(mDataBase.WeightData, values, new dbResults() {
            @Override
            public void onSuccessed()
            {
                mLocalData.SetWeight(getContext(), true);
                MainActivity.getGlobal().FinishFragStartFrag(new FragResultWeight());
            }

            @Override
            public void onError()
            {

            }
        });
        mDataBase.close();
    }

    @Override
    public void mBackPressed()
    {
        super.mBackPressed();
        // Back always returns to FragTools, which opens on its default page.
        MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
    }
}
