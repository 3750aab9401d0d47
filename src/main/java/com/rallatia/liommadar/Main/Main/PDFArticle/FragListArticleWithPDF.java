/*
 * Lists article categories, fetched with a GET of hobbies/getCat for "article", in a three-column
 * staggered list with a search filter, and opens a chosen item in FragArticlePDF. SendRequest is
 * both the start path and the retry path. It reads the deep-link click id, rebuilds the activity
 * header and issues the request with this fragment as callback. If nValue holds a CatObject when
 * the list arrives and an item with the same id is in it, that item opens at once. Purchase
 * callbacks post a buy request for the held object and reload the list on success.
 */
package com.rallatia.liommadar.Main.Main.PDFArticle;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.ISendOBJECT;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.shop.reqPackage;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlineCatList;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.updateMyData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class FragListArticleWithPDF extends CustomFragment implements IView<onlineCatList>, StoreParent, updateMyData, ISendOBJECT<CatObject> {

    public RelEntertainmentNew item;
    List<Hobbies_V2> modelParent;
    String type = "", backPage = "";
    CustomAdapter<CatObject, RelEntertainmentNew> customAdapter;
    List<CatObject> catObjects = new ArrayList<>();
    private mProgress mProgress;
    private int clickId;

    /**
     * Factory for deep links: the click id goes into the arguments, is read back in SendRequest
     * and is handed to every item.
     */
    public static FragListArticleWithPDF getInstance(int clickId) {
        FragListArticleWithPDF fragListArticleWithPDF = new FragListArticleWithPDF();
        Bundle bundle = new Bundle();
        bundle.putInt("CLICK_ID_DEEP_LINK_KEY", clickId);
        fragListArticleWithPDF.setArguments(bundle);
        return fragListArticleWithPDF;
    }

    @Override
    public void onCreateMyView() {
        mProgress = parent.findViewById(R.id.progressEntertainment);

        //Metrics
        Metrix.newEvent("zhzig");

        SendRequest();
    }

    /**
     * Only backPage steers going back: "Entertaiment" returns to the entertainment list with
     * modelParent, and any other value returns to FragMain.
     */
    public FragListArticleWithPDF setBack(String type, List<Hobbies_V2> modelParent, String backPage) {
        this.type = type;
        this.modelParent = modelParent;
        this.backPage = backPage;
        return this;
    }

    @Override
    public void SendRequest() {
        getArgs();
        setHeaders();

        // Progress covers relParent; OnError passes this fragment to the progress view, so a retry
        // reruns SendRequest with the args, header and request.
        mProgress.sendReq(parent.findViewById(R.id.relParent));
        Presenter.get_global().GetAction(this, "hobbies", "getCat", "article", onlineCatList.class);
    }

    private void getArgs() {
        clickId = getIntBundle("CLICK_ID_DEEP_LINK_KEY");
    }

    private void setHeaders() {
        parent.findViewById(R.id.crdParentRemember).setVisibility(View.GONE);
        parent.findViewById(R.id.relHeader).setVisibility(View.GONE);
        // The back icon is tinted white under the dark theme and veryDarkSorme otherwise.
        new Setting().changeSvgColor(getContext(), parent.<ImageView>findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);


        MainActivity.getGlobal().setHeaderAndFooter(true, "", false);

        //Set ic Arrows
        MainActivity.getGlobal().<ImageView>findViewById(R.id.relRight).setImageResource(R.drawable.ic_arrows);
        MainActivity.getGlobal().findViewById(R.id.relNews).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relOmen).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft2).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relAdHeader).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setVisibility(View.VISIBLE);
        ((TextView) MainActivity.getGlobal().findViewById(R.id.txtTitle)).setText("مقالات");
        ((EditText) MainActivity.getGlobal().findViewById(R.id.edtSearch)).setHint("نام مقاله");

        // The back arrow waits for its press animation to end before calling mBackPressed.
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.PressClick(v), this::mBackPressed));

        MainActivity.getGlobal().findViewById(R.id.relLeft3).setOnClickListener(v -> {
            MainActivity.getGlobal().ClickOnSearch("");
            MainActivity.getGlobal().findViewById(R.id.relLeft).setVisibility(View.GONE);
        });


        // Every change in the activity's search text filters the loaded list.
        MainActivity.getGlobal().search(s -> {
            filter(s.toString());
        });

    }

    //Get Packages
    @Override
    public void OnSucceed(onlineCatList onlineCatList) {
        mProgress.onSucceed();

        //Init Rec
        initializeRecyclerView(onlineCatList.getData().getList());

        //getCatObject
        if (nValue.getGlobal().getCatObject() != null) {
            // Linear search by id; the first match is opened and the return skips the rest of the
            // list.
            for (int i = 0; i < onlineCatList.getData().getList().size(); i++) {
                if (nValue.getGlobal().getCatObject().getId() == onlineCatList.getData().getList().get(i).getId()) {
                    MainActivity.getGlobal().HideMyRelDialog();
                    // The stored object takes the URL from the server copy with the same id before
                    // it is opened.
                    nValue.getGlobal().getCatObject().setUrl(onlineCatList.getData().getList().get(i).getUrl());
                    // sendObject clears the global object before opening it, so this match fires
                    // only once.
                    sendObject(nValue.getGlobal().getCatObject());
                    return;
                }
            }
        }


    }

    @Override
    public void OnError(String ErrorString, int reqCode) {
        // Passing this lets the progress view retry through SendRequest.
        mProgress.onError(this);
    }

    private void initializeRecyclerView(List<CatObject> catObjects) {
        // Keeps the full server list, so filter always searches all items, not the last filtered
        // result.
        this.catObjects = catObjects;
        parent.findViewById(R.id.imgSearch).setVisibility(View.GONE);
        parent.findViewById(R.id.imgIconHeader).setVisibility(View.GONE);

        ((TextView) parent.findViewById(R.id.txtTitle)).setText("مقالات من");

        customAdapter = new CustomAdapter.RecyclerBuilder<>(parent.getContext(), (RecyclerView) parent.findViewById(R.id.recyclerViewChildCategory), catObjects)
                .setView(() -> new RelEntertainmentNew(parent.getContext(), this))
                .setBind((position, list, ren, param, customAdapter) -> {
                    //OnStart
                    ren.onStartArticle(list.get(position), this, clickId);
                }).staggered(3).build();

    }

    //buy With liliom
    private void buyWithLiliom() {
        // The request is built from the id of the globally held CatObject, so nValue must hold one
        // whenever this runs.
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                buyWithLiliom();
            }

            @Override
            public void OnSucceed(globalResult globalResult) {
                //SetUserProperties
                new RequestManager(parent.getContext()).setUserProperties();

                //Send Request
                MainActivity.getGlobal().setHeaderAndFooter(true, "", false);
                FragListArticleWithPDF.this.SendRequest();
            }

            @Override
            public void OnError(String ErrorString, int reqCode) {
            }
        }, "hobbies", "buy", "", new reqPackage(nValue.getGlobal().getCatObject().getId(), "article"), globalResult.class);
    }


    //filter
    void filter(String text) {
        // Case-sensitive substring match of each item's text against the search text.
        List<CatObject> temp = new ArrayList();
        for (CatObject d : catObjects) {
            if (d.getText().contains(text)) {
                temp.add(d);
            }
        }
        //update recyclerview
        if (customAdapter != null)
            customAdapter.searchOfflineOnItem(temp);
    }

    @Override
    public void onHideDialog() {

    }


    @Override
    public void mBackPressed() {
        if (backPage.equals("Entertaiment")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("article").setModel(modelParent, "Entertaiment"));
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }

    @Override
    public void onSuccedBuy() {
        MainActivity.getGlobal().HideMessageBox();
        buyWithLiliom();
    }

    @Override
    public void onErrorBuy() {
        MainActivity.getGlobal().showSnackBar("reject", "عزیزم خریدت انجام نشد! ☹️", 3000);
    }

    @Override
    public void update() {
        // Marks the held object as bought, then runs the same buy path as onSuccedBuy.
        nValue.getGlobal().getCatObject().setBought(1);
        onSuccedBuy();
    }

    @Override
    public void sendObject(CatObject catObject) {
        // The object reaches FragArticlePDF through the bundle key its getArgs reads.
        nValue.getGlobal().setCatObject(null);
        setObjectBundle("USER_OBJECT_SEND_KEY", catObject);
        MainActivity.getGlobal().FinishFragStartFrag(getFragBundle(new FragArticlePDF()));
    }

    @Override
    public int layout() {
        return R.layout.frag_child_category_entertainment;
    }
}
