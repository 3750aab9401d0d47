/*
 * Runs the user's profile screen. When the network is up and the English locale is off, it loads
 * forum profile data from the server and offers paid forum items (bio, social handles, header,
 * avatar, background, font, verification picture) through a purchase dialog embedded in the
 * layout. It also fills editable fields for name, height, weight, birthday, marital status and
 * baby details from local user data. Replies arrive through IView callbacks: OnSucceed fills
 * prices and lists, sendDataToServer and setProfileItem post single items, and sendFile first
 * uploads a compressed picture. The shared fields chooseType and buyValue carry the pending item
 * from a field or picker through showDialog to onSuccedBuy, and local edits are saved only when
 * leaving through mBackPressed.
 */
package com.rallatia.liommadar.Main.Forum.ProfileForum;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallatia.liommadar.Dialog.RelDialogPickers;
import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Dialog.SendFile.IChooseFile;
import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Forum.ProfileForum.Dialog.RelDialogTalar;
import com.rallatia.liommadar.Main.Forum.ProfileForum.Reycler.RelItemBackgroundTalar;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.WeekNotif.ManageNotifState;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Password.FragPassword;
import com.rallatia.liommadar.Other.Profile.RelAvatarItem.AdapterAvatar;
import com.rallatia.liommadar.Other.Profile.liom_profile.FragLiomProfile;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlaramManager;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.ImageCompresor.IImageCompressTaskListener;
import com.rallatia.liommadar.Setting.ImageCompresor.ImageCompressTask;
import com.rallatia.liommadar.Setting.ImageFilePath;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.ProfileTalar.ProfileResult;
import com.rallatia.liommadar._Core.respons.ProfileTalar.reqProfileData;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._Core.respons.fall.getTextMonth;
import com.rallatia.liommadar._Core.respons.shop.shopResult;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as the view for its own profile request and as the StoreParent that the purchase dialog
 * reports back to through onSuccedBuy, onErrorBuy and onHideDialog, so the dialog must be given
 * this fragment as its parent.
 */
public class FragProfileTalar extends CustomFragment implements IView<ProfileResult>, StoreParent {

    /**
     * Raw price strings copied from the server's forum_price list so that showDialog can be given
     * the matching price later. Each has the form of a prefix, a dash and an amount, which
     * setPrice splits. The telValue, instaValue and TwitterValue fields hold the handle that was
     * in the field when its confirm button was pressed.
     */
    public String avatarPrice, backgroundPrice, bioPrice, headerPrice,
            instaPrice, telPrice, instaValue, telValue, TwitterValue, twitterPrice;

    /**
     * Request codes that onActivityResult tells apart. The header chooser in OnSucceed passes the
     * literal 1, which is the same value as this gallery code.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 1;
    public static final int PICK_IMAGE_FROM_CAMERA = 2;

    /**
     * Contents of the avatar list: the built-in offline avatars with the user's uploaded ones
     * appended, then reversed so the uploads appear first.
     */
    List<avatar_list> avatarListTallar = new ArrayList<>();
    /**
     * Rebuilt from each profile reply. Every entry is built with -1 as its first argument and the
     * server id converted to a string.
     */
    List<avatar_list> serverAvatarList = new ArrayList<>();
    AdapterAvatar adapterAvatar;
    /**
     * Font buttons paired with their tags. Only setFontList fills this list, and only on the
     * online path, so setFonts has nothing to style in the offline layout.
     */
    List<fontModel> fontModels = new ArrayList<>();
    CustomAdapter customAdapter;
    /**
     * Copied from each profile reply.
     */
    public int shopID;


    @Override
    public int layout() {
        // The full layout is used only when the network is connected and the English locale is
        // off. onCreateMyView repeats the same test to decide whether the online-only views get
        // wired, so the two checks must stay identical or it will look up views that the inflated
        // layout lacks.
        return setting.isNetworkConnect() && !Setting.isEnLang() ? R.layout.frag_page_talar
                : R.layout.frag_page_talar_offline;
    }

    @Override
    public void onCreateMyView() {
        // Hands userData to the database helper before anything below reads the name, height,
        // weight, birthday or marital status from it.
        new DataBaseAccess().setUserProperties(getContext(),userData);
        MainActivity.getGlobal().findViewById(R.id.relNews).setVisibility(View.GONE);
        // Seeds name so that UserSaveInDB compares the stored name against itself, not against
        // null, when the name field is never edited.
        name = userData.getName();
        // setStyle configures the shared header bar. baby() wires the baby name field and the
        // gender and status buttons, which are present in both layouts.
        setStyle();
        baby();
        // Same condition as layout(). The profile request, the font buttons and the social-field
        // listeners exist only in the online layout.
        if(setting.isNetworkConnect() && !Setting.isEnLang()){
            SendRequest();
            setFontList();
            initValues();
        }else {
            // Offline or English locale: shows the no-network panel, slid in from the top over one
            // second.
            parent.findViewById(R.id.RelNoNet).setVisibility(View.VISIBLE);
            mAnimation.myTrans_fromTop(parent.findViewById(R.id.RelNoNet), 0, 1000);
            parent.findViewById(R.id.txtRetry).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                // A retry replaces the whole fragment instead of resending, so layout() runs again
                // and can inflate the online layout once the network is back.
                if(new Setting().isNetworkConnect())
                    MainActivity.getGlobal().FinishFragStartFrag(new FragProfileTalar());
                else MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ExitButton("connectionError",
                                MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
            });
        }
        // Runs for both layouts, after the offline panel or the online wiring.
        setDatas();

        //---------------- baby module ----------------
        setBabyUi(mLocalData.getBabyGender(getContext()));
        // Gender buttons pass 0, 1 or -1 to setBabyUi and store the same value. setBabyUi gives
        // the matching button the purple shape, for example 1 highlights girl and outlines the
        // other two.
        parent.findViewById(R.id.boy).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(0);
            mLocalData.setBabyGender(getContext(),0);
        });
        parent.findViewById(R.id.girl).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(1);
            mLocalData.setBabyGender(getContext(),1);
        });
        parent.findViewById(R.id.dKnow).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(-1);
            mLocalData.setBabyGender(getContext(),-1);
        });

        babyStatusStyle();

        // Toggles the born status. From 0 or -1 it stores 1, opens FragLiomProfile with 1 and
        // requests the partner baby stats. When the status is already 1 it resets it to 0. For
        // example, lost (-1) and a tap gives 1, and a second tap gives 0. Either way the badges
        // are repainted and the notification state is rebuilt.
        parent.findViewById(R.id.relBorn).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            if (mLocalData.getBabyStatus(getContext()) == 0 || mLocalData.getBabyStatus(getContext()) == -1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLiomProfile(1));
                mLocalData.setBabyStatus(getContext(),1);
                new RequestManager(getContext()).reqPartnerBabyStats();
            } else {
                mLocalData.setBabyStatus(getContext(),0);
            }
            babyStatusStyle();
            new ManageNotifState(parent.getContext(),0);
        });

        // Mirror of the born toggle for the lost status: from 0 or 1 it stores -1 and opens
        // FragLiomProfile with -1, and from -1 it resets to 0.
        parent.findViewById(R.id.relLost).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            if (mLocalData.getBabyStatus(getContext()) == 0 || mLocalData.getBabyStatus(getContext()) == 1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLiomProfile(-1));
                mLocalData.setBabyStatus(getContext(),-1);
                new RequestManager(getContext()).reqPartnerBabyStats();
            } else {
                mLocalData.setBabyStatus(getContext(),0);
            }
            babyStatusStyle();
            new ManageNotifState(parent.getContext(),0);
        });

        // Replaces this screen with the partner screen without saving edits, since saving happens
        // only in mBackPressed.
        parent.findViewById(R.id.relPartner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().FinishFragStartFrag(new FragPartner());
            }
        });
        ((EditText) parent.findViewById(R.id.edtHeight)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                height = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Closes the drawer before swapping to the password screen. Like the partner button, it
        // leaves without saving edits.
        parent.findViewById(R.id.relPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().hideDrawer();
                MainActivity.getGlobal().FinishFragStartFrag(new FragPassword());
            }
        });

        // Only the exact stored value "married" selects married. Any other value, including null,
        // selects single. gender is what UserSaveInDB writes and what dataHasChanged compares with
        // the stored status.
        if(userData.getMarital_status()!=null){
            if(userData.getMarital_status().equals("married")){
                this.gender = "married";
                setRadioStyle("married");
            }else {
                this.gender = "single";
                setRadioStyle("single");
            }
        }else {
            this.gender = "single";
            setRadioStyle("single");
        }
        // The radio buttons change only gender and the highlight. Nothing is saved until the back
        // press.
        parent.findViewById(R.id.btnSingle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "single";
                setRadioStyle("single");
            }
        });
        parent.findViewById(R.id.btnMarried).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "married";
                setRadioStyle("married");
            }
        });

    }


    /**
     * Highlights one of the two marital buttons. The chosen one gets white text and the purple
     * shape, and the other gets theme-dependent text and the outlined shape. Strings other than
     * "single" and "married" leave both unchanged.
     */
    public void setRadioStyle(String status){
        switch (status){
            case "single":
                updateShapesUI(parent.findViewById(R.id.txtSingle),parent.findViewById(R.id.txtMarried),
                        parent.findViewById(R.id.btnSingle),parent.findViewById(R.id.btnMarried),
                        R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.veryDarkSorme,
                        R.drawable.shape_purple,
                        mLocalData.getDarkThemeStatus(getContext())? R.drawable.shape_cerv_dark :R.drawable.shape_cerv_light);
                break;
            case "married":
                updateShapesUI(parent.findViewById(R.id.txtSingle),parent.findViewById(R.id.txtMarried),
                        parent.findViewById(R.id.btnSingle),parent.findViewById(R.id.btnMarried),
                        mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.veryDarkSorme,
                        R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light,
                        R.drawable.shape_purple);
                break;
        }
    }

    /**
     * Fills the account fields from userData and wires the date and weight pickers. It runs before
     * the marital and height listeners in onCreateMyView are attached.
     */
    private void setDatas() {
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTop)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtWeightt)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtBday)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtMarriage)));
        //set user maritale status
        if(this.userData.getMarital_status()!=null){
            if(this.userData.getMarital_status().equals("married"))
                parent.findViewById(R.id.btnMarried).callOnClick();
            else parent.findViewById(R.id.btnSingle).callOnClick();
        }else parent.findViewById(R.id.btnSingle).callOnClick();

        // Seeds the saved values so that UserSaveInDB writes them back unchanged when the fields
        // are never touched.
        height = userData.getHeight();
        weight = userData.getWeight();
        // With no stored weight, the weight recorded in today's events is used instead.
        // getWeightFromEvents also writes it into userData, so the checks below already see the
        // fallback value.
        if (this.userData.getWeight() == null
                || this.userData.getWeight().equals("")
                || this.userData.getWeight().equals("")) getWeightFromEvents();

        if (this.userData.getHeight() != null)
            ((EditText) parent.findViewById(R.id.edtHeight)).setText(this.userData.getHeight());
        // An empty weight shows "0.0". dataHasChanged will then see a difference only if the
        // stored weight is non-null.
        if (this.userData.getWeight() != null && !this.userData.getWeight().equals(""))
            ((TextView) parent.findViewById(R.id.txtWeight)).setText(this.userData.getWeight());
        else ((TextView) parent.findViewById(R.id.txtWeight)).setText("0.0");
        if (this.userData.getHeight() != null && !this.userData.getHeight().equals(""))
            ((EditText) parent.findViewById(R.id.edtHeight)).setText(this.userData.getHeight());

        // An empty birthday clears the date text. Otherwise the birthday is shown as stored, or
        // converted with toMiladi in the English locale. A null birthday also takes the else
        // branch.
        if (userData != null && userData.getBirthday() != null && userData.getBirthday().equals(""))
            ((TextView) parent.findViewById(R.id.txtDate)).setText("");
        else
            ((TextView) parent.findViewById(R.id.txtDate))
                    .setText(Setting.isEnLang()?setting.toMiladi(userData.getBirthday()):userData.getBirthday());
        // A tap on the background closes the keyboard and, if the date card is up, slides it down
        // by the full height of relMain so it leaves the screen.
        parent.findViewById(R.id.relMain).setOnClickListener(view -> {
            if (setting.checkIsKeyboardOpen())
                setting.HideKeyBoard();
            if (isShowingDate) {
                isShowingDate = false;
                parent.findViewById(R.id.cardDate).animate().
                        translationY(parent.findViewById(R.id.relMain).getHeight())
                        .setInterpolator(new AccelerateInterpolator(5)).start();
            }
        });

        if (userData.getName() != null && !userData.getName().equals(""))
            ((EditText) parent.findViewById(R.id.edtUserName)).setText(userData.getName());
        // Opens the birthday picker with this fragment as its owner and the current birthday
        // string.
        parent.findViewById(R.id.relChooseDate).
                setOnClickListener(view -> MainActivity.getGlobal().
                        FinishRelStartRel(new RelDialogPickers(getContext()).onBirthDayProfile(this, birthday)));

        // The weight dialog starts from the current weight. Its callback updates both the label
        // and the weight field, and dataHasChanged later compares that label with the stored
        // weight.
        parent.findViewById(R.id.relWeight).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().setWeightDialog(weight, weight -> {
                ((TextView) parent.findViewById(R.id.txtWeight)).setText(weight);
                this.weight = weight;
            });
        });

        //set user name
        setName();
    }





    /**
     * Ties the progress view to the swipe-refresh layout, then issues a GET for
     * forum/getProfileData whose reply comes back to OnSucceed or OnError on this fragment. The
     * swipe-refresh listener in initValues calls this same method.
     */
    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.refreshLaout));
        Presenter.get_global().GetAction(this, "forum", "getProfileData", "", ProfileResult.class);
    }

    @Override
    public void OnSucceed(ProfileResult object) {

        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtBackGround));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.title1));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt1));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.title2));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.title3));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.title4));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.title5));

        // Refreshes the global shop item list in a separate request whose failure only shows a
        // snackbar.
        getShopData();

        // Asks the request helper to refresh the user properties.
        new RequestManager(getContext()).setUserProperties();

        // Keeps the current profile picture in preferences and records the shop id from the reply.
        mLocalData.setAvatarTallar(getContext(),object.getUserInfo().getProfilePic());
        this.shopID = object.getForum_shopID();
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

        //set BiO
        if (object.getBio() != null) {
            ((EditText) parent.findViewById(R.id.edtBio)).setText(object.getBio().getVal());
            // Shows the approval badge for the bio. While it is pending (status 0) the bio field
            // is disabled.
            checkStatus(object.getBio().getStatus(), parent.findViewById(R.id.txtStatusBio), parent.findViewById(R.id.edtBio));
        }
        // Hidden until the bio watcher below sees text that differs from the server bio.
        parent.findViewById(R.id.submitBio).setVisibility(View.GONE);
        //set soacial network
        ((EditText) parent.findViewById(R.id.editTelegram)).setText("");
        ((EditText) parent.findViewById(R.id.editTwitter)).setText("");
        ((EditText) parent.findViewById(R.id.editInstagram)).setText("");
        // telegram, twitter and instagram keep the server values. Of the three, only telegram is
        // compared in socialEdittext when deciding whether to show its confirm button.
        if (object.getTelegram() != null) {
            ((EditText) parent.findViewById(R.id.editTelegram)).setText(object.getTelegram().getVal());
            telegram = object.getTelegram().getVal();
        }
        if (object.getTwitter() != null) {
            ((EditText) parent.findViewById(R.id.editTwitter)).setText(object.getTwitter().getVal());
            twitter = object.getTwitter().getVal();
        }
        if (object.getInstagram() != null) {
            ((EditText) parent.findViewById(R.id.editInstagram)).setText(object.getInstagram().getVal());
            instagram = object.getInstagram().getVal();
        }
        // setText calls above may have fired watchers attached by an earlier reply, which is why
        // the three confirm buttons are hidden again right after.
        socialEdittext((EditText) parent.findViewById(R.id.editTelegram), "tel");
        socialEdittext((EditText) parent.findViewById(R.id.editInstagram), "insta");
        socialEdittext((EditText) parent.findViewById(R.id.editTwitter), "twit");
        parent.findViewById(R.id.btnInsta).setVisibility(View.GONE);
        parent.findViewById(R.id.btnTelegram).setVisibility(View.GONE);
        parent.findViewById(R.id.btnTwitter).setVisibility(View.GONE);

        //set header
        if (object.getHeader() != null) {
            // The header image is loaded by appending the stored value and ".jpg" to the media
            // host. checkStatus disables the header card while approval is pending.
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgHeader), "https://media.example" + object.getHeader().getVal() + ".jpg", R.drawable.place_holder_b);
            checkStatus(object.getHeader().getStatus(), parent.findViewById(R.id.txtStatusHeader), parent.findViewById(R.id.cardView));
        }
        //set verify
        if (object.getVerify() != null) {
            // Once a verification picture exists its upload button is hidden, and the badge shows
            // the approval state.
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgAvatarVerify), "https://media.example" + object.getVerify().getVal() + ".jpg", R.drawable.place_holder_b);
            parent.findViewById(R.id.uploadVerify).setVisibility(View.GONE);
            checkStatus(object.getVerify().getStatus(), parent.findViewById(R.id.txtStatusVerify), parent.findViewById(R.id.relChooseVerify));
        }
        //set price
        for (int i = 0; i < object.getForum_price().size(); i++) {
            if (object.getForum_price().get(i).getName().contains("verify"))
                setPrice(parent.findViewById(R.id.txtVerify), object.getForum_price().get(i).getValue(), false, null, null);

            if (object.getForum_price().get(i).getName().contains("telegram")) {
                setPrice(((TextView) parent.findViewById(R.id.editTelegram)), object.getForum_price().get(i).getValue(), true, null, null);
                telPrice = object.getForum_price().get(i).getValue();
            }

            if (object.getForum_price().get(i).getName().contains("instagram")) {
                setPrice(((TextView) parent.findViewById(R.id.editInstagram)), object.getForum_price().get(i).getValue(), true, null, null);
                instaPrice = object.getForum_price().get(i).getValue();
            }
            if (object.getForum_price().get(i).getName().contains("twitter")) {
                setPrice(((TextView) parent.findViewById(R.id.editTwitter)), object.getForum_price().get(i).getValue(), true, null, null);
                twitterPrice = object.getForum_price().get(i).getValue();
            }
            if (object.getForum_price().get(i).getName().contains("bio")) {
                setPrice(parent.findViewById(R.id.txtBioInfo),
                        object.getForum_price().get(i).getValue(),
                        false,
                        parent.findViewById(R.id.imgBioLiliom),
                        parent.findViewById(R.id.txtBioP));
                bioPrice = object.getForum_price().get(i).getValue();
            }
            if (object.getForum_price().get(i).getName().contains("header")) {
                setPrice(parent.findViewById(R.id.txtHeader),
                        object.getForum_price().get(i).getValue(),
                        false,
                        parent.findViewById(R.id.img_liliom),
                        parent.findViewById(R.id.txtHeaderP));
                headerPrice = object.getForum_price().get(i).getValue();

            }
            if (object.getForum_price().get(i).getName().contains("background")) {
                setPrice(parent.findViewById(R.id.txtBackgrounddInfo),
                        object.getForum_price().get(i).getValue(),
                        false,
                        parent.findViewById(R.id.imgBackgrounddLiliom),
                        parent.findViewById(R.id.txtBackGroundP));
                backgroundPrice = object.getForum_price().get(i).getValue();
            }
            // The font price is only displayed. No price field keeps it, because choosing a font
            // goes through setProfileItem without the purchase dialog.
            if (object.getForum_price().get(i).getName().contains("font")) {
                setPrice(parent.findViewById(R.id.txtFontInfo),
                        object.getForum_price().get(i).getValue(),
                        false,
                        parent.findViewById(R.id.imgFontLiliom),
                        null);
            }
            // The avatar price has no label here. It is kept only for the purchase dialog opened
            // after a picture is compressed.
            if (object.getForum_price().get(i).getName().contains("profilePic"))
                avatarPrice = object.getForum_price().get(i).getValue();

        }

        //background recylerView
        customAdapter = new CustomAdapter
                .RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recy_background), object.getBackground())
                .setView(() -> new RelItemBackgroundTalar(getContext()))
                .setBind((pos, listItem, view, playPausePos, adapter) -> view.onStart(listItem.get(pos), adapter, this))
                .orientation( LinearLayoutManager.HORIZONTAL)
                .reverse()
                .build();


        //set server pic
        avatarListTallar = new OffLineData().ForumAvatars();
        serverAvatarList.clear();
        // getProfilePic must not be null here. An empty list leaves only the built-in avatars in
        // their original order, because the reverse below is skipped.
        if (!object.getProfilePic().isEmpty()) {
            for (int i = 0; i < object.getProfilePic().size(); i++) {
                serverAvatarList.add(new avatar_list(-1,
                        object.getProfilePic().get(i).getStatus(),
                        object.getProfilePic().get(i).getVal(),
                        String.valueOf(object.getProfilePic().get(i).getId())
                ));
            }
        }
        if (!serverAvatarList.isEmpty()) {
            avatarListTallar.addAll(serverAvatarList);
            Collections.reverse(avatarListTallar);
        }

        // The adapter receives this fragment so that an avatar choice can call back into it, for
        // example to selectFileFromGalley.
        adapterAvatar = new AdapterAvatar(avatarListTallar, 1, null, this);
        Setting.SetHorizaentalRecyclerAdapter(parent.findViewById(R.id.recy_avatar), adapterAvatar);

        // With no font in the reply, "dana" is selected. setFonts also stores the selected font in
        // preferences.
        setFonts((object.getFont() == null) ? "dana" : object.getFont().getVal());

        ((EditText) parent.findViewById(R.id.edtBio)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the bio at two visible lines. When a third line appears, the character just
                // before the cursor is deleted. For example, a newline typed at the end of line
                // two is removed at once.
                if (((EditText) parent.findViewById(R.id.edtBio)).getLineCount() > 2)
                    ((EditText) parent.findViewById(R.id.edtBio)).getText()
                            .delete(((EditText) parent.findViewById(R.id.edtBio)).getSelectionEnd() - 1,
                                    ((EditText) parent.findViewById(R.id.edtBio)).getSelectionStart());

                // Submit appears for non-empty text and, when the server has a bio, only when the
                // text differs from it. Typing back the exact server bio hides it again.
                if (s.length() == 0) parent.findViewById(R.id.submitBio).setVisibility(View.GONE);
                else parent.findViewById(R.id.submitBio).setVisibility(View.VISIBLE);
                if (object.getBio() != null) {
                    if (((EditText) parent.findViewById(R.id.edtBio))
                            .getText().toString().equals(object.getBio().getVal()))
                        parent.findViewById(R.id.submitBio).setVisibility(View.GONE);
                    else parent.findViewById(R.id.submitBio).setVisibility(View.VISIBLE);
                }
                // Tracks the typed bio as the value to post, or to buy if the server refuses it.
                buyValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Posts the bio directly. If the server refuses, sendDataToServer opens the purchase
        // dialog with bioPrice, and a successful purchase posts it again through onSuccedBuy
        // because chooseType is "bio".
        parent.findViewById(R.id.submitBio).setOnClickListener(view -> {
            chooseType = "bio";
            sendDataToServer("bio", buyValue);
            setting.HideKeyBoard();
            parent.findViewById(R.id.edtBio).clearFocus();
            view.setVisibility(View.GONE);
        });

        parent.findViewById(R.id.btnChooseHeader).setOnClickListener(view -> {
            MainActivity.getGlobal().DialogSendFile(new IChooseFile() {
                @Override
                public void chooseFile() {
                    // a previously sent header image has to be approved before another one can be picked
                    if (object.getHeader() != null && object.getHeader().getStatus() == 0) {
                        MainActivity.getGlobal().showSnackBar("reject", "ابتدا باید تصویر هدر ارسال شده تایید شود", 1500);
                        return;
                    }
                    chooseType = "header";
                    // Gallery pick with request code 1, the same value as PICK_IMAGE_REQUEST_CODE.
                    // After compression, chooseType "header" makes the listener open the purchase
                    // dialog with headerPrice.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                }

                @Override
                public void chooseImageFromCamera() {
                    // The camera path sets the same chooseType. The pending-header check above
                    // applies only to the gallery path.
                    chooseType = "header";
                    dispatchTakePictureIntent();
                }
            });
        });
    }


    @Override
    public void OnError(String s, int code) {
        ((SwipeRefreshLayout) parent.findViewById(R.id.refreshLaout)).setRefreshing(false);
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
        MainActivity.getGlobal().showSnackBar("reject", "مشکلی پیش اومد  ، لطفا دوباره تلاش کن", 2000);
    }

    /**
     * Loads today's events into events, and setting.setWeight then resolves a weight from them.
     * The string is parsed as a float and truncated, so "62.7" gives 62 and an empty string gives
     * 0. The result becomes both weight and the userData weight, so on its own this fallback is
     * not seen as a change by dataHasChanged.
     */
    private void getWeightFromEvents() {
        String dateToday = new DateManager().getTodayDateForNotif(false);
        new DataBaseAccess().setEvents(getContext(),events, dateToday, null);
        setting.setWeight(getContext(), allEvents, eventList, events, new DateManager().getTodayDateForNotif(true), true);
        weightBMI = (int) Float.parseFloat((events.getWeight().equals("")) ? "0" : events.getWeight());
        weight = String.valueOf(weightBMI);
        userData.setWeight(String.valueOf(weight));
    }


    /**
     * Colours the born and lost badges from the stored status: 1 marks born, -1 marks lost, and
     * any other value leaves both in the theme's outlined shape.
     */
    public void babyStatusStyle() {
        if (mLocalData.getBabyStatus(getContext()) == -1) {
            parent.findViewById(R.id.imgLost).setBackgroundResource(R.drawable.shape_purple);
            parent.findViewById(R.id.imgBorn).setBackgroundResource((!mLocalData.getDarkThemeStatus(getContext())) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark);
        } else if (mLocalData.getBabyStatus(getContext()) == 1) {
            parent.findViewById(R.id.imgBorn).setBackgroundResource(R.drawable.shape_purple);
            parent.findViewById(R.id.imgLost).setBackgroundResource((!mLocalData.getDarkThemeStatus(getContext())) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark);
        } else {

            parent.findViewById(R.id.imgBorn).setBackgroundResource((mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light));
            parent.findViewById(R.id.imgLost).setBackgroundResource((!mLocalData.getDarkThemeStatus(getContext())) ? R.drawable.shape_cerv_light : R.drawable.shape_cerv_dark);

        }

    }

    /**
     * Marks pregnancy info as changed on every call, including the repaint at start-up. Then it
     * highlights one of three buttons: 0 boy, 1 girl, -1 unknown. Other values change no views.
     */
    public void setBabyUi(int status) {
        mLocalData.setPregnancyChangeInfo(parent.getContext(), true);
        switch (status) {
            case -1:
                updateShapesUI(
                        (mLocalData.getDarkThemeStatus(getContext())) ? R.color.colorWhite : R.color.veryDarkSorme,
                        (mLocalData.getDarkThemeStatus(getContext()))  ? R.color.colorWhite : R.color.veryDarkSorme,
                        R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        R.drawable.shape_purple
                );
                break;
            case 0:
                updateShapesUI(
                        R.color.colorWhite,
                        mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.veryDarkSorme,
                        (!mLocalData.getDarkThemeStatus(getContext()))?R.color.veryDarkSorme:R.color.colorWhite,
                        R.drawable.shape_purple,
                        mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light,
                        mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light
                );
                break;
            case 1:
                updateShapesUI(
                        (mLocalData.getDarkThemeStatus(getContext())) ? R.color.colorWhite : R.color.veryDarkSorme,
                        R.color.colorWhite,
                        (mLocalData.getDarkThemeStatus(getContext())) ? R.color.colorWhite : R.color.veryDarkSorme,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light,
                        R.drawable.shape_purple,
                        mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_cerv_dark : R.drawable.shape_cerv_light
                );
                break;
        }
    }

    /**
     * The text arguments are colour resource ids resolved through the activity's resources, and
     * the shape arguments are drawable ids applied as backgrounds.
     */
    private void updateShapesUI(int boyText, int girlText, int dKnowText,
                                int boyShape, int girlShape, int dKnowShape) {
        ((TextView) parent.findViewById(R.id.txtBoy)).setTextColor(MainActivity.getGlobal().getResources().getColor(boyText));
        ((TextView) parent.findViewById(R.id.txtGirl)).setTextColor(MainActivity.getGlobal().getResources().getColor(girlText));
        ((TextView) parent.findViewById(R.id.txtDKnow)).setTextColor(MainActivity.getGlobal().getResources().getColor(dKnowText));

        parent.findViewById(R.id.boy).setBackgroundResource(boyShape);
        parent.findViewById(R.id.girl).setBackgroundResource(girlShape);
        parent.findViewById(R.id.dKnow).setBackgroundResource(dKnowShape);
    }

    /**
     * Two-button form used by the marital radio. Same resolution of colour ids and drawable ids as
     * the three-button form.
     */
    private void updateShapesUI(View txtSingle,View txtMarried, View btnSingle,View btnMarried,int singleText,int marriedText,int singleShap,int marriedShap){
        ((TextView)txtSingle).setTextColor(MainActivity.getGlobal().getResources().getColor(singleText));
        ((TextView)txtMarried).setTextColor(MainActivity.getGlobal().getResources().getColor(marriedText));
        btnSingle.setBackgroundResource(singleShap);
        btnMarried.setBackgroundResource(marriedShap);
    }
    /**
     * Latest name-field text, seeded in onCreateMyView and then updated by the name watcher.
     */
    String name;

    private void setName() {
        if (userData.getName() != null && !userData.getName().equals(""))
            ((EditText) parent.findViewById(R.id.edtUserName)).setText(userData.getName());
        // A click makes the name field focusable again, since submitting clears its focus.
        parent.findViewById(R.id.edtUserName).setOnClickListener(view -> {
            view.setFocusable(true);
        });
        ((EditText) parent.findViewById(R.id.edtUserName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = s.toString();
                // Submit shows only when the text differs from the name in preferences and has at
                // least two characters. A single letter hides it, and so does retyping the saved
                // name.
                if (!name.equals(mLocalData.getName(getContext())) && name.length() >= 2)
                    parent.findViewById(R.id.btnSubmitName).setVisibility(View.VISIBLE);
                else parent.findViewById(R.id.btnSubmitName).setVisibility(View.GONE);
                setting.TransitionResize(parent.findViewById(R.id.relEdtUsername));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        parent.findViewById(R.id.btnSubmitName).setOnClickListener(view -> {
            // The reserved-word check runs only when the sandbox flag is 0. A rejected name is not
            // stored, but the keyboard still closes and the field loses focus.
            if (mLocalData.getSandBox(getContext()) == 0 &&
                    (((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("مادرانه") ||
                            ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("liom") ||
                            ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("ادمین") ||
                            ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("دکتر") ||
                            ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("doctor"))) {
                MainActivity.getGlobal().showSnackBar("reject", "عزیزم اسمت نمیتونه شامل 'مادرانه', 'ادمین' یا 'دکتر' باشه 😘", 2000);
            } else {
                // Stores the accepted name in preferences only. The database row and the server
                // are updated later by UserSaveInDB on the back press.
                mLocalData.setName(getContext(), name);
                parent.findViewById(R.id.btnSubmitName).setVisibility(View.GONE);
                setting.TransitionResize(parent.findViewById(R.id.relEdtUsername));
            }
            setting.HideKeyBoard();
            parent.findViewById(R.id.edtUserName).clearFocus();
        });

    }

    /**
     * Scratch state for setPrice. price keeps the value from the previous call when neither branch
     * of setPrice assigns it.
     */
    String price, sentence;

    /**
     * Builds an HTML price label. For a value such as "L-50", prefix L selects the first currency
     * word, sentence stays empty, and the text becomes "50 <b>word</b> ". Any other prefix selects
     * the points word and a rating icon only when an icon view is given. A points price gets a
     * leading word, and the side label differs for points and other prices. The value must contain
     * a dash, or split("-")[1] fails.
     */
    private void setPrice(TextView txt, String priceValue, boolean isHint, View img, TextView txtP) {
        if (priceValue.split("-")[0].equals("L"))
            price = "لیلیوم";

        else if (img != null) {
            price = "امتیاز";
            img.setBackgroundResource(R.drawable.rating);
        }

        if (price.equals("امتیاز")) sentence = "باید ";
        else sentence = "";

        String val = sentence + priceValue.split("-")[1] + " <b>" + price + "</b> ";

        // Social fields get the label as a hint, so it disappears once a handle is typed. Other
        // labels get it as text.
        if (isHint)
            txt.setHint(Html.fromHtml(val));
        else {
            txt.setText(Html.fromHtml(val));
            if (txtP != null) {
                txtP.setText((price.equals("امتیاز")) ? "بدست اورده باشی" : "نیاز داره");
            }
        }
    }

    /**
     * Set by dataHasChanged when height or weight differ from the stored values. UserSaveInDB then
     * also writes the weight into today's event row.
     */
    boolean changeWeight;
    /**
     * Wires the baby name field and the baby gender and status buttons from preferences. It works
     * without the network.
     */
    public void baby() {
        ((EditText) parent.findViewById(R.id.edtBabyName)).setText(mLocalData.getBabyName(getContext()));
        ((EditText) parent.findViewById(R.id.edtBabyName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit shows only for at least two characters that differ from the stored baby
                // name.
                babyName = s.toString();
                if (!s.toString().equals(mLocalData.getBabyName(getContext())) && s.toString().length() >= 2) {
                    parent.findViewById(R.id.btnSubmitBabyName).setVisibility(View.VISIBLE);
                } else {
                    parent.findViewById(R.id.btnSubmitBabyName).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Stores the baby name and flags the pregnancy info as changed. The keyboard closes and
        // the button hides until the next edit.
        parent.findViewById(R.id.btnSubmitBabyName).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            new Setting().HideKeyBoard();
            view.setVisibility(View.GONE);
            mLocalData.setBabyName(getContext(),babyName);
            mLocalData.setPregnancyChangeInfo(parent.getContext(), true);
        });

        //---------------- baby module ----------------
        setBabyUi(mLocalData.getBabyGender(getContext()));
        parent.findViewById(R.id.boy).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(0);
            mLocalData.setBabyGender(getContext(),0);
        });
        parent.findViewById(R.id.girl).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(1);
            mLocalData.setBabyGender(getContext(),1);
        });
        parent.findViewById(R.id.dKnow).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            setBabyUi(-1);
            mLocalData.setBabyGender(getContext(),-1);
        });

        babyStatusStyle();

        // Same status toggle as the one wired later in onCreateMyView. A view keeps one click
        // listener, so whichever is set last is the one that runs.
        parent.findViewById(R.id.relBorn).setOnClickListener(view -> {
            mAnimation.PressClick(view);

            if (mLocalData.getBabyStatus(getContext()) == 0 || mLocalData.getBabyStatus(getContext()) == -1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLiomProfile(1));
                mLocalData.setBabyStatus(getContext(),1);
                new RequestManager(getContext()).reqPartnerBabyStats();
            } else {
                mLocalData.setBabyStatus(getContext(),0);
            }
            babyStatusStyle();
            new ManageNotifState(parent.getContext(),0);
        });

        parent.findViewById(R.id.relLost).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            if (mLocalData.getBabyStatus(getContext()) == 0 || mLocalData.getBabyStatus(getContext()) == 1) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLiomProfile(-1));
                mLocalData.setBabyStatus(getContext(),-1);
                new RequestManager(getContext()).reqPartnerBabyStats();
            } else {
                mLocalData.setBabyStatus(getContext(),0);
            }
            babyStatusStyle();
            new ManageNotifState(parent.getContext(),0);
        });

    }

    /**
     * Compares the stored userData with what the fields show. A null stored value never counts as
     * a change. It also sets changeWeight when height or weight differ, a side effect that
     * UserSaveInDB depends on, so this must be called before it, as mBackPressed does.
     */
    public boolean dataHasChanged() {
        if ((userData.getHeight() != null && !userData.getHeight().equals(((EditText) parent.findViewById(R.id.edtHeight)).getText().toString()))
        || (userData.getWeight() != null && !userData.getWeight().equals(((TextView) parent.findViewById(R.id.txtWeight)).getText().toString()))){
            changeWeight = true;
        }
        return (userData.getName() != null && !userData.getName().equals(((EditText) parent.findViewById(R.id.edtUserName)).getText().toString())) ||
                (userData.getBirthday() != null && !userData.getBirthday().equals(((TextView) parent.findViewById(R.id.txtDate)).getText().toString())) ||
                (userData.getMarital_status() != null && !userData.getMarital_status().equals(gender)) ||
                (userData.getHeight() != null && !userData.getHeight().equals(((EditText) parent.findViewById(R.id.edtHeight)).getText().toString())) ||
                (userData.getWeight() != null && !userData.getWeight().equals(((TextView) parent.findViewById(R.id.txtWeight)).getText().toString()));
    }

    /**
     * Truncated event weight from getWeightFromEvents, kept as an int.
     */
    int weightBMI;
    /**
     * Index of the chosen background, stored in preferences only after the server accepts the
     * background post.
     */
    public int selectedBackground;
    /**
     * Absolute path of the temporary camera file. It is set by createImageFile and read when the
     * camera returns.
     */
    String currentPhotoPath;
    Uri photoURI;
    Bitmap bitmapSend;
    /**
     * Which item a pending pick, upload or purchase is for. It decides the compression listener's
     * branch and what onSuccedBuy sends.
     */
    public String chooseType = "";
    public UserData userData = new UserData();
    Setting setting = new Setting();
    /**
     * gender holds "single" or "married" once onCreateMyView has run. The strings telegram,
     * instagram and twitter hold the server handles from the last reply.
     */
    String telegram = "", instagram = "", twitter = "", weight = "", height = "",
            gender = userData.getMarital_status();
    /**
     * Value to post for the pending item: typed text, a font tag, or an uploaded image name.
     */
    public String buyValue = "";

    //date-------
    public String backgroundValue;
    String bio = "";
    String birthday = "";

    int[] Miladi;
    /**
     * Date fields used by setNotif and the back-press day check. The birth positions are the
     * picker's starting indexes.
     */
    public int day, month, year, birthYearPos = 27, birthMonthPos = 1, birthDayPos = 1;

    /**
     * Scratch event objects filled by the database helper in getWeightFromEvents.
     */
    Event events = new Event();
    Event allEvents = new Event();
    List<Event> eventList = new ArrayList<>();
    /**
     * Checked by the background tap and mBackPressed to slide the date card off screen.
     */
    boolean isShowingDate = false;
    /**
     * Passed to UserSaveInDB. When true, the birthday is written and a reminder is scheduled.
     */
    public boolean dateChanged;
    String babyName = "", dateDay = "1";
    int monthPos = 1;
    /**
     * Set when the database update succeeds. While it is true, the save-and-leave branch of
     * mBackPressed does nothing.
     */
    boolean isSavedData = false;

    /**
     * Schedules a reminder with id 9987 on the day and month fields. The time is 12:05 unless the
     * hour is past 12 and the minute past 0, in which case it is one minute from now: 15:20 gives
     * 15:21, but 13:00 keeps 12:05. The year is the current one if the current month is not past
     * month, otherwise the next one; for example current month 9 and month 3 gives next year. The
     * date is then converted to Gregorian.
     */
    public void setNotif() {
        Date date = new Date();
        String timeNow = new SimpleDateFormat("HH:mm:ss").format(date);
        String[] time = Setting.textSeprator(timeNow, ":");
        int hour = 12, minute = 5;
        if (Integer.valueOf(time[0]) > 12 && Integer.parseInt(time[1]) > 0) {
            hour = Integer.parseInt(time[0]);
            minute = Integer.parseInt(time[1]) + 1;
        }
        int year;

        if (new DateManager().currentMonth(getContext()) <= month)
            year = new DateManager().currentYear(getContext());
        else year = new DateManager().currentYear(getContext()) + 1;
        Miladi = new DateMiladi().toGregorian(year, month, day);
        new AlaramManager(getContext(), -1, -1, -1, false)
                .setNotificationReminder(Miladi, hour, minute, 9987);
    }

    /**
     * Saves local edits on the way out. The order matters: weight event, name check and preference
     * update, then the user row, then a server sync.
     */
    private void UserSaveInDB(boolean dateChange) {
        //check for weight
        if(changeWeight) setEventWeight(weight);
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues contentValues = new ContentValues();
        mLocalData.setChangeSocialInfo(getContext(), true);
        // Same reserved-word check as the name submit button, applied to the field text and only
        // when the sandbox flag is 0.
        if (mLocalData.getSandBox(getContext()) == 0
                && (
                ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("مادرانه") ||
                        ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("liom") ||
                ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("ادمین") ||
                        ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("دکتر") ||
                        ((EditText) parent.findViewById(R.id.edtUserName)).getText().toString().contains("doctor"))
        ) {
            wrongName = true;
            MainActivity.getGlobal().showSnackBar("reject", "عزیزم اسمت نمیتونه شامل  'ادمین' یا 'دکتر' باشه 😘", 2000);
        } else if (!(userData.getName() == null ? name == null : userData.getName().equals(name))) {
            wrongName = false;
            mLocalData.setName(getContext(), name);
            mLocalData.setChangeSocialInfo(getContext(), true);
            new RequestManager(getContext()).onSendNewData();
        }
        // wrongName keeps its earlier value when neither branch above runs, so an unchanged name
        // is still written unless an earlier save in this fragment rejected a name.
        if (!wrongName) contentValues.put(mDataBase.ColName, name);
        if (dateChange) {
            // The birthday comes from userData, not from the date text, so the picker must have
            // updated userData for a new date to be saved.
            String userSelectedDay = userData.getBirthday();
            contentValues.put(mDataBase.ColBirthDate, userSelectedDay);
            setNotif();
        }
        contentValues.put(mDataBase.ColMaritalStatus, gender);
        contentValues.put(mDataBase.ColHeight, height);
        contentValues.put(mDataBase.ColWeight, weight);
        // Updates the single user row whose id is 1. Only success sets isSavedData, and a failure
        // is ignored.
        db.update("tbl_User_Properties", contentValues, mDataBase.ColID, String.valueOf(1), new dbResults() {
            @Override
            public void onSuccessed() {
                isSavedData = true;
            }

            @Override
            public void onError() {

            }
        });
        db.close();
        // Pushes the saved values to the server after the row update.
        new RequestManager(getContext()).onSendNewData();
    }

    boolean wrongName;

    /**
     * Sets an approval badge: -1 rejected, 0 pending (which also disables the given view), 1
     * accepted. Other values change nothing.
     */
    private void checkStatus(int staus, TextView txt, View view) {
        switch (staus) {
            case -1:
                txt.setVisibility(View.VISIBLE);
                txt.setText("تایید نشد");
                txt.setBackgroundResource(R.drawable.shape_ignored_dark);
                break;
            case 0:
                view.setEnabled(false);
                txt.setVisibility(View.VISIBLE);
                txt.setText("در انتظار تایید");
                txt.setBackgroundResource(R.drawable.shape_pending_dark);
                break;
            case 1:
                txt.setVisibility(View.VISIBLE);
                txt.setText("تایید شد");
                txt.setBackgroundResource(R.drawable.shape_accepted_dark);
                break;
        }
    }

    /**
     * Pairs a font button with the font tag it stands for. The tag is compared with both the
     * server's font value and the clicked view's own tag.
     */
    public static class fontModel {
        View txtView;
        String tag;

        public fontModel(View txtView, String tag) {
            this.txtView = txtView;
            this.tag = tag;
        }

        public View getTxtView() {
            return txtView;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * These tags must equal the tags the layout gives each button, because the click handler in
     * setFonts matches on the view's tag.
     */
    private void setFontList() {
        fontModels.add(new fontModel(parent.findViewById(R.id.btnFontDana), "dana"));
        fontModels.add(new fontModel(parent.findViewById(R.id.btnFontDast), "dastnevis"));
        fontModels.add(new fontModel(parent.findViewById(R.id.btnFontNegar), "negar"));
    }

    /**
     * Highlights the button whose tag equals fontName and stores that font in preferences. Every
     * button gets a click handler that re-runs the same highlighting for the clicked tag. An
     * unknown name leaves all buttons plain.
     */
    private void setFonts(String fontName) {
        for (int i = 0; i < fontModels.size(); i++) {
            if (fontModels.get(i).getTag().equals(fontName)) {
                mLocalData.setAppFont(getContext(), fontName);// add preference
                ((TextView) fontModels.get(i).getTxtView()).setTextColor(getResources().getColor(R.color.white));
                fontModels.get(i).getTxtView().setBackgroundResource(R.drawable.shape_banafsh_10);

            } else {
                ((TextView) fontModels.get(i).getTxtView()).setTextColor(getResources().getColor((Setting.isDark() ? R.color.white : R.color.black)));
                fontModels.get(i).getTxtView().setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
            }
            // A click stores the font locally, puts its tag in buyValue and posts it with
            // setProfileItem. There is no purchase dialog, and a server refusal only shows its
            // message.
            fontModels.get(i).getTxtView().setOnClickListener(view -> {
                for (int n = 0; n < fontModels.size(); n++) {
                    if (fontModels.get(n).getTag().equals(view.getTag().toString())) {
                        mLocalData.setAppFont(getContext(), view.getTag().toString());
                        ((TextView) fontModels.get(n).getTxtView()).setTextColor(getResources().getColor(R.color.white));
                        fontModels.get(n).getTxtView().setBackgroundResource(R.drawable.shape_banafsh_10);
                        buyValue = view.getTag().toString();
                        //send the chosen font to the server
                        setProfileItem("font", view.getTag().toString());
                    } else {
                        ((TextView) fontModels.get(n).getTxtView()).setTextColor(getResources().getColor((Setting.isDark() ? R.color.white : R.color.black)));
                        fontModels.get(n).getTxtView().setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
                    }
                }
            });
        }
    }

    /**
     * Blocks back navigation while posting forum/setProfileData, and the retry hook resends the
     * same pair. On success only "background" persists locally and "header" reloads the profile.
     * On refusal the server text is shown and a purchase dialog may open with the matching price.
     */
    public void sendDataToServer(final String type, final String value) {
        nValue.getGlobal().setBlockBack(true);
        Presenter.get_global()
                .PostAction(new IView<getTextMonth>() {
                    @Override
                    public void SendRequest() {
                        sendDataToServer(type, value);
                    }

                    @Override
                    public void OnSucceed(getTextMonth object) {
                        nValue.getGlobal().setBlockBack(false);
                        // Set before any branch so that a later onSuccedBuy for this item posts
                        // the same value.
                        buyValue = value;
                        if (object.isSuccess()) {
                            switch (type) {
                                case "bio":
                                    break;
                                case "telegram":
                                    break;
                                case "instagram":
                                    break;
                                case "twitter":
                                    break;
                                case "verify":
                                    break;
                                case "background":
                                    mLocalData.setBackgroundTalar(getContext(),selectedBackground);
                                    break;
                                case "header":
                                    FragProfileTalar.this.SendRequest();
                                    break;
                                case "profilePic":
                                    break;
                            }
                        } else {
                            // A refusal whose text contains the points word shows it twice and
                            // skips the bio and background dialogs. The social switch below still
                            // runs on every refusal.
                            MainActivity.getGlobal().showSnackBar("reject", object.getText(), 2500);
                            if (object.getText().contains("امتیاز"))
                                MainActivity.getGlobal().showSnackBar("reject", object.getText(), 2500);
                            else if (type.equals("bio")) {
                                ((EditText) parent.findViewById(R.id.edtBio)).setText("");
                                // Restores the refused bio as the value to buy after the watcher
                                // emptied it.
                                buyValue = value;
                                showDialog(null, type, bioPrice);
                            } else if (type.equals("background")) {
                                showDialog(null, type, backgroundPrice);
                            }
                            switch (type) {
                                case "telegram":
                                    ((EditText) parent.findViewById(R.id.editTelegram)).setText("");
                                    // Clearing a social field before the dialog opens leaves its
                                    // price hint visible again.
                                    showDialog(null, type, telPrice);
                                    break;
                                case "instagram":
                                    ((EditText) parent.findViewById(R.id.editInstagram)).setText("");
                                    showDialog(null, type, instaPrice);
                                    break;
                                case "twitter":
                                    ((EditText) parent.findViewById(R.id.editTwitter)).setText("");
                                    showDialog(null, type, twitterPrice);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void OnError(String s, int code) {
                        nValue.getGlobal().setBlockBack(false);
                        MainActivity.getGlobal().showSnackBar("reject", "مشکلی پیش اومد  ، لطفا دوباره تلاش کن", 2000);
                    }
                }, "forum", "setProfileData", "", new reqProfileData(type, value), getTextMonth.class);
    }

    /**
     * Posts forum/selectProfileItem with no back blocking or purchase flow. Only a refusal that
     * carries a message is shown.
     */
    public void setProfileItem(final String type, final String value) {
        Presenter.get_global()
                .PostAction(new IView<globalResult>() {
                    @Override
                    public void SendRequest() {
                        setProfileItem(type, value);
                    }

                    @Override
                    public void OnSucceed(globalResult object) {
                        if (!object.isSuccess() && object.getMessage() != null) {
                            MainActivity.getGlobal().showSnackBar("reject", object.getMessage(), 2000);
                        }
                    }

                    @Override
                    public void OnError(String s, int code) {
                        MainActivity.getGlobal().showSnackBar("reject", "مشکلی پیش اومد  ، لطفا دوباره تلاش کن", 2000);
                    }
                }, "forum", "selectProfileItem", "", new reqProfileData(type, value), globalResult.class);
    }

    /**
     * Colours the back icons for the theme and sets up the shared header bar. The right button
     * routes to mBackPressed so that edits are saved on leaving.
     */
    private void setStyle() {
        new Setting().changeSvgColor(getContext(),((ImageView) parent.findViewById(R.id.ic_back1)),(mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite : R.color.DrakBlueThem));
        new Setting().changeSvgColor(getContext(),((ImageView) parent.findViewById(R.id.ic_back2)),(mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite : R.color.DrakBlueThem));
        MainActivity.getGlobal().setHeaderAndFooter(true, "پروفایل", false);
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(R.drawable.ic_arrows);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(view -> mBackPressed());
        MainActivity.getGlobal().findViewById(R.id.relLeft).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relOmen).setVisibility(View.GONE);
        setting.changeSvgColor(getContext(),(ImageView) parent.findViewById(R.id.oval_rel_change_pass), !Setting.isDark() ? R.color.pink : R.color.colorWhite);

    }

    /**
     * Online-only wiring: character blocking and two-line caps on the social and bio fields,
     * swipe-to-refresh resending the profile request, and info boxes on the section headers.
     */
    private void initValues() {
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.editTelegram));
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.editInstagram));
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.editTwitter));
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.edtBio));

        addTextChangedListener(((EditText) parent.findViewById(R.id.editTelegram)));
        addTextChangedListener(((EditText) parent.findViewById(R.id.editInstagram)));
        addTextChangedListener(((EditText) parent.findViewById(R.id.editTwitter)));

        ((SwipeRefreshLayout) parent.findViewById(R.id.refreshLaout)).setOnRefreshListener(this::SendRequest);

        parent.findViewById(R.id.relTop).setOnClickListener(view -> {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("info",
                    "میتونی از این قسمت عکس هدرت رو عوض کنی و مادرها میتونن عکس هدرت رو روی پروفایلت مشاهده کنن."));
        });

        parent.findViewById(R.id.relDeatilsBio).setOnClickListener(view ->
        {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("info", "در این قسمت هرچی دوست داری راجب خودت بنویس تا هرکی وارد پروفایلت میشه  بیشتر باهات اشنا بشه "));
        });
        parent.findViewById(R.id.lin_background).setOnClickListener(view ->
        {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("info", "میتونی واسه پست هات پس زمینه خوشگل انتخاب کنی تا مادرها هم پست هات رو با پس زمینه خوشگلت ببینن"));
        });
        parent.findViewById(R.id.relDeatilsSocial).setOnClickListener(view ->
        {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("info", "شبکه های اجتماعیت رو اینجا وارد کن تا بتونی سریع تر دوست پیدا کنی"));
        });
        parent.findViewById(R.id.infoVerify).setOnClickListener(view ->
        {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("info", "عزیزم با ارسال یک سلفی از خودت میتونی تیک آبی از مادرانه  روی اکانتت بگیری"));
        });

        parent.findViewById(R.id.relFontTop).setOnClickListener(view ->
        {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("info", "با انتخاب فونت کاربرای دیگه پست هات رو با فونتی که انتخاب میکنی میبینن و میتونه کلی توجهات رو جلب کنه"));
        });
    }

    /**
     * Caps a field at two visible lines by deleting the character before the cursor once a third
     * line appears. limitLine keeps the last line count seen by any field.
     */
    public void addTextChangedListener(EditText edt) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                limitLine = edt.getLineCount();
                if (limitLine > 2)
                    edt.getText()
                            .delete(edt.getSelectionEnd() - 1,
                                    edt.getSelectionStart());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    int limitLine = 2;

    /**
     * Shows a confirm button once the text is non-empty. For telegram it shows only when the text
     * differs from the server handle, and for twitter and instagram on any non-empty text. Each
     * keystroke rebinds the click to capture that text. The click stores the handle, sets
     * chooseType and buyValue and opens the purchase dialog with that network's price. The post
     * itself happens in onSuccedBuy.
     */
    private void socialEdittext(EditText edt, String key) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying a field leaves its button as it was.
                if (s.toString().length() > 0) {
                    switch (key) {
                        case "tel":
                            if (!telegram.equals(s.toString())) {
                                parent.findViewById(R.id.btnTelegram).setVisibility(View.VISIBLE);
                                parent.findViewById(R.id.btnTelegram).setBackgroundResource(R.drawable.shape_green_cicle);
                                ((ImageView) parent.findViewById(R.id.imgBtnTelegram)).setImageResource(R.drawable.ic_check);
                            }
                            parent.findViewById(R.id.btnTelegram).setOnClickListener(view -> {
                                parent.findViewById(R.id.btnTelegram).setVisibility(View.GONE);
                                setting.HideKeyBoard();
                                telValue = s.toString();
                                chooseType = "telegram";
                                buyValue = s.toString();
                                showDialog(null, "telegram", telPrice);
                            });
                            break;

                        case "twit":
                            parent.findViewById(R.id.btnTwitter).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.btnTwitter).setBackgroundResource(R.drawable.shape_green_cicle);
                            ((ImageView) parent.findViewById(R.id.imgBtnTwitter)).setImageResource(R.drawable.ic_check);
                            parent.findViewById(R.id.btnTwitter).setOnClickListener(view -> {
                                parent.findViewById(R.id.btnTwitter).setVisibility(View.GONE);
                                setting.HideKeyBoard();
                                buyValue = s.toString();
                                TwitterValue = s.toString();
                                chooseType = "twitter";
                                showDialog(null, "twitter", twitterPrice);
                            });
                            break;
                        case "insta":
                            parent.findViewById(R.id.btnInsta).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.btnInsta).setBackgroundResource(R.drawable.shape_green_cicle);
                            ((ImageView) parent.findViewById(R.id.imgBtnInsta)).setImageResource(R.drawable.ic_check);
                            parent.findViewById(R.id.btnInsta).setOnClickListener(view -> {
                                parent.findViewById(R.id.btnInsta).setVisibility(View.GONE);
                                setting.HideKeyBoard();
                                instaValue = s.toString();
                                buyValue = s.toString();
                                chooseType = "instagram";
                                showDialog(null, "instagram", instaPrice);
                            });
                            break;
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Creates an empty uniquely named .jpg in the app's external pictures directory and remembers
     * its path for the camera result. createTempFile adds a unique part between the prefix and the
     * suffix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = Setting.PersianToEnglish(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = MainActivity.getGlobal().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    String realPath;

    /**
     * Starts the camera only when some activity can handle capture and the file was created.
     * Otherwise it silently does nothing. The FileProvider uri lets the camera app write into the
     * app's private file, and the result is read from currentPhotoPath in onActivityResult.
     */
    final void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(parent.getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(getContext(),
                        "com.rallatia.liommadar.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: realPath comes from the uri, and the DATA column gives the file path to
        // compress. Any failure is only logged, so no dialog opens.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            realPath = ImageFilePath.getPath(MainActivity.getGlobal(), data.getData());
            Uri photoUri = data.getData();
            try {
                final ContentResolver resolver = getLifecycleActivity().getContentResolver();
                final Cursor cursor = MediaStore.Images.Media.query(
                        resolver, photoUri, new String[]{MediaStore.Images.ImageColumns.DATA});

                try {
                // The cursor is closed in the finally block whether or not a row was found.
                if (cursor != null && cursor.moveToFirst()) {
                    final String filePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    imageCompressTask = new ImageCompressTask(getContext(), filePath, iImageCompressTaskListener);
                    mExecutorService.execute(imageCompressTask);
                }
                } finally {
                    if (cursor != null) cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            File f = new File(currentPhotoPath);
            realPath = ImageFilePath.getPath(MainActivity.getGlobal(), Uri.fromFile(f));

            imageCompressTask = new ImageCompressTask(getContext(), currentPhotoPath, iImageCompressTaskListener);
            mExecutorService.execute(imageCompressTask);
        }
    }

    /**
     * Single-thread pool, so compressions run one at a time in submission order. It is shut down
     * in onDestroyView.
     */
    private ImageCompressTask imageCompressTask;
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

    /**
     * Takes the first compressed file and decodes it into bitmapSend, which sendFile uploads
     * later. Header and profilePic open the purchase dialog with their price. Verify only shows
     * the preview, and other types do nothing. Compression errors are ignored.
     */
    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            MainActivity.getGlobal().hideMainDialogs();
            File imgFile = compressed.get(0);
            bitmapSend = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            isFileChoose = true;
            switch (chooseType) {
                case "header":
                    showDialog(bitmapSend, chooseType, headerPrice);
                    break;
                case "verify":
                    ((ImageView) parent.findViewById(R.id.imgAvatarVerify)).setImageBitmap(bitmapSend);
                    parent.findViewById(R.id.uploadVerify).setVisibility(View.GONE);
                    break;
                case "profilePic":
                    showDialog(bitmapSend, chooseType, avatarPrice);
                    break;
            }
        }

        @Override
        public void onError(Throwable error) {

        }
    };
    public boolean isFileChoose;
    /**
     * The purchase dialog instance, as set by whoever holds this accessor.
     */
    public RelDialogTalar getRelDialogTalar() {
        return relDialogTalar;
    }

    public void setRelDialogTalar(RelDialogTalar relDialogTalar) {
        this.relDialogTalar = relDialogTalar;
    }

    RelDialogTalar relDialogTalar;

    /**
     * Uploads bitmapSend with realPath to app/uploadPic, blocking back and dimming the screen. The
     * returned image name becomes buyValue and is posted as the item's value through
     * sendDataToServer. A compression must have set bitmapSend first.
     */
    public void sendFile(final String type) {
        nValue.getGlobal().setBlockBack(true);
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq();
        parent.findViewById(R.id.imgBlack).setVisibility(View.VISIBLE);
        Presenter.get_global().PostFileAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                sendFile(type);
            }

            @Override
            public void OnSucceed(globalResult object) {
                nValue.getGlobal().setBlockBack(false);
                ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                parent.findViewById(R.id.imgBlack).setVisibility(View.GONE);
                buyValue = object.getImg();
                switch (type) {
                    case "header":
                        sendDataToServer("header", object.getImg());
                        break;
                    case "profilePic":
                        sendDataToServer("profilePic", object.getImg());
                        break;
                    case "verify":
                        sendDataToServer("verify", object.getImg());
                        break;
                }
            }

            @Override
            public void OnError(String s, int code) {
                nValue.getGlobal().setBlockBack(false);
                ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                parent.findViewById(R.id.imgBlack).setVisibility(View.GONE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("error", "مشکلی پیش اومده ، دوباره امتحان کن"));
            }
        }, "app", "uploadPic", realPath, bitmapSend, globalResult.class);
    }


    @Override
    public void onDestroyView() {
        // Shutdown lets a running compression finish but accepts no new ones. The fields are
        // cleared afterwards.
        super.onDestroyView();
        if (mExecutorService != null)
            mExecutorService.shutdown();
        mExecutorService = null;
        imageCompressTask = null;
    }


    /**
     * True while the purchase dialog is shown, so mBackPressed closes it first.
     */
    boolean showDialog;

    /**
     * Adds a new RelDialogTalar to relDialog on each call. Tapping the dim backdrop hides it, and
     * the children are removed only when the fade-out ends. A bitmap is passed for picture items
     * and null for text items.
     */
    public void showDialog(Bitmap bitmap, String key, String price) {
        showDialog = true;
        parent.findViewById(R.id.imgBlack).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relDialog).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.imgBlack).setOnClickListener(view ->{
            hideDialog();
        });
         ((RelativeLayout) parent.findViewById(R.id.relDialog)).addView(new RelDialogTalar(getContext(), this, bitmap, key, price,realPath));
        mAnimation.myFadeIn(parent.findViewById(R.id.relDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relDialog).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides the backdrop at once, while the dialog fades out over half a second before its views
     * are removed and the container is hidden.
     */
    public void hideDialog() {
        showDialog = false;
        parent.findViewById(R.id.imgBlack).setVisibility(View.GONE);
        mAnimation.myFadeOut(parent.findViewById(R.id.relDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relDialog).clearAnimation();
                ((RelativeLayout) parent.findViewById(R.id.relDialog)).removeAllViews();
                parent.findViewById(R.id.relDialog).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets chooseType before launching either source so that the compression listener opens the
     * right dialog.
     */
    public void selectFileFromGalley(String chooseTy) {
        MainActivity.getGlobal().DialogSendFile(new IChooseFile() {
            @Override
            public void chooseFile() {
                chooseType = chooseTy;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
            }

            @Override
            public void chooseImageFromCamera() {
                chooseType = chooseTy;
                dispatchTakePictureIntent();
            }
        });
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (showDialog) {
            showDialog = false;
            hideDialog();
        } else if (isShowingDate) {
            parent.findViewById(R.id.cardDate).animate()
                    .translationY(parent.findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5)).start();
            isShowingDate = false;
        } else {
            // Once a save has succeeded, this branch does nothing on later back presses.
            if(!isSavedData){
                    // In the solar calendar that DateMiladi converts from, months 7 to 12 have no
                    // day 31, and month 12 has day 30 only in a leap year. Such a date is refused
                    // with a warning and nothing is saved, but the screen still leaves for FragMain.
                    if(dataHasChanged() && (month > 6 && day == 31 || month == 12 && day == 30 && !PersianCalendarUtils.isPersianLeapYear(year))){
                        MainActivity.getGlobal().showSnackBar("warning","عزیزم تو انتخاب ماه و روز بیشتر دقت کن",1500);
                    }else {
                        // dataHasChanged is called just before UserSaveInDB, which sets
                        // changeWeight in time.
                        if(dataHasChanged()) UserSaveInDB(dateChanged);
                        else MainActivity.getGlobal().isShowDrawer = true;
                    }
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            }
        }
    }

    /**
     * Replaces the global shop item list with the server list. The retry hook is empty, so a
     * failure is only reported.
     */
    private void getShopData(){
        Presenter.get_global()
                .GetAction(new IView<shopResult>() {
                    @Override
                    public void SendRequest() {

                    }

                    @Override
                    public void OnSucceed(shopResult object) {
                        nValue.getGlobal().getShop_itemList().clear();
                        nValue.getGlobal().getShop_itemList().addAll(object.getList());
                    }

                    @Override
                    public void OnError(String s, int code) {
                        MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.connectionError), 1500);
                    }
                }, "shop", "get", "", shopResult.class);
    }

    @Override
    public void onSuccedBuy() {
        hideDialog();
        new RequestManager(getContext()).setUserProperties();
        if(chooseType.equals("profilePic") || chooseType.equals("header"))
            sendFile(chooseType);
        else sendDataToServer(chooseType,buyValue);

        MainActivity.getGlobal().showSnackBar("accept","عزیزم خریدت با موفقیت انجام شد 🌸😀",1500);
    }

    @Override
    public void onErrorBuy() {

    }

    @Override
    public void onHideDialog() {

    }

    /**
     * Writes the weight into today's event row, keyed by the three slash-separated parts of
     * today's date joined with nothing between them. An existing row gets its weight updated, and
     * otherwise a row with weight, id and organized date is inserted.
     */
    private void setEventWeight(String weight){
        String dateOfToday = new DateManager().getTodayDateForNotif(true);
        String dateOfTodaySplit[] = dateOfToday.split("/");
        String dateOf = dateOfTodaySplit[0]+dateOfTodaySplit[1]+dateOfTodaySplit[2];
        mDataBase db = new mDataBase(getContext());
        if (db.checkIfExists("tbl_Events", mDataBase.ColID, dateOf, -1)) {
            String strQRY = "UPDATE " + "tbl_Events" + " SET " + mDataBase.ColWeight + " = ? "
                    + "where " + mDataBase.ColID + " = " + dateOf;
            db.getWritableDatabase().execSQL(strQRY, new Object[]{weight});
            db.close();
        } else {
            ContentValues values = new ContentValues();
            values.put(mDataBase.ColWeight, weight);
            values.put(mDataBase.ColID, dateOf);
            values.put(mDataBase.ColDate, (new DateManager().toOrganizeDate(dateOfToday)));
            db.insert("tbl_Events", values, null);
        }
    }
}
