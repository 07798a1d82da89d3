/*
 * Adds no behaviour of its own: the constructor passes every argument unchanged to
 * PlayerMoreNewDialog, so callers using this type get exactly that dialog.
 */
package com.lanlevan.tunerradioplus.ui.dialogs;

import android.content.Context;

import com.facebook.CallbackManager;
import com.lanlevan.tunerradioplus.data.bean.SongList;

/**
 * The player's "more" dialog under its older name.
 */
public class PlayerMoreDialog extends PlayerMoreNewDialog {
    public PlayerMoreDialog(Context context, SongList song, String album_name, String youtubeId, CallbackManager callbackManager) {
        super(context, song, album_name, youtubeId, callbackManager);
    }
}
