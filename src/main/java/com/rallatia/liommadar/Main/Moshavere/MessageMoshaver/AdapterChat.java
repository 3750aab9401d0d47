/*
 * Binds a list of consultation chat messages to a RecyclerView, building a voice row for items of
 * view type 2 and a text row for every other type. The constructor finds the user's avatar image
 * once and passes it, with the doctor and the voice-playback callback, to each voice row. Text
 * rows get the doctor, the status and the update callback at bind time. setList must be called
 * before the RecyclerView counts or binds items, because getItemCount and getItemViewType read the
 * list directly.
 */
package com.rallatia.liommadar.Main.Moshavere.MessageMoshaver;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.recorder.IPlayVoice;
import com.rallatia.liommadar._Core.requset.Moshavere.doctor;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaverMessageResult;
import com.rallatia.liommadar._Core.respons.Moshavere.moshaver_messgae_item;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.List;

public class AdapterChat extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<moshaver_messgae_item> list;
    /**
     * Built-in avatars, each pairing a numeric type string with a drawable resource.
     */
    List<avatar_list> avatar_lists = new OffLineData().ForumAvatars();
    private IPlayVoice iPlayVoice;
    private doctor doctor;
    /**
     * Drawable of the user's avatar, set once in the constructor; it stays 0 when no built-in
     * avatar matches.
     */
    private int userImage;
    moshaverMessageResult moshaverMessageResult;
    private int status;
    private updateMyData updateMyData;
    public AdapterChat(moshaverMessageResult moshaverMessageResult,IPlayVoice iPlayVoice,doctor doctor,int status,updateMyData updateMyData){
        this.moshaverMessageResult = moshaverMessageResult;
        this.iPlayVoice = iPlayVoice;
        this.doctor = doctor;
        this.status = status;
        this.updateMyData = updateMyData;
        // Every built-in avatar is checked, so when types repeat the last match wins. For example,
        // a stored value "3" selects the avatar whose type parses to 3.
        for (int i =0; i < avatar_lists.size();i++){
            // An uploaded avatar (a path of 5 or more characters) matches no built-in one; shorter
            // values go through Integer.parseInt.
            if(mLocalData.getAvatarTallar(MainActivity.getGlobal()).length() < 5 && Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(mLocalData.getAvatarTallar(MainActivity.getGlobal()))){
                userImage = avatar_lists.get(i).getImage();
            }
        }
    }
    public void setList(List<moshaver_messgae_item> list){
        this.list = list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Type 2 builds a voice row; type 1 and any unknown type fall back to a text row.
        switch (viewType){
            case 2 :
                return new VoiceViewHolder(new RelItemVoice(parent.getContext(),iPlayVoice,userImage,doctor));
            case 1 :
            default:
                return new TextViewHolder(new RelItemMessageMoshaver(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is cast by the holder's own view type, which matches the choice made in
        // onCreateViewHolder.
        if (holder.getItemViewType() == 2){
            ((RelItemVoice)holder.itemView).onStart(list,position,list.size());
        }else{
            ((RelItemMessageMoshaver)holder.itemView).onStart(list.get(position),position,list,updateMyData,doctor,status);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View view) {
            super(view);
        }
    }
    public static class VoiceViewHolder extends RecyclerView.ViewHolder {
        public VoiceViewHolder(RelItemVoice view) {
            super(view);
        }

    }
}
