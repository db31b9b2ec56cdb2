/*
 * A horizontal bar with a play/pause icon and a title that plays one audio address through a
 * single MediaPlayer; a click on the bar pauses if it is playing and otherwise starts. The player
 * is created lazily on the first start and prepared asynchronously, and mPrepared guards every
 * call that needs a prepared player. Setting a different address, a player error or stopPlayMusic
 * releases the player and resets the icon, so the next start prepares again from the beginning.
 */
package cn.elletix.petxin.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @description 迷你音频播放条：左边播放/暂停图标，右边标题，点击整条切换播放和暂停
 */
public class MiniMusicView extends LinearLayout {

    private ImageView mPlayIcon;
    private TextView mTitle;
    /**
     * Null until the first start and again after stopPlayMusic, so at most one player exists at a
     * time.
     */
    private MediaPlayer mMediaPlayer;
    // 当前播放地址
    private String mCurPlayUrl;
    // 播放器是否已准备好，准备中的点击不做处理
    private boolean mPrepared;

    public MiniMusicView(Context context) {
        super(context);
        init();
    }

    public MiniMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiniMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so the icon and title are built in code rather than taken
     * from a layout.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPlayIcon = new ImageView(getContext());
        mPlayIcon.setImageResource(android.R.drawable.ic_media_play);
        addView(mPlayIcon);
        mTitle = new TextView(getContext());
        addView(mTitle);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click while the player is still preparing reads as not playing and calls
                // startPlayMusic. That method returns without acting, because the player exists
                // but is not prepared.
                if (isPlaying()) {
                    pausePlayMusic();
                } else {
                    startPlayMusic();
                }
            }
        });
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    /**
     * A new address takes effect at the next start; a player already made for the old one is
     * released.
     */
    public void setmCurPlayUrl(String url) {
        // TextUtils.equals treats two nulls as equal, so setting the same address again keeps the
        // current player and its position.
        if (!TextUtils.equals(mCurPlayUrl, url)) {
            stopPlayMusic();
        }
        mCurPlayUrl = url;
    }

    public boolean isPlaying() {
        // False while the player is still preparing, even though it already exists.
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * The first start prepares the player asynchronously and plays once it is ready; later starts
     * resume where it was paused.
     */
    private void startPlayMusic() {
        if (TextUtils.isEmpty(mCurPlayUrl)) {
            return;
        }
        // An existing player that is not yet prepared means a start is already pending. Calling
        // start in that state is illegal for MediaPlayer, so nothing is done.
        if (mMediaPlayer != null) {
            if (mPrepared) {
                mMediaPlayer.start();
                mPlayIcon.setImageResource(android.R.drawable.ic_media_pause);
            }
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set before start so that isPlaying and pausePlayMusic work from this point on.
                mPrepared = true;
                mp.start();
                mPlayIcon.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the icon changes and the player stays prepared, so the next click calls
                // start, which plays again from the beginning.
                mPlayIcon.setImageResource(android.R.drawable.ic_media_play);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called afterwards.
                stopPlayMusic();
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(mCurPlayUrl);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad address or an unreachable source leaves the view stopped.
            e.printStackTrace();
            stopPlayMusic();
        }
    }

    public void pausePlayMusic() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
        // The icon is reset even when nothing is playing, for example during preparation. A
        // pending prepare still starts playback later and switches the icon to pause.
        mPlayIcon.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * 停止并释放播放器，下次播放从头开始
     */
    public void stopPlayMusic() {
        if (mMediaPlayer != null) {
            // stop is legal only on a prepared player, whereas release works in any state, so an
            // unprepared player is only released.
            if (mPrepared) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mPlayIcon.setImageResource(android.R.drawable.ic_media_play);
    }
}
