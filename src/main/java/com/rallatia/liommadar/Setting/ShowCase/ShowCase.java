/*
 * Builds a TapTargetView sequence from the ShowCaseItem views and runs it on the activity returned
 * by MainActivity.getGlobal(). Each step passes the target just left to finishEvent.onItemId, and
 * both finishing and cancelling call FinishEvent, so the caller gets a completion signal either
 * way.
 */
package com.rallatia.liommadar.Setting.ShowCase;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.rallatia.liommadar.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the one-time help: a tap-target sequence over the given views, in list order. Each target's
 * id is its index in the list.
 */
public class ShowCase {

    public static void setTargets(List<ShowCaseItem> items, ShowCaseFinishEvent finishEvent) {
        List<TapTarget> targets = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            targets.add(TapTarget.forView(items.get(i).getView(), items.get(i).getTitle(), items.get(i).getDescription())
                    .id(i)
                    .cancelable(true)
                    .transparentTarget(true)
                    .drawShadow(true));
        }
        // With continueOnCancel(true), cancelling a target moves the sequence on to the next one
        // instead of stopping it.
        new TapTargetSequence(MainActivity.getGlobal())
                .targets(targets)
                .continueOnCancel(true)
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        finishEvent.FinishEvent();
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        // targetClicked is not passed on, so the receiver cannot tell a clicked
                        // step from a dismissed one.
                        finishEvent.onItemId(lastTarget);
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                        finishEvent.FinishEvent();
                    }
                })
                .start();
    }
}
