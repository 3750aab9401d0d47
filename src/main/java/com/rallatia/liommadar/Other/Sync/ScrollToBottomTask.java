/*
 * Runnable that smoothly scrolls the fragment's process list to its last item. It then removes
 * itself from the RecyclerView's pending callbacks.
 */
package com.rallatia.liommadar.Other.Sync;

class ScrollToBottomTask implements Runnable {
    final FragProccess fragProccess;

    ScrollToBottomTask(FragProccess proccess) {
        this.fragProccess = proccess;
    }

    @Override
    public void run() {
        // The target is the last index of modeProcessList, so it follows the list's size at the
        // moment the task runs.
        fragProccess.recyclerProcess.smoothScrollToPosition(fragProccess.modeProcessList.size() - 1);
        fragProccess.recyclerProcess.removeCallbacks(this);
    }
}
