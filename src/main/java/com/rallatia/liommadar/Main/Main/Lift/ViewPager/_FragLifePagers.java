/*
 * Shows one page of the lift pager, in one of two ways. One way fills the shared recycler with a
 * two-column grid of packages from the result given to setList. The other fetches the hobbies
 * comment list from the server and shows it in that same recycler. setList and setPage must run
 * before the view is created, because getArgs reads page and objectt only then. The comment
 * request retries itself: its IView callback's SendRequest calls getCoomentList again.
 */
package com.rallatia.liommadar.Main.Main.Lift.ViewPager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.Main.Forum.Post.AdapterComment;
import com.rallatia.liommadar.Main.Main.Lift.FragLift;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.reqCat;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlinePackageResult;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class _FragLifePagers<T> extends CustomFragment {
    int page;
    onlinePackageResult objectt;
    AdapterComment adapterComment;
    FragLift fragLift;
    List<avatar_list> avatar_lists = new ArrayList<>();

    /**
     * Returns this so calls can be chained with setList; the page value is read once, when the
     * view is created.
     */
    public _FragLifePagers setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Page 1 reads its list from objectt, while the comment page uses neither argument.
     */
    public _FragLifePagers setList(onlinePackageResult objectt, FragLift fragLift) {
        this.objectt = objectt;
        this.fragLift = fragLift;
        return this;
    }

    @Override
    public void onCreateMyView() {
        getArgs();
    }


    //Page 1 shows the package grid, other pages show the comment list
    public void getArgs() {
        // Page 1 gets the package grid; any other index, including 0, loads the comments.
        if (page == 1) {
            //Create RecyclerView
            new CustomAdapter.RecyclerBuilder<>(getContext(),
                    (RecyclerView) parent.findViewById(R.id.recycler), objectt.getData().getList())
                    .setView(() -> new RelEntertainmentNew(getContext()))
                    .setBind((position, list, ren, param, adapter) -> {
                        // Each grid cell binds the package at its position together with fragLift
                        // through onStartLift.
                        ren.onStartLift(list.get(position), fragLift);
                    }).grid(2).build();
        } else {
            getCoomentList();
        }

    }


    private void getCoomentList() {
        // With no network, no request is sent and an exit-button message box is shown instead.
        if (new Setting().isNetworkConnect()) {
            // Shows the progress view over relRv before the request; each outcome below ends it
            // through onSucceed or onError.
            parent.<mProgress>findViewById(R.id.mProgress).sendReq(parent.findViewById(R.id.relRv));
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    // Retry hook, which reruns the network check and the whole request.
                    getCoomentList();
                }

                @Override
                public void OnSucceed(DataModelResponse dataModelResponse) {
                    parent.<mProgress>findViewById(R.id.mProgress).onSucceed();
                    // An empty list reveals linInfo and leaves the recycler untouched; otherwise
                    // linInfo is hidden and the comments are shown.
                    if (dataModelResponse.getList().isEmpty()) {
                        parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                    } else {
                        // Avatars come from offline data only when there are comments to show, and
                        // they go to the comment adapter.
                        avatar_lists = new OffLineData().ForumAvatars();
                        parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                        // The global in-lift flag is set before the comment adapter is built.
                        nValue.getGlobal().setInLift(true);
                        adapterComment = new AdapterComment(dataModelResponse.getList(), 0, false, null, null, null, avatar_lists);
                        Setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.recycler), adapterComment);
                    }
                }

                @Override
                public void OnError(String parentData, int resultCode) {
                    MainActivity.getGlobal().showSnackBar("reject", "لطفا بعدا مجدد تلاش کن", 1500);
                    // Hands this callback object to the progress view; its SendRequest restarts
                    // the request.
                    parent.<mProgress>findViewById(R.id.mProgress).onError(this);
                }
            }, "hobbies", "getHobbiesComment", "0", new reqCat(16), DataModelResponse.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "لطفا از متصل بودن اینترنتت مطمئن شو"));
        }
    }


    @Override
    public int layout() {
        return R.layout._frag_lift_pager;
    }
}
