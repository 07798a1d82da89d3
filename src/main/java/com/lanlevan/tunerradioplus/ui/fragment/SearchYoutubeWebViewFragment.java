/*
 * Shows mobile YouTube search results in a WebView for the text in the hosting activity's search
 * box, and offers a download button on watch pages. The page callbacks pass each URL and title
 * into shared fields. When the DOWNLOAD_MODE or PRIORITY_SWITCH_STATUS preference is on, a
 * watch-page URL is stored in downloadUrl and iv_download is shown, and the title goes to mTitle.
 * Clicking the button cuts the video id out of downloadUrl and opens PlayListsYoutubeDialog, which
 * counts music and video choices. Those counts, and whether the button was clicked, are reported
 * once in onDestroy.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseFragment;
import com.lanlevan.tunerradioplus.data.DataHolder;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.mvc.utils.ThreadUtil;
import com.lanlevan.tunerradioplus.newplayer.SyncBeans;
import com.lanlevan.tunerradioplus.newplayer.playlist.PlayQueue;
import com.lanlevan.tunerradioplus.ui.popwindow.PlayListsYoutubeDialog;
import com.lanlevan.tunerradioplus.ui.widget.ClearEditText;
import com.lanlevan.tunerradioplus.util.PointEvent;
import com.lanlevan.tunerradioplus.util.SPUtil;
import com.lanlevan.tunerradioplus.util.ServiceUtils;
import com.lanlevan.tunerradioplus.util.SharedPreferencesUtil;
import com.lanlevan.tunerradioplus.util.UIHelper;
import com.lanlevan.tunerradioplus.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchYoutubeWebViewFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.seek_bar)
    ProgressBar seek_bar;
    /**
     * Search prefix. The encoded query is appended straight after the trailing '='.
     */
    private String baseurl = "https://m.youtube.com/results?search_query=";
    private ClearEditText mEtSearch;
    private boolean isLoadUrl;
    /**
     * Set by onReceivedTitle and used as the dialog title, so it is null until the first page
     * title arrives.
     */
    private String mTitle;
    /**
     * Read from the "sourse" preference in onViewCreated and sent only with the load-error event.
     */
    private String source="-1";
    /**
     * URL of the last watch page seen. It stays empty until then, so a download click before that
     * opens no dialog.
     */
    private String downloadUrl = "";
    /**
     * Reported in onDestroy. It stays 2 unless the download button is clicked, which sets it to 1.
     */
    private int if_down=2;
    public static SearchYoutubeWebViewFragment newInstance() {
        return new SearchYoutubeWebViewFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no context, or with an empty stored string, source keeps "-1".
        if (getContext()!=null){
            String s = (String)SPUtil.getData(getContext(), "sourse", "-1");
            if (!TextUtils.isEmpty(s)){
                source=s;
            }
        }
        init();
    }

    /**
     * Configures the WebView and its listeners, then loads the first search. The hosting
     * activity's layout must contain et_search.
     */
    private void init() {
        // Hidden until a watch page is detected.
        iv_download.setVisibility(View.GONE);

        // The search box belongs to the activity, so every later reload reads its current text.
        mEtSearch = getActivity().findViewById(R.id.et_search);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().supportMultipleWindows();
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setSavePassword(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // The progress bar stays visible below 100 and hides at 100. The title callback also
        // passes each page's URL to getPageUrl.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //如果进度百分百，
                if (newProgress == 100) {
                    seek_bar.setVisibility(View.GONE);
                } else seek_bar.setVisibility(View.VISIBLE);

                //更新进度条
                seek_bar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {//获取内嵌Html标题
                super.onReceivedTitle(view, title);
                String titleUrl = view.getUrl();//获取当前的URl
                getPageUrl(titleUrl);
                mTitle = title;
            }


        });
        webview.setWebViewClient(new MyWebViewClient());
        // The query is appended encoded, e.g. "lofi beats" loads ...results?search_query=lofi%20beats.
        webview.loadUrl(baseurl + Uri.encode(mEtSearch.getText().toString()));
        urlList.add(0,baseurl + Uri.encode(mEtSearch.getText().toString()));
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only when the WebView has history; otherwise it returns false
                // so the activity handles it. Only ACTION_DOWN is handled, so the matching up
                // event falls through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                    // goBack()表示返回WebView的上一页面
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The icon is hidden first because the previous page may not be a
                            // watch page. A page callback shows it again if it is.
                            iv_download.setVisibility(View.GONE);
                            webview.goBack();
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //YouTube 下载点击量
                //所有页面点击下载的次数
                if_down = 1;
                String youtubeId="";
                // Takes the text after the first '=' up to the next '&', or up to the end. For
                // example, ...watch?v=abc123&t=10 and ...watch?v=abc123 both give "abc123". The
                // length test requires at least one character after '='. With the initial empty
                // downloadUrl the test fails and no dialog opens.
                if(downloadUrl!=null&&downloadUrl.length()>downloadUrl.indexOf("=")+1){
                    if(downloadUrl.contains("&")&&
                            downloadUrl.indexOf("&")>downloadUrl.indexOf("=")+1){
                        youtubeId = downloadUrl.substring(downloadUrl.indexOf("=")+1,downloadUrl.indexOf("&"));
                    }else{

                        youtubeId = downloadUrl.substring(downloadUrl.indexOf("=")+1,downloadUrl.length());
                    }
                    showOperatDialog(youtubeId);

                }

            }
        });
    }

    /**
     * Acts only when either preference is on. A URL containing the watch prefix is stored for the
     * download click, the button is shown, and the attention animation starts while
     * isShowAnimation is still true.
     */
    private void getPageUrl(String url) {
        if (SharedPreferencesUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) ||
                (boolean)SPUtil.getData(getActivity(), "PRIORITY_SWITCH_STATUS", false)) {
            Log.d("webview_url", url);



            if (url.contains("https://m.youtube.com/watch?v=")) {
                downloadUrl = url;
                iv_download.setVisibility(View.VISIBLE);
                if(isShowAnimation){
                    startAnimation();
                }

            }
        }
    }

    private void openActivity(String PlayId) {

        SongList songList = new SongList("Youtube", "", "", "", PlayId);
        PlayList playList = new PlayList(songList);
        playList.name = mTitle;
        playList.prepare();

        boolean business = (boolean) SPUtil.getData(UiUtils.getContext(), "BUSINESS_MODE", false);
        int data = (int) SPUtil.getData(UiUtils.getContext(), "PLAY_BACK_CHOOSE", -1);
        if (data == 0) {
            if (ServiceUtils.isServiceRunning(UiUtils.getContext(), "com.lanlevan.tunerradioplus.newplayer.player.BackgroundPlayer")) {
                PlayQueue mPlayQueue = SyncBeans.initPlayList(playList);
                if(DataSource.playList!=null){
                    DataSource.playList.addSong(songList,DataSource.playList.playingIndex+1);}
                DataHolder.getInstance().save("play_queue_youtube", mPlayQueue);
                UIHelper.openNormalBlackAsNext(getContext(), mPlayQueue,1,105);
            } else {
                UIHelper.gotoDetail(getContext(), playList, 23, 105,1,null);
            }
        } else {
            if (!business) {
                UIHelper.gotoDetail(getContext(), playList, 23, 105,1,null);
            } else {
                if (ServiceUtils.isServiceRunning(UiUtils.getContext(), "com.lanlevan.tunerradioplus.newplayer.player.BackgroundPlayer")) {
                    if(DataSource.playList!=null){
                        DataSource.playList.addSong(songList,DataSource.playList.playingIndex+1);}
                    PlayQueue mPlayQueue = SyncBeans.initPlayList(playList);
                    DataHolder.getInstance().save("play_queue_youtube",mPlayQueue);
                    UIHelper.openNormalBlackAsNext(getContext(), mPlayQueue,1,105);

                } else {
                    UIHelper.gotoDetail(getContext(), playList, 23,105,1,null);
                }
            }
        }
    }

    private int jumpNum = 0;
    /**
     * Plays the button animation through handler. Below five runs, it queues a message via
     * ThreadUtil.runUIThread with delay 150 and increments jumpNum; each message plays the
     * animation and calls back here. At five, it resets the count and queues one more message with
     * delay 6000, clearing isShowAnimation in the same runnable. Starting from 0, this gives five
     * plays, a pause, one play, five more plays, and then the cleared flag stops the chain: 11
     * plays in all.
     */
    private void startAnimation() {
        if(jumpNum>=5){
            jumpNum =0;
            if(isShowAnimation){
            ThreadUtil.runUIThread(()->{
                Message msg =new Message();
                msg.what=1;
                handler.sendMessage(msg);
                isShowAnimation =false;
            },6000);}
        }else{
            ThreadUtil.runUIThread(()->{
                jumpNum++;
                Message msg =new Message();
                msg.what=1;
                handler.sendMessage(msg);

            },150);
        }

    }

    /**
     * Only what == 1 is ever sent. A detached fragment skips the animation but still continues the
     * chain.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what==1){
                FragmentActivity activity = getActivity();
                if(activity!=null){
                    iv_download.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.button_youtube));
                }
                startAnimation();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Starts true and is cleared by startAnimation's delayed step. After that, getPageUrl no
     * longer animates the button.
     */
    private boolean isShowAnimation =true;

    public class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any page that starts with the watch prefix triggers a fresh load of the search
            // results for the current box text.
            if (url.contains("https://m.youtube.com/watch?v=")) {
                view.loadUrl(baseurl + Uri.encode(mEtSearch.getText().toString()));
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Uses the same preference test as getPageUrl. With both preferences off the button is
            // hidden; with either on, it is shown for a watch URL and otherwise left as it is.
            if (SharedPreferencesUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) ||
                    (boolean)SPUtil.getData(getActivity(), "PRIORITY_SWITCH_STATUS", false)) {
                if (url.contains("https://m.youtube.com/watch?v=")) {
                    downloadUrl = url;
                    iv_download.setVisibility(View.VISIBLE);
                }
            } else iv_download.setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback can also fire for subresources, so one page may report several errors.
            PointEvent.youngtunes_search_result_sh_new(source,6,"0",2,mEtSearch.getText().toString(),"null");
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_youtube_webview;
    }

    @Override
    public void onResume() {
        // WebView timers are process-wide, so pausing them also stops JavaScript timers in any
        // other WebView in the app until resume.
        webview.resumeTimers();
        super.onResume();
    }

    @Override
    public void onPause() {
        webview.pauseTimers();
        super.onPause();
    }
    /**
     * Counts of music and video choices made in the dialog, reported in onDestroy.
     */
    private int down_music_num=0;
    private int down_video_num=0;

    private  void showOperatDialog(String mYoutubeId){
        PlayListsYoutubeDialog playListsDialog = new PlayListsYoutubeDialog(getActivity(),mYoutubeId,mTitle);
        // Type 0 counts as music; any other value counts as video.
        playListsDialog.setClickLister(type -> {
            if(type==0){//music
                down_music_num++;
            }else {//video
                down_video_num++;
            }
        });
        if (!playListsDialog.isShowing()) {
            playListsDialog.show();
        }
    }
    private List<String> urlList =new ArrayList<>();
    @Override
    public void onDestroy() {
        // The counts cover the fragment's whole lifetime.
        super.onDestroy();
        PointEvent.youtube_down_sh(if_down,down_music_num,down_video_num);
    }
}
