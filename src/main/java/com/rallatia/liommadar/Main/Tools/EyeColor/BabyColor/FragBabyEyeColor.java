/*
 * Shows the predicted eye-colour percentages for a baby, based on the parents' choices held in an
 * InfoFatherMother. The caller must supply that object through getInfoEyeColor, and may supply
 * transition names through setTransition, before the view is created, because onCreateView reads
 * them at once. Style builds the header, the parent labels and the ads. guessEyeColorBaby then
 * picks three percentages and an advice text from the pair of parent labels and shows them as
 * RelEye rows in result mode. The buttons and the back action leave for the parent-selection
 * screen or the tools screen.
 */
package com.rallatia.liommadar.Main.Tools.EyeColor.BabyColor;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.EyeColor.AdapterEye;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.FragEyeColor;
import com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor.InfoFatherMother;
import com.rallatia.liommadar.Main.Tools.EyeColor.ModelEye;
import com.rallatia.liommadar.Main.Tools.RelHeader;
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
import com.google.android.gms.ads.AdView;

import ir.metrix.Metrix;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.util.ArrayList;
import java.util.List;

public class FragBabyEyeColor extends mFragment implements View.OnClickListener {
    InfoFatherMother infoFatherMother ;
    RelHeader relHeader ;
    View parent ;
    /**
     * Bound to the creating thread's looper and used only to delay the screenshot step of the
     * share action.
     */
    Handler handler = new Handler(Looper.myLooper());
    String advice = "";
    /**
     * Transition names of the images chosen on the previous screen. They are applied to the parent
     * images here so the shared-element transition can match them.
     */
    String transitionFather, transitionMother;
    List<ModelEye> modelEyes = new ArrayList<>();
    AdapterEye adapterEye;
    public FragBabyEyeColor getInfoEyeColor(InfoFatherMother infoFatherMother ){
        this.infoFatherMother=infoFatherMother;
        return this;
    }
    public FragBabyEyeColor setTransition(String fatherEye, String motherEye){
        this.transitionFather=fatherEye;
        this.transitionMother=motherEye;
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_baby_eye_color, container, false);
        // Style must run first because it creates relHeader, which the posted scroll check uses.
        Style ();
        guessEyeColorBaby();
        setClick();
        Metrix.newEvent("zsjlf");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            parent.findViewById(R.id.relImgMother).setTransitionName(transitionMother);
            parent.findViewById(R.id.relImgFather).setTransitionName(transitionFather);
        }
        final NestedScrollView scrollView = parent.findViewById(R.id.nestedScrollView);
        // Posted so the heights are read after layout has run; before layout, getHeight returns 0.
        scrollView.post(new Runnable() {
            public void run() {
                int contentEnd = parent.findViewById(R.id.contentLinear).getHeight();
                // True when the viewport is shorter than the content plus vertical padding, that
                // is, when the content has to scroll. For example, a 900 px viewport with 1000 px
                // of content and 40 px of padding gives true, and only then is the header changed.
                boolean isShort = scrollView.getHeight() < contentEnd + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
                if (isShort) {
                    relHeader.moreVisibleOrGONE(0, MainActivity.getGlobal().getResources().getDimension(R.dimen._32sdp) );
                }
            }
        });
        return parent;
    }
    public void Style (){
        MainActivity.getGlobal().setHeaderAndFooter(false,"" ,false);

        relHeader =new RelHeader(getContext()).setInfo("تشخیص رنگ چشم",getResources().getString(R.string.BabyEyeColorTop));
        (   (RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
        relHeader.ClickOnBack(this,null);
        // Share hides the bottom bar and shows the footer share dialog. 500 ms later it takes the
        // screenshot while the bar is still invisible, then clears pending callbacks, hides the
        // dialog and slides the bar back in.
        relHeader.withShare(v -> {
            mAnimation.PressClick(v);
            parent.findViewById(R.id.linBottom).clearAnimation();
            mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom),0,200,0,-1);
            (parent.findViewById(R.id.linBottom)).setVisibility(View.INVISIBLE);
            MainActivity.getGlobal().showFooterShareDialog();
            handler.postDelayed(() -> {
                 new Setting() .takeScreenshot(getContext(),getLifecycleActivity(),null );
                handler.removeCallbacksAndMessages(null);
                MainActivity.getGlobal().hideFooterShareDialog();
                mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom),0,200,-1,0);

                (parent.findViewById(R.id.linBottom)).setVisibility(View.VISIBLE);

            }, 500);
        });
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtAdvice));
        // The advice text colour follows the stored dark-theme setting.
        if (mLocalData.getDarkThemeStatus(getContext())){
            ((TextView) parent.findViewById(R.id.txtAdvice)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.abiAsemoni));
        }else {
            ((TextView) parent.findViewById(R.id.txtAdvice)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.newGray2));

        }
        (   (TextView) parent.findViewById(R.id.txtColorFather)).setText(infoFatherMother.fatherEye);
        (   (TextView) parent.findViewById(R.id.txtColorMother)).setText(infoFatherMother.motherEye);
        (   (ImageView) parent.findViewById(R.id.imgBackFatherEye)).setImageResource(infoFatherMother.ImgFather);
        ( (ImageView) parent.findViewById(R.id.imgBackMotherEye)).setImageResource(infoFatherMother.ImgMother);
        (  parent.findViewById(R.id.imgBackMotherEye)).setBackground(Setting.setBackWithStroke(getContext(),infoFatherMother.backM, infoFatherMother.backM,MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        (  parent.findViewById(R.id.imgBackFatherEye)).setBackground(Setting.setBackWithStroke(getContext(),infoFatherMother.backF, infoFatherMother.backF,MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        (  parent.findViewById(R.id.txtColorFather)).setBackground(Setting.setBackWithStroke(getContext(),infoFatherMother.FatherColorEye, Color.parseColor("#FFFFFF"),MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        (  parent.findViewById(R.id.txtColorMother)).setBackground(Setting.setBackWithStroke(getContext(),infoFatherMother.MotherColorEye,  Color.parseColor("#FFFFFF"),MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        // Sets up both Tapsell and AdMob banner slots in relAd. Both callbacks request the
        // interstitial, so it is requested whether the ad call succeeds or fails.
        AdManager p = new AdManager();
        p.setCustomAdView( (RelativeLayout)parent.findViewById(R.id.relAd));
        p.setInterstitialKey("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        p.setTapsellView((TapsellBannerView) parent.findViewById(R.id.banner),parent.findViewById(R.id.relAd),AdManager.TAPSELL_BANNER);
        p.setAdmobView( (AdView)parent.findViewById(R.id.adView),AdManager.ADMOB_BANNER);
        p.getCount("eyeColor", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item item) {
                MainActivity.getGlobal().getInterstitialAd();
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();
            }
        });
    }
    /**
     * Chooses the percentages by matching both parent labels. Mixed pairs are tested both ways
     * round, so the order of father and mother does not matter. Any pair not listed, including an
     * empty label, falls to the last branch and gets 50/0/50. Arguments are passed in the order
     * blue, brown, green.
     */
    public void guessEyeColorBaby(){
        if (infoFatherMother.fatherEye.equals("قهوه ای و مشکی") && infoFatherMother.motherEye.equals("قهوه ای و مشکی")){
            // Two brown labels give blue 7%, brown 75% and green 19%.
            setBabyList("7%","75%","19%");
            advice = getResources().getString(R.string.eyeColorBlackBrown);
        }
        else if (infoFatherMother.fatherEye.equals("آبی") && infoFatherMother.motherEye.equals("آبی")){
            setBabyList("99%","0%","1%");
            advice = getResources().getString(R.string.eyeColorBlue);
        }

        else if (infoFatherMother.fatherEye.equals("سبز") && infoFatherMother.motherEye.equals("سبز")){
            setBabyList("25%","0%","75%");
            advice = getString(R.string.eyeColorGreen);

        } else if ((infoFatherMother.fatherEye.equals("قهوه ای و مشکی") && infoFatherMother.motherEye.equals("آبی")) || (infoFatherMother.motherEye.equals("قهوه ای و مشکی") && infoFatherMother.fatherEye.equals("آبی"))){
            setBabyList("50%","50%","0%");
            advice = getString(R.string.eyeColor50);

        }
        else if ((infoFatherMother.fatherEye.equals("قهوه ای و مشکی") && infoFatherMother.motherEye.equals("سبز"))||(infoFatherMother.motherEye.equals("قهوه ای و مشکی") && infoFatherMother.fatherEye.equals("سبز"))) {
            setBabyList("12%","50%","38%");
            advice = getResources().getString(R.string.eyeColorBlackBrown);
        }
        else if ((infoFatherMother.fatherEye.equals("آبی") && infoFatherMother.motherEye.equals("سبز"))||(infoFatherMother.motherEye.equals("آبی") && infoFatherMother.fatherEye.equals("سبز"))){
            setBabyList("50%","0%","50%");
            advice = getResources().getString(R.string.eyeColorBlue);

        }
        else  {
            advice = getString(R.string.eyeColor50);

            setBabyList("50%","0%","50%");
        }
        ((TextView) parent.findViewById(R.id.txtDescriptionAdvice)).setText(advice);

        setRecyclerBabyEyeColor();
    }
    /**
     * Rebuilds the shared list in the display order brown, green, blue, which differs from the
     * parameter order blue, brown, green. RelEye colours each progress bar by this index. Clearing
     * the list first keeps it at three entries on repeat calls.
     */
    public List<ModelEye> setBabyList(String blue , String brown,String green){
        modelEyes.clear();
        modelEyes.add(new ModelEye(R.drawable.brown_bb,Color.parseColor ("#b64c2b"), "قهوه ای و مشکی",brown));
        modelEyes.add(new ModelEye( R.drawable.green_bb,Color.parseColor("#027765"), "سبز",green ));
        modelEyes.add(new ModelEye(R.drawable.blue_bb,Color.parseColor("#2059ab"), "آبی",blue));

        return modelEyes;
    }
    public void setRecyclerBabyEyeColor (){
        RecyclerView recyclerView = parent.findViewById(R.id.recyclerBabyEye);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Mode 2 with a null fragment and null info is safe because in that mode RelEye never
        // dereferences either: selected stays -1 and the picker branches are skipped.
        adapterEye = new AdapterEye(modelEyes,null,null,2);
        recyclerView.setAdapter(adapterEye);
        adapterEye.notifyDataSetChanged();
    }
    public void setClick(){
        parent.findViewById(R.id.btnBackTools).setOnClickListener(this);
        parent.findViewById(R.id.btnStartAgain).setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Navigation waits for the press animation to end, so the animation plays before the
        // fragment is replaced.
        mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getId() == R.id.btnStartAgain){
                    mBackPressed();
                }else {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(),R.anim.slide_in_up,R.anim.slide_in_down);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void mBackPressed() {
        // Back replaces this fragment with a new FragEyeColor, the parent-selection screen.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragEyeColor(),R.anim.slide_in_up,R.anim.slide_in_down);
    }
}
