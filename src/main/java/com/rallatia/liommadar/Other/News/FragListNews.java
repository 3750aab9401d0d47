/*
 * Loads one list of news items from the "news" endpoint and shows it in a RecyclerView, or shows
 * an info panel when the list is empty. Tag must be called before the fragment is created, since
 * onCreateMyView reads pos to choose the request type. The progress view covers relList while the
 * request runs. OnError hands the callback to that view, and the callback's SendRequest repeats
 * the same request.
 */
package com.rallatia.liommadar.Other.News;

import android.view.View;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.News.ModelNews;
import com.rallatia.liommadar._Core.requset.News.NewsResult;

public class FragListNews extends CustomFragment {
    @Override
    public int layout() {
        return R.layout.frag_list_news;
    }

    /**
     * Page index set by Tag: 1 selects "getBroadcast", and any other value selects "getMessage".
     */
    int pos;
    /**
     * Returns this same fragment so it can be created and tagged in one expression, as
     * AdapterViewNew does.
     */
    public FragListNews Tag(int tb) {
        this.pos = tb;
        return FragListNews.this;
    }

    @Override
    public void onCreateMyView() {
        getData(pos == 1 ? "getBroadcast":"getMessage");
        new Setting().setTypeFace(parent.findViewById(R.id.txtInfo));
    }

    private void getData(String type) {
        ((mProgress) parent.findViewById(R.id.mProgress))
                .sendReq((View)parent.findViewById(R.id.relList));
        // The request is sent with "news", the chosen type and an empty string, and the response
        // is parsed into NewsResult, which OnSucceed casts back.
        Presenter.get_global().GetAction(new IView() {
            @Override
            public void SendRequest() {
                getData(type);
            }
            @Override
            public void OnSucceed(Object response) {
                NewsResult myData = (NewsResult) response;
                ((mProgress)parent.findViewById(R.id.mProgress)).onSucceed();
                // An empty list shows linInfo and hides recy. A non-empty list does the reverse
                // and builds a new adapter over the list on every success, retries included.
                if (myData.getList().isEmpty()){
                    parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.recy).setVisibility(View.GONE);
                } else {
                    parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                    parent.findViewById(R.id.recy).setVisibility(View.VISIBLE);
                    new CustomAdapter
                            .RecyclerBuilder(
                                    getContext(),
                                    parent.findViewById(R.id.recy),
                                    myData.getList())
                            .setView(() -> new RelItemNews(getContext()))
                            .setBind((position, data, view1, viewType, adapter) -> {
                                // Every row view comes from setView as a RelItemNews, so this cast
                                // holds. OnStart rebinds the row to the item at position.
                                RelItemNews rel = (RelItemNews) view1;
                                rel.OnStart((ModelNews) data.get(position));
                            })
                            .build();
                }
            }

            @Override
            public void OnError(String myError, int code) {
                ((mProgress)parent.findViewById(R.id.mProgress)).onError(this);
            }

        },"news",type,"", NewsResult.class);
    }
}
