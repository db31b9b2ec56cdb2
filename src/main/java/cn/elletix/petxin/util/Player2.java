/*
 * Plays the entries of a fastjson array one after another through one MediaPlayer, reading each
 * entry's "local_path" and, for getCurrentId, its "id". playList resets the player, prepares the
 * first entry and may seek; the prepared listener then starts playback. The completion listener
 * advances current_index and prepares the next existing file, or sets media_status to 2 so
 * active_play can retry it, and reports OnPlayComplete after the last entry. A one-second Timer
 * started in the constructor posts to a Handler that moves the SeekBar on by one while playing.
 * stop() cancels that timer and releases the player under the lock the timer task also takes.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Player2 {

    /**
     * Each entry is a JSON object: "local_path" is the file to play and "id" is what getCurrentId
     * returns.
     */
    private JSONArray audio_list = new JSONArray();
    private int current_index = 0 ;
    /**
     * Set by playList and cleared on the next onPrepared, so OnPlayStart fires once per list, not
     * once per entry.
     */
    private boolean first_play = false;
    public MediaPlayer mediaPlayer;
    private FileDESUtils fileDES = null;
    private SeekBar skbProgress ;

    private Timer mTimer = new Timer();
    private Context mcontext ;

    private OnPlayerStatusChangeListener listener;

    public Player2(SeekBar skbProgress)
    {
        this.skbProgress = skbProgress;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.e("ljl","-------onPrepared------");

                    if (first_play == true)
                    {
                        // The listener must be set before playList, since this call and
                        // OnPlayComplete run without a null check.
                        listener.OnPlayStart();
                        first_play = false;
                    }

                    mediaPlayer.start();
                    media_status = 1;
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    Log.e("ljl","-------OnCompletionListener------");
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.e("ljl","-----onError-----" + i1);

                    mediaPlayer.reset();

                    // Returning false makes MediaPlayer also call the completion listener, which
                    // then moves on to the next entry.
                    return false;
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    Log.e("ljl","-----onBufferingUpdate-----");
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    Log.e("ljl","-------OnCompletionListener------");

                    // A completed player must be reset before setDataSource is accepted again.
                    mediaPlayer.reset();

                    // Example: with three entries, finishing index 2 makes it 3, which fails the
                    // check and reports OnPlayComplete.
                    current_index ++ ;
                    if (current_index < audio_list.size())
                    {
                        try
                        {
                            String url = audio_list.getJSONObject(current_index).getString("local_path");
                            File file = new File(url);

                            if (file.exists())
                            {
                                try {
                                    mediaPlayer.setDataSource(file.getAbsolutePath());
                                    mediaPlayer.prepare();
                                }catch (Exception e1)
                                {
                                    e1.printStackTrace();
                                    mediaPlayer.reset();
                                    // Status 2 keeps current_index on this entry so active_play
                                    // can retry it.
                                    media_status = 2;
                                }

                            }else
                            {
                                //如果要播放的下一首没有缓存完成则显示更新数据
                                media_status = 2;

                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        listener.OnPlayComplete();
                    }


                }
            });

        }catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }




        // Ticks every 1000 ms from now; each tick while playing adds one to the SeekBar, so ten
        // seconds of play add about 10.
        mTimer.schedule(mTimerTask, 0, 1000);


        try {
            fileDES = new FileDESUtils("YOUR_FILE_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 before any start, 1 once onPrepared has started playback, 2 when the next entry's file is
     * missing or fails to prepare; only active_play reads it.
     */
    private int media_status = 0;


    public void setContext(Context context)
    {
        this.mcontext = context;
    }

    public void setOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener)
    {
        this.listener = listener;
    }



    public void stop() {
        // Shares the lock with mTimerTask so a tick never calls isPlaying on a released player.
        synchronized (this) {
            mTimer.cancel();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    public String getCurrentId()
    {
        // Once the last entry completes, the index equals size, so this returns an empty string.
        if (current_index >= audio_list.size())
            return "";
        String audio_id = audio_list.getJSONObject(current_index).getString("id");
        if ( audio_id == null)
            return "";
        return audio_id;
    }


    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Once stop() has run, ticks do nothing. stop() also cancels the timer.
            synchronized (Player2.this) {
                if (mediaPlayer == null)
                    return;

                if (mediaPlayer.isPlaying()) {
                    // The Timer runs on its own thread; the message moves the SeekBar update onto
                    // the Handler's thread.
                    handleProgress.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so Player2 must be
     * built on the UI thread for these SeekBar updates.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int pos = skbProgress.getProgress() + 1;
            skbProgress.setProgress(pos);
        }
    };

    public void goon_play() {
        mediaPlayer.start();
    }

    public void active_play()
    {
        // Acts only after onCompletion found the next entry missing or unloadable, and reloads
        // that same current_index.
        if (media_status == 2)
        {
            //播放下一首之前先加载我们的下一首音频
            if (current_index < audio_list.size()) {
                try {
                    String url = audio_list.getJSONObject(current_index).getString("local_path");
                    File file = new File(url);
                    if (file.exists()) {

                        mediaPlayer.setDataSource(audio_list.getJSONObject(current_index).getString("local_path"));
                        mediaPlayer.prepare();

                    }else
                        media_status = 2;

                }catch (IOException e)
                {
                    e.printStackTrace();
                }

            }
        }
    }

    public void pause_play() {
        mediaPlayer.pause();
    }

    public void playList(JSONArray arr,int start_position) {
        audio_list = arr;
        current_index = 0 ;
        first_play = true;

        // Reset first so a new list can replace one already loaded; an empty list leaves the
        // player idle.
        mediaPlayer.reset();
        if (arr.isEmpty())
            return;

        try {
            String url = arr.getJSONObject(0).getString("local_path");

            mediaPlayer.setDataSource(url);

            mediaPlayer.prepare();
            // start_position is in seconds: 30 seeks to 30000 ms, and 0 starts at the beginning.
            if (start_position != 0)
                mediaPlayer.seekTo(start_position * 1000);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }




    //播放的回调事件；
    public interface OnPlayerStatusChangeListener {
        void OnPlayStart();
        void OnPlayComplete();
    }
}
