/*
 * Shows the user's saved items as a grid of category tiles. On view creation it loads six category
 * lists through DataBaseAccess. If all six are empty it shows an info panel; otherwise it builds
 * one header entry per non-empty category and hands them to a CustomAdapter whose cells are
 * RelEntertainmentNew views. The top bar runs mBackPressed, which opens either the entertainment
 * screen or MainActivity's current page, depending on what setShowDrawer stored.
 */
package com.rallatia.liommadar.Other.FragSaves;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragSaves extends mFragment {


    View parent;
    RecyclerView recyclerView;

    RelativeLayout.LayoutParams params;
    boolean showDrawer = false;

    /**
     * Chainable setter whose values are read only in mBackPressed. A back value of "entertainment"
     * opens a new FragEntertainmentNew there, and any other value opens the activity's current
     * page.
     */
    public FragSaves setShowDrawer(boolean showDrawer, String back) {
        this.showDrawer = showDrawer;
        this.back = back;
        return this;
    }

    /**
     * Defaults to "entertainment", so when setShowDrawer is never called, going back opens
     * FragEntertainmentNew.
     */
    String back = "entertainment";


    /**
     * Filled by the DataBaseAccess calls in onCreateView and read by the emptiness check and by
     * onSetRecyclers. They start empty, so a category that loads nothing stays out of the grid.
     */
    List<Hobbies_V2> modelGames = new ArrayList<>();
    List<Hobbies_V2> modelArticles = new ArrayList<>();
    List<Hobbies_V2> modelMusics = new ArrayList<>();
    List<Hobbies_V2> modelPodcasts = new ArrayList<>();
    List<Hobbies_V2> modelVideosEducations = new ArrayList<>();
    List<Hobbies_V2> modelVideosEntertainment = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the entertainment layout. setStyle then hides its tabs and title image and shows
        // the top bar, so it must run after parent is assigned here.
        parent = inflater.inflate(R.layout.frag_enterrainment, container, false);
        recyclerView = parent.findViewById(R.id.recycler);
        setStyle();

        Metrix.newEvent("teyds");

        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgArticle), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgSave), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorDarkBlue : R.color.colorWhite);
        MainActivity.getGlobal().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        MainActivity.getGlobal().setHeaderAndFooter(false, "ذخیره شده ها", false);
        // Both video lists load with type "video" and differ only in the last argument: 0 for the
        // entertainment list and 1 for the educational one.
        new DataBaseAccess().setHobbiesV2New(getContext(), modelMusics, "music", true, -1, 1);
        new DataBaseAccess().setHobbiesV2New(getContext(), modelVideosEntertainment, "video", true, -1, 0);
        new DataBaseAccess().setHobbiesV2New(getContext(), modelGames, "game", true, -1, 0);
        new DataBaseAccess().setHobbiesV2New(getContext(), modelArticles, "article", true, -1, 2);
        new DataBaseAccess().setHobbiesV2New(getContext(), modelVideosEducations, "video", true, -1, 1);
        new DataBaseAccess().setHobbiesV2New(getContext(), modelPodcasts, "podcast", true, -1, 0);

        // The top and bottom fade strips get a gradient from the theme background colour to
        // transparent, using the dark colour in dark theme and the light colour otherwise.
        if (mLocalData.getDarkThemeStatus(getContext())) {
            parent.findViewById(R.id.imgFadeTop).
                    setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#161D32"), android.R.color.transparent, 0));
            parent.findViewById(R.id.imgFadeBot).
                    setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#161D32"), android.R.color.transparent, 0));
        } else {
            parent.findViewById(R.id.imgFadeTop).
                    setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FEF3EF"), android.R.color.transparent, 0));
            parent.findViewById(R.id.imgFadeBot).
                    setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FEF3EF"), android.R.color.transparent, 0));
        }
        // Tapping the top bar runs the same mBackPressed override used for back navigation,
        // including the drawer flag and the back target.
        parent.findViewById(R.id.linTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackPressed();
            }
        });

        // Opens a fresh FragEntertainmentNew directly through FinishFragStartFrag. This skips the
        // drawer flag and back-target handling done in mBackPressed.
        parent.findViewById(R.id.btnGoEntertaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
            }
        });

        ((HorizontalScrollView) parent.findViewById(R.id.linTabs)).fullScroll(View.FOCUS_LEFT);
        // The check reads the lists right after the load calls, so it counts whatever those calls
        // have added by then. With all six empty, the info panel shows and no adapter is built.
        // Otherwise the progress view starts on the recycler, and onSetRecyclers ends it with
        // onSucceed.
        if (
                modelMusics.isEmpty() &&
                        modelVideosEntertainment.isEmpty() &&
                        modelGames.isEmpty() &&
                        modelArticles.isEmpty() &&
                        modelVideosEducations.isEmpty() &&
                        modelPodcasts.isEmpty()
        ) {
            parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.progressEntertainmentMain)).sendReq(parent.findViewById(R.id.recycler));
            onSetRecyclers();
        }

        return parent;
    }


    /**
     * Builds one header Hobbies_V2 per non-empty category in a fixed order: educational video,
     * entertainment video, articles, music, podcasts, games. For example, with only articles and
     * games saved, the recycler gets two entries, the article entry first and the game entry
     * second. The entries carry a category key and a label, not the saved items themselves.
     */
    public void onSetRecyclers() {
        // Forces left-to-right so the cells flow the same way whatever the app's layout direction
        // is.
        parent.findViewById(R.id.recycler).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        ((mProgress) parent.findViewById(R.id.progressEntertainmentMain)).onSucceed();
        List<Hobbies_V2> hobbies_v2s = new ArrayList<>();


        if (!modelVideosEducations.isEmpty()) {
            Hobbies_V2 hobbies_v2 = new Hobbies_V2(1, "video_main", 0, 0, 0, 0, 0, "ویدئو آموزشی", "", "", "", "", "video", 0, "0", "ic_video_entertain");
            // Tab 1 matches the last argument used when loading modelVideosEducations, just as tab
            // 0 on the podcast entry matches the podcast load.
            hobbies_v2.setTab(1);
            hobbies_v2s.add(hobbies_v2);
        }

        if (!modelVideosEntertainment.isEmpty())
            hobbies_v2s.add(new Hobbies_V2(1, "video_main2", 0, 0, 0, 0, 0, "ویدئو سرگرمی", "", "", "", "", "video_entertainment", 0, "0", "ic_video_entertain"));

        if (!modelArticles.isEmpty())
            hobbies_v2s.add(new Hobbies_V2(1, "article_main", 0, 0, 0, 0, 0, "مقالات", "", "", "", "", "article", 0, "0", "ic_book_entertain"));

        if (!modelMusics.isEmpty())
            hobbies_v2s.add(new Hobbies_V2(1, "music_main", 0, 0, 0, 0, 0, "موسیقی", "", "", "", "", "music", 0, "0", "music_icon"));

        if (!modelPodcasts.isEmpty()) {
            Hobbies_V2 hobbies_v2 = new Hobbies_V2(1, "pod_main", 0, 0, 0, 0, 0, "پادکست", "", "", "", "", "podcast", 0, "0", "ic_video_entertain");
            hobbies_v2.setTab(0);
            hobbies_v2s.add(hobbies_v2);
        }

        if (!modelGames.isEmpty())
            hobbies_v2s.add(new Hobbies_V2(1, "game_main", 0, 0, 0, 0, 0, "بازی", "", "", "", "", "game", 0, "0", "ic_game_entertain"));

        // Each cell is a new RelEntertainmentNew started with onSavedStart on its header entry.
        // View types 0 and 3 take 3 spans and all others take 2, so a 3-wide and a 2-wide cell add
        // up to the 5 passed in.
        new CustomAdapter.RecyclerBuilder<Hobbies_V2>(getContext(), recyclerView, hobbies_v2s).
                setView(() -> new RelEntertainmentNew(getContext())).
                setBind((position, items, rel, viewType, adapter) -> rel.onSavedStart(items.get(position))).
                spanSize(true, 5, viewType -> (viewType == 0 || viewType == 3) ? 3 : 2).
                build();


    }

    private void setStyle() {
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.colorDarkBlue);
        parent.findViewById(R.id.linTabs).setVisibility(View.GONE);
        parent.findViewById(R.id.linTop).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.igmTitle).setVisibility(View.GONE);
        ((TextView) parent.findViewById(R.id.txtTitle)).setText("ذخیره شده ها");

        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtInfo)));

    }

    /**
     * Fills views in this fragment's layout from a model: imgPlay gets the image, relMain is
     * resized to width by height, txtDescTop gets the time and txtDescBottom the text. params
     * keeps the latest LayoutParams. It needs parent to have been set by onCreateView.
     */
    public void setData(Hobbies_V2 model, int image, int width, int height) {
        parent.findViewById(R.id.imgPlay).setVisibility(View.VISIBLE);
        params = new RelativeLayout.LayoutParams(width, height);

        parent.findViewById(R.id.relMain).setLayoutParams(params);
        parent.findViewById(R.id.txtDescTop).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtDescTop)).setText(model.getTime());
        parent.findViewById(R.id.imgShadow1).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtDescBottom)).setText(model.getText());
        ((ImageView) parent.findViewById(R.id.imgPlay)).setImageResource(image);
        // The bookmark badge shows only when getBookmark() is exactly 1; any other value hides it.
        if (model.getBookmark() == 1)
            parent.findViewById(R.id.relBookmark).setVisibility(View.VISIBLE);
        else parent.findViewById(R.id.relBookmark).setVisibility(View.GONE);
        parent.findViewById(R.id.txtDescBottom).setVisibility(View.VISIBLE);
    }


    /**
     * Runs the base handling first, then sets the activity's drawer flag if requested, then
     * replaces this fragment according to back. This method only ever sets the drawer flag to true
     * and never clears it.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (showDrawer) MainActivity.getGlobal().isShowDrawer = true;
        if (back.equals("entertainment"))
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        else MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
    }
}
