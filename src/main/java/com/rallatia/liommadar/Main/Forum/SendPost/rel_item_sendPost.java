/*
 * Shows one category row in the send-post category list. The constructor inflates the row layout.
 * OnStart binds one cat_item, and a tap copies its text into the fragment's txtTtile view and
 * passes its id to FragSendPost.selectItem, which stores it and closes the list.
 */
package com.rallatia.liommadar.Main.Forum.SendPost;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.respons.Cat.cat_item;

public class rel_item_sendPost extends RelativeLayout {
    public rel_item_sendPost(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_send_post, this, true);
    }

    public void OnStart(cat_item item, FragSendPost fragSendPost) {
        ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtTitle)).setText(item.getText());
        // getView() of the fragment is used, so a tap only works while the fragment's view exists.
        setOnClickListener(view -> {
            ((TextView) fragSendPost.getView().findViewById(R.id.txtTtile)).setText(item.getText());
            fragSendPost.selectItem(item.getId());

        });
    }
}
