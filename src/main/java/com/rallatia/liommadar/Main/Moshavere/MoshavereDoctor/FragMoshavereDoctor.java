/*
 * Shows the consultant screen for the item id held in MoshavereSingleton. onCreateView resets the
 * draft title and message, styles the header, then requests that item's sub-list. OnSucceed fills
 * the doctor card, five rating stars and a two-column grid of RelItemDoctor cells, and starts
 * checkPrice, whose answer sets the singleton flag the cells read on tap to choose between buying
 * first and going straight to FragSendTicket. As the StoreParent handed to the buy dialog, the
 * fragment receives onSuccedBuy, onErrorBuy and onHideDialog. onSuccedBuy reads the sub-list id
 * and price a cell stored before opening that dialog.
 */
package com.rallatia.liommadar.Main.Moshavere.MoshavereDoctor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragSendTicket;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragTicketList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Moshavere.MoshavereResult;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragMoshavereDoctor extends mFragment implements IView<MoshavereResult>, StoreParent {
    View parent;
    /**
     * Filled in setStyle in layout order, so index i holds star i+1; OnSucceed's rating loop
     * depends on that order.
     */
    List<starModel> starModels = new ArrayList<>();
    /**
     * Last status returned by checkPrice, kept alongside the boolean flag it produces.
     */
    int status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_moshavere_doctor, container, false);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so this screen is locked to portrait.
        MainActivity.getGlobal().setRequestedOrientation(1);
        // Clears the draft title and message kept in the shared singleton from an earlier visit.
        MoshavereSingleton.getGlobal().setTicketTitle("");
        MoshavereSingleton.getGlobal().setTicketMessage("");
        new RequestManager(MainActivity.getGlobal()).setUserProperties();
        setStyle();
        // Runs only after parent is inflated, because SendRequest looks up the progress and scroll
        // views inside it.
        SendRequest();

        return parent;
    }

    /**
     * Styles the shared activity header, mirroring the back arrow with scaleX -1 and routing it to
     * mBackPressed, and points txtLeft at FragTicketList; it also collects the star views for
     * OnSucceed.
     */
    private void setStyle() {
        //header
        MainActivity.getGlobal().setHeaderForMainPage("moshavere", "", "", null);
        MainActivity.getGlobal().setHeaderAndFooter(true, "", false);
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.arrow_white : R.drawable.arrow_sorme);
        Setting.setIconTinitColor(getContext(), ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)), R.color.white);
        MainActivity.getGlobal().findViewById(R.id.relRight).setScaleX(-1);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });

        // white backing behind the doctor card, shown in dark theme
        if (mLocalData.getDarkThemeStatus(getContext())) {
            parent.findViewById(R.id.imgWhite).setVisibility(View.VISIBLE);
        }
        // The white rounded background is set in both themes; only its visibility depends on dark
        // mode.
        parent.findViewById(R.id.imgWhite).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtRezayat)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtName)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTime)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTimeRespond)));

        starModels.add(new starModel(((ImageView) parent.findViewById(R.id.star1))));
        starModels.add(new starModel(((ImageView) parent.findViewById(R.id.star2))));
        starModels.add(new starModel(((ImageView) parent.findViewById(R.id.star3))));
        starModels.add(new starModel(((ImageView) parent.findViewById(R.id.star4))));
        starModels.add(new starModel(((ImageView) parent.findViewById(R.id.star5))));

        // Sends a different analytics event for item ids 1, 2 and 3, and one shared event for
        // every other id.
        if (MoshavereSingleton.getGlobal().getItemID() == 1)
            Metrix.newEvent("zgayg");
        else if (MoshavereSingleton.getGlobal().getItemID() == 2)
            Metrix.newEvent("xaqag");
        else if (MoshavereSingleton.getGlobal().getItemID() == 3)
            Metrix.newEvent("phzwc");
        else
            Metrix.newEvent("siyxz");

        MainActivity.getGlobal().findViewById(R.id.txtLeft).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragTicketList());
        });
    }

    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.nestedScrollView));
        // Asks the help endpoint's getSubList action for the current item id, passed as a string;
        // the answer comes back through this fragment's OnSucceed or OnError.
        Presenter.get_global().GetAction(this, "help", "getSubList",
                MoshavereSingleton.getGlobal().getItemID() + "", MoshavereResult.class);
    }

    @Override
    public void OnSucceed(MoshavereResult result) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        // Runs as a separate request while the screen renders; the check-price flag changes only
        // when it returns, so a cell tapped sooner reads whatever value the singleton already
        // held.
        checkPrice();

        ((TextView) parent.findViewById(R.id.txtName)).setText(result.getDoctor().getName());
        ((TextView) parent.findViewById(R.id.txtDescription)).setText(result.getDoctor().getDescription());
        ((TextView) parent.findViewById(R.id.txtTime)).setText("حداکثر " + result.getDoctor().getTime() + " ساعت");

        Setting.LoadImageWhitoutSize(getContext(), (((ImageView) parent.findViewById(R.id.imgUser))), result.getDoctor().getImage(), R.drawable.place_holder_s);
        // Integer.parseInt throws NumberFormatException unless the doctor id is a plain decimal
        // string; the stored id is later passed on to FragSendTicket.
        MoshavereSingleton.getGlobal().setDoctorID(Integer.parseInt(result.getDoctor().getId()));
        // Fills the first rate stars and empties the rest: with rate 3, indexes 0 to 2 get ic_fill
        // and 3 and 4 get ic_rate; rate 0 leaves all five empty, and 5 or more fills all.
        for (int i = 0; i < starModels.size(); i++) {
            if (i < result.getDoctor().getRate())
                starModels.get(i).getImageView().setImageResource(R.drawable.ic_fill);
            else
                starModels.get(i).getImageView().setImageResource(R.drawable.ic_rate);
        }
        //list

        new CustomAdapter
                .RecyclerBuilder<>
                (getContext(), ((RecyclerView) parent.findViewById(R.id.rvDoctor)),
                        result.getList())
                .setView(() -> new RelItemDoctor(getContext()))
                .setBind((position, data, viewHolder, viewType, recyclerAdapter) -> {
                    // Each cell receives this fragment so its tap can hand it to the buy dialog as
                    // the StoreParent.
                    viewHolder.onStart(data.get(position), FragMoshavereDoctor.this);
                })
                .enabledRtlGrid(2)
                .build();

    }

    @Override
    public void OnError(String code, int ErrorType) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
        MainActivity.getGlobal().showSnackBar("reject", "عزیزم لطفا از متصل بودن اینترنتت مطمئن شو",
                1500);
    }

    @Override
    public void onSuccedBuy() {
        // Uses the sub-list id and price the tapped cell stored before opening the buy dialog,
        // plus the doctor id saved in OnSucceed.
        MainActivity.getGlobal().FinishFragStartFrag(new FragSendTicket().getID(MoshavereSingleton.getGlobal().getItemID(),
                MoshavereSingleton.getGlobal().getSubListID(),
                MoshavereSingleton.getGlobal().getDoctorID(), "doctor", MoshavereSingleton.getGlobal().getShopPrice()));
    }

    @Override
    public void onErrorBuy() {
        MainActivity.getGlobal().showSnackBar("reject", "عزیزم خریدت انجام نشد ☹️",
                1500);

    }

    @Override
    public void onHideDialog() {
        MainActivity.getGlobal().HideMessageBox();

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Empties the message list held in the singleton before replacing this screen with
        // FragMoshavere.
        MoshavereSingleton.getGlobal().getMoshavereMessages().clear();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
    }

    /**
     * Holds one rating star view so the stars can be addressed by index.
     */
    public static class starModel {
        ImageView imageView;

        public ImageView getImageView() {
            return imageView;
        }

        public starModel(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Calls the help endpoint's checkPrice action with an empty argument; status 0 sets the flag
     * false and any other status sets it true, while errors leave the flag unchanged.
     */
    public void checkPrice() {
        Presenter.get_global().GetAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult result) {
                status = result.getStatus();
                MoshavereSingleton.getGlobal().setCheckPrice(status != 0);
            }

            @Override
            public void OnError(String code, int ErrorType) {

            }

            @Override
            public void SendRequest() {

            }
        }, "help", "checkPrice", "",
                globalResult.class);
    }

}
