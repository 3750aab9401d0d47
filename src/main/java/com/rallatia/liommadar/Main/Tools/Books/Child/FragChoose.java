/*
 * First page of the book pager: fills bookListModels from the database with the "-" marker through
 * getMyBookListMain and shows each book with onStartChoose. Every row receives the same
 * updateMyData callback, which is set through setList, so setList must run before the view is
 * created.
 */
package com.rallatia.liommadar.Main.Tools.Books.Child;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Books.BookListModel;
import com.rallatia.liommadar.Main.Tools.Books.adapter.RelItemRecyclerViewBooks;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.ArrayList;
import java.util.List;

public class FragChoose extends CustomFragment {
    RecyclerView recBookList;
    /**
     * Shared callback that rows call after moving a book between the two lists.
     */
    updateMyData updateMyData;
    List<BookListModel> bookListModels = new ArrayList<>();
    private String cat;


    public FragChoose() {
    }

    /**
     * Returns this so the pager adapter can create and configure the page in one expression.
     */
    public FragChoose setList(updateMyData updateMyData, String cat) {
        this.updateMyData = updateMyData;
        this.cat = cat;
        return this;
    }

    @Override
    public void onCreateMyView() {
        setupViews();
    }

    private void setupViews() {
        // The database call fills the list passed in, and the adapter is then built over that same
        // list.
        new DataBaseAccess().getMyBookListMain(getContext(), bookListModels, "-");
        recBookList = (RecyclerView) parent.findViewById(R.id.rec_book_list);
        new CustomAdapter.RecyclerBuilder<>(getContext(), recBookList, bookListModels)
                .setView(() -> new RelItemRecyclerViewBooks(getContext()))
                .setBind((position, list, view, model, adapter) -> view.onStartChoose(list.get(position), updateMyData)).build();
    }


    @Override
    public int layout() {
        return R.layout.fragment_view_pager_book_list;
    }
}
