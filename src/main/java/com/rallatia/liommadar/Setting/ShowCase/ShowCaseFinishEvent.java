package com.rallatia.liommadar.Setting.ShowCase;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * Help sequence callbacks: each target the user passes, then the end (finished or dismissed).
 */
public interface ShowCaseFinishEvent {
    void FinishEvent();

    void onItemId(TapTarget tapTarget);
}
