/*
 * Draws one day of a horizontal chart. It shows the day number and a month label, seven thin
 * vertical bars, and a circle. The bar whose index matches the model's overAll value (1 to 7) is
 * widened and given its own colour, and the rest stay thin and gray. The circle's colour comes
 * from the pr, fr and pms flags. onStart also writes visibilityMonth back into the model, so
 * binding changes the shared list.
 */
package com.rallatia.liommadar.Other.Statistic.Situation.Psychic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.Situation.StatisticModelFake;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.NumberToText;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

import java.util.List;

public class ItemPsychic extends RelativeLayout {
    /**
     * Starts as the thin 1sdp bar size. Each setParams call replaces it with a new instance.
     */
    LayoutParams params = new LayoutParams((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._1sdp), LayoutParams.MATCH_PARENT);

    public ItemPsychic(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        layoutInflater.inflate(R.layout.item_psychic, this, true);
        Setting.setTypeFace(findViewById(R.id.txtDay));
        Setting.setTypeFace(findViewById(R.id.txtMonth));
    }

    public void onStart(int position, List<StatisticModelFake> statisticModelFake) {
        // The month label is shown only on day 1 of a month. INVISIBLE rather than GONE keeps its
        // space, so columns stay aligned.
        statisticModelFake.get(position).setVisibilityMonth(statisticModelFake.get(position).getDay() == 1);
        findViewById(R.id.linMonth).setVisibility(statisticModelFake.get(position).isVisibilityMonth() ? VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id.txtDay)).setText(String.valueOf(statisticModelFake.get(position).getDay()));
        ((TextView) findViewById(R.id.txtMonth)).setText(NumberToText.month(statisticModelFake.get(position).getMonth() - 1));
        // Each call links one overAll value to one bar view and colour. For example, overAll 3
        // widens i10 and paints it "#be63f9". A value outside 1 to 7 matches no call, so all seven
        // bars stay thin and gray.
        setParams(statisticModelFake, position, 1, findViewById(R.id.i8), "#00bbff");
        setParams(statisticModelFake, position, 2, findViewById(R.id.i14), "#fc573b");
        setParams(statisticModelFake, position, 3, findViewById(R.id.i10), "#be63f9");
        setParams(statisticModelFake, position, 4, findViewById(R.id.i2), "#ffd200");
        setParams(statisticModelFake, position, 5, findViewById(R.id.i6), "#a4a5a5");
        setParams(statisticModelFake, position, 6, findViewById(R.id.i12), "#26c6da");
        setParams(statisticModelFake, position, 7, findViewById(R.id.i4), "#75a2e9");

        // Padding is cleared first because views are recycled. Only the last position then gets a
        // 10sdp start padding, which would otherwise stay on a reused view.
        findViewById(R.id.relParentPsychic).setPadding(0, 0, 0, 0);
        if (position == (statisticModelFake.size() - 1))
            findViewById(R.id.relParentPsychic).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, 0, 0);

        // The checks run in the order pr, fr, pms. If several flags are true, the first one
        // decides the colour. With no flag set, the colour depends on the dark-theme setting.
        if (statisticModelFake.get(position).isPr()) {
            findViewById(R.id.imgDay).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ff3365"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        } else if (statisticModelFake.get(position).isFr()) {
            findViewById(R.id.imgDay).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ffb726"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        } else if (statisticModelFake.get(position).isPms()) {
            findViewById(R.id.imgDay).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#9999ff"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        } else
            findViewById(R.id.imgDay).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#dee4e4" : "#747474"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
    }

    /**
     * A match gives the view a new 7sdp-wide params and the given colour. A miss gives it 1sdp
     * width with a 3sdp start margin and the linDarkGray attribute colour.
     */
    public void setParams(List<StatisticModelFake> statisticModelFake, int position, int overAll, View view, String parseColor) {
        if (statisticModelFake.get(position).getOverAll() == overAll) {
            params = new LayoutParams((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp), LayoutParams.MATCH_PARENT);
            view.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(parseColor), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        } else {
            params = new LayoutParams((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._1sdp), LayoutParams.MATCH_PARENT);
            params.setMarginStart((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp));
            view.setBackground(Setting.setBackGradiantFullRad(getContext(), new Setting().setColorWithAttrs(getContext(), R.attr.linDarkGray), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            // Runs on every miss, so after the seven calls imgTop holds the params of the last bar
            // that did not match. In that branch imgTop and the bar share one params instance.
            findViewById(R.id.imgTop).setLayoutParams(params);
        }
        // Applied in both branches, so the bar always takes the params built in this call.
        view.setLayoutParams(params);
    }
}
