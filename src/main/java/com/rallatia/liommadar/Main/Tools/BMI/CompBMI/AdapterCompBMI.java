package com.rallatia.liommadar.Main.Tools.BMI.CompBMI;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Setting.Setting;

/**
 * The BMI range bar of the result screen: four coloured segments (thin, ideal, overweight, obese)
 * laid side by side across the whole width of recyclerViewBmi. Each segment spans the part of the
 * width that FragCompBMI.getWidthRecyclerView uses for that range when it places the arrow, so
 * the arrow always points into the segment of its BMI.
 */
public class AdapterCompBMI extends RecyclerView.Adapter<AdapterCompBMI.ViewHolder> {
    /**
     * Start and end of each segment as a share of the bar width: thin 0..1/5.714, ideal
     * 1/5..1/2.857, overweight 1/2.5..1/1.6, obese 1/1.538..1.
     */
    private static final float[] START = {0f, 1 / 5.0f, 1 / 2.5f, 1 / 1.538f};
    private static final float[] END = {1 / 5.714f, 1 / 2.857f, 1 / 1.6f, 1f};
    private static final String[] COLORS = {"#4FC3F7", "#66BB6A", "#FFA726", "#EF5350"};
    private static final String[] RANGES = {"کمتر از ۱۸.۵", "۱۸.۵ تا ۲۵", "۲۵ تا ۳۰", "بیشتر از ۳۰"};

    FragCompBMI fragCompBMI;

    public AdapterCompBMI(FragCompBMI fragCompBMI) {
        this.fragCompBMI = fragCompBMI;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);
        textView.setSingleLine(true);
        Setting.setTypeFace(textView);
        return new ViewHolder(textView);
    }

    /**
     * The width comes from the layout manager, which already holds the measured width of the
     * bar when the rows are laid out. The gap before a segment is its start margin.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int width = fragCompBMI.recyclerView.getLayoutManager().getWidth();
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                (int) (width * (END[position] - START[position])),
                (int) (24 * holder.itemView.getResources().getDisplayMetrics().density));
        params.setMarginStart((int) (width * (START[position] - (position == 0 ? 0 : END[position - 1]))));
        holder.itemView.setLayoutParams(params);
        float radius = 12 * holder.itemView.getResources().getDisplayMetrics().density;
        holder.itemView.setBackground(Setting.setBackGradiantFullRad(holder.itemView.getContext(),
                Color.parseColor(COLORS[position]), Color.parseColor(COLORS[position]), radius));
        holder.textView.setText(RANGES[position]);
    }

    @Override
    public int getItemCount() {
        return START.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
