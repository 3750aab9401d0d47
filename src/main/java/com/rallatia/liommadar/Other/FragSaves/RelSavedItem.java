/*
 * A RelativeLayout row showing one saved category as a titled, horizontally scrolling strip.
 * onStart picks the category by type and calls the matching show method. That method sets the
 * title text and icon and applies them through styles. It then either hides the header when the
 * list is empty, or fills the strip with an AdapterEItem and wires see-all to open
 * FragEntertainmentList with the same list.
 */
package com.rallatia.liommadar.Other.FragSaves;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Entertaiment.AdapterEItem;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class RelSavedItem extends RelativeLayout {
    RecyclerView recyclerView;
    AdapterEItem adapterEItem;
    String title;
    /**
     * Set by each show method just before it calls styles, which reads both fields. Calling styles
     * first would show the previous values, or null and 0 on a new instance.
     */
    int imgTitle;

    public RelSavedItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates with attach set to true, so the layout's views become children of this
        // RelativeLayout and findViewById on it finds them.
        inflater.inflate(R.layout.rel_entertainment, this, true);
        recyclerView = findViewById(R.id.recycler);
    }

    public void onStart(List<Hobbies_V2> articles, List<Hobbies_V2> games, List<Hobbies_V2> musics, List<Hobbies_V2> videos,
                        int type) {

        // Types 0 to 3 map to articles, games, music and videos; any other value leaves the row
        // untouched. Only the list for the chosen type is read, so the other lists are never
        // touched.
        switch (type) {
            case 0:
                showArticleNew(articles);
                break;
            case 1:
                showGames(games);

                break;
            case 2:
                showMusic(musics);

                break;
            case 3:
                showVideo(videos);

                break;

        }
    }

    public void showArticleNew(List<Hobbies_V2> articles) {

        ((TextView) findViewById(R.id.txtSeeAll)).setText("مشاهده مقالات");
        title = "مقالات";
        imgTitle = R.drawable.ic_magh;

        styles();
        // The white tint runs after styles has set the icon image. In light theme the icon keeps
        // its own colours.
        if (mLocalData.getDarkThemeStatus(getContext()))
            new Setting().changeSvgColor(getContext(), findViewById(R.id.imgTitle), R.color.colorWhite);
        // An empty list hides rlTop and sets neither an adapter nor a see-all listener, so the
        // strip keeps whatever state it already had.
        if (articles.size() == 0) {
            findViewById(R.id.rlTop).setVisibility(View.GONE);
        } else {
            // Horizontal with reverseLayout set to true, so items are laid out from the far end:
            // under left-to-right, the first item sits at the right.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
            // The second argument is a per-category code (0 here, 7 for games, 5 for music, 6 for
            // videos). "save" is passed here and to the see-all screen alike.
            adapterEItem = new AdapterEItem(articles, 0, "save");
            recyclerView.setAdapter(adapterEItem);
            adapterEItem.notifyDataSetChanged();
            // See-all replaces the current fragment with the full list for this category, passing
            // the same list object and "save", with the slider turned off.
            findViewById(R.id.relSeeAll).setOnClickListener(view -> MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("article").slider(false).setModel(articles, "save")));

        }
    }


    public void showGames(List<Hobbies_V2> games) {

        ((TextView) findViewById(R.id.txtSeeAll)).setText("مشاهده بازی ها");
        title = "بازی";
        imgTitle = R.drawable.game_icon;
        styles();
        if (mLocalData.getDarkThemeStatus(getContext()))
            new Setting().changeSvgColor(getContext(), findViewById(R.id.imgTitle), R.color.colorWhite);

        if (games.size() == 0) {
            findViewById(R.id.rlTop).setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
            adapterEItem = new AdapterEItem(games, 7, "save");
            recyclerView.setAdapter(adapterEItem);
            adapterEItem.notifyDataSetChanged();

            findViewById(R.id.relSeeAll).setOnClickListener(view -> MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("game").slider(false).setModel(games, "save")));

        }
    }

    public void showMusic(List<Hobbies_V2> musics) {

        ((TextView) findViewById(R.id.txtSeeAll)).setText("مشاهده موسیقی ها");
        title = "موسیقی";
        imgTitle = R.drawable.title_music;
        styles();
        if (mLocalData.getDarkThemeStatus(getContext()))
            new Setting().changeSvgColor(getContext(), findViewById(R.id.imgTitle), R.color.colorWhite);

        if (musics.size() == 0) {
            findViewById(R.id.rlTop).setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
            adapterEItem = new AdapterEItem(musics, 5, "save");
            recyclerView.setAdapter(adapterEItem);
            adapterEItem.notifyDataSetChanged();
            findViewById(R.id.relSeeAll).setOnClickListener(view -> MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").slider(false).setModel(musics, "save")));

        }
    }

    public void showVideo(List<Hobbies_V2> videos) {

        ((TextView) findViewById(R.id.txtSeeAll)).setText("مشاهده ویدئو ها");
        title = "ویدیو";
        imgTitle = R.drawable.video_iconn;

        styles();
        if (mLocalData.getDarkThemeStatus(getContext()))
            new Setting().changeSvgColor(getContext(), findViewById(R.id.imgTitle), R.color.colorWhite);

        if (videos.size() == 0) {
            findViewById(R.id.rlTop).setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
            adapterEItem = new AdapterEItem(videos, 6, "save");
            recyclerView.setAdapter(adapterEItem);
            adapterEItem.notifyDataSetChanged();

            findViewById(R.id.relSeeAll).setOnClickListener(view -> MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("video").slider(false).setModel(videos, "save")));

        }
    }

    /**
     * Shows the title text, title icon and bookmark header. The text and icon come from the title
     * and imgTitle fields, so the caller must set those before calling this.
     */
    public void styles() {

        findViewById(R.id.txtTitlee).setVisibility(VISIBLE);
        findViewById(R.id.imgTitle).setVisibility(VISIBLE);
        ((ImageView) findViewById(R.id.imgTitle)).setImageResource(imgTitle);

        findViewById(R.id.relHeaderBookMark).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.txtTitlee)).setText(title);
    }
}
