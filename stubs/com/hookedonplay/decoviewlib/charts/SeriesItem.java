// Stand-in for the DecoView chart library's SeriesItem (com.hookedonplay.decoviewlib.charts.SeriesItem):
// one arc of a DecoView with its colour, range (min, max, initial position), line width, caps,
// style, edge details, initial visibility and whether an empty arc still shows a point.
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {

    /**
     * Only STYLE_DONUT exists here, and DecoView never reads the chart style, so every series is
     * drawn as a ring arc; the library also offers pie and line styles.
     */
    public enum ChartStyle {
        STYLE_DONUT
    }

    final int color;
    final float minValue;
    final float maxValue;
    final float initialValue;
    final boolean initialVisibility;
    final float lineWidth;
    final boolean capRounded;
    final ChartStyle chartStyle;
    final List<EdgeDetail> edgeDetails;
    final boolean showPointWhenEmpty;

    private SeriesItem(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        initialVisibility = builder.initialVisibility;
        lineWidth = builder.lineWidth;
        capRounded = builder.capRounded;
        chartStyle = builder.chartStyle;
        edgeDetails = builder.edgeDetails;
        showPointWhenEmpty = builder.showPointWhenEmpty;
    }

    public int getColor() {
        return color;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public boolean getInitialVisibility() {
        return initialVisibility;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean getRoundCap() {
        return capRounded;
    }

    public ChartStyle getChartStyle() {
        return chartStyle;
    }

    public List<EdgeDetail> getEdgeDetail() {
        return edgeDetails;
    }

    public boolean showPointWhenEmpty() {
        return showPointWhenEmpty;
    }

    public static class Builder {
        private final int color;
        private float minValue = 0;
        private float maxValue = 100;
        private float initialValue = 0;
        private boolean initialVisibility = true;
        private float lineWidth = 30;
        private boolean capRounded = true;
        private ChartStyle chartStyle = ChartStyle.STYLE_DONUT;
        private final List<EdgeDetail> edgeDetails = new ArrayList<>();
        private boolean showPointWhenEmpty = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setCapRounded(boolean capRounded) {
            this.capRounded = capRounded;
            return this;
        }

        public Builder setChartStyle(ChartStyle chartStyle) {
            this.chartStyle = chartStyle;
            return this;
        }

        public Builder addEdgeDetail(EdgeDetail edgeDetail) {
            edgeDetails.add(edgeDetail);
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean showPointWhenEmpty) {
            this.showPointWhenEmpty = showPointWhenEmpty;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
