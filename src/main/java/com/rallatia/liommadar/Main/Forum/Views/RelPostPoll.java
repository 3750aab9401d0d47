package com.rallatia.liommadar.Main.Forum.Views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.Post.FragPost;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.pollResult;
import com.rallatia.liommadar._Core.requset.pollResultGlobal;
import com.rallatia.liommadar._Core.requset.poll_item;
import com.rallatia.liommadar._Core.requset.reqPoll;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;

/**
 * A post's poll: its question, the options and the voter count. Before the user has voted each
 * option is a button that sends the vote; once voted (setPoll) every option shows its share of the
 * votes and the chosen one is marked. The updated poll from the server is written back into the
 * item, so a rebind of the same row shows the result.
 */
public class RelPostPoll extends CustomRel {

    Forum_Item item;
    FragPost fragPost;
    Setting setting = new Setting();
    boolean isSending;

    /**
     * fragPost is the post screen showing the poll, or null when the poll sits in a list row.
     */
    public RelPostPoll(Context context, Forum_Item item, FragPost fragPost) {
        super(context, R.layout.rel_post_poll);
        this.item = item;
        this.fragPost = fragPost;
        Setting.setTypeFace((TextView) findViewById(R.id.txtPollTitle));
        ((TextView) findViewById(R.id.txtPollTitle)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) findViewById(R.id.txtPollVoters)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        setPoll(item.getPoll());
    }

    /**
     * Draws the poll from scratch, so it can be called again with the server's updated poll.
     */
    private void setPoll(pollResult poll) {
        ((TextView) findViewById(R.id.txtPollTitle)).setText(item.getPoll_text() != null && !item.getPoll_text().equals("") ? item.getPoll_text() : poll.getText());
        ((TextView) findViewById(R.id.txtPollVoters)).setText(SplitText.GetOKPrice(String.valueOf(poll.getVoters())) + " رای");
        LinearLayout linPollItems = findViewById(R.id.linPollItems);
        linPollItems.removeAllViews();
        if (poll.getValues() == null)
            return;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < poll.getValues().size(); i++) {
            poll_item pollItem = poll.getValues().get(i);
            View row = inflater.inflate(R.layout.rel_item_post_poll, linPollItems, false);
            TextView txtPollVal = row.findViewById(R.id.txtPollVal);
            TextView txtPollPercent = row.findViewById(R.id.txtPollPercent);
            txtPollVal.setText(pollItem.getVal());
            txtPollVal.setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            txtPollPercent.setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
            Setting.setTypeFace(txtPollVal);
            View imgPollPercent = row.findViewById(R.id.imgPollPercent);
            View imgPollRest = row.findViewById(R.id.imgPollRest);
            if (poll.isSetPoll()) {
                // After voting the bar is split by weight: a 40 percent option fills 40 of 100.
                txtPollPercent.setVisibility(VISIBLE);
                txtPollPercent.setText(Math.round(pollItem.getPercent()) + "%");
                ((LinearLayout.LayoutParams) imgPollPercent.getLayoutParams()).weight = pollItem.getPercent();
                ((LinearLayout.LayoutParams) imgPollRest.getLayoutParams()).weight = 100 - pollItem.getPercent();
                imgPollPercent.setBackground(Setting.setBackGradiantFullRad(getContext(),
                        Color.parseColor(pollItem.getSelected() == 1 ? "#17bd79" : "#a88fff"),
                        Color.parseColor(pollItem.getSelected() == 1 ? "#17bd79" : "#a88fff"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
                row.findViewById(R.id.relPollItem).setOnClickListener(null);
            } else {
                txtPollPercent.setVisibility(GONE);
                ((LinearLayout.LayoutParams) imgPollPercent.getLayoutParams()).weight = 0;
                ((LinearLayout.LayoutParams) imgPollRest.getLayoutParams()).weight = 100;
                row.findViewById(R.id.relPollItem).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    sendPoll(pollItem.getId());
                });
            }
            row.findViewById(R.id.relPollItem).setBackgroundResource(Setting.isDark() ? R.drawable.shape_btn_light_sorme_15 : R.drawable.shape_white_btn_15);
            linPollItems.addView(row);
        }
    }

    /**
     * Votes for option pollID of this post. A second tap while the vote is on its way is ignored.
     */
    private void sendPoll(int pollID) {
        if (isSending)
            return;
        if (setting.isNetworkConnect()) {
            isSending = true;
            Presenter.get_global().PostAction(new IView<pollResultGlobal>() {
                @Override
                public void SendRequest() {
                    sendPoll(pollID);
                }

                @Override
                public void OnSucceed(pollResultGlobal result) {
                    isSending = false;
                    if (result.isSuccess() && result.getPoll() != null) {
                        item.setPoll(result.getPoll());
                        setPoll(result.getPoll());
                        MainActivity.getGlobal().showSnackBar("accept", "رای تو ثبت شد 😍", 1500);
                    } else {
                        MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error2), 1500);
                    }
                }

                @Override
                public void OnError(String error, int code) {
                    isSending = false;
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.Error1), 1500);
                }
            }, "forum", "setPoll", "", new reqPoll(item.getIdP(), pollID), pollResultGlobal.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", MainActivity.getGlobal().getResources().getString(R.string.connectionError)));
        }
    }
}
