/*
 * A pager page that lists wishes in a vertical RecyclerView. The list and page flag come through
 * the constructor, and the pager callback comes through updateViewPager. updateViewPager must run
 * before onCreateView, because setupViews hands the callback to the adapter at that point.
 * Creating the view inflates the layout, finds the list, attaches the adapter and logs an event
 * through Metrix.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Books.bookinterface.UpdateBookList;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesadapter.RecWishesListAdapter;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mFragment;

import ir.metrix.Metrix;

import java.util.List;

public class VPWishesListFragment extends mFragment {
    private View parent;

    private RecyclerView recWishesList;
    private RecWishesListAdapter recWishesListAdapter;


    private List<WishesListModel> wishesListModels;
    private UpdateBookList updateBookList;

    private boolean typePager = false;
    IUpdateMyViewPager iUpdateMyViewPager;
    /**
     * Builds a page with no list; data comes only from the two-argument constructor.
     */
    public VPWishesListFragment() {
    }

    public VPWishesListFragment(List<WishesListModel> wishesListModels, boolean typePager) {
        this.wishesListModels = wishesListModels;
        this.typePager = typePager;
    }


    public static VPWishesListFragment newInstance(String param1, String param2) {
        VPWishesListFragment fragment = new VPWishesListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.fragment_v_p_wishes_list, container, false);
        setupViews();
        Metrix.newEvent("llrdr");
        return parent;
    }


    /**
     * progressshow must run first, because it assigns recWishesList, which is used by
     * setLayoutManager below.
     */
    private void setupViews()
    {
        progressshow();
        recWishesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The adapter takes an UpdateBookList, and this one does nothing when called.
        updateBookList = booksListModels -> {
        };

        recWishesListAdapter = new RecWishesListAdapter(getContext(), wishesListModels,typePager, updateBookList,iUpdateMyViewPager);
        recWishesList.setAdapter(recWishesListAdapter);

    }

    /**
     * Stores the callback that rows pass to the edit dialog; it is read only when the view is
     * created.
     */
    public void updateViewPager(IUpdateMyViewPager iUpdateMyViewPager) {
        this.iUpdateMyViewPager = iUpdateMyViewPager;
    }



    /**
     * Looks up the RecyclerView in the inflated layout, so parent must already be set.
     */
    public void progressshow() {
        recWishesList = (RecyclerView) parent.findViewById(R.id.rec_wish_list);
    }

}
