package com.rallatia.liommadar.Main.Forum;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rallatia.liommadar.Main.Forum.Dialog.RelSettingDialog;
import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.superSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum screen the footer's chat tab opens. It holds the own-profile header, the four page
 * tabs (0 dashboard, 1 categories, 2 hot, 3 newest), the dashboard sub-tabs, the hot filter bar and
 * a ViewPager2 whose pages are _FragForumClasses. The pages fill the views of this screen
 * themselves through fragForum.getView(), so every id they look up lives in this layout.
 */
public class FragForum extends CustomFragment {
    public static String PAGE = "page";
    public static String ISBACK = "isBack";
    public static String POSITION = "position";
    public static String BACKPAGE = "backPage";

    /**
     * The hot filter bar; the pages show it on the hot list and hide it elsewhere.
     */
    public View relHotCats;
    /**
     * Only set once the view is built; the pages check it before touching the tabs.
     */
    public ViewPager2 viewPager;
    _FragForumClasses fragForumClasses;
    AdapterForumPager adapterForumPager;
    int page, position, backPage;
    boolean isBack, isSuper;
    List<View> tabs = new ArrayList<>();
    Setting setting = new Setting();

    @Override
    public int layout() {
        return R.layout.frag_forum;
    }

    /**
     * page is the tab to open. isBack marks a return from a post, category or profile, and then
     * position is the list row to scroll back to. backPage is the dashboard sub-tab to reopen (0
     * notifications, 1 bookmarks, 2 own posts; -1 keeps own posts).
     */
    public static FragForum getInstance(int page, boolean isBack, int position, int backPage) {
        FragForum fragForum = new FragForum();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, page);
        bundle.putBoolean(ISBACK, isBack);
        bundle.putInt(POSITION, position);
        bundle.putInt(BACKPAGE, backPage);
        fragForum.setArguments(bundle);
        return fragForum;
    }

    @Override
    public void onCreateMyView() {
        // Without arguments (footer, deep link) the page last shown is opened again; after the
        // footer resets forumSingleton that is the hot list.
        page = getIntBundle(PAGE) == -1 ? forumSingleton.getGlobal().getvPosition() : getIntBundle(PAGE);
        isBack = getBooleanBundle(ISBACK);
        position = getIntBundle(POSITION) == -1 ? 0 : getIntBundle(POSITION);
        backPage = getIntBundle(BACKPAGE);
        nValue.getGlobal().setFooterStart("chat");
        MainActivity.getGlobal().setHeaderAndFooter(true, "", true);
        MainActivity.getGlobal().setHeaderForMainPage("forum", "تالار گفتگو", "جستجو در تالار", null);

        // A saved row is reused only on a return to the hot or new list; every other start loads
        // its page from the first one.
        if (isBack && page > 1 && position != 0) {
            forumSingleton.getGlobal().setPosition(position);
        } else {
            forumSingleton.getGlobal().setPosition(0);
            forumSingleton.getGlobal().setCounter(0);
            forumSingleton.getGlobal().getList().clear();
        }
        if (!isBack)
            forumSingleton.getGlobal().setPostPos(0);
        forumSingleton.getGlobal().setvPosition(page);
        forumSingleton.getGlobal().setFragForum(this);

        relHotCats = parent.findViewById(R.id.relHotCat);
        setStyle();
        setClicks();
        setViewPager();
    }

    private void setStyle() {
        tabs.add(parent.findViewById(R.id.txtDashboard));
        tabs.add(parent.findViewById(R.id.txtCategory));
        tabs.add(parent.findViewById(R.id.txtHot));
        tabs.add(parent.findViewById(R.id.txtNew));
        for (int i = 0; i < tabs.size(); i++) {
            Setting.setTypeFace((TextView) tabs.get(i));
        }
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtUserName));
        ((TextView) parent.findViewById(R.id.txtUserName)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtMarriage)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtBio)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtRegDate)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtScore)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        parent.findViewById(R.id.relProfile).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        parent.findViewById(R.id.constTop).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgSetting), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.relLeft3), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
    }

    private void setClicks() {
        for (int i = 0; i < tabs.size(); i++) {
            int index = i;
            tabs.get(i).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                onSelectPage(index);
            });
        }
        // Dashboard sub-tabs: 2 own posts, 1 bookmarks, 0 notifications.
        parent.findViewById(R.id.relDashPost).setOnClickListener(v -> onSelectDashboardTab(2));
        parent.findViewById(R.id.relDashBookmark).setOnClickListener(v -> onSelectDashboardTab(1));
        parent.findViewById(R.id.relDashAlert).setOnClickListener(v -> {
            parent.findViewById(R.id.dashNotif).setVisibility(View.GONE);
            onSelectDashboardTab(0);
        });
        // Hot filter bar: 0 all time ("jiz"), 1 this week ("hot"), 2 today ("day"). The page
        // rebuilds the request path and the indicators from hotPos.
        parent.findViewById(R.id.relAllList).setOnClickListener(v -> onSelectHot(0));
        parent.findViewById(R.id.relWeekList).setOnClickListener(v -> onSelectHot(1));
        parent.findViewById(R.id.relDayList).setOnClickListener(v -> onSelectHot(2));

        parent.findViewById(R.id.imgSetting).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishRelStartRel(new RelSettingDialog(getContext()));
        });
        parent.findViewById(R.id.imgCloseSuper).setOnClickListener(v -> hideSuper());
    }

    private void setViewPager() {
        viewPager = parent.findViewById(R.id.viewPager);
        // Pages change only through the tabs, which reset the shared list first.
        viewPager.setUserInputEnabled(false);
        adapterForumPager = new AdapterForumPager(this);
        viewPager.setAdapter(adapterForumPager);
        setPageViews(page);
        viewPager.setCurrentItem(page, false);
    }

    /**
     * Opens tab page with a fresh page fragment. Requests of the page being left are cancelled, and
     * the shared list, page counter and scroll positions start over, since they belong to it.
     */
    private void onSelectPage(int page) {
        this.page = page;
        Presenter.get_global().cancelReq();
        forumSingleton.getGlobal().setCounter(0);
        forumSingleton.getGlobal().setPosition(0);
        forumSingleton.getGlobal().setPostPos(0);
        forumSingleton.getGlobal().getList().clear();
        forumSingleton.getGlobal().setvPosition(page);
        backPage = -1;
        setPageViews(page);
        adapterForumPager.renew();
        viewPager.setCurrentItem(page, false);
    }

    /**
     * Shows the header parts that belong to page: the profile card and the sub-tabs only on the
     * dashboard. The hot bar and the search button are shown by the page once its list arrives.
     */
    private void setPageViews(int page) {
        parent.findViewById(R.id.relProfile).setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        parent.findViewById(R.id.linDashTabs).setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        relHotCats.clearAnimation();
        relHotCats.setVisibility(View.GONE);
        parent.findViewById(R.id.relLeft3).setVisibility(View.GONE);
        hideSuper();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == page) {
                ((TextView) tabs.get(i)).setTextColor(Color.parseColor("#ffffff"));
                tabs.get(i).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#8b80ff"), Color.parseColor("#8b80ff"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            } else {
                ((TextView) tabs.get(i)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
                tabs.get(i).setBackgroundResource(0);
            }
        }
    }

    private void onSelectDashboardTab(int innerPos) {
        forumSingleton.getGlobal().setCounter(0);
        forumSingleton.getGlobal().setPostPos(0);
        forumSingleton.getGlobal().getList().clear();
        fragForumClasses.counter = 0;
        fragForumClasses.isFinish = false;
        fragForumClasses.getSetction(0, 0, innerPos).setRequest(0, false);
    }

    private void onSelectHot(int hotPos) {
        forumSingleton.getGlobal().setHotPos(hotPos);
        forumSingleton.getGlobal().setCounter(0);
        forumSingleton.getGlobal().setPosition(0);
        forumSingleton.getGlobal().getList().clear();
        fragForumClasses.counter = 0;
        fragForumClasses.isFinish = false;
        fragForumClasses.setRequest(2, false);
    }

    /**
     * Each page registers itself here when its view is created, so the tabs and filters act on the
     * page on screen.
     */
    public void setFragForumClasses(_FragForumClasses fragForumClasses) {
        this.fragForumClasses = fragForumClasses;
    }

    /**
     * true enables the dashboard sub-tabs, false blocks them while a dashboard request runs.
     */
    public void onControllClicks(boolean enable) {
        parent.findViewById(R.id.relDashPost).setClickable(enable);
        parent.findViewById(R.id.relDashBookmark).setClickable(enable);
        parent.findViewById(R.id.relDashAlert).setClickable(enable);
    }

    /**
     * 1 enables the page tabs, any other value blocks them.
     */
    public void enableDisableBtns(int enable) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setClickable(enable == 1);
        }
    }

    /**
     * Shows the promotion the server attaches to the first page of the hot or new list: a picture,
     * a text and an optional action button (a web link or a deep link).
     */
    public void showSuper(superSearch superSearch) {
        isSuper = true;
        parent.findViewById(R.id.relSuperForum).setVisibility(View.VISIBLE);
        if (superSearch.getPic() != null && !superSearch.getPic().equals("")) {
            Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgSuperForum), superSearch.getPic(), R.drawable.place_holder_b);
        }
        if (superSearch.getDescc() != null && !superSearch.getDescc().equals("")) {
            parent.findViewById(R.id.txtSuperForumDesc).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtSuperForumDesc)).setText(superSearch.getDescc());
        } else {
            parent.findViewById(R.id.txtSuperForumDesc).setVisibility(View.GONE);
        }
        // As in the search screen, an action of two characters or fewer counts as none.
        if (superSearch.getAction() != null && superSearch.getAction().length() > 2) {
            Setting.setTypeFace((TextView) parent.findViewById(R.id.txtSuperForumAction));
            parent.findViewById(R.id.txtSuperForumAction).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.txtSuperForumAction).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(superSearch.getActionBackColor()), Color.parseColor(superSearch.getActionBackColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            ((TextView) parent.findViewById(R.id.txtSuperForumAction)).setText(superSearch.getActionText());
            ((TextView) parent.findViewById(R.id.txtSuperForumAction)).setTextColor(Color.parseColor(superSearch.getActionTextColor()));
            parent.findViewById(R.id.txtSuperForumAction).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                if (superSearch.getAction().startsWith("http")) {
                    MainActivity.getGlobal().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(superSearch.getAction())));
                } else {
                    new DeepLinks(superSearch.getAction()).onStart();
                }
            });
        } else {
            parent.findViewById(R.id.txtSuperForumAction).setVisibility(View.GONE);
        }
    }

    private void hideSuper() {
        isSuper = false;
        parent.findViewById(R.id.relSuperForum).setVisibility(View.GONE);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // An open promotion is closed first; otherwise the forum is left for the home screen.
        if (isSuper) {
            hideSuper();
        } else {
            if (fragForumClasses != null)
                fragForumClasses.onStopRV();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }

    /**
     * One _FragForumClasses per tab. Every tab change renews the item ids, so the page fragment is
     * built again and loads its list from the start instead of showing a stale one.
     */
    class AdapterForumPager extends FragmentStateAdapter {
        long generation = 0;

        AdapterForumPager(Fragment fragment) {
            super(fragment);
        }

        void renew() {
            generation++;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            _FragForumClasses pageFragment = new _FragForumClasses().getPosition(position, FragForum.this);
            // The dashboard reopens the sub-tab the user came back from.
            if (position == 0 && backPage >= 0)
                pageFragment.getSetction(0, FragForum.this.position, backPage);
            return pageFragment;
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        @Override
        public long getItemId(int position) {
            return generation * 4 + position;
        }

        @Override
        public boolean containsItem(long itemId) {
            return itemId >= generation * 4 && itemId < generation * 4 + 4;
        }
    }
}
