/*
 * Asks DataSource.onGetRelated for songs related to the YouTube id when the dialog is created, and
 * fills the list with their names when the answer arrives. songs and the shown rows keep the same
 * order, so onRow maps a tapped index straight back to its song and opens the player on it. A
 * failure still calls showSongs, which then shows the empty view.
 */
package com.lanlevan.tunerradioplus.ui.popwindow;

import android.content.Context;
import android.os.Bundle;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.data.event.ICallback;
import com.lanlevan.tunerradioplus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Songs the server relates to a YouTube id; a tap plays one.
 */
public class RecDialog extends ListDialog {
    private final String youtubeId;
    /**
     * Starts empty, so showSongs after a failure builds an empty list instead of failing on null.
     */
    private List<SongList> songs = new ArrayList<>();

    public RecDialog(Context context, String youtubeId) {
        super(context);
        this.youtubeId = youtubeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataSource.onGetRelated(youtubeId, new ICallback<List<SongList>>() {
            @Override
            public void onResponse(Call<List<SongList>> call, Response<List<SongList>> response) {
                super.onResponse(call, response);
                // A null body, as with an error status, keeps the current list rather than
                // replacing it with null.
                if (response.body() != null) {
                    songs = response.body();
                }
                showSongs();
            }

            @Override
            public void onFailure(Call<List<SongList>> call, Throwable t) {
                super.onFailure(call, t);
                showSongs();
            }
        });
    }

    private void showSongs() {
        List<String> names = new ArrayList<>();
        for (SongList song : songs) {
            names.add(song.song_name);
        }
        setRows(R.string.related_songs, names);
    }

    @Override
    void onRow(int position) {
        UIHelper.gotoDetail(context, new PlayList(songs.get(position)), -1, 21, 1, null);
        dismiss();
    }
}
