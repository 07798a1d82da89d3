package com.lanlevan.tunerradioplus.newplayer.playlist;

import com.lanlevan.tunerradioplus.data.bean.PlayList;

/**
 * What the player plays next: a play list and its playing index.
 */
public class PlayQueue {
    public final PlayList playList;

    public PlayQueue(PlayList playList) {
        this.playList = playList;
    }
}
