/*
 * Dialog panel for paying for a message to a consultant, priced at price. When verify is true the
 * user already has credit, and confirming just closes the dialogs and calls updateMyData.update().
 * Otherwise it offers to buy shop_item, with an optional discount code. A purchase runs getBz,
 * which fetches a gate value from users/getBz, then GotoPayGate, which posts shop/buy with the
 * item id, offCode and that value and opens the returned URL. A discount reaches shop/buy only if
 * setOffCode succeeded first, because offCode changes nowhere else.
 */
package com.rallatia.liommadar.Main.Moshavere.Dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Buy.reqBuy;
import com.rallatia.liommadar._Core.requset.Buy.reqBuyResult;
import com.rallatia.liommadar._Core.requset.shop.reqOffCode;
import com.rallatia.liommadar._Core.respons.bzResponce;
import com.rallatia.liommadar._Core.respons.shop.offCodeResult;
import com.rallatia.liommadar._Core.respons.shop.shop_item;
import com.rallatia.liommadar._Core.updateMyData;

public class RelDialogMoshavere extends CustomRel {

    shop_item shop_item;
    /**
     * price is the credit cost written into the texts. bz holds the gate value chosen in getBz and
     * is passed on to GotoPayGate as bankId.
     */
    int price,bz;
    updateMyData updateMyData;
    StoreParent storeParent;
    boolean useOff = false;
    /**
     * Stays empty unless setOffCode succeeds, and is sent unchanged in every shop/buy request.
     */
    String offCode = "";
    int takhfifValue = 0;

    public RelDialogMoshavere(Context context, boolean verify, shop_item shopItem, int price, updateMyData updateMyData, StoreParent storeParent) {
        super(context, R.layout.rel_dialog_moshavere);
        shop_item = shopItem;
        this.price = price;
        this.updateMyData = updateMyData;
        this.storeParent = storeParent;
        // The dialog background drawable is picked from the stored dark-theme status.
        findViewById(R.id.imgBackGround).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_dialog_dark
                : R.drawable.shape_dialog_light);

        Setting.setTypeFace((TextView) findViewById(R.id.txtPrice));
        Setting.setTypeFace((TextView) findViewById(R.id.txtLiom));
        Setting.setTypeFace((TextView) findViewById(R.id.txtLiomCount));
        Setting.setTypeFace((TextView) findViewById(R.id.txtBuy));
        Setting.setTypeFace((TextView) findViewById(R.id.txtFullPrice));
        Setting.setTypeFace((TextView) findViewById(R.id.txtPrice));

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgBackCredit), R.color.white);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgGotoBuy), R.color.white);


        // The back arrow hides both this dialog and any message box shown over it.
        findViewById(R.id.imgBack).setOnClickListener(v -> {
            MainActivity.getGlobal().HideMyRelDialog();
            MainActivity.getGlobal().HideMessageBox();
        });
        // setStyle reads price and shop_item, so it must run after those fields are assigned
        // above.
        setStyle(verify);
    }

    /**
     * First step of a purchase, called from the buy button. It decides the gate value and then
     * hands off to GotoPayGate. The View argument is not read.
     */
    public void getBz(View v) {
        Presenter.get_global().GetAction(new IView<bzResponce>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(bzResponce result) {
                // Takes the second space-separated word of the version name, so the version name
                // must contain a space. If that word starts with B and nValue reports
                // isBuyMoshavere, gate 0 is forced instead of the server's value.
                if(Setting.getVersionName().split(" ")[1].startsWith("B") && nValue.getGlobal().isBuyMoshavere()){
                    bz=0;
                    
                }else {
                    bz=result.getBz();
                }
                GotoPayGate(shop_item.getId(), storeParent, bz);
            }

            @Override
            public void OnError(String errorMessage, int status) {
                // On failure only a connection message is shown, and GotoPayGate is never reached.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو "));
            }
        }, "users", "getBz", "", bzResponce.class);
    }

    /**
     * Replaces the description that setStyle wrote and returns this, so it can be chained after
     * the constructor.
     */
    public RelDialogMoshavere setTextCustom(String desc) {
        ((TextView) findViewById(R.id.txtDesc)).setText(desc);
        return this;
    }

    private void setStyle(boolean verify) {
        Setting.setTypeFace((TextView) findViewById(R.id.txtDesc));


        // With credit, only the confirm panel shows; its click charges nothing here and leaves the
        // follow-up to updateMyData.update().
        if (verify) {

            ((TextView) findViewById(R.id.txtDesc)).setText("عزیزم در صورت ارسال پیام به مشاور " + price + " لیلیوم از موجودی هات کم میشه");
            findViewById(R.id.linNoCredit).setVisibility(View.GONE);
            findViewById(R.id.linHasCredit).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtLiomCount)).setText(("\"" + price + " لیلیوم\""));

            findViewById(R.id.linHasCredit).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().HideMyRelDialog();
                MainActivity.getGlobal().HideMessageBox();
                updateMyData.update();

            });


        } else {

            ((TextView) findViewById(R.id.txtDesc)).setText("عزیزم برای ارسال پیام به مشاور " + price + " لیلیوم لازم داری");
            Setting.setTypeFace((TextView) findViewById(R.id.txtSubmit));

            findViewById(R.id.linNoCredit).setVisibility(View.VISIBLE);
            findViewById(R.id.linHasCredit).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(shop_item.getPrice())) + " تومان");
            ((TextView) findViewById(R.id.txtBuy)).setText("خرید \"" + price + " لیلیوم\"");


            // A positive full price hides the discount-code area and shows the full price.
            // Otherwise the code area shows and the full-price text is hidden. The strike-through
            // flag set next is applied in either case.
            if (shop_item.getFullPrice() > 0) {
                findViewById(R.id.relOff).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice(String.valueOf(shop_item.getFullPrice())) + " تومان");
            } else {
                findViewById(R.id.relOff).setVisibility(View.VISIBLE);
                findViewById(R.id.txtFullPrice).setVisibility(View.GONE);
            }


            ((TextView) findViewById(R.id.txtFullPrice)).setPaintFlags(((TextView) findViewById(R.id.txtFullPrice)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            findViewById(R.id.btnSubmit).setBackground(Setting.setBackGradiantWithRadiuse(
                    Color.parseColor("#ffb31a")
                    , Color.parseColor("#ffb31a")
                    , Color.parseColor("#ffb31a")
                    , MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)
                    , 0, 0
                    , MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));


            // The code field's background colour depends on the dark-theme status.
            findViewById(R.id.edtOff).setBackground(mLocalData.getDarkThemeStatus(getContext()) ? Setting.setBackGradiantWithRadiuse(

                    Color.parseColor("#56628a"), Color.parseColor("#56628a"), Color.parseColor("#56628a"),
                    0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0)
                    : Setting.setBackGradiantWithRadiuse(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0));


            // Sends the field text together with shop_item's price, not the price field, so the
            // discounted amount is computed from the shop price.
            findViewById(R.id.btnSubmit).setOnClickListener(view -> {
                setOffCode(((EditText) findViewById(R.id.edtOff)).getText().toString(), shop_item.getPrice());
            });

            // The progress view starts and the button stops accepting clicks before getBz runs, so
            // a second tap cannot start a parallel purchase.
            findViewById(R.id.btnBuy).setOnClickListener(view -> {

                mAnimation.PressClick(view);
                ((mProgress) findViewById(R.id.mProgress)).sendReq(findViewById(R.id.btnBuy));
                 view.setClickable(false);
                getBz(view);

            });
        }
    }


    /**
     * Posts shop/buy with the item id as a string, the current offCode and bankId as the gate. On
     * success it hides the store dialog through storeParent and opens the payment URL with
     * ACTION_VIEW.
     */
    public void GotoPayGate(int id, StoreParent storeParent, int bankId) {
        ((mProgress) findViewById(R.id.mProgress)).sendReq(findViewById(R.id.btnBuy));

        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                // Re-runs the same purchase with unchanged arguments.
                GotoPayGate(id, storeParent, bankId);
            }

            @Override
            public void OnSucceed(reqBuyResult result) {
                ((mProgress) findViewById(R.id.mProgress)).onSucceed();

                storeParent.onHideDialog();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                getContext().startActivity(intent);
            }

            // A failure with gate 0 tries once more with gate 1. A failure with gate 1 or any
            // other value stops after resetting the progress view.
            @Override
            public void OnError(String errorMessage, int status) {
                ((mProgress) findViewById(R.id.mProgress)).onSucceed();
                // retry once with the other gate
                if (bankId == 0)
                    GotoPayGate(id, storeParent, 1);

            }
        }, "shop", "buy", "", new reqBuy(id + "",offCode,bankId), reqBuyResult.class);
    }


    /**
     * Posts the code to shop/offCode. On success it hides the code area, keeps the code for
     * shop/buy and shows the discounted price. On rejection it clears the field and shows a
     * snackbar.
     */
    public void setOffCode(String code, int price) {
        Presenter.get_global().PostAction(new IView<offCodeResult>() {
            @Override
            public void SendRequest() {
                setOffCode(code, price);
            }

            @Override
            public void OnSucceed(offCodeResult result) {
                ((TextView) findViewById(R.id.txtOnEror)).setText("");
                if (result.isSuccess()) {
                    findViewById(R.id.relOff).setVisibility(View.GONE);
                    // The code is read from the field again rather than taken from the code
                    // parameter.
                    offCode= ((EditText) findViewById(R.id.edtOff)).getText().toString();
                    takhfifValue = result.getValue();
                    // Percentage discount, truncated to whole units. For example, price 50000 with
                    // value 20 gives 80 * 50000 * 0.01 = "40000.0", which is parsed and cast to
                    // 40000.
                    String sellPrice = ((100 - result.getValue()) * price) * 0.01 + "";
                    sellPrice = (int) Double.parseDouble(sellPrice) + "";

                    ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice(price + "") + " تومان ");
                    ((TextView) findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(sellPrice) + " تومان");
                    ((TextView) findViewById(R.id.txtOnEror)).setText("");


                } else {
                    ((EditText) findViewById(R.id.edtOff)).setText("");

                    String message = "کد تخفیف نامعتبر است.";
                    // Status -1 and -2 each pick their own message; any other rejection keeps the
                    // default message.
                    if (result.getStatus() == -1)
                        message = "شما مجاز به استفاده ازین کد نمی باشید.";
                    else if (result.getStatus() == -2)
                        message = "شما قبلا ازین کد تخفیف استفاده کردید";

                    MainActivity.getGlobal().showSnackBar("reject", message, 1500);
                }
            }

            @Override
            public void OnError(String errorMessage, int status) {

            }
        }, "shop", "offCode", "", new reqOffCode(code), offCodeResult.class);
    }

    /**
     * Besides the default back handling, the dialog is removed through MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity.getGlobal().HideMyRelDialog();
    }
}
