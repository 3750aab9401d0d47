/*
 * Binds one podcast entry into a list row and decides what a tap on it does. onStart fills the
 * title, bookmark badge, like and comment counts with their icons, time, description and image
 * from a Hobbies_V2 item. It also installs the click handler, so rows show nothing until onStart
 * runs. A tap opens FragPodcast when the device is online or the episode's mp3 is already stored
 * locally. Otherwise it shows a connection-error message box.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew.Category;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

public class RelItemPodcast extends CustomRel {

    public RelItemPodcast(Context context) {
        super(context, R.layout.rel_podcast_item);
    }

    public void onStart(Hobbies_V2 item, CatObject parent,String filterText,String back) {
        styleItem(filterText,item);
        // The bookmark badge shows only when getBookmark() is exactly 1; any other value hides it.
        findViewById(R.id.relBookmark).setVisibility(item.getBookmark() == 1 ? VISIBLE : GONE);
        ((TextView) findViewById(R.id.txtCommentNum)).setText(String.valueOf(item.getcComments()));
        ((TextView) findViewById(R.id.txtLikeNum)).setText(String.valueOf(item.getcLike()));
        ((TextView) findViewById(R.id.txtDescPodcast)).setText(item.getText());
        ((TextView) findViewById(R.id.txtTime)).setText(item.getTime() == null ? "----" : item.getTime());
        ((TextView) findViewById(R.id.txtTimeParent)).setText(item.getTime() != null ? item.getTime() : "----");
        Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgPodcast)), item.getImage(), R.drawable.place_holder_b);
        ((ImageView) findViewById(R.id.imgCommentPost)).setImageResource(item.getcComments() > 0 ? R.drawable.ic_commented : R.drawable.ic_comment);
        ((ImageView) findViewById(R.id.imgLikePost)).setImageResource(item.getcLike() > 0 ? R.drawable.ic_liked : R.drawable.ic_like);
        setOnClickListener(view->{
            new Setting().HideKeyBoard();
            // The downloaded flag is recomputed from the file system on every tap, so the check
            // below uses the current state of the local file.
            item.setDownloaded((new Setting().isFilePresent(item, "liomMusic", ".mp3")) ? 1 : 0);
            // A stored copy lets the podcast open offline. back "save" makes FragPodcast return to
            // "PassTime", and any other value makes it return to "CatPodcast".
            if ((new Setting().isNetworkConnect()) || item.getDownloaded() == 1)
                MainActivity.getGlobal().FinishFragStartFrag(new FragPodcast().setModel(null,  item, item.getLink(), false).setCatItem(parent).setBack(back.equals("save") ? "PassTime" : "CatPodcast"));
            else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));

        });
    }

    private void styleItem(String filterText, Hobbies_V2 item) {
        // filterText must be non-null. Empty text shows the plain title. Otherwise every
        // case-sensitive occurrence is wrapped in a green font tag, e.g. title "Night Talk" with
        // filter "Talk" becomes "Night <font color='#00FF00'>Talk</font>", which Html.fromHtml
        // renders with "Talk" in green.
        if(!filterText.equals("")) {
            String Title = item.getTitle().replace(filterText, "<font color='#00FF00'>" + filterText + "</font>");
            ((TextView) findViewById(R.id.txtPodcastName)).setText(Html.fromHtml(Title), TextView.BufferType.SPANNABLE);
        }else
            ((TextView) findViewById(R.id.txtPodcastName)).setText(item.getTitle());

        Setting.setTypeFace(((TextView) findViewById(R.id.txtPodcastName)));
        // Tints the bookmark icon white; the next line gives the comment icon a light green tint.
        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.relBookmark)), R.color.colorWhite);
        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgCommentPost)), R.color.lightGreen);
        (findViewById(R.id.relBookmark)).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));
    }
}
