/*
 * Shows the user's help tickets in a pull-to-refresh list. onCreateView sets up the shared
 * activity header (portrait lock, title, a back arrow wired to mBackPressed), paints fade
 * gradients that depend on the theme, and then calls SendRequest. SendRequest starts both the
 * swipe spinner and the mProgress view and asks the Presenter for the "help"/"getListHelp" action.
 * The answer comes back through OnSucceed or OnError on this IView. On success, an empty list
 * shows the info panel; otherwise the RecyclerView gets an adapter whose rows are RelItemTicket
 * views.
 */
package com.rallatia.liommadar.Main.Moshavere.Ticket;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallatia.liommadar.Main.Moshavere.MoshavereList.FragMoshavere;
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
import com.rallatia.liommadar._Core.respons.Moshavere.ticketResult;

public class FragTicketList extends mFragment implements IView<ticketResult> {

    /**
     * Root of the inflated layout, set in onCreateView before SendRequest first runs; SendRequest
     * and both callbacks look their views up through it.
     */
    View parent;
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ticket, container, false);
        parent=view;

        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MainActivity.getGlobal().setHeaderAndFooter(true, "پرسش های من", false);
        MainActivity.getGlobal().findViewById(R.id.txtLeft).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relQuests).setVisibility(View.GONE);
        refreshLayout = view.findViewById(R.id.relSwipeRefresh);
        // Each swipe repeats the whole request, and a later success builds a new adapter rather
        // than appending rows.
        refreshLayout.setOnRefreshListener(() -> SendRequest());

        new RequestManager(getContext()).setUserProperties();
        ((ImageView)MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(mLocalData.getDarkThemeStatus(getContext())? R.drawable.arrow_white:R.drawable.arrow_sorme);

        // A horizontal scale of -1 mirrors the arrow image so it points the other way.
        MainActivity.getGlobal().findViewById(R.id.relRight).setScaleX(-1);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                mBackPressed();
            }
        });

        view.findViewById(R.id.imgFadeTop).setBackground(mLocalData.getDarkThemeStatus(getContext())?
                Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#263564"), android.R.color.transparent, 0):
                Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));

        view.findViewById(R.id.imgFadeBot).setBackground(mLocalData.getDarkThemeStatus(getContext())?
                Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#263564"), android.R.color.transparent, 0):
                Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));

        SendRequest();

        return view;
    }


    @Override
    public void SendRequest() {
        // Needs refreshLayout and parent already assigned, which holds because onCreateView makes
        // its first call only after setting both.
        refreshLayout.setRefreshing(true);
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.refreshLaout));
        Presenter.get_global().GetAction(this, "help", "getListHelp", "", ticketResult.class);
    }

    @Override
    public void OnSucceed(ticketResult result) {
        refreshLayout.setRefreshing(false);
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtInfo)));
        // Assumes getList() is non-null; an empty list swaps the RecyclerView for the linInfo
        // panel, and the else branch swaps them back on a later refresh.
        if (result.getList().isEmpty()) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.rvTicket).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
            parent.findViewById(R.id.rvTicket).setVisibility(View.VISIBLE);
            // The bind step hands the item at position to RelItemTicket.onStart, which restyles
            // the reused row on every bind.
            new CustomAdapter.RecyclerBuilder<>(getContext(), (RecyclerView) parent.findViewById(R.id.rvTicket), result.getList())
                    .setView(() -> new RelItemTicket(getContext()))
                    .setBind((position, items, ticket, index, adapter) -> ticket.onStart(items.get(position)))
                    .build();
        }

    }

    @Override
    public void OnError(String code, int Status) {
        // Both loading indicators are stopped, and mProgress.onError receives this fragment as its
        // IView.
        refreshLayout.setRefreshing(false);
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
        MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
    }

    @Override
    public void mBackPressed() {
        // The base back handling runs first, then the screen is replaced with FragMoshavere.
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMoshavere());
    }
}
