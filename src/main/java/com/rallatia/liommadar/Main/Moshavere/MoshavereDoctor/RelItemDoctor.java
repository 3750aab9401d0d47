/*
 * Renders one sub-list option as a rounded, colour-coded cell and decides on tap how to continue.
 * onStart binds a list_moshavere model and the owning FragMoshavereDoctor. The tap handler checks
 * the network, then either opens FragSendTicket at once or, when the price check is on and the
 * price exceeds getGolden(), opens the buy dialog for the matching shop item. If the shared shop
 * item list is still empty, getShopData fills it and replays the tap, so the buy dialog opens on
 * the second pass.
 */
package com.rallatia.liommadar.Main.Moshavere.MoshavereDoctor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragSendTicket;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Moshavere.list_moshavere;
import com.rallatia.liommadar._Core.respons.shop.shopResult;

public class RelItemDoctor extends RelativeLayout {
    FragMoshavereDoctor parent;

    public RelItemDoctor(Context context) {
        super(context);
        // Inflates rel_item_doctor directly into this layout, so findViewById on this view reaches
        // its children.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_item_doctor, this, true);
    }

    /**
     * Runs on every bind, resetting text, colours and the tap listener for the new model.
     * Color.parseColor throws IllegalArgumentException if the model's text or back colour is not a
     * valid colour string.
     */
    public void onStart(list_moshavere model, FragMoshavereDoctor parent) {
        this.parent = parent;
        ((TextView) findViewById(R.id.txtTitle)).setText(model.getText());
        ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor(model.getTextColor()));

        findViewById(R.id.imgbackWhite).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        if (mLocalData.getDarkThemeStatus(getContext())) {
            findViewById(R.id.imgbackWhite).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.imgBackGround).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(model.getBackColor()), Color.parseColor(model.getBackColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));


        Setting.setTypeFace(((TextView) findViewById(R.id.txtTitle)));
        // Elevation exists only from Lollipop onwards, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            findViewById(R.id.relItem).setElevation(MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));

        findViewById(R.id.relItem).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // When offline nothing is stored in the singleton; only a warning snackbar is shown.
            if (new Setting().isNetworkConnect()) {

                // Buying first needs both the server flag and a price above getGolden(): with a
                // golden value of 30, price 50 takes the buy path and price 30 goes straight to
                // FragSendTicket.
                if (MoshavereSingleton.getGlobal().isCheckPrice() && model.getPrice() > nValue.getGlobal().getGolden()) {
                    if (!nValue.getGlobal().getShop_itemList().isEmpty()) {
                        // Every shop item whose id equals the model's shop id opens the dialog; if
                        // none matches, the tap does nothing.
                        for (int v1 = 0; v1 < nValue.getGlobal().getShop_itemList().size(); v1++) {
                            if (model.getShopID() == nValue.getGlobal().getShop_itemList().get(v1).getId()) {
                                MoshavereSingleton.getGlobal().setShopID(model.getShopID());// iditem
                                MoshavereSingleton.getGlobal().setShopPrice(model.getPrice());//priceItem
                                MoshavereSingleton.getGlobal().setSubListID(model.getId());//idCategory
                                // Raises the buy flag before opening the dialog, which is given
                                // parent, the fragment whose onSuccedBuy continues to
                                // FragSendTicket.
                                nValue.getGlobal().setBuyMoshavere(true);
                                MainActivity.getGlobal().showBuyMoshavere(false, nValue.getGlobal().getShop_itemList().get(v1), model.getPrice(),
                                        null, parent);
                            }
                        }

                    } else {
                        // shop items not loaded yet: fetch them, then retry the click
                        getShopData();
                    }
                } else {
                    // Stores the same three values as the buy path before opening FragSendTicket
                    // without a purchase.
                    MoshavereSingleton.getGlobal().setSubListID(model.getId());
                    MoshavereSingleton.getGlobal().setShopID(model.getShopID());
                    MoshavereSingleton.getGlobal().setShopPrice(model.getPrice());
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSendTicket().getID(MoshavereSingleton.getGlobal().getItemID(),
                            model.getId(),
                            MoshavereSingleton.getGlobal().getDoctorID(), "doctor", model.getPrice()));
                }

            } else {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم اینترنتت وصل نیست \uD83C\uDF10 ",
                        1500);
            }
        });
        ((ImageView) findViewById(R.id.imgBack)).setColorFilter(Color.parseColor(model.getTextColor()));
    }

    /**
     * Loads the shop catalogue from the shop endpoint's get action with an empty argument.
     */
    private void getShopData() {
        Presenter.get_global().GetAction(new IView<shopResult>() {
            @Override
            public void OnSucceed(shopResult result) {
                // Only a result that finds the list still empty fills it and replays the tap, so
                // overlapping loads neither duplicate items nor replay twice.
                if (nValue.getGlobal().getShop_itemList().isEmpty()) {
                    nValue.getGlobal().getShop_itemList().addAll(result.getList());
                    // Reruns the listener set in onStart, which now searches the filled list
                    // instead of fetching again.
                    findViewById(R.id.relItem).callOnClick();
                }


            }

            @Override
            public void OnError(String code, int ErrorType) {
                // Shows a reject snackbar; the tap is not replayed, so the user has to tap again.
                MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن",
                        1500);
            }

            @Override
            public void SendRequest() {

            }
        }, "shop", "get", "",
                shopResult.class);
    }
}
