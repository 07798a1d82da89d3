/*
 * Offers a one-row list whose only row is "Favourites". Tapping it asks AppRepository to add the
 * song on an io thread and handles the answer on the main thread. The emitted boolean chooses the
 * toast: true means newly added, false means the song was already there, and either way the dialog
 * then closes.
 */
package com.lanlevan.tunerradioplus.ui.popwindow;

import android.content.Context;
import android.os.Bundle;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.data.AppRepository;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.util.ToastUtil;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Where to save a song: "Favourites" stores it once.
 */
public class FavAndListsDialog extends ListDialog {
    private final SongList song;

    public FavAndListsDialog(Context context, SongList song, List<SongList> songs, int source) {
        super(context);
        this.song = song;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRows(R.string.save_to, Collections.singletonList(context.getString(R.string.favourites)));
    }

    @Override
    void onRow(int position) {
        // Only one row exists, so position is not checked; the subscription is added to the
        // inherited subscriptions collection.
        subscriptions.add(AppRepository.getInstance().addFavourite(song).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(added -> {
                    ToastUtil.showToast(context, context.getString(added ? R.string.fav_added : R.string.fav_exists));
                    dismiss();
                }));
    }
}
