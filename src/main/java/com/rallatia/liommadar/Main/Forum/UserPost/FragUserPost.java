/*
 * Shows a forum user's profile card and that user's posts, and keeps a shared stack of visited
 * profiles so back navigation can retrace them. getInstance packs every value into the argument
 * Bundle, and onCreateMyView reads them back. Unless the page is a back return, onCreateMyView
 * pushes a new UserDataModel onto the list held by UserDataSingleton, then fills the header,
 * avatar, role badge and text fields. It then shows the top entry's cached posts, or calls
 * getUserPost to fetch them when there are none. mBackPressed closes the enlarged avatar first;
 * otherwise it pops the stack and opens a forum, category or post page chosen from state kept in
 * forumSingleton and nValue.
 */
package com.rallatia.liommadar.Main.Forum.UserPost;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Forum.Category.FragCatergoy;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Post.FragPost;
import com.rallatia.liommadar.Main.Forum.UserDataSingleton;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Forum.userInfo;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile fragment on top of CustomFragment: layout() supplies the view resource, onCreateMyView
 * fills it, and parent is the root for every view lookup in this class.
 */
public class FragUserPost extends CustomFragment {

    /**
     * Profile values shown in the header; they start as empty strings and are overwritten from the
     * arguments in onCreateMyView.
     */
    String star = "", post = "", name = "", regData = "";
    int ownerID;
    Forum_Item item;
    /**
     * Shared profile stack taken from UserDataSingleton; its last element is the profile on
     * screen, and this fragment both pushes and pops entries on it.
     */
    List<UserDataModel> userDModel;
    Setting setting = new Setting();
    /**
     * pageType starts as "dialog", the same value mBackPressed compares the stored start page type
     * against.
     */
    String profilePic = "", pageType = "dialog";
    /**
     * Built-in avatars from OffLineData; a short numeric profile picture code is matched against
     * each entry's type.
     */
    List<avatar_list> avatar_lists = new ArrayList<>();

    /**
     * Bundle keys written by getInstance and read back by onCreateMyView; both sides must use the
     * same key for each value.
     */
    public static String
            STAR = "star",
            POST = "post",
            NAME = "name",
            REGDATA = "regdata",
            SOCIALAVATAR = "socialavatar",
            OWNERID = "ownerid",
            STATUS = "status",
            BIO = "bio",
            INSTAGRAM = "instagram",
            TWIITER = "twiiter",
            TELEGRAM = "telegram",
            FORUM_ITEM = "forum_item",
            POSITION = "position",
            VPAGE = "vpage",
            PAGETYPE = "pagetype",
            ISCATEGORY = "iscategory",
            ISBACK = "isback",
            HEADER = "header";

    /**
     * Default status text, kept by setData when it is given a null status.
     */
    String status = " \u0645\u062c\u0631\u062f\u0645";
    AppBarLayout barLayout;
    /**
     * overall is only read and written through the two accessors below.
     */
    int overall;

    public int getOverall() {
        return overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    /**
     * Fluent setter for the navigation context that mBackPressed uses. onCreateMyView reassigns
     * each of these fields from the arguments Bundle, so on a new view only the arguments take
     * effect.
     */
    public FragUserPost setBackData(Forum_Item item, int vPage, int position, String pageType, boolean isCategory, boolean isBack) {
        this.item = item;
        this.vPage = vPage;
        this.position = position;
        this.pageType = pageType;
        this.isCategory = isCategory;
        this.isBack = isBack;
        return this;

    }

    String bio, instagram = "", twiiter = "", telegram = "";

    /**
     * Fluent setter for the profile values. A null star, post, name, regData, header or bio
     * becomes an empty string, and a null status keeps the current default; profilePic and the
     * three social handles are stored as given. onCreateMyView later reassigns all of these from
     * the arguments.
     */
    public FragUserPost setData(String star, String post, String name, String regData, String profilePic, int ownerID, String status, String bio, String instagram, String twiiter, String telegram, String header) {


        this.star = star != null ? star : "";
        this.post = post != null ? post : "";
        this.name = name != null ? name : "";
        this.regData = regData != null ? regData : "";
        this.header = header != null ? header : "";

        this.ownerID = ownerID;

        this.profilePic = profilePic;
        this.status = status != null ? status : this.status;

        this.bio = bio != null ? bio : "";

        this.instagram = instagram;
        this.twiiter = twiiter;
        this.telegram = telegram;

        return this;
    }

    /**
     * Creates the fragment with every value in its argument Bundle, the only channel
     * onCreateMyView reads from. The forum item goes in through putSerializable; ints and booleans
     * are stored as primitives.
     */
    public static FragUserPost getInstance(String star, String post, String name, String regData, String socialavatar, int ownerid, String status, String bio, String instagram, String twiiter, String telegram, Forum_Item item, int vPage, int position, String pageType, boolean isCategory, boolean isBack, String header) {


        FragUserPost fragUserPost = new FragUserPost();
        Bundle args = new Bundle();
        args.putInt(VPAGE, vPage);
        args.putSerializable(FORUM_ITEM, item);
        args.putInt(POSITION, position);
        args.putInt(OWNERID, ownerid);

        args.putString(PAGETYPE, pageType);
        args.putBoolean(ISCATEGORY, isCategory);
        args.putBoolean(ISBACK, isBack);

        args.putString(STAR, star);
        args.putString(POST, post);
        args.putString(NAME, name);
        args.putString(REGDATA, regData);
        args.putString(HEADER, header);
        args.putString(SOCIALAVATAR, socialavatar);
        args.putString(STATUS, status);
        args.putString(BIO, bio);
        args.putString(INSTAGRAM, instagram);
        args.putString(TWIITER, twiiter);
        args.putString(TELEGRAM, telegram);


        fragUserPost.setArguments(args);
        return fragUserPost;
    }

    @Override
    public int layout() {
        return R.layout.frag_user_post;
    }

    /**
     * Navigation context from the arguments: vPage and position feed the forum and post pages
     * opened on back, isCategory selects the category page, and isBack marks a return to a profile
     * already on the stack.
     */
    int vPage, position;
    boolean isCategory, isBack;

    @Override
    public void onCreateMyView() {

        // Arguments are read first because every later step, including the push onto the profile
        // stack, uses these fields.
        star = getStringBundle(STAR);
        post = getStringBundle(POST);
        name = getStringBundle(NAME);
        regData = getStringBundle(REGDATA);
        ownerID = getIntBundle(OWNERID);
        profilePic = getStringBundle(SOCIALAVATAR);
        status = getStringBundle(STATUS);
        bio = getStringBundle(BIO);
        instagram = getStringBundle(INSTAGRAM);
        twiiter = getStringBundle(TWIITER);
        telegram = getStringBundle(TELEGRAM);
        header = getStringBundle(HEADER);


        // The same list instance is shared by every FragUserPost, so changes made here are seen by
        // the next profile page.
        userDModel = UserDataSingleton.getGlobal().getUserDataModels();

        item = (Forum_Item) getObjectBundle(FORUM_ITEM);
        vPage = getIntBundle(VPAGE);
        position = getIntBundle(POSITION);

        pageType = getStringBundle(PAGETYPE);
        isCategory = getBooleanBundle(ISCATEGORY);
        barLayout = (AppBarLayout) parent.findViewById(R.id.app_bar_layout);
        stylesBasedOnTheme();
        isBack = getBooleanBundle(ISBACK);

        // A fresh visit pushes an entry built from the arguments. A back return reuses the entry
        // already on top, so its cached posts show without a new request. Pushing into an empty
        // stack also sets the first-post flag on forumSingleton.
        if (!isBack) {
            if (userDModel.isEmpty()) {
                forumSingleton.getGlobal().setFirstPost(true);
            }
            userModel userModel = new userModel(star, post, name, regData, profilePic, ownerID, status, bio, instagram, twiiter, telegram, header);
            userDModel.add(new UserDataModel(userModel));
            // The new entry copies the current global user role, which the cached-post branch at
            // the end of this method reads back on a later return.
            userDModel.get(userDModel.size() - 1).setUserRole(forumSingleton.getGlobal().getUserRole());

        }


        // Only the first profile of a chain records pageType as the start page type. mBackPressed
        // checks that value for "dialog" to decide whether to leave straight to the forum or
        // category.
        if (userDModel != null && userDModel.size() == 1) {
            if (!isBack)
                forumSingleton.getGlobal().setStartPageType(pageType);

        }


        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtChecker));

        // Marks on forumSingleton that navigation passed through a user page.
        forumSingleton.getGlobal().setFromUserPage(true);
        setStyle();
        // A zero vPage falls back to the position held in forumSingleton. For example, arguments
        // with vPage 0 and a stored vPosition of 2 leave vPage at 2 for back navigation.
        if (vPage == 0) {
            vPage = forumSingleton.getGlobal().getvPosition();
        }
        // setValues must run after the arguments are read, since it writes star, post, name and
        // regData into the text views.
        setValues();

        // The on-screen back arrow uses the same mBackPressed as the system back key, so both
        // follow one navigation path.
        parent.findViewById(R.id.imgBack).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);
            mBackPressed();
        });

        // Owner-dependent setup (fonts, role badge, header, avatar, icon tints, overlay clicks)
        // runs only when a Forum_Item was passed; without one those views keep their layout state.
        if (item != null) {
            // An empty owner font selects the fixed "dana" font for all six text views; otherwise
            // the owner's font name is applied. equals is called on getFont(), so it must not be
            // null.
            if (!item.getOwnerInfo().getFont().equals("")) {
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtUserName), item.getOwnerInfo().getFont());
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtMarried), item.getOwnerInfo().getFont());
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtRegDate), item.getOwnerInfo().getFont());
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtBio), item.getOwnerInfo().getFont());
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtScore), item.getOwnerInfo().getFont());
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtPostCount), item.getOwnerInfo().getFont());
            } else {
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtUserName), "dana");
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtMarried), "dana");
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtRegDate), "dana");
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtBio), "dana");
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtScore), "dana");
                setting.setCustomFont((TextView) parent.findViewById(R.id.txtPostCount), "dana");

            }

            // With a global user role set, its checker value is copied to forumSingleton and the
            // badge shows the role's text, text colour, a rounded background using the same colour
            // at both gradient ends, and its icon from the media host. Color.parseColor throws
            // IllegalArgumentException for a colour string it cannot parse.
            if (forumSingleton.getGlobal().getUserRole() != null) {
                forumSingleton.getGlobal().setChecker(forumSingleton.getGlobal().getUserRole().getChecker());
                View relChecker = parent.findViewById(R.id.relChecker);
                relChecker.setVisibility(View.VISIBLE);
                TextView txtChecker = (TextView) parent.findViewById(R.id.txtChecker);
                txtChecker.setText(forumSingleton.getGlobal().getUserRole().getText());
                txtChecker.setTextColor(Color.parseColor(forumSingleton.getGlobal().getUserRole().getTextColor()));


                parent.findViewById(R.id.relChecker).
                        setBackground(Setting.setBackGradiantFullRad(
                                getContext(),
                                Color.parseColor(forumSingleton.getGlobal().getUserRole().getBgColor()),
                                Color.parseColor(forumSingleton.getGlobal().getUserRole().getBgColor()),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        ));

                Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgChecker), "https://media.example" + forumSingleton.getGlobal().getUserRole().getIcon(), R.drawable.place_holder_s);
            } else {
                parent.findViewById(R.id.relChecker).setVisibility(View.GONE);
            }

            // The overall-score icon and the new-user tag both come from the owner info; the tag
            // is shown only when nValue reports the registration date as new.
            nValue.getGlobal().setOverallProfile(item.getOwnerInfo().getOverall(), (ImageView) parent.findViewById(R.id.overallPic), setting);
            parent.findViewById(R.id.newTag).setVisibility(nValue.getGlobal().isNewUser(item.getOwnerInfo().getRegDate()) ? View.VISIBLE : View.GONE);

            // header is the path placed between the media host and the .jpg suffix; a null header
            // skips the load.
            if (header != null)
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgHeader), "https://media.example" + header + ".jpg", R.drawable.place_holder_s);


            // Avatar entries are loaded fresh on each view creation, ready for the lookup below.
            OffLineData offLineData = new OffLineData();
            avatar_lists = offLineData.ForumAvatars();

            // Avatar choice: an anonymous post (getAnonymous not 0) shows the detective drawable.
            // Otherwise a profile picture shorter than 5 characters is a built-in avatar code, and
            // a longer one is a media path loaded as .jpg into both the small and the enlarged
            // image views.
            try {
                if (item.getAnonymous() == 0) {
                    if (item.getOwnerInfo().getProfilePic().length() < 5) {
                        // Linear search for the avatar whose type equals the code. For example,
                        // code "7" parses to 7 and sets the first entry whose type also parses to
                        // 7. An empty code skips the loop, and no match leaves the images
                        // unchanged.
                        for (int i = 0; !item.getOwnerInfo().getProfilePic().isEmpty() && i < avatar_lists.size(); i++) {
                            // Both values are parsed on every pass; a non-numeric type or code
                            // throws NumberFormatException, which the catch below handles.
                            int getType = Integer.parseInt(avatar_lists.get(i).getType());
                            int getProfilePic = Integer.parseInt(item.getOwnerInfo().getProfilePic());

                            if (getType == getProfilePic) {
                                ((ImageView) parent.findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                                ((ImageView) parent.findViewById(R.id.imgProfileUser)).setImageResource(avatar_lists.get(i).getImage());
                                // The first matching entry wins; later entries with the same type
                                // are never used.
                                break;
                            }

                        }
                    } else {
                        Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgUser), "https://media.example" + item.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
                        Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgProfileUser), "https://media.example" + item.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
                    }
                } else {
                    ((ImageView) parent.findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);

                }
            } catch (Exception e) {
                // Any exception during avatar setup shows an error snackbar for 2000 ms and
                // replaces this page with a new FragForum. The rest of onCreateMyView still runs
                // after the catch.
                MainActivity.getGlobal().showSnackBar("reject", "\u0645\u0639\u0630\u0631\u062a \u0645\u06cc\u062e\u0648\u0627\u0645 \u0639\u0632\u06cc\u0632\u0645,\u0645\u0634\u06a9\u0644 \u067e\u06cc\u0634 \u0628\u06cc\u0646\u06cc \u0646\u0634\u062f\u0647 \u0627\u06cc \u067e\u06cc\u0634 \u0627\u0648\u0645\u062f", 2000);
                MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
            }


            // Icons are tinted white in dark theme and dark blue otherwise; the imgBack ternary is
            // written the other way round but gives the same mapping.
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgUser), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.img_start), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.img_posts), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
            new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);

            // Tapping the avatar opens the enlarged overlay and sets showUserImage, so the next
            // back press closes the overlay instead of leaving the page.
            parent.findViewById(R.id.imgUser).setOnClickListener(view -> {
                showUserImage = true;
                parent.findViewById(R.id.relProfileUser).setVisibility(View.VISIBLE);
            });
            // The close button reverses the avatar tap, clearing the flag and hiding the overlay.
            parent.findViewById(R.id.btnCloseInner).setOnClickListener(view -> {
                showUserImage = false;
                parent.findViewById(R.id.relProfileUser).setVisibility(View.GONE);
            });


        }

        ((TextView) parent.findViewById(R.id.txtMarried)).setText(status);

        // The bio is shown only when it is non-null and non-empty; otherwise its view is removed
        // from layout with GONE.
        if (bio != null && bio.length() > 0) {
            parent.findViewById(R.id.txtBio).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtBio)).setText(bio);
        } else {
            parent.findViewById(R.id.txtBio).setVisibility(View.GONE);
        }
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtInfo));

        // Top and bottom fades run from a theme colour to transparent; Setting.isDark() picks the
        // colour, and both fades use the same pair.
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.isDark() ? Setting.setBackGradiantFullRadTB(getContext(),
                Color.parseColor("#334689"), android.R.color.transparent, 0)
                : Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFF9F9"), android.R.color.transparent, 0));

        parent.findViewById(R.id.imgFadeBot).setBackground(Setting.isDark()
                ? Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#334689"), android.R.color.transparent, 0)
                : Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFF9F9"), android.R.color.transparent, 0));

        // The top stack entry decides what happens, so the stack must be non-empty here. With no
        // cached posts, getUserPost fetches them. With cached posts and a stored forum item, the
        // badge is redrawn from the entry's own role and the cache is bound to the list. Cached
        // posts with a null forum item leave the list unbound.
        if (userDModel.get(userDModel.size() - 1).getForum_items().size() == 0) {
            getUserPost();
        } else if (userDModel.get(userDModel.size() - 1).getForum_item() != null) {
            if (userDModel.get(userDModel.size() - 1).getUserRole() != null) {
                parent.findViewById(R.id.relChecker).setVisibility(View.VISIBLE);
                TextView txtChecker = (TextView) parent.findViewById(R.id.txtChecker);
                txtChecker.setText(userDModel.get(userDModel.size() - 1).getUserRole().getText());
                txtChecker.setTextColor(Color.parseColor(userDModel.get(userDModel.size() - 1).getUserRole().getTextColor()));


                parent.findViewById(R.id.relChecker).
                        setBackground(Setting.setBackGradiantFullRad(
                                getContext(),
                                Color.parseColor(userDModel.get(userDModel.size() - 1).getUserRole().getBgColor()),
                                Color.parseColor(userDModel.get(userDModel.size() - 1).getUserRole().getBgColor()),
                                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                        ));

                Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgChecker), "https://media.example" + userDModel.get(userDModel.size() - 1).getUserRole().getIcon(), R.drawable.place_holder_s);
            } else {
                parent.findViewById(R.id.relChecker).setVisibility(View.GONE);
            }
            // Cached posts use the coordinator-aware adapter setup, while the fresh fetch in
            // getUserPost uses SetRecyclerAdapter.
            setting.SetRecyclerAdapterCoordiante((RecyclerView) parent.findViewById(R.id.rvUserPost),
                    new AdapterUserPost(
                            userDModel.get(userDModel.size() - 1).getForum_items()
                            , "all", "post", 0));
        }

    }


    /**
     * Fetches the owner's posts with the forum "getProfilePost" action, keyed by ownerID, and
     * drives the mProgress view through request, success and error.
     */
    private void getUserPost() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.rvUserPost));
        // Captured before the request so the reply is cached on the entry that was on top when it
        // was sent, even if the stack changes before the reply arrives.
        final UserDataModel requestEntry = userDModel.get(userDModel.size() - 1);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void OnSucceed(DataModelResponse response) {


                // The badge is refreshed only when the reply has posts, and it uses the global
                // role rather than the entry's stored role.
                if (response.getList().size() > 0) {
                    if (forumSingleton.getGlobal().getUserRole() != null) {
                        forumSingleton.getGlobal().setChecker(forumSingleton.getGlobal().getUserRole().getChecker());
                        View relChecker = parent.findViewById(R.id.relChecker);
                        relChecker.setVisibility(View.VISIBLE);
                        TextView txtChecker = (TextView) parent.findViewById(R.id.txtChecker);
                        txtChecker.setText(forumSingleton.getGlobal().getUserRole().getText());
                        txtChecker.setTextColor(Color.parseColor(forumSingleton.getGlobal().getUserRole().getTextColor()));


                        parent.findViewById(R.id.relChecker).
                                setBackground(Setting.setBackGradiantFullRad(
                                        getContext(),
                                        Color.parseColor(forumSingleton.getGlobal().getUserRole().getBgColor()),
                                        Color.parseColor(forumSingleton.getGlobal().getUserRole().getBgColor()),
                                        MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                                ));

                        Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgChecker), "https://media.example" + forumSingleton.getGlobal().getUserRole().getIcon(), R.drawable.place_holder_s);
                    } else {
                        parent.findViewById(R.id.relChecker).setVisibility(View.GONE);
                    }
                }

                ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                // An empty reply shows the info panel in place of the list; nothing is cached, so
                // a back return to this profile fetches again.
                if (response.getList().isEmpty()) {
                    parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.rvUserPost).setVisibility(View.GONE);
                } else {
                    Setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvUserPost),
                            new AdapterUserPost(response.getList(), "all", "post", 0));

                    // Fetched posts are cached on the entry that was on top when the request was
                    // sent, so the branch at the end of onCreateMyView can show them on a back
                    // return without a new request.
                    requestEntry.getForum_items().addAll(response.getList());
                    parent.findViewById(R.id.rvUserPost).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                }
            }

            // On failure a snackbar shows the Error1 string for 1500 ms and the callback itself is
            // handed to mProgress.onError.
            @Override
            public void OnError(String error, int entity) {
                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
            }

            // Left empty; the request is sent by PostAction itself.
            @Override
            public void SendRequest() {

            }
        }, "forum", "getProfilePost", "", new userInfo(ownerID)

                , DataModelResponse.class);
    }


    /**
     * Sets up the shared activity chrome for this page: header shown with an empty title, relRight
     * hidden but still taking space, relAll removed from layout.
     */
    private void setStyle() {

        MainActivity.getGlobal().setHeaderAndFooter(true, "", false);

        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setVisibility(View.INVISIBLE);
        MainActivity.getGlobal().findViewById(R.id.relAll).setVisibility(View.GONE);
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtUserName));
    }

    /**
     * Copies the four profile strings to their text views; it reads fields, so it shows whatever
     * onCreateMyView set before calling it.
     */
    private void setValues() {
        ((TextView) parent.findViewById(R.id.txtScore)).setText(star);
        ((TextView) parent.findViewById(R.id.txtPostCount)).setText(post);
        ((TextView) parent.findViewById(R.id.txtUserName)).setText(name);
        ((TextView) parent.findViewById(R.id.txtRegDate)).setText(regData);
    }

    /**
     * True while the enlarged avatar overlay is visible; mBackPressed checks it first.
     */
    boolean showUserImage = false;

    /**
     * Header image path; a null value skips the header load in onCreateMyView.
     */
    String header;

    /**
     * Branches are tried in order: close the avatar overlay, leave a single-entry chain that
     * started as "dialog", then pop the stack and reopen the page below.
     */
    @Override
    public void mBackPressed() {
        // The superclass back handling runs first, before any branch below.
        super.mBackPressed();

        if (showUserImage) {
            showUserImage = false;
            parent.findViewById(R.id.relProfileUser).setVisibility(View.GONE);
        } else if (forumSingleton.getGlobal().getStartPageType().equals("dialog") && userDModel.size() == 1) {
            if (isCategory) {
                MainActivity.getGlobal().FinishFragStartFrag(FragCatergoy.getInstance(nValue.getGlobal().getCatModel().getTitle(), nValue.getGlobal().getCatModel().getCount(), nValue.getGlobal().getCatModel().getCatID()));
            } else {
                if (vPage == 0)
                    forumSingleton.getGlobal().setCounter(0);
                MainActivity.getGlobal().FinishFragStartFrag(FragForum.getInstance(vPage, true, forumSingleton.getGlobal().getPosition(), nValue.getGlobal().getBackPage()));
            }
        } else if (userDModel != null) {
            // Pops the profile on screen; the guard skips the removal when the stack is already
            // empty.
            if (userDModel.size() > 0) {
                userDModel.remove(userDModel.size() - 1);
            }
            // Popping the last entry opens the category page, or the post page for the forum item
            // held in forumSingleton.
            if (userDModel.size() == 0) {
                if (isCategory) {
                    MainActivity.getGlobal().FinishFragStartFrag(FragCatergoy.getInstance(nValue.getGlobal().getCatModel().getTitle(), nValue.getGlobal().getCatModel().getCount(), nValue.getGlobal().getCatModel().getCatID()));

                } else {

                    MainActivity.getGlobal().FinishFragStartFrag(FragPost.getInstance(position, true, forumSingleton.getGlobal().getForumItem(), isCategory));

                }
            } else if (userDModel.get(userDModel.size() - 1).getForum_item() != null) {
                // Otherwise the entry now on top is reopened as a post page for its stored forum
                // item; when that item is null, nothing is opened here.
                MainActivity.getGlobal().FinishFragStartFrag(FragPost.getInstance(position, true, userDModel.get(userDModel.size() - 1).getForum_item(),isCategory));
            }
        }


    }

    /**
     * Opens url with ACTION_VIEW through MainActivity, leaving the system to choose an app that
     * handles the URI.
     */
    private void openLink(String url) {
        Uri webpage = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        MainActivity.getGlobal().startActivity(myIntent);
    }

    /**
     * Lifecycle overrides here only delegate to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies theme colours to the info card and its text views; each text colour is white in dark
     * theme and a dark red-brown otherwise, and txtInfo writes the same choice with the condition
     * inverted.
     */
    void stylesBasedOnTheme() {
        parent.findViewById(R.id.userInfo).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_10 : R.drawable.shape_white_btn10_sdp);
        ((TextView) parent.findViewById(R.id.txtUserName)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtMarried)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtRegDate)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtBio)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtScore)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtPostCount)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtInfo)).setTextColor(Color.parseColor(!Setting.isDark() ? "#391922" : "#ffffff"));
    }
}
