/*
 * Model for one sync step, holding its label text, a tag that RelProcess maps to a FragProccess
 * action, and a changeState value. RelProcess styles states 0, 1 and 2. It moves a step from 0 to
 * 1 once its action has started. The static callback supplies DiffUtil comparisons.
 */
package com.rallatia.liommadar.Other.Sync;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class ModeProcess {
    /**
     * areItemsTheSame compares only changeState, so any two steps in the same state count as the
     * same item. areContentsTheSame also compares tag and txt with equals.
     */
    public static DiffUtil.ItemCallback<ModeProcess> itemCallback = new DiffUtil.ItemCallback<ModeProcess>() {
        @Override
        public boolean areItemsTheSame(@NonNull ModeProcess oldItem, @NonNull ModeProcess newItem) {
            return (oldItem.getChangeState() == newItem.getChangeState());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ModeProcess oldItem, @NonNull ModeProcess newItem) {
            return (oldItem.getChangeState() == newItem.getChangeState() &&
                    oldItem.getTag().equals(newItem.getTag()) &&
                    oldItem.getTxt().equals(newItem.getTxt()));
        }
    };
    String txt;
    /**
     * Read by RelProcess: 0 means not yet started, and the step is switched to 1 right after its
     * action is dispatched.
     */
    int changeState;
    String tag;

    public ModeProcess(String txt, String tag, int changeState) {
        this.txt = txt;
        this.changeState = changeState;
        this.tag = tag;
    }

    public int getChangeState() {
        return changeState;
    }

    public void setChangeState(int changeState) {
        this.changeState = changeState;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
