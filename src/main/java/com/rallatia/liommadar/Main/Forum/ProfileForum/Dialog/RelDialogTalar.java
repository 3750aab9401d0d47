/*
 * Builds the confirmation dialog that the profile forum screen shows before it applies one paid
 * profile change (social IDs, bio, background, profile picture or header), and charges for it in
 * one of two currencies. The constructor reads the type and the "X-N" price string `s`, then wires
 * btnOkay to one of four flows: apply with lilium, buy lilium, apply with score, or explain how to
 * earn score. Applying calls back into the owning FragProfileTalar through sendDataToServer or
 * sendFile. Buying posts a purchase that uses the gate number fetched by getBz and opens the
 * returned payment URL.
 */
package com.rallatia.liommadar.Main.Forum.ProfileForum.Dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Buy.reqBuy;
import com.rallatia.liommadar._Core.requset.Buy.reqBuyResult;
import com.rallatia.liommadar._Core.respons.bzResponce;
import com.rallatia.liommadar._Core.respons.shop.shop_item;

public class RelDialogTalar extends CustomRel {
    Setting setting = new Setting();
    FragProfileTalar parent;
    /**
     * Starts at 0 and is only compared in the buy click, where both branches make the same calls.
     */
    int takhfifValue = 0;
    /**
     * Discount code sent with the purchase: empty unless the special offer is active when the buy
     * button is pressed, then "30" from then on.
     */
    String offCode = "";
    /**
     * Price text for the chosen type, set in the constructor's second switch.
     */
    String text;
    /**
     * Shop entry whose id matches the fragment's shopID, picked only when the lilium balance is
     * too low.
     */
    shop_item shop_item;
    /**
     * Payment gate number from getBz; stays 0 until that request succeeds.
     */
    int bz;


    public RelDialogTalar(Context context, FragProfileTalar fragProfileTalar, Bitmap postImage, String type, String s, String data) {
        super(context, R.layout.rel_dialog_talar);
        this.parent = fragProfileTalar;
        // Registers this dialog with the fragment so the fragment holds a reference to it.
        fragProfileTalar.setRelDialogTalar(this);
        // Picks the dialog background to match the current dark or light theme.
        findViewById(R.id.imgBackGround).setBackgroundResource(setting.isDark() ? R.drawable.shape_dialog_dark : R.drawable.shape_dialog_light);
        if (postImage != null)
            ((ImageView) findViewById(R.id.imgIconRound)).setImageBitmap(postImage);
        // Inter-word justification exists only from API 26 (O), so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) findViewById(R.id.txtDesc)).setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        // Fixed icons replace postImage for these types; profilePic and header keep the passed
        // bitmap, if any.
        switch (type) {
            case "telegram":
                ((ImageView) findViewById(R.id.imgIconRound)).setImageResource(R.drawable.teleg);
                break;
            case "twitter":
                ((ImageView) findViewById(R.id.imgIconRound)).setImageResource(R.drawable.twiter);
                break;
            case "background":
                ((ImageView) findViewById(R.id.imgIconRound)).setImageResource(R.drawable.ava_19);
                break;
            case "bio":
                ((ImageView) findViewById(R.id.imgIconRound)).setImageResource(R.drawable.ava_9);
                break;
            case "instagram":
                ((ImageView) findViewById(R.id.imgIconRound)).setImageResource(R.drawable.instag);
                break;
        }

        // Fetches the gate early so it is likely ready by the time the user taps buy; a tap before
        // the reply arrives uses gate 0.
        getBz();
        // Cancel closes both the activity-level dialog host and the fragment's own dialog state.
        findViewById(R.id.btnCancle).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().HideMyRelDialog();
            if (fragProfileTalar != null)
                fragProfileTalar.hideDialog();
        });


        switch (type) {
            case "telegram":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید آیدی تلگرامت رو تنظیم میکنی و کاربر های مادرانه میتونن آیدی تلگرامت رو در پروفایلت ببینن ");
                // Price strings are split on "-" and index 1 is kept, e.g. "x-20" gives "20 ". A
                // string with no "-" throws ArrayIndexOutOfBoundsException here.
                text = fragProfileTalar.telPrice.split("-")[1] + " ";
                break;
            case "twitter":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید آیدی پست رو تنظیم میکنی و کاربر های مادرانه میتونن آیدی پستت رو در پروفایلت ببینن ");
                text = fragProfileTalar.twitterPrice.split("-")[1] + " ";

                break;
            case "instagram":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید آیدی اینستاگرامت رو تنظیم میکنی و کاربر های مادرانه میتونن آیدی اینستاگرامت رو در پروفایلت ببینن ");
                text = fragProfileTalar.instaPrice.split("-")[1] + " ";


                break;
            case "profilePic":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید عکس انتخاب شده به عنوان تصویر پروفایلت نمایش داده میشه");
                // avatarPrice is used whole, not split like the others.
                text = fragProfileTalar.avatarPrice + " ";
                break;
            case "header":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید عکس انتخاب شده به عنوان تصویر هدرت نمایش داده میشه");
                // Copies the header price from the fragment's txtHeader label; requireView throws
                // IllegalStateException if the fragment has no view yet.
                text = ((TextView) fragProfileTalar.requireView().findViewById(R.id.txtHeader)).getText().toString();

                break;
            case "background":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید عکس انتخابی به عنوان پس زمینه پست هات در تالار گفتگو به دیگر کاربران نمایش داده خواهد شد");
                text = fragProfileTalar.backgroundPrice.split("-")[1] + " ";
                break;
            case "bio":
                ((TextView) findViewById(R.id.txtDesc)).setText("در صورت تایید برای خودت بیو تنظیم میکنی و کاربر های مادرانه میتونن بیشتر باهات اشنا بشن ");
                text = fragProfileTalar.bioPrice.split("-")[1] + " ";
                break;

        }
        // Lilium pricing is recognised by the Persian word or the letter "L" in `s`; any other
        // string is treated as a score price.
        if (s.contains("لیلیوم") || s.contains("L")) {
            // The number after the first "-" is the cost and must parse as an int. Example: golden
            // 40 with s "L-50" gives 40 < 50, so the buy branch runs.
            if (nValue.getGlobal().getGolden() >= Integer.parseInt(s.split("-")[1])) {
                ((TextView) findViewById(R.id.btnOkay)).setText(Integer.parseInt(s.split("-")[1]) == 0 ? "تایید" : ("کسر " + Integer.parseInt(s.split("-")[1]) + " لیلیوم"));
                // Unlike the score flow, this click leaves the dialog open and only starts the
                // send for the chosen type.
                findViewById(R.id.btnOkay).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    switch (type) {

                        case "telegram":
                            fragProfileTalar.sendDataToServer("telegram", fragProfileTalar.telValue);

                            break;
                        case "twitter":
                            fragProfileTalar.sendDataToServer("twitter", fragProfileTalar.TwitterValue);


                            break;
                        case "instagram":
                            fragProfileTalar.sendDataToServer("instagram", fragProfileTalar.instaValue);

                            break;
                        case "profilePic":
                            fragProfileTalar.sendFile("profilePic");

                            break;
                        case "header":
                            fragProfileTalar.sendFile("header");


                            break;
                        case "background":
                            fragProfileTalar.sendDataToServer("background", fragProfileTalar.backgroundValue);


                            break;
                        case "bio":
                            fragProfileTalar.sendDataToServer("bio", fragProfileTalar.buyValue);

                            break;

                    }

                });
            } else {
                findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای استفاده از این ویژگی نیازمند لیمادرانه هستی با زدن دکمه سبز رنگ بالا میتونی لیمادرانه بخری و از امکانات ویژه تالار گفتگو استفاده کنی");
                // Linear search; if several items share the id, the last one wins.
                for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                    if (fragProfileTalar.shopID == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                        shop_item = nValue.getGlobal().getShop_itemList().get(i);
                    }
                }

                // Bold, large first line; Html.fromHtml turns it into styled text before the price
                // line is appended.
                String s3 = "<big><b>خرید " + shop_item.getQuantity() + " لیلیوم</big></b>";
                ((TextView) findViewById(R.id.btnOkay)).setText(TextUtils.concat(Html.fromHtml(s3), "\n" + SplitText.GetOKPrice(String.valueOf(shop_item.getPrice())) + " تومان"));

                findViewById(R.id.btnOkay).setOnClickListener(view -> {
                    // Hides and disables the button while the progress view runs, so a second tap
                    // cannot start a second purchase.
                    findViewById(R.id.btnOkay).setVisibility(View.INVISIBLE);


                    ((mProgress) findViewById(R.id.progressBuy)).sendReq();
                    view.setClickable(false);

                    if (takhfifValue == 0) {
                        shop_item.getType();
                        shop_item.getQuantity();
                    } else {
                        shop_item.getType();
                        shop_item.getQuantity();
                    }
                    // The special-offer flag is read at tap time, so offCode reflects the state
                    // when the user buys.
                    if (nValue.getGlobal().isSpecialOff()) {
                        shop_item.getType();
                        shop_item.getQuantity();
                        offCode = "30";
                    }
                    // Buys the matched item through the gate that getBz stored.
                    GotoPayGate(shop_item.getId(), bz);

                });

            }

        } else {
            // The score is the user's stars, the same number the forum's txtScore shows.
            if (nValue.getGlobal().getStars() >= Integer.parseInt(s.split("-")[1])) {
                ((TextView) findViewById(R.id.btnOkay)).setText("کسر " + Integer.parseInt(s.split("-")[1]) + " امتیاز");
                // Order: close both dialog layers, restart FragProfileTalar, then send through the
                // earlier fragment instance captured here.
                findViewById(R.id.btnOkay).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().HideMyRelDialog();
                    if (fragProfileTalar != null)
                        fragProfileTalar.hideDialog();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragProfileTalar());

                    switch (type) {
                        case "telegram":
                            fragProfileTalar.sendDataToServer("telegram", fragProfileTalar.telValue);

                            break;
                        case "twitter":
                            fragProfileTalar.sendDataToServer("twitter", fragProfileTalar.TwitterValue);


                            break;
                        case "instagram":
                            fragProfileTalar.sendDataToServer("instagram", fragProfileTalar.instaValue);

                            break;
                        case "profilePic":
                            fragProfileTalar.sendFile("profilePic");

                            break;
                        case "header":
                            fragProfileTalar.sendFile("header");


                            break;
                        case "background":
                            fragProfileTalar.sendDataToServer("background", fragProfileTalar.backgroundValue);


                            break;
                        case "bio":
                            fragProfileTalar.sendDataToServer("bio", fragProfileTalar.buyValue);

                            break;
                    }


                });
            } else {
                findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای استفاده از این ویژگی نیازمند امتیاز هستی با زدن دکمه سبز رنگ بالا میتونی روش های کسب امتیاز رو ببینی");
                ((TextView) findViewById(R.id.btnOkay)).setText("روش های کسب امتیاز");
                // Replaces the dialog with a list of ways to earn score: hides buttons and the
                // info panel and swaps text and icon.
                findViewById(R.id.btnOkay).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    findViewById(R.id.linButtons).setVisibility(View.GONE);
                    findViewById(R.id.relInfo).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txtDesc)).setText("عزیزم با انجام دادن کار های زیر میتونی امتیاز به دست بیاری 😊 : \n" +
                            "\n" +
                            "▪️ پست گذاشتن در تالار گفتگو\n" +
                            "▪ اشتراک گذاری پست ها \n" +
                            "▪️ کامنت گذاشتن برای پست های کاربران در تالار گفتگو");

                    // Animates the parent layout's size change after its content shrinks.
                    setting.TransitionResize(findViewById(R.id.linParentRemember));
                    ((ImageView) findViewById(R.id.imgIconRound)).setImageResource(R.drawable.rating);


                });
                ((ImageView) findViewById(R.id.imgWarning)).setImageResource(R.drawable.rating);

                // profilePic and header have no case, so they keep the generic message set above.
                switch (type) {
                    case "telegram":
                        ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای تنظیم آیدی تلگرام به " + fragProfileTalar.telPrice.split("-")[1] + " امتیاز نیاز داری\n روی دکمه سبز بالا کلیک کن تا بهت بگیم چجوری متیونی امتیاز کسب کنی");

                        break;
                    case "twitter":
                        ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای تنظیم آیدی پست به " + fragProfileTalar.twitterPrice.split("-")[1] + " امتیاز نیاز داری\n روی دکمه سبز بالا کلیک کن تا بهت بگیم چجوری متیونی امتیاز کسب کنی");
                        break;
                    case "instagram":
                        ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای تنظیم آیدی اینستاگرام به " + fragProfileTalar.instaPrice.split("-")[1] + " امتیاز نیاز داری\n روی دکمه سبز بالا کلیک کن تا بهت بگیم چجوری متیونی امتیاز کسب کنی");
                        break;
                    case "background":
                        ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای تنظیم پس زمینه برای پست هات به " + fragProfileTalar.backgroundPrice.split("-")[1] + " امتیاز نیاز داری\n روی دکمه سبز بالا کلیک کن تا بهت بگیم چجوری متیونی امتیاز کسب کنی");
                        break;
                    case "bio":
                        ((TextView) findViewById(R.id.txtDeatils)).setText("عزیزم برای تغییر بیو به " + fragProfileTalar.bioPrice.split("-")[1] + " امتیاز نیاز داری\n روی دکمه سبز بالا کلیک کن تا بهت بگیم چجوری متیونی امتیاز کسب کنی");
                        break;
                }

            }

        }


    }

    public void getBz() {
        // GET to "users"/"getBz" with an empty argument; the reply is parsed as bzResponce.
        Presenter.get_global().GetAction(new IView<bzResponce>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnError(String message, int code) {
                // A failed fetch restores btnOkay, puts the progress view into its error state and
                // shows a retry snackbar; bz keeps its last value.
                findViewById(R.id.btnOkay).setVisibility(View.VISIBLE);
                ((mProgress) findViewById(R.id.progressBuy)).onError(this);
                MainActivity.getGlobal().showSnackBar("reject", "مشکلی پیش امده.عزیزم مجددا تلاش کن ", 2500);

            }

            @Override
            public void OnSucceed(bzResponce responce) {
                // Saves the gate for GotoPayGate; only this write changes bz.
                bz = responce.getBz();
            }


        }, "users", "getBz", "", bzResponce.class);
    }

    /**
     * POSTs a purchase to "shop"/"buy" with the item id as a string, the current offCode and the
     * gate, and expects a reqBuyResult.
     */
    public void GotoPayGate(int talarTulidId, int gate) {
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                // Whenever Presenter invokes SendRequest, the same purchase is posted again with
                // the same arguments.
                GotoPayGate(talarTulidId, gate);
            }

            @Override
            public void OnError(String message, int code) {
                // Restores the button so the user can try again, and stops the progress view.
                findViewById(R.id.btnOkay).setVisibility(View.VISIBLE);
                findViewById(R.id.btnOkay).setClickable(true);
                ((mProgress) findViewById(R.id.progressBuy)).onSucceed();
                // retry once through the alternate gate
                if (gate == 0) {
                    // A failure on gate 1 does not retry, so gate 0 leads to at most two attempts
                    // (0, then 1), while gate 1 gets only one.
                    GotoPayGate(talarTulidId, 1);
                }


            }

            @Override
            public void OnSucceed(reqBuyResult responce) {
                // Closes the fragment's dialog before leaving the app for payment.
                parent.hideDialog();


                ((mProgress) findViewById(R.id.progressBuy)).onSucceed();
                findViewById(R.id.btnOkay).setVisibility(View.VISIBLE);

                // Opens the payment URL from the response with ACTION_VIEW; whichever app handles
                // that URL shows the page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(responce.getUrl()));
                getContext().startActivity(browserIntent);
            }


        }, "shop", "buy", "", new reqBuy(talarTulidId + "", offCode, gate), reqBuyResult.class);
    }

}
