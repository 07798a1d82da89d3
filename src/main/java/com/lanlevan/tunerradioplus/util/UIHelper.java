/*
 * Keeps the list to play in the shared static DataSource.playList: gotoDetail stores it before
 * starting PlayerActivity, and signOut clears it. share hands the text to apps that accept
 * ACTION_SEND with plain text.
 */
package com.lanlevan.tunerradioplus.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.newplayer.player.PlayerActivity;
import com.lanlevan.tunerradioplus.newplayer.playlist.PlayQueue;

public class UIHelper {
    /**
     * Makes playList the one playing and opens the player on it.
     */
    public static void gotoDetail(Context context, PlayList playList, int from, int source, int type, Bundle args) {
        DataSource.playList = playList;
        Intent intent = new Intent(context, PlayerActivity.class);
        // Extras from args are copied onto the intent only when args is given; null adds none.
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    public static void openNormalBlackAsNext(Context context, PlayQueue playQueue, int type, int source) {
        // Plays the queue's playList through the same path as gotoDetail, passing -1 as from.
        gotoDetail(context, playQueue.playList, -1, source, type, null);
    }

    /**
     * Signing out stops what the user was playing.
     */
    public static void signOut() {
        DataSource.playList = null;
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }
}
