/*
 * Builds the BMI input screen: a horizontal weight picker, a vertical height seek bar and a figure
 * image that changes with weight and grows with height. On creation it loads the profile, reads
 * today's weight (falling back to the profile), builds the picker preselected to it and, after the
 * seek bar's container is laid out, sets the bar to the stored height. Binding the picker calls
 * setWeight and moving the bar calls setParams; together they keep saveWeight, saveHeight and the
 * shared ModelInfo current. The compute button turns these into a BMI and opens the result screen.
 */
package com.rallatia.liommadar.Main.Tools.BMI.BMILogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.BMI.CompBMI.FragCompBMI;
import com.rallatia.liommadar.Main.Tools.BMI.RangeSeekBar.OnRangeChangedListener;
import com.rallatia.liommadar.Main.Tools.BMI.RangeSeekBar.RangeSeekBar;
import com.rallatia.liommadar.Main.Tools.BMI.RangeSeekBar.VerticalRangeSeekBar;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.UserData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragBMI extends mFragment {
    View parent;
    /**
     * Whole kilograms taken from today's record or from the profile, or 0 if neither has one.
     * AdapterBMI reads it to pick the starting row.
     */
    public int weight;
    RecyclerView recyclerView;
    AdapterBMI adapterBMI;
    VerticalRangeSeekBar verticalRangeSeekBar;
    float width;
    float height;
    float heightParent;
    float hundredSDP;
    float ComputingBMI;
    /**
     * Kilograms of the highlighted picker row, set by setWeight as row index plus 25.
     */
    int saveWeight;
    /**
     * Centimetres from the seek bar, truncated to a whole number in setParams.
     */
    float saveHeight;
    RelativeLayout.LayoutParams params;
    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    public FragBMI setBack(String back) {
        this.back = back;
        return this;
    }

    String back = "";
    List<Event> eventList = new ArrayList<>();
    /**
     * Filled by the database and Setting calls in getWeightFromLocalData; events carries today's
     * weight.
     */
    Event events = new Event() , allEvents = new Event();
    UserData userData = new UserData();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_bmi,container,false);
        /////////////////////////setRoute///////////////////////////
        new SetRoute(getContext()).CheckRoute("#BMI", 0);
        Metrix.newEvent("zhvzo");
        // The profile must be loaded first because getWeightFromLocalData and setThinPercent read
        // userData. The weight must be known before Style builds the adapter that preselects it.
        new DataBaseAccess().setUserProperties(getContext(), userData);
        getWeightFromLocalData();
        Style();
        setThinPercent();
        return parent;
    }

    /**
     * Holds the figure image and its size for the result screen, written by setWeight and
     * setParams.
     */
    ModelInfo models = new ModelInfo();
    public void Style() {
        mAnimation.CustomScaleRepeat(parent.findViewById(R.id.btnComputing), 1, 1, 0.8f, 0.8f, 0, 1000);
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtWeight));
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelHeader header = new RelHeader(getContext())
                .setInfo("\u0642\u062f \u0648 \u0648\u0632\u0646 \u0648 BMI",
                "\u06cc\u06a9\u06cc \u0627\u0632 \u0645\u0647\u0645\u062a\u0631\u06cc\u0646 \u0639\u0648\u0627\u0645\u0644 \u0633\u0644\u0627\u0645\u062a\u06cc \u062f\u0627\u0634\u062a\u0646 \u0648\u0632\u0646 \u0645\u0646\u0627\u0633\u0628\u0647. \u0628\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0631\u062f\u0646 \u0634\u0627\u062e\u0635 \u062a\u0648\u062f\u0647 \u0628\u062f\u0646\u06cc \u062e\u0648\u062f\u062a \u06cc\u0627 \u0647\u0645\u0648\u0646 BMI (Body Mass Index) \u0645\u06cc\u200c\u062a\u0648\u0646\u06cc \u0628\u0641\u0647\u0645\u06cc \u0622\u06cc\u0627 \u0648\u0632\u0646 \u0641\u0639\u0644\u06cc \u06a9\u0647 \u062f\u0627\u0631\u06cc \u0628\u0631\u0627\u06cc \u062a\u0648 \u0645\u0646\u0627\u0633\u0628\u0647 \u06cc\u0627 \u0646\u0647. \u0641\u0642\u0637 \u06a9\u0627\u0641\u06cc\u0647 \u0642\u062f \u0648 \u0648\u0632\u0646\u062a \u0631\u0648 \u0628\u0647 \u0645\u0627 \u0628\u062f\u06cc \u0648 \u0645\u0627 \u0628\u0631\u0627\u062a \u0627\u0648\u0646\u0648 \u0627\u0646\u062f\u0627\u0632\u0647\u200c\u06af\u06cc\u0631\u06cc \u0645\u06cc\u200c\u06a9\u0646\u06cc\u0645.");
        header.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeaderBmi)).addView(header);
        recyclerView = parent.findViewById(R.id.recyclerViewWeight);
        verticalRangeSeekBar = parent.findViewById(R.id.verticalseekbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterBMI = new AdapterBMI(this);
        recyclerView.setAdapter(adapterBMI);
        adapterBMI.notifyDataSetChanged();
        // Scrolls to the same index the adapter highlights, so weight 70 scrolls to row 45.
        recyclerView.smoothScrollToPosition(weight > 24 ? weight - 25 : 0);
        parent.findViewById(R.id.btnComputing).setOnClickListener(v -> mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new AdManager().setAdmobView(null, AdManager.ADMOB_InterstitialAd);
                // Converts centimetres to metres squared: 170 cm gives 1.7 × 1.7 = 2.89, so 70 kg
                // yields 24.22, shown rounded as 24.2.
                float moterTall = (saveHeight / 100) *(saveHeight / 100);
                ComputingBMI = ((float)saveWeight/moterTall);
                // Saves the chosen height so that the seek bar starts from it on a visit where the
                // profile has no height.
                mLocalData.setTall(getContext(), saveHeight);
                MainActivity.getGlobal().FinishFragStartFrag(new FragCompBMI().setBMINumber(String.valueOf(round(ComputingBMI)), models));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }
    /**
     * Uses the first weight found, in this order: today's record, then the profile, otherwise 0.
     * An empty string or "0" counts as missing. The value is parsed as a float and truncated, so
     * "72.6" becomes 72.
     */
    private void getWeightFromLocalData() {
        String Date = DateManager.getTodayDateForNotif(false);
        new DataBaseAccess().setEvents(getContext(), events, Date, null);
        new Setting().setWeight(getContext(), allEvents, eventList, events, DateManager.getTodayDateForNotif(true), true);
        if (events.getWeight()!= null && !events.getWeight().equals("") && !events.getWeight().equals("0")) {
            weight = (int) Float.parseFloat(events.getWeight());
        } else {
            if (userData.getWeight()!= null && !userData.getWeight().equals("") && !userData.getWeight().equals("0")) {
                weight = (int) Float.parseFloat(userData.getWeight());
            } else {
                weight = (int) Float.parseFloat("0");
            }
        }
    }
    /**
     * The container's height stays 0 until first layout, so this sizing waits for a global layout
     * pass. The listener removes itself so the sizing runs once. The range listener resizes the
     * figure on every seek bar move.
     */
    public void setThinPercent() {
        hundredSDP = getResources().getDimension(R.dimen._100sdp);
        ViewTreeObserver vto = parent.findViewById(R.id.relSeekbar).getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.findViewById(R.id.relSeekbar).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setPrimaryAndSecondaryStates(models.getWidth());
                if (userData.getHeight() != null && !userData.getHeight().equals("")) {
                    // The profile height must be an integer string. It is clamped to 100–200, so
                    // "80" becomes 100 and "230" becomes 200, and the result is stored as the
                    // saved height.
                    if (Integer.parseInt(userData.getHeight()) < 100) {
                        height = 100;
                        mLocalData.setTall(getContext(), height);
                    } else {
                        height = Math.min(Integer.parseInt(userData.getHeight()), 200);
                        mLocalData.setTall(getContext(), height);
                    }
                }
                verticalRangeSeekBar.setProgress(mLocalData.getTall(getContext()));
                setParams(height, width, mLocalData.getTall(getContext()));
            }
        });
        verticalRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Shows the whole-centimetre value on the indicator, then resizes the figure to
                // match.
                verticalRangeSeekBar.setIndicatorText((int) leftValue + "");
                setPrimaryAndSecondaryStates((int) leftValue);
                setParams(height, width, leftValue);
            }
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }
    /**
     * Takes the picker row index, not kilograms, from RelBMI when the highlighted row is bound.
     * The figure image steps every 13 rows: index 45 (70 kg) falls in 39–51 and shows the fourth
     * image.
     */
    public void setWeight(int weight) {
        saveWeight = weight + 25;

        if (weight < 13) {
            models.setImg(R.drawable.zan1);
            ((ImageView) parent.findViewById(R.id.imgPeople)).setImageResource(R.drawable.zan1);

        } else if (weight < 26) {
            models.setImg(R.drawable.zan2);
            ((ImageView) parent.findViewById(R.id.imgPeople)).setImageResource(R.drawable.zan2);

        } else if (weight < 39) {
            models.setImg(R.drawable.zan3);
            ((ImageView) parent.findViewById(R.id.imgPeople)).setImageResource(R.drawable.zan3);

        } else if (weight < 52) {
            models.setImg(R.drawable.zan4);
            ((ImageView) parent.findViewById(R.id.imgPeople)).setImageResource(R.drawable.zan4);

        } else if (weight < 65) {
            models.setImg(R.drawable.zan5);
            ((ImageView) parent.findViewById(R.id.imgPeople)).setImageResource(R.drawable.zan5);

        } else {
            models.setImg(R.drawable.zan6);
            ((ImageView) parent.findViewById(R.id.imgPeople)).setImageResource(R.drawable.zan6);
        }
    }
    /**
     * Maps a height of 100–200 linearly onto a square side that runs from hundredSDP up to the
     * container height. With hundredSDP at 200 px and a 400 px container, a height of 150 gives
     * 200 + 50 × 200 / 100 = 300 px.
     */
    public void setPrimaryAndSecondaryStates(int offset) {
        heightParent = parent.findViewById(R.id.relSeekbar).getHeight();
        width = hundredSDP + (((offset - 100) * (heightParent -hundredSDP)) / 100);
        height = hundredSDP + (((offset - 100) * (heightParent -hundredSDP)) / 100);
    }
    /**
     * Pins the figure to the bottom centre of its container at the given size. It also records the
     * height and copies the size into models for the result screen.
     */
    public void setParams(float height1, float width, float Tall) {
        int Width = (int) width;
        int Height = (int) height1;
        params = new RelativeLayout.LayoutParams(Width, Height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        parent.findViewById(R.id.imgPeople).setLayoutParams(params);
        saveHeight = (int) Tall;
        models.setWidth(Width);
        models.setHeight(Height);
    }
    /**
     * Rounds to one decimal: 24.219 × 10 = 242.19 rounds to 242, which gives 24.2.
     */
    public float round (float value){
        return Math.round(value * 10) / (float) 10 ;
    }
    @Override
    public void mBackPressed() {
        // Any other value, including the default empty string, returns to the tools screen with a
        // slide animation.
        if (back.equals("Main")) {
             MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }else{
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }
}
