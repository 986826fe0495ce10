/*
 * Composes a community post and hands it to UpLoadService for upload. The post holds a title, a
 * body with @mentions, an ordered list of image rows and caption rows, at most one video, a block
 * and its flags, an optional location, and, for block "29", a reward and labels. Picker and
 * sub-screen results arrive in onActivityResult and are appended to items (the adapter rows) and
 * lUploadPath (image paths, or the single video cover). Drags, deletions and rotations keep those
 * two lists in step. New posts save drafts to PreferenceUtil keys and restore them on the next
 * start. Edited posts first download their existing images one by one.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.community.CommunityTabPopup;
import com.ixnemex.yanghuadaquan.community.IntegralPopupWindow;
import com.ixnemex.yanghuadaquan.community.communitydetail.DelReasonPopup;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunitySendEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDialog;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.flower.flowersend.RecordVideoActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.UpLoadService;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.ProvinceActivity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenLableItemEntity;
import com.ixnemex.yanghuadaquan.mine.garden.MediaDownloader;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralTaskActivity;
import com.ixnemex.yanghuadaquan.utils.BdLocationUtil;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UriUtils;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.hc.base.util.MyGridView;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagFlowLayout;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import io.reactivex.observers.DisposableObserver;

/**
 * The activity is its own listener for the row adapter (delete, rotate, caption focus), the block
 * popup, the option popup, the flag grid, the reward dialog and the label flow layout. View clicks
 * come in through onClick for the header views and through onViewClicked for the views bound by
 * ButterKnife.
 */
public class CommunitySendActivity extends MBaseAty implements
        CommunitySendAdapter.OnDeleteListener,
        CommunityTabPopup.OnTabSelectListener,
        CommunitySendAdapter.OnMoreClickListener,
        DelReasonPopup.OnSelectListener,
        CommunityTabAdapter.OnTabSelectionListener,
        CommunitySendAdapter.OnTopicFocusListener,
        RewardDialog.RewardActionListener,
        GardenLabelAdapter.OnLabelActionListener {

    /**
     * Id of the block the post will go to. It is set from the intent, from the post being edited,
     * or from a tab or option choice. Being static, its value is shared by every instance of this
     * class and lasts beyond this screen.
     */
    public static String fid;
    /**
     * Reset to 0 each time a post is handed to UpLoadService.
     */
    public static int sendStatus;
    /**
     * Attachments of the post being edited, in display order. Entries with getIsimage() == 1 are
     * images; the others carry caption text and mentions.
     */
    private ArrayList<CommunityImgEntity> editImgs;
    private CommunityTabAdapter blockAdapter;
    /**
     * Flags of the current block, shown as a single-row grid; its size drives layoutBlockGrid.
     */
    private List<CommunityTabEntity.FlagBean> flagList;
    private List<String> lableTips;
    /**
     * Ids chosen in the flag grid, replaced whole on each selection change and sent as
     * "communityLableids".
     */
    private ArrayList<Integer> lableIds;
    /**
     * -1 means the main body editor has focus. Any other value is the index in items of the
     * caption row whose editor last reported focus, and mention results are written back to that
     * row.
     */
    private int focusPosition;
    private RelativeLayout rlTitleDivide;
    private ImageView exampleClose;
    /**
     * One entry per label tip plus a trailing custom slot; selection state lives on each entry.
     */
    private List<GardenLableItemEntity> lableItems;
    private GardenLabelAdapter lableGardenAdapter;
    /**
     * Names of the selected labels, rebuilt from lableItems at send time for block "29".
     */
    private ArrayList<String> rewardTips;
    /**
     * Example-question text with a hanging indent, reused whenever block "29" tips are shown.
     */
    private SpannableString SString;
    private TextView labelShowTitle;
    private TextView showTitle;
    private TextView tipList;
    private AreaEntity areaEntity;
    private CommunityTabEntity block;
    /**
     * True while the body editor or a caption editor has focus; the @ button opens the user list
     * only then.
     */
    private boolean canMention;
    /**
     * Caption editor that last reported focus through onFocusChanged; used when focusPosition is
     * not -1.
     */
    private TopicEditText focusedEditText;
    /**
     * Self reference assigned in onCreate; anonymous callbacks and lambdas use it as the Context
     * and listener.
     */
    private CommunitySendActivity activity;
    private String blockName;
    private ImagePicker imagePicker;
    private TextView tvSalesModel;
    private EditText etTitle;
    private TopicEditText etContent;
    private TextView tvTextCount;
    @BindView(2131296590)
    MyGridView gvSendCardBlock;
    private RelativeLayout videoBlock;
    @BindView(2131296604)
    HorizontalScrollView hsvSendCardBlock;
    private ImageView ivVideo;
    @BindView(2131297094)
    ImageView ivSendCardAt;
    @BindView(2131297095)
    ImageView ivSendCardCamera;
    @BindView(2131297096)
    ImageView ivSendCardCancle;
    @BindView(2131297097)
    ImageView ivSendCardImgs;
    private RelativeLayout videoDelete;
    /**
     * Rows of the post below the header: type 1 is an image (getTupian is its path) and type 2 is
     * a caption. The type-1 rows appear in the same order as the paths in lUploadPath.
     */
    private List<CommunitySendEntity> items;
    private ArrayList<String> lUploadPath;//待上传的图片路径（视频时为封面路径）
    private CommunitySendAdapter cAdapter;
    /**
     * Subject sent to the service: the option prefix in sRName (if any) followed by the trimmed
     * title.
     */
    private String oRName;
    private String message;
    private CommunityTabPopup cTPopup;
    /**
     * Row index of the image sent to RotateActivity; the rotated path is written back to this row.
     */
    private int rotatePosition;
    @BindView(2131297665)
    RelativeLayout rlRewardLable;
    @BindView(2131297754)
    RecyclerView rlvSendCard;
    /**
     * Chosen or recorded video file. Null or empty means an image or text post.
     */
    private String videoPath;
    private IntegralPopupWindow integralPopupWindow;
    @BindView(2131297926)
    TagFlowLayout tflSendCardLable;
    @BindView(2131298546)
    TextView tvLableShow;
    @BindView(2131298547)
    TextView tvLableShowStatu;
    @BindView(2131298844)
    TextView tvSendCardAddress;
    @BindView(2131298845)
    TextView tvSendCardBlock;
    @BindView(2131298846)
    TextView tvSendCardInter;
    @BindView(2131298847)
    TextView tvSendCardSend;
    private DelReasonPopup delReasonPopup;
    /**
     * Chosen option wrapped in 【】, prepended to the title when sending. Picking a new block resets
     * it to "".
     */
    private String sRName;
    private CommunityEntity edit;//编辑帖子的实体类
    private LoadingDialog loadingDialog;
    /**
     * Original-size toggle from the last gallery result, fed back to the picker on the next pick.
     */
    private boolean imgOption = false;
    /**
     * Id of the option picked in the option popup, -1 when none; sent as "salesmodel" and used to
     * pre-check the list.
     */
    private int changeposition = -1;
    private boolean isEdit = false;
    /**
     * Together with showNormalTips, records whether each tip box is still shown. Once
     * hideExampleBox sets one false, that box is not shown again while this screen lives.
     */
    private boolean showProblem = true;
    private boolean showNormalTips = true;
    /**
     * True while the label flow layout is expanded to full height.
     */
    private boolean lGroupLoad = false;
    /**
     * True when block "57" was picked in the tab popup and the block switch waits for an option to
     * be chosen in onSelect.
     */
    private boolean isSalesBlock = false;
    /**
     * Local paths of downloaded edit images, in the same order as the URLs in prepareImages.
     */
    List<String> preImgs = new ArrayList<>();
    List<String> prepareImages = new ArrayList<>();
    /**
     * Index of the next image in prepareImages to download; advanced by each finished task.
     */
    private int downIndex = 0;
    /**
     * Reward points chosen for block "29"; "" means none yet, and sending is blocked until it is
     * set.
     */
    private String rewardPoint = "";

    /**
     * Adds two watchers. One keeps the title at 30 characters. The other opens the user list when
     * '@' is typed in the body, keeps the body at 10000 characters and updates the counter.
     */
    private void initListener() {
        etTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable text = etTitle.getText();
                // A paste that makes the title 33 characters long shows a toast and keeps the
                // first 30. The cursor goes back to where it was, clamped to 30. The setText call
                // fires this watcher again, but the length is then 30, so the check does not
                // repeat.
                if (text.length() > 30) {
                    ToastUtil.showToast(activity, "标题字数不能超过30字");
                    int editStart = Selection.getSelectionEnd(text);
                    String title = text.toString().substring(0, 30);
                    etTitle.setText(title);
                    Editable newText = etTitle.getText();
                    Selection.setSelection(newText, editStart > newText.length() ? newText.length() : editStart);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            int editStart;
            CharSequence mStrCharSequence;

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only single-character insertions are inspected, so an '@' that arrives inside a
                // longer paste does not open the user list.
                if (count == 1) {//判断是否是键盘输入的@
                    if (!TextUtils.isEmpty(charSequence)) {
                        // start is where the change began, so charAt(start) is the character just
                        // typed.
                        char char_at = charSequence.toString().charAt(start);//获取光标后当前输入的字符
                        editStart = etContent.getSelectionStart();
                        if (char_at == '@') {//判断输入的字符
                            Intent intent = new Intent(activity, AtListActivity.class);//启动@用户列表界面
                            // The typed '@' is removed from the body, which leaves the cursor just
                            // after it. The user chosen in the list is then inserted as a mention
                            // span in onActivityResult.
                            startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
                            //删除刚输入的@符号
                            etContent.getText().delete(editStart - 1, editStart);
                        }
                    }
                }
                mStrCharSequence = etContent.getText();
                int curLength = mStrCharSequence.length();
                // Anything past 10000 characters is cut. For example, a paste that brings the
                // length to 10050 deletes the last 50 characters, then puts the cursor back where
                // it was, clamped to the new length.
                if (curLength > 10000) {
                    ToastUtil.showToast(activity, "内容不能超过10000字");
                    editStart = Selection.getSelectionEnd(mStrCharSequence);
                    etContent.getText().delete(10000, curLength);
                    mStrCharSequence = etContent.getText();
                    Selection.setSelection(((Spannable) mStrCharSequence), editStart > mStrCharSequence.length() ? mStrCharSequence.length() : editStart);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the current body length as "n/10000".
                tvTextCount.setText(String.valueOf(etContent.getText().toString().length()) + "/10000");
            }
        });
    }

    /**
     * Leaves at once when there is nothing to lose: the trimmed title is empty, the untrimmed body
     * is empty and there are no rows. Otherwise it asks whether to keep the draft. Not saving
     * clears the saved flag; saving writes the draft, and both then finish.
     */
    private void confirmExit() {
        String Title = etTitle.getText().toString().trim();
        String Content = etContent.getText().toString();
        boolean hasData = !Title.isEmpty() || !Content.isEmpty();
        if (!hasData && items != null && items.size() > 0) {
            hasData = true;
        }
        if (!hasData) {
            finish();
            return;
        }
        UtilDialog.showAlertDialog(activity, "提示", "保存此次编辑？",
                "不保存",
                "保存",
                (v) -> onCancelSaveClick(v),
                () -> saveDraft(Title, Content));
    }

    /**
     * Loads the post being edited: the title, the body with mention spans rebuilt from
     * getMetion(), and the image URLs taken in order. Any attachment at all shows the loading
     * dialog and disables send until uploadEditImages has built the rows. With only caption
     * attachments and no images, the single task does nothing and moves straight to building the
     * rows.
     */
    private void fillEditData() {
        // 填充标题
        String title = edit.getSubject();
        String Message = edit.getMessage();
        List<MentionEntity> lMEntities = edit.getMetion();
        // 填充文本
        etTitle.setText(title);
        // Puts the cursor at the end of the restored title.
        etTitle.setSelection(title.length());
        applyMentionSpans(Message, etContent, lMEntities);
        // 填充数据 item
        editImgs = edit.getImg();
        prepareImages.clear();
        for (int i = 0; i < editImgs.size(); i++) {
            if (editImgs.get(i).getIsimage() == 1) {
                prepareImages.add(editImgs.get(i).getAttachment_ori());
            }
        }
        if (editImgs.size() > 0) {
            DialogUtil.showDialog(loadingDialog);
            downIndex = 0;
            tvSendCardSend.setClickable(false);
            uploadEditImages();
        }
    }

    /**
     * Restores a draft only when the saved flag is set. It restores the title, then the body, with
     * mention spans when a mention list was saved. Rows and paths are restored only when both JSON
     * strings are present; saveDraft writes them only for posts without a video. The flag and the
     * text keys are then cleared, so a draft is restored once. Any exception ends the method
     * silently and leaves whatever was already applied.
     */
    private void restoreDraft() {
        try {
            if (PreferenceUtil.getBoolean(activity, "community_issave", false)) {
                String Title = PreferenceUtil.getString(activity, "community_title");
                String Content = PreferenceUtil.getString(activity, "community_content");
                if (etTitle != null) {
                    etTitle.setText(Title);
                    etTitle.setSelection(Title.length());
                }
                List<TMEntity> lTMEntities = null;
                String ats = PreferenceUtil.getString(activity, "community_at");
                if (!ats.isEmpty()) {
                    lTMEntities = Global.getGson().fromJson(ats, new TypeToken<List<TMEntity>>() {
                    }.getType());
                }
                if (null != lTMEntities && lTMEntities.size() > 0) {
                    applyAtSpans(Content, etContent, lTMEntities);
                } else {
                    etContent.setText(Content);
                }

                String strImg = PreferenceUtil.getString(activity, "community_imgs");
                String strView = PreferenceUtil.getString(activity, "community_items");
                if (!strImg.isEmpty() && !strView.isEmpty()) {
                    ArrayList<String> imgs = Global.getGson().fromJson(strImg, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    // Paths and rows were saved together by the same draft call, so appending both
                    // keeps them matched.
                    lUploadPath.addAll(imgs);
                    List<CommunitySendEntity> views = Global.getGson().fromJson(strView, new TypeToken<List<CommunitySendEntity>>() {
                    }.getType());
                    items.addAll(views);
                    cAdapter.notifyDataSetChanged();
                    // Scrolls to the last restored row.
                    rlvSendCard.scrollToPosition(items.size() - 1);
                }
                PreferenceUtil.putBoolean(activity, "community_issave", false);
                PreferenceUtil.putString(activity, "community_title", "");
                PreferenceUtil.putString(activity, "community_content", "");
                PreferenceUtil.putString(activity, "community_imgs", "");
                PreferenceUtil.putString(activity, "community_items", "");
            }
        } catch (Exception err) {

        }
    }

    /**
     * Fetches the block tabs from the server. The shared list in MainActivity is refilled in
     * place, and only when that list exists. When the current block is "29", the tips of the first
     * tab with fid "29" are passed to setLableTips. Errors and a null response are ignored.
     */
    private void loadTabTips() {
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityTabEntity>>() {

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CommunityTabEntity> listBeans) {
                if (listBeans == null) {
                    return;
                }
                if (MainActivity.communityTabs != null) {
                    MainActivity.communityTabs.clear();
                    MainActivity.communityTabs.addAll(listBeans);
                }
                if (fid != null && fid.equals("29")) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        CommunityTabEntity tab = listBeans.get(i);
                        if (tab.getFid().equals("29")) {
                            if (tab.getTips() != null) {
                                setLableTips(tab.getTips());
                            }
                            // Stops at the first tab with fid "29", even when it has no tips.
                            break;
                        }
                    }
                }
            }
        }, mainApiService.getService().listHotForumTabs(
                Global.getHeaders("")));
    }

    /**
     * Builds the cover bitmap for videoPath. On Android 10 and above it goes through a content Uri
     * resolved from the path by PathToByteUtil; below that it reads the path directly.
     */
    private Bitmap getVideoThumbnail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android 10
            return BitmapUtil.getVideoThumbnail(activity, PathToByteUtil.getVideoUseUri(activity, videoPath));
        }
        return BitmapUtil.getVideoThumbnail(videoPath);
    }

    /**
     * Hides the tip box once for the kind in use: the example-question box for block "29", the
     * general tips box otherwise. The flag it sets keeps onTabSelected from showing that box
     * again.
     */
    private void hideExampleBox() {
        if ("29".equals(fid)) {
            if (showProblem) {
                rlTitleDivide.setVisibility(View.GONE);
                showProblem = false;
            }
        } else {
            if (showNormalTips) {
                rlTitleDivide.setVisibility(View.GONE);
                showNormalTips = false;
            }
        }
    }

    /**
     * Only the saved flag is cleared; stored strings remain but restoreDraft ignores them without
     * the flag.
     */
    private void onCancelSaveClick(View v) {
        PreferenceUtil.putBoolean(activity, "community_issave", false);
        finish();
    }

    /**
     * Saves the title, the body and the body mentions (as TMEntity JSON) to PreferenceUtil, then
     * finishes. Rows and image paths are stored only for posts without a video, so a video draft
     * comes back as text only.
     */
    private void saveDraft(String Title, String Content) {
        PreferenceUtil.putBoolean(activity, "community_issave", true);
        PreferenceUtil.putString(activity, "community_title", Title);
        PreferenceUtil.putString(activity, "community_content", Content);

        if ((videoPath == null || videoPath.isEmpty())) {
            String strView = Global.getGson().toJson(items);
            PreferenceUtil.putString(activity, "community_items", strView);
            String strImg = Global.getGson().toJson(lUploadPath);
            PreferenceUtil.putString(activity, "community_imgs", strImg);
        }
        List<TMEntity> lTMEntities = MentionTextHelper.parseTMEntities(etContent);
        String ats = Global.getGson().toJson(lTMEntities);
        PreferenceUtil.putString(activity, "community_at", ats);
        finish();
    }

    /**
     * When the body editor gains focus, focusPosition is set to -1 so a chosen mention goes into
     * the body, and the tip box is hidden. When it loses focus, the @ button is disabled until
     * another editor gains focus.
     */
    private void onContentFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusPosition = -1;
            canMention = true;
            hideExampleBox();
        } else {
            // 文本框失去焦点
            canMention = false;
        }
    }

    /**
     * Handles the four-item menu by index. 0 records a video, asking for camera permission first;
     * the permission result starts the recorder if granted. 1 takes a photo through the picker's
     * TAKE mode while fewer than 50 paths exist. 2 opens the gallery. 3 picks a local video.
     */
    private void onVideoPickItem(DialogInterface dialog, int which) {
        if (which == 0) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, Global.CODE.PERMISSION_CAMERA);
            } else {
                Intent mVideoIntent = new Intent(activity, RecordVideoActivity.class);
                startActivityForResult(mVideoIntent, Global.CODE.REQUESTCODE_RECORD_VIDEO);
            }
        } else if (which == 1) {
            if (lUploadPath.size() < 50) {
                imagePicker.setCrop(false);
                Intent lIntent = new Intent(activity, ImageGridActivity.class);
                lIntent.putExtra("TAKE", true);
                startActivityForResult(lIntent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择50张图片");
            }
        } else if (which == 2) {
            pickImages();
        } else {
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
    }

    /**
     * Handles the two-item menu by index: 0 records a video (after the camera permission check)
     * and 1 takes a photo, with the same 50-path cap as the four-item menu.
     */
    private void onImagePickItem(DialogInterface dialog, int which) {
        if (which == 0) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, Global.CODE.PERMISSION_CAMERA);
            } else {
                Intent mVideoIntent = new Intent(activity, RecordVideoActivity.class);
                startActivityForResult(mVideoIntent, Global.CODE.REQUESTCODE_RECORD_VIDEO);
            }
        } else if (which == 1) {
            if (lUploadPath.size() < 50) {
                imagePicker.setCrop(false);
                Intent lIntent = new Intent(activity, ImageGridActivity.class);
                lIntent.putExtra("TAKE", true);
                startActivityForResult(lIntent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择50张图片");
            }
        }
    }

    /**
     * Accepts 1 to 4 characters after trimming. For example, "月季花" (3) is accepted, while "" or a
     * 5-character name shows a toast and keeps the dialog open. An accepted name is marked custom
     * and shown, and the flow layout is refreshed.
     */
    private void confirmCustomLable(EditText customName, GardenLableItemEntity item, Dialog customDialog, View v) {
        String name = customName.getText().toString().trim();
        if (name.length() < 1 || name.length() > 4) {
            ToastUtil.showToast(activity, "字数1~4字");
            return;
        }
        item.setName(name);
        item.setShowLable(true);
        item.setCustom(true);
        lableGardenAdapter.notifyDataChanged();
        customDialog.dismiss();
    }

    /**
     * Copies the post into intent extras for UpLoadService. modeType 1 sends the video path and
     * its cover, 2 sends the image paths, and 3 sends neither. Rows go only with posts without a
     * video. Reward extras go only for block "29". The draft flag is cleared because the post no
     * longer needs to be kept.
     */
    private void startUploadService(int modeType) {
        sendStatus = 0;
        Intent intent = new Intent(activity, UpLoadService.class);
        if (videoPath == null || videoPath.isEmpty()) {
            intent.putExtra("items", (Serializable) items);
        }
        // When editing, the post's getTid() travels under the "fid" key in place of the block id.
        if (isEdit) {
            intent.putExtra("fid", edit.getTid());
        } else {
            intent.putExtra("fid", fid);
        }
        intent.putExtra("isEdit", isEdit);
        if (fid != null && "29".equals(fid)) {
            intent.putExtra("isreward", "1");
            intent.putExtra("rewardpoint", rewardPoint);
            intent.putExtra("rewardTip", rewardTips);
        } else {
            intent.putExtra("isreward", "0");
        }
        intent.putExtra("salesmodel", changeposition);
        intent.putExtra("communitySubject", oRName);
        intent.putExtra("communityMessage", message);
        intent.putIntegerArrayListExtra("communityLableids", lableIds);
        intent.putExtra("modeType", 2);
        if (areaEntity != null) {
            intent.putExtra("communityAreaEntity", areaEntity);
        }
        if (modeType == 1) {
            intent.putExtra("communityType", "1");
            intent.putExtra("communityVideo_path", videoPath);
            intent.putStringArrayListExtra("communityImgs", lUploadPath);
        }
        if (modeType == 2) {
            intent.putExtra("communityType", "2");
            intent.putStringArrayListExtra("communityImgs", lUploadPath);
        }
        if (modeType == 3) {
            intent.putExtra("communityType", "3");
        }

        // Mention ids are read from the spans in the body editor and sent only when at least one
        // exists.
        ArrayList<String> ids = MentionTextHelper.getTypedIds(etContent);
        if (ids != null && ids.size() > 0) {
            intent.putStringArrayListExtra("metion", ids);
        }

        // The activity finishes before startService. RESULT_OK tells the caller a
        // post was handed off to UpLoadService.
        PreferenceUtil.putBoolean(activity, "community_issave", false);
        setResult(RESULT_OK);
        activity.finish();

        startService(intent);
    }

    /**
     * Chooses which menu to show. Four entries (small video, photo, gallery, local video) go to
     * onVideoPickItem, and two entries (small video, photo) go to onImagePickItem. Each handler's
     * index checks match its array.
     */
    private void showMediaTypeDialog(boolean hasPhoto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择发布内容");
        if (hasPhoto) {
            builder.setItems(new String[]{"小视频", "拍照", "从图库选择", "选择本地视频"}, this::onVideoPickItem);
        } else {
            builder.setItems(new String[]{"小视频", "拍照"}, this::onImagePickItem);
        }
        builder.create().show();
    }

    /**
     * Looks up the area for a coordinate pair. The JSON of lng and lat is passed both to
     * Global.getHeaders and as the request body. A response is used only when both getSheng() and
     * getShi() are non-empty; it then becomes the post's area and is shown as "getSheng()
     * getShi()". Errors are ignored.
     */
    private void reverseGeocode(double lng, double lat) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("lng", lng);
        hashMap.put("lat", lat);
        String strMap = new Gson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<AreaEntity>() {

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AreaEntity areaEntity) {
                if (areaEntity == null || areaEntity.getSheng() == null
                        || areaEntity.getShi() == null || areaEntity.getSheng().isEmpty()
                        || areaEntity.getShi().isEmpty()) {
                    return;
                }
                // The callback parameter hides the field, so the field is reached through the
                // activity reference.
                activity.areaEntity = areaEntity;
                tvSendCardAddress.setText(areaEntity.getSheng() + " " + areaEntity.getShi());
            }
        }, mainApiService.getService().getAreaByPoint(
                Global.getHeaders(strMap), strMap));
    }

    /**
     * Fetches the option list from listDeleteReasons and shows it in a bottom DelReasonPopup
     * created on first use in mode 1. The entry whose id equals changeposition is checked; if none
     * match, the first is. An empty list shows nothing. The chosen entry comes back through
     * onSelect.
     */
    private void loadBlockList() {
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DelTypeEntity>>() {

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<DelTypeEntity> beans) {
                if (delReasonPopup == null) {
                    delReasonPopup = new DelReasonPopup(activity, 1);
                    delReasonPopup.setOnSelectListener(activity);
                }
                if (beans.size() > 0) {
                    boolean hasDefault = false;
                    for (int i = 0; i < beans.size(); i++) {
                        if (changeposition == beans.get(i).getId()) {
                            beans.get(i).setChecked(true);
                            hasDefault = true;
                        } else {
                            beans.get(i).setChecked(false);
                        }
                    }
                    if (!hasDefault) {
                        beans.get(0).setChecked(true);
                    }
                    delReasonPopup.setData(beans);
                    delReasonPopup.showAtLocation(ivVideo, Gravity.BOTTOM, 0, 0);
                }
            }
        }, mainApiService.getService().listDeleteReasons(Global.getHeaders("")));
    }

    /**
     * Same storage as saveDraft, but it does nothing when there is no data and it does not finish.
     * It runs before leaving for another screen, so the draft is kept.
     */
    private void saveDraftSilently() {
        String Title = etTitle.getText().toString().trim();
        String Content = etContent.getText().toString();
        boolean hasData = !Title.isEmpty() || !Content.isEmpty();
        if (!hasData && items != null && items.size() > 0) {
            hasData = true;
        }
        if (!hasData) {
            return;
        }
        PreferenceUtil.putBoolean(activity, "community_issave", true);
        PreferenceUtil.putString(activity, "community_title", Title);
        PreferenceUtil.putString(activity, "community_content", Content);

        if ((videoPath == null || videoPath.isEmpty())) {
            String strView = Global.getGson().toJson(items);
            PreferenceUtil.putString(activity, "community_items", strView);
            String strImg = Global.getGson().toJson(lUploadPath);
            PreferenceUtil.putString(activity, "community_imgs", strImg);
        }
        List<TMEntity> lTMEntities = MentionTextHelper.parseTMEntities(etContent);
        String ats = Global.getGson().toJson(lTMEntities);
        PreferenceUtil.putString(activity, "community_at", ats);
    }

    /**
     * Lets the user pick only the images still allowed. With 47 paths the picker limit becomes 3;
     * at 50 only a toast is shown. The last original-size choice is passed back to the picker.
     */
    private void pickImages() {
        if (lUploadPath.size() < 50) {
            imagePicker.setOrigin(imgOption);
            imagePicker.setSelectLimit(50 - lUploadPath.size());
            Intent lIntent = new Intent(activity, ImageGridActivity.class);
            startActivityForResult(lIntent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
        } else {
            ToastUtil.showToast(activity, "最多选择50张图片");
        }
    }

    /**
     * Passes each non-null location fix to reverseGeocode; a null fix is ignored.
     */
    private void requestLocation() {
        BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                double dLng = location.getLongitude();
                double dLat = location.getLatitude();
                reverseGeocode(dLng, dLat);
            }
        });
    }

    /**
     * Runs when an option is chosen in the popup. The option name is shown wrapped in 【】 and kept
     * as the title prefix, and its id becomes changeposition. When the popup was opened by picking
     * block "57" in the tab popup, the block switch happens only now: fid, name, icon and color
     * are applied.
     */
    @Override
    public void onSelect(View view, int typeId, String name) {
        tvSalesModel.setVisibility(View.VISIBLE);
        tvSalesModel.setText("【" + name + "】");
        sRName = "【" + name + "】";
        changeposition = typeId;
        if (isSalesBlock) {
            fid = block.getFid();
            blockName = block.getName();
            block.getMinjifen();
            Drawable attentionDrawable = getResources().getDrawable(2131558539);
            attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
            tvSendCardBlock.setCompoundDrawables(attentionDrawable, null, null, null);
            tvSendCardBlock.setTextColor(getResources().getColor(2131099895));
            tvSendCardBlock.setText(blockName);
        }
    }

    /**
     * Opens the rotate screen for one image row. The result is handled under REQUESTCODE_ROTATE,
     * using rotatePosition to find the row.
     */
    @Override
    public void onMoreClick(int position) {
        rotatePosition = position;
        Intent iRotate = new Intent(this, RotateActivity.class);
        iRotate.putExtra("data", items.get(position).getTupian());
        startActivityForResult(iRotate, Global.CODE.REQUESTCODE_ROTATE);
    }

    /**
     * Keeps the draft before opening the profile screen from the reward dialog.
     */
    @Override
    public void onRecharge() {
        saveDraftSilently();
        Intent intet = new Intent(activity, EditProfileActivity.class);
        startActivity(intet);
    }

    /**
     * An empty string clears the reward. For a value within the user's points, e.g. "20" with 50
     * points, it becomes rewardPoint and is shown. For a value above the balance, e.g. "20" with
     * 15 points, the draft is kept and the points task screen opens instead.
     */
    @Override
    public void onConfirmPay(String pointString, int myPoints) {
        if (pointString != null && !pointString.isEmpty()) {
            int rewardPoints = Integer.parseInt(pointString);
            if (rewardPoints <= myPoints) {
                rewardPoint = pointString;
                tvSendCardInter.setText(pointString);
            } else {
                saveDraftSilently();
                Intent myIntent = new Intent(activity, IntegralTaskActivity.class);
                startActivity(myIntent);
            }
        } else {
            rewardPoint = "";
            tvSendCardInter.setText("选择悬赏积分");
        }
    }

    // 下载编辑帖子中的图片到本地缓存，全部完成后填充列表
    public void uploadEditImages() {
        // Each task downloads only the image at downIndex. onPostExecute then advances the index
        // and starts a fresh task, so downloads run one after another on the main thread's
        // schedule and preImgs keeps the order of prepareImages. After the last download the rows
        // are built from editImgs.
        AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                if (downIndex < prepareImages.size()) {
                    // Timestamped name under the edit cache folder; the returned local path is
                    // what goes into preImgs.
                    String pre_img = "yhdq_edit_" + System.currentTimeMillis() + ".jpg";
                    preImgs.add(MediaDownloader.downloadImage(activity, prepareImages.get(downIndex), pre_img,
                            "yhdq/yhdq_1/edit_cache"));
                }
                // The File result is unused; all state moves through the fields.
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                downIndex++;
                if (downIndex < prepareImages.size()) {
                    // A new AsyncTask is created because an AsyncTask instance can be executed
                    // only once.
                    uploadEditImages();
                } else {
                    // Walks editImgs in order and takes local paths from preImgs with a separate
                    // counter, since images and captions are mixed. For [image A, caption, image
                    // B] it builds rows [image a, caption, image b], and lUploadPath becomes [a,
                    // b].
                    int tIndex = 0;
                    for (int i = 0; i < editImgs.size(); i++) {
                        CommunityImgEntity entity = editImgs.get(i);
                        if (entity.getIsimage() == 1) {
                            CommunitySendEntity sImg = new CommunitySendEntity();
                            sImg.setTupian(preImgs.get(tIndex));
                            sImg.setWenzi(entity.getMessage());
                            // Edited images are added without an empty caption row after them,
                            // unlike picked images.
                            sImg.setType(1);//可编辑的图片
                            sImg.setImgType("0");
                            sImg.setOption(false);
                            items.add(sImg);
                            lUploadPath.add(preImgs.get(tIndex));
                            tIndex++;
                        } else {
                            CommunitySendEntity mInput = new CommunitySendEntity();
                            mInput.setWenzi(entity.getDes());
                            List<MentionEntity> mentions = entity.getMetion();
                            List<TMEntity> mTMEntities = new ArrayList<>();
                            ArrayList<String> mUIdInns = new ArrayList<>();

                            // Each MentionEntity becomes a TMEntity named "@"+username with type
                            // "0". Its uid is also collected into mentionId, so the row keeps the
                            // same form as one typed in this screen.
                            if (mentions != null && mentions.size() > 0) {
                                for (int j = 0; j < mentions.size(); j++) {
                                    TMEntity mTMEntity = new TMEntity();
                                    mTMEntity.setId(mentions.get(j).getUid());
                                    mTMEntity.setName("@" + mentions.get(j).getUsername());
                                    mTMEntity.setType("0");
                                    mUIdInns.add(mentions.get(j).getUid());
                                    mTMEntities.add(mTMEntity);
                                }
                            }

                            mInput.setMentions(mTMEntities);
                            mInput.setMentionId(mUIdInns);
                            mInput.setType(2);
                            items.add(mInput);
                        }
                    }
                    // Only after every row is built is send re-enabled and the loading dialog
                    // closed.
                    cAdapter.notifyDataSetChanged();
                    tvSendCardSend.setClickable(true);
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        };
        //执行任务
        task.execute();
    }

    /**
     * Sets the plain text on the editor, then adds a mention span for each TMEntity of type "0" at
     * the first place its name (which already holds the "@") appears. The span covers the name's
     * length. A name not found is skipped, and repeated names all point at the first place they
     * occur. Callers ignore the returned string.
     */
    public SpannableString applyAtSpans(String string, TopicEditText pEditText, List<TMEntity> pList) {
        SpannableString sString = new SpannableString(string);
        pEditText.setText(sString);
        // 查找所有出现的@
        if (pList != null && pList.size() > 0) {
            for (int i = 0; i < pList.size(); i++) {
                if ("0".equals(pList.get(i).getType())) {
                    TMEntity tMEntity = pList.get(i);
                    String text = tMEntity.getName();
                    int index = string.indexOf(text);
                    if (index != -1) {
                        MentionSpan mentionSpan = new MentionSpan(tMEntity.getId(), text);
                        int endIndex = index + mentionSpan.charSequence().length();
                        // 添加高亮
                        pEditText.applySpan(index, endIndex, mentionSpan);
                    }
                }
            }
        }
        return sString;
    }

    /**
     * Like applyAtSpans, but for server mentions: the text searched for is "@" plus getUsername(),
     * and the span id is getUid(). Only the first place each name appears is highlighted.
     */
    public SpannableString applyMentionSpans(String string, TopicEditText pEditText, List<MentionEntity> pList) {
        SpannableString sString = new SpannableString(string);
        pEditText.setText(sString);
        // 查找所有出现的@
        if (pList != null && pList.size() > 0) {
            for (int i = 0; i < pList.size(); i++) {
                MentionEntity mMentionEntity = pList.get(i);
                String text = "@" + mMentionEntity.getUsername();
                int index = string.indexOf(text);
                if (index != -1) {
                    MentionSpan mentionSpan = new MentionSpan(mMentionEntity.getUid(), text);
                    int endIndex = index + mentionSpan.charSequence().length();
                    // 添加高亮
                    pEditText.applySpan(index, endIndex, mentionSpan);
                }
            }
        }
        return sString;
    }

    /**
     * Sets up the screen from the intent. "data" holds the block id, "data2" the block name,
     * "data5" the JSON of a post to edit, "data6" the flags and "data7" the label tips. With a
     * block and no post to edit it prepares a new post; otherwise it switches to edit mode. It
     * then builds the row list and its drag handling, the header, the hints, the draft or edit
     * data, the watchers and the flag grid.
     */
    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSwipeBackEnable(false);
        loadingDialog = DialogUtil.createDialog(activity);
        items = new ArrayList<>();
        lUploadPath = new ArrayList<>();
        flagList = new ArrayList<>();
        lableIds = new ArrayList<>();
        lableTips = new ArrayList<>();
        lableItems = new ArrayList<>();
        rewardTips = new ArrayList<>();

        // The picker is a shared instance, so its settings apply to every screen that uses it:
        // multi-select, no camera cell, original-size toggle, and a limit of 50 until pickImages
        // changes it.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowOrigin(true);
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(50);

        fid = getIntent().getStringExtra("data");
        blockName = getIntent().getStringExtra("data2");
        getIntent().getIntExtra("data4", 0);
        List<CommunityTabEntity.FlagBean> flags = (List<CommunityTabEntity.FlagBean>) getIntent().getSerializableExtra("data6");
        if (flags != null) {
            this.flagList.addAll(flags);
        }
        String data5 = getIntent().getStringExtra("data5");
        if (data5 != null && !data5.isEmpty()) {
            edit = new Gson().fromJson(data5, CommunityEntity.class);
        }
        // Label tips matter only for block "29". Tips passed in the intent are used directly;
        // otherwise they are fetched.
        if ((fid != null && "29".equals(fid)) || (edit != null && edit.getFid() != null && "29".equals(edit.getFid()))) {
            ArrayList<String> tips = getIntent().getStringArrayListExtra("data7");
            if (tips != null && tips.size() > 0) {
                setLableTips(tips);
            } else {
                loadTabTips();
            }
        }
        // New post: a block id or name was passed and no post to edit. Anything else is treated as
        // an edit, which reads edit.
        if (((fid != null && !fid.isEmpty()) || (blockName != null && !blockName.isEmpty())) && edit == null) {
            isEdit = false;
            tvSendCardBlock.setVisibility(View.VISIBLE);
            // 切换板块
            if ("请选择版块".equals(blockName)) {
                Drawable attentionDrawable = getResources().getDrawable(2131558538);
                attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
                tvSendCardBlock.setCompoundDrawables(attentionDrawable, null, null, null);
                tvSendCardBlock.setTextColor(getResources().getColor(2131099782));
            } else {
                Drawable attentionDrawable = getResources().getDrawable(2131558539);
                attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
                tvSendCardBlock.setCompoundDrawables(attentionDrawable, null, null, null);
                tvSendCardBlock.setTextColor(getResources().getColor(2131099895));
            }
            tvSendCardBlock.setText(blockName);
            // Location is read when either coarse or fine permission is already granted. Otherwise
            // both are requested, and onRequestPermissionsResult reads the location for each
            // permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_LOCATION, Global.CODE.PERMISSION_LOCATION);
                } else {
                    // 获取地址
                    requestLocation();
                }
            } else {
                // 获取地址
                requestLocation();
            }
            // Loads the tabs if the shared list is missing or empty, so the block popup has
            // entries.
            List<CommunityTabEntity> ccc = MainActivity.communityTabs;
            if (null == ccc || ccc.size() == 0) {
                loadTabTips();
            }
            // 切换板块
            cTPopup = new CommunityTabPopup(this);
            cTPopup.setListener(this);
        } else {
            isEdit = true;
            fid = edit.getFid();
            blockName = edit.getForumname();
            tvSendCardBlock.setVisibility(View.GONE);
            tvSendCardAddress.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 2);
                }
            }
            rewardPoint = edit.getRewardpoint();
            // For block "29" the reward and label areas are shown with the post's existing reward
            // points.
            if (fid != null && "29".equals(fid)) {
                // 显示标签和悬赏
                tvSendCardInter.setVisibility(View.VISIBLE);
                rlRewardLable.setVisibility(View.VISIBLE);
                tvSendCardInter.setText(edit.getRewardpoint());
            }
        }

        // Dragging is limited to up and down. Long-press drag is off and swipe is unused; the
        // helper is handed to the adapter, which can start drags itself.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;//在这里控制是否开启拖拽功能
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // 头部不参与拖动
                if (target.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() == 0) {
                    // Adapter position 0 is the header view, so it can neither move nor be a
                    // target. Any other adapter position p is row p-1 in items.
                    return false;
                } else {
                    int fromPosition = viewHolder.getAdapterPosition();
                    //拿到当前拖拽到的item的viewHolder
                    int toPosition = target.getAdapterPosition();
                    // Moving down bubbles the row with adjacent swaps. From adapter position 2 to
                    // 4, items 1↔2 and then 2↔3 are swapped, so the row at index 1 ends at index
                    // 3.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition - 1; i < toPosition - 1; i++) {
                            if (i + 1 < items.size()) {
                                Collections.swap(items, i, i + 1);
                            }
                        }
                    } else {
                        // Moving up swaps the other way. From adapter position 4 to 2, items 3↔2
                        // and then 2↔1 are swapped, so the row at index 3 ends at index 1.
                        for (int i = fromPosition - 1; i > toPosition - 1; i--) {
                            if (i < items.size()) {
                                Collections.swap(items, i, i - 1);
                            }
                        }
                    }
                    // The path list is rebuilt from the image rows in their new order, so uploads
                    // follow the displayed order.
                    lUploadPath.clear();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getType() == 1) {
                            lUploadPath.add(items.get(i).getTupian());
                        }
                    }
                    if (cAdapter != null) {
                        // Moved with adapter positions, which include the header.
                        cAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                    return true;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // A full refresh after the drop makes every row rebind to its final position.
                cAdapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper.attachToRecyclerView(rlvSendCard);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvSendCard.setLayoutManager(manager);
        cAdapter = new CommunitySendAdapter(this, items, itemTouchHelper);
        rlvSendCard.setAdapter(cAdapter);
        cAdapter.setOnDeleteListener(activity);
        cAdapter.setOnMoreClickListener(activity);
        cAdapter.setOnTopicFocusListener(activity);
        // Starts at the bottom of the list.
        rlvSendCard.scrollToPosition(cAdapter.getItemCount() - 1);

        // The header holds the title, body, counter, tip box, option label and video block. It is
        // inflated against the list and attached through setHeadView, which is why row indices are
        // shifted by one.
        View view = LayoutInflater.from(this).inflate(2131493082, rlvSendCard, false);
        etTitle = view.findViewById(2131296543);
        tvSalesModel = view.findViewById(2131298336);
        etContent = view.findViewById(2131296542);
        tvTextCount = view.findViewById(2131298337);
        rlTitleDivide = view.findViewById(2131297626);
        exampleClose = view.findViewById(2131296850);
        labelShowTitle = view.findViewById(2131298338);
        showTitle = view.findViewById(2131298318);
        tipList = view.findViewById(2131298335);
        videoBlock = view.findViewById(2131297603);
        ivVideo = view.findViewById(2131296691);
        videoDelete = view.findViewById(2131297602);
        // These header views are handled in onClick(View), apart from the ButterKnife bindings.
        exampleClose.setOnClickListener(this);
        videoBlock.setOnClickListener(this);
        videoDelete.setOnClickListener(this);
        tvSalesModel.setOnClickListener(this);

        videoBlock.setVisibility(View.GONE);
        cAdapter.setHeadView(view);

        // Example-question text shown in the tip box for block "29".
        String NString = "· 描述：坐标北京，办公室的绿萝从三天前开始出现黄叶，从叶尖开始。平时一两天浇一次水，一直没有施肥，没换盆也不怎么晒太阳。请问花友，这个状态是什么原因，怎么补救？";
        SString = new SpannableString(NString);
        // 换行后的缩进
        LeadingMarginSpan.Standard mLeadingMarginSpan = new LeadingMarginSpan.Standard(0, DisplayUtil.dp2px(8));
        // First line without a margin, wrapped lines indented 8dp, so the text after the leading
        // "· " lines up.
        SString.setSpan(mLeadingMarginSpan, 0, SString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 区分是否编辑帖子
        if (isEdit) {
            //填充数据
            fillEditData();
        } else {
            // New post in block "29": reward and label areas, question-style hints and the
            // example-question box. Other blocks get the general tips box.
            if (fid != null && "29".equals(fid)) {
                tvSendCardInter.setVisibility(View.VISIBLE);
                rlRewardLable.setVisibility(View.VISIBLE);
                etTitle.setHint("请用“植物名+症状”的组合提问");
                etContent.setHint("建议提供：\n植物状态图片、近期做了哪些养护（浇水/施肥/修剪等）、地理位置及环境，让花友更容易帮您定位问题，给出准确解答！");

                rlTitleDivide.setVisibility(View.VISIBLE);
                showTitle.setVisibility(View.VISIBLE);
                labelShowTitle.setText("好问题举例：");
                tipList.setText(SString);
            } else {
                rlTitleDivide.setVisibility(View.VISIBLE);
                showTitle.setVisibility(View.GONE);
                labelShowTitle.setText("为了让您的帖子得到更多花友认可，请参考以下建议");
                tipList.setText("1. 发帖内容至少50字，3张图片；\n" +
                        "2. 发布自己原创的内容；\n" +
                        "3. 内容正确有指导性，配合图片视频等步骤最佳\n" +
                        "4. 不要发布广告贴和水贴，可能导致账号被封禁");
            }
            // A draft is restored only for new posts, after the adapter exists so restored rows
            // can be shown.
            restoreDraft();
        }
        // Watchers are added after the edit data or draft is in place.
        initListener();
        // Opening directly in block "57" asks for an option at once. isSalesBlock stays false
        // because the block is already set, so onSelect only records the option.
        if ("57".equals(fid)) {
            isSalesBlock = false;
            loadBlockList();
        }
        blockAdapter = new CommunityTabAdapter(activity);
        gvSendCardBlock.setAdapter(blockAdapter);
        blockAdapter.setOnTabSelectionListener(this);
        // The grid is sized for the current flags before they are handed to the adapter.
        layoutBlockGrid();
        blockAdapter.setTabs(flagList);
        etContent.setOnFocusChangeListener((v, hasFocus) -> onContentFocusChanged(v, hasFocus));
    }

    /**
     * Called by the adapter when a caption editor gains or loses focus. mEntryFlag is used as the
     * row's index in items when a mention result comes back.
     */
    @Override
    public void onFocusChanged(int mEntryFlag, boolean hasFocus, TopicEditText pTEditText) {
        canMention = hasFocus;
        focusedEditText = pTEditText;
        focusPosition = mEntryFlag;
    }

    /**
     * Routes each result by request and result code: picked or taken images, the chosen area, a
     * rotated image, a chosen or recorded video, and chosen mention users. The picker blocks are
     * checked against ImagePicker.RESULT_CODE_ITEMS, the others against RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Remembers the original-size toggle for the next pick.
                imgOption = data.getBooleanExtra("is_origin", false);
                // Every picked image adds an image row and an empty caption row after it. Picking
                // 3 images adds 6 rows and 3 paths.
                for (int i = 0; i < images.size(); i++) {
                    CommunitySendEntity sImg = new CommunitySendEntity();
                    sImg.setTupian(images.get(i).path);
                    sImg.setType(1);//图片
                    sImg.setImgType("0");
                    sImg.setOption(false);
                    items.add(sImg);

                    CommunitySendEntity mInput = new CommunitySendEntity();
                    mInput.setType(2);//编辑
                    items.add(mInput);
                    lUploadPath.add(images.get(i).path);
                }
                cAdapter.notifyDataSetChanged();
                rlvSendCard.scrollToPosition(cAdapter.getItemCount() - 1);
            } else if (requestCode == Global.CODE.REQUESTCODE_TAKE_PHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    if (items.size() < 50) {
                        CommunitySendEntity sImg = new CommunitySendEntity();
                        sImg.setTupian(images.get(0).path);
                        sImg.setType(1);//图片
                        // "1" marks a camera photo; gallery images use "0".
                        sImg.setImgType("1");//拍照
                        sImg.setOption(false);
                        items.add(sImg);

                        CommunitySendEntity mInput = new CommunitySendEntity();
                        mInput.setType(2);//编辑
                        items.add(mInput);
                        lUploadPath.add(images.get(0).path);
                        cAdapter.notifyDataSetChanged();
                        rlvSendCard.scrollToPosition(cAdapter.getItemCount() - 1);
                    } else {
                        ToastUtil.showToast(activity, "最多选择50张图片");
                    }
                }
            }
        }
        // 地址选择
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHANGE_AREA) {
            // A returned area with both getSheng() and getShi() is shown. Anything else shows
            // "不显示地址" ("don't show address"), and the area kept is whatever the result held.
            if (data != null) {
                Bundle extras = data.getExtras();
                areaEntity = (AreaEntity) extras.get("areaEntity");
                if (areaEntity != null && areaEntity.getSheng() != null && areaEntity.getShi() != null) {
                    tvSendCardAddress.setText(areaEntity.getSheng() + " " + areaEntity.getShi());
                } else {
                    tvSendCardAddress.setText("不显示地址");
                }
            }
        }
        // 图片旋转
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_ROTATE) {
            if (data != null) {
                String code_data = data.getStringExtra("data");
                if (code_data != null && !code_data.isEmpty()) {
                    // The old path is looked up in lUploadPath and replaced with the rotated file,
                    // so the upload list stays matched to the row.
                    int pathIndex = lUploadPath.indexOf(items.get(rotatePosition).getTupian());
                    if (pathIndex != -1) {
                        lUploadPath.set(pathIndex, code_data);
                    }
                    items.get(rotatePosition).setTupian(code_data);
                    cAdapter.notifyDataSetChanged();
                }
            }
        }
        // Any result except cancel is examined; only RESULT_OK is handled.
        if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_VIDEO && resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int duration = 0;
                    try {
                        // For this manufacturer the path comes from UriUtils and the duration from
                        // a prepared MediaPlayer, whose errors leave the duration at 0. Other
                        // devices read the DATA and DURATION columns of the cursor.
                        if ("Meizu".equals(Build.MANUFACTURER)) {
                            videoPath = UriUtils.getPath(activity, uri);
                            try {
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(activity, uri);
                                mediaPlayer.prepare();
                                duration = mediaPlayer.getDuration();
                            } catch (Exception e) {
                            }
                        } else {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            videoPath = cursor.getString(columnIndex);
                            duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        }
                        // Duration is in milliseconds, so under 61000 accepts up to just below 61
                        // s: 60500 passes and 61000 is rejected.
                        if (duration < 61000) {
                            Bitmap bitmap = getVideoThumbnail();
                            // In video mode lUploadPath holds exactly one entry, the saved cover,
                            // which the media buttons use to detect an existing video.
                            lUploadPath.clear();
                            String imgPath = BitmapUtil.saveBitmap(activity, bitmap);
                            lUploadPath.add(imgPath);
                            ivVideo.setImageBitmap(bitmap);
                            videoBlock.setVisibility(View.VISIBLE);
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
                            // A too-long video reopens the picker at once and leaves this method.
                            startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_VIDEO);
                            return;
                        }
                    } catch (Exception err) {
                        // Any failure while reading the video drops both the path and the cover.
                        lUploadPath.clear();
                        videoPath = "";
                    }
                    cursor.close();
                }
            }
        }
        // The recorder returns the file path under "data", plus "isLocal" under "data2" when the
        // file was chosen locally rather than recorded.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_RECORD_VIDEO) {
            String fromlocal;
            videoBlock.setVisibility(View.VISIBLE);
            videoPath = data.getStringExtra("data");
            fromlocal = data.getStringExtra("data2");
            Bitmap bitmap = getVideoThumbnail();
            lUploadPath.clear();
            String imgPath = BitmapUtil.saveBitmap(activity, bitmap);
            lUploadPath.add(imgPath);
            ivVideo.setImageBitmap(bitmap);
            // Only newly recorded files are added to the media store. The title and display name
            // are the path from its last '/' onward; for "/sdcard/v/a.mp4" that is "/a.mp4".
            if (fromlocal == null || !"isLocal".equals(fromlocal)) {
                // 录制的视频加入媒体库
                String sName = videoPath.substring(videoPath.lastIndexOf('/'));
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, videoPath);
                values.put(MediaStore.Video.Media.TITLE, sName);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DISPLAY_NAME, sName);
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // Each returned entry is "id,name"; "12,name" gives id "12" and name "name". A user
        // already mentioned in the target editor is skipped. The body editor receives mentions
        // with a 10000 limit. A caption editor gets the mention, and its row's mentionId and
        // mention list are refreshed from that editor's spans.
        if (requestCode == Global.CODE.REQUESTCODE_AT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("data");
            for (int i = 0; i < result.size(); i++) {
                String[] parts = result.get(i).split(",");
                String clickId = parts[0];
                String clickName = parts[1];
                boolean isExist = false;
                ArrayList<String> exitIds;
                if (focusPosition == -1) {
                    exitIds = MentionTextHelper.getTypedIds(etContent);
                } else {
                    exitIds = MentionTextHelper.getTypedIds(focusedEditText);
                }
                for (int j = 0; j < exitIds.size(); j++) {
                    if (clickId.equals(exitIds.get(j))) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    final MentionSpan partnerSpan = new MentionSpan(clickId, clickName);
                    if (focusPosition == -1) {
                        etContent.insertMention(partnerSpan, 10000);
                    } else {
                        focusedEditText.insertMention(partnerSpan);
                        ArrayList<String> structure = MentionTextHelper.getTypedIds(focusedEditText);
                        if (structure != null && structure.size() > 0) {
                            items.get(focusPosition).setMentionId(structure);
                        }
                        items.get(focusPosition).setMentions(MentionTextHelper.parseTMEntities(focusedEditText));
                    }
                }
            }
        }
    }

    /**
     * In edit mode back closes without a draft; a new post asks whether to save first.
     */
    @Override
    public void onBackPressed() {
        if (isEdit) {
            finish();
        } else {
            confirmExit();
        }

    }

    /**
     * Handles the header views. One hides the tip box. One removes the video and its cover. One
     * previews the video with lUploadPath.get(0) as its cover. One reopens the option list without
     * switching the block.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296850:
                hideExampleBox();
                break;
            case 2131297602:
                // Removing the video empties the path list, because the cover was its only entry.
                videoPath = null;
                lUploadPath.clear();
                videoBlock.setVisibility(View.GONE);
                break;
            case 2131297603:
                Intent previewIntent = new Intent(activity, VideoPlayActivity.class);
                previewIntent.putExtra("data", videoPath);
                previewIntent.putExtra("data2", lUploadPath.get(0));
                startActivity(previewIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case 2131298336:
                isSalesBlock = false;
                loadBlockList();
                break;
            default:
                break;
        }
    }

    /**
     * The layout is set, views are bound and the activity reference is assigned before
     * super.onCreate. Anything the base class runs during its onCreate therefore already sees
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492911);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * A granted camera permission starts the recorder. For location, requestLocation runs once per
     * granted entry, so granting both coarse and fine starts two lookups.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Global.CODE.PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent mVideoIntent = new Intent(activity, RecordVideoActivity.class);
                startActivityForResult(mVideoIntent, Global.CODE.REQUESTCODE_RECORD_VIDEO);
            }
        } else if (requestCode == Global.CODE.PERMISSION_LOCATION) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                }
            }
        }
    }

    /**
     * Each bound click first hides the tip box. Send is refused until Global holds a bucket name
     * and an endpoint, and until the user is logged in. It also needs a block, a subject of at
     * least 6 characters, and block-specific content. It then picks the upload mode: video 1, no
     * rows 3, otherwise 2.
     */
    @OnClick({2131297096, 2131298847, 2131298845, 2131297097, 2131297095, 2131297094, 2131298844, 2131298846, 2131298547})
    public void onViewClicked(View view) {
        hideExampleBox();
        switch (view.getId()) {
            case 2131297096:
                if (isEdit) {
                    finish();
                } else {
                    confirmExit();
                }
                break;
            case 2131298847:
                if (Global.getBucketName().isEmpty() || Global.getEndpoint().isEmpty()) {
                    ToastUtil.showToast(activity, "请稍后再试...");
                    return;
                }
                if (UserSessionManager.isLoggedIn()) {
                    // The option prefix counts toward the 6-character minimum. With prefix "【ab】"
                    // (4 characters), a 2-character title gives a 6-character subject and passes.
                    if (sRName != null) {
                        oRName = sRName + etTitle.getText().toString().trim();
                    } else {
                        oRName = etTitle.getText().toString().trim();
                    }
                    message = etContent.getText().toString().trim();
                    if (isEdit) {
                        if (fid == null || fid.isEmpty()) {
                            ToastUtil.showToast(activity, "请选择发布到的板块");
                            return;
                        }
                    } else {
                        // A new post is refused while the block label still shows the placeholder
                        // text or no block id is set.
                        if ("请选择版块".equals(tvSendCardBlock.getText().toString().trim())) {
                            ToastUtil.showToast(activity, "请选择发布到的板块");
                            return;
                        } else if (fid == null || fid.isEmpty()) {
                            ToastUtil.showToast(activity, "请选择发布到的板块");
                            return;
                        }
                    }
                    // Block "29" needs a non-empty body, a reward and at least one selected label;
                    // onLabelAction caps the labels at three.
                    if ("29".equals(fid)) {
                        if (oRName.length() < 6) {
                            ToastUtil.showToast(activity, "输入标题，6~30字之内");
                            return;
                        }
                        if (message == null || message.length() == 0) {
                            ToastUtil.showToast(activity, "说点什么吧");
                            return;
                        }
                        if (rewardPoint == null || rewardPoint.isEmpty()) {
                            ToastUtil.showToast(activity, "请选择悬赏分数");
                            return;
                        }
                        rewardTips.clear();
                        for (int i = 0; i < lableItems.size(); i++) {
                            if (lableItems.get(i).isSelected()) {
                                rewardTips.add(lableItems.get(i).getName());
                            }
                        }
                        if (rewardTips.size() == 0) {
                            ToastUtil.showToast(activity, "请选择标签");
                            return;
                        }
                    } else {
                        if (oRName.length() < 6) {
                            ToastUtil.showToast(activity, "标题至少6字，请表述帖子主要内容哦~");
                            return;
                        }
                        // Other blocks need a video or at least 3 image paths.
                        if ((videoPath == null || videoPath.isEmpty())
                                && (lUploadPath == null || lUploadPath.size() < 3)) {
                            ToastUtil.showToast(activity, "至少上传三张图片");
                            return;
                        }
                    }
                    // A non-zero reward needs confirmation. The text is split into a 4-character
                    // lead, the points, and a 9-character tail. For "20" the text has 15
                    // characters and the points span is 4 to 6.
                    if ("29".equals(fid) && !"0".equals(rewardPoint)) {
                        String confirmText = "确定使用" + rewardPoint + "积分进行悬赏问答？";
                        SpannableString ss = new SpannableString(confirmText);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131099710)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131099895)), 4, confirmText.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(2131099710)), confirmText.length() - 9, confirmText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        UtilDialog.showAlertDialogTip(this, "",
                                ss, "获得答案后，积分将不返还", "", "取消", "确定", null,
                                new UtilDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        if (isEdit) {
                                            // When editing, every activity is closed before the
                                            // upload service is started.
                                            MyApplication.finishAllActivities();
                                        }
                                        if (videoPath != null && !videoPath.isEmpty()) {
                                            startUploadService(1);
                                        } else if (items == null || items.size() == 0) {
                                            startUploadService(3);
                                        } else {
                                            startUploadService(2);
                                        }
                                    }
                                });
                    } else {
                        if (isEdit) {
                            MyApplication.finishAllActivities();
                        }
                        if (videoPath != null && !videoPath.isEmpty()) {
                            startUploadService(1);
                        } else if (items == null || items.size() == 0) {
                            startUploadService(3);
                        } else {
                            startUploadService(2);
                        }
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case 2131297097:
                // With nothing chosen yet, the media button offers the four-item menu. A video's
                // single cover blocks further picks; otherwise it opens the gallery for more
                // images.
                if (lUploadPath != null && lUploadPath.size() == 0) {
                    showMediaTypeDialog(true);
                    return;
                }
                if (videoPath != null && !videoPath.isEmpty() && lUploadPath != null && lUploadPath.size() == 1) {
                    ToastUtil.showToast(activity, "只能选择一个视频文件");
                    return;
                }
                pickImages();
                break;
            case 2131297095:
                // The camera button mirrors the media button with the two-item menu, then goes
                // straight to taking a photo.
                if (lUploadPath != null && lUploadPath.size() == 0) {
                    showMediaTypeDialog(false);
                    return;
                }
                if (videoPath != null && !videoPath.isEmpty() && lUploadPath != null && lUploadPath.size() == 1) {
                    ToastUtil.showToast(activity, "只能选择一个视频文件");
                    return;
                }
                imagePicker.setCrop(false);
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
                break;
            case 2131297094:
                // Opens the user list only while an editor has focus, so the result knows where to
                // insert.
                if (canMention) {
                    Intent intent1 = new Intent(activity, AtListActivity.class);
                    startActivityForResult(intent1, Global.CODE.REQUESTCODE_AT);
                }
                break;
            case 2131298844:
                Intent mAddressIntent = new Intent(activity, ProvinceActivity.class);
                mAddressIntent.putExtra("type", "1");
                startActivityForResult(mAddressIntent, Global.CODE.REQUESTCODE_CHANGE_AREA);
                break;
            case 2131298845:
                // Shows the block popup with the current block marked.
                cTPopup.showTabs(fid);
                cTPopup.showAtLocation(tvSendCardBlock, Gravity.BOTTOM, 0, 0);
                break;
            case 2131298846:
                RewardDialog rewardDialog = new RewardDialog(activity, 2131689995, mainApiService);
                rewardDialog.setRewardActionListener(this);
                rewardDialog.show();
                break;
            case 2131298547:
                Drawable mTBD = null;
                // Collapsed, the label flow layout is held at 38dp; expanded, it uses wrap-content
                // height.
                if (lGroupLoad) {
                    lGroupLoad = false;
                    tvLableShowStatu.setText("展开");
                    mTBD = getResources().getDrawable(2131558525);
                    RelativeLayout.LayoutParams lParamsLabel = (RelativeLayout.LayoutParams) tflSendCardLable.getLayoutParams();
                    lParamsLabel.height = DisplayUtil.dp2px(38);
                    tflSendCardLable.setLayoutParams(lParamsLabel);
                } else {
                    lGroupLoad = true;
                    tvLableShowStatu.setText("收起");
                    mTBD = getResources().getDrawable(2131558524);
                    RelativeLayout.LayoutParams lParamsLabel = new RelativeLayout.LayoutParams(-1,
                            -2);
                    tflSendCardLable.setLayoutParams(lParamsLabel);
                }
                tvLableShowStatu.setCompoundDrawablesWithIntrinsicBounds(null, mTBD, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the first path equal to the row's image path, then the row. If a path appears twice,
     * each delete removes one copy.
     */
    @Override
    public void onDelete(int position) {
        String imgPath = items.get(position).getTupian();
        for (int i = 0; i < lUploadPath.size(); i++) {
            if (imgPath.equals(lUploadPath.get(i))) {
                lUploadPath.remove(i);
                break;
            }
        }
        items.remove(position);
        cAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 toggles selection, allowing at most three: with three already selected, a fourth
     * shows a toast. Any other type opens the name dialog, filled with the entry's current name.
     */
    @Override
    public void onLabelAction(int position, int type) {
        GardenLableItemEntity item = lableItems.get(position);
        if (type == 0) {
            boolean isSelected = item.isSelected();
            if (isSelected) {
                item.setSelected(false);
                lableGardenAdapter.notifyDataChanged();
            } else {
                int selectCount = 0;
                for (int j = 0; j < lableItems.size(); j++) {
                    if (lableItems.get(j).isSelected()) {
                        selectCount++;
                    }
                }
                if (selectCount < 3) {
                    item.setSelected(true);
                    lableGardenAdapter.notifyDataChanged();
                } else {
                    ToastUtil.showToast(activity, "最多选择三个标签");
                }
            }
        } else if (type == 1) {
            showCustomLableDialog(item, item.getName());
        } else {
            showCustomLableDialog(item, item.getName());
        }
    }

    /**
     * The grid reports all selected flag ids at once, so the list is replaced, not merged.
     */
    @Override
    public void onTabSelectionChanged(int position, List<Integer> selections) {
        lableIds.clear();
        lableIds.addAll(selections);
    }

    /**
     * The grid is one row wide enough for every flag inside its horizontal scroll view. With 3
     * flags at density 2.0 the width is 3×76×2 = 456 px and each column is 144 px. The 20
     * horizontal spacing is in pixels.
     */
    public void layoutBlockGrid() {
        int size = flagList.size();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (72 + 4) * density);
        int itemWidth = (int) (72 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gvSendCardBlock.setLayoutParams(params);
        gvSendCardBlock.setColumnWidth(itemWidth);
        gvSendCardBlock.setNumColumns(size);
        gvSendCardBlock.setHorizontalSpacing(20);
        gvSendCardBlock.setStretchMode(GridView.NO_STRETCH);
    }

    /**
     * Tips are appended to lableTips; onTabSelected clears that list before calling. The entries
     * are rebuilt as one per tip plus an empty, hidden custom slot at the end: tips [a, b] give
     * three entries, the third being the custom slot. The adapter is created on the first call and
     * refreshed afterwards.
     */
    public void setLableTips(List<String> tips) {
        lableTips.addAll(tips);
        lableItems.clear();
        if (lableTips != null && lableTips.size() > 0) {
            // 末尾追加一个自定义标签
            for (int i = 0; i < lableTips.size() + 1; i++) {
                GardenLableItemEntity label = new GardenLableItemEntity();
                label.setSelected(false);
                if (i == lableTips.size()) {
                    label.setName("");
                    label.setCustom(true);
                    label.setShowLable(false);
                } else {
                    label.setName(lableTips.get(i));
                    label.setCustom(false);
                    label.setShowLable(true);
                }
                lableItems.add(label);
            }
        }
        if (lableGardenAdapter == null) {
            lableGardenAdapter = new GardenLabelAdapter(activity, lableItems);
            tflSendCardLable.setAdapter(lableGardenAdapter);
            lableGardenAdapter.setOnLabelActionListener(activity);
        } else {
            lableGardenAdapter.notifyDataChanged();
        }
    }

    /**
     * Handles a block picked in the popup. A user whose point balance (the trimmed getJifen()
     * parsed, 0 when missing) is below the block's getMinjifen() sees a points popup and nothing
     * changes. Otherwise the option and reward state is reset. Block "57" waits for an option in
     * onSelect; other blocks switch now, and "29" also shows reward, labels and example tips. The
     * flag grid always takes the picked block's flags.
     */
    @Override
    public void onTabSelected(CommunityTabEntity iT) {
        block = iT;

        int vip = 0;
        if (UserSessionManager.getUserInfo() != null && UserSessionManager.getUserInfo().getJifen() != null
                && !UserSessionManager.getUserInfo().getJifen().trim().isEmpty()) {
            vip = Integer.parseInt(UserSessionManager.getUserInfo().getJifen().trim());
        }
        if (vip < iT.getMinjifen()) {
            if (integralPopupWindow == null) {
                integralPopupWindow = new IntegralPopupWindow(activity);
            }
            integralPopupWindow.showPointsHint(iT.getMinjifen(), 0);
            integralPopupWindow.showAtLocation(ivVideo, Gravity.BOTTOM, 0, 0);
            return;
        }
        isSalesBlock = false;
        sRName = "";
        changeposition = -1;
        // 标签和悬赏
        rlRewardLable.setVisibility(View.GONE);
        tvSendCardInter.setVisibility(View.GONE);
        rlTitleDivide.setVisibility(View.GONE);// 提问举例
        etTitle.setHint("标题（6~30字之内，必填）");
        etContent.setHint("请输入正文，至少3张图片");
        // The general tips box reappears only if the user has not hidden it before.
        if (showNormalTips) {
            rlTitleDivide.setVisibility(View.VISIBLE);
            showTitle.setVisibility(View.GONE);
            labelShowTitle.setText("为了让您的帖子得到更多花友认可，请参考以下建议");
            tipList.setText("1. 发帖内容至少3张图片；\n" +
                    "2. 发布自己原创的内容；\n" +
                    "3. 内容正确有指导性，配合图片视频等步骤最佳\n" +
                    "4. 不要发布广告贴和水贴，可能导致账号被封禁");
        } else {
            rlTitleDivide.setVisibility(View.GONE);
        }
        if ("57".equals(iT.getFid())) {
            // The block switch is deferred until an option is chosen, because onSelect applies it
            // when isSalesBlock is true.
            isSalesBlock = true;
            loadBlockList();
        } else {
            tvSalesModel.setVisibility(View.GONE);
            fid = iT.getFid();
            blockName = iT.getName();
            iT.getMinjifen();
            if ("29".equals(iT.getFid())) {
                tvSendCardInter.setVisibility(View.VISIBLE);
                rlRewardLable.setVisibility(View.VISIBLE);
                if (showProblem) {
                    rlTitleDivide.setVisibility(View.VISIBLE);
                    showTitle.setVisibility(View.VISIBLE);
                    labelShowTitle.setText("好问题举例：");
                    tipList.setText(SString);
                } else {
                    rlTitleDivide.setVisibility(View.GONE);
                }
                etTitle.setHint("请用“植物名+症状”的组合提问");
                etContent.setHint("建议提供：\n植物状态图片、近期做了哪些养护（浇水/施肥/修剪等）、地理位置及环境，让花友更容易帮您定位问题，给出准确解答！");
                // Old tips are cleared because setLableTips appends.
                lableTips.clear();
                if (iT != null) {
                    List<String> tips = iT.getTips();
                    if (tips != null && tips.size() > 0) {
                        setLableTips(tips);
                    } else {
                        loadTabTips();
                    }
                }
            }
            Drawable attentionDrawable = getResources().getDrawable(2131558539);
            attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
            tvSendCardBlock.setCompoundDrawables(attentionDrawable, null, null, null);
            tvSendCardBlock.setTextColor(getResources().getColor(2131099895));
            tvSendCardBlock.setText(blockName);
        }
        // Flags of the picked block replace the old ones, and the grid is resized before the
        // adapter gets them.
        flagList.clear();
        if (iT != null && iT.getFlag() != null) {
            flagList.addAll(iT.getFlag());
        }
        layoutBlockGrid();
        blockAdapter.setTabs(flagList);
    }

    /**
     * Shows a dialog with the name field filled with the given title and the cursor at its end.
     * Cancel just closes it; confirm goes through confirmCustomLable, which validates the length
     * and updates the entry.
     */
    public final void showCustomLableDialog(GardenLableItemEntity item, String title) {
        Dialog customDialog = new Dialog(this, 2131689995);
        View inflate = View.inflate(this, 2131493065, null);
        customDialog.setContentView(inflate);

        TextView customHead = inflate.findViewById(2131298864);
        EditText customName = inflate.findViewById(2131296548);
        TextView customCalcel = inflate.findViewById(2131298121);
        TextView customContent = inflate.findViewById(2131298122);

        customName.setText(title);
        customName.setSelection(title.length());
        customCalcel.setOnClickListener(v -> customDialog.dismiss());
        customContent.setOnClickListener(v -> confirmCustomLable(customName, item, customDialog, v));
        customDialog.show();
    }

}
