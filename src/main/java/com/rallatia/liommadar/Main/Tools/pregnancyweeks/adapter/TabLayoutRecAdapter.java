/*
 * Drives a tab strip in a RecyclerView in which one tab label at a time is marked selected. The
 * selection is kept as the label string, not as a position, and each bind compares the row's label
 * to it. A click stores that label, may notify the RelTabLayout, and rebinds every row, so the old
 * tab loses and the new one gains the week text and the selection background. getSelectedItemNo
 * and setSelectedItemNo let outside code read or preset that string.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelTabLayout;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.TabLayoutItemListener;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;

public class TabLayoutRecAdapter extends RecyclerView.Adapter<TabLayoutRecAdapter.TabLayoutViewHolder> {

    private Context context;

    private String[] items;
    private String selectedItemNo;

    private TabLayoutItemListener tabLayoutItemListener;
    private RelTabLayout relTabLayout;

    private String txtWeekInput;

    public TabLayoutRecAdapter(Context context, String[] stringItems, String selectedItemNo, TabLayoutItemListener tabLayoutItemListener, String txtWeekInput,RelTabLayout relTabLayout) {
        this.context = context;
        this.items = stringItems;
        this.selectedItemNo = selectedItemNo;
        this.tabLayoutItemListener = tabLayoutItemListener;
        this.txtWeekInput = txtWeekInput;
        this.relTabLayout = relTabLayout;



    }

    @Override
    public TabLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_custom_tablayout_item, parent, false);
        return new TabLayoutViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TabLayoutViewHolder viewHolder, final int position) {
        viewHolder.txt.setText(items[position]);
        Setting.setTypeFace(viewHolder.txt);

        // The listener captures position at bind time, so clicking row 3 stores items[3] as the
        // selected label.
        viewHolder.itemView.setOnClickListener(view -> {
            TabLayoutRecAdapter.this.selectedItemNo = items[position];
            // The null check is on tabLayoutItemListener, while the call goes to relTabLayout.
            if (TabLayoutRecAdapter.this.tabLayoutItemListener != null)
                TabLayoutRecAdapter.this.relTabLayout.clickOnItem();

            // Rebinds all rows because both the old and the new selected tab change how they look.
            notifyDataSetChanged();
        });

        // Equal strings match, so if two items hold the same label, both show as selected.
        if (items[position].equals(selectedItemNo)) {

            viewHolder.txtWeek.setVisibility(View.VISIBLE);
            viewHolder.txtWeek.setText(txtWeekInput);
            Setting.setTypeFace(viewHolder.txtWeek);

            viewHolder.back.setVisibility(View.VISIBLE);

        } else {
            // Unselected rows hide both views explicitly, because a recycled holder may still show
            // them from an earlier bind.
            viewHolder.txtWeek.setVisibility(View.GONE);

            viewHolder.back.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public String getSelectedItemNo() {
        return selectedItemNo;
    }

    /**
     * Does not refresh any rows; the new selection shows only after the next bind or notify.
     */
    public void setSelectedItemNo(String str) {
        this.selectedItemNo = str;
    }

    public class TabLayoutViewHolder extends RecyclerView.ViewHolder {

        private TextView txt,txtWeek;
        private ImageView back;


        public TabLayoutViewHolder(View itemView) {
            super(itemView);

            txt = (TextView) itemView.findViewById(R.id.txt_tablayout_item);
            txtWeek = (TextView) itemView.findViewById(R.id.txt_week_tablayout_item);
            back = itemView.findViewById(R.id.back_select_tablayout_item);

        }
    }

}
