/*
 * Shows a paged carousel of 40 pregnancy weeks, where each page pairs a size comparison name with
 * a length and weight from a built-in table. Setup fills the week labels, the size table and the
 * fruit names before the tab strip and the first page are shown, because page selection reads all
 * of them by page index. The image list comes from the nValue cache or from a server request per
 * comparison type. On success the list is cached, and the matching offline names replace the
 * current ones while the same page stays selected. Chained setters, called before display, set the
 * starting week, the back target and the dates, and these decide the first page and where back
 * navigation goes.
 */
package com.rallatia.liommadar.Main.Tools.Size;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.rallatia.liommadar.Main.Tools.FragResultAgeJanin;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.TabLayoutItemListener;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._Core.requset.reqType;
import com.rallatia.liommadar._Core.respons.babySize.BabyList;
import com.rallatia.liommadar._Core.respons.babySize.babySizeItem;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragBabySize extends mFragment {

    /**
     * Inflated root; every view lookup goes through it, so it must be set before any other method
     * here runs.
     */
    View parent;
    /**
     * Built on modelSetItems2 and imgList; setModelSetItems2 detaches and reattaches it so the
     * pages are rebuilt.
     */
    AdapterSlider adapterSlider;
    ViewPager2 viewPager;
    List<ModelSetItem> modelSetItems = new ArrayList<>();//Size
    /**
     * Length and weight per page, filled by SetSize; index n is week n+1.
     */
    List<ModelSetItem> modelSetItems4 = new ArrayList<>();//Size
    /**
     * Comparison names, one per page index; setModelSetItems2 clears and refills this list rather
     * than assigning a new one.
     */
    List<ModelSetItem2> modelSetItems2 = new ArrayList<>();//name
    /**
     * Week labels "1" to "40", handed to the tab strip.
     */
    List<ModelWeekNumber> modelWeekNumbers = new ArrayList<>();
    ImageView imageView;
    mProgress mProgress;
    /**
     * Index of the last selected page; setModelSetItems2 uses it to return to that page after
     * rebuilding the adapter.
     */
    int pos = 0;
    /**
     * True while a Dialog view sits in the dialog container; the txt_set click toggles it.
     */
    boolean dialog = false;
    /**
     * back picks the screen mBackPressed opens; LastTime and DuoDate are read only when back is
     * "age".
     */
    String back = "", LastTime, DuoDate;
    /**
     * 1-based starting week; 0 leaves the pager on its first page.
     */
    int week = 0;
    RelTab relTab;
    /**
     * The list handed to the adapter; onSetViewPager replaces it, and it is null after a failed
     * request.
     */
    List<babySizeItem> imgList = new ArrayList<>();

    /**
     * Stores the two dates passed on to FragResultAgeJanin on back; returns this so it chains with
     * the other setters before the fragment is shown.
     */
    public FragBabySize SetAgeJanin(String DuoDate, String LastTime) {
        this.DuoDate = DuoDate;
        this.LastTime = LastTime;
        return this;
    }

    /**
     * Returns this for chaining; "pregnancy" and "age" choose a special back target, and any other
     * value returns to the tools screen.
     */
    public FragBabySize setBack(String back) {
        this.back = back;
        return this;
    }

    /**
     * Week 12 starts the pager and the tab at index 11; set it before onCreateView, which reads it
     * in installTab.
     */
    public FragBabySize setWeekNumber(int week) {
        this.week = week;
        return this;
    }

    /**
     * Builds the screen in dependency order: labels, pager and adapter, names, size table, then
     * the tab, whose page selection reads all of them. The image list comes from the nValue cache
     * when it is non-empty, otherwise from a fruit request, and ads load last.
     */
    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Metrix.newEvent("uhymd");
        parent = inflater.inflate(R.layout.frag_baby_size, container, false);
        new SetRoute(getContext()).CheckRoute("#SIZE", 0);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        setHeader();
        // The week labels must exist before installTab hands them to RelTab.
        Setweek();
        viewPager = parent.findViewById(R.id.view_pager);
        mProgress = parent.findViewById(R.id.progressGSVCat);
        // Creates the adapter on modelSetItems2 while that list is still empty; the names are
        // added right after.
        ViewPager();
        new PregnancyOfflineData();
        // Must be filled before onSetViewPager below, which reads its entry for the current page.
        modelSetItems2.addAll(PregnancyOfflineData.SetBYFruit());
        imageView = parent.findViewById(R.id.image);

        // setLayoutDirection needs API 17; it forces a right-to-left layout by applying the fa
        // locale to the resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration conf = getResources().getConfiguration();
            conf.setLayoutDirection(new Locale("fa"));
            getResources().updateConfiguration(conf,
                    getResources().getDisplayMetrics());
        }

        // The arrow tint follows the dark theme setting.
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.arrow), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        // Must precede onSetViewPager, which reads the size table at the current page.
        SetSize();
        // Runs after SetSize and after the names are filled, so a page chosen by week can be shown
        // at once.
        installTab();
        // A non-empty cached fruit list skips the network, and the names are then reset to the
        // fruit set at the current page; a null or empty cache falls through to the request.
        if (nValue.getGlobal().getFruitList() != null && nValue.getGlobal().getFruitList().size() > 0) {
            onSetViewPager(
                    nValue.getGlobal().getFruitList());
            new PregnancyOfflineData();
            setModelSetItems2(PregnancyOfflineData.SetBYFruit());
        } else
            getDataFromServer("fruit");
        // Runs after ViewPager(), which set the limit to 3, so 1 is the value in effect.
        viewPager.setOffscreenPageLimit(1);
        Setting.setTypeFace(parent.findViewById(R.id.txt1));
        Setting.setTypeFace(parent.findViewById(R.id.txt2));
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgNoWifi), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite : R.color.DrakBlueThem);

           // The banner containers are handed to one manager, and both callbacks request the
           // interstitial, so it is fetched whether or not a banner item arrives.
           AdManager manager = new AdManager();

        manager.setCustomAdView(parent.findViewById(R.id.relAd));
        manager.setInterstitialKey("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        manager.setTapsellView(parent.findViewById(R.id.banner), parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        manager.setAdmobView(parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        manager.getCount("babySize", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item res) {
                  MainActivity.getGlobal().getInterstitialAd();
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();
            }
        });
        return parent;
    }

    /**
     * Adds a header view with the screen title and back handling bound to this fragment, because
     * onCreateView turns the global header off.
     */
    private void setHeader() {
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("سایز جنین", "");
        relHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);

    }

    /**
     * Rebuilds the tab strip in relTablayout, clearing any earlier one, and links it to the pager;
     * its item listener does nothing. Then it jumps to the start week: week 5 selects index 4 and
     * stores it in pos.
     */
    private void installTab() {
        relTab = new RelTab(getContext(), modelWeekNumbers, new TabLayoutItemListener() {
            @Override
            public void tabLayoutItemListener(String item) {

            }
        }, week, viewPager);

        ((RelativeLayout) parent.findViewById(R.id.relTablayout)).removeAllViews();
        ((RelativeLayout) parent.findViewById(R.id.relTablayout)).addView(relTab);
        if (week != 0) {
            viewPager.setCurrentItem(week - 1);
            pos = week - 1;
        }
    }

    /**
     * Requests the image list for one comparison type (fruit, sweets or animal) and shows a
     * progress view until the reply arrives.
     */
    public void getDataFromServer(String type) {
        mProgress.sendReq();
        Presenter.get_global().PostAction(new IView<BabyList>() {
            @Override
            public void SendRequest() {
                // Retry path: repeats the same request with the same type.
                getDataFromServer(type);
            }

            @Override
            public void OnSucceed(BabyList res) {

                mProgress.onSucceed();
                parent.findViewById(R.id.imgNoWifi).clearAnimation();
                parent.findViewById(R.id.imgNoWifi).setVisibility(View.GONE);

                // Shows the list, caches it for its type, then swaps in the matching offline
                // names; any other type keeps the current names.
                onSetViewPager(res.getList());
                onSaveinSingltone(type, res.getList());
                PregnancyOfflineData offlineData = new PregnancyOfflineData();
                if (type.equals("fruit")) {
                    setModelSetItems2(PregnancyOfflineData.SetBYFruit());
                } else if (type.equals("sweets")) {
                    setModelSetItems2(offlineData.SetBYSweet());
                } else if (type.equals("animal")) {
                    setModelSetItems2(offlineData.SetBYAnimal());
                }
            }

            @Override
            public void OnError(String res, int code) {
                // Shows the no-wifi icon with a repeating fade and keeps the texts filled from the
                // local tables with a null image list. This callback is handed to the progress
                // view, and its SendRequest repeats the request.
                parent.findViewById(R.id.imgNoWifi).setVisibility(View.VISIBLE);
                mAnimation.myFadeOutRepeat2(parent.findViewById(R.id.imgNoWifi), 0, 1000);
                onSetViewPager(null);
                mProgress.onError(this);
            }
        }, "pragnecy", "weeklyImg", "", new reqType(type), BabyList.class);
    }

    /**
     * Shows the values of the current page. The unit is grams for indexes up to 25, which hold
     * gram weights, and kilograms above.
     */
    public void onSetViewPager(List<babySizeItem> imgList1) {
        // Length, weight and name come from the local tables at the pager's current index, not
        // from the argument, so only imgList changes with it.
        imgList = new ArrayList<>();
        this.imgList = imgList1;
        // Example: index 25 shows weight 875 with g, and index 26 shows 1 with kg. Index 6 is the
        // first row with values (1.9 and 1), because indexes 0 to 5 hold ---.
        int current = viewPager.getCurrentItem();
        ((TextView) parent.findViewById(R.id.txt1)).setText(current > 25 ? "kg" : "g");
        ((TextView) parent.findViewById(R.id.txt_weight)).setText(modelSetItems4.get(current).getWeight());
        ((TextView) parent.findViewById(R.id.txt_length)).setText(modelSetItems4.get(current).getLength());
        ((TextView) parent.findViewById(R.id.name)).setText(modelSetItems2.get(current).getName());
    }

    /**
     * Appends the 40 length and weight rows, where index n is week n+1 and the first six weeks
     * show --- for both. Weights are in grams through index 25 and in kilograms from index 26,
     * which matches the unit switch on page change.
     */
    public void SetSize() {
        modelSetItems4.add(new ModelSetItem("---", "---"));
        modelSetItems4.add(new ModelSetItem("---", "---"));
        modelSetItems4.add(new ModelSetItem("---", "---"));
        modelSetItems4.add(new ModelSetItem("---", "---"));
        modelSetItems4.add(new ModelSetItem("---", "---"));
        modelSetItems4.add(new ModelSetItem("---", "---"));
        modelSetItems4.add(new ModelSetItem("1.9", "1"));
        modelSetItems4.add(new ModelSetItem("2.3", "2"));
        modelSetItems4.add(new ModelSetItem("3.1", "2"));
        modelSetItems4.add(new ModelSetItem("4.1", "7"));
        modelSetItems4.add(new ModelSetItem("5.4", "14"));
        modelSetItems4.add(new ModelSetItem("7.4", "23"));
        modelSetItems4.add(new ModelSetItem("8.7", "43"));
        modelSetItems4.add(new ModelSetItem("10.1", "70"));
        modelSetItems4.add(new ModelSetItem("11.6", "100"));
        modelSetItems4.add(new ModelSetItem("13", "140"));
        modelSetItems4.add(new ModelSetItem("14.2", "190"));
        modelSetItems4.add(new ModelSetItem("15.3", "240"));
        modelSetItems4.add(new ModelSetItem("25.6", "300"));
        modelSetItems4.add(new ModelSetItem("26.7", "360"));
        modelSetItems4.add(new ModelSetItem("27.8", "430"));
        modelSetItems4.add(new ModelSetItem("28.9", "500"));
        modelSetItems4.add(new ModelSetItem("30", "600"));
        modelSetItems4.add(new ModelSetItem("34.6", "660"));
        modelSetItems4.add(new ModelSetItem("35.6", "760"));
        modelSetItems4.add(new ModelSetItem("36.6", "875"));
        modelSetItems4.add(new ModelSetItem("37.6", "1"));
        modelSetItems4.add(new ModelSetItem("38.6", "1.2"));
        modelSetItems4.add(new ModelSetItem("39.9", "1.3"));
        modelSetItems4.add(new ModelSetItem("41.1", "1.5"));
        modelSetItems4.add(new ModelSetItem("42.4", "1.7"));
        modelSetItems4.add(new ModelSetItem("43.7", "1.9"));
        modelSetItems4.add(new ModelSetItem("45", "2.1"));
        modelSetItems4.add(new ModelSetItem("46.2", "2.4"));
        modelSetItems4.add(new ModelSetItem("47.4", "2.6"));
        modelSetItems4.add(new ModelSetItem("48.6", "2.9"));
        modelSetItems4.add(new ModelSetItem("49.8", "3.1"));
        modelSetItems4.add(new ModelSetItem("50.7", "3.3"));
        modelSetItems4.add(new ModelSetItem("51.2", "3.5"));
        modelSetItems4.add(new ModelSetItem("52.2", "3.8"));
    }

    /**
     * Labels "1" to "40", one per size row, so a tab index and a page index point to the same
     * week.
     */
    public void Setweek() {
        modelWeekNumbers.add(new ModelWeekNumber("1"));
        modelWeekNumbers.add(new ModelWeekNumber("2"));
        modelWeekNumbers.add(new ModelWeekNumber("3"));
        modelWeekNumbers.add(new ModelWeekNumber("4"));
        modelWeekNumbers.add(new ModelWeekNumber("5"));
        modelWeekNumbers.add(new ModelWeekNumber("6"));
        modelWeekNumbers.add(new ModelWeekNumber("7"));
        modelWeekNumbers.add(new ModelWeekNumber("8"));
        modelWeekNumbers.add(new ModelWeekNumber("9"));
        modelWeekNumbers.add(new ModelWeekNumber("10"));
        modelWeekNumbers.add(new ModelWeekNumber("11"));
        modelWeekNumbers.add(new ModelWeekNumber("12"));
        modelWeekNumbers.add(new ModelWeekNumber("13"));
        modelWeekNumbers.add(new ModelWeekNumber("14"));
        modelWeekNumbers.add(new ModelWeekNumber("15"));
        modelWeekNumbers.add(new ModelWeekNumber("16"));
        modelWeekNumbers.add(new ModelWeekNumber("17"));
        modelWeekNumbers.add(new ModelWeekNumber("18"));
        modelWeekNumbers.add(new ModelWeekNumber("19"));
        modelWeekNumbers.add(new ModelWeekNumber("20"));
        modelWeekNumbers.add(new ModelWeekNumber("21"));
        modelWeekNumbers.add(new ModelWeekNumber("22"));
        modelWeekNumbers.add(new ModelWeekNumber("23"));
        modelWeekNumbers.add(new ModelWeekNumber("24"));
        modelWeekNumbers.add(new ModelWeekNumber("25"));
        modelWeekNumbers.add(new ModelWeekNumber("26"));
        modelWeekNumbers.add(new ModelWeekNumber("27"));
        modelWeekNumbers.add(new ModelWeekNumber("28"));
        modelWeekNumbers.add(new ModelWeekNumber("29"));
        modelWeekNumbers.add(new ModelWeekNumber("30"));
        modelWeekNumbers.add(new ModelWeekNumber("31"));
        modelWeekNumbers.add(new ModelWeekNumber("32"));
        modelWeekNumbers.add(new ModelWeekNumber("33"));
        modelWeekNumbers.add(new ModelWeekNumber("34"));
        modelWeekNumbers.add(new ModelWeekNumber("35"));
        modelWeekNumbers.add(new ModelWeekNumber("36"));
        modelWeekNumbers.add(new ModelWeekNumber("37"));
        modelWeekNumbers.add(new ModelWeekNumber("38"));
        modelWeekNumbers.add(new ModelWeekNumber("39"));
        modelWeekNumbers.add(new ModelWeekNumber("40"));
    }

    /**
     * Attaches the adapter, the set button toggle, the page transforms and the page selection
     * handling.
     */
    public void ViewPager() {
        adapterSlider = new AdapterSlider(modelSetItems2, imgList, parent.getContext());
        viewPager.setAdapter(adapterSlider);


        // The set button opens the Dialog view or hides it, depending on the dialog flag.
        parent.findViewById(R.id.txt_set).setOnClickListener(v -> {
            if (dialog == false) {
                addDialog();
            } else {
                HideDialog();
            }
        });
        viewPager.setAdapter(adapterSlider);
        // With clipping turned off, the neighbouring pages show beside the current one.
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);
        // Child 0 of ViewPager2 is its inner RecyclerView; this turns off its overscroll effect.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Leaves a 100 px gap between pages.
        compositePageTransformer.addTransformer(new MarginPageTransformer(100));
        compositePageTransformer.addTransformer((page, position) -> {
            // Scales each page by its distance from the centre: position 0 gives 1.0, a neighbour
            // at ±1 gives 0.85, and halfway (0.5) gives 0.925.
            float r = 1 - Math.abs(position);
            page.setScaleY(0.85f + r * 0.15f);
        });
        viewPager.setPageTransformer(compositePageTransformer);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {

                ((TextView) parent.findViewById(R.id.name)).setText(modelSetItems2.get(position).getName());
                // Same unit rule as onSetViewPager: index 26, week 27, is the first page in kg.
                if (position > 25) {
                    ((TextView) parent.findViewById(R.id.txt1)).setText("kg");
                } else {
                    ((TextView) parent.findViewById(R.id.txt1)).setText("g");
                }

                ((TextView) parent.findViewById(R.id.txt_weight)).setText(modelSetItems4.get(position).getWeight());
                ((TextView) parent.findViewById(R.id.txt_length)).setText(modelSetItems4.get(position).getLength());
                // Keeps the tab strip on the same index and records pos for later adapter
                // rebuilds.
                relTab.clickOnItem(position);

                pos = position;
                // Edge shadows: index 0 hides the left one, the last index (39) hides the right
                // one, and every other index shows both.
                if (position == 0) {
                    parent.findViewById(R.id.Shadow_Left).setVisibility(View.GONE);
                    parent.findViewById(R.id.Shadow_Right).setVisibility(View.VISIBLE);
                } else if (position == modelSetItems4.size() - 1) {
                    parent.findViewById(R.id.Shadow_Left).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.Shadow_Right).setVisibility(View.GONE);
                } else {
                    parent.findViewById(R.id.Shadow_Left).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.Shadow_Right).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * Replaces the names in place, then rebuilds the pager so the pages pick them up.
     */
    public void setModelSetItems2(List<ModelSetItem2> modelSetItems21) {
        modelSetItems2.clear();
        modelSetItems2.addAll(modelSetItems21);
        ((TextView) parent.findViewById(R.id.name)).setText(modelSetItems2.get(0).getName());
        adapterSlider.notifyData(imgList);
        // The saved pos is read before the adapter is detached and reattached, so the page shown
        // before is restored and the tab is set back on it.
        int current = pos;
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapterSlider);
        viewPager.setCurrentItem(current);

        relTab.clickOnItem(current);
    }

    /**
     * Stores the list in the nValue cache for its type only when the cached list is non-null and
     * empty. A non-empty cached list is kept, a null cache is left unset, and unknown types store
     * nothing.
     */
    public void onSaveinSingltone(String type, List<babySizeItem> list) {
        if (type.equals("animal") && nValue.getGlobal().getAnimalList() != null && nValue.getGlobal().getAnimalList().size() == 0) {
            nValue.getGlobal().setAnimalList(list);
        } else if (type.equals("sweets") && nValue.getGlobal().getSweetList() != null && nValue.getGlobal().getSweetList().size() == 0) {
            nValue.getGlobal().setSweetList(list);
        } else if (type.equals("fruit") && nValue.getGlobal().getFruitList() != null && nValue.getGlobal().getFruitList().size() == 0) {
            nValue.getGlobal().setFruitList(list);
        }

    }

    /**
     * Hides and empties the dialog container and clears the flag, so the next tap adds a fresh
     * Dialog.
     */
    public void HideDialog() {
        parent.findViewById(R.id.dialog).setVisibility(View.GONE);
        ((RelativeLayout) parent.findViewById(R.id.dialog)).removeAllViews();
        dialog = false;
    }

    /**
     * Adds a new Dialog bound to this fragment, sets the flag, and runs a resize transition on the
     * container.
     */
    public void addDialog() {
        parent.findViewById(R.id.dialog).setVisibility(View.VISIBLE);

        ((RelativeLayout) parent.findViewById(R.id.dialog)).addView(new Dialog(getContext(), FragBabySize.this));

        dialog = true;

        new Setting().TransitionResize(parent.findViewById(R.id.dialog));

    }

    /**
     * Picks the next screen from back: "pregnancy" opens the weeks screen at the same week, "age"
     * reopens the age result with the stored dates, and anything else opens the tools screen at
     * page 0 with a slide animation.
     */
    @Override
    public void mBackPressed() {
        if (back.equals("pregnancy")) {
            MainActivity.getGlobal().FinishFragStartFrag(new PregnancyWeeks().setCurrentWeeks(week, true));
        } else if (back.equals("age")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragResultAgeJanin(DuoDate, LastTime));
        } else
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools().currentPage(0), R.anim.slide_in_up, R.anim.slide_in_down);
    }
}
