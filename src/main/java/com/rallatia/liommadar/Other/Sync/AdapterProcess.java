/*
 * Adapter listing sync steps as RelProcess rows. Binding passes the step, the FragProccess and the
 * position, and RelProcess starts the fragment's work for any step still in state 0. notifyD
 * rebinds every row, which lets rows pick up their new state.
 */
package com.rallatia.liommadar.Other.Sync;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterProcess extends RecyclerView.Adapter<AdapterProcess.ViewHolder> {
    List<ModeProcess> modeProcesses;
    FragProccess fragProccess;

    /**
     * Protected, so only this package and subclasses can build the adapter.
     */
    protected AdapterProcess(List<ModeProcess> modeProcesses, FragProccess fragProccess) {
        this.modeProcesses = modeProcesses;
        this.fragProccess = fragProccess;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelProcess(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((RelProcess) holder.itemView).onStart(modeProcesses.get(position), fragProccess, position);
    }

    @Override
    public int getItemCount() {
        return modeProcesses.size();
    }

    /**
     * Full rebind: onStart runs again for every row. Steps already moved to state 1 are restyled
     * but do not start their work a second time.
     */
    public void notifyD() {
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelProcess relProcess;

        public ViewHolder(@NonNull RelProcess relProcess) {
            super(relProcess);
            this.relProcess = relProcess;
        }
    }
}
