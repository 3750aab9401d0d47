/*
 * Builds one row of the wish list from a list of models that the adapter shares, and remembers the
 * index of the row it last bound. The adapter creates the view once, then calls setupWishesList
 * for each position it binds, and the row reads every value from the shared list at that index.
 * Tapping the row opens the add-or-edit dialog for that wish. Tapping the achievement icon flips
 * the wish's achieved flag in memory and in the database, then restyles the row.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Books.bookinterface.UpdateBookList;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.DialogAddWish;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.IUpdateMyViewPager;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import java.util.List;

public class RelRecWishesList extends RelativeLayout {

    private Context context;
    private List<WishesListModel> wishesListModels;
    private LinearLayout linearLayout;
    private TextView txtWishContent;
    private TextView txtWishfulName;
    private TextView txtWishDate;
    private ImageView icWishAchive;
    /**
     * Index into wishesListModels of the bound row. It stays 0 until setupWishesList runs, and the
     * row click reads it at click time, so a recycled row opens the wish it shows now.
     */
    int position;



    public RelRecWishesList(Context context, List<WishesListModel> wishesListModels, boolean typePager,UpdateBookList updateBookList, IUpdateMyViewPager iUpdateMyViewPager) {
        super(context);
        // Inflates the row layout into this view itself, with attach set to true, so the
        // findViewById lookups below find the new children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_wish_list_item, this, true);

        this.context = context;
        this.wishesListModels= wishesListModels;

        linearLayout = findViewById(R.id.wish_show_container);
        txtWishDate = findViewById(R.id.txt_wish_date);
        txtWishfulName = findViewById(R.id.txt_wishful_name);
        txtWishContent = findViewById(R.id.txt_wish_content);
        icWishAchive = findViewById(R.id.ic_wish_achive);



        // Hands MainActivity a DialogAddWish built in edit mode for the bound wish. The pager
        // callback goes with it, so a save can refresh the lists.
        this.setOnClickListener(view ->
        {
            MainActivity.getGlobal().FinishRelStartRel(new DialogAddWish(getContext(),wishesListModels.get(position),iUpdateMyViewPager));
        });

    }

    /**
     * Binds the row to index position: it hides the reminder icon, fills date, name and content,
     * and styles the row by the achieved flag. It also replaces the icon's click listener, so each
     * rebind acts on the new index.
     */
    public void setupWishesList(int position) {
        this.position = position;
        findViewById(R.id.imgReminderPills).setVisibility(View.GONE);

        txtWishDate.setText(wishesListModels.get(position).getWishDate());

        // With no stored name, the label comes from the owner flag: one fixed text for 0 and
        // another for any other value.
        if (wishesListModels.get(position).getWishfulName()== null)
        {
            if (wishesListModels.get(position).isWishOwner()== 0)
            {
                txtWishfulName.setText("خودم");
            }else
            {
                txtWishfulName.setText("بچم");
            }
        }else
        {
            txtWishfulName.setText(wishesListModels.get(position).getWishfulName());
        }
        txtWishContent.setText(wishesListModels.get(position).getWishContent());
        Setting.setTypeFace(txtWishContent);
        styleWish(wishesListModels.get(position).getWishAchieve());
        // An achieved value of 1 becomes 0 and any other value becomes 1, e.g. 1 → 0 and 0 → 1.
        // The model changes first, then the row id is passed as a string to the database with the
        // new flag, then the row is restyled.
        icWishAchive.setOnClickListener(view1 ->
        {
            int select;
            if (wishesListModels.get(position).getWishAchieve() == 1 ){

                select = 0 ;

            }else{
                select = 1 ;

            }
            wishesListModels.get(position).setWishAchieve(select);
            mAnimation.PressClick(icWishAchive);
            if (select == 1)
            {
                new DataBaseAccess().updateSpecificWishesTable(context,String.valueOf(wishesListModels.get(position).getId()),1);
            }else
            {
                new DataBaseAccess().updateSpecificWishesTable(context,String.valueOf(wishesListModels.get(position).getId()),0);
            }
            styleWish(select);
        });



    }

    /**
     * Styles the row as achieved when select is 1 and as not achieved for any other value.
     * Achieved rows get the checked icon, a green background and struck-through text.
     */
    private void styleWish(int select)
    {
        if (select == 1 ){
            icWishAchive.setBackgroundResource(R.drawable.ic_iccheckedcircle);
            linearLayout.setBackgroundResource(R.drawable.shape_btn_green);
            txtWishContent.setPaintFlags(txtWishContent.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
            txtWishDate.setPaintFlags(txtWishContent.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
            txtWishfulName.setPaintFlags(txtWishContent.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // For rows not achieved, the stroked circle icon and the row background both follow
            // mLocalData's dark-theme flag.
            if (mLocalData.getDarkThemeStatus(context))
            {
                icWishAchive.setBackground(Setting.setBackWithStroke(context, Color.parseColor("#56628a"), Color.parseColor("#ffffff"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp)));
            }else
            {
                icWishAchive.setBackground(Setting.setBackWithStroke(context, Color.parseColor("#ffffff"), Color.parseColor("#17bd79"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp)));
            }

            linearLayout.setBackgroundResource(mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_purple_15sdp:R.drawable.shape_white_15);
            // Only the strike-through flag is cleared on these views; other paint flags are kept.
            txtWishContent.setPaintFlags(txtWishContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            txtWishfulName.setPaintFlags(txtWishfulName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            txtWishDate.setPaintFlags(txtWishDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
