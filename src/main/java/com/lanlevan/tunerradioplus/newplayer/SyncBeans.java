/*
 * Resets an out-of-range index in place, then wraps that same list object in a PlayQueue.
 */
package com.lanlevan.tunerradioplus.newplayer;

import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.newplayer.playlist.PlayQueue;

public class SyncBeans {
    public static PlayQueue initPlayList(PlayList playList) {
        playList.prepare();
        return new PlayQueue(playList);
    }
}
