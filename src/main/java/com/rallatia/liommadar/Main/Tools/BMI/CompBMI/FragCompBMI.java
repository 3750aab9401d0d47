/*
 * Shows the result screen for a computed BMI value. The screen holds a verdict paragraph, one
 * randomly picked tip, an image from the passed model, ad slots, and a horizontal scale on which
 * an arrow slides to the BMI's position. setBMINumber must run before the view is created, because
 * onCreateView parses the stored string and reads the model during setup. When the top block's
 * entry animation ends, the bottom block appears, the scale's width is read after layout and
 * turned into an arrow margin, and the description is collapsed behind a read-more control if it
 * does not fit. Each click plays a press animation first, then navigates, expands the text, or
 * captures a screenshot for sharing.
 */
package com.rallatia.liommadar.Main.Tools.BMI.CompBMI;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.BMI.BMILogin.FragBMI;
import com.rallatia.liommadar.Main.Tools.BMI.BMILogin.ModelInfo;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick handles every clickable view registered in
 * setClicks and tells them apart by view id.
 */
public class FragCompBMI extends mFragment implements View.OnClickListener {

    /**
     * BMI kept as text, as shown in txtValueBmi; every range check re-parses it with
     * Float.parseFloat, so a non-numeric value throws NumberFormatException.
     */
    String BMI;
    View parent;
    Animation animParams;
    ModelInfo modelInfo;
    /**
     * Bound to the looper of the thread that builds the fragment; used only to delay the
     * screenshot step of sharing.
     */
    Handler handler = new Handler(Looper.myLooper());
    AdapterCompBMI adapterCompBMI;
    RecyclerView recyclerView;
    /**
     * params positions the arrow image and txtBMIParams positions the BMI label above it; both are
     * created once in Style and then given rules and margins later.
     */
    RelativeLayout.LayoutParams params, txtBMIParams;

    /**
     * Despite its name, after getWidthRecyclerView this holds the pixel x where the matching
     * range's segment ends on the scale, for example 350 of a 1000 px scale in the normal range.
     */
    float onePercentWidth;

    /**
     * Must be called before the fragment's view is created; returns this so it can be chained when
     * the fragment is built.
     */
    public FragCompBMI setBMINumber(String bmi, ModelInfo modelInfo) {
        this.BMI = bmi;
        this.modelInfo = modelInfo;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, and kept in parent because every later lookup goes through
        // it.
        parent = inflater.inflate(R.layout.frag_comp_bmi, container, false);

        // Style must run before setTexts and the animations because it creates the layout params
        // that the animation callbacks later use.
        Style();
        setClicks();
        setTexts(BMI);
        // Records a fixed analytics event each time the view is created.
        Metrix.newEvent("iyqyn");
        return parent;
    }


    private void Style() {
        setMaxLine();

        ImageView imgShare = parent.findViewById(R.id.imgShare);
        // Tints the share icon to suit the current theme: white when the dark theme is on,
        // otherwise the blue theme color.
        new Setting().changeSvgColor(getContext(), imgShare, mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TextView txtAdvice = parent.findViewById(R.id.txtDescription);
            txtAdvice.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        AdManager adManager = new AdManager();
        adManager.setCustomAdView(parent.findViewById(R.id.relAd));
        adManager.setInterstitialKey("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        adManager.setTapsellView(parent.findViewById(R.id.banner), parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        adManager.setAdmobView(parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        // Both the success and the error callback request the interstitial, so it is asked for
        // whether or not the banner lookup succeeds.
        adManager.getCount("bmi", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item ad) {
                MainActivity.getGlobal().getInterstitialAd();

            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();
            }
        });


        recyclerView = parent.findViewById(R.id.recyclerViewBmi);
        // Horizontal, non-reversed layout, so the scale reads left to right; the margin math in
        // getWidthRecyclerView depends on this orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterCompBMI = new AdapterCompBMI(this);
        recyclerView.setAdapter(adapterCompBMI);
        adapterCompBMI.notifyDataSetChanged();


        ((TextView) parent.findViewById(R.id.txtValueBmi)).setText(BMI);
        // The arrow is a fixed square of _10sdp on each side; only its left margin changes later.
        params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen._10sdp), (int) getResources().getDimension(R.dimen._10sdp));
        txtBMIParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ImageView) parent.findViewById(R.id.imgWeight)).setImageResource(modelInfo.getImg());
        // modelInfo must not be null here; a null model throws NullPointerException.
        parent.findViewById(R.id.relStatus).setVisibility(View.VISIBLE);
        Setting.setTypeFace(parent.findViewById(R.id.txtValue));
        Setting.setTypeFace(parent.findViewById(R.id.txtAdvice));
        // The bottom block, the scale measurement and the collapse check all wait until this 1200
        // ms entry animation of the top block ends.
        mAnimation.myTransInTopLinearInterpolator(parent.findViewById(R.id.linParent), 0, 1200, 3).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relStatus).clearAnimation();
                parent.findViewById(R.id.linBottom).setVisibility(View.VISIBLE);
                mAnimation.myTransInTopLinearInterpolator(parent.findViewById(R.id.linBottom), 0, 500, 1);
                // Called only after the entry animation ends, so the arrow starts sliding once the
                // top block is already in place.
                getWidthRecyclerView();
                NestedScrollView nestedScrollView = parent.findViewById(R.id.nestedScrollView);
                // Posted so the heights are read after the next layout pass; read at once, they
                // could still be zero.
                nestedScrollView.post(() -> {
                    int topParentHeight = parent.findViewById(R.id.linParent).getHeight();
                    // Compares the scroll view's height with the top block's height plus the
                    // vertical padding; only content that would overflow gets collapsed.
                    boolean isContentTallerThanScrollView = nestedScrollView.getHeight() < topParentHeight + nestedScrollView.getPaddingTop() + nestedScrollView.getPaddingBottom();
                    if (isContentTallerThanScrollView) {
                        // Collapses the description to _150sdp and shows the read-more control,
                        // which restores wrap-content height when tapped.
                        MoreVisibleOrNo(View.VISIBLE, MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp));
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        parent.findViewById(R.id.btnStartAgain).setBackgroundResource(R.drawable.shape_orrange_btn);
        TextView textView = parent.findViewById(R.id.txtAdvice);
        textView.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.abiAsemoni) : MainActivity.getGlobal().getResources().getColor(R.color.newGray2));
        Setting.setTypeFace(parent.findViewById(R.id.txtTitle));

    }

    /**
     * Picks the verdict paragraph and a random tip from four BMI ranges: below 18.5, then by whole
     * BMI below 25, below 30, and everything else.
     */
    private void setTexts(String bmi) {
        String advice, imalAdviceMain;

        float num = Float.parseFloat(bmi);
        // The lower bound is checked against the exact float, while the other bounds use the
        // truncated whole number, so 24.9 still counts as normal and 29.9 as overweight.
        if (num < 18.5) {
            advice = AdviceList("thin");
            imalAdviceMain = "شاخص توده بدنیت در محدوده وزن خیلی کم یا همون کمبود وزنه. این یعنی لازم داری تا زیرنظر یک پزشک متخصص تغذیه وزن خودت رو افزایش بدی. کمبود وزن میتونه برات خطرناک باشه. یکی از مهمترین خطراتش هم ضعف سیستم ایمنی بدنه. پس این قضیه رو جدی بگیر و راحت از کنارش رد نشو";
        } else if ((int) Float.parseFloat(BMI) < 25) {
            advice = AdviceList("good");
            imalAdviceMain = "شاخص توده بدنیت در محدوده مناسبی قرار داره. این یعنی اگه بتونی وزنت رو توی همین محدوده حفظ کنی از خیلی از خطرات و بیماری‌هایی که اضافه وزن یا کمبود وزن با خودشون به دنبال دارند دور می‌مونی. ولی مهمترین وظیفه تو الآن اینه که وزن فعلیت رو حفظ کنی و نذاری در آینده از این محدوده خارج بشی. اگر هم قبلا وزنت مناسب نبوده و الآن خودت رو به این شاخص عالی رسوندی، بهت خسته نباشید می‌گم!";
        } else if ((int) Float.parseFloat(BMI) < 30) {
            advice = AdviceList("fat");
            imalAdviceMain = "شاخص توده بدنیت در محدوده اضافه وزن قرار داره. این یعنی وزنت کمی بیشتر از وزن سالمیه که باید داشته باشی. اضافه وزن میتونه باعث بیماری‌های خیلی زیادی بشه. انقدری که بهش میگن مادر بیماری ها!! بیماری‌هایی مثل فشارخون بالا، دیابت، کبد چرب، سنگ کلیه و... . ولی نگران نباش. برای شروع هیچوقت دیر نیست. کم کردن وزن خیلی راحته. به شرطی که درست، اصولی و زیر نظر پزشک متخصص باشه";
        } else {
            advice = AdviceList("veryFat");
            imalAdviceMain = "شاخص توده بدنیت در محدوده چاقی قرار داره. چاقی می‌تونه بیماری ها و مشکلات زیادی رو چه در جوانی و چه در سنین بالا برات به وجود بیاره. بیماری هایی مثل دیابت، کبد چرب، فشارخون بالا، انواع سرطان ها و... . پس این مسئله رو حسابی جدی بگیر. ولی این به این معنا نیست که بترسی و هیچ کاری نکنی. آدم های زیادی با چاقی خیلی بالا تونستن وزنشون رو به محدوده سالم برسونن. اگر اونا تونستن پس تو هم میتونی! هرچه سریع تر به یک پزشک متخصص تغذیه مراجعه کن و ازش کمک بگیر. ما هم توی این مسیر همراهت هستیم";
        }

        ((TextView) parent.findViewById(R.id.txtDescription)).setText(imalAdviceMain);
        ((TextView) parent.findViewById(R.id.txtDescriptionAdvice)).setText(advice);
    }

    float thresholdWidth;

    /**
     * Places the BMI label and slides the arrow along the scale; it also sets the description and
     * tip texts again for the matching range.
     */
    public void getWidthRecyclerView() {

        // Posted so the RecyclerView has been measured; before layout getMeasuredWidth can return
        // 0 and every margin would collapse to 0.
        parent.findViewById(R.id.recyclerViewBmi).post(() -> {
            int totalRecyclerViewWidth = recyclerView.getMeasuredWidth();
            // Rules are added to the shared txtBMIParams and are not cleared first, so they stack
            // if this method runs more than once.
            txtBMIParams.addRule(RelativeLayout.ABOVE, R.id.imgArrow);

            // Near either end of the scale the label lines up with the arrow's start or end so it
            // stays inside the screen; elsewhere a negative start margin of _minus20sdp moves it
            // back so it sits around the arrow.
            if ((int) Float.parseFloat(BMI) < 3) {
                txtBMIParams.addRule(RelativeLayout.ALIGN_START, R.id.imgArrow);
            } else if ((int) Float.parseFloat(BMI) > 38) {
                txtBMIParams.addRule(RelativeLayout.ALIGN_END, R.id.imgArrow);
            } else {
                txtBMIParams.addRule(RelativeLayout.ALIGN_START, R.id.imgArrow);
                txtBMIParams.setMarginStart((int) getResources().getDimension(R.dimen._minus20sdp));
            }

            // Arrow margin is interpolated inside the width segment of the matching BMI range
            if (Float.parseFloat(BMI) < 18.5f) {
                // The thin segment takes the first 1/5.714 of the scale, and each whole BMI unit
                // moves the arrow 1/18 of it; on a 1000 px scale with BMI 16.2, 175.0 / 18 * 16
                // gives a margin of 155.
                onePercentWidth = totalRecyclerViewWidth / 5.714f;
                int margin = (int) (onePercentWidth / 18 * (int) Float.parseFloat(BMI));
                setParams("خیلی لاغر", margin);
            } else if ((int) Float.parseFloat(BMI) < 25) {
                thresholdWidth = totalRecyclerViewWidth / 5.0f;
                // Segment from width/5 to width/2.857; the formula reduces to start + (end -
                // start) * (whole BMI - 19) / 5. On a 1000 px scale BMI 22 gives 200 + 150 * 3 / 5
                // = 290, and BMI 18.7 truncates to 18 and gives 170.
                onePercentWidth = totalRecyclerViewWidth / 2.857f;
                ((TextView) parent.findViewById(R.id.txtDescription)).setText("شاخص توده بدنیت در محدوده مناسبی قرار داره. این یعنی اگه بتونی وزنت رو توی همین محدوده حفظ کنی از خیلی از خطرات و بیماری‌هایی که اضافه وزن یا کمبود وزن با خودشون به دنبال دارند دور می‌مونی. ولی مهمترین وظیفه تو الآن اینه که وزن فعلیت رو حفظ کنی و نذاری در آینده از این محدوده خارج بشی. اگر هم قبلا وزنت مناسب نبوده و الآن خودت رو به این شاخص عالی رسوندی، بهت خسته نباشید می‌گم!");
                int margin = (int) ((
                        ((int) Float.parseFloat(BMI) * onePercentWidth - ((int) Float.parseFloat(BMI) * thresholdWidth))
                                -
                                ((19 * onePercentWidth) - (19 * thresholdWidth)))
                                / 5 + thresholdWidth);
                setParams("ایده آل", margin);
                ((TextView) parent.findViewById(R.id.txtDescriptionAdvice)).setText(AdviceList("good"));
            } else if ((int) Float.parseFloat(BMI) < 30) {
                thresholdWidth = totalRecyclerViewWidth / 2.5f;
                // Segment from width/2.5 to width/1.6 with a span of 4 units from 25; on a 1000 px
                // scale BMI 27 gives 400 + 225 * 2 / 4 = 512.
                onePercentWidth = totalRecyclerViewWidth / 1.6f;
                ((TextView) parent.findViewById(R.id.txtDescription)).setText("شاخص توده بدنیت در محدوده اضافه وزن قرار داره. این یعنی وزنت کمی بیشتر از وزن سالمیه که باید داشته باشی. اضافه وزن میتونه باعث بیماری‌های خیلی زیادی بشه. انقدری که بهش میگن مادر بیماری ها!! بیماری‌هایی مثل فشارخون بالا، دیابت، کبد چرب، سنگ کلیه و... . ولی نگران نباش. برای شروع هیچوقت دیر نیست. کم کردن وزن خیلی راحته. به شرطی که درست، اصولی و زیر نظر پزشک متخصص باشه.");
                int margin = (int) ((
                        ((int) Float.parseFloat(BMI) * onePercentWidth - ((int) Float.parseFloat(BMI) * thresholdWidth))
                                -
                                ((25 * onePercentWidth) - (25 * thresholdWidth)))
                                / 4 + thresholdWidth);
                setParams("اضافه وزن", margin);
                ((TextView) parent.findViewById(R.id.txtDescriptionAdvice)).setText(AdviceList("fat"));

            } else {
                thresholdWidth = totalRecyclerViewWidth / 1.538f;
                // The last segment runs from width/1.538 to the full width and spans 10 units from
                // 30; on a 1000 px scale BMI 35 gives 650.2 + 349.8 * 5 / 10 = 825.
                onePercentWidth = totalRecyclerViewWidth;
                ((TextView) parent.findViewById(R.id.txtDescription)).setText("شاخص توده بدنیت در محدوده چاقی قرار داره. چاقی می‌تونه بیماری ها و مشکلات زیادی رو چه در جوانی و چه در سنین بالا برات به وجود بیاره. بیماری هایی مثل دیابت، کبد چرب، فشارخون بالا، انواع سرطان ها و... . پس این مسئله رو حسابی جدی بگیر. ولی این به این معنا نیست که بترسی و هیچ کاری نکنی. آدم های زیادی با چاقی خیلی بالا تونستن وزنشون رو به محدوده سالم برسونن. اگر اونا تونستن پس تو هم میتونی! هرچه سریع تر به یک پزشک متخصص تغذیه مراجعه کن و ازش کمک بگیر. ما هم توی این مسیر همراهت هستیم.");
                ((TextView) parent.findViewById(R.id.txtDescriptionAdvice)).setText(AdviceList("veryFat"));
                // From 40 upwards the arrow stays where BMI 39 would put it (965 on a 1000 px
                // scale), so it never runs past the end of the scale.
                if ((int) Float.parseFloat(BMI) >= 40) {
                    int margin = (int) (
                            ((39 * onePercentWidth) - (39 * thresholdWidth) - ((30 * onePercentWidth) - (30 * thresholdWidth)))
                                    /
                                    10 + thresholdWidth);
                    setParams("چاق", margin);
                } else {
                    int margin = (int) ((
                            ((int) Float.parseFloat(BMI) * onePercentWidth - ((int) Float.parseFloat(BMI) * thresholdWidth))
                                    -
                                    ((30 * onePercentWidth) - (30 * thresholdWidth)))
                                    / 10 + thresholdWidth);

                    setParams("چاق", margin);
                }

            }
        });

    }

    /**
     * Applies the label's params, fades in and sets the range caption, anchors the arrow to the
     * scale's start, then starts the slide to margin.
     */
    public void setParams(String txt, int margin) {
        parent.findViewById(R.id.txtValueBmi).setLayoutParams(txtBMIParams);
        mAnimation.myFadeIn(parent.findViewById(R.id.txtValue), 0, 1000);
        // The arrow is anchored to the scale's start edge and placed above it, so leftMargin is
        // measured from the scale's start.
        params.addRule(RelativeLayout.ALIGN_START, R.id.recyclerViewBmi);
        params.addRule(RelativeLayout.ABOVE, R.id.recyclerViewBmi);
        setAnimationParams(margin);
        parent.findViewById(R.id.txtValue).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtValue)).setText(txt);

    }

    /**
     * A custom Animation grows the arrow's left margin in a straight line from 0 to margin over
     * 800 ms by setting the layout params on each frame.
     */
    public void setAnimationParams(int margin) {
        animParams = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                params.leftMargin = (int) (margin * interpolatedTime);
                parent.findViewById(R.id.imgArrow).setLayoutParams(params);
                // The label and arrow become visible only after the first half of the slide.
                if (interpolatedTime > 0.5f) {
                    parent.findViewById(R.id.txtValueBmi).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgArrow).setVisibility(View.VISIBLE);
                }
            }
        };
        animParams.setDuration(800);
        parent.findViewById(R.id.imgArrow).startAnimation(animParams);

    }

    private void setClicks() {
        parent.findViewById(R.id.btnStartAgain).setOnClickListener(this);
        parent.findViewById(R.id.imgBack).setOnClickListener(this);
        parent.findViewById(R.id.btnBackTools).setOnClickListener(this);
        parent.findViewById(R.id.txtReadMore).setOnClickListener(this);
        parent.findViewById(R.id.imgShare).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Navigation waits for the press animation to end, so the feedback is seen before the
        // screen changes.
        mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getId() == R.id.btnBackTools)
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
                else if (view.getId() == R.id.txtReadMore)
                    MoreVisibleOrNo(View.GONE, ViewGroup.LayoutParams.WRAP_CONTENT);
                else if (view.getId() == R.id.imgShare) {
                    // The bottom block is hidden and slid left before the footer share dialog is
                    // shown, so it does not appear in the screenshot.
                    parent.findViewById(R.id.linBottom).clearAnimation();
                    parent.findViewById(R.id.linBottom).setVisibility(View.INVISIBLE);
                    mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, 0f, -1f);
                    MainActivity.getGlobal().showFooterShareDialog();
                    // The screenshot is delayed 500 ms so the slide-out and the dialog can settle;
                    // afterwards the handler's pending posts are cleared and the bottom block
                    // slides back in and is shown again.
                    handler.postDelayed(() -> {
                        new Setting().takeScreenshot(getContext(), getLifecycleActivity(), null);
                        handler.removeCallbacksAndMessages(null);
                        MainActivity.getGlobal().hideFooterShareDialog();
                        mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, -1f, 0f);
                        parent.findViewById(R.id.linBottom).setVisibility(View.VISIBLE);
                    }, 500);
                } else
                    mBackPressed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shows or hides the read-more control with a fade, sets the description's height to the given
     * pixel value, then runs the shared resize transition on the top block.
     */
    private void MoreVisibleOrNo(int visible, float height) {
        parent.findViewById(R.id.txtReadMore).setVisibility(visible);
        if (visible == View.VISIBLE)
            animVisible();
        else
            animGone();
        TextView textView = parent.findViewById(R.id.txtDescription);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = (int) height;
        textView.setLayoutParams(layoutParams);
        new Setting().TransitionResize(parent.findViewById(R.id.relTop));
    }

    private void animGone() {
        mAnimation.myFadeOut(parent.findViewById(R.id.txtReadMore), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared once it ends so the visibility set in MoreVisibleOrNo
                // is what remains on screen.
                parent.findViewById(R.id.txtReadMore).clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void animVisible() {
        mAnimation.myFadeIn(parent.findViewById(R.id.txtReadMore), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.txtReadMore).clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Builds the tips for one range key, shuffles them and returns the first, so each visit can
     * show a different tip. A key other than the four handled ones leaves the list empty, and
     * get(0) then throws IndexOutOfBoundsException.
     */
    private String AdviceList(String imalCalType) {

        String adviceList = null;
        List<String> advices = new ArrayList<>();
        if (imalCalType.equals("thin")) {


            advices.add("برای افزایش وزن آهسته و پیوسته، باید روزانه 300 تا500 کالری بیشتر از چیزی که بدنت می‌سوزونه دریافت کنی");
            advices.add("پروتئین رو در رژیم غذایی خودت افزایش بده. پروتئین ماده مغذی مهمی برای افزایش وزنه و به تقویت عضلاتت خیلی کمک می‌کن");
            advices.add("بعضی داروها هستند که به افزایش اشتها کمک می‌کنند. با مشورت با یک پزشک می‌تونی از این داروها استفاده کنی. اونا رو به قسمت داروهای برنامه اضافه کن تا یادت نری بخوریشون!");

        } else if (imalCalType.equals("good")) {

            advices.add("با ورزش درست و به اندازه می‌تونی علاوه بر حفظ وزنت، ظاهر بدنت رو هم خوشگل‌تر کنی. پس از ورزش غافل نشو");
            advices.add("خانم ها در طول روز به 1600 تا 2400 کالری و آقایون به 2000 تا 3000 کالری نیاز دارند. پس میزان کالری دریافتی خودت رو توی همین اندازه نگه دار");
            advices.add("داشتن یه رژیم غذایی متنوع که هم شامل سبزیجات و میوه‌جات بشه و هم به میزان کافی چربی، پروتئین و کربوهیدرات داشته‌ باشه، خیلی مهمه");
            advices.add("مرتب و به صورت هفتگی وزن خودت رو اندازه‌گیری کن. اگر فکر می‌کنید ممکنه فراموش کنید، توی قسمت یادآورهای برنامه ثبتش کن تا ما یادت بیاریم");

        } else if (imalCalType.equals("fat")) {

            advices.add("کاهش وزن میتونه از خیلی از بیماری ها جلوگیری کنه. هرچه سریع تر با یک پزشک متخصص مشورت کن و رژیم خودت رو شروع کن");
            advices.add("خانم ها در طول روز به 1600 تا 2400 کالری و آقایون به 2000 تا 3000 کالری نیاز دارند. پس میزان کالری دریافتی خودت رو توی همین اندازه نگه دار");
            advices.add("خوردن میزان مناسب آب به بالا بردن متابولیسم بدن خیلی کمک میکنه. میتونی توی مادرانه، میزان آبی که هرروز می‌خوری رو ثبت کنی و در آخر توی نمودارهات مقایسشون کنی");
            advices.add("ورزش و رژیم غذایی مناسب درکنار هم خیلی بهتر جواب میدن. پس فقط به یکیشون اکتفا نکن");

        } else if (imalCalType.equals("veryFat")) {

            advices.add("مصرف زیاد سبزیجات و میوه‌جات برای کاهش وزن میتونه خیلی مفید باشه. پس از این خوشمزه‌های رنگی رنگی غافل نشو");
            advices.add("کاهش وزن می‌تونه از خیلی از بیماری ها جلوگیری کنه. هرچه سریع تر با یک پزشک متخصص مشورت کن و رژیم خودت رو شروع کن");
            advices.add("ورزش یکی از بهترین راه های کاهش وزنه. اگر نمی‌تونی توی خونه ورزش کنی یا باشگاه بری، روزانه حداقل 30 دقیقه پیاده‌روی سریع داشته باش. بهت قول میدم خیلی کمکت می‌کنه");
            advices.add("خوردن میزان مناسب آب به بالا بردن متابولیسم بدن خیلی کمک میکنه. میتونی توی مادرانه، میزان آبی که هرروز می‌خوری رو ثبت کنی و در آخر توی نمودارهات مقایسشون کنی");
            advices.add("ورزش و رژیم غذایی مناسب درکنار هم خیلی بهتر جواب میدن. پس فقط به یکیشون اکتفا نکن");

        }


        // The shuffle uses the default random source; the list has three to five entries,
        // depending on the key.
        Collections.shuffle(advices);
        adviceList = advices.get(0);

        return adviceList;

    }

    @Override
    public void mBackPressed() {
        // Back replaces this screen with a new BMI entry fragment, using slide-up and slide-down
        // animations.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBMI(), R.anim.slide_in_up, R.anim.slide_in_down);

    }

    public void setMaxLine() {}
}
