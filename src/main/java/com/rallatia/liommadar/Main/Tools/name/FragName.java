/*
 * Shows a paged name list fetched through NameViewModel and loads the next page when the user
 * scrolls to the bottom. The view model's list LiveData drives the page counter and the
 * end-of-list flag, and its error LiveData shows a refresh icon. Both the scroll trigger and
 * retries go through getListFromServer with the current pageName. Suggestion mode and the user's
 * text come from the bundle that FragListName sets.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.name.CallBack.IGetType;
import com.rallatia.liommadar.Main.Tools.name.Data.NameViewModel;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mProgress;
import com.eyalbira.loadingdots.LoadingDots;

import ir.metrix.Metrix;

public class FragName extends CustomFragment {
    mProgress mProgress;
    ImageView imgRefresh;
    /**
     * Set once a page comes back empty. After that, the scroll trigger stops sending requests.
     */
    boolean isFinish;
    /**
     * True while a request is out, so repeated idle events at the bottom do not send the same page
     * twice. It is cleared on a non-empty result or on an error.
     */
    boolean isRequest;
    LoadingDots loadingDots;
    private NameViewModel nameViewModel;
    boolean suggestPage;
    String chooseUser = "";
    AdapterRecyNameList adapterRecyNameList;
    RecyclerView recyclerView;
    IGetType iGetType;

    public FragName( adapterView adapterView, IGetType iGetType) {
        this.adapterView = adapterView;
        this.iGetType = iGetType;
    }

    int pageName = 0;
    adapterView adapterView;

    @Override
    public int layout() {
        return R.layout.frag_name;
    }

    @Override
    public void onCreateMyView() {
        getArgs();
        // The counters reset each time the view is created, so a rebuilt view starts again from
        // page 0.
        pageName = 0;
        isFinish = false;
        isRequest = false;
        nameViewModel = new ViewModelProvider(this).get(NameViewModel.class);
        initializeValue();
    }


    private void initializeValue() {
        Metrix.newEvent("tvqzu");
        imgRefresh = parent.findViewById(R.id.imgRefresh);
        loadingDots = parent.findViewById(R.id.mProgressName);
        mProgress = parent.findViewById(R.id.mProgressMain);
        parent.findViewById(R.id.add_name).setVisibility(View.GONE);
        recyclerView = parent.findViewById(R.id.recy_q);
        adapterRecyNameList = new AdapterRecyNameList(ModelListName.itemNameCallBackUtils, adapterView, iGetType.getLetter());
        recyclerView.setAdapter(adapterRecyNameList);
        mProgress.sendReq();
        observerInitialize();
        Setting.scrollToEndRecyclerView(recyclerView, (recyclerView, newState) -> {
            // canScrollVertically(1) is false when the list is at its bottom. Checking
            // SCROLL_STATE_IDLE makes the request fire when scrolling stops there.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!isRequest && !isFinish) {
                    getListFromServer(pageName);
                }
            }
        });

    }

    private void observerInitialize() {
        loadingDots.setVisibility(View.VISIBLE);
        parent.findViewById(R.id.imgRefresh).setVisibility(View.GONE);
        // Subscribes for page 0 with the type source and the suggestion arguments. Later pages
        // arrive through this same LiveData after sendReq.
        nameViewModel.getListName(0,iGetType,suggestPage, chooseUser).observe(getViewLifecycleOwner(), list -> {
            mProgress.onSucceed();
            clearRefresh();
            loadingDots.setVisibility(View.GONE);
            // The empty-list message appears only when the first page is empty. For example, an
            // empty page 0 shows it, while an empty page 3 just ends paging.
            parent.findViewById(R.id.nonList).setVisibility((list.isEmpty() && pageName == 0) ? View.VISIBLE : View.GONE);
            if (list.isEmpty()) {
                isFinish = true;
            } else {
                isRequest = false;
                adapterRecyNameList.submitList(list);
                // pageName counts the pages received. After pages 0 and 1 arrive it is 2, so the
                // next scroll requests page 2.
                pageName++;
            }

        });

        nameViewModel.getErrorName().observe(getViewLifecycleOwner(), error -> {
            loadingDots.setVisibility(View.GONE);
            isRequest = false;
            parent.findViewById(R.id.imgRefresh).setVisibility(View.VISIBLE);
            // Only a failed first page shows the progress error button. Later failures leave the
            // list in place and show just the refresh icon.
            if (pageName == 0)
                mProgress.onErrorButton(v -> getListFromServer(pageName));
        });
        parent.findViewById(R.id.imgRefresh).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.CycleRollRepeatWithDuration(v, 360, 500), () -> getListFromServer(pageName)));

    }

    private void getListFromServer(int pageNumber) {
        // clearRefresh hides the refresh icon while the request runs. The icon comes back only if
        // the error LiveData fires.
        isRequest = true;
        clearRefresh();
        loadingDots.setVisibility(View.VISIBLE);
        nameViewModel.sendReq(pageNumber,iGetType, suggestPage, chooseUser);
    }

    private void clearRefresh() {
        parent.findViewById(R.id.imgRefresh).clearAnimation();
        parent.findViewById(R.id.imgRefresh).setVisibility(View.GONE);
    }

    private void getArgs() {
        suggestPage = this.getBooleanBundle("SUGGEST_key");
        chooseUser = this.getStringBundle("USER_TEXT_KEY");
    }

}
