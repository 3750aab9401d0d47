package com.rallatia.liommadar.Main.Tools.Gender.recyclerStats;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Tokhmak.StringDates;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

import java.util.List;

/**
 * The fertile days of one cycle, one card per day, as built by _toolCalculator.genderLimits.
 * hundred is the index of the peak (ovulation) day. An attempt from the day before the peak
 * onwards is read as a boy, an earlier one as a girl, because the sperm that carry a boy are
 * faster but live shorter. With isGender false the cards show only the dates and the peak.
 */
public class AdapterGenStats extends RecyclerView.Adapter<AdapterGenStats.ViewHolder> {
    List<StringDates> fertilityDays;
    boolean isGender;
    int hundred;

    public AdapterGenStats(List<StringDates> fertilityDays, boolean isGender, int hundred) {
        this.fertilityDays = fertilityDays;
        this.isGender = isGender;
        this.hundred = hundred;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rel_item_gen_stats, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean boy = position >= hundred - 1;
        String color = !isGender ? "#9287FF" : boy ? "#4FA8E8" : "#F27BA6";
        holder.itemView.setBackground(Setting.setBackGradiantFullRad(holder.itemView.getContext(),
                Color.parseColor(color), Color.parseColor(color),
                holder.itemView.getResources().getDimension(R.dimen._10sdp)));
        holder.txtDate.setText(fertilityDays.get(position).getStartDate());
        holder.txtGender.setVisibility(isGender ? View.VISIBLE : View.GONE);
        holder.txtGender.setText(boy ? "احتمال پسر" : "احتمال دختر");
        holder.txtPeak.setVisibility(fertilityDays.get(position).getHundredPercent().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return fertilityDays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtGender, txtPeak;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDateGenStats);
            txtGender = itemView.findViewById(R.id.txtGenderGenStats);
            txtPeak = itemView.findViewById(R.id.txtPeakGenStats);
            Setting.setTypeFace(txtDate);
            Setting.setTypeFace(txtGender);
            Setting.setTypeFace(txtPeak);
        }
    }
}
