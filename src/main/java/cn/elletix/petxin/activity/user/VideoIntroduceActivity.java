/*
 * Plays an introduction video whose address comes from the server. init sets the title, sends the
 * request, then builds an ExoPlayer and replaces the layout with a player view. When the reply
 * arrives, the URL is read from data.help_url.video_url and passed to prepareVideo, which prepares
 * the shared mPlayer. onDestroy releases the player and clears mPlayer, and the callback checks
 * that field so a reply arriving after destruction does nothing. Analytics page start and end
 * calls bracket onCreate and onDestroy.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import okhttp3.FormBody;

public class VideoIntroduceActivity extends ReturnTitleBarActivity {
    /**
     * Created in initExoPlayer and set back to null in onDestroy. Null means there is no player to
     * prepare.
     */
    SimpleExoPlayer mPlayer;
    private final String mp4Url = "http://rmcdn.2mdn.net/MotifFiles/html/1248596/android_1330378998288.mp4";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_introduce);
        // API 23 and above get a white status bar, while older versions fall back to a different
        // color.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            //这里设置顶部状态栏字体颜色为深色
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
        JAnalyticsInterface.onPageStart(this, "NSKMoviePlayViewActivity");
        init();
    }

    private void init() {
        // Binding runs against the layout set in onCreate, before initExoPlayer swaps that layout
        // out.
        ButterKnife.bind(this);

        setTitle("视频介绍");
        // prepareVideo needs mPlayer, and initExoPlayer creates it right after this request is
        // queued. The callback is tied to BaseActivity.userMainActivity, not to this activity.
        MyOkHttp.postStringAsync("https://api.vendor.example/interface.php/V2/PubApi/GetHelpUrlAndVedioUrl", new FormBody.Builder().build(), new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Returns without touching the player once onDestroy has released it.
                if (mPlayer == null) {
                    return;
                }
                LogUtil.e("UserModel", "jsonObject" + jsonObject.toString());
                // Expected shape: data holds a help_url object whose video_url string is the media
                // address.
                JSONObject object = jsonObject.getJSONObject("data");
                JSONObject help_url = object.getJSONObject("help_url");
                String videoUrl = help_url.getString("video_url");
                prepareVideo(videoUrl);
            }
        });
        initExoPlayer();
    }
    // 初始化播放器
    private void initExoPlayer() {
        mPlayer = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(),
                new DefaultLoadControl());
        SimpleExoPlayerView exoPlayerView = new SimpleExoPlayerView(this);
        exoPlayerView.setPlayer(mPlayer);
        // Replaces the activity_video_introduce layout set in onCreate, so the player view fills
        // the whole content area.
        setContentView(exoPlayerView);
    }
    // 准备视频
    public void prepareVideo(String mp4Url) {
        Uri mp4VideoUri = Uri.parse(mp4Url);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoPlayerTest"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The two nulls are the event handler and event listener, so load events from this source
        // are not delivered anywhere.
        MediaSource mediaSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory, extractorsFactory, null, null);
        mPlayer.prepare(mediaSource);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player's resources. Setting the field to null afterwards is what the
        // reply callback checks.
        mPlayer.release();
        mPlayer = null;
        JAnalyticsInterface.onPageEnd(this, "NSKMoviePlayViewActivity");
    }
}
