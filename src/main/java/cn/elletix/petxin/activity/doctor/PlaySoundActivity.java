/*
 * Plays one audio file, given as an intent extra, through Player. While audio plays, the circular
 * image spins. Player status callbacks start and pause the spin. A tap on the image toggles
 * pause/resume and swaps the icon. Dragging the seek bar converts its position into milliseconds
 * and seeks when the drag ends.
 */
package cn.elletix.petxin.activity.doctor;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.Player;

import java.util.ArrayList;

public class PlaySoundActivity extends DoctorBaseActivity implements View.OnClickListener {
    private int total_time;
    private String audio_path;
    /**
     * Starts true because playback begins in onCreate, so the first tap pauses.
     */
    private boolean playing = true;
    private SeekBar skbProgress;
    private ImageView start_play_img;
    private ImageView play_img;
    private ObjectAnimator mCircleAnimator1;
    private Player player;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_play_sound);
        total_time = getIntent().getIntExtra("total_time", 0);
        start_play_img = findViewById(R.id.start_play);
        play_img = findViewById(R.id.play_circle_img);
        play_img.setOnClickListener(this);
        audio_path = getIntent().getStringExtra("audio_path");
        play_img = findViewById(R.id.play_circle_img);
        skbProgress = findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        // Player gets the seek bar so it can drive the bar itself; seeking from the bar goes
        // through SeekBarChangeEvent.
        player = new Player(skbProgress);
        player.setOnPlayerStatusChangeListener(new Player.OnPlayerStatusChangeListener() {
            @Override
            public void OnPlayStart() {
                startRotate();
            }

            @Override
            public void OnPlayComplete() {
                stopRotate();
            }
        });
        // Player takes a playlist, so the single path is wrapped in a one-item list and played
        // from index 0.
        ArrayList<String> medias = new ArrayList<>();
        medias.add(audio_path);
        player.playList(medias, 0);
    }

    /**
     * Stops playback and cancels the animator, so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.stop();
        if (mCircleAnimator1 != null) {
            mCircleAnimator1.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_circle_img:
                // Pausing shows the play icon shifted 30 px to the right and stops the spin.
                // Resuming restores the pause icon with no margin and restarts the spin.
                if (this.playing) {
                    playing = false;
                    player.pause_play();
                    stopRotate();
                    this.start_play_img.setImageResource(R.drawable.play_icon);
                    // A copy of the current layout params is made so size is kept while only the
                    // margins and gravity change.
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    para.setMargins(30, 0, 0, 0);
                    para.gravity = Gravity.CENTER;
                    this.start_play_img.setLayoutParams(para);
                } else {
                    playing = true;
                    player.goon_play();
                    startRotate();
                    this.start_play_img.setImageResource(R.drawable.pause_icon);
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(start_play_img.getLayoutParams());
                    para.setMargins(0, 0, 0, 0);
                    para.gravity = Gravity.CENTER;
                    this.start_play_img.setLayoutParams(para);
                }
                break;
        }
    }

    /**
     * Builds the animator only on first use. Later calls resume it, so the image carries on from
     * the angle where it paused instead of jumping back to 0.
     */
    public void startRotate() {
        if (mCircleAnimator1 != null) {
            mCircleAnimator1.resume();
        } else {
            mCircleAnimator1 = ObjectAnimator.ofFloat(play_img, "rotation", 0f, 360f);
            // One full turn every 15 seconds at constant speed, repeating until paused or
            // cancelled.
            mCircleAnimator1.setDuration(15 * 1000);
            mCircleAnimator1.setInterpolator(new LinearInterpolator());
            mCircleAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
            mCircleAnimator1.setRepeatMode(ObjectAnimator.RESTART);
            mCircleAnimator1.start();
        }
    }

    /**
     * Pauses rather than cancels, so startRotate can resume from the same angle.
     */
    public void stopRotate() {
        mCircleAnimator1.pause();
    }

    /**
     * Keeps the last bar position converted into media time. The seek is applied only when the
     * drag ends, so the audio does not jump repeatedly while the user drags.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Scales the bar position to milliseconds, for example max 100, position 25 and a
            // 200000 ms duration give 25 * 200000 / 100 = 50000 ms. The multiplication happens
            // before the division so the integer result is not truncated to 0.
            this.progress = progress * player.mediaPlayer1.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            player.mediaPlayer1.seekTo(progress);
        }
    }
}
