/*
 * Second page of the book pager: shows the books of one category stored with the "+" marker, each
 * bound through onStartSuggest with the shared updateMyData callback. On the first run it seeds
 * the database from PregnancyOfflineData before reading. setList must be called before the view is
 * created, since both the callback and the category come from it.
 */
package com.rallatia.liommadar.Main.Tools.Books.Child;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Books.BookListModel;
import com.rallatia.liommadar.Main.Tools.Books.adapter.RelItemRecyclerViewBooks;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

import java.util.ArrayList;
import java.util.List;

public class FragSuggest extends CustomFragment {

    RecyclerView recBookList;
    updateMyData updateMyData;
    List<BookListModel> bookListModels = new ArrayList<>();
    /**
     * Category id as a string; setupViews parses it with Integer.parseInt, so a null or
     * non-numeric value throws NumberFormatException there.
     */
    String cat;


    public FragSuggest() {
    }

    public FragSuggest setList(updateMyData updateMyData, String cat) {
        this.updateMyData = updateMyData;
        this.cat = cat;
        return this;
    }

    @Override
    public void onCreateMyView() {
        setupViews();
    }


    private void setupViews() {
        // On the first run, insertINDB seeds the offline list, each book under its own category,
        // before this category's books are read.
        if (!mLocalData.isBookListExists(getContext())) insertINDB();
        // Reads only the "+" books of this category into bookListModels, which the adapter below
        // then shows.
        new DataBaseAccess().getBookListMain(getContext(), bookListModels, "+", Integer.parseInt(cat));
        recBookList = (RecyclerView) parent.findViewById(R.id.rec_book_list);
        new CustomAdapter.RecyclerBuilder<>(getContext(), recBookList, bookListModels)
                .setView(() -> new RelItemRecyclerViewBooks(getContext()))
                .setBind((position, list, view, model, adapter) -> view.onStartSuggest(list.get(position), updateMyData)).build();
    }

    /**
     * Adds each offline book under its own category, then records the flag so the isBookListExists
     * check skips seeding on later runs.
     */
    private void insertINDB() {
        for (BookListModel book : PregnancyOfflineData.getBookList())
            new DataBaseAccess().addBook(getContext(), book, book.getCat());
        // The flag is set only after the loop finishes, so an exception during the inserts leaves
        // it unset and seeding is attempted again next time.
        mLocalData.setBookList(parent.getContext(), true);
    }

    @Override
    public int layout() {
        return R.layout.fragment_view_pager_book_list;
    }
}
