/*
 * Keeps the app running in the foreground while the user's adjustment runs. Each start acquires a
 * partial wake lock, loops a zero-volume audio track, makes sure the notification channel exists
 * and posts an ongoing notification that reopens MainActivity. Returning START_STICKY asks the
 * system to recreate the service after it is killed. onDestroy releases the wake lock and the
 * player and removes the notification. Binding is not supported, so the service must be started,
 * not bound.
 */
package cn.elletix.petxin.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.elletix.petxin.App;
import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.main.MainActivity;

public class ForegroundService extends Service {

    private static final String TAG = "ForegroundService";
    private MediaPlayer bgmediaPlayer;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "开启前台服务");

        // Both the wake lock and the player are created behind null checks, so repeated
        // onStartCommand calls do not stack extra locks or players.
        acquireWakeLock();

        //播放空音乐
        playBackgroundMusic();

        // On API 26 and above the builder below must name an existing channel id, so the channel
        // is created before the notification is built.
        String channelId = "xinyaoyi";
        String channelName = "调节服务";
        createNotificationChannel(channelId, channelName);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(getString(R.string.app_name))
                .setContentText("正在调节")
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setSmallIcon(R.mipmap.ic_launcher);

        //启动App:
        Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
        notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The action, category and explicit component match the launcher's own intent, so tapping
        // the notification brings the existing task forward instead of starting a separate copy.
        notifyIntent.setComponent(new ComponentName(this.getPackageName(), MainActivity.class.getCanonicalName()));

        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Android 12 and later reject a PendingIntent that has no mutability flag, so
        // FLAG_IMMUTABLE is set wherever the platform supports it.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;

        builder.setContentIntent(PendingIntent.getActivity(this, 0, notifyIntent, flag));

        // startForeground needs a non-zero notification id and must follow soon after the service
        // is started as a foreground service.
        startForeground(13691, builder.build());
        return Service.START_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so clients can only use startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void playBackgroundMusic()
    {
        //播放静音背景音乐 防止被切断音频
        if (bgmediaPlayer == null) {
            bgmediaPlayer = MediaPlayer.create(this, R.raw.wusheng);
            // Volume 0 on both channels keeps the track silent while looping keeps playback going
            // for the life of the service.
            bgmediaPlayer.setVolume(0, 0);
            bgmediaPlayer.setLooping(true); // 设置循环
            bgmediaPlayer.start();
        }
    }

	@Override
	public void onDestroy() {

        releaseWakeLock();
        stopForeground(true);

        if (bgmediaPlayer != null) {
            bgmediaPlayer.release();
        }

        Log.d(TAG, "关闭前台服务");
        // onDestroy releases the wake lock, removes the notification and releases the player
        // before the base class runs.
        stopSelf();
		super.onDestroy();
	}

    private void acquireWakeLock() {
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off; acquire without a
            // timeout holds it until releaseWakeLock runs in onDestroy.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ForegroundService.class.getName());
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (null != mWakeLock) {
            mWakeLock.release();
            // Clearing the field lets a later onStartCommand acquire a new lock.
            mWakeLock = null;
        }
    }

    private void createNotificationChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= 26) {   // 8.0+
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, 2);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);
            // Sound, lights, vibration and the badge are all turned off so the ongoing
            // notification stays quiet.
            mChannel.setSound(null, null);
            mChannel.setDescription("用户调节通知");
            //创建消息通道
            NotificationManager mNotificationManager = (NotificationManager) App.getInstance().getSystemService(App.getInstance().NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

}
