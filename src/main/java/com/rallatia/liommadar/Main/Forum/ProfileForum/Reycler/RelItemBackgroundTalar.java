/*
 * Binds one selectable profile-background tile for the forum profile screen. onStart loads the
 * tile image and shows a green stroked frame only on the tile whose id matches the locally stored
 * background id. On tap, the tile writes the choice into the parent fragment and asks the parent
 * to send it to the server. setProfileItem posts a "selectProfileItem" request on its own, and
 * setPrice formats a cost label from a dash-separated code.
 */
package com.rallatia.liommadar.Main.Forum.ProfileForum.Reycler;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.respons.ProfileTalar.backgroundItem;
import com.rallatia.liommadar._Core.respons.ProfileTalar.reqProfileData;

public class RelItemBackgroundTalar
  extends CustomRel
{
  /**
   * Overwritten in two places: with the item's price in onStart, and with a currency label in
   * setPrice.
   */
  String price;
  Setting setting = new Setting();
  FragProfileTalar parent;
  
  public RelItemBackgroundTalar(Context context)
  {
    super(context, R.layout.rel_item_page_background_talar);
  }
  
  public void onStart(backgroundItem item, CustomAdapter adapter, FragProfileTalar parent)
  {
    this.price = item.getPrice();
    this.parent = parent;
    findViewById(R.id.imgBack).setBackground(this.setting.setBackWithStrokeWith(getContext(), android.R.color.transparent, Color.parseColor("#17bd79"), MainActivity.getGlobal().getResources().getDimension(R.dimen._12sdp), R.dimen._3sdp));
    // Only the tile matching the stored background id shows the frame; every other tile hides it
    // with GONE, so it takes no space.
    if (item.getId() == mLocalData.getBackgroundTalar(getContext())) {
      findViewById(R.id.imgBack).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.imgBack).setVisibility(View.GONE);
    }
    Setting.LoadImageWhitoutSize(getContext(), (ImageView)findViewById(R.id.img), "" + "https://media-server.example" + item.getImg(), R.drawable.place_holder_s);
    // The listener sets parent.backgroundValue and parent.selectedBackground before calling
    // sendDataToServer, so the parent holds the new choice by the time the send runs; this tile's
    // own frame is not changed here.
    setOnClickListener(view -> {
      parent.backgroundValue = item.getImg();
      parent.selectedBackground = item.getId();
      parent.sendDataToServer("background", item.getImg());
    });
  }
  
  public void setProfileItem(String type, String value)
  {
    Presenter.get_global().PostAction(new IView<globalResult>()
    {
      public void SendRequest()
      {
        // Retry hook: repeats the request by calling this method again with the same type and
        // value.
        RelItemBackgroundTalar.this.setProfileItem(type, value);
      }
      
      public void OnError(String message, int code)
      {
        MainActivity.getGlobal().showSnackBar("reject", "مشکلی پیش اومد  ، لطفا دوباره تلاش کن", 2000);
      }
      
      // A successful reply needs no handling; only an error gives feedback, through a two-second
      // snackbar.
      public void OnSucceed(globalResult result) {}
    }, "forum", "selectProfileItem", "", new reqProfileData(type, value), globalResult.class);
  }
  
  /**
   * value must contain a dash. The part before it picks the label ("L" gives one, anything else
   * the other), and the part after it is the amount, so "L-50" yields "50", the first label and
   * the trailing phrase. Without a dash the [1] index throws.
   */
  private void setPrice(TextView view, String value, boolean asHint)
  {
    if (value.split("-")[0].equals("L")) {
      this.price = "امتیاز";
    } else {
      this.price = "لیلیوم";
    }
    if (asHint) {
      view.setHint(value.split("-")[1] + " " + this.price + " نیاز داره ");
    } else {
      view.setText(value.split("-")[1] + " " + this.price + " نیاز داره ");
    }
  }
}
