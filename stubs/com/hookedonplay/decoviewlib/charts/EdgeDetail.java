// Stand-in for the DecoView chart library's EdgeDetail (com.hookedonplay.decoviewlib.charts.EdgeDetail),
// which no registry serves: a band of another colour drawn along one edge of a series' arc,
// ratio being its share of the line width.
package com.hookedonplay.decoviewlib.charts;

public class EdgeDetail {

    public enum EdgeType {
        EDGE_INNER
    }

    private final EdgeType edgeType;
    private final int color;
    private final float ratio;

    public EdgeDetail(EdgeType edgeType, int color, float ratio) {
        this.edgeType = edgeType;
        this.color = color;
        this.ratio = ratio;
    }

    public EdgeType getEdgeType() {
        return edgeType;
    }

    public int getColor() {
        return color;
    }

    public float getRatio() {
        return ratio;
    }
}
