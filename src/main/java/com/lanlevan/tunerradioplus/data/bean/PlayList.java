/*
 * Holds the songs to play, the list's name and the index of the song playing now, all in public
 * fields.
 */
package com.lanlevan.tunerradioplus.data.bean;

import java.util.ArrayList;
import java.util.List;

public class PlayList {
    public List<SongList> songs = new ArrayList<>();
    public String name;
    public int playingIndex;

    public PlayList() {
    }

    public PlayList(SongList song) {
        songs.add(song);
    }

    /**
     * Makes the list safe to play: songs never null, playingIndex inside it.
     */
    public void prepare() {
        if (songs == null) {
            songs = new ArrayList<>();
        }
        // An empty list also ends up with index 0, so reading songs.get(playingIndex) still needs
        // at least one song.
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = 0;
        }
    }

    public void addSong(SongList song, int index) {
        songs.add(index, song);
    }
}
