/*
 * Builds one card in an entertainment list for music, video, article and game items, binding a
 * Hobbies_V2 model to an inflated layout and installing a click handler that opens the matching
 * player, reader or game through MainActivity. A caller creates the view, calls setSearch to give
 * the highlight term and an optional replacement list, then calls one of the on* methods; each
 * runs setData to fill the image, icon and caption. On tap, the music and video handlers first
 * check the public Downloads folder with isFilePresent to set the model's downloaded flag. They
 * show a connection message instead of opening when the item is neither on disk nor reachable.
 * When modelSearchParent is set, it replaces the caller's list, both as the list handed to the
 * next screen and as the list that pos indexes.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.All;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Article.ViewPager.FragReadArticle;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.io.File;
import java.util.List;

/**
 * A RelativeLayout that inflates its own item layout into itself, so one instance is one list row.
 */
public class RleE_item extends RelativeLayout {
    /**
     * Set once in the constructor; decides whether setData shows the tinted type icon and whether
     * the caption shows the title or the text.
     */
    boolean fromSearch;

    /**
     * Term to highlight in the caption; an empty string turns highlighting off. It must be
     * non-null before any on* method runs, because setData calls equals on it.
     */
    String searchColor;

    /**
     * When non-null, used in place of the list passed to each on* method, so pos must be a valid
     * index into this list instead.
     */
    List<Hobbies_V2> modelSearchParent;

    /**
     * Inflates the shared layout and applies styling that does not depend on any model, so the
     * later setData calls only change visibility, images and text.
     */
    public RleE_item(Context context, boolean fromSearch) {
        super(context);

        this.fromSearch = fromSearch;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and every later
        // findViewById looks them up here.
        inflater.inflate(R.layout.rel_item_entertainment, this, true);
        findViewById(R.id.txtStatus).setVisibility(GONE);

        // Rounds only some corners of the bookmark badge, using radii taken from MainActivity's
        // resources; the video badge below gets a single rounded corner.
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),0f));

        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.relBookmark)),R.color.colorWhite);

        findViewById(R.id.relBookmarkVideo).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),0f));
        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.relBookmarkVideo)),R.color.colorWhite);

        // Forces a fixed caption height in place of the layout's own, and requestLayout makes the
        // new height take effect.
        findViewById(R.id.txtDescBottom).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp);
        findViewById(R.id.txtDescBottom).requestLayout();

    }

    /**
     * Must be called before onMusic, onVideo, onArticle, onGame or onSearch, since setData reads
     * searchColor. Passing null for the list keeps each method's own list in use.
     */
    public void setSearch(String searchColor, List<Hobbies_V2> modelSearchParent) {
        this.searchColor = searchColor;
        this.modelSearchParent = modelSearchParent;
    }


    /**
     * The source argument only picks the back tag: "search" gives "PassTime", and any other value
     * gives "Entertaiment".
     */
    public void onMusic(Hobbies_V2 model, int pos, List<Hobbies_V2> list, final String source) {
        setData(model, R.drawable.music_icon, false);

        findViewById(R.id.relMain).setOnClickListener(view -> {

            // The downloaded flag is recomputed on every tap, so a file saved after the row was
            // bound is still found.
            if (isFilePresent(model, "liomMusic", ".mp3")) {
                model.setDownloaded(1);
            } else {
                model.setDownloaded(0);
            }

            // Opening is blocked only when offline and the file is absent; a downloaded track
            // opens with no network, and an online one opens whatever its link looks like.
            if (!new Setting().isNetworkConnect() && model.getDownloaded() != 1) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            } else {
                // Tab 0 opens the podcast screen, and any other tab value opens the music screen;
                // both get the same list, item, link and back tag.
                MainActivity.getGlobal().FinishFragStartFrag(model.getTab() == 0 ? (new FragPodcast().setModel(modelSearchParent == null ? list : modelSearchParent,
                        modelSearchParent == null ? list.get(pos) : modelSearchParent.get(pos), model.getLink(), false).setBack(source.equals("search") ? "PassTime" : "Entertaiment")) : (new FragMusic().setModel(modelSearchParent == null ? list : modelSearchParent,
                        modelSearchParent == null ? list.get(pos) : modelSearchParent.get(pos), model.getLink(), false).setBack(source.equals("search") ? "PassTime" : "Entertaiment")));
            }
        });

    }


    /**
     * Unlike the others, this method takes list before pos. After setData runs, the caption is
     * overwritten with the plain title, so any search highlight set by setData is lost here.
     */
    public void onVideo(Hobbies_V2 model, List<Hobbies_V2> list, int pos, final String source) {

        setData(model, R.drawable.ic_video_entertain, false);
        ((TextView) findViewById(R.id.txtDescBottom)).setText(model.getTitle());

        // Opens when the file is on disk, or when the link starts with "http" and the network is
        // up. A non-http link with no local file gets the connection message even while online.
        findViewById(R.id.relMain).setOnClickListener(view -> {

            if (isFilePresent(model, "liomVideo", ".mp4")) {
                model.setDownloaded(1);
            } else {
                model.setDownloaded(0);
            }

            if ((model.getLink().startsWith("http") && new Setting().isNetworkConnect()) || model.getDownloaded() == 1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setModel(modelSearchParent == null ? list : modelSearchParent, modelSearchParent == null ? list.get(pos) : modelSearchParent.get(pos))
                        .setBack(source.equals("search") ? "PassTime" : "Entertaiment").savePage(model.getTab()).setTapsell(true));

            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }

        });

    }


    /**
     * No network or file check is made; the article screen is opened straight away with the
     * position and the saved article page from nValue.
     */
    public void onArticle(Hobbies_V2 model, List<Hobbies_V2> list, int pos, final String source) {
        setData(model, R.drawable.ic_book_entertain, true);

        findViewById(R.id.relMain).setOnClickListener(view -> {

            MainActivity.getGlobal().FinishFragStartFrag(new FragReadArticle().getDeatilsV2(model)
                    .setModel(modelSearchParent == null ? list : modelSearchParent, pos)
                    .setBack(source.equals("search") ? "PassTime" : "Entertaiment").savePage(nValue.getGlobal().getArticlePage()));
        });

    }


    /**
     * Passes 0 as the icon resource, so no type icon drawable is set for game rows.
     */
    public void onGame(Hobbies_V2 model, List<Hobbies_V2> list, int pos, final String source) {
        setData(model, 0, false);

        findViewById(R.id.relMain).setOnClickListener(view -> {

            // Only http links need the network; any other link is passed to GameAssets even while
            // offline.
            if (model.getLink().startsWith("http") && !new Setting().isNetworkConnect()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            } else {
                new GameAssets(getContext()).startGame(model.getLink(), modelSearchParent == null ? list : modelSearchParent, source.equals("search") ? "PassTime" : "Entertaiment", pos);
            }
        });


    }


    /**
     * Picks the type icon from the model's type string; any type not in the switch keeps the video
     * icon that svg starts with.
     */
    public void onSearch(Hobbies_V2 model, List<Hobbies_V2> list, int pos) {
        int svg = R.drawable.ic_video_entertain;

        switch (model.getType()) {
            case "music":
                svg = R.drawable.music_icon;
                break;
            case "video":
                svg = R.drawable.ic_video_entertain;
                break;
            case "Article":
                svg = R.drawable.ic_book_entertain;
                break;
            case "game":
                svg = R.drawable.ic_game_entertain;
                break;
            case "walk":
                svg = R.drawable.ic_tour;
                break;
        }

        // The click goes to OnClick with the raw type string. Types that have no case there, such
        // as "Article" and "walk", do nothing when tapped.
        findViewById(R.id.relMain).setOnClickListener(v ->
                OnClick(model.getType(), model, modelSearchParent == null ? list : modelSearchParent, pos));


        setData(model, svg, false);

    }


    /**
     * The same tap logic as onMusic, onVideo and onGame, but the back tag is always
     * "Entertaiment". In the video case, a link that does not start with "http" opens nothing,
     * even when the file is present.
     */
    public void OnClick(String type, Hobbies_V2 model, List<Hobbies_V2> list, int pos) {

        switch (type) {

            case "music":

                if (isFilePresent(model, "liomMusic", ".mp3")) {
                    model.setDownloaded(1);
                } else {
                    model.setDownloaded(0);
                }

                if (!new Setting().isNetworkConnect() && model.getDownloaded() != 1) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
                } else {

                    MainActivity.getGlobal().FinishFragStartFrag(model.getTab() == 0 ? (new FragPodcast().setModel(modelSearchParent == null ? list : modelSearchParent,
                            modelSearchParent == null ? list.get(pos) : modelSearchParent.get(pos), model.getLink(), false).setBack("Entertaiment")) : (new FragMusic().setModel(modelSearchParent == null ? list : modelSearchParent,
                            modelSearchParent == null ? list.get(pos) : modelSearchParent.get(pos), model.getLink(), false).setBack("Entertaiment")));
                }
                break;

            case "video":
                if (isFilePresent(model, "liomVideo", ".mp4")) {
                    model.setDownloaded(1);
                } else {
                    model.setDownloaded(0);
                }

                if (!new Setting().isNetworkConnect() && model.getDownloaded() != 1) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
                } else {

                    if (model.getLink().startsWith("http"))
                        MainActivity.getGlobal().FinishFragStartFrag(
                                new FragVideoPlayerTraining().setModel(modelSearchParent == null ? list : modelSearchParent, modelSearchParent == null ? list.get(pos) : modelSearchParent.get(pos))
                                        .setBack("Entertaiment").setTapsell(true));

                }

                break;

            case "game":

                if (model.getLink().startsWith("http") && !new Setting().isNetworkConnect()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
                } else {
                    new GameAssets(getContext()).startGame(model.getLink(), modelSearchParent == null ? list : modelSearchParent, "Entertaiment", pos);
                }
                break;

        }

    }


    /**
     * Shows the plain item layout and hides the video one, then fills the bookmark, icon, image
     * and caption. isArticle picks the title as the caption and as the text to highlight.
     */
    private void setData(Hobbies_V2 model, int svg, boolean isArticle) {

        findViewById(R.id.relVideoItem).setVisibility(GONE);
        findViewById(R.id.relItem).setVisibility(VISIBLE);
        // Only a bookmark value of exactly 1 shows the badge; any other value hides it.
        if (model.getBookmark() == 1) {
            findViewById(R.id.relBookmark).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.relBookmark).setVisibility(GONE);
        }
        findViewById(R.id.txtDescBottom).setVisibility(VISIBLE);


        // The type icon is shown and tinted white only for search rows. The drawable is still set
        // below in both cases, so it is in place if visibility changes.
        if (fromSearch) {
            findViewById(R.id.imgPlay).setVisibility(VISIBLE);
            new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgPlay)), R.color.colorWhite);
        } else {
            findViewById(R.id.imgPlay).setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.imgPlay)).setImageResource(svg);

        // A non-empty remote image is loaded with a placeholder; otherwise getImg is resolved to a
        // local drawable id through Setting.getImageId.
        if (model.getImage()!=null&&!model.getImage().equals("")) {
            Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.card)), model.getImage(), R.drawable.place_holder_n);
        } else {
            ((ImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(model.getImg(), getContext()));
        }


        // Caption choice: article rows use the title; other rows use the title when fromSearch is
        // true and the text when it is false.
        if (!isArticle)
            if (fromSearch)
                ((TextView) findViewById(R.id.txtDescBottom)).setText(model.getTitle());
            else
                ((TextView) findViewById(R.id.txtDescBottom)).setText(model.getText());

        else
            ((TextView) findViewById(R.id.txtDescBottom)).setText(model.getTitle());


        // The highlighted version replaces the caption chosen above. For non-article rows it is
        // always built from getText, even on search rows that showed the title.
        if (!searchColor.equals("")) {
            String text = "<font color='#00FF00'>" + searchColor + "</font>";
            // String.replace is literal and case-sensitive. For example, term "yoga" in "morning
            // yoga" becomes "morning <font color='#00FF00'>yoga</font>", which Html.fromHtml then
            // renders in that font colour.
            String html = (!isArticle ? model.getText() : model.getTitle()).replace(searchColor, text);

            ((TextView) findViewById(R.id.txtDescBottom)).setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);

        }

    }

    /**
     * Fills the video-style layout instead: it shows relVideoItem, hides relItem, and sets the
     * comment and like counts as text, with its own bookmark badge, icon and cover image.
     */
    private void setDataVideo(Hobbies_V2 model, int svg, boolean isArticle) {

        findViewById(R.id.relVideoItem).setVisibility(VISIBLE);
        findViewById(R.id.relItem).setVisibility(GONE);

        ((TextView) findViewById(R.id.txtcCommentsPost)).setText(String.valueOf(model.getcComments()));
        ((TextView) findViewById(R.id.txtCLikePost)).setText(String.valueOf(model.getcLike()));

        if (model.getBookmark() == 1) {
            findViewById(R.id.relBookmarkVideo).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.relBookmarkVideo).setVisibility(GONE);
        }

        if (fromSearch) {
            findViewById(R.id.imgPlayVideo).setVisibility(VISIBLE);
            new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgPlayVideo)), R.color.colorWhite);
        } else {
            findViewById(R.id.imgPlayVideo).setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.imgPlayVideo)).setImageResource(svg);

        if (model.getImage()!=null&&!model.getImage().equals("")) {
            Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgVideoCover)), model.getImage(), R.drawable.place_holder_n);
        } else {
            ((ImageView) findViewById(R.id.imgVideoCover)).setImageResource(Setting.getImageId(model.getImg(), getContext()));
        }

        if (!searchColor.equals("")) {
            String text = "<font color='#00FF00'>" + searchColor + "</font>";
            String html = (!isArticle ? model.getText() : model.getTitle()).replace(searchColor, text);
        }

    }


    /**
     * Returns true if the item's file exists under either the standard Downloads directory or a
     * directory named "Downloads". The name is the folder prefix, the id and the extension joined
     * with nothing between them.
     */
    public boolean isFilePresent(Hobbies_V2 model, String folderName, String typeFile) {

        // For example, prefix "liomMusic", id 12 and ".mp3" give ".../liomMusic12.mp3" directly
        // inside the public Downloads directory.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + folderName + model.getId() + typeFile;
        File file = new File(path);

        if (file.exists()) {
            return file.exists();
        } else {
            // fall back to a "Downloads" folder
            path = Environment.getExternalStoragePublicDirectory("Downloads") + "/" + folderName + model.getId() + typeFile;
            // Uses the same file name as the first check, so only the directory differs between
            // the two lookups.
            file = new File(path);
            if (file.exists()) {
                return file.exists();
            } else {
                return false;
            }
        }
    }


}
