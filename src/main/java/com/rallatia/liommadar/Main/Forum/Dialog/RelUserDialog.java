/*
 * Shows a profile card for the owner of a forum post. The constructor records position data in
 * shared singletons and themes the card, and 500 ms later getUserInfo shows a shimmer and posts a
 * getProfileInfoV2 request. The success callback fills in status and age, bio, score, post count,
 * followers, registration days, role badge, header and avatar, then wires the buttons. The post
 * button passes the displayed texts on to FragUserPost. The showUserImage flag, set by tapping the
 * avatar, decides whether back closes only the enlarged avatar or the whole dialog.
 */
package com.rallatia.liommadar.Main.Forum.Dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.UserDataSingleton;
import com.rallatia.liommadar.Main.Forum.UserPost.FragUserPost;
import com.rallatia.liommadar.Main.Forum.UserPost.UserDataModel;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Forum.userInfo;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.profileReslut;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.metrix.Metrix;

import java.util.List;

public class RelUserDialog extends CustomRel {
    /**
     * pageType and isCategory are kept only to be passed to FragUserPost when the post button is
     * tapped; position is also written to the singletons in the constructor.
     */
    String pageType;
    boolean isCategory;
    int position;
    /**
     * Placeholder animation shown while the profile request is pending; it is stopped on both
     * success and error.
     */
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * forum_item supplies the owner id for the request, the owner's font and the anonymous flag;
     * avatar_lists maps built-in avatar numbers to drawables.
     */
    public RelUserDialog(Context context, Forum_Item forum_item, List<avatar_list> avatar_lists, String pageType, boolean isCategory, int position) {
        super(context, R.layout.rel_user_dialog);
        this.item = forum_item;
        this.avatar_lists = avatar_lists;
        this.pageType = pageType;
        this.isCategory = isCategory;
        this.position = position;


        // Records an analytics event with Metrix each time the card is built.
        Metrix.newEvent("zexwx");
        styleBasedOnTheme();
        // When the shared UserDataModel list is empty, the position also becomes the forum-wide
        // position.
        if (UserDataSingleton.getGlobal().getUserDataModels().size() == 0) {
            forumSingleton.getGlobal().setPosition(position);
        }
        // The comment position goes to the newest UserDataModel, the last entry of the list, when
        // one exists, and to forumSingleton otherwise.
        if (!UserDataSingleton.getGlobal().getUserDataModels().isEmpty()) {
            ((UserDataModel) UserDataSingleton.getGlobal().getUserDataModels().get(UserDataSingleton.getGlobal().getUserDataModels().size() - 1)).setCommentPos(position);
        } else {
            forumSingleton.getGlobal().setCommentPos(position);
        }

        Setting.setTypeFace((TextView) findViewById(R.id.txtUserName));


        shimmerFrameLayout = findViewById(R.id.shimmer);


        // The request starts 500 ms later on the Looper of the thread that built the dialog,
        // because new Handler() binds to that thread's Looper.
        new Handler().postDelayed(() -> {

            getUserInfo();

        }, 500);


        // The close button hides the dialog through MainActivity.
        findViewById(R.id.btnClose).setOnClickListener((view -> {
            MainActivity.getGlobal().HideMyRelDialog();

        }));


        // Icons are tinted white in the dark theme and dark blue otherwise. Here the theme comes
        // from mLocalData.getDarkThemeStatus, while styleBasedOnTheme reads Setting.isDark.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.btnClose), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_start), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_posts), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_posts2), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);


    }

    /**
     * Set in the constructor and read inside the response callback for the owner id, the font and
     * the anonymous flag.
     */
    Forum_Item item;

    List<avatar_list> avatar_lists;

    /**
     * Default status text; the success callback replaces it before it is shown.
     */
    String status = " مجردم";

    /**
     * Sends the profile request for the item's owner and fills the card from the reply. Every view
     * update happens inside the IView callbacks, so nothing but the shimmer shows before the reply
     * arrives.
     */
    private void getUserInfo() {

        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.showShimmer(true);
        // The arguments after the callback name the forum group and the getProfileInfoV2 action,
        // then an empty string, a userInfo body holding the owner id, and the class the reply is
        // parsed into.
        Presenter.get_global().PostAction(new IView<profileReslut>() {
                                              @Override
                                              public void OnSucceed(profileReslut profileReslut) {
                                                  Log.i("forumm_postc", "" + forumSingleton.getGlobal().getFragForumClasses());

                                                  // The shimmer is stopped before any reply field is
                                                  // read, so an exception later in this callback still
                                                  // leaves it off.
                                                  shimmerFrameLayout.stopShimmer();
                                                  shimmerFrameLayout.hideShimmer();
                                                  // Score and post count are built as HTML, a large
                                                  // bold number followed by a label, and rendered with
                                                  // Html.fromHtml further down. Each number passes
                                                  // through SplitText.GetOKPrice first.
                                                  String scoreText = "<big><b>" + SplitText.GetOKPrice("" + profileReslut.getInfoUser().getStars()) + "</big></b>" + "  " + "امتیاز";
                                                  String postCountText = "<big><b>" + SplitText.GetOKPrice("" + profileReslut.getcPost()) + "</big></b>" + "  " + "پست";


                                                  // setCustomFont runs on these text views again
                                                  // below, after this call.
                                                  Setting.setTypeFace((TextView) findViewById(R.id.txtChecker));
                                                  Setting.setTypeFace((TextView) findViewById(R.id.txtUserName));

                                                  // Only married gets its own text; single and any
                                                  // other value share one text. A null marital status
                                                  // throws NullPointerException here.
                                                  if (profileReslut.getInfoUser().getMarital_status().equals("single")) {
                                                      status = " مجردم 👸🏼";
                                                  } else if (profileReslut.getInfoUser().getMarital_status().equals("married")) {
                                                      status = " متعهدم 👫";
                                                  } else {
                                                      status = " مجردم 👸🏼";
                                                  }

                                                  // The bio is hidden when it is null or empty, and
                                                  // shown with its text otherwise.
                                                  if (profileReslut.getInfoUser().getBio() == null || profileReslut.getInfoUser().getBio().length() <= 0) {
                                                      findViewById(R.id.txtBio).setVisibility(View.GONE);
                                                  } else {
                                                      findViewById(R.id.txtBio).setVisibility(View.VISIBLE);
                                                      ((TextView) findViewById(R.id.txtBio)).setText(profileReslut.getInfoUser().getBio());

                                                  }

                                                  // The font comes from the post owner's info in item,
                                                  // not from the fetched profile. An empty font name
                                                  // falls back to dana for the same six views.
                                                  if (!item.getOwnerInfo().getFont().equals("")) {
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtUserName)), item.getOwnerInfo().getFont());
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtMarried)),  item.getOwnerInfo().getFont());
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtRegDate)),  item.getOwnerInfo().getFont());
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtBio)),  item.getOwnerInfo().getFont());
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtScore)),  item.getOwnerInfo().getFont());
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtPostCount)),  item.getOwnerInfo().getFont());

                                                  } else {
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtUserName)), "dana");
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtMarried)), "dana");
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtRegDate)), "dana");
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtBio)), "dana");
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtScore)), "dana");
                                                      setting.setCustomFont(((TextView) findViewById(R.id.txtPostCount)), "dana");

                                                  }


                                                  // The role is stored in forumSingleton even when it
                                                  // is null.
                                                  forumSingleton.getGlobal().setUserRole(profileReslut.getRole());


                                                  // A null role hides the badge. Otherwise its text
                                                  // color and background color are parsed with
                                                  // Color.parseColor, which throws
                                                  // IllegalArgumentException on a malformed color.
                                                  if (profileReslut.getRole() == null) {
                                                      findViewById(R.id.relChecker).setVisibility(View.GONE);
                                                  } else {
                                                      forumSingleton.getGlobal().setChecker(profileReslut.getRole().getChecker());
                                                      findViewById(R.id.relChecker).setVisibility(View.VISIBLE);
                                                      ((TextView) findViewById(R.id.txtChecker)).setText(profileReslut.getRole().getText());
                                                      ((TextView) findViewById(R.id.txtChecker)).setTextColor(Color.parseColor(profileReslut.getRole().getTextColor()));
                                                      // Passing the background color twice gives a flat
                                                      // single-color fill, rounded with a 15sdp radius.
                                                      findViewById(R.id.relChecker).setBackground(setting.setBackGradiantFullRad(getContext(), Color.parseColor(profileReslut.getRole().getBgColor()), Color.parseColor(profileReslut.getRole().getBgColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
                                                      // The role icon path is appended to the media host
                                                      // prefix, and a placeholder shows until the image
                                                      // loads.
                                                      setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgChecker)), "https://media-host.example" + profileReslut.getRole().getIcon(), R.drawable.place_holder_s);
                                                  }

                                                  // follower
                                                  ((TextView) findViewById(R.id.txtFollower)).setText(SplitText.GetOKPrice(String.valueOf(profileReslut.getInfoUser().getFollower())));


// سن
                                                  if (profileReslut.getInfoUser().getBirthday() != null) {

                                                      // Age: the year is the text before the first "/" or
                                                      // "-". A year above DateManager.currentYear goes through
                                                      // setting.toShamsi, and the part of the result
                                                      // before its first "/" is used. An earlier year is
                                                      // used as it is. The age is DateManager.currentYear
                                                      // minus that year, e.g. 1402 - 1370 = 32. An age of
                                                      // 0 or less, a first "-" part of "0000", or no
                                                      // birthday shows only the status. A non-numeric year
                                                      // part throws NumberFormatException.
                                                      String date = profileReslut.getInfoUser().getBirthday();
                                                      String[] date2 = date.split("-");

                                                      // This check looks only at the text before the first
                                                      // "-". A date written with "/" has no "-", so the
                                                      // whole string is compared and never equals 0000.
                                                      if (!(date2[0]).equals("0000")) {
                                                          // date1 is only compared with the current year to
                                                          // decide whether conversion is needed; the year that
                                                          // is actually subtracted is re-parsed below.
                                                          int date1 = Integer.parseInt(profileReslut.getInfoUser().getBirthday().split((profileReslut.getInfoUser().getBirthday().contains("/")) ? "/" : "-")[0]);
                                                          String dataHi;
                                                          if (date1 > DateManager.currentYear(getContext())) {
                                                              dataHi = setting.toShamsi(profileReslut.getInfoUser().getBirthday()).split("/")[0];
                                                          } else {
                                                              dataHi = profileReslut.getInfoUser().getBirthday().split((profileReslut.getInfoUser().getBirthday().contains("/")) ? "/" : "-")[0];
                                                          }

                                                          date = dataHi;
                                                          int d = Integer.parseInt(date);

                                                          // The age goes into the field named date because the
                                                          // local String named date shadows it here.
                                                          RelUserDialog.this.date = DateManager.currentYear(getContext()) - d;


                                                          ((TextView) findViewById(R.id.txtMarried)).setText(RelUserDialog.this.date > 0 ? RelUserDialog.this.date + " سالمه و " + status : status);

                                                      } else {
                                                          ((TextView) findViewById(R.id.txtMarried)).setText(status);

                                                      }
                                                  } else {
                                                      ((TextView) findViewById(R.id.txtMarried)).setText(status);

                                                  }

                                                  ((TextView) findViewById(R.id.txtUserName)).setText(profileReslut.getInfoUser().getName());
                                                  ((TextView) findViewById(R.id.txtScore)).setText(Html.fromHtml(scoreText));
                                                  ((TextView) findViewById(R.id.txtPostCount)).setText(Html.fromHtml(postCountText));


                                                  // Registration days are the difference from regDate
                                                  // to today's Gregorian date plus 1, so a difference
                                                  // of 0 days shows 1.
                                                  String date = DateManager.TodayMiladi(getContext());
                                                  int dare = new Setting().dateDifferenceMiladi(profileReslut.getInfoUser().getRegDate(), date)+1;
                                                  ((TextView) findViewById(R.id.txtRegDate)).setText(dare + " روز که مادر شدم😍");

                                                  // The header image is loaded only when the header is
                                                  // not null, with .jpg appended to its path.
                                                  if (profileReslut.getInfoUser().getHeader() != null) {
                                                      setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgHeader)), "https://media-host.example" + profileReslut.getInfoUser().getHeader() + ".jpg", R.drawable.place_holder_s);
                                                  }


                                                  // An anonymous value of 0 shows the real avatar. Any
                                                  // other value shows the detective drawable and
                                                  // replaces the name set just above.
                                                  if (item.getAnonymous() == 0) {

                                                      // A profile picture value shorter than 5 characters
                                                      // is a built-in avatar number. It is parsed as an
                                                      // int and compared with each avatar_list type, and
                                                      // the first match sets both image views. With no
                                                      // match both views stay unchanged, and a non-numeric
                                                      // value throws NumberFormatException once the loop
                                                      // runs. Longer values are a remote path, loaded with
                                                      // .jpg appended.
                                                      if (profileReslut.getInfoUser().getProfilePic().length() < 5) {
                                                          for (int i = 0; i < avatar_lists.size(); i++) {
                                                              if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(profileReslut.getInfoUser().getProfilePic())) {
                                                                  ((ImageView) findViewById(R.id.imgUser)).setImageResource(avatar_lists.get(i).getImage());
                                                                  ((ImageView) findViewById(R.id.imgProfileUser)).setImageResource(avatar_lists.get(i).getImage());

                                                                  // break keeps the first matching type.
                                                                  break;
                                                              }
                                                          }

                                                      } else {
                                                          // The small avatar and the enlarged overlay image
                                                          // load the same remote picture.
                                                          setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgUser)), "https://media-host.example" + profileReslut.getInfoUser().getProfilePic() + ".jpg", R.drawable.place_holder_s);
                                                          setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgProfileUser)), "https://media-host.example" + profileReslut.getInfoUser().getProfilePic() + ".jpg", R.drawable.place_holder_s);

                                                      }

                                                  } else {
                                                      ((ImageView) findViewById(R.id.imgUser)).setImageResource(R.drawable.detective);
                                                      ((TextView) findViewById(R.id.txtUserName)).setText("کاربر ناشناس");
                                                  }

                                                  // nValue sets the overall badge image from the
                                                  // overall value. The new tag shows only when
                                                  // isNewUser accepts the registration date.
                                                  nValue.getGlobal().setOverallProfile(profileReslut.getInfoUser().getOverall(), ((ImageView) findViewById(R.id.overallPic)), setting);
                                                  findViewById(R.id.newTag).setVisibility(nValue.getGlobal().isNewUser(profileReslut.getInfoUser().getRegDate()) ? View.VISIBLE : View.GONE);

                                                  // The dialog is hidden before FragUserPost starts.
                                                  // The fragment receives the texts as displayed, so
                                                  // score and post count arrive already formatted, the
                                                  // name may be the anonymous text, and the status
                                                  // text includes the age. The bio, social handles,
                                                  // header and owner id come raw from the reply and
                                                  // from item.
                                                  findViewById(R.id.btnPost).setOnClickListener(view -> {
                                                      mAnimation.PressClick(view);
                                                      MainActivity.getGlobal().HideMyRelDialog();
                                                      MainActivity.getGlobal().FinishFragStartFrag(FragUserPost.getInstance(((TextView) findViewById(R.id.txtScore)).getText().toString()
                                                              , ((TextView) findViewById(R.id.txtPostCount)).getText().toString()
                                                              , ((TextView) findViewById(R.id.txtUserName)).getText().toString()
                                                              , ((TextView) findViewById(R.id.txtRegDate)).getText().toString()
                                                              , profileReslut.getInfoUser().getProfilePic()
                                                              , item.getOwnerId(), ((TextView) findViewById(R.id.txtMarried)).getText().toString()
                                                              , profileReslut.getInfoUser().getBio(),
                                                              profileReslut.getInfoUser().getInstagram(),
                                                              profileReslut.getInfoUser().getTwitter(),
                                                              profileReslut.getInfoUser().getTelegram()
                                                              , item, forumSingleton.getGlobal().getvPosition(),
                                                              position, pageType, isCategory, false,
                                                              profileReslut.getInfoUser().getHeader()));

                                                  });

                                                  // Tapping the avatar opens the enlarged picture and
                                                  // sets showUserImage, so back closes only this
                                                  // overlay.
                                                  findViewById(R.id.imgUser).setOnClickListener(l -> {
                                                      showUserImage = true;
                                                      findViewById(R.id.relProfileUser).setVisibility(View.VISIBLE);

                                                  });

                                                  // The inner close button undoes both steps: it
                                                  // clears the flag and hides the overlay.
                                                  findViewById(R.id.btnCloseInner).setOnClickListener(l -> {
                                                      showUserImage = false;
                                                      findViewById(R.id.relProfileUser).setVisibility(View.GONE);

                                                  });


                                              }

                                              // On failure the dialog is hidden, a reject snackbar
                                              // shows for 1500 ms and the shimmer is stopped.
                                              @Override
                                              public void OnError(String Error, int ErrorCode) {
                                                  MainActivity.getGlobal().HideMyRelDialog();
                                                  MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن", 1500);

                                                  shimmerFrameLayout.stopShimmer();
                                                  shimmerFrameLayout.hideShimmer();

                                              }

                                              // Nothing happens when the request is sent; the
                                              // shimmer was already started in getUserInfo.
                                              @Override
                                              public void SendRequest() {

                                              }
                                          }
                , "forum", "getProfileInfoV2", "", new userInfo(item.getOwnerId()), profileReslut.class);
    }

    /**
     * Opens url with an ACTION_VIEW intent through MainActivity. startActivity throws
     * ActivityNotFoundException when no app can handle the address.
     */
    private void openLink(String url) {
        Uri isntagram = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, isntagram);
        MainActivity.getGlobal().startActivity(intent);
    }


    /**
     * Back first runs the base handling. Then an open enlarged avatar is closed, or else the
     * dialog is hidden, so two presses are needed while the avatar is open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (showUserImage) {
            showUserImage = false;
            findViewById(R.id.relProfileUser).setVisibility(View.GONE);
        } else {
            MainActivity.getGlobal().HideMyRelDialog();


        }

    }


    /**
     * True only while the enlarged avatar overlay is visible; the avatar and inner close listeners
     * and onBackPressed set and clear it.
     */
    boolean showUserImage;

    /**
     * Created during field initialization, before the constructor body runs. The response callback
     * uses it for fonts, images and backgrounds.
     */
    Setting setting = new Setting();

    /**
     * Sets the card background and seven text colors from Setting.isDark, with white text in the
     * dark theme. It runs in the constructor, so the colors are in place before any data arrives.
     */
    void styleBasedOnTheme() {
        findViewById(R.id.linDialogBg).setBackgroundResource(Setting.isDark() ? R.drawable.shape_profile_dark : R.drawable.shape_profile_white);
        ((TextView) findViewById(R.id.txtUserName)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtMarried)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtRegDate)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtBio)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtScore)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtPostCount)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtFollower)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
    }

    /**
     * Last computed age in years. It is set only when a usable birthday year is found; otherwise
     * it keeps its earlier value, initially 0.
     */
    int date;
}
