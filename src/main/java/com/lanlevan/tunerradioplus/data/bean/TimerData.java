package com.lanlevan.tunerradioplus.data.bean;

/**
 * One picker entry: its value and the text the picker shows.
 */
public class TimerData {
    private final int time;
    private final String text;

    public TimerData(int id, int time, String text) {
        this.time = time;
        this.text = text;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return text;
    }
}
