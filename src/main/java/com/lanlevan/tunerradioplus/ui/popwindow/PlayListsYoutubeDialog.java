/*
 * Shows two rows, music then video, so a tapped row's index doubles as the download type. onRow
 * first tells the optional listener, then builds a URL on the server's base address and hands it
 * to the system DownloadManager, then closes the dialog. download is static, so other screens can
 * start the same download without the dialog.
 */
package com.lanlevan.tunerradioplus.ui.popwindow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.data.DataSource;

import java.util.Arrays;

/**
 * Download a YouTube song as music (type 0) or video (type 1).
 */
public class PlayListsYoutubeDialog extends ListDialog {
    private final String youtubeId;
    private final String title;
    private ClickLister clickLister;

    public PlayListsYoutubeDialog(Activity activity, String youtubeId, String title) {
        super(activity);
        this.youtubeId = youtubeId;
        this.title = title;
    }

    public void setClickLister(ClickLister clickLister) {
        this.clickLister = clickLister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRows(R.string.download, Arrays.asList(context.getString(R.string.music), context.getString(R.string.video)));
    }

    @Override
    void onRow(int type) {
        if (clickLister != null) {
            clickLister.onClick(type);
        }
        download(context, youtubeId, title, type);
        dismiss();
    }

    /**
     * Queues the server's file for the id with the system's download manager.
     */
    public static void download(Context context, String youtubeId, String title, int type) {
        // Uri.encode escapes the id so characters such as & or spaces cannot break the query
        // string; any type other than 0 is sent as video.
        Uri uri = Uri.parse(DataSource.baseUrl() + "download?id=" + Uri.encode(youtubeId) + "&type=" + (type == 0 ? "music" : "video"));
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public interface ClickLister {
        void onClick(int type);
    }
}
