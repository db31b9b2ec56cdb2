/*
 * Plays local audio files through one SimpleExoPlayer, either one JSON list entry at a time or as
 * a single concatenated list. The constructor builds the player and registers eventListener.
 * playFirst stores the list and prepares entry 0. Each time an entry ends, the listener advances
 * current_index and prepares the next file, or reports completion after the last one. continuePlay
 * starts a once-per-second Timer that posts to handleProgress, which moves the seek bar forward by
 * one and calls onPlaying while playWhenReady is set. The main thread and the Timer thread share
 * player and the index and status fields, and relecs tears all of it down.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class Play3 {
    private final String Aikey = "AIKEY_PLACEHOLDER";
    private static final String url = "/storage/emulated/0/Music/man/Honor.mp3.aitrip";
    private static final String deng = "/storage/emulated/0/Music/man/1122.mp3";
    private static final int UP_TIME = 0;
    private Activity activity;
    private SimpleExoPlayer player;
    private ConcatenatingMediaSource mediaSource;
    private JSONArray audio_list = new JSONArray();
    private AppCompatSeekBar seekBar;
    private ExtractorsFactory extractorsFactory;
    private AitripDataSourceFactory aitripFactory;
    private MediaSource[] mediaSources;
    private ExtractorMediaSource videoSource;

    private Timeline.Window window;
    private int rewindMs = 2;
    /**
     * Milliseconds added to the position on each fastForward call.
     */
    private int fastForwardMs = 2;
    /**
     * Holds the last playbackState number passed to onPlayerStateChanged; isready compares it with
     * 3.
     */
    private int playCode;//播放状态

    private boolean playFlag = false;
    /**
     * Index into audio_list of the entry now loaded; after the last entry ends it equals
     * audio_list.size().
     */
    private int current_index = 0;
    private int index = 0;
    /**
     * Set to cut_time by playFirst and increased by index each time the ended handler advances to
     * another file.
     */
    private int allIndex = 0;
    /**
     * Shut down in relecs together with the player.
     */
    private ExecutorService executors = Executors.newSingleThreadExecutor();
    private OnPlayerStatusChangeListener listener;
    private Boolean isPrep = false;
    private int allprogress;
    /**
     * Becomes 3 when the player reports READY, and 2 when the current entry's file was missing;
     * active_play retries only while it is 2.
     */
    private int media_status = 0;

    /**
     * Calls initExo, so the player exists as soon as the object is built. The object must be built
     * on a thread with a Looper, because the handleProgress field creates a Handler for the
     * constructing thread.
     */
    public Play3(Activity activity, AppCompatSeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
        initExo();

    }

    public OnPlayerStatusChangeListener getListener() {
        return listener;
    }

    public void setListener(OnPlayerStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks invoke listener without a null check, so it must be set before playback
     * starts. OnPlayStart fires on every READY state, OnPlayComplete fires after the last list
     * entry, and onPlaying fires on each one-second tick.
     */
    public interface OnPlayerStatusChangeListener {
          void OnPlayStart();
        void OnPlayComplete();
        void onPlaying();
    }
     private ShowAn showAn;

    public ShowAn getShowAn() {
        return showAn;
    }

    public void setShowAn(ShowAn showAn) {
        this.showAn = showAn;
    }

    public interface ShowAn{
        void showA();
    }


    /**
     * One bandwidth meter feeds both the adaptive track selection and AitripDataSourceFactory,
     * which every ExtractorMediaSource here uses to read its data.
     */
    private void initExo() {

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);


        DefaultLoadControl loadControl = new DefaultLoadControl();

        // 创建播放器
        player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector, loadControl);

        extractorsFactory = new DefaultExtractorsFactory();


        aitripFactory = new AitripDataSourceFactory(activity,
                Util.getUserAgent(activity, "aitrip"), bandwidthMeter);

        player.addListener(eventListener);
        player.addVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                           float pixelWidthHeightRatio) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });
    }

    /**
     * Reports the play/pause intent (playWhenReady), which stays true while buffering, and returns
     * false once relecs has cleared player.
     */
    public Boolean IsPlay() {
        if (player != null) {
            return player.getPlayWhenReady();
        } else {
            return false;
        }

    }

    public void setMediaSource(int num) {
        mediaSources = new MediaSource[num];
    }

    /**
     * Replaces videoSource with a source for the given path, parsed as a URI, using the shared
     * factories and no event handler. A null path returns early and keeps the previous source.
     */
    public void AddsetMediaSource(int position, String videoPathUri) {

        if (videoPathUri == null) {
            return;
        }

          videoSource = new ExtractorMediaSource(Uri.parse(videoPathUri),
                  aitripFactory, extractorsFactory, null, null);
    }

    /**
     * Does nothing when no source has been built yet.
     */
    public void prepareStar() {
        if (videoSource != null){
              player.prepare(videoSource);
        }
    }


    /**
     * setMediaSource must have sized mediaSources, and every slot must be filled first, because
     * the array becomes one concatenated timeline.
     */
    public void prepareConcatenStar() {
        mediaSource = new ConcatenatingMediaSource(mediaSources);

        player.prepare(mediaSource);
    }

    /**
     * 快进
     */
    public void fastForward() {
        // Example: a position of 10000 ms with a step of 2 gives 10002; if the duration is 10001,
        // min clamps the seek to 10001. C.TIME_UNSET means the duration is unknown, so no clamp is
        // applied.
        if (fastForwardMs <= 0) {
            return;
        }
        long duration = player.getDuration();
        long seekPosition = player.getCurrentPosition() + fastForwardMs;
        if (duration != C.TIME_UNSET) {
            seekPosition = Math.min(seekPosition, duration);
        }
        player.seekTo(seekPosition);
    }

    /**
     * 设置为暂停
     */
    public void pausePlay() {
        // Clearing playWhenReady also stops the timer ticks from advancing the seek bar, since the
        // task posts only while it is true.
        player.setPlayWhenReady(false);
        playFlag = false;
    }

    /**
     * 继续播放
     */
    public void continuePlay() {
        player.setPlayWhenReady(true);
        playFlag = true;
        // A TimerTask can be scheduled only once, so ismTimer ensures that repeated resumes reuse
        // the single running one-second task.
        if (!ismTimer) {
            mTimer.schedule(mTimerTask, UP_TIME, 1000);
            ismTimer = true;
        }

    }

    /**
     * Unlike AddsetMediaSource, this passes a Handler bound to the calling thread together with a
     * load-error listener whose body is empty.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        return new ExtractorMediaSource(uri,
                aitripFactory, extractorsFactory, new Handler(), new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {

            }
        });
    }


    /**
     * 释放资源
     */
    public void relecs() {
        // After this block player is null, so playback methods that dereference it must not be
        // called again.
        if (player != null) {
            playFlag = false;

            executors.shutdown();
            player.stop();
            player.release();
            player = null;
            if(videoSource != null){
                videoSource.releaseSource();
            }
            aitripFactory = null;
            extractorsFactory = null;
        }
        // Drops any pending tick messages so that no seek bar update runs after release.
        handleProgress.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            ismTimer = false;
        }

    }

    private Timer mTimer = new Timer();
    private Boolean ismTimer = false;
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Copies player into a local because this runs on the Timer thread while relecs may
            // set the field to null on another thread.
            SimpleExoPlayer current = player;
            if (current == null) {
                return;
            }

            if (current.getPlayWhenReady()) {
                handleProgress.sendEmptyMessage(UP_TIME);
            }

        }
    };

    /**
     * Created without a Looper argument, so messages run on the thread that built Play3. Each
     * message adds one to the seek bar, which makes its progress count seconds of playback.
     */
    Handler handleProgress = new Handler() {
        public void handleMessage(Message msg) {
            int position = seekBar.getProgress();
            seekBar.setProgress(position + 1);
            LogUtil.e("fjy", "progess11----" + (seekBar.getProgress() + 1) + "--max--" + seekBar.getMax());
                listener.onPlaying();

        }

    };


    private ExoPlayer.EventListener eventListener = new ExoPlayer.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            Timber.e("onPlayerStateChanged: playWhenReady = " + String.valueOf(playWhenReady)
                    + " playbackState = " + playbackState);
            Log.e("ljl","--------onPlayerStateChanged------"+playbackState+"----url------"+
            player.getCurrentAdGroupIndex());
            // The numbers follow ExoPlayer's playback states: 1 idle, 2 buffering, 3 ready, 4
            // ended.
            switch (playbackState) {

                case 0:
                    Timber.e("播放状态: 无 STATE_NONE");
                    playCode=0;
                    break;

                case 1:
                    Timber.e("播放状态: 停止的 STATE_STOPPED");
                    playCode=1;
                    break;

                case 2:
                    Timber.e("播放状态: 暂停 PAUSED");
                    Log.e("ljl", "------播放状态: 暂停 PAUSED------");
                    playCode=2;
                    break;

                // READY is also reported again after buffering or a seek, so OnPlayStart can fire
                // more than once for one file.
                case 3:
                    Timber.e("播放状态: 准备 playing");

                    listener.OnPlayStart();
                    media_status = 3;
                    playCode=3;
                    break;

                case 4:
                    Timber.e("播放状态: 快速传递,播放完毕");
                    playCode=4;
                    // If the last file ends while paused, the index is left as it is and nothing
                    // advances.
                    if (!playWhenReady) {
                        break;
                    }
                    // 当前音频播放完毕，接着播放列表中的下一个
                    current_index++;
                    // This chain only runs when a single source was built through
                    // AddsetMediaSource, as playFirst and active_play do.
                    if (videoSource != null) {

                        // Example: with three entries, the first end moves the index to 1 and
                        // plays entry 1. After the third entry ends the index is 3, which fails 3
                        // < 3, so playback completes.
                        if (current_index < audio_list.size()) {
                            String next = audio_list.getJSONObject(current_index).getString("local_path");
                            Log.e("ljl", "-------当前播放的Index="+current_index+"------播放的总长度---" + next);
                            File nextFile = new File(next);
                            if (nextFile.exists()) {
                                // Frees the finished source before the player is prepared with the
                                // next one.
                                videoSource.releaseSource();
                                allIndex = allIndex + index;
                                ExtractorMediaSource nextSource = new ExtractorMediaSource(Uri.parse(next),
                                        aitripFactory, extractorsFactory, null, null);
                                player.prepare(nextSource);
                                // Re-asserts playWhenReady for the new source; the timer guard
                                // keeps it from scheduling twice.
                                continuePlay();
                            } else {
                            // Leaves current_index on the missing entry so that active_play can
                            // retry that same file later.
                            media_status = 2;
                            pausePlay();


                            }

                        }else {
                          // Reached once the index passes the end of the list; it pauses and then
                          // notifies completion.
                          pausePlay();
                          listener.OnPlayComplete();
                        }

                    }
                    break;

                case 5:
                    Timber.e("播放状态: 倒回 REWINDING");
                    playCode=5;
                    break;

                case 6:
                    Timber.e("播放状态: 缓存完成 playing");
                    playCode=6;
                    break;

                case 7:
                    Timber.e("播放状态: 错误 STATE_ERROR");
                    playCode=7;
                    break;

                case 8:
                    Timber.e("播放状态: 连接 CONNECTING");
                    playCode=8;
                    break;

                case 9:
                    Timber.e("播放状态: 跳到上一个");
                    playCode=9;
                    break;

                case 10:
                    Timber.e("播放状态: 跳到下一个");
                    playCode=10;
                    break;

                case 11:
                    Timber.e("播放状态: 跳到指定的Item");
                    playCode=11;
                    break;

                default:
                    break;

            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Timber.e("播放: TrackGroupArray  ");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Logs how far data has buffered each time loading starts or stops.
            Timber.e("播放: onLoadingChanged  "+player.getBufferedPosition());
            Log.e("ljl","播放: onLoadingChanged  "+player.getBufferedPosition());

        }



        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Timber.e("播放: onPlayerError  "+error);
            Log.e("ljl","播放: onPlayerError  "+error);
            // Pausing on error also stops the seek bar ticks.
            pausePlay();
        }


        @Override
        public void onPositionDiscontinuity(int reason) {
            Timber.e("播放: onPositionDiscontinuity  " + reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Timber.e("播放: onPlaybackParametersChanged  ");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            Timber.e("播放: onTimelineChanged 周期总数 " + timeline);
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Timber.e("播放: onRepeatModeChanged  " + repeatMode);
        }

    };


    public Boolean isready(){
       return playCode==3;
    }

    /**
     * The list is kept by reference, and a different previous list is cleared first, which empties
     * the caller's old array as well. Playback starts only when not already playing and the list
     * is non-empty; if the first file is missing, media_status is set to 2 for active_play.
     */
    public void playFirst(JSONArray list,int cut_time) {
        if (this.audio_list != null && this.audio_list != list) {
            this.audio_list.clear();
        }
        this.audio_list = list;
        Log.e("ljl","-------playFist----"+cut_time+"---------isplay---"+IsPlay()+"--------");
        for (int i=0; i < list.size(); i++) {
        }
        current_index = 0;

        if (!IsPlay() && audio_list != null && audio_list.size() != 0) {
            String first = audio_list.getJSONObject(0).getString("local_path");
            Log.e("ljl","-------first_path-----"+first+"-------第一次播放文件是否存在-----"+ new File(first).exists());

            File f = new File(first);
            if (f.exists()) {
                AddsetMediaSource(0,first);
                prepareStar();
                continuePlay();
                // A non-zero cut_time seeds allIndex; zero leaves its previous value.
                if (cut_time != 0) {
                    allIndex = cut_time;
                    LogUtil.e("ljl","cut_time-------+" + cut_time);
                }
            }else{
                media_status=2;
            }
        }
    }


    /**
     * Each element's toString is parsed as a URI and all of them are joined into one timeline, so
     * the ended handler's per-entry advance does not drive this mode. Nothing happens while
     * playback is already active.
     */
    public void playAuditionVideo(JSONArray audiolist) {
        if (!IsPlay()) {
            setMediaSource(audiolist.size());
            for (int i = 0; i < audiolist.size(); i++) {
                mediaSources[i] = new ExtractorMediaSource(Uri.parse(audiolist.get(i).toString()),
                        aitripFactory, extractorsFactory, null, null);
            }
            LogUtil.e("TAG", "mediaSources--" + mediaSources.toString());

            prepareConcatenStar();
            continuePlay();

        }

    }

    /**
     * Retries the entry at current_index after a missing file set media_status to 2. If the file
     * is still missing the status stays 2, and any JSON error is caught and printed.
     */
    public void active_play(){
        Log.e("ljl","------active_play-----media_status----"+media_status+"-------current_index-----"+current_index);
        if(media_status==2&&current_index<audio_list.size()){
            try {
                String tag_path=audio_list.getJSONObject(current_index).getString("local_path");
                File tt=new File(tag_path);
                Log.e("ljl","-----file----"+tt.getAbsolutePath()+"-------file.exists()-----"+tt.exists());
                if(tt.exists()){
                    AddsetMediaSource(0,tag_path);
                    prepareStar();
                    continuePlay();
                }else{
                    media_status=2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * After the last entry ends the index is out of range, and "" is returned. A missing "id"
     * returns "".
     */
    public String getCurrentId(){
        if (current_index >= audio_list.size()) {
            return "";
        }
        String id =audio_list.getJSONObject(current_index).getString("id");
        Log.e("ljl","------current_index-------"+ current_index);
        if(id==null){
            return "";
        }


        return id;
    }


    public void addPath(String add_path){

    }

    /**
     * Sets the seek bar position directly; later ticks count upward from this value.
     */
    public void onSetProgress(int nprogress){
        seekBar.setProgress(nprogress);
    }


    public void initPlayVideo() {
    }
}
