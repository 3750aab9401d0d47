/*
 * Builds one ad row for forum lists as a RelativeLayout. The constructor picks a layout by type:
 * "suggest" and "suggest_post" get a user-styled suggestion card filled by setSuggestAds, while
 * any other type uses a shared ad layout. That layout is filled either as a custom card, when the
 * ad has a title, or as an image banner. Each variant colors its views from the ad's color strings
 * and wires a click that opens http actions in a browser and hands any other action to DeepLinks.
 * Suggestion clicks also clear a comment list for post actions and forward the stored post
 * context.
 */
package com.rallatia.liommadar.Main.Forum.Dialog.Ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.Post.FragPost;
import com.rallatia.liommadar.Main.Forum.Post.Rel_Item_Comment;
import com.rallatia.liommadar.Main.Forum.UserDataSingleton;
import com.rallatia.liommadar.Main.Forum.UserPost.UserDataModel;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Ads;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.ArrayList;
import java.util.List;

public class RelAds extends RelativeLayout {
    Setting setting=new Setting();

    /**
     * Ad variant tag; the fill methods check it again to choose between square and rounded card
     * corners.
     */
    String type;
    /**
     * Post context kept only for the suggestion click, which forwards itemForum, position and
     * fragPost to DeepLinks.
     */
    Forum_Item itemForum;
    FragPost fragPost;
    boolean isReply;
    int position;
    int size;
    Rel_Item_Comment rel_item_comment;
    /**
     * Built-in avatars searched by id in setSuggestAds, which fills this list from offline data.
     */
    List<avatar_list> avatar_lists = new ArrayList<>();


    public RelAds(Context context, Ads ads, String type, Forum_Item itemForum, boolean isReply, int position, int size, FragPost fragPost, Rel_Item_Comment rel_item_comment, List<avatar_list> avatar_lists) {
        super(context);
        this.type = type;
        this.itemForum = itemForum;
        this.isReply = isReply;
        this.position = position;
        this.size = size;
        this.fragPost = fragPost;
        this.rel_item_comment = rel_item_comment;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only these two exact strings take the suggestion path; any other value, including an
        // unknown one, falls through to the shared ad layout.
        if (type.equals("suggest")||type.equals("suggest_post")) {
            if (type.equals("suggest_post")) {
                inflater.inflate(R.layout.rel_item_ads_suggest_post, this, true);
            }else {
                inflater.inflate(R.layout.rel_item_ads_suggest, this, true);
            }
            Setting.setTypeFace((TextView) findViewById(R.id.txtCorner));
            Setting.setTypeFace((TextView) findViewById(R.id.txtAction));

            setSuggestAds(ads);
        } else {
            inflater.inflate(R.layout.rel_item_ads, this, true);
            // A null title selects the banner form; an empty but non-null title still builds the
            // custom card.
            if (ads.getTitle() != null) {
                setCustomAds(ads);
            } else {
                setBanner(View.VISIBLE, ads.getText(), ads);
            }
        }

    }

    public void setSuggestAds(Ads ads) {
        // Reloaded from offline data on every call, so avatar matching never depends on what the
        // caller passed in.
        avatar_lists = new OffLineData().ForumAvatars();

        Setting.setTypeFace((TextView) findViewById(R.id.txtUserName));
        // An empty font name falls back to "dana", so the name view always gets an explicit custom
        // font.
        if (!ads.getOwnerInfo().getFont().equals("")) {
            setting.setCustomFont(((TextView) findViewById(R.id.txtUserName)), ads.getOwnerInfo().getFont());
        } else {
            setting.setCustomFont(((TextView) findViewById(R.id.txtUserName)), "dana");
        }
        ((TextView) findViewById(R.id.txtUserName)).setText(ads.getOwnerInfo().getName());
        // A value of 0 shows the real owner; any other value replaces the picture with the
        // detective icon and the name with a fixed label.
        if (ads.getAnonymous() == 0) {
            // short values are ids of built-in avatars, longer ones are image paths
            if (ads.getOwnerInfo().getProfilePic().length() < 5) {
                for (int i = 0; i < avatar_lists.size(); i++) {
                    // Ids are compared as integers, so "07" matches type "7". The first match
                    // wins, and if nothing matches the image view keeps its layout default. A
                    // non-numeric value makes parseInt throw.
                    if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(ads.getOwnerInfo().getProfilePic())) {
                        ((ImageView) findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                        break;
                    }
                }
            } else {
                // The stored path is placed between a fixed host prefix and ".jpg"; the small
                // placeholder shows while loading.
                Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser), "https://media.example" + ads.getOwnerInfo().getProfilePic() + ".jpg", R.drawable.place_holder_s);
            }
        } else {
            ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
            ((TextView) findViewById(R.id.txtUserName)).setText("کاربر ناشناس");
        }

        ((TextView) findViewById(R.id.txtDescription)).setText(ads.getText());
        ((TextView) findViewById(R.id.txtCorner)).setText(ads.getTitle());
        ((TextView) findViewById(R.id.txtAction)).setText(ads.getBtnText());

        ((TextView) findViewById(R.id.txtCorner)).setTextColor(Color.parseColor(ads.getTitleColor()));
        ((TextView) findViewById(R.id.txtDescription)).setTextColor(Color.parseColor(ads.getTitleColor()));
        ((TextView) findViewById(R.id.txtUserName)).setTextColor(Color.parseColor(ads.getTitleColor()));
        ((TextView) findViewById(R.id.txtAction)).setTextColor(Color.parseColor(ads.getBtnTextColor()));
        ((TextView) findViewById(R.id.txtAction)).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(ads.getBtnColor()), Color.parseColor(ads.getBtnColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));


        // The whole card is clickable, but the press animation plays on the action button so the
        // tap reads as a button press.
        findViewById(R.id.relAdV2).setOnClickListener(view -> {
            mAnimation.PressClick(findViewById(R.id.txtAction));
            if (ads.getAction().startsWith("http")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getAction()));
                getContext().startActivity(browserIntent);
            } else {
                // Post deep links first empty the comment list currently on screen, so the opened
                // post does not show stale comments.
                if (ads.getAction().contains("post")) {
                    // With no stacked user data, the forum-wide list is cleared. Otherwise only
                    // the newest entry's list is cleared, which is the last element of the stack.
                    if (UserDataSingleton.getGlobal().getUserDataModels() == null || UserDataSingleton.getGlobal().getUserDataModels().isEmpty()) {
                        clearList(forumSingleton.getGlobal().getCommentList());
                    } else if (UserDataSingleton.getGlobal().getUserDataModels() != null && UserDataSingleton.getGlobal().getUserDataModels().size() > 0) {
                        clearList(((UserDataModel) UserDataSingleton.getGlobal().getUserDataModels().get(UserDataSingleton.getGlobal().getUserDataModels().size() - 1)).getCommentList());
                    }

                }
                // Inside a post screen the current post id is stored before navigating. Position,
                // the back flag and the category flag travel with the deep link. Elsewhere only
                // the action string is passed.
                if (fragPost != null) {
                    forumSingleton.getGlobal().setAddID(itemForum.getIdP());
                    Log.i("idpppppp", itemForum.getIdP() + "");
                    new DeepLinks(ads.getAction(), position, fragPost.isBack, itemForum, FragPost.isFromCategory).onStart();


                } else {
                    new DeepLinks(ads.getAction()).onStart();

                }
            }
        });
        // "suggest_post" cards get _15sdp rounded corners; plain "suggest" cards sit flush with
        // square corners.
        if (type.equals("suggest_post")){
            findViewById(R.id.relAdV2).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(ads.getBackColor()), Color.parseColor(ads.getBackColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        }else {
            findViewById(R.id.relAdV2).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(ads.getBackColor()), Color.parseColor(ads.getBackColor()), 0f));
        }
    }

    public void setCustomAds(Ads ads) {
        Setting.setTypeFace((TextView) findViewById(R.id.txtCorner));
        findViewById(R.id.relAdV2).setVisibility(View.VISIBLE);
        // Hides the banner so only the custom card is visible in the shared layout.
        if (!type.equals("suggest") || !type.equals("suggest_post")) {
            findViewById(R.id.myBanner).setVisibility(View.GONE);
        }
        // The corner label is filled with the title color, with two of its radius arguments set to
        // _15sdp and the others to zero.
        findViewById(R.id.txtCorner).setBackground(Setting.setBackGradiantWithRadiuse
                (Color.parseColor(ads.getTitleColor()), Color.parseColor(ads.getTitleColor()), Color.parseColor(ads.getTitleColor()), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0,MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        findViewById(R.id.txtAction).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(ads.getBtnColor()), Color.parseColor(ads.getBtnColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        // The same banner URL feeds two views: imgOmen loads without a placeholder and imgIcon
        // uses the small placeholder.
        Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) findViewById(R.id.imgOmen), ads.getBanner());
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), ads.getBanner(), R.drawable.place_holder_s);

        ((TextView) findViewById(R.id.txtDescription)).setText(ads.getText());
        ((TextView) findViewById(R.id.txtCorner)).setText(ads.getTitle());
        ((TextView) findViewById(R.id.txtAction)).setText(ads.getBtnText());

        ((TextView) findViewById(R.id.txtAction)).setTextColor(Color.parseColor(ads.getBtnTextColor()));

        // Unlike suggestion cards, custom cards never clear comment lists or pass post context;
        // every non-http action goes to DeepLinks as a bare string.
        findViewById(R.id.relAdV2).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (ads.getAction().startsWith("http")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getAction()));
                getContext().startActivity(browserIntent);
            } else {
                new DeepLinks(ads.getAction()).onStart();

            }

        });

        // Corner rule mirrors setSuggestAds: exactly "suggest" gets square corners, and every
        // other type gets _15sdp rounded ones.
        if (type.equals("suggest")){
            findViewById(R.id.relAdV2).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(ads.getBackColor()), Color.parseColor(ads.getBackColor()), 0f));
        }else {
            findViewById(R.id.relAdV2).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(ads.getBackColor()), Color.parseColor(ads.getBackColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        }
    }

    private void setBanner(int visibility, String text, Ads ads) {
        Setting.setTypeFace((TextView) findViewById(R.id.txtBanner));
        // The banner label uses a fixed purple fill with a single nonzero radius argument,
        // whatever the ad's colors are.
        findViewById(R.id.txtBanner).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#a88fff"), 0, 0, 0f, 0f, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        // The banner and the custom card share one layout, so the card is hidden first.
        findViewById(R.id.relAdV2).setVisibility(View.GONE);


        findViewById(R.id.myBanner).setVisibility(visibility);
        // Click wiring, text and image loading run only for a visible banner; any other visibility
        // just hides it.
        if (visibility == View.VISIBLE) {

            findViewById(R.id.myBanner).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                if (ads.getAction().startsWith("http")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getAction()));
                    getContext().startActivity(browserIntent);
                } else {
                    new DeepLinks(ads.getAction()).onStart();
                }
            });

            // A null or empty text hides the label instead of showing an empty strip.
            if (ads.getText() != null && ads.getText().length() > 0) {
                ((TextView) findViewById(R.id.txtBanner)).setText(ads.getText());
                findViewById(R.id.txtBanner).setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.txtBanner).setVisibility(View.GONE);

            }
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgBanner), ads.getBanner(), R.drawable.place_holder_n);
            ((TextView) findViewById(R.id.txtBanner)).setText(text);
        }
    }
    /**
     * Accepts null so callers can pass a list that was never created; a non-null list is emptied
     * in place, so every holder of it sees the change.
     */
    void clearList(List<?> list) {
        if (list!=null)
            list.clear();
    }

}
