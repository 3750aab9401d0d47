/*
 * Callback interface that hands an updated list of BookListModel items to its implementer.
 */
package com.rallatia.liommadar.Main.Tools.Books.bookinterface;

import com.rallatia.liommadar.Main.Tools.Books.BookListModel;

import java.util.List;

public interface UpdateBookList {
   void onUpdate(List<BookListModel> list);
}
