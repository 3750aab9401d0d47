/*
 * Draws the circular chart in the DecoView with id dynamicArcView inside the given view, in one of
 * two modes picked by the constructor. Period mode builds six donut series over 0..length, and
 * pregnancy mode builds three over 0..7. Each series starts hidden at 0, and animation events then
 * move its end to a computed value. Because every series starts at 0, the coloured bands come from
 * arcs of different lengths laid over each other. The indexes returned by addSeries are kept in
 * fields so the events can target them.
 */
package com.rallatia.liommadar.Main.Main;

import android.graphics.Color;
import android.view.View;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.nValue;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

public class setChart {
    int COLOR_BLUE = Color.parseColor("#9999ff"), COLOR_PINK = Color.parseColor("#ff666f"), COLOR_YELLOW = Color.parseColor("#ffbf32"), COLOR_White = Color.parseColor("#ffffff"), COLOR_EDGE = Color.parseColor("#22000000");
    View parent;
    /**
     * These hold the indexes returned by addSeries; pregnancy mode reuses pmsArea, wbPmsArea and
     * mBack1Index for its own three series.
     */
    int pmsArea, wbPmsArea, fertilityArea, wbFertilityArea, redArea, mBack1Index;
    int length, cycle, wBeforeFertility, Fertility, wBeforePms, after;
    /**
     * Read at construction through MainActivity's global instance, so that instance must exist
     * before a setChart is created.
     */
    int lineWidth = MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._28sdp);

    /**
     * Period mode: length is the chart's full range, while cycle, wimlmpd, cd and afp are
     * consecutive band lengths that the events add up; titc is stored as after.
     */
    public setChart(View v, int length, int cycle, int wimlmpd, int cd, int afp, int titc) {
        this.parent = v;
        this.length = length;
        this.cycle = cycle;
        this.wBeforeFertility = wimlmpd;
        this.Fertility = cd;
        this.wBeforePms = afp;
        this.after = titc;
        setChartPeriod();
    }

    public setChart(View v) {
        this.parent = v;
        setChartPregnancy();

    }

    private void setChartPeriod() {
        DecoView mDecoView = parent.findViewById(R.id.dynamicArcView);

        // Series are added from the one that reaches furthest to the one that stops first, with
        // red last among the coloured ones. All of them share the same width, rounded caps and
        // inner edge shading.
        pmsArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_BLUE)
                .setRange(0, length, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        wbPmsArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_White)
                .setRange(0, length, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        fertilityArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_YELLOW)
                .setRange(0, length, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        wbFertilityArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_White)
                .setRange(0, length, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        redArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_PINK)
                .setRange(0, length, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        // A translucent dark series that its event fills across the whole range.
        mBack1Index = mDecoView.addSeries(new SeriesItem.Builder(COLOR_EDGE)
                .setRange(0, length, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        setupEventsPeriod(mDecoView);

    }

    public void setupEventsPeriod(DecoView mDecoView) {

        // All series are built invisible; this show event, which sets no series index, reveals the
        // chart, and the move events that follow use the same 100 ms delay and duration.
        DecoEvent seriesItem1Event1 = new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event1);

        // The red band ends one before cycle. For cycle 1 that would give 0, so 1 is used instead:
        // cycle 5 gives 4, and cycle 1 gives 1.
        DecoEvent seriesItem1Event2 = new DecoEvent.Builder(cycle != 1 ? cycle - 1 : 1f).setIndex(redArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event2);

        // Each later end adds the next band length to the running total, minus 1. Example: length
        // 28, cycle 5, wBeforeFertility 6, Fertility 6 and wBeforePms 7 give ends 4 (red), 10
        // (white), 16 (yellow), 23 (white) and 28 (blue and the backing series).
        DecoEvent seriesItem1Event3 = new DecoEvent.Builder(cycle + wBeforeFertility - 1).setIndex(wbFertilityArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event3);

        DecoEvent seriesItem1Event4 = new DecoEvent.Builder(cycle + wBeforeFertility + Fertility - 1).setIndex(fertilityArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event4);

        DecoEvent seriesItem1Event5 = new DecoEvent.Builder(cycle + wBeforeFertility + Fertility + wBeforePms - 1).setIndex(wbPmsArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event5);

        DecoEvent seriesItem1Event7 = new DecoEvent.Builder(length).setIndex(pmsArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event7);

        DecoEvent seriesItem1Event8 = new DecoEvent.Builder(length).setIndex(mBack1Index).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event8);
    }

    /**
     * Pregnancy mode works on a seven-step range; the yellow series is stored in wbPmsArea and the
     * white one in pmsArea.
     */
    private void setChartPregnancy() {
        DecoView mDecoView = parent.findViewById(R.id.dynamicArcView);

        pmsArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_White)
                .setRange(0, 7, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        wbPmsArea = mDecoView.addSeries(new SeriesItem.Builder(COLOR_YELLOW)
                .setRange(0, 7, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        mBack1Index = mDecoView.addSeries(new SeriesItem.Builder(COLOR_EDGE)
                .setRange(0, 7, 0)
                .setInitialVisibility(false)
                .setLineWidth(lineWidth)
                .setCapRounded(true)
                .setChartStyle(SeriesItem.ChartStyle.STYLE_DONUT)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
                .setShowPointWhenEmpty(false)
                .build());
        setUpPregnancyEvents(mDecoView);

    }


    private void setUpPregnancyEvents(DecoView mDecoView) {
        // Yellow reaches one before nValue's getToDayPos(): a value of 4 fills 3 of 7, and a value
        // of 1 leaves it at 0. White and the backing series fill all 7.
        DecoEvent seriesItem1Event = new DecoEvent.Builder(nValue.getGlobal().getToDayPos() - 1)
                .setIndex(wbPmsArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event);

        DecoEvent seriesItem1Event7 = new DecoEvent.Builder(7)
                .setIndex(pmsArea).setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event7);

        DecoEvent seriesItem1Event8 = new DecoEvent.Builder(7).setIndex(mBack1Index)
                .setDelay(100).setDuration(100).build();
        mDecoView.addEvent(seriesItem1Event8);
    }


}
