/*
 * Builds one avatar row: binding fills in the price, the status label, the image and a highlight
 * ring, and tapping the image makes that avatar the user's profile picture. A tap sends the choice
 * to the server through the shared Presenter and saves it locally through mLocalData. It then asks
 * the adapter to rebind every row so the ring moves to the new choice. The first row also offers
 * the parent fragment's gallery picker for uploading a custom picture.
 */
package com.rallatia.liommadar.Other.Profile.RelAvatarItem;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.ProfileTalar.reqProfileData;
import com.google.android.material.imageview.ShapeableImageView;

import ir.metrix.Metrix;

public class RelAvatar extends RelativeLayout {
    int selectID;
    Setting setting = new Setting();
    int realPosition;
    /**
     * One params object belongs to each row view and is reused on every bind; rules and margins
     * are added to it each time before it is applied near the end of onStartTallar.
     */
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp));
    AdapterAvatar adapter;
    private TypedValue colorTxt = new TypedValue();

    public RelAvatar(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rel_avatar_item, this, true);
    }

    /**
     * Rebinds this view for one entry. Visibility, alpha and enabled state are set in every branch
     * so a recycled view drops what it showed before. parent.avatarPrice must contain a hyphen:
     * for "L-20" the price text becomes "20" and the layout's icon stays, while any other prefix
     * swaps in the rating icon.
     */
    public void onStartTallar(final avatar_list avatarItem, AdapterAvatar adapter, int position, FragProfileTalar parent) {
        ((TextView) findViewById(R.id.txtPrice)).setText(parent.avatarPrice.split("-")[1]);

        findViewById(R.id.imgCancel).setVisibility(GONE);
        findViewById(R.id.imgAvatar).setBackgroundResource(R.drawable.white_circle);

        // Pins the image to the ring view's bounds, so with the margins set below it sits inset
        // inside the ring.
        params.addRule(RelativeLayout.ALIGN_START, R.id.imgBack);
        params.addRule(RelativeLayout.ALIGN_END, R.id.imgBack);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.imgBack);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imgBack);


        if (!parent.avatarPrice.split("-")[0].equals("L"))
            ((ImageView) findViewById(R.id.img_liliom)).setImageResource(R.drawable.rating);

        // An image of -1 marks an entry loaded by name rather than a bundled drawable; with status
        // -1 or 0 the row is dimmed, disabled and labelled, and otherwise it is restored to full
        // opacity.
        if (avatarItem.getImage() == -1 && avatarItem.getStatus() == -1) {
                this.setAlpha(0.5f);
                this.setClickable(false);
                this.setEnabled(false);
                findViewById(R.id.txtStatusAvatar).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtStatusAvatar)).setText("تایید نشد");
            } else if (avatarItem.getImage() == -1 && avatarItem.getStatus() == 0) {
                this.setClickable(false);
                this.setEnabled(false);
                findViewById(R.id.txtStatusAvatar).setVisibility(VISIBLE);
                this.setAlpha(0.5f);
                ((TextView) findViewById(R.id.txtStatusAvatar)).setText("در انتظار تایید");
            } else {
                this.setClickable(true);
                this.setEnabled(true);
                this.setAlpha(1.0f);
                findViewById(R.id.txtStatusAvatar).setVisibility(GONE);
            }

        // Entries without a bundled drawable load a JPEG from a server path built from their name,
        // showing a placeholder meanwhile.
        if (avatarItem.getImage() == -1)
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgAvatar), "https://app-host.example" + avatarItem.getName() + ".jpg", R.drawable.place_holder_s);

        params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
        if (avatarItem.getImage() != -1)
            ((ShapeableImageView) findViewById(R.id.imgAvatar)).setImageResource(avatarItem.getImage());

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ((ShapeableImageView) findViewById(R.id.imgAvatar)).setElevation((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._2sdp));

        if (position == 0) {
            findViewById(R.id.relChooseAvatar).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.relChooseAvatar).setVisibility(GONE);
        }

        // Disabling the row does not stop clicks on this child view, so the status rule is checked
        // again here: an entry passes when its status is above 0 or when its name has no slash.
        findViewById(R.id.imgAvatar).setOnClickListener(view -> {
            // uploaded avatars that are pending or rejected can't be selected
            if (avatarItem.getStatus() > 0 || !avatarItem.getName().contains("/")) {
                // Read before saving so the check below can tell whether the selection really
                // changed.
                String previousAvatar = mLocalData.getAvatarTallar(getContext());
                // A name longer than three characters is itself the identifier; for a shorter name
                // such as "ab" the type string is stored instead. Both branches parse the type as
                // an int for the request, so it must be numeric.
                if (avatarItem.getName().length() > 3) {
                    setProfileItem("profilePic", avatarItem.getName(), Integer.parseInt(avatarItem.getType()));
                    mLocalData.setAvatarTallar(getContext(), avatarItem.getName());
                    mLocalData.setAvatarID(getContext(), avatarItem.getType());
                } else {
                    setProfileItem("profilePic", avatarItem.getType(), Integer.parseInt(avatarItem.getType()));
                    mLocalData.setAvatarTallar(getContext(), avatarItem.getType());
                    mLocalData.setAvatarID(getContext(), avatarItem.getType());
                }

                // The flag is set only when the stored identifier differs from the previous one,
                // and only for short (numeric) identifiers, which onSendNewData parses as an int.
                if (avatarItem.getName().length() <= 3 && !mLocalData.getAvatarTallar(getContext()).equals(previousAvatar))
                    mLocalData.setChangeSocialInfo(getContext(), true);

                // Rebinds every row so the highlight ring leaves the old avatar and appears on the
                // new one.
                adapter.notifyDataSetChanged();
                Metrix.newEvent("utiia");
                MainActivity.getGlobal().showSnackBar("accept", "آواتار شما با موفقیت تغییر کرد", 1500);
            }
        });

        findViewById(R.id.relChooseAvatar).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                parent.selectFileFromGalley("profilePic");
            }
        });

        findViewById(R.id.imgBack).setBackground(Setting.setBackWithStroke(getContext(), 0, Color.parseColor("#17bd79"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        findViewById(R.id.imgAvatar).setLayoutParams(params);

        // The ring shows only on the row whose identifier, picked by the same length rule as on
        // tap, equals the stored avatar; INVISIBLE keeps the row's layout size.
        if (avatarItem.getName().length() > 3)
            findViewById(R.id.imgBack).setVisibility(avatarItem.getName().equals(mLocalData.getAvatarTallar(getContext())) ? VISIBLE : View.INVISIBLE);
        else
            findViewById(R.id.imgBack).setVisibility(avatarItem.getType().equals(mLocalData.getAvatarTallar(getContext())) ? VISIBLE : View.INVISIBLE);

    }

    /**
     * Posts the choice to the forum selectProfileItem action with a reqProfileData body.
     * SendRequest repeats the same call, and a failure only shows a snackbar, so the local save
     * made in the click handler is not undone.
     */
    public void setProfileItem(String type, String profilePic, int typePic) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                setProfileItem(type, profilePic, typePic);
            }

            @Override
            public void OnError(String message, int status) {
                MainActivity.getGlobal().showSnackBar("reject", "مشکلی پیش اومد  ، لطفا دوباره تلاش کن", 2000);
            }

            @Override
            public void OnSucceed(globalResult result) {

            }
        }, "forum", "selectProfileItem", "", new reqProfileData(type,profilePic,typePic), globalResult.class);
    }
}
