/*
 * Binds one tile of the main screen to a MainModel and acts on taps according to the model's tag.
 * onStart stores the model and picks the look: tags starting with "#suggest" get a translucent
 * background plus a title and description, and any other tag gets its image resource as
 * background. A tap then opens an Instagram profile, the PDF article list or the lift screen,
 * depending on the tag.
 */
package com.rallatia.liommadar.Main.Main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Main.Lift.FragLift;
import com.rallatia.liommadar.Main.Main.PDFArticle.FragListArticleWithPDF;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelItemMain extends CustomRel {

    public RelItemMain(Context context, int layout) {
        super(context, layout);

        setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // mainModel is set only by onStart, so onStart must run before the tile can be
            // clicked. Tags other than the three listed do nothing.
            switch (mainModel.getTag()) {
                case "#social":
                    // The profile handle comes from local storage and is appended to the fixed
                    // profile base URL.
                    String Link = "https://instagram.com/" + mLocalData.getInstagram(getContext());
                    openLink(Link);
                    break;
                case "#pdf":
                    MainActivity.getGlobal().FinishFragStartFrag(new FragListArticleWithPDF());
                    break;
                case "#lift":
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragLift<>().setBack("tools", 1), R.anim.slide_in_up, R.anim.slide_in_down);
                    break;
                default:
                    break;
            }
        });
    }

    private MainModel mainModel;

    public void onStart(MainModel mainModel, String desc) {
        this.mainModel = mainModel;
        if (!mainModel.getTag().startsWith("#suggest")) {
            findViewById(R.id.suggestTExt).setBackgroundResource(mainModel.getImg());
            findViewById(R.id.title).setVisibility(GONE);
            findViewById(R.id.txtDesc).setVisibility(GONE);
            // The hidee view is shown only for the social tile.
            findViewById(R.id.hidee).setVisibility(mainModel.getTag().equals("#social") ? VISIBLE : GONE);
        } else {
            // The suggestion background colour is chosen from the stored dark-theme flag, and both
            // colours carry a low alpha.
            findViewById(R.id.suggestTExt).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#6656628a" : "#66ffffff"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            findViewById(R.id.title).setVisibility(VISIBLE);
            findViewById(R.id.txtDesc).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtDesc)).setText(desc);
            Setting.setTypeFace((TextView) findViewById(R.id.title));
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the URL from MainActivity's global instance, so the system
     * picks the app that handles it.
     */
    private void openLink(String url) {
        Uri uri = Uri.parse(url);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        MainActivity.getGlobal().startActivity(likeIng);
    }

}
