/*
 * Shows one book's details and lets the user step it through reading states with a single button.
 * The book model and category come in through the constructor. setupViews fills a header, the text
 * fields and the cover from the model. The button's listener advances the state in the database
 * and in the model together, so the next tap sees the new state. Going back opens a fresh book
 * list for the same category.
 */
package com.rallatia.liommadar.Main.Tools.Books;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

public class BookShowFragment extends mFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Category of the list this screen was opened from; it is handed back to BookMainFragment on
     * back.
     */
    String cat;

    private String mParam1;
    private String mParam2;
    private BookListModel bookListModel;
    private TextView txtTitleBook;
    private TextView txtAuthorBook;
    private TextView txtYearBook;
    private TextView txtStartReadBook;
    private ImageView btnStartReadBook;
    private ImageView icStartReadBook;
    private TextView txtSummaryBook;
    private ImageView imgBook;
    private View parent;

    public BookShowFragment(BookListModel bookListModel, String cat) {
        this.bookListModel = bookListModel;
        this.cat = cat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parent = inflater.inflate(R.layout.fragment_book_show, container, false);
        setupViews();
        return parent;
    }

    private void setupViews() {

        RelHeader relHeader = new RelHeader(getContext());
        relHeader.ClickOnBack(this,null);
        relHeader.setInfo("لیست کتاب ها","");
        RelativeLayout relHeaderContainer = parent.findViewById(R.id.relHeader);
        relHeaderContainer.addView(relHeader);
        txtTitleBook = parent.findViewById(R.id.txt_title_book);
        txtAuthorBook = parent.findViewById(R.id.txt_author_book);
        txtYearBook = parent.findViewById(R.id.txt_year_book);
        txtStartReadBook = parent.findViewById(R.id.txt_start_read_book);
        txtSummaryBook = parent.findViewById(R.id.txt_summary_book);
        Setting.setTypeFace(txtTitleBook);
        Setting.setTypeFace(txtAuthorBook);
        Setting.setTypeFace(txtYearBook);
        Setting.setTypeFace(txtStartReadBook);
        Setting.setTypeFace(txtSummaryBook);
        // The download label is styled here but not kept in a field.
        Setting.setTypeFace(parent.findViewById(R.id.txt_start_download_book));
        txtTitleBook.setText(bookListModel.getBookName());
        txtAuthorBook.setText("نویسنده: "+bookListModel.getAuthorName());
        txtYearBook.setText("سال نشر: "+bookListModel.getReleaseYear());
        txtSummaryBook.setText(bookListModel.getSummary());
        imgBook = parent.findViewById(R.id.img_book);
        btnStartReadBook = parent.findViewById(R.id.btn_start_read_book);
        icStartReadBook = parent.findViewById(R.id.ic_start_read_book);
        // Resolves the model's image resource through Setting.getImageId and sets it as the
        // cover's background.
        imgBook.setBackgroundResource(Setting.getImageId(bookListModel.getImageResource(), getContext()));
        // SRC_IN keeps each icon's shape and replaces its colour: white for the button, dark blue
        // for its icon.
        btnStartReadBook.setColorFilter(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        icStartReadBook.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDarkBlue), android.graphics.PorterDuff.Mode.SRC_IN);
        // States 2 and 3 get their own button label; state 1 or any other value keeps the label
        // from the layout.
        if(bookListModel.getState()==2){
            txtStartReadBook.setText("درحال خواندن");
        }
        if (bookListModel.getState()==3) {
            txtStartReadBook.setText("خوانده شده");
        }
        // Each tap moves state 1 to 2 or 2 to 3 and records it, state 3 only shows a warning, and
        // values outside 1 to 3 do nothing. For state 1 the book is first added with its category
        // through addBook, and then its row is updated to state 2. For state 2 only the update to
        // state 3 happens. Because the model's state is set after each database call, a new book
        // goes 1 to 2 on the first tap, 2 to 3 on the second, and the third tap warns.
        btnStartReadBook.setOnClickListener(v -> {
            switch (bookListModel.getState()){
                case 1:
                    new DataBaseAccess().addBook(getContext(),bookListModel,bookListModel.getCat());
                    txtStartReadBook.setText("درحال خواندن");
                    MainActivity.getGlobal().showSnackBar("accept","شروع مطالعه",1500);
                    new DataBaseAccess().updateSpecificBookTable(getContext(),String.valueOf(bookListModel.getId()),false,2);
                    bookListModel.setState(2);
                    break;
                case 2:
                    txtStartReadBook.setText("خوانده شده");
                    MainActivity.getGlobal().showSnackBar("accept","اتمام مطالعه",1500);
                    new DataBaseAccess().updateSpecificBookTable(getContext(),String.valueOf(bookListModel.getId()),false,3);
                    bookListModel.setState(3);
                    break;
                case 3:
                    txtStartReadBook.setText("خوانده شده");
                    MainActivity.getGlobal().showSnackBar("warning","شما قبلا این کتاب را مطالعه کردید!!!",1500);
                    break;
            }
        });


    }
    @Override
    public void mBackPressed() {
        // After the base back handling, replaces this screen with a new BookMainFragment for the
        // same category rather than the category picker.
        super.mBackPressed();
        BookMainFragment fragment = new BookMainFragment(cat);
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(fragment, R.anim.slide_in_up, R.anim.slide_in_down);
    }

}
