/*
 * Records a video from the device camera into an MP4 and hands its path back to the caller, or
 * lets the user pick an existing video instead. A touch on the record button or a long press on
 * the circle button calls record, which opens the camera, configures a MediaRecorder and starts a
 * one-second Timer. Releasing the press, reaching the time limit or a short click posts message
 * 1000 (finish) or 1001 (too short) to the main-thread handler. On API level Q and above the
 * output goes to a MediaStore Uri through a file descriptor; below that it goes to a temp file in
 * external storage. A finished take is shown in VideoDemoActivity with request code 901, and only
 * a RESULT_OK from there sets this activity's result and finishes it.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.base.util.ToastUtil;
import com.mob.tools.utils.FileUtils;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UriUtils;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;
import com.ixnemex.yanghuadaquan.wedgit.CircleButtonView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 录制视频
 */

public class RecordVideoActivity extends AppCompatActivity implements CircleButtonView.OnShortClickListener,
        CircleButtonView.OnLongPressListener, MediaRecorder.OnErrorListener, SurfaceHolder.Callback {
    /**
     * Rotation given to the recorder for the back camera, and used to pick the front-camera hint;
     * the orientation listener sets it, e.g. 90 when the phone is held upright and 0 or 180 when
     * it is turned to either side.
     */
    int targetRotation = 90;
    /**
     * Angle now applied to the turn icon; the orientation listener compares it with the new band
     * so that the icon animates only when the band changes.
     */
    int currentRotation = 90;
    /**
     * Id of the camera in use; openCamera opens it and switchCamera changes it, and it starts on
     * the back camera.
     */
    int currentCameraId = CameraInfo.CAMERA_FACING_BACK;
    /**
     * Facing that the next switchCameraFacing call looks for, the opposite of the camera in use;
     * it starts as front because recording starts on the back camera.
     */
    int preferredFacing = CameraInfo.CAMERA_FACING_FRONT;
    @BindView(R.id.sfv_record_video)
    SurfaceView sfvRecordVideo;
    @BindView(R.id.pb_record_video)
    ProgressBar pbRecordVideo;
    @BindView(R.id.btn_record_video)
    Button btnRecordVideo;
    @BindView(R.id.cbv_record_video)
    CircleButtonView cbvRecordVideo;
    @BindView(R.id.tv_record_video_time)
    TextView tvRecordVideoTime;
    @BindView(R.id.tv_record_video_imgs)
    TextView tvRecordVideoImgs;
    @BindView(R.id.iv_record_video_light)
    ImageView ivRecordVideoLight;
    @BindView(R.id.iv_record_video_turn)
    ImageView ivRecordVideoTurn;
    /**
     * Ticks once a second while a take runs; stopRecording cancels it.
     */
    private Timer recordTimer;
    /**
     * Whole seconds counted by recordTimer; the first tick runs at once, so it reads 1 right after
     * the start and 3 after a little more than two seconds.
     */
    private int elapsedSeconds;
    /**
     * Limit in seconds, set to 60 in initWeight; the timer calls maxDurationListener when
     * elapsedSeconds equals it.
     */
    private int maxDuration;
    private MaxDurationListener maxDurationListener;
    private String mode;
    /**
     * Created with the activity, so messages posted from the timer thread or from touch callbacks
     * are handled on the UI thread. Every message first stops the recorder. Message 1000 then
     * shows the finished take; 1001 releases the recorder and camera, reopens the preview through
     * onResume and shows a toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            stopRecording();
            switch (msg.what) {
                case 1000:
                    //录制成功
                    onRecordFinished();
                    break;
                case 1001:
                    //录制时间太短
                    resetRecording();
                    onResume();
                    ToastUtil.showToast(activity, "录制时间太短");
                    break;
            }
        }
    };
    /**
     * Set to this in onCreate; used as the Context for toasts, permission checks and MediaStore
     * lookups.
     */
    private RecordVideoActivity activity;
    /**
     * Output file for takes below API Q, set by createTempVideoFile.
     */
    private File videoFile;
    /**
     * MediaStore entry for takes on API Q and above, set by createMediaStoreDescriptor and deleted
     * when a take is too short or setup fails.
     */
    private Uri videoUri;

    /**
     * 获取androidQ返回的文件Uri和对应的描述符
     */
    private FileDescriptor createMediaStoreDescriptor() {
        // The timestamp gives each take its own display name.
        String videoOutputPath = "yhdq_recording_" + System.currentTimeMillis() + ".mp4";
        videoUri = PathToByteUtil.getCreatVideoUri(activity, videoOutputPath);
        FileDescriptor fileDescriptor = null;
        try {
            // Opens the new entry for writing; the FileDescriptor from it is what
            // MediaRecorder.setOutputFile receives on this path.
            ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(videoUri, "w");
            fileDescriptor = pfd.getFileDescriptor();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the Uri cannot be opened; prepareRecorder then skips setting the output,
        // prepare and start.
        return fileDescriptor;
    }

    private File createTempVideoFile() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "ATOMImg/video/");
        // Creates the directory on first use, because createTempFile below needs it to exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            // createTempFile puts a random part between the prefix and the suffix, so each take
            // gets a new file; on IOException videoFile keeps its previous value.
            videoFile = File.createTempFile(
                    "recording_",  /* prefix */
                    ".mp4",         /* suffix */
                    dir      /* directory */
            );
        } catch (IOException ignored) {
        }

        return videoFile;
    }

    /**
     * 删除掉之前创建的空文件
     */
    private void deleteVideoUri(Uri videoUri) {

        // Removes the MediaStore entry created for the discarded take.
        getContentResolver().delete(videoUri, null, null);

    }
    /**
     * Path of the last finished take, returned to the caller when VideoDemoActivity answers
     * RESULT_OK.
     */
    private String videoPath;
    Bitmap thumbnail;
    /**
     * Created lazily in prepareRecorder; set to null by releaseRecorder or by a failed setup.
     */
    MediaRecorder mediaRecorder;
    /**
     * Set by surfaceCreated and surfaceChanged; openCamera and prepareRecorder draw the preview on
     * it.
     */
    SurfaceHolder surfaceHolder;
    Camera camera;
    OrientationEventListener orientationListener;
    /**
     * Display rotation for the front camera, computed by computePreviewOrientation.
     */
    int previewOrientation;
    /**
     * Sensor orientation of the front camera, used for the front-camera recording hint.
     */
    int cameraOrientation;

    private void readScreenSize() {
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();
    }

    /**
     * Runs for message 1000. It picks the output by API level, shows its path in the time label
     * and opens VideoDemoActivity with request code 901; onActivityResult finishes this screen
     * only if that one returns RESULT_OK.
     */
    private void onRecordFinished() {
        // A second stop is harmless here, because stopRecording logs and ignores failures of
        // MediaRecorder.stop.
        stopRecording();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (videoUri != null) {
                // Turns the MediaStore Uri into a file path, so the preview screen and the caller
                // get a plain path on both branches.
                videoPath = UriUtils.getPath(this, videoUri);
                tvRecordVideoTime.setText(videoPath);
                Intent intent = new Intent(this, VideoDemoActivity.class);
                intent.putExtra("data", videoPath);
                startActivityForResult(intent, 901);
                //自定义进出动画效果
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } else {
            if (videoFile != null) {
                videoPath = videoFile.toString();
                tvRecordVideoTime.setText(videoPath);
                Intent intent = new Intent(this, VideoDemoActivity.class);
                intent.putExtra("data", videoPath);
                startActivityForResult(intent, 901);
                //自定义进出动画效果
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Reads the camera whose id equals CAMERA_FACING_FRONT and works out its preview rotation. A
     * front camera is mirror-compensated: sensor 270 with display rotation 0 gives (270 + 0) % 360
     * = 270, then (360 - 270) % 360 = 90. It also stores the sensor orientation for the recording
     * hint.
     */
    private void computePreviewOrientation() {
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(CameraInfo.CAMERA_FACING_FRONT, info);
        int rotation = getDisplayRotationDegrees(this);
        int degrees = 0;
        // CameraInfo.Orientation is the angle relative to the natural position of the device
        // in clockwise rotation (angle that is used to rotate the image so that it matches
        // the natural orientation of the device)
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // compensate the mirror
            degrees = (info.orientation + rotation) % 360;
            // Example with display rotation 90: (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0;
            // the outer modulo keeps 360 out of the result.
            degrees = (360 - degrees) % 360;
        } else {
            // Adding 360 keeps the result non-negative: sensor 90 with rotation 270 gives (90 -
            // 270 + 360) % 360 = 180.
            degrees = (info.orientation - rotation + 360) % 360;
        }
        cameraOrientation = info.orientation;
        previewOrientation = degrees;
    }

    /**
     * Maps the default display's Surface.ROTATION_* value to degrees; ROTATION_0, or any other
     * value, gives 0.
     */
    private int getDisplayRotationDegrees(Activity activity) {
        int degrees = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    /**
     * The plain button records while pressed. On press, record starts with a limit callback that
     * posts 1000. On release, a take longer than one tick and under the limit posts 1000. A take
     * of at most one tick has its output deleted and posts 1001. A release at exactly maxDuration
     * posts nothing, since the limit callback already posted 1000.
     */
    private void setupRecordTouch() {
        //监听触摸，多个事件分别处理
        btnRecordVideo.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                record(() -> handler.sendEmptyMessage(1000));
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Example: released after 2.5 s the counter reads 3 and the take is kept; released
                // after 0.5 s it reads 1 and the take is discarded.
                if (elapsedSeconds > 1 && elapsedSeconds < maxDuration) {
                    handler.sendEmptyMessage(1000);
                } else if (elapsedSeconds <= 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (videoUri != null) {
                            deleteVideoUri(videoUri);
                        }
                    } else if (videoFile != null) {
                        FileUtils.deleteFile(videoFile.getPath());
                    }
                    handler.sendEmptyMessage(1001);
                }
            }
            // Consuming every event keeps the button from also handling the gesture as a click.
            return true;
        });
    }

    /**
     * Opens the given camera, starts its preview on surfaceHolder and unlocks it, so that
     * MediaRecorder can take it over. Any camera already open is released first. If Camera.open or
     * setup throws, the camera is released.
     */
    private void openCamera(int cameraId) {
        if (camera != null) {
            releaseCamera();
        }
        try {
            camera = Camera.open(cameraId);
            if (camera == null) {
                showPermissionDenied();
                return;
            }
            // Takes the lock before changing parameters; the camera is unlocked again at the end.
            camera.lock();
            Camera.Parameters parameters = camera.getParameters();
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // The back camera previews at 1280x720 with continuous focus; the front camera
                // keeps its default parameters.
                parameters.setPreviewSize(1280, 720);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE); // 如果要实现连续的自动对焦，这一句必须加上
                camera.cancelAutoFocus();
            }
            camera.setParameters(parameters);
            // The rotation follows currentCameraId, not the cameraId argument; the back camera
            // gets a fixed 90 degrees for portrait.
            if (currentCameraId == CameraInfo.CAMERA_FACING_FRONT) {
                computePreviewOrientation();
                camera.setDisplayOrientation(previewOrientation);
            } else {
                camera.setDisplayOrientation(90);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // MediaRecorder.setCamera needs an unlocked camera, so the preview is left running in
            // that state.
            camera.unlock();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * Stops the preview and takes the lock back before release, since openCamera left the camera
     * unlocked for the recorder. If release throws, the exception is logged and the field stays
     * set.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the error listener before release, so a late error does not reach onError. The field
     * is cleared even when release throws.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mediaRecorder = null;
    }

    /**
     * Turns the camera-switch icon from one angle to the other over 300 ms, setting each integer
     * frame value through applyRotationFrame.
     */
    private void animateRotation(int from, int to) {
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(300);
        anim.addUpdateListener(valueAnimator -> applyRotationFrame(valueAnimator));
        anim.start();
    }

    private void applyRotationFrame(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        ivRecordVideoTurn.setRotation(value);
    }

    /**
     * Maps device orientation to an icon angle and a recording rotation. A reading of 0–30 or 330
     * and above gives icon 0 and target 90; 230–310 gives icon 90 and target 0; above 30 and below
     * 95 gives icon 270 and target 180. Other readings, including the unknown value -1, change
     * nothing, so the last band holds. prepareRecorder disables the listener for the take.
     */
    private void startOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                    if (currentRotation != 0) {
                        animateRotation(currentRotation, 0);
                        targetRotation = 90;
                        currentRotation = 0;
                    }
                } else if (orientation >= 230 && orientation <= 310) {
                    if (currentRotation != 90) {
                        animateRotation(currentRotation, 90);
                        targetRotation = 0;
                        currentRotation = 90;
                    }
                } else if (orientation > 30 && orientation < 95) {
                    if (currentRotation != 270) {
                        animateRotation(currentRotation, 270);
                        currentRotation = 270;
                        targetRotation = 180;
                    }
                }
            }
        };
        orientationListener.enable();
    }

    private void showPermissionDenied() {
        Toast.makeText(this, "您没有开启相机权限或者录音权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the camera, builds the recorder and, if camera permission is granted, configures and
     * starts it. MediaRecorder needs this order: camera and sources, then the output format, then
     * size and encoders, then the output, prepare and start. Returns true once setup ran without
     * an exception. It returns false if setup threw, after cleanup, or if permission or a camera
     * is missing; then both fields are cleared and a toast is shown.
     */
    private boolean prepareRecorder() {
        openCamera(currentCameraId);
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOnErrorListener(this);
        }
        int manageCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (manageCamera == PackageManager.PERMISSION_GRANTED) {
            if (camera != null && mediaRecorder != null) {
                try {
                    mediaRecorder.setCamera(camera);
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mediaRecorder.setVideoSize(1280, 720);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    // Bit rate is the pixel count times two: 1280 * 720 * 2 = 1843200 bits per
                    // second.
                    mediaRecorder.setVideoEncodingBitRate(1280 * 720 * 2);
                    // Front-camera hint: target 180 gives 180, target 0 gives 270 minus the sensor
                    // orientation, and any other target gives the sensor orientation. With sensor
                    // 270 that is 270 upright, 0 for target 0 and 180 for target 180. The back
                    // camera uses targetRotation as it is.
                    int allows = targetRotation != 180 ? targetRotation == 0 ? 270 - cameraOrientation : cameraOrientation : 180;
                    mediaRecorder.setOrientationHint(currentCameraId == CameraInfo.CAMERA_FACING_FRONT ? allows : targetRotation);
                    mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileDescriptor fileDescriptor = createMediaStoreDescriptor();
                        if (fileDescriptor != null) {
                            mediaRecorder.setOutputFile(fileDescriptor);
                            try {
                                mediaRecorder.prepare();
                            } catch (IOException e) {
                                // A failed prepare is only logged here; start then throws into the
                                // outer catch, which does the cleanup.
                                e.printStackTrace();
                            }
                            mediaRecorder.start();
                            // Keeps the rotation fixed for the length of the take; stopRecording
                            // enables the listener again.
                            orientationListener.disable();
                        }
                    } else {
                        File fileDescriptor = createTempVideoFile();
                        if (fileDescriptor != null) {
                            mediaRecorder.setOutputFile(fileDescriptor.getPath());
                            try {
                                mediaRecorder.prepare();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mediaRecorder.start();
                            orientationListener.disable();
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Frees the half-configured recorder and deletes the output made for this
                    // take, so no empty file is left behind.
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (videoUri != null) {
                            deleteVideoUri(videoUri);
                        }
                    } else {
                        FileUtils.deleteFile(videoFile.getPath());
                    }
                    return false;
                }
            }
        }
        // Reached when camera permission is missing or no camera could be opened.
        camera = null;
        mediaRecorder = null;
        showPermissionDenied();
        return false;
    }

    /**
     * Releases the current camera, opens the requested one, starts its preview with the given
     * rotation and unlocks it for the recorder, as openCamera does. preferredFacing becomes the
     * facing that the next switch looks for.
     */
    private void switchCamera(int nextCameraId, int nextPreferredFacing, int nextPreviewOrientation) {
        if (camera != null) {
            camera.lock();
        }
        releaseCamera();
        camera = Camera.open(nextCameraId);
        try {
            camera.setDisplayOrientation(nextPreviewOrientation);
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }
        preferredFacing = nextPreferredFacing;
        camera.startPreview();
        currentCameraId = nextCameraId;
        camera.unlock();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. It sets up the status bar
     * and the circle button listeners. The picker label shows only when the launching intent's
     * "data" extra is "show". It then sets the 60-second limit, the touch handler, the surface
     * callback and the orientation listener. If the microphone permission is missing, it asks for
     * it with request code 101.
     */
    public void initWeight() throws NullPointerException {
        //沉浸状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(getWindow(), true);
        cbvRecordVideo.setOnLongCClickListener(this);
        cbvRecordVideo.setOnCClickListener(this);
        mode = getIntent().getStringExtra("data");
        if (mode != null) {
            if ("show".equals(mode)) {
                tvRecordVideoImgs.setVisibility(View.VISIBLE);
            } else {
                tvRecordVideoImgs.setVisibility(View.GONE);
            }
        } else {
            tvRecordVideoImgs.setVisibility(View.GONE);
        }
        // record settings
        maxDuration = 60;
        setupRecordTouch();
        // layout test
        readScreenSize();
        // surface holder
        SurfaceHolder holder = sfvRecordVideo.getHolder();
        holder.addCallback(this);
        // this enables push buffer on devices lower than HC
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        startOrientationListener();
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            ActivityCompat.requestPermissions(activity, perms, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Global.CODE.REQUESTCODE_CHOOSE_VIDEO:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // Queries the picked Uri; the cursor is moved to its first row before any
                    // column is read.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        try {
                            int duration = 0;
                            String realPath = "";
                            // When the manufacturer string matches the checked value, the path
                            // comes from UriUtils and the duration from a MediaPlayer prepared on
                            // the Uri. Elsewhere both come from the MediaStore DATA and DURATION
                            // columns. A MediaPlayer failure leaves the duration at 0, so the
                            // video is accepted.
                            if ("Meizu".equals(Build.MANUFACTURER)) {
                                realPath = UriUtils.getPath(activity, uri);
                                try {
                                    MediaPlayer mp = new MediaPlayer();
                                    mp.setDataSource(activity, uri);
                                    mp.prepare();
                                    duration = mp.getDuration();
                                } catch (Exception e) {
                                }
                            } else {
                                realPath = cursor.getString(
                                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                duration = cursor.getInt(
                                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            }
                            // Durations are in milliseconds, so 61000 (61 s) and above is
                            // rejected, and the picker opens again with the same request code;
                            // 60.9 s still passes.
                            if (duration >= 61000) {
                                ToastUtil.showToast(activity, "视频不可超过60秒哦");
                                Intent intent = new Intent();
                                if ("Meizu".equals(Build.MANUFACTURER)) {
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("video/*");
                                } else {
                                    intent.setAction(Intent.ACTION_PICK);
                                    intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                }
                                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_VIDEO);

                            } else {
                                // Returns the picked path on the launching intent, with an extra
                                // "data2" of "isLocal"; a recorded take is returned without that
                                // extra.
                                Intent intent = getIntent();
                                // 影片档案的实际路径
                                intent.putExtra("data", realPath);
                                intent.putExtra("data2", "isLocal");
                                setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }

                        } catch (Exception e) {

                        }
                        cursor.close();
                    }
                }
                break;
            case 901:
                // Any result other than RESULT_OK from the preview screen keeps this screen open
                // for another take.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = getIntent();
                    intent.putExtra("data", videoPath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the take, then releases the recorder and the camera; the preview stays gone until
     * openCamera runs again, as it does from the 1001 handler through onResume.
     */
    public void resetRecording() {
        stopRecording();
        releaseRecorder();
        releaseCamera();
    }

    /**
     * Clears the time label, cancels the timer, stops the recorder and re-enables the orientation
     * listener. Stop failures are logged and ignored, such as on a recorder that never started, so
     * this can run more than once per take. The recorder object stays for releaseRecorder.
     */
    public void stopRecording() {
        tvRecordVideoTime.setText("");
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            orientationListener.enable();
            try {
                mediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches to the first camera whose facing equals preferredFacing. A front camera gets the
     * computed preview rotation and a back camera a fixed 90. If no camera matches nothing
     * changes, and an exception ends the search.
     */
    public void switchCameraFacing() {
        CameraInfo cameraInfo = new CameraInfo();
        int cameraNum = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNum; i++) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (preferredFacing == CameraInfo.CAMERA_FACING_FRONT) {
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        computePreviewOrientation();
                        switchCamera(i, CameraInfo.CAMERA_FACING_BACK, previewOrientation);
                        break;
                    }

                } else {
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                        switchCamera(i, CameraInfo.CAMERA_FACING_FRONT, 90);
                        break;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                break;
            }

        }
    }

    /**
     * Stops any running take before the screen closes.
     */
    @Override
    public void onBackPressed() {
        stopRecording();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        ButterKnife.bind(this);
        activity = this;
        initWeight();
    }

    /**
     * Turns off the orientation listener and frees the recorder, and recycles the thumbnail bitmap
     * if one is set; surfaceDestroyed frees the camera.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        orientationListener.disable();
        releaseRecorder();
        if (thumbnail != null) {
            try {
                thumbnail.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            thumbnail = null;
        }
    }

    /**
     * Resets the recorder that reported the error; this parameter hides the field of the same
     * name, which stays set.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int i, int i1) {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * For the back camera, takes the lock and hands it back, leaving the camera unlocked as
     * openCamera does.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (camera != null && currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera.lock();
                camera.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the camera on every resume, including the call the 1001 handler makes after a
     * discarded take.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            releaseCamera();
        }
        try {
            openCamera(currentCameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The turn icon switches cameras. The picker label opens a video chooser whose result arrives
     * in onActivityResult under REQUESTCODE_CHOOSE_VIDEO.
     */
    @OnClick({R.id.iv_record_video_turn, R.id.iv_record_video_light, R.id.tv_record_video_imgs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record_video_turn:
                switchCameraFacing();
                break;
            case R.id.tv_record_video_imgs:
                Intent i = new Intent();
                // Same chooser as in onActivityResult: a document picker when the manufacturer
                // string matches, the MediaStore video list elsewhere.
                if ("Meizu".equals(Build.MANUFACTURER)) {
                    i.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("video/*");
                } else {
                    i.setAction(Intent.ACTION_PICK);
                    i.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(i, Global.CODE.REQUESTCODE_CHOOSE_VIDEO);
                break;
        }
    }

    /**
     * A long press that is cancelled is handled like a take that is too short.
     */
    @Override
    public void onLongPressCancel(int state) {
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // Keeps the latest holder for the camera and the recorder preview.
        this.surfaceHolder = surfaceHolder;

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // Opens the camera onto the new surface.
        openCamera(currentCameraId);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The preview surface is gone, so the camera is freed.
        releaseCamera();
    }

    /**
     * Limit callback of the long-press path; it posts 1000 so the take is finished on the UI
     * thread.
     */
    private void notifyRecordStopped() {
        handler.sendEmptyMessage(1000);
    }

    /**
     * Resets the counter and prepares and starts the recorder. Only if that returns true does it
     * start a timer with no initial delay and a one-second period. Each tick runs on the timer
     * thread and posts the label update to the UI thread. When the count equals maxDuration it
     * calls the listener. The timer keeps ticking until stopRecording cancels it.
     */
    public void record(MaxDurationListener listener) {
        //录制功能的核心方法
        maxDurationListener = listener;
        try {
            elapsedSeconds = 0;
            if (!prepareRecorder()) {
                return;
            }
            recordTimer = new Timer();
            recordTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //同步更新ui函数
                    elapsedSeconds++;
                    runOnUiThread(() -> updateElapsedText());
                    // Equality fires once: with maxDuration 60 this is the 60th tick, about 59 s
                    // after the start.
                    if (elapsedSeconds == maxDuration && maxDurationListener != null) {
                        maxDurationListener.onMaxDuration();
                    }
                }

                private void updateElapsedText() {
                    tvRecordVideoTime.setText(elapsedSeconds + "″");
                }
            }, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLongPressStart() {
        record(() -> notifyRecordStopped());
    }

    @Override
    public void onLongPressEnd() {
        // If elapsedSeconds has reached maxDuration, no message is sent here, because the limit
        // callback has already sent 1000.
        if (elapsedSeconds > 1 && elapsedSeconds < maxDuration) {
            handler.sendEmptyMessage(1000);
        } else if (elapsedSeconds <= 1) {
            handler.sendEmptyMessage(1001);
        }
    }

    @Override
    public void onShortClick() {
        // A short click starts no take, so it goes down the too-short path.
        handler.sendEmptyMessage(1001);
    }

    /**
     * Called on the timer thread when a take reaches maxDuration seconds; both implementations
     * here only post message 1000.
     */
    public interface MaxDurationListener {
        void onMaxDuration();

    }
}
