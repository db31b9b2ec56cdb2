// Stand-in for ExoPlayer 2's ui.SimpleExoPlayerView: a FrameLayout with a SurfaceView the player's
// video is drawn on, and the play/pause control at its foot (a word here), which starts and pauses
// the player as the library's controller does.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Only the Context constructor exists, so unlike the library's view it cannot be inflated from
 * layout XML. The surface holder reaches the player only while the surface exists.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final TextView playPause;
    private SimpleExoPlayer player;
    private boolean surfaceReady;

    public SimpleExoPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (player != null) {
                    player.setVideoSurfaceHolder(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (player != null) {
                    player.setVideoSurfaceHolder(null);
                }
            }
        });
        playPause = new TextView(context);
        playPause.setGravity(Gravity.CENTER);
        playPause.setTextSize(18);
        playPause.setTextColor(0xFFFFFFFF);
        playPause.setBackgroundColor(0x99000000);
        playPause.setPadding(48, 24, 48, 24);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    // The label changes only on a click or on setPlayer. The library's controller
                    // also follows playWhenReady changes made elsewhere.
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    showPlayPause();
                }
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        showPlayPause();
    }

    /** The control offers 播放 (play) while the player waits, 暂停 (pause) while it plays. */
    private void showPlayPause() {
        playPause.setText(player != null && player.getPlayWhenReady() ? "暂停" : "播放");
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null && this.player != player) {
            this.player.setVideoSurfaceHolder(null);
        }
        this.player = player;
        if (player != null && surfaceReady) {
            player.setVideoSurfaceHolder(surfaceView.getHolder());
        }
        showPlayPause();
    }
}
