/*
 * Renders one titled, horizontally scrolling entertainment row. onStart maps a row location and
 * layout type to one content kind. The matching show method passes setData the list, a Persian
 * title, an icon and an AdapterEItem choose code, then wires "see all" to open the full list in
 * FragEntertainmentList. setData hides the header and list when the list is empty. Otherwise it
 * stores the title and icon in fields that styles reads back, so styles must run after those
 * fields are assigned.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.ArrayList;
import java.util.List;

public class RelEntertainment extends RelativeLayout {
    RecyclerView recyclerView;
    /**
     * Holds the capped game list that showGame shows. It is filled by appending, so it keeps
     * earlier items across calls on the same view.
     */
    List<Hobbies_V2> modelGamesTemp = new ArrayList<>();
    int imgTitle = R.drawable.ic_magh;
    String title = "";
    AdapterEItem adapterEItem;

    public RelEntertainment(Context context) {
        super(context);
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.rel_entertainment, this, true);
        recyclerView = findViewById(R.id.recycler);
        Setting.setTypeFace(((TextView) findViewById(R.id.txtTitlee)));
    }

    // Which section is shown at a location depends on the layout type
    public void onStart(List<Hobbies_V2> games, List<Hobbies_V2> music, List<Hobbies_V2> video, List<Hobbies_V2> articles, int location, int type) {
        // With type 2, locations 0, 1 and 3 show articles, games and music, and location 2 shows
        // nothing. With any other type, location 0 shows video, 1 music, 2 articles and 3 games.
        // Locations outside 0 to 3 show nothing.
        if (location == (type == 2 ? 0 : 2)) {
            showArticle(articles);

        } else if (location == 0) {
            showVideo(video);

        } else if (location == (type == 2 ? 1 : 3))
        {

            showGame(games);
        } else if (location == (type == 2 ? 3 : 1))
        {

            showMusic(music);
        }
    }


    public void showArticle(List<Hobbies_V2> hobbies_v2s) {
        setData(hobbies_v2s, "مقالات", R.drawable.ic_magh, 0);
        findViewById(R.id.relSeeAll).setOnClickListener(view -> {

            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("article").setModel(hobbies_v2s, "Entertaiment"));
        });
    }

    /**
     * The row shows at most the first three games, while "see all" gets the whole list.
     */
    public void showGame(List<Hobbies_V2> hobbies_v2s) {
        // For example, five games give a row of three, while two games give a row of two.
        for (int i = 0; i < Math.min(3, hobbies_v2s.size()); i++) {
            modelGamesTemp.add(hobbies_v2s.get(i));
        }
        setData(modelGamesTemp, "بازی", R.drawable.game_icon, 1);
        findViewById(R.id.relSeeAll).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("game").setModel(hobbies_v2s, "Entertaiment"));
        });
    }

    public void showMusic(List<Hobbies_V2> hobbies_v2s) {
        setData(hobbies_v2s, "موسیقی", R.drawable.title_music, 3);
        findViewById(R.id.relSeeAll).setOnClickListener(view -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("music").setModel(hobbies_v2s, "Entertaiment"));
        });
    }

    public void showVideo(List<Hobbies_V2> hobbies_v2s) {
        setData(hobbies_v2s, "ویدیو", R.drawable.video_iconn, 4);
        findViewById(R.id.relSeeAll).setOnClickListener(view -> {

            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("video").setModel(hobbies_v2s, "Entertaiment"));
        });
    }

    public void setData(List<Hobbies_V2> models, String name, int icon, int selected) {
        // An empty list hides the title, icon, bookmark header and list, so the row shows no
        // content.
        if (models.size() == 0) {
            findViewById(R.id.txtTitlee).setVisibility(GONE);
            findViewById(R.id.imgTitle).setVisibility(GONE);
            findViewById(R.id.relHeaderBookMark).setVisibility(GONE);

            recyclerView.setVisibility(GONE);
        } else {
            title = name;
            imgTitle = icon;
            styles();
            // Only dark theme recolours the title icon white; in light theme the drawable keeps
            // its own colours.
            if (mLocalData.getDarkThemeStatus(getContext())) {
                new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgTitle)), R.color.colorWhite);
            }
            // Horizontal with reverseLayout true, so the first item is placed at the end of the
            // row opposite the usual start.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
            // A fresh adapter is built on every call. selected is the choose code (0 article, 1
            // game, 3 music, 4 video), and every row gets the back label "PassTime".
            adapterEItem = new AdapterEItem(models, selected, "PassTime");
            recyclerView.setAdapter(adapterEItem);
            adapterEItem.notifyDataSetChanged();

        }
    }

    /**
     * Re-shows the views that an empty setData call hides, so a reused row gets its header back.
     */
    public void styles() {
        recyclerView.setVisibility(VISIBLE);
        findViewById(R.id.txtTitlee).setVisibility(VISIBLE);
        findViewById(R.id.imgTitle).setVisibility(VISIBLE);
        ((ImageView) findViewById(R.id.imgTitle)).setImageResource(imgTitle);
        findViewById(R.id.relHeaderBookMark).setVisibility(VISIBLE);

        ((TextView) findViewById(R.id.txtTitlee)).setText(title);
    }
}
