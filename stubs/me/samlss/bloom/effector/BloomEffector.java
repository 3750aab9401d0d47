// Stand-in for the Bloom library's effector (me.samlss.bloom.effector.BloomEffector), which no
// registry serves: how long a burst lasts (ms) and the point, relative to the view, it bursts from
// (the view's centre unless an anchor is set).
package me.samlss.bloom.effector;

public class BloomEffector {
    private final long duration;
    private final int anchorX;
    private final int anchorY;
    private final boolean hasAnchor;

    private BloomEffector(Builder builder) {
        duration = builder.duration;
        anchorX = builder.anchorX;
        anchorY = builder.anchorY;
        hasAnchor = builder.hasAnchor;
    }

    public long getDuration() {
        return duration;
    }

    public boolean hasAnchor() {
        return hasAnchor;
    }

    public int getAnchorX() {
        return anchorX;
    }

    public int getAnchorY() {
        return anchorY;
    }

    public static class Builder {
        private long duration = 800;
        private int anchorX;
        private int anchorY;
        private boolean hasAnchor;

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnchor(int x, int y) {
            this.anchorX = x;
            this.anchorY = y;
            this.hasAnchor = true;
            return this;
        }

        public BloomEffector build() {
            return new BloomEffector(this);
        }
    }
}
