// Stand-in for ExoPlayer 2 (≈2.6/2.7 API)'s SimpleExoPlayer, playing through
// android.media.MediaPlayer. prepare(source) reads each ExtractorMediaSource whole, on a loading
// thread, through its DataSource into a temporary file in the cache directory, and plays that file;
// a ConcatenatingMediaSource plays its sources one after another. Listeners hear the state changes
// (2 buffering, 3 ready, 4 ended, 1 idle after stop or an error) on the thread that made the player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays the collected queue one entry at a time on a single MediaPlayer and moves index on at each
 * completion. Every load and player callback first checks released and generation, so a replaced
 * player or an overtaken load changes nothing.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;

    private final Context context;
    private final Handler handler;
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final List<ExoPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final List<ExtractorMediaSource> queue = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;
    private int state = STATE_IDLE;
    private int index;
    /** Bumped by every prepare/stop, so a load that was overtaken is dropped. */
    private int generation;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        resetPlayer();
        queue.clear();
        collect(mediaSource, queue);
        index = 0;
        generation++;
        if (queue.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        loadCurrent();
    }

    /**
     * Any other kind of MediaSource is skipped without error, so it never plays. ExoPlayer can
     * prepare any MediaSource.
     */
    private static void collect(MediaSource source, List<ExtractorMediaSource> into) {
        if (source instanceof ConcatenatingMediaSource) {
            for (MediaSource child : ((ConcatenatingMediaSource) source).getSources()) {
                collect(child, into);
            }
        } else if (source instanceof ExtractorMediaSource) {
            into.add((ExtractorMediaSource) source);
        }
    }

    private void loadCurrent() {
        final int loadGeneration = generation;
        final ExtractorMediaSource source = queue.get(index);
        setState(STATE_BUFFERING);
        for (ExoPlayer.EventListener l : listeners) {
            l.onLoadingChanged(true);
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                File file = null;
                IOException failure = null;
                try {
                    file = File.createTempFile("exo", ".media", context.getCacheDir());
                    source.copyTo(file);
                } catch (IOException e) {
                    failure = e;
                    if (file != null) {
                        file.delete();
                        file = null;
                    }
                }
                final File loaded = file;
                final IOException error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released || loadGeneration != generation) {
                            if (loaded != null) {
                                loaded.delete();
                            }
                            return;
                        }
                        for (ExoPlayer.EventListener l : listeners) {
                            l.onLoadingChanged(false);
                        }
                        if (error != null) {
                            fail("cannot load " + source, error);
                        } else {
                            files.add(loaded);
                            play(loaded);
                        }
                    }
                });
            }
        });
    }

    private void play(File file) {
        final int playGeneration = generation;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setDataSource(file.getAbsolutePath());
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    if (released || playGeneration != generation) {
                        return;
                    }
                    prepared = true;
                    for (ExoPlayer.EventListener l : listeners) {
                        l.onTimelineChanged(new Timeline(queue.size()), null);
                        l.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
                    }
                    if (playWhenReady) {
                        p.start();
                    }
                    setState(STATE_READY);
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (released || playGeneration != generation) {
                        return;
                    }
                    // Each following source goes back through buffering with a new MediaPlayer,
                    // unlike ExoPlayer, which plays concatenated sources back to back in one
                    // player.
                    if (index + 1 < queue.size()) {
                        index++;
                        resetPlayer();
                        for (ExoPlayer.EventListener l : listeners) {
                            l.onPositionDiscontinuity(0);
                        }
                        loadCurrent();
                    } else {
                        setState(STATE_ENDED);
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    if (!released && playGeneration == generation) {
                        fail("MediaPlayer error " + what + "/" + extra, null);
                    }
                    return true;
                }
            });
            mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer p) {
                    for (ExoPlayer.EventListener l : listeners) {
                        l.onSeekProcessed();
                    }
                }
            });
            mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                    for (VideoListener l : videoListeners) {
                        // Rotation is always 0 and the pixel ratio always 1 here, whereas
                        // ExoPlayer reports the values taken from the video format.
                        l.onVideoSizeChanged(width, height, 0, 1f);
                    }
                }
            });
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer p, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        for (VideoListener l : videoListeners) {
                            l.onRenderedFirstFrame();
                        }
                    }
                    return false;
                }
            });
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail("cannot play " + queue.get(index), e);
        }
    }

    private void fail(String message, Throwable cause) {
        resetPlayer();
        ExoPlaybackException error = new ExoPlaybackException(message, cause);
        for (ExoPlayer.EventListener l : listeners) {
            l.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        state = newState;
        for (ExoPlayer.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void resetPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        boolean changed = this.playWhenReady != playWhenReady;
        this.playWhenReady = playWhenReady;
        if (prepared && mediaPlayer != null) {
            if (playWhenReady && !mediaPlayer.isPlaying() && state == STATE_READY) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (changed && !released) {
            setState(state);
        }
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** The whole source is read before it plays, so all of it is buffered once it is ready. */
    public long getBufferedPosition() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long positionMs) {
        // A seek made before the source is ready is dropped here, whereas ExoPlayer keeps it and
        // starts playback from that position.
        if (prepared) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs));
        }
    }

    /** Ads are not played here. */
    public int getCurrentAdGroupIndex() {
        return -1;
    }

    public void stop() {
        generation++;
        resetPlayer();
        if (!released) {
            setState(STATE_IDLE);
        }
    }

    public void release() {
        released = true;
        generation++;
        resetPlayer();
        loader.shutdownNow();
        listeners.clear();
        videoListeners.clear();
        for (File file : files) {
            file.delete();
        }
        files.clear();
    }

    /** The surface the video is drawn on (SimpleExoPlayerView gives it), or null. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        // ExoPlayer registers itself for the holder's surface callbacks, but this only hands the
        // holder to the current and later MediaPlayers. Whoever supplies the holder must therefore
        // pass null when the surface is destroyed.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }
}
