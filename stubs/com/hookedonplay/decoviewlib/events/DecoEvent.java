// Stand-in for the DecoView chart library's DecoEvent (com.hookedonplay.decoviewlib.events.DecoEvent):
// an event a DecoView runs after its delay, either showing series (EVENT_SHOW) or moving one
// series to a new position over its duration. Index -1 means every series.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    /**
     * Only show and move events exist here; the library also has hide, colour-change and effect
     * events.
     */
    public enum EventType {
        EVENT_SHOW,
        EVENT_MOVE
    }

    private final EventType eventType;
    private final boolean show;
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(Builder builder) {
        eventType = builder.eventType;
        show = builder.show;
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
    }

    public EventType getEventType() {
        return eventType;
    }

    public boolean getShow() {
        return show;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final EventType eventType;
        private boolean show = true;
        private float endPosition;
        private int index = -1;
        private long delay;
        private long duration = 1000;

        public Builder(EventType eventType, boolean show) {
            this.eventType = eventType;
            this.show = show;
        }

        public Builder(float endPosition) {
            this.eventType = EventType.EVENT_MOVE;
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
