/*
 * Shows the online-class category screen: an intro video, a collapsible description and a
 * two-column grid of categories that can be searched. setStyle wires the views and fills
 * catObjects from the local database. It then sends a "hobbies"/"getCat" request for type, whose
 * answer arrives in OnSucceed. OnSucceed caches the video link and description, starts the video,
 * replaces catObjects and builds catAdapter. Search text from the header or the in-page field goes
 * to filter, which narrows the adapter. setType must be called before the view is created, since
 * type feeds both the database query and the request.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.UniversalMediaControllerCustom;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlineCatList;

import java.util.ArrayList;
import java.util.List;

public class FragOnlineClassCategory extends CustomFragment implements View.OnClickListener, IView<onlineCatList> {
    /**
     * Starts false and setStyle flips it once, so the description opens expanded.
     */
    boolean showDesc = false;
    UniversalVideoViewCustom mVideoView;
    UniversalMediaControllerCustom mMediaController;
    String type, linkDL;
    mProgress mProgress;
    CustomAdapter<CatObject, RelEntertainmentNew> catAdapter;
    List<CatObject> catObjects = new ArrayList<>();
    boolean isShowSearch = false;
    /**
     * Set by the video view's scale callback and read by mBackPressed to leave fullscreen before
     * leaving the screen.
     */
    boolean isFullScreen;
    /**
     * Last filter text that matched an item, handed to each row at bind time for title
     * highlighting.
     */
    String colorTitle = "";

    /**
     * Returns this so it can be chained on a new instance before the fragment is shown.
     */
    public FragOnlineClassCategory setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_online_class_category;
    }

    @Override
    public void onCreateMyView() {
        setStyle();
    }

    private void setStyle() {

        // The cached link is overwritten in OnSucceed before onSetVideo plays it; setStyle itself
        // does not start playback.
        linkDL = mLocalData.getVideoCategoryOnline(getContext());
        showDesc = !showDesc;
        ((ImageView) parent.findViewById(R.id.imgArrow)).setRotation(showDesc ? 0 : 180);
        parent.findViewById(R.id.txtDescription).setVisibility(showDesc ? View.VISIBLE : View.GONE);
        new Setting().TransitionResize(parent.findViewById(R.id.relInFo));
        mVideoView = parent.findViewById(R.id.videoView);
        mMediaController = parent.findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoViewCallback(new UniversalVideoViewCustom.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {

                // Remembered so that a back press in fullscreen only exits fullscreen.
                isFullScreen = isFullscreen;
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                // Fullscreen hides the activity header and footer and fills the parent. Leaving it
                // restores them and sets the height back to _150sdp.
                if (isFullscreen) {
                    MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    MainActivity.getGlobal().setHeaderAndFooter(true, "", false);
                    layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp);
                }
                // The params object read from the video view is applied to framLayout, so the
                // frame takes the same size as the video.
                parent.findViewById(R.id.framLayout).setLayoutParams(layoutParams);
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
            }
        });
        ((TextView) parent.findViewById(R.id.txtDescription)).setText(mLocalData.getDescriptionOnlineClass(getContext()));
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgArrow)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgSearch)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgBack)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        mProgress = parent.findViewById(R.id.progressGSV);
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        parent.findViewById(R.id.imgSearch).setOnClickListener(this);
        parent.findViewById(R.id.imgBack).setOnClickListener(this);
        parent.findViewById(R.id.relInFo).setOnClickListener(this);
        // Fills catObjects from the local database; OnSucceed replaces it with the fetched list,
        // which filter searches.
        new DataBaseAccess().setEntertainmentCategory(getContext(), catObjects, type);
        // The request runs after the local list is loaded. Until OnSucceed builds catAdapter,
        // filter ignores input.
        SendRequest();
        MainActivity.getGlobal().setHeaderAndFooter(true, "", false);
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.arrow_white : R.drawable.arrow_sorme);
        Setting.setIconTinitColor(getContext(), ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)), R.color.white);
        // Mirrors the header arrow horizontally so it points backward.
        MainActivity.getGlobal().findViewById(R.id.relRight).setScaleX(-1f);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        MainActivity.getGlobal().findViewById(R.id.relLeft2).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setVisibility(View.VISIBLE);

        ((TextView) MainActivity.getGlobal().findViewById(R.id.txtTitle)).setText("کلاس آنلاین");
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setOnClickListener(view -> {
            MainActivity.getGlobal().ClickOnSearch("");
        });
        // Typing in the activity's search box filters this grid.
        MainActivity.getGlobal().search(s -> filter(s.toString()));
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();
        });
    }

    @Override
    public void onClick(View v) {
        mAnimation.PressClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                mBackPressed();
                break;

            case R.id.imgSearch:
                onSearch();
                break;

            case R.id.relInFo:
                // Toggles the description; the arrow sits at 0 degrees when shown and 180 when
                // hidden.
                showDesc = !showDesc;
                ((ImageView) parent.findViewById(R.id.imgArrow)).setRotation(showDesc ? 0 : 180);
                parent.findViewById(R.id.txtDescription).setVisibility(showDesc ? View.VISIBLE : View.GONE);
                new Setting().TransitionResize(v);
                break;
        }
    }

    private void onSearch() {
        // Closing search hides the keyboard and clears the text, which calls filter("") through
        // the watcher and restores the full grid. Opening search posts the focus request, so it
        // runs after the field has become visible, then forces the keyboard open.
        isShowSearch = !isShowSearch;
        parent.findViewById(R.id.edtSearch).setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
        new Setting().TransitionResize(parent.findViewById(R.id.relEdtText));
        if (!isShowSearch) {
            new Setting().HideKeyBoard();
            ((EditText) parent.findViewById(R.id.edtSearch)).setText("");
            parent.findViewById(R.id.edtSearch).clearFocus();
        }
        if (isShowSearch)
            parent.findViewById(R.id.edtSearch).post(() -> {
                parent.findViewById(R.id.edtSearch).requestFocus();
                ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            });

        ((EditText) parent.findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {

            // Filtering happens in onTextChanged, so this callback and beforeTextChanged are left
            // empty.
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }
        });
    }

    /**
     * This is a case-sensitive substring match, so empty text keeps every item. colorTitle changes
     * only when something matches, and the adapter uses it to highlight titles. Before OnSucceed
     * has built catAdapter this does nothing.
     */
    public void filter(String text) {
        if (catAdapter == null)
            return;
        List<CatObject> newArray = new ArrayList<>();
        for (CatObject item : catObjects)
            if (item.getText().contains(text)) {
                colorTitle = text;
                newArray.add(item);
            }

        // catObjects is never narrowed here, so each search starts again from the full list.
        catAdapter.searchOfflineOnItem(newArray);
    }

    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.parentLayout));
        // The server response is parsed into onlineCatList and passed to OnSucceed on this
        // fragment.
        Presenter.get_global().GetAction(FragOnlineClassCategory.this, "hobbies", "getCat", type, onlineCatList.class);
    }

    @Override
    public void OnSucceed(onlineCatList response) {
        // linkDL must be updated before onSetVideo, which reads it.
        linkDL = response.getData().getVideo();
        onSetVideo();
        // Cached so the next visit shows the description and video link before the response
        // arrives.
        mLocalData.setDescriptionOnlineClass(getContext(), response.getData().getDescc());
        mLocalData.setVideoCategoryOnline(getContext(), response.getData().getVideo());
        ((TextView) parent.findViewById(R.id.txtDescription)).setText(response.getData().getDescc());
        (parent.findViewById(R.id.btnComposeMain)).clearAnimation();
        // The compose button is hidden once data has loaded.
        parent.findViewById(R.id.btnComposeMain).setVisibility(View.GONE);
        ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
        // Replacing the list makes filter search the server's categories instead of the database
        // copy.
        catObjects = response.getData().getList();
        setRecycler(response.getData().getList());
        // With no categories, the linInfo panel shows in place of the grid.
        if (response.getData().getList().isEmpty()) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.recycler).setVisibility(View.GONE);
        }
    }

    @Override
    public void OnError(String error, int type) {
        ((mProgress) parent.findViewById(R.id.progressGSV)).onError(FragOnlineClassCategory.this);
    }

    private void setRecycler(List<CatObject> items) {
        // Two columns. Each row reads colorTitle when bound, so rows rebound after a search
        // highlight the latest match.
        catAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), (RecyclerView) parent.findViewById(R.id.recycler), items).setView(() -> new RelEntertainmentNew(getContext())).setBind((position, items1, holder, viewType, adapter1) -> holder.onStartCatOnlineClass(items1.get(position), colorTitle, false)).grid(2).build();
    }

    @Override
    public void mBackPressed() {
        // Back closes search first, then leaves fullscreen, and only then leaves the screen.
        if (isShowSearch) {
            onSearch();
        } else if (isFullScreen)
            mVideoView.setFullscreen(false);
        else {
            // Orientation value 1 is portrait, so the next screen does not inherit a rotated video
            // layout.
            MainActivity.getGlobal().setRequestedOrientation(1);
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        }
    }

    private void onSetVideo() {
        if (!linkDL.startsWith("https"))
            linkDL = linkDL.replaceFirst("^http","https");
        mVideoView.setVideoPath(linkDL);
        // Playback starts as soon as the response arrives.
        mVideoView.start();
    }
}
