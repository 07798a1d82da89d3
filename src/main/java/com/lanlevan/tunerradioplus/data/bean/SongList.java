/*
 * Holds one song's names and ids, where youtube_id names the video the player embeds; the
 * constructor marks every song it builds as type 1.
 */
package com.lanlevan.tunerradioplus.data.bean;

public class SongList {
    public String song_name;
    public String artist_name;
    public String album_name;
    public String song_id;
    public String youtube_id;
    /** 1 = a YouTube song. */
    private int type;

    public SongList(String song_name, String artist_name, String album_name, String song_id, String youtube_id) {
        this.song_name = song_name;
        this.artist_name = artist_name;
        this.album_name = album_name;
        this.song_id = song_id;
        this.youtube_id = youtube_id;
        this.type = 1;
    }

    public int getType() {
        return type;
    }
}
