/*
 * Records microphone audio into a file in a sounds folder on external storage and hands its
 * absolute path back to the calling activity as a result. The mediaRecorder field also serves as
 * the is-recording flag. Start creates a recorder only when the field is null, and save acts only
 * while it is non-null. Every stop path releases the recorder and sets the field back to null.
 * Save returns RESULT_OK with the path. Cancel, the back arrow and the system back key all open a
 * confirmation dialog; confirming it deletes the file and returns RESULT_CANCELED.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyToast;

import java.io.File;
import java.io.IOException;

//录音
public class DoctorAudioRecordActivity extends DoctorBaseActivity implements View.OnClickListener {

    private LinearLayout save;
    private LinearLayout start;
    private LinearLayout cancel;
    private ImageView back_btn;
    private Chronometer chronometer;
    /**
     * Null whenever no recording is running; onClick checks this to decide whether start or save
     * may act.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * Set only by startRecord; saveRecord reads its name for the toast, which is safe there
     * because save runs only after a successful start.
     */
    private File soundFile;
    private String file_name;
    private String absolute_file_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_audio_record);

        // The name is the current time in whole seconds plus .mp3 and is fixed once per screen.
        // For example, 12345678 ms gives 12345.mp3, and any later start on this screen reuses that
        // name.
        file_name = (System.currentTimeMillis() / 1000) + ".mp3";
        chronometer = findViewById(R.id.timer);
        // Shows zero elapsed time until recording actually starts.
        chronometer.setBase(SystemClock.elapsedRealtime());

        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        start = findViewById(R.id.start);
        start.setOnClickListener(this);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
    }

    //开始录音
    private void startRecord() {
        // Creates the sounds directory on first use; mkdirs also creates any missing parent
        // directories.
        File file = new File(Environment.getExternalStorageDirectory(), "sounds");
        if (!file.exists()) {
            file.mkdirs();
        }

        soundFile = new File(file, file_name);
        // An existing file with this name is deleted and recreated, so an earlier take under the
        // same name is replaced.
        if (soundFile.exists()) {
            soundFile.delete();
        }

        try {
            soundFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        absolute_file_name = soundFile.getAbsolutePath();

        // MediaRecorder must be configured in this order: audio source, then output format, then
        // encoder and output file, then prepare. Calling these out of order throws
        // IllegalStateException.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置录音的输出文件
        mediaRecorder.setOutputFile(absolute_file_name);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();

            // 文件开始及计时
            chronometer.setBase(SystemClock.elapsedRealtime());// 记录开始录音时间
            // This is computed right after setBase, so the difference is about zero and hour is 0.
            // That gives the format 00:%s, where %s is the chronometer's own elapsed text.
            int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
            chronometer.setFormat("0" + String.valueOf(hour) + ":%s");
            chronometer.start();
        } catch (java.lang.IllegalStateException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }

    }

    //保存
    public void saveRecord() {
        if (mediaRecorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when it follows start almost at once. The exception is caught so that release
                // still runs.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }

        // The caller reads the file path from the absolute_file_name extra together with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("absolute_file_name", absolute_file_name);
        setResult(RESULT_OK, intent);//用于返回数据
        MyToast.showToast(this, "录音文件保存在sounds下" + soundFile.getName());
        finish();
    }

    //取消录制
    private void cancelRecord() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("确定要放弃本次录音吗");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming stops the timer, then stops and releases any running
                        // recorder, then deletes the file so no partial take is left behind.
                        chronometer.stop();
                        dialog.dismiss();
                        if (mediaRecorder != null) {
                            try {
                                mediaRecorder.stop();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            mediaRecorder.release();
                            mediaRecorder = null;
                        }
                        if (soundFile != null && soundFile.exists()) {
                            soundFile.delete();
                        }

                        // The path is still put in the result, but with RESULT_CANCELED; it is
                        // null if recording never started.
                        Intent intent = new Intent();
                        intent.putExtra("absolute_file_name", absolute_file_name);
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save://保存
                // Save is ignored unless a recording is running.
                if (mediaRecorder != null) {
                    chronometer.stop();
                    saveRecord();
                }
                break;
            case R.id.start://开始录音
                // Start is ignored while recording, so a second press cannot create another
                // recorder writing to the same file.
                if (mediaRecorder == null) {
                    startRecord();
                }
                break;
            case R.id.cancel://取消录音
                cancelRecord();
                break;
            // The back arrow behaves like cancel and asks for confirmation.
            case R.id.back_btn://退出
                cancelRecord();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // If the screen is destroyed mid-recording, the recorder is released without stop and the
        // file is left in place.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving this screen with the back key always goes through the
        // discard dialog.
        cancelRecord();
    }
}
