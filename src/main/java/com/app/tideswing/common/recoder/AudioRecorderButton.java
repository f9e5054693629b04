/*
 * Press-and-hold record button for voice messages, driven by its own touch events and by callbacks
 * from AudioRecorderManager. A press switches to the recording state, and 250 ms later the
 * recorder is prepared for the file chosen by setSaveFilePath. onWellPrepared then shows an
 * AudioRecordDialog placed over the button. Dragging more than 50 px above the button marks the
 * recording for cancellation, and releasing stops it, cancels it or rejects it as too short. A
 * finished recording reaches the AudioRecorderListener as rounded seconds plus a file path.
 */
package com.app.tideswing.common.recoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.StringUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.VibratorUtil;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class AudioRecorderButton extends TextView implements AudioRecorderStateListener {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    private int mCurrentState = STATE_NORMAL;
    /**
     * Set once the delayed 0x100 message has prepared the recorder; an up before that skips both
     * stop and cancel.
     */
    private boolean isReady;
    private boolean isRecording = false;
    private File fileDir;
    private File audioFile;
    private String filePath;
    /**
     * 外部传进来的水平边距
     */
    private int marginHorizontal = -1;
    private final AudioRecorderManager mRecorderManager = AudioRecorderManager.getInstance();
    private AudioRecordDialog mDialog;
    private AudioRecorderListener mListener;
    /**
     * The message does nothing while no save path is set, so without setSaveFilePath a press never
     * starts recording.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what == 0x100 && filePath != null) {
            isReady = true;
            mRecorderManager.prepareAudioRecorder(filePath);
            VibratorUtil.vibrate(30);
        }
        return false;
    });

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        SoundPoolManager.getInstance();
        setGravity(Gravity.CENTER);
        if (getPaint() != null)
            getPaint().setFakeBoldText(true);
        setText("按住 说话");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTextColor(ContextCompat.getColor(getContext(), R.color.general_text_primary_2));
        setPadding(0, 0, AppUtil.dp2px(40), 0);
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    /**
     * 设置文件保存路径
     */
    public AudioRecorderButton setSaveFilePath(String userId) {
        // The directory comes from the first userId only; each call makes a new .opus file name
        // inside it and replaces filePath.
        if (fileDir == null) {
            fileDir = FileUtil.getAudioFileUserDir(userId);
        }
        if (audioFile != null)
            audioFile = null;
        audioFile = new File(fileDir, StringUtil.createAudioFileName() + ".opus");
        filePath = audioFile.getAbsolutePath();
        return this;
    }

    public AudioRecorderButton setAudioRecorderListener(AudioRecorderListener listener) {
        this.mListener = listener;
        // Makes this button the manager's state listener; onDetachedFromWindow later passes null
        // to clear it.
        mRecorderManager.setOnAudioRecorderStateListener(this);
        return this;
    }

    @Override
    public void onWellPrepared() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int screenHeight = AppUtil.getScreenHeight();
        int marginBottom = AppUtil.dp2px(8);
        // The margin is the distance from the button's bottom edge to the screen bottom; e.g.
        // screen 2000, top 1800 and height 120 give 80. With no usable location or height, it
        // stays 8dp.
        if (location[1] > 0 && screenHeight > 0) {
            marginBottom = screenHeight - location[1] - getHeight();
        }
        mDialog = new AudioRecordDialog(getContext(), marginBottom, marginHorizontal);
        mDialog.show();
    }

    public void setMarginHorizontal(int marginHorizontal) {
        this.marginHorizontal = marginHorizontal;
    }

    @Override
    public void onRecorderStop(long recordingTime, String path) {
        float duration;
        // Recordings of 500 ms or less are dropped, those under 1000 ms count as 1 s, and longer
        // ones are rounded; e.g. 1500 ms gives 1.5, reported as 2.
        if (recordingTime <= 500) {
            return;
        } else if (recordingTime < 1000) {
            duration = 1;
        } else {
            duration = recordingTime * 1f / 1000f;
        }
        if (path != null)
            if (mListener != null) {
                mListener.onRecordComplete(Math.round(duration), path);
            }
    }

    @Override
    public void onRecorderCountdown(int countdown) {
        if (mDialog != null) {
            // Countdown ticks are shown only in the recording state, not while the finger is over
            // the cancel area.
            if (mCurrentState == STATE_RECORDING) {
                mDialog.countdownToCancel(countdown);
            }
        }
    }

    @Override
    public void onRecorderFinish() {
        // Manager-driven end: the recording is stopped and kept, then the button resets and the
        // dialog closes.
        mRecorderManager.stopRecorder();
        reset();
        if (mDialog != null)
            mDialog.dismiss();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent scrolling views from taking over the gesture mid-recording.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The action is unmasked, so any value not handled below, such as a second finger going
        // down, falls to default and cancels the recording.
        int actionMasked = event.getAction();
        int originX = (int) event.getX();
        int originY = (int) event.getY();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                isRecording = true;
                changeState(STATE_RECORDING);//状态为录制中
                // A press released within 250 ms removes this message in reset, so the recorder is
                // never prepared.
                mHandler.sendEmptyMessageDelayed(0x100, 250);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    int state = wantToCancel(originX, originY) ? STATE_WANT_TO_CANCEL : STATE_RECORDING;
                    changeState(state);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mDialog != null)
                    mDialog.dismiss();
                if (!isReady) {
                    reset();
                    return true;
                }
                // Releasing once the recorder is ready, but with getRecordingTime below 0.6,
                // discards the recording with a too-short notice.
                if (!isRecording || mRecorderManager.getRecordingTime() < 0.6f) {
                    ToastUtil.show("说话时间太短");
                    reset();
                    mRecorderManager.cancelRecorder();
                    return true;
                }
                if (mCurrentState == STATE_RECORDING) {
                    mRecorderManager.stopRecorder();
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    mRecorderManager.cancelRecorder();
                }
                reset();
                break;
            default:
                if (mDialog != null)
                    mDialog.dismiss();
                mRecorderManager.cancelRecorder();
                reset();
                return true;
        }
        return true;
    }

    private boolean wantToCancel(int x, int y) {
        // Only the vertical position counts; y is relative to the button's top, so dragging more
        // than 50 px above it means cancel.
        return y < -50;
    }

    private void reset() {
        isRecording = false;
        isReady = false;
        changeState(STATE_NORMAL);
        if (mHandler != null)
            mHandler.removeMessages(0x100);
    }

    private void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (mCurrentState) {
                case STATE_NORMAL:
                    setText("按住 说话");
                    break;
                case STATE_RECORDING:
                    setText("松开 结束");
                    if (isRecording) {
                        if (mDialog != null)
                            mDialog.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    if (mDialog != null)
                        mDialog.wantToCancel();
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mListener = null;
        if (mRecorderManager != null) {
            mRecorderManager.setOnAudioRecorderStateListener(null);
        }
        super.onDetachedFromWindow();
    }
}
