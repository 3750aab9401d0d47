/*
 * Loads a questionnaire for the item id held in MoshavereSingleton, lists its questions as
 * relItemQuets rows, and posts the collected answers. Callers configure it with getID for the
 * ticket path or with setID for a message session, which sets isFromMessage. SendRequest fetches
 * the questions, and OnSucceed builds the list and wires the Done and Previous buttons. Done posts
 * through addToForm, which reads the singleton's quest_items; the rows fill that list while they
 * are bound and edited. After a successful post, or on back, the screen is replaced by a message
 * or ticket screen chosen from the stored fields.
 */
package com.rallatia.liommadar.Main.Moshavere.Quets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Moshavere.MessageMoshaver.FragMessageMoshaver;
import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragSendTicket;
import com.rallatia.liommadar.Main.Moshavere.Ticket.FragTicketList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.Form.reqForm;
import com.rallatia.liommadar._Core.respons.Form.formGlobal;
import com.rallatia.liommadar._Core.respons.Quest.quetsResult;

public class FragQuests extends mFragment implements IView<quetsResult> {
    /**
     * id, subListID, doctorID and price are set only by getID and passed back to FragSendTicket;
     * sessionID, title and status are set only by setID, for FragMessageMoshaver.
     */
    int id, doctorID, price, subListID, sessionID,status;
    String back, title;
    View parent;
    /**
     * True on the setID path; it decides where a successful submit leads.
     */
    boolean isFromMessage;

    /**
     * back is stored only here and in getID, and mBackPressed calls equals on it, so one of them
     * must run before back is pressed.
     */
    public FragQuests setBack(String back) {
        this.back = back;
        return this;
    }


    public FragQuests setID(int sessionID,String title,int status) {
        this.sessionID = sessionID;
        this.title = title;
        this.status =status;
        isFromMessage = true;
        return this;
    }
    /**
     * Clears isFromMessage, so a successful submit ends on the ticket list, while back reopens
     * FragSendTicket only when back is "ticket".
     */
    public FragQuests getID(int itemID, int subListID, int doctorID, String back, int price) {
        this.id = itemID;
        this.subListID = subListID;
        this.doctorID = doctorID;
        this.back = back;
        this.price = price;
        isFromMessage = false;

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_quest, container, false);
        parent = view;
        setStyle();
        SendRequest();

        return view;
    }

    private void setStyle() {
        // Hides an activity-level view while the questionnaire is open and points the header's
        // right button at this screen's back handling.
        MainActivity.getGlobal().findViewById(R.id.relQuests).setVisibility(View.GONE);
        MainActivity.getGlobal().setHeaderAndFooter(true, "پرسشنامه", false);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();

        });
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtAcceptRemember));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.btnPrev));

    }

    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.relQ));
        // Asks for the questions of the singleton's item id, sent as a string; the progress view
        // covers relQ until OnSucceed or OnError answers.
        Presenter.get_global().GetAction(this,
                "help",
                "getFormQuestion",
                MoshavereSingleton.getGlobal().getItemID() + "", quetsResult.class);
    }


    @Override
    public void OnSucceed(quetsResult result) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        RecyclerView recyclerQuests = (RecyclerView) parent.findViewById(R.id.recyclerQuests);

        // Each row is a relItemQuets bound to one quest_item from the result.
        new CustomAdapter.RecyclerBuilder<>(getContext(), recyclerQuests, result.getList())
                .setView(() -> new relItemQuets(getContext()))
                .setBind((p, v, model, item, adapter) ->
                        model.onStart(v.get(p))
                ).build();


        parent.findViewById(R.id.btnDone).setOnClickListener(v -> {
            // quest_items also holds entries stored while rows bind, e.g. an empty one for each
            // bound free-text question, so this blocks only when nothing has been stored at all.
            if (MoshavereSingleton.getGlobal().getQuest_items().isEmpty()) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم هنوز به هیچ سوالی جواب ندادی 🙄", 1500);
            } else {
                Animation animation = mAnimation.PressClick(v);
                // The post starts only after the press animation ends.
                Setting.OnAnimationEnd(animation, this::addToForm);

            }


        });
        parent.findViewById(R.id.btnPrev).setOnClickListener(v -> {
            Animation animation = mAnimation.PressClick(v);
            Setting.OnAnimationEnd(animation, this::mBackPressed);

        });
    }

    @Override
    public void OnError(String Err, int Code) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
        MainActivity.getGlobal().showSnackBar("reject", "خطایی رخ داد لطفا دوباره تلاش کن ", 1500);
    }


    private void addToForm() {
        ((mProgress) parent.findViewById(R.id.progressSendPost)).sendReq(parent.findViewById(R.id.relBtnSend));
        // The anonymous view's SendRequest calls addToForm again, so a retry reposts the current
        // answers. The body carries every stored entry plus the singleton's item id.
        Presenter.get_global().PostAction(new IView<formGlobal>() {
            @Override
            public void SendRequest() {
                addToForm();
            }

            @Override
            public void OnSucceed(formGlobal response) {
                ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();

                // When isSuccess is false only the progress ends: the answers stay in quest_items
                // and the screen stays open.
                if (response.isSuccess()) {
                    MainActivity.getGlobal().showSnackBar("accept", response.getMessage() + "✍️", 2500);
                    // Cleared only after success, so the next questionnaire starts with no
                    // leftover answers.
                    MoshavereSingleton.getGlobal().getQuest_items().clear();
                    new RequestManager(getContext()).setUserProperties();


                    if (isFromMessage) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMessageMoshaver().setID(sessionID, title, status));
                    } else {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragTicketList());
                    }

                }
            }

            @Override
            public void OnError(String Err, int Code) {
                MainActivity.getGlobal().showSnackBar("reject", "خطا رخ داد. دوباره تلاش کن ☹️ ", 1500);
                ((mProgress) parent.findViewById(R.id.progressSendPost)).onSucceed();
            }
        }, "help", "addToForm",
                "", new reqForm(MoshavereSingleton.getGlobal().getQuest_items(), MoshavereSingleton.getGlobal().getItemID()), formGlobal.class);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Any value other than "ticket" goes to the message session built from the setID fields.
        if (back.equals("ticket")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSendTicket().getID(id, subListID, doctorID, "doctor", price));
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMessageMoshaver().setID(sessionID, title, status));

        }
    }
}
