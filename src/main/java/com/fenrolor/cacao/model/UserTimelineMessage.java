/*
 * A message shown on the timeline at a time, of one kind; stored locally in
 * CacaoContract.TimelineMessage2.
 */
package com.fenrolor.cacao.model;

import org.joda.time.DateTime;

public class UserTimelineMessage extends Entity {

    public enum LeafMessageType {
        SLEEP
    }

    private DateTime time;
    private LeafMessageType type;
    private String text;

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public LeafMessageType getType() {
        return type;
    }

    public void setType(LeafMessageType type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
