/*
 * Composes a post made of text with either up to nine images or one video, plus an optional
 * province/city location, #topic# spans and @mentions, and hands it to UpLoadService for
 * background upload. Pickers, the camera and the recorder are launched with
 * startActivityForResult, and onActivityResult fills imgPaths (image paths, or the one saved video
 * thumbnail) along with the parallel imgSourceTypes list. Gallery images are compressed on a
 * worker thread and appended on the handler's thread through ImageHandler. Leaving with content
 * can save a draft to preferences, which initWeight restores once and then clears. Typing a single
 * @ or # into the editor opens the mention or topic picker.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.wedgit.SpaceItemDecoration;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.flower.topic.TopicSearchActivity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.mine.editprofile.ProvinceActivity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.utils.BdLocationUtil;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import io.reactivex.observers.DisposableObserver;

/**
 * Listens to the image adapter for removals, add-source choices and the pick-source dialog.
 * imgPaths and imgSourceTypes are kept index-aligned: entry i of imgSourceTypes records how image
 * i arrived ("0" picked from the gallery, "1" taken with the camera). The video thumbnail is added
 * without a type, so imgSourceTypes can be shorter than imgPaths, which is why every reorder and
 * removal checks its size.
 */
public class FlowerSendActivity extends MBaseAty implements ImageAdapter.DeleteListener, ImageAdapter.AddListener, ImageAdapter.SendTypeListener {

    /**
     * Static, so it outlives this screen; startUploadService resets it to 0 just before the upload
     * service is started.
     */
    public static int uploadState = 0;//任务上传状态

    @BindView(R.id.iv_flower_send_back)
    ImageView ivFlowerSendBack;
    @BindView(R.id.tv_flower_send)
    TextView tvFlowerSend;
    @BindView(R.id.tv_flower_send_address)
    TextView tvFlowerSendAddress;
    @BindView(R.id.iv_flower_send_topic)
    ImageView ivFlowerSendTopic;
    @BindView(R.id.iv_flower_send_imgs)
    ImageView ivFlowerSendImgs;
    @BindView(R.id.iv_flower_send_camera)
    ImageView ivFlowerSendCamera;
    @BindView(R.id.tet_flower_send_con)
    TopicEditText tetFlowerSendCon;
    @BindView(R.id.tv_flower_send_con_num)
    TextView tvFlowerSendConNum;
    @BindView(R.id.rlv_flower_send)
    RecyclerView rlvFlowerSend;
    @BindView(R.id.iv_flower_send_at)
    ImageView ivFlowerSendAt;
    @BindView(R.id.rl_flower_send_video)
    RelativeLayout rlFlowerSendVideo;
    @BindView(R.id.iv_flower_send_video)
    CustomRoundAngleImageView ivFlowerSendVideo;
    @BindView(R.id.iv_flower_send_del)
    ImageView ivFlowerSendDel;

    /**
     * Province/city chosen by the user or found from the current location; it is sent with the
     * upload only when non-null.
     */
    private AreaEntity area;//地理位置信息
    private Drawable addressIcon;//地点图标

    private ImageHandler handler;//处理图片消息
    /**
     * Video mode means videoPath is non-null and non-empty while imgPaths holds exactly one entry,
     * the thumbnail; the send and add-image checks test for that combination.
     */
    private String videoPath;//视频路径
    /**
     * File the thumbnail bitmap was saved to; it is also the single imgPaths entry in video mode
     * and is passed to the player as its cover.
     */
    private String thumbPath;//视频缩略图路径
    private Bitmap videoThumb;//视频缩略图
    /**
     * Editor text captured when send is tapped and forwarded to the service as the message extra.
     */
    private String message;
    private ArrayList<String> imgPaths;//图片路径
    private ArrayList<String> imgSourceTypes;//图片来源类型

    /**
     * Result of the last multi-pick; compressAll reads it on the worker thread.
     */
    private ArrayList<ImageItem> selectedItems;
    /**
     * Assigned in onCreate before super.onCreate and used as the Context throughout the class.
     */
    private FlowerSendActivity activity;
    private ImageAdapter adapter;
    private ImagePicker imagePicker;
    /**
     * Rewritten on every getMovementFlags call and only meaningful within that call.
     */
    private int moveFlags;
    private int swipeFlags;
    /**
     * Remembered from the picker's is_origin extra and fed back into the next pick; when true,
     * images go through compressImageO instead of compressImage.
     */
    private boolean originImage = false;//是否是原图
    /**
     * Forwarded unchanged as the upload's topic extra; set from the launching intent's data3,
     * which defaults to 1.
     */
    private int topic = 1;//话题类型

    /**
     * Builds the screen once views are bound. It configures the shared ImagePicker, inserts a
     * topic passed in by the caller, wires the drag-sortable three-column grid, restores any saved
     * draft, then starts the location lookup. The @/# watcher is attached last, so restoring the
     * draft or inserting the caller's topic does not open a picker.
     */
    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSwipeBackEnable(false);
        handler = new ImageHandler(this);
        imgPaths = new ArrayList<>();
        imgSourceTypes = new ArrayList<>();
        // getInstance returns a shared picker, so these settings carry over between picks; the
        // limit of 9 is narrowed to the free slots right before each gallery pick.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setSelectLimit(9);
        imagePicker.setMultiMode(true);
        imagePicker.setShowOrigin(true);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        //接收传来的话题
        String data = getIntent().getStringExtra("data");
        // A caller may open this screen with a topic already attached: data is the topic id, the
        // value getTopicIds later compares against, and data2 is its display text. Both must be
        // non-empty for the span to be inserted.
        String data2 = getIntent().getStringExtra("data2");
        topic = getIntent().getIntExtra("data3",1);
        if (data != null && !data.isEmpty() && data2 != null && !data2.isEmpty()) {
            TopicSpan topicSpan = new TopicSpan(data, data2);
            tetFlowerSendCon.insertMention(topicSpan);
        }
        //设置拖拽item
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Grid layouts allow dragging in all four directions and other layouts only
            // vertically; swiping is off in both cases.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    moveFlags = ItemTouchHelper.UP        //向上
                            | ItemTouchHelper.DOWN    //向下
                            | ItemTouchHelper.LEFT    //向左
                            | ItemTouchHelper.RIGHT;//向右
                    swipeFlags = 0;
                } else {
                    moveFlags = ItemTouchHelper.UP        //向上
                            | ItemTouchHelper.DOWN;    //向下
                    swipeFlags = 0;
                }
                return ItemTouchHelper.Callback.makeMovementFlags(moveFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                // Below nine images the cell at index imgPaths.size() is the add cell, so a drag
                // onto it or from it returns true without moving anything. For example, with three
                // images, dragging index 0 to 3 changes nothing. At nine images there is no add
                // cell and every move is applied.
                if (imgPaths.size() < 9) {
                    if (toPosition == imgPaths.size()) {//最后一个是添加选项，不可移动
                        return true;
                    } else if (imgPaths.size() == fromPosition) {//最后一个是添加选项，不可移动
                        return true;
                    } else {
                        moveItem(fromPosition, toPosition);
                    }
                } else {
                    moveItem(fromPosition, toPosition);
                }
                return true;
            }

            // Deferred refresh, used when clearView runs during a layout pass.
            private void refreshAdapter() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            // Long press does not start a drag; the adapter is given touchHelper so it can start
            // drags itself.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            // Runs when a drag ends. It removes the highlight and rebinds every cell so the grid
            // matches the reordered lists. RecyclerView rejects notifyDataSetChanged while it is
            // computing layout, so in that case the refresh is posted to run afterwards.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(0);
                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(this::refreshAdapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            // Shades the dragged cell light gray; clearView removes the shading.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });

        touchHelper.attachToRecyclerView(rlvFlowerSend);

        // Spacing value 20 between cells of a three-column grid.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(20);
        rlvFlowerSend.addItemDecoration(itemDecoration);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        rlvFlowerSend.setLayoutManager(mLayoutManager);
        // The adapter is built on the imgPaths list itself, so after a notify call the grid shows
        // any add, remove or swap done on imgPaths.
        adapter = new ImageAdapter(activity, imgPaths, touchHelper);
        adapter.setSendTypeListener(this);
        adapter.setDeleteListener(this);
        adapter.setAddListener(this);
        rlvFlowerSend.setAdapter(adapter);
        //判断是否有暂存，如有恢复
        boolean save = PreferenceUtil.getBoolean(this, "flower_issave", false);
        if (save) {
            String imgs = PreferenceUtil.getString(this, "flower_imgs");
            if (!imgs.isEmpty()) {
                ArrayList<String> srcList = Global.getGson().fromJson(imgs, new TypeToken<ArrayList<String>>() {
                }.getType());
                imgPaths.addAll(srcList);
            }
            String imgsFromType = PreferenceUtil.getString(this, "flower_imgs_from_type");
            if (!imgsFromType.isEmpty()) {
                ArrayList<String> list = Global.getGson().fromJson(imgsFromType, new TypeToken<ArrayList<String>>() {
                }.getType());
                imgSourceTypes.addAll(list);
            }
            // Saved topic/mention entities with their ids. When any exist, applyTopicSpans
            // rebuilds spans over the saved plain text; otherwise the text goes in as-is. This
            // local topic shadows the field of the same name, and the field keeps its intent
            // value.
            List<TMEntity> tTMEntities = null;
            String topic = PreferenceUtil.getString(activity, "flower_topics");
            if (!topic.isEmpty()) {
                tTMEntities = Global.getGson().fromJson(topic, new TypeToken<List<TMEntity>>() {
                }.getType());
            }
            String message = PreferenceUtil.getString(this, "flower_content");
            if (tTMEntities != null && tTMEntities.size() > 0) {
                applyTopicSpans(message, tetFlowerSendCon, tTMEntities);//把消息中可能需要改变背景色的部分@和#处理一下
            } else {
                tetFlowerSendCon.setText(message);
            }
            tetFlowerSendCon.setSelection(tetFlowerSendCon.getText().length());//定位到text末尾
            boolean isVideo = PreferenceUtil.getBoolean(this, "flower_isvideo", false);
            // A video draft shows the video panel instead of the grid. The thumbnail path restored
            // into imgPaths is what makes the send and add-image checks treat the post as video
            // again.
            if (isVideo) {
                rlvFlowerSend.setVisibility(View.GONE);
                rlFlowerSendVideo.setVisibility(View.VISIBLE);
                videoPath = PreferenceUtil.getString(this, "flower_video");
                videoThumb = getVideoThumb();
                ivFlowerSendVideo.setImageBitmap(videoThumb);
                //清除数据
                PreferenceUtil.putBoolean(activity, "flower_isvideo", false);
                PreferenceUtil.putString(activity, "flower_video", "");
            } else {
                rlvFlowerSend.setVisibility(View.VISIBLE);
                rlFlowerSendVideo.setVisibility(View.GONE);
            }
            //清除数据
            PreferenceUtil.putBoolean(activity, "flower_issave", false);
            PreferenceUtil.putString(activity, "flower_content", "");
            PreferenceUtil.putString(activity, "flower_imgs", "");
            PreferenceUtil.putString(activity, "flower_imgs_from_type", "");
            PreferenceUtil.putString(activity, "flower_topics", "");
        }

        //获取当前位置权限
        if (Build.VERSION.SDK_INT>=23){
            // On API 23 and above, the location is requested right away when either coarse or fine
            // access is already granted. The permission dialog appears only when both are missing,
            // and its outcome is handled in onRequestPermissionsResult. Below API 23, permissions
            // are granted at install, so the lookup starts directly.
            String[] perms = {"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"};
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, perms,Global.CODE.PERMISSION_LOCATION);
            }else{ //已经申请权限
                requestLocation();
            }
        }else{ //系统低于6.0直接执行
            requestLocation();
        }
        //对edittext设置监听事件
        addContentWatcher();
    }

    /**
     * From Android 10 (Q) the file path is first resolved to a media Uri and the frame is read
     * from that; older versions read the path directly. It reads videoPath, so that must be set
     * before the call.
     */
    private Bitmap getVideoThumb() {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = PathToByteUtil.getVideoUseUri(activity, videoPath);
            bitmap = BitmapUtil.getVideoThumbnail(activity, uri);
        } else {
            bitmap = BitmapUtil.getVideoThumbnail(videoPath);
        }
        return bitmap;
    }

    //移动图片
    private void moveItem(int fromPosition, int toPosition) {
        // Moves an item by swapping neighbours one step at a time, so the items in between shift
        // by one, as notifyItemMoved expects. For example, [a,b,c] moved from 0 to 2 swaps (0,1)
        // then (1,2), giving [b,c,a]; moved from 2 to 0 it swaps (2,1) then (1,0), giving [c,a,b].
        // The size checks skip swaps past the end of either list.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                if (i + 1 < imgPaths.size()) {
                    Collections.swap(imgPaths, i, i + 1);
                }
                if (i + 1 < imgSourceTypes.size()) {
                    Collections.swap(imgSourceTypes, i, i + 1);
                }
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                if (i < imgPaths.size()) {
                    Collections.swap(imgPaths, i, i - 1);
                }
                if (i < imgSourceTypes.size()) {
                    Collections.swap(imgSourceTypes, i, i - 1);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    //输入@弹出好友列表，输入#弹出话题列表
    private void addContentWatcher() {
        // Watches the editor so that typing @ opens the friend list and typing # opens the topic
        // search; the chosen entry is inserted later by onActivityResult.
        tetFlowerSendCon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only single-character insertions count, so pasting a longer text does not open a
                // picker. start is where the character landed, and the cursor sits right after it.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char c = s.toString().charAt(start);
                    int selectionStart = tetFlowerSendCon.getSelectionStart();

                    if (c == '@') {
                        Intent intentStartAtAty = new Intent(activity, AtListActivity.class);
                        startActivityForResult(intentStartAtAty, Global.CODE.REQUESTCODE_AT); // 启动at朋友页面
                        // The typed character is removed so the picker's result can insert a full
                        // span in its place. startActivityForResult returns at once, so the
                        // deletion happens before any result comes back.
                        tetFlowerSendCon.getText().delete(selectionStart - 1, selectionStart);
                    } else if (c == '#') {
                        Intent topic_intent = new Intent(activity, TopicSearchActivity.class);
                        startActivityForResult(topic_intent, Global.CODE.REQUESTCODE_TOPIC);
                        tetFlowerSendCon.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Static and holding only a weak reference, so queued compression results do not keep a
     * finished activity alive. Messages that arrive after the activity is collected are dropped.
     */
    static class ImageHandler extends Handler {
        WeakReference<FlowerSendActivity> activityWeakReference;

        public ImageHandler(FlowerSendActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the compressed image path and arg1 its source type (0 picked, 1 camera).
            // The type is stored as the string "0" or "1", the form the draft and the upload use.
            if (activityWeakReference.get() != null) {
                activityWeakReference.get().imgPaths.add((String) msg.obj);
                activityWeakReference.get().imgSourceTypes.add(String.valueOf(msg.arg1));
                activityWeakReference.get().adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * initWeight relies on both the bound views and the activity field, so they are set before
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.aty_flower_send);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops compression results still queued, so they are not applied after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    //用户删除时调用
    @Override
    public void onImageRemoved(int position) {
        // Removes the path and, if present, its matching source type so the two lists stay
        // aligned.
        imgPaths.remove(position);
        if (position < imgSourceTypes.size()) imgSourceTypes.remove(position);
        adapter.notifyDataSetChanged();
    }

    //添加图片时的选项
    @Override
    public void onAddSourceSelected(int position) {
        // Position 0 records a video; without camera permission it first asks, and
        // onRequestPermissionsResult starts the recorder once permission is granted. Position 1
        // takes a photo, 2 picks from the gallery, and any other value picks a video from the
        // media library.
        if (position == 0) { //录制视频
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CAMERA}, Global.CODE.PERMISSION_CAMERA);
            } else {
                Intent i = new Intent(FlowerSendActivity.this, RecordVideoActivity.class);
                startActivityForResult(i, Global.CODE.REQUESTCODE_RECORD_VIDEO);
            }
        } else if (position == 1) { //图片(拍照)
            if (imgPaths.size() < 9) {
                imagePicker.setCrop(false);
                Intent intent = new Intent(FlowerSendActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择9张图片");
            }
        } else if (position == 2) { //图片(选择照片)
            if (imgPaths.size() < 9) {
                imagePicker.setOrigin(originImage);
                // Limits the picker to the slots left: with 4 images already added, at most 5 more
                // can be chosen.
                imagePicker.setSelectLimit(9 - imgPaths.size());
                startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择9张图片");
            }
        } else {//视频选择相册
            Intent intent = new Intent();
            // On devices reporting this manufacturer string, the document picker is used with a
            // video MIME filter; elsewhere the pick comes from the media library's video list.
            // onActivityResult uses the same split when it reads the result.
            if ("Meizu".equals(Build.MANUFACTURER)) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
            } else {
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_VIDEO);
        }
    }

    //选择图片来源
    @Override
    public void showPickDialog(int position) {
        // Item 0 takes a photo and item 1 chooses from the gallery; onPickSourceChosen maps which
        // onto those actions.
        String[] array = {"拍照", "从图库选择"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);  // 创建构建器
        builder.setTitle("请选择发布内容");  // 设置标题
        builder.setItems(array, (dialog, which) -> onPickSourceChosen(dialog, which)); // 设置列表数据
        builder.create().show();  // 显示对话框
    }

    /**
     * Handles every picker this screen launches. The blocks below are separate checks on
     * requestCode and resultCode rather than an else chain, and each result matches at most one of
     * them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // ImagePicker reports its selection with its own result code, not RESULT_OK.
            if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) { //多选
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                originImage = data.getBooleanExtra("is_origin", false);
                rlvFlowerSend.setVisibility(View.VISIBLE);
                rlFlowerSendVideo.setVisibility(View.GONE);
                // Compression runs on a new thread; each finished image reaches imgPaths through
                // handler, in selection order.
                new Thread(this::compressAll).start();
            } else if (requestCode == Global.CODE.REQUESTCODE_TAKE_PHOTO) { //拍照
                // A camera result carries one item. Only the first is compressed, here on the
                // calling thread, and it is posted with source type 1 after a one-second pause.
                ArrayList<ImageItem> item = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //压缩图片
                if (item != null && item.size() > 0) {
                    String s = null;
                    try {
                        if (!originImage) {
                            s = BitmapUtil.compressImage(item.get(0).path);
                            Thread.sleep(1000);
                        } else {
                            s = BitmapUtil.compressImageO(item.get(0).path);
                            Thread.sleep(1000);
                        }
                        Message message = new Message();
                        message.obj = s;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //视频
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_RECORD_VIDEO) {
            // Switching to video replaces any images: both lists are cleared and imgPaths gets
            // only the saved thumbnail path, the one-entry state the send logic reads as video
            // mode.
            rlvFlowerSend.setVisibility(View.GONE);
            rlFlowerSendVideo.setVisibility(View.VISIBLE);
            videoPath = data.getStringExtra("data");
            videoThumb = getVideoThumb();
            imgPaths.clear();
            imgSourceTypes.clear();
            thumbPath = BitmapUtil.saveBitmap(activity, videoThumb);
            imgPaths.add(thumbPath);
            ivFlowerSendVideo.setImageBitmap(videoThumb);
            //把录制的视频登记到媒体库
            String suffix = videoPath.substring(videoPath.lastIndexOf('/'));
            // suffix keeps the leading slash: for /x/y/clip.mp4 it is /clip.mp4, used as both
            // title and display name. The file is registered under DATA with an mp4 MIME type so
            // the media library lists it.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, videoPath);
            values.put(MediaStore.Video.Media.TITLE, suffix);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DISPLAY_NAME, suffix);
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHOOSE_VIDEO) {
            Uri data1 = data.getData();
            // The chosen Uri is queried for its file path and duration; the cursor is moved to its
            // first row and closed after the block.
            Cursor query = getContentResolver().query(data1, null, null, null, null);
            if (query != null) {
                query.moveToFirst();
                try {
                    int duration;
                    // On this manufacturer the path comes from UriUtils and the duration from
                    // preparing a MediaPlayer. If preparing fails the duration becomes 0, which
                    // passes the limit below.
                    if ("Meizu".equals(Build.MANUFACTURER)) {
                        videoPath = com.ixnemex.yanghuadaquan.utils.UriUtils.getPath(activity, data1);
                        try {
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(activity, data1);
                            mediaPlayer.prepare();
                            duration = mediaPlayer.getDuration();
                        } catch (Exception e) {
                            duration = 0;
                        }
                    } else {
                        videoPath = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        duration = query.getInt(query.getColumnIndexOrThrow((MediaStore.Video.Media.DURATION)));
                    }
                    // Duration is in milliseconds and anything under 61000 is accepted: a 60.9 s
                    // clip passes, while a 61 s clip shows the toast and reopens the same video
                    // picker.
                    if (duration < 61000) {
                        rlvFlowerSend.setVisibility(View.GONE);
                        rlFlowerSendVideo.setVisibility(View.VISIBLE);
                        videoThumb = getVideoThumb();
                        thumbPath = BitmapUtil.saveBitmap(activity, videoThumb);
                        imgPaths.clear();
                        imgSourceTypes.clear();
                        imgPaths.add(thumbPath);
                        ivFlowerSendVideo.setImageBitmap(videoThumb);
                    } else {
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
                    }
                } catch (Exception e) {
                }
                query.close();
            }
        }
        //位置信息
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHANGE_AREA && data!=null) {
            // The area picker returns an AreaEntity under areaEntity. When it has both province
            // and city it is shown in green with the address icon; otherwise the label reads 不显示位置
            // in grey with the other icon. area keeps whatever was returned in either case.
            area = (AreaEntity) data.getExtras().get("areaEntity");
            if (area != null && area.getSheng() != null && area.getShi() != null) {
                tvFlowerSendAddress.setText(area.getSheng() + " " + area.getShi());
                tvFlowerSendAddress.setTextColor(activity.getResources().getColor(R.color.green));
                addressIcon = getResources().getDrawable(R.mipmap.icon_send_address);
                addressIcon.setBounds(0, 0, addressIcon.getMinimumWidth(), addressIcon.getMinimumHeight());
                tvFlowerSendAddress.setCompoundDrawables(addressIcon, null, null, null);
            } else {
                tvFlowerSendAddress.setText("不显示位置");
                tvFlowerSendAddress.setTextColor(activity.getResources().getColor(R.color.greyd5));
                addressIcon = getResources().getDrawable(R.mipmap.icon_send_not_address);
                addressIcon.setBounds(0, 0, addressIcon.getMinimumWidth(), addressIcon.getMinimumHeight());
                tvFlowerSendAddress.setCompoundDrawables(addressIcon, null, null, null);
            }
        }
        //添加话题
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_TOPIC && data != null) {
            // data is the topic id and data2 its text; a topic whose id is already in the editor
            // is not inserted again.
            String data1 = data.getStringExtra("data");
            String data2 = data.getStringExtra("data2");
            ArrayList<String> topicIds = getTopicIds();
            boolean isExist = false;
            for (int i = 0; i < topicIds.size(); i++) {
                if (data1.equals(topicIds.get(i)))
                    isExist = true;
            }
            if (!isExist) {
                TopicSpan topicSpan = new TopicSpan(data1, data2);
                tetFlowerSendCon.insertMention(topicSpan);
            }
        }
        //添加@好友
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_AT && data != null) {
            // Each entry is split on commas into id (first part) and name (second part). The typed
            // ids are re-read on every pass, so a friend who is already mentioned, or who appears
            // twice in this result, gets only one span.
            ArrayList<String> strings = data.getStringArrayListExtra("data");
            ArrayList<String> list;
            String name;
            String id;
            for (int i = 0; i < strings.size(); i++) {
                String[] infos = strings.get(i).split(",");
                id = infos[0];
                name = infos[1];
                list = MentionTextHelper.getTypedIds(tetFlowerSendCon);
                boolean isExit = false;
                for (int j = 0; j < list.size(); j++) {
                    if (id.equals(list.get(j))) {
                        isExit = true;
                        break;
                    }
                }
                if (!isExit) {
                    MentionSpan me = new MentionSpan(id, name);
                    tetFlowerSendCon.insertMention(me);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Global.CODE.PERMISSION_CAMERA:
                // Camera permission is requested only for video recording, so granting it starts
                // the recorder directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(activity, RecordVideoActivity.class);
                    startActivityForResult(i, Global.CODE.REQUESTCODE_RECORD_VIDEO);
                }
                break;
            case Global.CODE.PERMISSION_LOCATION:
                // requestLocation runs once for each granted permission in the result, so
                // granting both coarse and fine requests the location twice.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        requestLocation();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.iv_flower_send_back, R.id.tv_flower_send, R.id.iv_flower_send_topic, R.id.iv_flower_send_video,
            R.id.iv_flower_send_del, R.id.tv_flower_send_address, R.id.iv_flower_send_camera, R.id.iv_flower_send_imgs,
            R.id.iv_flower_send_at})
    public void onViewClicked(View view) {
        // Routes every bound click. The picker launches here share their request codes with the
        // watcher and the adapter callbacks, so all their results land in the same
        // onActivityResult blocks.
        switch (view.getId()) {
            case R.id.iv_flower_send_back:
                confirmExit();
                break;
            case R.id.tv_flower_send:
                // Sending needs non-empty values from Global.getBucketName and Global.getEndpoint;
                // otherwise the user is asked to try again later.
                if (!Global.getBucketName().isEmpty() && !Global.getEndpoint().isEmpty()) {
                    message = tetFlowerSendCon.getText().toString();
                    // A post with no video, no text and no images is rejected first. After that,
                    // at least one imgPaths entry is required; for a video, that entry is its
                    // thumbnail.
                    if (videoPath == null && message.isEmpty() && (imgPaths == null || imgPaths.size() == 0)) {
                        ToastUtil.showToast(activity, "说点什么吧");
                        return;
                    }
                    if (imgPaths == null || imgPaths.size() == 0) {
                        ToastUtil.showToast(activity, "请至少选择一张图片");
                        return;
                    }
                    // Disabled to stop repeated taps. Only the mobile-data cancel path enables it
                    // again, because every path that starts an upload finishes the screen.
                    tvFlowerSend.setEnabled(false);
                    // Video mode uploads as type 1, and asks for confirmation first when
                    // NetworkUtil.isYiDong returns true; the dialog text speaks of a mobile data
                    // connection. Image posts upload as type 2.
                    if (videoPath != null && !videoPath.isEmpty() && imgPaths != null && imgPaths.size() == 1) {
                        if (NetworkUtil.isYiDong(FlowerSendActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(FlowerSendActivity.this);
                            builder.setTitle("提示").setMessage("您当前处于数据网络，继续上传？").
                                    setPositiveButton("上传", (dialog, which) -> onUploadConfirmed(dialog,which)).
                                    setNegativeButton("取消", (dialog, which) -> onUploadCancelled(dialog, which));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            startUploadService(1);
                        }
                    } else if (imgPaths != null && imgPaths.size() > 0) {
                        startUploadService(2);
                    } else {
                        startUploadService(3);
                    }
                }else{
                    ToastUtil.showToast(activity,"请稍后再试...");
                }
                break;
            //选择地址
            case R.id.tv_flower_send_address:
                // The province picker is opened with type "1", and its result comes back under
                // REQUESTCODE_CHANGE_AREA.
                Intent intent = new Intent(activity, ProvinceActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHANGE_AREA);
                break;
            //话题
            case R.id.iv_flower_send_topic:
                Intent intent_topic = new Intent(this, TopicSearchActivity.class);
                startActivityForResult(intent_topic, Global.CODE.REQUESTCODE_TOPIC);
                break;
            //添加照片
            case R.id.iv_flower_send_imgs:
                // In video mode no images can be added; otherwise the gallery is limited to the
                // slots left out of nine.
                if (videoPath != null && !videoPath.isEmpty() && imgPaths != null && imgPaths.size() == 1) {
                    ToastUtil.showToast(activity, "只能选择一个视频文件");
                } else {
                    if (imgPaths.size() < 9) {
                        imagePicker.setOrigin(originImage);
                        imagePicker.setSelectLimit(9 - imgPaths.size());
                        startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
                    } else {
                        ToastUtil.showToast(activity, "最多选择9张图片");
                    }
                }
                break;
            //拍照
            case R.id.iv_flower_send_camera:
                if (videoPath != null && !videoPath.isEmpty() && imgPaths != null && imgPaths.size() == 1) {
                    ToastUtil.showToast(activity, "只能选择一个视频文件");
                } else {
                    if (imgPaths.size() < 9) {
                        imagePicker.setCrop(false);
                        Intent intent1 = new Intent(activity, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, Global.CODE.REQUESTCODE_TAKE_PHOTO);
                    } else {
                        ToastUtil.showToast(activity, "最多选择9张图片");
                    }
                }
                break;
            //at好友
            case R.id.iv_flower_send_at:
                Intent intentStartAtAty = new Intent(activity, AtListActivity.class);
                startActivityForResult(intentStartAtAty, Global.CODE.REQUESTCODE_AT); // 启动at朋友
                break;
            //视频播放
            case R.id.iv_flower_send_video:
                // Plays the chosen video with its saved thumbnail; data3 true is passed along to
                // the player.
                Intent intent_video = new Intent(this, VideoPlayActivity.class);
                intent_video.putExtra("data", videoPath);
                intent_video.putExtra("data2", thumbPath);
                intent_video.putExtra("data3", true);
                startActivity(intent_video);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); //淡入淡出效果
                break;
            //删除视频
            case R.id.iv_flower_send_del:
                // Leaves video mode: clearing videoPath and both lists makes the send and add
                // checks see an empty image post, and the grid comes back.
                videoPath = null;
                imgPaths.clear();
                imgSourceTypes.clear();
                adapter.notifyDataSetChanged();
                rlvFlowerSend.setVisibility(View.VISIBLE);
                rlFlowerSendVideo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 上传任务到service进行后台上传
     */
    private void startUploadService(int type) {
        // Packs the post into extras for UpLoadService. Type 1 carries video_path plus imgs (the
        // thumbnail), type 2 carries imgs and the aligned imgsFromType, and type 3 carries only
        // the text. Topic ids and mention ids are added only when there are any.
        Intent uploadService = new Intent(activity, UpLoadService.class);
        if (area != null) uploadService.putExtra("areaEntity", area);
        uploadState = 0;
        if (type == 1) {
            uploadService.putExtra("type", "1");
            uploadService.putExtra("video_path", videoPath);
            uploadService.putStringArrayListExtra("imgs", imgPaths);
        }
        if (type == 2) {
            uploadService.putExtra("type", "2");
            uploadService.putStringArrayListExtra("imgs", imgPaths);
            uploadService.putStringArrayListExtra("imgsFromType", imgSourceTypes);
        }
        if (type == 3) {
            uploadService.putExtra("type", "3");
        }
        uploadService.putExtra("message", message);
        if (getTopicIds() != null && getTopicIds().size() > 0) {
            uploadService.putStringArrayListExtra("topic_object", getTopicIds());//话题ids
        }
        ArrayList<String> metion = MentionTextHelper.getTypedIds(tetFlowerSendCon);
        if (metion != null && metion.size() > 0) {
            uploadService.putStringArrayListExtra("metion", metion);//at用户ids
        }
        uploadService.putExtra("topic", topic);
        uploadService.putExtra("modeType", 1);
        // The result is set and the screen finished before startService, but the intent is already
        // complete, so the service still gets everything it needs.
        setResult(RESULT_OK);
        activity.finish();
        startService(uploadService);
    }

    private void confirmExit() {
        // Trimmed text that is empty plus an empty image list counts as nothing to keep, so the
        // screen closes without asking. Otherwise the user chooses between discarding and saving a
        // draft.
        if (tetFlowerSendCon.getText().toString().trim().isEmpty() && (imgPaths == null || imgPaths.size() == 0)) {
            finish();
        } else {
            UtilDialog.showAlertDialog(activity, "提示", "保存此次编辑？", "不保存", "保存", v -> discardDraft(v), () -> saveDraft());
        }
    }


    /*
    * 获取地址信息
    * lat 纬度
    * lng 经度
    * */
    private void requestAddress(double lng, double lat) {
        // One JSON object with lng and lat keys is passed both to Global.getHeaders and as the
        // request body.
        Map<String, Double> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        String data = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<AreaEntity>() {
            @Override
            public void onNext(AreaEntity areaEntity) {
                // Only a response with non-empty province and city updates area and the label;
                // errors and incomplete answers leave the label as it was.
                if (areaEntity != null && areaEntity.getSheng() != null && areaEntity.getShi() != null && !areaEntity.getSheng().isEmpty() && !areaEntity.getShi().isEmpty()) {
                    activity.area = areaEntity;
                    tvFlowerSendAddress.setText(areaEntity.getSheng() + " " + areaEntity.getShi());
                    tvFlowerSendAddress.setTextColor(activity.getResources().getColor(R.color.green));
                    addressIcon = getResources().getDrawable(R.mipmap.icon_send_address);
                    addressIcon.setBounds(0, 0, addressIcon.getMinimumWidth(), addressIcon.getMinimumHeight());
                    tvFlowerSendAddress.setCompoundDrawables(addressIcon, null, null, null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getAreaByPoint(Global.getHeaders(data), data));
    }

    private void requestLocation() {
        // BdLocationUtil hands the fix to onLocationReceived, which turns it into a province/city
        // through requestAddress.
        BdLocationUtil.getInstance().requestLocation(loc -> onLocationReceived(loc));
    }

    /*
    * 压缩图片
    * */
    private void compressAll(){
        // Runs on the worker thread started in onActivityResult. Each image is compressed, then
        // posted with source type 0 after a one-second pause, so the images append in selection
        // order. A failure on one image is logged and the rest continue.
        for (int i = 0; i < selectedItems.size(); i++) {
            String s = null;
            try {
                if (!originImage) {
                    s = BitmapUtil.compressImage(selectedItems.get(i).path);
                    Thread.sleep(1000);
                } else {
                    s = BitmapUtil.compressImageO(selectedItems.get(i).path);
                    Thread.sleep(1000);
                }
                Message message = new Message();
                message.obj = s;
                message.arg1 = 0;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /*
    * 取消上传
    * */
    private void onUploadCancelled(DialogInterface dialog, int which) {
        // No upload was started, so the send button is enabled again.
        tvFlowerSend.setEnabled(true);
    }

    /*
    * 确定上传
    * */
    private void onUploadConfirmed(DialogInterface dialog, int which) {
        startUploadService(1);
    }

    /*
    * 获取到位置信息
    * */
    private void onLocationReceived(BDLocation loc) {
        // A null fix is ignored; longitude goes first, matching the parameter order of
        // requestAddress.
        if (loc == null) return;
        requestAddress(loc.getLongitude(), loc.getLatitude());
    }

    /*
    * 选择图片来源(拍照或图库)
    * */
    private void onPickSourceChosen(DialogInterface dialog, int which) {
        // which 0 takes a photo; any other value opens the gallery with the select limit set to
        // the slots left.
        if (which == 0) {
            if (imgPaths.size() < 9) {
                imagePicker.setOrigin(originImage);
                Intent intent1 = new Intent(activity, ImageGridActivity.class);
                intent1.putExtra("TAKE", true);
                startActivityForResult(intent1, Global.CODE.REQUESTCODE_TAKE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择9张图片");
            }
        } else {
            imagePicker.setOrigin(originImage);
            imagePicker.setSelectLimit(9 - imgPaths.size());
            startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
        }
    }
    /*
    * 丢弃草稿
    * */
    private void discardDraft(View v) {
        // Only the flag is cleared. initWeight checks this flag before reading any other draft
        // key, so the values still stored are never restored.
        PreferenceUtil.putBoolean(activity, "flower_issave", false);
        finish();
    }
    /*
    * 存储草稿
    * */
    private void saveDraft() {
        // Stores the text, the video path if any, both image lists as JSON and the parsed
        // topic/mention entities; these are exactly the keys initWeight reads back. The entities
        // carry the ids that applyTopicSpans needs to turn the plain text back into spans.
        PreferenceUtil.putBoolean(activity, "flower_issave", true);
        PreferenceUtil.putString(activity, "flower_content", tetFlowerSendCon.getText().toString());
        if (videoPath != null && !videoPath.isEmpty()) {
            PreferenceUtil.putBoolean(activity, "flower_isvideo", true);
            PreferenceUtil.putString(activity, "flower_video", videoPath);
        } else {
            PreferenceUtil.putBoolean(activity, "flower_isvideo", false);
        }
        String imgs = Global.getGson().toJson(imgPaths);
        PreferenceUtil.putString(activity, "flower_imgs", imgs);
        String imgSourceType = Global.getGson().toJson(imgSourceTypes);
        PreferenceUtil.putString(activity, "flower_imgs_from_type", imgSourceType);
        //存储话题
        List<TMEntity> topic = MentionTextHelper.parseTMEntities(tetFlowerSendCon);
        String info = Global.getGson().toJson(topic);
        PreferenceUtil.putString(activity, "flower_topics", info);
        finish();
    }

    //返回话题id
    public ArrayList<String> getTopicIds() {
        // Collects the ids of type "1" entities (topics) found in the editor; the result is never
        // null and is empty when there are none.
        ArrayList<String> list = new ArrayList<>();
        List<TMEntity> lt = MentionTextHelper.parseTMEntities(tetFlowerSendCon);
        if (lt != null && lt.size() > 0) {
            for (int i = 0; i < lt.size(); i++) {
                if ("1".equals(lt.get(i).getType())) {
                    list.add(lt.get(i).getId());
                }
            }
        }
        return list;
    }

    //恢复草稿时把话题还原
    public SpannableString applyTopicSpans(String content, TopicEditText tvContent, List<TMEntity> mentions) {
        // Sets the plain text first, then adds spans by position. Topics match # followed by CJK
        // or word characters and a closing #. For example, #多肉# in 看#多肉#了 starts at 1 and spans 4
        // characters. A match gets a TopicSpan only when a type "1" entity has exactly that name,
        // both # signs included.
        SpannableString ss = new SpannableString(content);
        Pattern at = Pattern.compile("#[一-龥\\w]+#");
        Matcher m = at.matcher(ss);
        tvContent.setText(ss);
        while (m.find()) {
            String group = m.group(0);//得到整体
            //从实体类获取id
            String id = null;
            boolean isQualified = false;
            if (mentions != null) {
                for (int i = 0; i < mentions.size(); i++) {
                    if ("1".equals(mentions.get(i).getType()) && group.equals(mentions.get(i).getName())) {
                        id = mentions.get(i).getId();
                        isQualified = true;
                        break;
                    }
                }
            }
            if (group != null && id != null && isQualified) {
                TopicSpan topicSpan = new TopicSpan(id, group);
                int start = m.start(0);
                int end = start + topicSpan.charSequence().length();
                tvContent.applySpan(start, end, topicSpan);
            }
        }
        if (mentions != null && mentions.size() > 0) {
            for (int i = 0; i < mentions.size(); i++) {
                // Mentions (type "0") are placed with indexOf, so only the first occurrence of
                // each name gets a span, and a name no longer in the text is skipped.
                if ("0".equals(mentions.get(i).getType())) {
                    TMEntity mention = mentions.get(i);
                    String name = mention.getName();
                    int start = content.indexOf(name);
                    if (start != -1) {
                        MentionSpan span = new MentionSpan(mention.getId(), name);
                        int end = start + span.charSequence().length();
                        tvContent.applySpan(start, end, span);
                    }
                }
            }
        }
        // initWeight ignores this return value; the spans reach the editor through
        // tvContent.applySpan.
        return ss;
    }
}
