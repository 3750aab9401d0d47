/*
 * Builds a bottom navigation bar whose four tabs (home, tools, chat, entertainment) are kept in
 * fModel as label, container and icon triples. The constructor inflates the bar, picks the start
 * tab from nValue, fills fModel, wires the tab clicks and colors labels and icons for the current
 * theme. A tab click hides the keyboard, then either closes an open event dialog or swaps the main
 * fragment through onStartPages, which restyles the tabs with setStylePage. Each click also asks
 * AdManager for a footer ad, shows it only if its id is not yet in the local ad-id table, and
 * records shown ids there.
 */
package com.rallatia.liommadar.Footer;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ThreadManage.ThreadManager;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.requset.AdIDList;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class RefFooter extends RelativeLayout {
    public String page;
    /**
     * Container of the start tab chosen in onStart; it stays null when the start page matches no
     * case.
     */
    View vPage;
    /**
     * Filled by setList in the order home, tools, chat, entertainment; OnClicks uses these indices
     * as tab positions.
     */
    List<FooterModelV2> fModel = new ArrayList<>();
    /**
     * Index of the last clicked tab; -1 lets the first click through.
     */
    int pervPos = -1;
    /**
     * Written inside the first ThreadManager runnable and read in the second, so it lives in a
     * field rather than a local.
     */
    boolean exist;
    /**
     * Stored ad ids loaded by DataBaseAccess.setAdID for the seen-before check.
     */
    List<AdIDList> adIDLists = new ArrayList<>();

    public RefFooter(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_footer_v2, this, true);
        // onStart runs before setList, so fModel is still empty when onStart calls setStylePage
        // and no tab is styled yet; OnClicks must follow setList because it iterates fModel.
        this.onStart();
        this.setList();
        this.OnClicks();

        Setting.setTypeFace((TextView) findViewById(R.id.txtMoshavere));
        Setting.setTypeFace((TextView) findViewById(R.id.txtGame));
        Setting.setTypeFace((TextView) findViewById(R.id.txtHome));
        Setting.setTypeFace((TextView) findViewById(R.id.txtCalendar));
        Setting.setTypeFace((TextView) findViewById(R.id.txtArticle));


        // The dot starts hidden; its background is still set to a fully rounded red shape.
        findViewById(R.id.imgDot).clearAnimation();
        findViewById(R.id.imgDot).setVisibility(GONE);
        findViewById(R.id.imgDot).setBackground(
                Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor("#FF0000"),
                        Color.parseColor("#FF0000"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        // Icons are white in dark theme and dark blue otherwise, and keep this coloring until
        // setStylePage restyles them.
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgHome), mLocalData.getDarkThemeStatus(getContext())?
                R.color.colorWhite:
                R.color.colorDarkBlue);

        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgMoshavere), mLocalData.getDarkThemeStatus(getContext())?
                R.color.colorWhite:
                R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgCal), mLocalData.getDarkThemeStatus(getContext())?
                R.color.colorWhite:
                R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgGame), mLocalData.getDarkThemeStatus(getContext())?
                R.color.colorWhite:
                R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgArticle), mLocalData.getDarkThemeStatus(getContext())?
                R.color.colorWhite:
                R.color.colorDarkBlue);
    }

    public void onStart() {
        // A null footer start value would make this string switch throw; an unknown one leaves
        // vPage null.
        switch (this.getPage()) {
            case "chat":
                vPage = findViewById(R.id.linChat);
                break;
            case "home":
                vPage = findViewById(R.id.linHome);
                break;
            case "tools":
                vPage = findViewById(R.id.linTools);
                break;
            case "Entertainment":
                vPage = findViewById(R.id.linEntertainment);
                break;
            default:
                break;
        }


        ((TextView) findViewById(R.id.txtMoshavere)).setText("مشاوره");
        ((ImageView) findViewById(R.id.imgMoshavere)).setImageResource(R.drawable.ic_doctor);

        this.setStylePage(vPage);
    }

    public String getPage() {
        // The start page comes from the shared nValue state, not from the page field.
        return nValue.getGlobal().getFooterStart();
    }

    public void setList() {
        // Each entry pairs a label, its clickable container and its icon; the container's tag is
        // what onStartPages and setStylePage switch on.
        fModel.add(new FooterModelV2(findViewById(R.id.txtHome), findViewById(R.id.linHome), findViewById(R.id.imgHome)));
        fModel.add(new FooterModelV2(findViewById(R.id.txtCalendar), findViewById(R.id.linTools), findViewById(R.id.imgCal)));


        fModel.add(new FooterModelV2(findViewById(R.id.txtArticle), findViewById(R.id.linChat), findViewById(R.id.imgArticle)));
        fModel.add(new FooterModelV2(findViewById(R.id.txtGame), findViewById(R.id.linEntertainment), findViewById(R.id.imgGame)));
    }

    public void OnClicks() {
        for (int i = 0; i < fModel.size(); i++) {


            // A copy, because the lambda needs an effectively final index.
            int finalI = i;
            fModel.get(i).getRelativeLayout().setOnClickListener(v -> {

                new Setting().HideKeyBoard();
                // With an event dialog open, a tap only closes it and no page change happens,
                // though the ad request below still runs.
                if (MainActivity.getGlobal().isEventDialog)
                    MainActivity.getGlobal().HideEventDialog();
                else {


                    // Reloads unless this is the same tab as last time and the previous page still
                    // equals the footer start page; e.g. after tapping home (pervPos 0), a second
                    // home tap with both pages equal does nothing.
                    if (pervPos != finalI || !nValue.getGlobal().getPrevPage().equals(nValue.getGlobal().getFooterStart())) {
                        pervPos = finalI;
                        onStartPages(v);

                    }
                }
                AdManager adManager = new AdManager();

                // show the footer ad only if its id was not stored as already shown
                adManager.getCount("footer_v2", "dialog", new adCallBack() {
                    @Override
                    public void setAd(ad_item adItem) {
                        // The first runnable reloads the stored ad ids and looks for this ad's id;
                        // the second acts on that result, either falling back to a plain footer
                        // request or showing the ad and saving its id.
                        new ThreadManager(() -> {
                            exist = false;
                            new DataBaseAccess().setAdID(getContext(), adIDLists);
                            for (int j = 0; j < adIDLists.size(); j++) {
                                if (adIDLists.get(j).getId() == adItem.getId()) {
                                    exist = true;
                                    break;
                                }
                            }
                        }, () -> {
                            if (exist)
                                new AdManager().getCount("footer", "dialog");
                            else {
                                MainActivity.getGlobal().showAdDialog(adItem);
                                onSaveInDB(adItem.getId());
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // When no footer ad comes back, falls back to the same request used for an
                        // ad already seen.
                        new AdManager().getCount("footer", "dialog");
                    }
                });
                // Interstitials are set up and a header ad requested on every tab click while
                // nValue.isStart() is false.
                if (!nValue.getGlobal().isStart()) {
                    adManager.setTapsellView(null, null, AdManager.TAPSELL_InterstitialAd);
                    adManager.setAdmobView(null, AdManager.ADMOB_InterstitialAd);

                    adManager.getCount("header", "dialog");
                }
            });
        }
    }

    final void onSaveInDB(int id) {

        mDataBase mDB = new mDataBase(getContext());
        // createDB runs before each insert; the result callbacks do nothing, so neither success
        // nor failure changes anything here.
        mDB.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, id);

        mDB.insert("ad_id_table", values, new dbResults() {
            @Override
            public void onSuccessed() {
            }

            @Override
            public void onError() {

            }
        });


    }

    public void onStartPages(View v) {

        // The forum singleton is cleared on every page switch, even when the tag matches no case.
        forumSingleton.setGlobal(null);
        // Switches on the clicked container's tag; every case records its own Metrix event,
        // replaces the main fragment and restyles the tabs, and all but chat also hide the no-wifi
        // image.
        switch (v.getTag().toString()) {
            case "home":
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).clearAnimation();
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).setVisibility(GONE);
                Metrix.newEvent("koaau");
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                setStylePage(v);
                break;
            case "chat":
                Metrix.newEvent("powqp");
                MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
                setStylePage(v);
                break;
            case "tools":
                Metrix.newEvent("utiia");
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).clearAnimation();
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).setVisibility(GONE);
                MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
                setStylePage(v);
                break;
            case "moshavere":
                Metrix.newEvent("silxm");
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).clearAnimation();
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).setVisibility(GONE);
                MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
                setStylePage(v);
                break;
            case "Entertainment":
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).clearAnimation();
                MainActivity.getGlobal().findViewById(R.id.imgNoWifi).setVisibility(GONE);
                Metrix.newEvent("hndfe");
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
                setStylePage(v);
                break;
            default:
                break;
        }

    }

    /**
     * Matches tabs by tag string, so v must carry the same tag as one fModel container, or every
     * tab gets the unselected style.
     */
    public void setStylePage(View v) {
        for (int i = 0; i < fModel.size(); i++) {
            if (fModel.get(i).getRelativeLayout().getTag().toString().equals(v.getTag().toString())) {
                fModel.get(i).getTxtView().setVisibility(VISIBLE);


                ((TextView) fModel.get(i).getTxtView()).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
                new Setting().changeSvgColor(getContext(), fModel.get(i).getImageView(), R.color.colorWhite);
                fModel.get(i).getRelativeLayout().setBackgroundResource(R.drawable.shape_orange);
                // Runs only for the highlighted tab, once per restyle.
                MainActivity.getGlobal().registerConnection();
            } else {
                // Unselected tabs get a theme background and white (dark) or gray (light) icon and
                // label.
                fModel.get(i).getRelativeLayout().setBackgroundResource(mLocalData.getDarkThemeStatus(getContext())?
                        R.drawable.shape_cerv_d3:
                        R.drawable.shape_cerv_l3);
                new Setting().changeSvgColor(getContext(), fModel.get(i).getImageView(), mLocalData.getDarkThemeStatus(getContext())?
                                R.color.colorWhite:
                                R.color.newGray);
                ((TextView) fModel.get(i).getTxtView()).setTextColor(
                        mLocalData.getDarkThemeStatus(getContext())?
                        MainActivity.getGlobal().getResources().getColor(R.color.colorWhite):
                        MainActivity.getGlobal().getResources().getColor(R.color.newGray));

            }
        }
    }

    /**
     * One tab's label, clickable container and icon, kept together so setStylePage can recolor
     * them as a unit.
     */
    public static class FooterModelV2 {
        View
                txtView, relativeLayout;
        ImageView imageView;

        public FooterModelV2(View txtView, View relativeLayout, ImageView imageView) {
            this.txtView = txtView;
            this.relativeLayout = relativeLayout;
            this.imageView = imageView;

        }


        public View getTxtView() {
            return txtView;
        }

        public View getRelativeLayout() {
            return relativeLayout;
        }

        public ImageView getImageView() {
            return imageView;
        }

    }
}
