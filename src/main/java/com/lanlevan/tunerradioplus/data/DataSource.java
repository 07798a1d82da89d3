/*
 * Shares the current play list and a background flag in static fields, and sends the notice,
 * feedback and related-songs requests with Retrofit. Each request method builds a fresh client
 * from the base URL, enqueues the call asynchronously and hands the result to the given ICallback.
 */
package com.lanlevan.tunerradioplus.data;

import android.os.Handler;
import android.os.Looper;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.data.bean.MessageBean;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.data.event.ICallback;
import com.lanlevan.tunerradioplus.util.SPUtil;
import com.lanlevan.tunerradioplus.util.UiUtils;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * What plays now, and the calls to the app's server at the API_BASE_URL setting. Callbacks run on
 * the main thread.
 */
public class DataSource {
    public static PlayList playList;
    public static boolean playBackground;

    interface Api {
        @GET("notice/list")
        Call<MessageBean> noticeList(@Query("last_time") String lastTime);

        @FormUrlEncoded
        @POST("feedback")
        Call<ResponseBody> feedback(@Field("content") String content);

        @GET("related")
        Call<List<SongList>> related(@Query("id") String youtubeId);
    }

    public static String baseUrl() {
        // Reads API_BASE_URL through SPUtil, with the api_base_url string resource as its default;
        // Retrofit rejects a base URL that does not end in "/".
        return (String) SPUtil.getData(UiUtils.getContext(), "API_BASE_URL", UiUtils.getString(R.string.api_base_url));
    }

    private static Api api() {
        // Building the client on every call means a changed API_BASE_URL applies to the next
        // request; posting through a main-looper Handler is what moves the callbacks onto the main
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(baseUrl()).callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    public static void onGetNoticeList(String lastTime, ICallback<MessageBean> callback) {
        api().noticeList(lastTime).enqueue(callback);
    }

    public static void onFeedback(String content, ICallback<ResponseBody> callback) {
        api().feedback(content).enqueue(callback);
    }

    public static void onGetRelated(String youtubeId, ICallback<List<SongList>> callback) {
        api().related(youtubeId).enqueue(callback);
    }
}
