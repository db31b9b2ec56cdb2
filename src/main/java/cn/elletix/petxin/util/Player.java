/*
 * Plays a list of audio paths back to back by alternating two MediaPlayers. mediaPlayer1 plays
 * even indices and mediaPlayer2 plays odd ones, and while one plays the other is loaded with the
 * next entry. currentPlayer records which one is active, and status1/status2 record that the idle
 * one has finished preparing, so a completion handler can start it at once. A one-second timer
 * advances the seek bar by one step while either player is playing and the bar is not pressed.
 * Call playList to begin and stop to release both players.
 */
package cn.elletix.petxin.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Player {
	public MediaPlayer mediaPlayer1;//mediaPlayer对象  
	public MediaPlayer mediaPlayer2;//mediaPlayer对象  
	private SeekBar skbProgress;//播放进度条  
	public int currentPlayer = 1;
	public ArrayList<String> soundList = new ArrayList<String>();
	private boolean first_play = false;
	/**
	 * 1 means that player prepared while it was not active and is waiting to be started; 0
	 * otherwise.
	 */
	private int status1 = 0, status2 = 0;
	/**
	 * Pair counter: mediaPlayer1 plays soundList[2*playIndex] and mediaPlayer2 plays
	 * soundList[2*playIndex+1].
	 */
	private int playIndex = 0;
	private Timer mTimer = new Timer();

	public Player(SeekBar skbProgress) {
		this.skbProgress = skbProgress;
		try {
			mediaPlayer1 = new MediaPlayer();
			mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					if (currentPlayer == 1) {
						if (first_play) {
							listener.OnPlayStart();
						}
						mp.start();
					} else {
						status1 = 1;
					}
				}
			});
			mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// With 3 entries and playIndex 1, size 3 equals 1*2+1, so the last entry was
					// mediaPlayer1's and playback is done.
					if (soundList.size() == playIndex * 2 + 1) {
						listener.OnPlayComplete();
					} else {
						playIndex++;
						currentPlayer = 2;
						if (status2 == 1) {
							mediaPlayer2.start();
						}
						status1 = 0;
						// After the increment, this reloads mediaPlayer1 with entry 2*playIndex if
						// it exists. For example, with 4 entries and playIndex now 1, it loads
						// index 2.
						if (soundList.size() >= playIndex * 2 + 1) {
							mediaPlayer1.reset();
							try {
								mediaPlayer1.setDataSource(soundList.get(playIndex * 2));
								mediaPlayer1.prepare();
							} catch (IOException e) {
								e.printStackTrace();
								// Cuts the list just before the entry that failed to load, so the
								// other player's completion check sees the end of the list. For
								// example, a failure at index 2 keeps entries 0 and 1.
								soundList = new ArrayList<String>(soundList.subList(0, playIndex * 2));
							}
						}
					}
				}
			});
			mediaPlayer2 = new MediaPlayer();
			mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					if (currentPlayer == 2) {
						mp.start();
					} else {
						status2 = 1;
					}
				}
			});
			mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Only mediaPlayer1's completion advances playIndex, so this player loads
					// 2*playIndex+1 using the index already advanced.
					if (soundList.size() == playIndex * 2) {
						listener.OnPlayComplete();
					} else {
						currentPlayer = 1;
						if (status1 == 1) {
							mediaPlayer1.start();
						}
						if (soundList.size() >= playIndex * 2 + 2) {
							mediaPlayer2.reset();
							try {
								mediaPlayer2.setDataSource(soundList.get(playIndex * 2 + 1));
								mediaPlayer2.prepare();
							} catch (IOException e) {
								e.printStackTrace();
								soundList = new ArrayList<String>(soundList.subList(0, playIndex * 2 + 1));
							}
						}
					}
				}
			});
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		// The first tick runs immediately, then every 1000 ms.
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	private OnPlayerStatusChangeListener listener;


	public void setOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Both players are nulled and the timer is cancelled, so goon_play or
	 * pause_play must not be called afterwards.
	 */
	public synchronized void stop() {
		mTimer.cancel();
		if (mediaPlayer1 != null) {
			mediaPlayer1.release();
			mediaPlayer1 = null;
		}
		if (mediaPlayer2 != null) {
			mediaPlayer2.release();
			mediaPlayer2 = null;
		}
	}

	public void goon_play() {
		if (currentPlayer == 1) {
			mediaPlayer1.start();
		} else {
			mediaPlayer2.start();
		}
	}

	public void pause_play() {
		if (currentPlayer == 1) {
			mediaPlayer1.pause();
		} else {
			mediaPlayer2.pause();
		}
	}

	/**
	 * seconds applies only to the first entry, converted to milliseconds, so 5 seeks to 5000. An
	 * empty list prepares nothing.
	 */
	public void playList(ArrayList<String> path, int seconds) {
		this.soundList = path;
		first_play = true;
		currentPlayer = 1;
		playIndex = status1 = status2 = 0;
		if (path.size() > 1) {
			mediaPlayer1.reset();
			mediaPlayer2.reset();
			try {
				mediaPlayer1.setDataSource(path.get(0));
				mediaPlayer1.prepare();
				if (seconds != 0) {
					mediaPlayer1.seekTo(seconds * 1000);
				}

				mediaPlayer2.setDataSource(path.get(1));
				mediaPlayer2.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (path.size() == 1) {
			mediaPlayer1.reset();
			try {
				mediaPlayer1.setDataSource(path.get(0));
				mediaPlayer1.prepare();
				if (seconds != 0) {
					mediaPlayer1.seekTo(seconds * 1000);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			// Synchronized with stop so the players cannot be released in the middle of this
			// check; the null check covers ticks that arrive after stop.
			synchronized (Player.this) {
				if (mediaPlayer1 == null) return;
				if (mediaPlayer1.isPlaying() && skbProgress.isPressed() == false) {
					handleProgress.sendEmptyMessage(0);
				} else if (mediaPlayer2.isPlaying() && skbProgress.isPressed() == false) {
					handleProgress.sendEmptyMessage(0);
				}
			}
		}
	};

	/**
	 * Each message adds one to the bar's progress, so with one-second ticks the progress is
	 * measured in seconds.
	 */
	Handler handleProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int position = skbProgress.getProgress();
			skbProgress.setProgress(position + 1);
		}
	};

	public interface OnPlayerStatusChangeListener {
		public void OnPlayComplete();

		public void OnPlayStart();
	}
}
