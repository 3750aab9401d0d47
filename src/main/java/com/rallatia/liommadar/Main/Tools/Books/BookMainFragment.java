/*
 * Hosts a two-page book list in a ViewPager with a custom two-tab header above it, keeping the
 * tabs, the pager and a shared page index in step. Tab taps move the pager, and page changes
 * highlight the matching tab and record posOfViewPager. The header's share action reads that index
 * to decide which book list to query and share. The category string given to the constructor is
 * forwarded to the pager adapter and parsed for the share query, and the back action swaps this
 * screen for the category screen.
 */
package com.rallatia.liommadar.Main.Tools.Books;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Tools.Books.Category.FragBookCategory;
import com.rallatia.liommadar.Main.Tools.Books.adapter.AdapterBookListViewPager;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.ArrayList;
import java.util.List;

public class BookMainFragment extends CustomFragment implements updateMyData {

    private ViewPager viewPager;
    /**
     * Starts at 1 to match the page chosen in setupViews, because onPageSelected only fires on
     * later changes; the share action sees this default until the user switches pages.
     */
    int posOfViewPager = 1;
    String cat;
    private AdapterBookListViewPager bookListViewPagerAdapter;

    public BookMainFragment(String cat) {
        this.cat = cat;
    }

    @Override
    public void onCreateMyView() {
        setupViews();
    }

    private void setupViews() {

        // tablayout start
        RelTabLayoutBook relTabLayoutBook = new RelTabLayoutBook(getContext(), "لیست پیشنهادی", "انتخاب شده ها");
        viewPager = parent.findViewById(R.id.viewpager_book_list);
        viewPager.setSaveEnabled(true);
        // tablayout end

        // init viewpager start
        bookListViewPagerAdapter = new AdapterBookListViewPager(getChildFragmentManager(), 1, this,cat);
        viewPager.setAdapter(bookListViewPagerAdapter);
        // Opens on page 1, the page tied to the right-hand tab.
        viewPager.setCurrentItem(1);
        // Keeps pages up to two positions from the current one alive instead of destroying them on
        // swipe.
        viewPager.setOffscreenPageLimit(2);
        // init viewpager end
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 pairs with the left tab and every other page with the right tab,
                // mirroring the tab click handlers below.
                if (position == 0) {
                    relTabLayoutBook.click(R.id.txtLeft);
                } else {
                    relTabLayoutBook.click(R.id.txtRight);
                }
                posOfViewPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // header start
        // add header
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.ClickOnBack(this,null);
        relHeader.setInfo("لیست کتاب ها","");
        relHeader.withShare(this::clickOnShare);
        RelativeLayout relHeaderContainer = parent.findViewById(R.id.relHeader);
        relHeaderContainer.addView(relHeader);
        //share button
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare), mLocalData.getDarkThemeStatus(getContext())? R.color.colorWhite : R.color.DrakBlueThem);
        //header end
        //show header tab
        relTabLayoutBook.onClickListenerTabBookR(v -> {
            // Highlights the tapped tab, then animates the pager to the matching page;
            // onPageSelected then highlights the same tab again and updates posOfViewPager.
            relTabLayoutBook.click(v.getId());
            viewPager.setCurrentItem(1,true);
        });
        relTabLayoutBook.onClickListenerTabBookL(v -> {
            relTabLayoutBook.click(v.getId());
            viewPager.setCurrentItem(0,true);
        });
        RelativeLayout relTabLayoutBookContainer = parent.findViewById(R.id.relTablayoutBook);
        relTabLayoutBookContainer.addView(relTabLayoutBook);

    }
    /**
     * Builds one line per book name from a fresh database query and passes the text to the
     * activity's share call. On page 0 it reads getMyBookListMain with "-"; on any other page it
     * reads getBookListMain with "+" and the category parsed as an int, so cat must hold a decimal
     * integer there. With books A and B the text is "A\nB\n"; an empty result gives only the fixed
     * fallback message.
     */
    private void clickOnShare(View v){
        StringBuilder s=new StringBuilder();
        mAnimation.PressClick(v);
        List<BookListModel> bookList = new ArrayList<>();
        if(posOfViewPager==0) {
            new DataBaseAccess().getMyBookListMain(getContext(), bookList, "-");
        }else {
            new DataBaseAccess().getBookListMain(getContext(), bookList, "+", Integer.parseInt(cat));
        }
        for (int i = 0; i < bookList.size(); i++) {
            s.append(bookList.get(i).getBookName()+'\n');

        }
        if(bookList.isEmpty())
            s.append("هنوز کتابی انتخاب نکردم");
        MainActivity.getGlobal().share(R.drawable.bag,s.toString());
    }

    @Override
    public int layout() {
        return R.layout.fragment_book_list;
    }

    @Override
    public void mBackPressed() {
        // Lets the base class handle back first, then replaces this screen with a new category
        // fragment using the slide animations.
        super.mBackPressed();
        FragBookCategory fragment = new FragBookCategory();
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(fragment, R.anim.slide_in_up, R.anim.slide_in_down);
    }

    @Override
    public void update() {
        bookListViewPagerAdapter.notifyDataSetChanged();
    }
}
