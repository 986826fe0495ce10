/*
 * Shows one community post with its comments in pages, and handles replying, liking, collecting,
 * sharing, blacklisting, deleting and moderator actions on it. initWeight wires the views, adapter
 * and image picker and reads the post id from the intent. initData then calls loadThread, which
 * builds the fixed header rows and, only on success, calls loadComments; that method fills the
 * adapter's list with the header rows followed by pages of comments. Most actions send a JSON map
 * through mainApiService and, in the callback, update the shared communityEntity, the bottom-bar
 * counters and the adapter. A reply with pictures first uploads them one at a time, then posts; on
 * exit, changed counts are sent to the list screen over RxBus.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.BlockActivity;
import com.ixnemex.yanghuadaquan.community.CommunityListFragment;
import com.ixnemex.yanghuadaquan.community.IntegralPopupWindow;
import com.ixnemex.yanghuadaquan.community.communitysend.CommunitySendActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailItemEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityManagerStatusEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.community.reward.CommentPopupWindow;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.mine.MyCommunityActivity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.integral.ad.AdManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ComplainActivity;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.utils.TopSmoothScroller;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter, dialog, popup and load-more listener interfaces, so every callback lands
 * on this one instance and shares the state held in its fields.
 */
public class CommunityDetailActivity extends MBaseAty implements CommunityDetailAdapter.OnMoreClickListener, CommunityDetailAdapter.OnPraiseClickListener, CommunityDetailAdapter.OnCommentClickListener, CommunityDetailAdapter.OnImageClickListener, CommunityCommentDialog.OnPictureChooseListener, CommunityCommentDialog.OnCommentSendListener, CommunityMoreDialog.OnActionListener, CommunityDetailAdapter2.OnImageClickListener, DelReasonPopup.OnSelectListener, CommunityCommentDialog.OnCommentAtListener, OnLoadMoreListener, CommunityMoreDialog.OnOptionListener, CommunityDetailAdapter.OnReplyClickListener, CommunityDetailAdapter.OnItemClickListener, CommunityDetailAdapter.OnDislikeListener {
    @BindView(R.id.ll_community_detail_back)
    ImageView llCommunityDetailBack;
    @BindView(R.id.iv_community_detail_option)
    ImageView ivCommunityDetailOption;
    @BindView(R.id.tv_community_detail_name)
    TextView tvCommunityDetailName;
    @BindView(R.id.ll_community_detail_more)
    LinearLayout llCommunityDetailMore;
    @BindView(R.id.rl_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.rlv_community_detail)
    RecyclerView rlvCommunityDetail;
    @BindView(R.id.cf_community_detail)
    ClassicsFooter cfCommunityDetail;
    @BindView(R.id.srl_community_detail)
    SmartRefreshLayout srlCommunityDetail;
    @BindView(R.id.iv_community_detail_avatar)
    ImageView ivCommunityDetailAvatar;
    @BindView(R.id.tv_community_detail_floor_host)
    TextView tvCommunityDetailFloorHost;
    @BindView(R.id.ll_community_detail_comment)
    LinearLayout llCommunityDetailComment;
    @BindView(R.id.iv_community_detail_praise)
    LottieAnimationView ivCommunityDetailPraise;
    @BindView(R.id.tv_community_detail_praise_num)
    TextViewFont tvCommunityDetailPraiseNum;
    @BindView(R.id.iv_community_detail_reply)
    ImageView ivCommunityDetailReply;
    @BindView(R.id.tv_community_detail_reply_num)
    TextViewFont tvCommunityDetailReplyNum;
    @BindView(R.id.iv_community_detail_share)
    ImageView ivCommunityDetailShare;
    /**
     * Holds this instance, assigned in onCreate before super.onCreate runs, so code reached during
     * that call already sees it set.
     */
    private CommunityDetailActivity activity;
    private LoadingDialog loadingDialog;
    private CommunityCommentDialog commentDialog;
    private CommunityMoreDialog moreDialog;
    private CommentPopupWindow replyPopup;
    /**
     * Post id, read from the "data" extra, or from the "id" extra when "data" is missing or empty;
     * sent as "tid" in nearly every request.
     */
    private String tid;//社区帖子id
    /**
     * Comment id the next reply targets, sent as "pid"; null means the reply goes to the post
     * itself, as set by the bottom comment bar.
     */
    private String replyPid;//回复的评论id
    private LinearSmoothScroller smoothScroller;
    /**
     * When this equals "reply_me", the first comment load scrolls to row 1 and then sets it to ""
     * so the scroll happens only once.
     */
    private String action;
    /**
     * Zero-based page sent as "nowpage". onLoadMore raises it before the request, and the
     * callbacks lower it again when that request fails or returns nothing, so the same page is
     * asked for next time.
     */
    private int page = 0;
    private boolean firstLoad = true;
    /**
     * True while a load-more request is pending; the callbacks read it to decide whether the
     * page++ must be undone.
     */
    private boolean loadingMore = false;
    /**
     * True when the reply target came from the main list or the bottom bar, false when it came
     * from the reply popup. postReply reloads the list in the first case and only refreshes the
     * popup in the second.
     */
    private boolean isThreadReply = true;
    /**
     * Index into the selected picture paths of the picture being uploaded; onSend resets it to 0
     * before the upload chain starts.
     */
    private int uploadIndex = 0;
    /**
     * When true, loadComments sends master "1" to filter the comments; otherwise it sends an empty
     * string.
     */
    private boolean masterOnly = false;//楼主
    private boolean ascending = true;//正序
    /**
     * Set after a post like or a post-level reply; exitPage then broadcasts the new like count,
     * like status and reply count.
     */
    private boolean hasChanged = false;

    private IntegralPopupWindow integralPopup;

    private CommunityShareEntity shareEntity;
    private CommunityManagerStatusEntity managerStatus;
    /**
     * Comment font size, read from the "fontsize" preference with 17 as default; the more dialog
     * can change it to 15, 17 or 18.
     */
    private int textSize;
    /**
     * Forum level from the loaded post. Levels 2 and 3 fetch the manager status before showing the
     * more dialog, and level 1 also counts post-level replies in floorReplies.
     */
    private int level;
    private CommunityDetailAdapter adapter;
    /**
     * Rows built once from the post (types 101, 102, 106, 103); they are copied to the front of
     * items on every page-0 comment load.
     */
    private List<CommunityDetailItemEntity> headerItems;
    /**
     * List handed to the adapter's constructor. It is changed in place and followed by notify
     * calls, never reassigned, so the adapter keeps seeing the same list.
     */
    private List<CommunityDetailItemEntity> items;
    private CommunityEntity communityEntity;
    private TTAdNative adNative;
    private LinearLayoutManager layoutManager;
    private DialogShare shareDialog;
    private TTNativeExpressAd expressAd;
    /**
     * Pictures chosen for the next reply. The picker result replaces it, and it is cleared each
     * time the reply input opens.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Object keys of the pictures uploaded for the current reply, sent as "img"; onSend clears it
     * before each send.
     */
    private List<String> uploadedImages = new ArrayList<>();
    private ImagePicker imagePicker;
    /**
     * When set, the next comment load scrolls to position headerItems.size(), the first row after
     * the header rows, and then clears the flag.
     */
    private boolean scrollToBottom;
    private DelReasonPopup delReasonPopup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the @BindView fields before super.onCreate, so
        // the views are ready for whatever that call runs.
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();

        // One loading dialog is shared by every request that shows a spinner; each of them must
        // dismiss it on both success and error.
        loadingDialog = DialogUtil.createDialog(activity);

        // ImagePicker is a shared instance, so these settings (multi-select up to 50, no camera,
        // no original toggle) stay on it for later users.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowOrigin(false);
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(50);

        headerItems = new ArrayList<>();

        items = new ArrayList<>();

        // A finish duration of 0 makes the footer disappear as soon as finishLoadMore is called.
        cfCommunityDetail.setFinishDuration(0);
        // Pull-to-refresh is off; only load-more is active, and it is routed to onLoadMore.
        srlCommunityDetail.setEnableRefresh(false);
        srlCommunityDetail.setOnLoadMoreListener(activity);
        textSize = PreferenceUtil.getIntWithDefault(activity, "fontsize", 17);

        layoutManager = new LinearLayoutManager(activity);
        rlvCommunityDetail.setLayoutManager(layoutManager);

        // The adapter receives the items list and the API service, and every row callback is set
        // back to this activity.
        adapter = new CommunityDetailAdapter(activity, items, mainApiService);
        adapter.setMoreClickListener(activity);
        adapter.setPraiseClickListener(activity);
        adapter.setTextSize(textSize);
        adapter.setReplyClickListener(activity);
        adapter.setCommentClickListener(activity);
        adapter.setImageClickListener(activity);
        adapter.setDislikeListener(activity);
        adapter.setItemClickListener(this);
        rlvCommunityDetail.setAdapter(adapter);

        // A single scroller object is reused: callers set a target position and start it through
        // the layout manager.
        smoothScroller = new TopSmoothScroller(activity);

        tid = getIntent().getStringExtra("data");//社区帖子id
        action = getIntent().getStringExtra("data2");//通知跳转消息

        if (null == tid || tid.isEmpty()) {
            tid = getIntent().getStringExtra("id");
        }

        // All bar views route their clicks to onClick below.
        llCommunityDetailBack.setOnClickListener(this);
        llCommunityDetailMore.setOnClickListener(this);
        tvCommunityDetailFloorHost.setOnClickListener(this);
        ivCommunityDetailOption.setOnClickListener(this);
        llCommunityDetailComment.setOnClickListener(this);
        ivCommunityDetailPraise.setOnClickListener(this);
        ivCommunityDetailReply.setOnClickListener(this);
        ivCommunityDetailShare.setOnClickListener(this);

        shareDialog = new DialogShare(activity, 1, R.style.dialogUpdate1, mainApiService);

        // The ad is loaded only when this global flag is 1. adNative is created only on this path,
        // and loadAd depends on it.
        if (Global.SHOW_ARTICLE_ADVERT == 1) {
            //step1:初始化sdk
            adNative = AdManager.getInstance().createAdNative(this);
            AdManager.getInstance().requestPermissionIfNecessary(this);
            loadAd();
        }
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();

        // Comments are not loaded here; loadThread starts loadComments only after the post itself
        // has loaded.
        loadThread();

        // The view is recorded in parallel with loading the post, and its result is ignored.
        recordView();
    }

    @Override
    public void onMoreClick(View view, int position) {
        // The comment's rid must be numeric text, or parseInt throws here before the confirm
        // dialog is shown.
        int pid = Integer.parseInt(items.get(position).getRid());

        UtilDialog.showAlertDialog(activity, "提示", "确定要删除该评论吗？", "取消", "确定", null, new UtilDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // Deletion runs only after the user confirms in the alert dialog; cancelling does
                // nothing.
                deleteComment(pid, position);
            }
        });
    }

    @Override
    public void onPraiseClick(LottieAnimationView view, int position) {
        // Liking a comment needs a logged-in user, whose uid is passed on to likeComment;
        // otherwise the login prompt is shown.
        if (UserSessionManager.isLoggedIn()) {
            String uid = UserSessionManager.getUserInfo().getUid();

            //喜欢评论
            likeComment(view, uid, position);
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onCommentClick(View view, int position) {
        // A comment reply from the main list counts as a thread reply, so a successful send
        // reloads the whole comment list.
        isThreadReply = true;
        replyPid = items.get(position).getRid();

        showReplyInput(items.get(position).getAuthor());
    }

    @Override
    public void onReplyClick(int position) {
        // The row is copied into a CommunityDetailEntity because CommentPopupWindow works on that
        // type.
        CommunityDetailEntity entity = toDetailEntity(items.get(position));

        replyPopup = new CommentPopupWindow(activity, null, mainApiService, entity, false);
        // Both popup callbacks mark the reply as non-thread, so a send refreshes the popup rather
        // than the main list.
        replyPopup.setReplyClickListener((view, entity1) -> onPopupReply(view, entity1));
        replyPopup.setItemClickListener((view, entity1) -> onPopupItemClick(view, entity1));
        replyPopup.setAnimationStyle(R.style.popup_window_anim);
        // The share button serves only as the anchor view; NO_GRAVITY at 0,0 places the popup by
        // the window's own layout.
        replyPopup.showAtLocation(ivCommunityDetailShare, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onImageClick(ArrayList<String> list, int position) {
        // Posted through runOnUiThread so the preview dialog is always created on the UI thread.
        activity.runOnUiThread(() -> showPreview(list, position));
    }

    @Override
    public void onCommnuityChoosePictureListener(View view) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The current selection goes to the picker as "IMAGES"; the result returns in
        // onActivityResult under REQUESTCODE_CHOOSE_PHOTO.
        intent.putExtra("IMAGES", selectedImages);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
    }

    @Override
    public void onSend(View view, String content) {
        // The spinner shown here is dismissed by postReply's callbacks or by an upload failure.
        DialogUtil.showDialog(loadingDialog);

        // Mention ids are read from the editor's spans before anything is sent, so they go along
        // with the same reply.
        ArrayList<String> mentions = MentionTextHelper.getTypedIds(commentDialog.getEditText());

        if (null != uploadedImages) {
            uploadedImages.clear();
        }

        // With pictures, the upload chain starts at index 0 and calls postReply itself after the
        // last upload; without pictures the reply posts at once.
        if (null != selectedImages && !selectedImages.isEmpty()) {
            uploadIndex = 0;
            //上传图片
            uploadImages(content, mentions);
        } else {
            postReply(content, mentions);
        }
    }

    /**
     * Opens a picture preview of the post's attachments. The given position counts all
     * attachments, while the preview list holds only entries with isimage 1.
     */
    @Override
    public void onDislike(int position) {
        if (null != communityEntity) {
            if (null != communityEntity.getImg() && communityEntity.getImg().size() > 0) {
                ArrayList<CommunityImgEntity> img = communityEntity.getImg();

                List<String> list = new ArrayList<>();

                int index = 0;

                // Finds the preview index of the tapped entry. Example: img is [picture,
                // non-picture, picture] and position is 2: list becomes [a0, a2] and index is 1.
                // If the position points at a non-picture, index stays 0.
                for (int i = 0; i < img.size(); i++) {
                    if (img.get(i).getIsimage() == 1) {
                        if (position == i) {
                            index = list.size();
                        }

                        list.add(img.get(i).getAttachment());
                    }
                }

                new PreviewPicturesDialog(this, R.style.dialogUpdate4, list, index).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;

        // All clicks on the bar views set up in initWeight are handled here.
        switch (v.getId()) {
            case R.id.ll_community_detail_back:
                exitPage();
                break;
            case R.id.ll_community_detail_more:
                // Opens the board screen with the post's fid and board name; nothing happens until
                // the post has loaded.
                if (null != communityEntity) {
                    intent = new Intent(this, BlockActivity.class);
                    intent.putExtra("data", communityEntity.getFid());
                    intent.putExtra("data2", communityEntity.getForumname());
                    startActivity(intent);
                }
                break;
            case R.id.tv_community_detail_floor_host:
                if (null != communityEntity) {
                    // The label shows the mode the next tap selects: after switching to
                    // master-only it reads "全部" (all), and after switching back it reads "楼主"
                    // (post author).
                    if (masterOnly) {
                        tvCommunityDetailFloorHost.setText("楼主");
                        masterOnly = false;
                    } else {
                        tvCommunityDetailFloorHost.setText("全部");
                        masterOnly = true;
                    }

                    // Switching the filter restarts at page 0 and cancels any load-more state
                    // before reloading and scrolling to the first comment.
                    page = 0;
                    loadingMore = false;

                    scrollToBottom = true;

                    loadComments();
                }
                break;
            case R.id.iv_community_detail_option:
                if (null != communityEntity) {
                    // Levels 2 and 3 go through showMoreDialog, which first fetches the manager
                    // status and only then builds the dialog; other levels build it directly.
                    if (level == 2 || level == 3) {
                        showMoreDialog();
                    } else {
                        moreDialog = new CommunityMoreDialog(activity, R.style.dialogUpdate2, level, textSize);
                        moreDialog.setOptionListener(this);

                        // Editing is hidden when the post's attachment field is "1"; loadThread
                        // applies the same rule when the post arrives after the dialog exists.
                        if ("1".equals(communityEntity.getAttachment())) {
                            moreDialog.setEditVisible(false);
                        } else {
                            moreDialog.setEditVisible(true);
                        }

                        moreDialog.setActionListener(activity);
                        moreDialog.show();
                        moreDialog.updateFavoriteState(communityEntity.getCollect());
                        moreDialog.updateBlacklistState(communityEntity.getIsblack());
                    }
                }
                break;
            case R.id.ll_community_detail_comment:
                if (UserSessionManager.isLoggedIn()) {
                    // Both Global checks must pass before the input opens. replyPid is cleared so
                    // the reply goes to the post itself.
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        isThreadReply = true;
                        replyPid = null;
                        showReplyInput(null);
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_community_detail_praise:
                if (UserSessionManager.isLoggedIn()) {
                    if (null != communityEntity) {
                        likeThread();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_community_detail_reply:
                // Scrolls to the first comment row, at index headerItems.size(), only while on
                // page 0 and the list is not empty.
                if (0 == page && null != items && items.size() >= 1) {
                    smoothScroller.setTargetPosition(headerItems.size());
                    layoutManager.startSmoothScroll(smoothScroller);
                }
                break;
            case R.id.iv_community_detail_share:
                // A cached share entity opens the dialog at once; otherwise shareThread(5) fetches
                // it, caches it and opens the dialog in its callback.
                if (null != shareEntity) {
                    shareDialog.setInfo(tid, shareEntity);
                    shareDialog.show();
                } else {
                    shareThread(5);
                }
                break;
            default:
                break;
        }
    }

    private void exitPage() {
        // Back first closes an open reply popup and stays on the page; a second back leaves.
        if (null != replyPopup && replyPopup.isShowing()) {
            replyPopup.dismiss();

            return;
        }

        // hasChanged is only set inside like and reply callbacks that already read
        // communityEntity, so it is non-null here. Event 107 carries like count, like status and
        // reply count.
        if (hasChanged) {
            RxBus.getInstance().post(CommunityListFragment.class.getSimpleName(), new ItemInfo(107, communityEntity.getLike_count(), communityEntity.getLikestatus(), communityEntity.getReplies()));
        }

        activity.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns its own result code, which is checked together with the request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
                if (null != data) {
                    if (selectedImages != null && selectedImages.size() > 0) {
                        selectedImages.clear();
                    }

                    // The previous selection is cleared and then replaced by the returned list,
                    // which the open comment dialog then shows.
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                    commentDialog.setImages(selectedImages);
                }
            }
        }

        if (requestCode == Global.CODE.REQUESTCODE_AT && resultCode == RESULT_OK) {
            if (null != data) {
                // Each entry is "name,id" joined by a comma; info[0] is the name and info[1] the
                // id.
                ArrayList<String> selectedFriends = data.getStringArrayListExtra("data");//需要拼接

                for (int i = 0; i < selectedFriends.size(); i++) {
                    boolean hasExisted = false;

                    String[] info = selectedFriends.get(i).split(",");

                    String author = info[0];
                    String authorId = info[1];

                    // The mentions are read again for each friend, so a friend inserted earlier in
                    // this loop also counts as existing.
                    ArrayList<String> mentions = MentionTextHelper.getTypedIds(commentDialog.getEditText());

                    for (int j = 0; j < mentions.size(); j++) {
                        if (author.equals(mentions.get(j))) {
                            hasExisted = true;
                            break;
                        }
                    }

                    // A friend matching an entry already in the editor is skipped, so the same
                    // friend is not inserted twice.
                    if (!hasExisted) {
                        MentionSpan mention = new MentionSpan(author, authorId);
                        if (null != commentDialog && null != commentDialog.getEditText()) {
                            commentDialog.getEditText().insertMention(mention);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCommnuityCommentAtListener(View view) {
        Intent intent = new Intent(activity, AtListActivity.class);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; loadComments' callbacks lower it again on error
        // or on an empty page.
        loadingMore = true;
        page++;
        loadComments();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the back button, so a popup closes first and changes
        // are broadcast.
        exitPage();
    }

    //加载评论
    private void loadComments() {
        // uid is added only when logged in; the server gets 10 comments per page.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("tid", tid);
        map.put("nowpage", page);
        map.put("pagecount", 10);

        // Order and the master filter come from the toggles set in onItemClick and onClick.
        if (ascending) {
            map.put("order", "asc");
        } else {
            map.put("order", "desc");
        }

        if (masterOnly) {
            map.put("master", "1");
        } else {
            map.put("master", "");
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityDetailItemEntity>>() {
            @Override
            public void onError(Throwable e) {
                // Both finish calls are made whichever action started the request; with refresh
                // disabled, finishRefresh has no visible effect.
                srlCommunityDetail.finishRefresh();
                srlCommunityDetail.finishLoadMore();

                // A failed load-more rolls the page back so the next pull asks for the same page
                // again.
                if (loadingMore) {
                    loadingMore = false;
                    --page;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CommunityDetailItemEntity> entities) {
                srlCommunityDetail.finishRefresh();
                srlCommunityDetail.finishLoadMore();

                // Page 0 rebuilds the list from scratch: header rows first, then either a type-105
                // placeholder with load-more turned off, or the comments with load-more turned on.
                if (page == 0) {
                    items.clear();
                    items.addAll(headerItems);

                    if (entities.isEmpty()) {
                        CommunityDetailItemEntity entity = new CommunityDetailItemEntity();
                        entity.setType(105);
                        items.add(entity);
                        srlCommunityDetail.setEnableLoadMore(false);
                    } else {
                        srlCommunityDetail.setEnableLoadMore(true);
                    }
                }

                // Every returned comment is tagged as row type 104 before it is added to the list.
                if (!entities.isEmpty()) {
                    for (int i = 0; i < entities.size(); i++) {
                        entities.get(i).setType(104);
                    }

                    items.addAll(entities);
                } else {
                    // An empty load-more page rolls the page back. Example: page 2 comes back
                    // empty, page returns to 1, and the next pull asks for page 2 again.
                    if (loadingMore) {
                        loadingMore = false;
                        --page;
                    }
                }

                adapter.notifyDataSetChanged();

                // The "reply_me" scroll runs only on the first successful comment load and targets
                // row 1.
                if (firstLoad) {
                    if (null != action) {
                        if ("reply_me".equals(action)) {
                            smoothScroller.setTargetPosition(1);

                            action = "";

                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }

                    firstLoad = false;
                }

                // Used after filter, order or reply changes so the view lands on the first comment
                // row.
                if (scrollToBottom) {
                    rlvCommunityDetail.scrollToPosition(headerItems.size());
                    scrollToBottom = false;
                }
            }
        }, mainApiService.getService().listNewForumComments(Global.getHeaders(json), json));
    }

    //加载帖子
    private void loadThread() {
        // The spinner stays up until the post request finishes; the comment load started from
        // onNext does not show one.
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("tid", tid);
        map.put("nowpage", page);
        map.put("pagecount", 10);

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                // A missing or empty tid in the response means the post does not exist: a toast
                // saying so is shown and the activity closes.
                if (null != entity.getTid() && !entity.getTid().isEmpty()) {
                    // Set through the activity field because this code runs inside the anonymous
                    // observer.
                    activity.communityEntity = entity;

                    if (null != moreDialog) {
                        if ("1".equals(entity.getAttachment())) {
                            moreDialog.setEditVisible(false);
                        } else {
                            moreDialog.setEditVisible(true);
                        }
                    }

                    // The level is stored before the header is built; the adapter and the
                    // more-dialog path both depend on it.
                    level = entity.getLevel();

                    adapter.setForumType(level);

                    refreshHeader();

                    // The type-101 header row is a copy of the post's own fields, so the adapter
                    // can show the post like any other row.
                    CommunityDetailItemEntity item = new CommunityDetailItemEntity();
                    item.setAttachment(entity.getAttachment());
                    item.setSubject(entity.getSubject());
                    item.setAvatar(entity.getAvatar());
                    item.setDateline(entity.getDateline());
                    item.setAuthor(entity.getAuthor());
                    item.setAuthorid(entity.getAuthorid());
                    item.setVideourl(entity.getVideourl());
                    item.setMessage(entity.getMessage());
                    item.setForumname(entity.getForumname());
                    item.setIsfollow(entity.getIsfollow());
                    item.setImg(entity.getImg());
                    item.setLevelindex(entity.getLevelindex());
                    item.setType(101);
                    // headerItems is only appended to here, and loadThread is only called from
                    // initData, so these rows are built once.
                    headerItems.add(item);

                    CommunityDetailItemEntity item1;

                    // One type-102 row is added per attachment entry, unless the attachment field
                    // is "1".
                    if (!"1".equals(entity.getAttachment())) {
                        for (int i = 0; i < entity.getImg().size(); i++) {
                            CommunityImgEntity img = entity.getImg().get(i);

                            item1 = new CommunityDetailItemEntity();
                            item1.setThumb(img.getThumb());
                            item1.setAttachment_thumb(img.getAttachment_thumb());
                            item1.setDes(img.getDes());
                            item1.setMessage(img.getMessage());
                            item1.setIsimage(img.getIsimage());
                            item1.setMetion(img.getMetion());
                            item1.setType(102);
                            headerItems.add(item1);
                        }
                    }

                    // Type 106 and type 103 rows close the header, so comments start at index
                    // headerItems.size().
                    item1 = new CommunityDetailItemEntity();
                    item1.setType(106);
                    headerItems.add(item1);

                    item1 = new CommunityDetailItemEntity();
                    item1.setType(103);
                    headerItems.add(item1);

                    // Comments load only after the header rows exist, because page 0 copies them
                    // into items.
                    loadComments();
                } else {
                    ToastUtil.showToast(activity, "帖子不存在");
                    activity.finish();
                }
            }
        }, mainApiService.getService().getForumDetail(Global.getHeaders(json), json));
    }


    //记录浏览
    private void recordView() {
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        // The device id goes along as "key", so the view can be recorded even without a logged-in
        // user.
        String devUlId = DeviceIDUtil.getUniqueId(getApplicationContext());
        map.put("key", devUlId);
        map.put("tid", tid);
        map.put("type", "0");

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {

            }
        }, mainApiService.getService().addForumHistory(Global.getHeaders(json), json));
    }

    //上传评论图片
    private void uploadImages(String content, ArrayList<String> mentions) {
        // Uploads one picture, at uploadIndex, and on success calls itself for the next one, so
        // the uploads run one after another.
        OSS oss = Global.getOSS(this);
        // 存储地址还没取到时 getOSS 返回 null（同时开始获取）
        if (null == oss) {
            DialogUtil.dismissDialog(loadingDialog);
            ToastUtil.showToast(activity, "请稍后再试...");
            return;
        }
        // A fresh object key is created on each call, so each picture in the chain is stored under
        // its own key.
        String objectKey = ObjectKeyUtil.createObjectKey();

        // The path list is rebuilt from selectedImages on every call; only the entry at
        // uploadIndex is uploaded.
        List<String> paths = new ArrayList<>();
        if (null != selectedImages && !selectedImages.isEmpty()) {
            for (ImageItem item : selectedImages) {
                paths.add(item.path);
            }
        }

        // The picture at the current index is read into a put request under the new key.
        PutObjectRequest request = PathToByteUtil.getPicToByte(this, objectKey, paths.get(uploadIndex));

        if (null == request) {
            return;
        }

        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                if (null != clientException) {
                    clientException.printStackTrace();
                }

                if (null != serviceException) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // The failure callback moves to the UI thread before touching the dialog and the
                // toast; one failure ends the chain, and no reply is posted.
                activity.runOnUiThread(() -> {
                    DialogUtil.dismissDialog(loadingDialog);
                    ToastUtil.showToast(activity, "评论失败");
                });
            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                // Example with three pictures: keys k0, k1 and k2 are added in order; after the
                // third success uploadIndex is 3, equal to the size, so postReply sends img [k0,
                // k1, k2].
                uploadedImages.add(objectKey);
                uploadIndex++;

                if (uploadIndex < paths.size()) {
                    uploadImages(content, mentions);
                } else {
                    postReply(content, mentions);
                }
            }
        });
    }

    //发表评论
    private void postReply(String content, ArrayList<String> mentions) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // pid, metion and img are added only when present, so a plain reply to the post sends just
        // uid, fid, tid and message.
        if (null != replyPid) {
            map.put("pid", replyPid);
        }
        map.put("fid", communityEntity.getFid());
        map.put("tid", communityEntity.getTid());
        map.put("message", content);
        if (null != mentions && mentions.size() > 0) {
            map.put("metion", mentions);
        }
        if (null != uploadedImages && uploadedImages.size() != 0) {
            map.put("img", uploadedImages);
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "回复失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                // The server's message is shown in a toast whatever the status.
                ToastUtil.showToast(activity, entity.getMsg());

                if (entity.getStatus() == 1) {
                    IntegralEntity entity1 = entity.getJf_res();

                    // A points toast is shown only when the response has a points result with a
                    // non-empty message.
                    if (null != entity1 && !entity1.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, entity1.getName(), entity1.getJifen());
                    }

                    // A thread reply raises the local reply count (and floorReplies too when the
                    // level is 1), updates the counter and reloads page 0 so the new comment
                    // appears.
                    if (isThreadReply) {
                        int replies = communityEntity.getReplies();
                        int floorReplies = communityEntity.getFloorReplies();

                        if (level == 1) {
                            communityEntity.setFloorReplies(floorReplies + 1);
                        }

                        communityEntity.setReplies(replies + 1);

                        if (communityEntity.getReplies() > 0) {
                            tvCommunityDetailReplyNum.setVisibility(View.VISIBLE);
                            tvCommunityDetailReplyNum.setText("" + communityEntity.getReplies());
                        } else {
                            tvCommunityDetailReplyNum.setVisibility(View.GONE);
                        }

                        page = 0;
                        loadingMore = false;

                        scrollToBottom = true;

                        loadComments();

                        hasChanged = true;
                    } else if (null != replyPopup) {
                        replyPopup.refresh();
                    }
                }
            }
        }, mainApiService.getService().replyForum(Global.getHeaders(json), json));
    }

    //喜欢帖子
    public void likeThread() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", communityEntity.getTid());

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            // Status 1 means the post is now liked and status 2 means the like was removed; any
            // other status leaves the count and icon as they were.
            @Override
            public void onNext(ResultEntity entity) {
                int like_count = communityEntity.getLike_count();

                if (entity.getStatus() == 1) {
                    IntegralEntity entity1 = entity.getJf_res();

                    if (null != entity1 && !entity1.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, entity1.getName(), entity1.getJifen());
                    }

                    communityEntity.setLike_count(like_count + 1);//喜欢数量加1
                    communityEntity.setLikestatus("1");

                    // The liked state loads the cancel animation next time through refreshHeader;
                    // here the animation matching this result plays once.
                    ivCommunityDetailPraise.setAnimation("praise.json");
                    ivCommunityDetailPraise.playAnimation();
                } else if (entity.getStatus() == 2) {
                    communityEntity.setLike_count(like_count - 1);
                    communityEntity.setLikestatus("2");

                    ivCommunityDetailPraise.setAnimation("praise_cancle.json");
                    ivCommunityDetailPraise.playAnimation();
                }

                // The like counter is hidden at zero or below and shown with the number otherwise.
                if (communityEntity.getLike_count() > 0) {
                    tvCommunityDetailPraiseNum.setVisibility(View.VISIBLE);
                    tvCommunityDetailPraiseNum.setText("" + communityEntity.getLike_count());
                } else {
                    tvCommunityDetailPraiseNum.setVisibility(View.GONE);
                }

                // hasChanged is set after any response, so leaving the page broadcasts the current
                // like state.
                hasChanged = true;
            }
        }, mainApiService.getService().likeForum(Global.getHeaders(json), json));
    }

    //收藏帖子
    private void toggleCollect() {
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                // On success the local collect flag flips between 1 and 0; the toast shows the
                // server's message in every case.
                if (entity.getStatus() == 1) {
                    if (communityEntity.getCollect() == 1) {
                        communityEntity.setCollect(0);
                    } else {
                        communityEntity.setCollect(1);
                    }

                    //更新更多对话框收藏状态
                    if (moreDialog != null) {
                        // The dialog is checked for null before updating, because collecting can
                        // be reached before any dialog exists.
                        moreDialog.updateFavoriteState(communityEntity.getCollect());
                    }
                }

                ToastUtil.showToast(activity, entity.getMsg());
            }
        }, mainApiService.getService().collectForum(Global.getHeaders(json), json));
    }

    //删除帖子
    private void deleteThread(int deleteType) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        map.put("uid", UserSessionManager.getUid());
        // A deleteType of -1 leaves deltype out; the author deleting their own post uses it.
        // Otherwise the selected reason's position is sent.
        if (deleteType != -1) {
            map.put("deltype", deleteType);
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    // Success sends event 101 to the list fragment and to MyCommunityActivity,
                    // then closes this screen; a failure does nothing.
                    RxBus.getInstance().post(CommunityListFragment.class.getSimpleName(), new ItemInfo(101));
                    RxBus.getInstance().post(MyCommunityActivity.class.getSimpleName(), new ItemInfo(101));

                    activity.finish();
                }
            }
        }, mainApiService.getService().deleteTheme(Global.getHeaders(json), json));
    }

    //加黑名单
    private void addToBlacklist() {
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // black_uid is the post author's id and is added only when the post has loaded.
        if (null != communityEntity) {
            map.put("black_uid", communityEntity.getAuthorid());
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                ToastUtil.showToast(activity, entity.getMsg());

                if (entity.getStatus() == 1) {
                    // The local flag becomes 1 and the more dialog, from which this action comes,
                    // shows the new state.
                    communityEntity.setIsblack(1);

                    moreDialog.updateBlacklistState(communityEntity.getIsblack());
                }
            }
        }, mainApiService.getService().addBlacklistUser(Global.getHeaders(json), json));
    }

    //移除黑名单
    private void removeFromBlacklist() {
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        if (null != communityEntity) {
            map.put("black_uid", communityEntity.getAuthorid());
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                ToastUtil.showToast(activity, entity.getMsg());

                if (entity.getStatus() == 1) {
                    // The local flag returns to 0 so the next blacklist action asks to add again.
                    communityEntity.setIsblack(0);

                    moreDialog.updateBlacklistState(communityEntity.getIsblack());
                }
            }
        }, mainApiService.getService().removeBlacklistUser(Global.getHeaders(json), json));
    }

    //删除评论
    private void deleteComment(int pid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("uid", UserSessionManager.getUid());

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());

                if (entity.getStatus() == 1) {
                    // Deleting a comment by the post's author also lowers floorReplies; the total
                    // reply count drops by one in every successful case.
                    if (items.get(position).getAuthorid().equals(communityEntity.getAuthorid())) {
                        int floorReplies = communityEntity.getFloorReplies();
                        communityEntity.setFloorReplies(floorReplies - 1);
                    }

                    int replies = communityEntity.getReplies();
                    communityEntity.setReplies(replies - 1);

                    // The row is removed from items, and the adapter is told at position + 1, the
                    // same offset refreshItem uses between items indexes and adapter positions.
                    items.remove(position);
                    adapter.notifyItemRemoved(position + 1);
                    adapter.notifyItemRangeChanged(position + 1, items.size() - position);
                }
            }
        }, mainApiService.getService().deleteReply(Global.getHeaders(json), json));
    }

    //喜欢评论
    public void likeComment(final LottieAnimationView view, String uid, final int position) {
        // The row is copied into a detail entity. Changes to that copy do not reach the row by
        // themselves, so the callback writes like status and count back into items.
        final CommunityDetailEntity entity = toDetailEntity(items.get(position));

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pid", entity.getRid());

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity1) {
                // Status 1 means liked (status 1, count +1); any other status means unliked
                // (status 2, count -1). The view's animation plays in both cases.
                if (entity1.getStatus() == 1) {
                    entity.setLikestatus(1);
                    entity.setRecommend_add(entity.getRecommend_add() + 1);

                    view.playAnimation();
                } else {
                    entity.setLikestatus(2);
                    entity.setRecommend_add(entity.getRecommend_add() - 1);

                    view.playAnimation();
                }

                items.get(position).setLikestatus(entity.getLikestatus());
                items.get(position).setRecommend_add(entity.getRecommend_add());

                // The row is rebound after the animation's duration, so the rebind does not cut
                // the animation short.
                new Handler().postDelayed(() -> refreshItem(position), view.getDuration());
            }
        }, mainApiService.getService().likeComment(Global.getHeaders(json), json));
    }

    private void shareThread(int type) {
        // Page path with the tid appended, passed as the last share argument for types 0 to 2;
        // types 3 and 4 pass null.
        String data = "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + tid;

        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "请重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityShareEntity entity) {
                // The response is cached, so later shares from onClick and onOptionSelected skip
                // this request.
                activity.shareEntity = entity;

                // Maps type to ShareUtil arguments: 0 gives (1, 1), 1 gives (1, 2), 2 gives (1,
                // 3), 3 gives (0, 5), 4 gives (0, 4); type 5 only opens the share dialog.
                if (type == 0) {
                    ShareUtil.onlyShare(mainApiService, 1, tid, 1, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(), entity.getUrl_path(), data);//分享帖子
                } else if (type == 1) {
                    ShareUtil.onlyShare(mainApiService, 1, tid, 2, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(), entity.getUrl_path(), data);//分享帖子
                } else if (type == 2) {
                    ShareUtil.onlyShare(mainApiService, 1, tid, 3, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(), entity.getUrl_path(), data);//分享帖子
                } else if (type == 3) {
                    ShareUtil.onlyShare(mainApiService, 0, tid, 5, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(), entity.getUrl_path(), null);//分享帖子
                } else if (type == 4) {
                    ShareUtil.onlyShare(mainApiService, 0, tid, 4, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(), entity.getUrl_path(), null);//分享帖子
                } else if (type == 5) {
                    if (null == activity) {
                        return;
                    }

                    shareDialog.setInfo(tid, entity);

                    shareDialog.show();
                }
            }

        }, mainApiService.getService().getForumShare(Global.getHeaders(json), json));
    }

    private void showPreview(ArrayList mList, int i) {
        new PreviewPicturesDialog(activity, R.style.dialogUpdate4, mList, i).show();
    }

    private void refreshItem(int position) {
        // A non-null payload makes the adapter receive a partial-bind call for that row instead of
        // a full rebind.
        adapter.notifyItemChanged(position + 1, "123");
    }

    private void refreshHeader() {
        tvCommunityDetailName.setText(communityEntity.getForumname());

        // When the post is already liked, the cancel animation is loaded at frame 0, so the next
        // like response plays the matching one.
        if ("1".equals(communityEntity.getLikestatus())) {
            ivCommunityDetailPraise.setAnimation("praise_cancle.json");
            ivCommunityDetailPraise.setProgress(0f);
        } else {
            ivCommunityDetailPraise.setAnimation("praise.json");
            ivCommunityDetailPraise.setProgress(0f);
        }

        if (communityEntity.getLike_count() > 0) {
            tvCommunityDetailPraiseNum.setVisibility(View.VISIBLE);
            tvCommunityDetailPraiseNum.setText("" + communityEntity.getLike_count());
        } else {
            tvCommunityDetailPraiseNum.setVisibility(View.GONE);
        }

        // Unlike the like counter, the reply counter shows "0" at zero instead of being hidden.
        if (communityEntity.getReplies() > 0) {
            tvCommunityDetailReplyNum.setVisibility(View.VISIBLE);
            tvCommunityDetailReplyNum.setText("" + communityEntity.getReplies());
        } else {
            tvCommunityDetailReplyNum.setText("0");
        }
    }

    /**
     * Opens the reply editor after checks in this order: login, post loaded, not muted, and enough
     * points. name becomes the reply hint and is null when replying to the post.
     */
    private void showReplyInput(String name) {
        if (UserSessionManager.isLoggedIn()) {
            if (null != communityEntity) {
                // A speaking value of 1 blocks replies with a toast saying the user was muted by
                // an administrator.
                if (communityEntity.getSpeaking() == 1) {
                    ToastUtil.showToast(activity, "你已被管理员禁言");
                    return;
                }

                int gold = 0;

                // Missing or blank points count as 0; any other text must parse as an integer.
                if (null != UserSessionManager.getUserInfo() && null != UserSessionManager.getUserInfo().getJifen() && !UserSessionManager.getUserInfo().getJifen().trim().isEmpty()) {
                    gold = Integer.parseInt(UserSessionManager.getUserInfo().getJifen().trim());
                }

                // Example: points "5" and minreply 10 give 5 < 10, so the points popup appears and
                // the editor stays closed.
                if (gold < communityEntity.getMinreply()) {
                    if (null == integralPopup) {
                        integralPopup = new IntegralPopupWindow(activity);
                    }

                    integralPopup.showPointsHint(communityEntity.getMinreply(), 1);
                    integralPopup.showAtLocation(llCommunityDetailComment, Gravity.BOTTOM, 0, 0);
                    return;
                }

                // The previous picture selection is dropped so each new reply starts with no
                // pictures.
                if (selectedImages != null && selectedImages.size() > 0) {
                    selectedImages.clear();
                }

                // The comment dialog is created once and reused; only its hint changes between
                // openings.
                if (null == commentDialog) {
                    commentDialog = new CommunityCommentDialog(activity, R.style.dialogUpdate3);

                    commentDialog.setPictureListener(this);
                    commentDialog.setSendListener(this);
                    commentDialog.setAtListener(this);
                }

                commentDialog.setReplyHint(name);
                commentDialog.show();
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * Fetches the manager status before building the more dialog; managerStatus is assigned only
     * here and in setManagerStatus.
     */
    private void showMoreDialog() {
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityManagerStatusEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityManagerStatusEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                activity.managerStatus = entity;

                // A new dialog replaces any earlier one, so moreDialog always points at the dialog
                // shown last.
                moreDialog = new CommunityMoreDialog(activity, R.style.dialogUpdate2, level, textSize);
                moreDialog.setOptionListener(activity);

                if ("1".equals(communityEntity.getAttachment())) {
                    moreDialog.setEditVisible(false);
                } else {
                    moreDialog.setEditVisible(true);
                }

                moreDialog.setActionListener(activity);

                moreDialog.show();
                moreDialog.updateFavoriteState(communityEntity.getCollect());
                moreDialog.updateBlacklistState(communityEntity.getIsblack());
                moreDialog.updateManagerStatus(entity);
            }
        }, mainApiService.getService().getTopEssenceStatus(Global.getHeaders(json), json));
    }

    /**
     * Sets a manager flag ("ishot" or "digest") to 0 or 1 on the server.
     */
    private void setManagerStatus(String type, int value) {
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        map.put("type", type);
        map.put("value", value);

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityManagerStatusEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommunityManagerStatusEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                // The response replaces the cached status even when its status is not 1; only a
                // status of 1 updates the dialog.
                activity.managerStatus = entity;

                if (entity.getStatus() == 1) {
                    moreDialog.updateManagerStatus(entity);
                }
            }
        }, mainApiService.getService().setTopEssence(Global.getHeaders(json), json));
    }

    private void showDelReasons(List<DelTypeEntity> entities) {
        // The reason popup is created once and reused; its selection comes back through onSelect.
        if (null == delReasonPopup) {
            delReasonPopup = new DelReasonPopup(activity, 0);
            delReasonPopup.setOnSelectListener(activity);
        }

        // Only the first reason is marked checked, so the popup opens with the first option
        // selected.
        for (int i = 0; i < entities.size(); i++) {
            if (i == 0) {
                entities.get(i).setChecked(true);
            } else {
                entities.get(i).setChecked(false);
            }
        }

        delReasonPopup.setData(entities);
        delReasonPopup.showAtLocation(llCommunityDetailComment, Gravity.BOTTOM, 0, 0);
    }

    private void loadDelReasons() {
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DelTypeEntity>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<DelTypeEntity> entities) {
                showDelReasons(entities);
            }
        }, mainApiService.getService().listDeleteReasons(Global.getHeaders("")));
    }

    @Override
    public void onSelect(View view, int position, String value) {
        // The selected position becomes the deltype; the reason text passed as value is not used.
        deleteThread(position);
    }

    private CommunityDetailEntity toDetailEntity(CommunityDetailItemEntity item) {
        // Copies every row field into a new detail entity, in the constructor's argument order;
        // changing that order mismatches the fields.
        CommunityDetailEntity entity = new CommunityDetailEntity(item.getRid(), item.getTid(), item.getMainrepid(), item.getRepid(), item.getRepauthor(), item.getRepauthorid(), item.getAuthor(), item.getAuthorid(), item.getAvatar(), item.getUsername(), item.getMessage(), item.getPosition(), item.getGrouptitle(), item.getDateline(), item.getRecommend_add(), item.getLikestatus(), item.getLevel(), item.getImg(), item.getIsadmin(), item.getAdminname(), item.getDaren(), item.getDarenname(), item.getMedalindex(), item.getGroupid(), item.getReplycount(), item.getIscanaccept(), item.getIsdel(), item.getIsofficerewardbest(), item.getIsrewardbest(), item.getMetion());

        return entity;
    }

    /**
     * Replies started from the reply popup target that comment and are not thread replies, so a
     * send refreshes the popup.
     */
    private void onPopupReply(View view, CommunityDetailEntity entity) {
        isThreadReply = false;
        replyPid = entity.getRid();

        showReplyInput(entity.getAuthor());
    }

    private void onPopupItemClick(View view, CommunityDetailEntity entity) {
        isThreadReply = false;
        replyPid = entity.getRid();

        showReplyInput(entity.getAuthor());
    }

    @Override
    public void onOptionSelected(int position) {
        String data = "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + tid;

        // Positions 0 to 4 are share targets. With a cached share entity they call ShareUtil
        // directly; otherwise shareThread(position) fetches the entity and shares in its callback.
        if (position == 0) {
            if (null != shareEntity) {
                ShareUtil.onlyShare(mainApiService, 1, tid, 1, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(), shareEntity.getUrl_path(), data);//分享帖子
            } else {
                shareThread(position);
            }
        } else if (position == 1) {
            if (null != shareEntity) {
                ShareUtil.onlyShare(mainApiService, 1, tid, 2, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(), shareEntity.getUrl_path(), data);//分享帖子
            } else {
                shareThread(position);
            }
        } else if (position == 2) {
            if (null != shareEntity) {
                ShareUtil.onlyShare(mainApiService, 1, tid, 3, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(), shareEntity.getUrl_path(), data);//分享帖子
            } else {
                shareThread(position);
            }
        } else if (position == 3) {
            if (null != shareEntity) {
                ShareUtil.onlyShare(mainApiService, 0, tid, 5, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(), shareEntity.getUrl_path(), null);//分享帖子
            } else {
                shareThread(position);
            }
        } else if (position == 4) {
            // With a cached entity, position 4 passes (1, 4) and the page path; the uncached
            // shareThread path for type 4 passes (0, 4) and null.
            if (null != shareEntity) {
                ShareUtil.onlyShare(mainApiService, 1, tid, 4, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(), shareEntity.getUrl_path(), data);//分享帖子

            } else {
                shareThread(position);
            }
        }
    }


    @Override
    public void onAction(View view, int type) {
        // 1设为热门 2设为精华 3移动版块 4作者动态 5收藏 6不良信息举报 7小号 8中号 9大号 10删除 11编辑 12黑名单
        Intent intent;

        switch (type) {
            case 1:
                // Cases 1 and 2 toggle the flag using the cached managerStatus, which only the
                // level 2 or 3 path through showMoreDialog fills.
                if (managerStatus.getIshot() == 1) {
                    setManagerStatus("ishot", 0);
                } else {
                    setManagerStatus("ishot", 1);
                }
                break;
            case 2:
                if (managerStatus.getDigest() == 1) {
                    setManagerStatus("digest", 0);
                } else {
                    setManagerStatus("digest", 1);
                }
                break;
            case 3:
                showBlockDialog();
                break;
            case 4:
                intent = new Intent(activity, MomentsActivity.class);
                intent.putExtra("data", communityEntity.getAuthorid());
                startActivity(intent);
                break;
            case 5:
                if (UserSessionManager.isLoggedIn()) {
                    toggleCollect();
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case 6:
                if (UserSessionManager.isLoggedIn()) {
                    intent = new Intent(this, ComplainActivity.class);
                    intent.putExtra("data", communityEntity.getAuthorid());
                    startActivity(intent);
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case 7:
                // Cases 7 to 9 save the size to preferences, so later openings read it in
                // initWeight, and rebind every row at the new size.
                PreferenceUtil.putInt(this, "fontsize", 15);
                textSize = 15;
                if (null != adapter) {
                    adapter.setTextSize(15);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 8:
                PreferenceUtil.putInt(this, "fontsize", 17);
                textSize = 17;
                if (null != adapter) {
                    adapter.setTextSize(17);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 9:
                PreferenceUtil.putInt(this, "fontsize", 18);
                textSize = 18;
                if (null != adapter) {
                    adapter.setTextSize(18);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 10:
                UtilDialog.showAlertDialog(activity, "提示", "确定要删除该帖子吗？", "取消", "确定", null, new UtilDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // A post by the current user is deleted without a reason; anyone else must
                        // pick a reason from the server's list first.
                        if (UserSessionManager.getUid().equals(communityEntity.getAuthorid())) {
                            deleteThread(-1);
                        } else {
                            loadDelReasons();
                        }
                    }
                });
                break;
            case 11:
                if (Global.onCloseUser() && Global.onNotSpeak()) {
                    // This activity is registered with MyApplication under its name before the
                    // editor opens with the post as JSON in "data5".
                    MyApplication.addActivity(this, "CommunityDetailActivity");

                    intent = new Intent(activity, CommunitySendActivity.class);
                    intent.putExtra("data5", new Gson().toJson(communityEntity));
                    startActivity(intent);
                }
                break;
            case 12:
                if (UserSessionManager.isLoggedIn()) {
                    // Blacklisting asks for confirmation first; if the author is already
                    // blacklisted, or the post has not loaded, the tap removes the author instead.
                    if (null != communityEntity && communityEntity.getIsblack() == 0) {
                        UtilDialog.showAlertDialog(activity, "提示", "加入黑名单后将看不到该好友动态", "取消", "加入", null, () -> confirmBlacklist());
                    } else {
                        removeFromBlacklist();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            default:
                break;
        }
    }

    private void confirmBlacklist() {
        addToBlacklist();
    }

    private void showBlockDialog() {
        // The array grows by one slot per tab, so arrays[i] matches communityTabs index i, and the
        // dialog's which index maps back to the same tab.
        String[] arrays = {};

        // With no tabs loaded, no dialog appears and the post cannot be moved.
        if (null != MainActivity.communityTabs && MainActivity.communityTabs.size() > 0) {
            for (int i = 0; i < MainActivity.communityTabs.size(); i++) {
                arrays = Arrays.copyOf(arrays, arrays.length + 1);
                arrays[i] = MainActivity.communityTabs.get(i).getName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("请选择目标版块");

            builder.setItems(arrays, (dialog, which) -> onBlockSelected(dialog, which));

            // 显示出该对话框
            builder.create().show();
        }
    }

    private void onBlockSelected(DialogInterface dialog, int which) {
        // which is the tapped row of the dialog built from communityTabs, so it indexes that same
        // list for the target fid.
        moveThread(MainActivity.communityTabs.get(which).getFid());
    }

    private void moveThread(String fid) {
        // Moves the post to another board; only the server's message is shown, and the local post
        // data is not updated.
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        map.put("fid", fid);

        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);

                ToastUtil.showToast(activity, entity.getMsg());
            }
        }, mainApiService.getService().changeForumType(Global.getHeaders(json), json));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The express ad is destroyed and the reference cleared when the activity is destroyed.
        if (null != expressAd) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    private void loadAd() {
        // Width falls back to 350 when reading the screen width throws; height 0 is passed as
        // given, and only one ad is requested.
        float expressWidth = 350f;
        float expressHeight = 0f;

        try {
            expressWidth = DisplayUtil.getScreenWidth();
        } catch (Exception e) {

        }

        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true).setExpressViewAcceptedSize(expressWidth, expressHeight).setAdCount(1)
                .build();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list ends the load silently.
                if (null == ads || ads.isEmpty()) {
                    return;
                }

                renderAd(ads);
            }
        });
    }

    private void renderAd(List<TTNativeExpressAd> ads) {
        // Only the first ad is used; it is kept in the field so onDestroy can release it.
        expressAd = ads.get(0);

        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The adapter receives the ad only after it renders successfully; a failed render
                // leaves the list without it.
                adapter.setExpressAd(expressAd);
            }
        });

        expressAd.render();
    }

    @Override
    public void onItemClick(View view) {
        Intent intent;

        String data = "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + tid;

        switch (view.getId()) {
            // Avatar and name taps open the author's activity page, and a board name tap opens the
            // board; both wait for the post to load.
            case R.id.mIvCov://头像点击
            case R.id.mTvName:
                if (null != communityEntity) {
                    intent = new Intent(activity, MomentsActivity.class);
                    intent.putExtra("data", communityEntity.getAuthorid());
                    startActivity(intent);
                }
                break;
            case R.id.mTvForumName://版块点击
                if (null != communityEntity) {
                    intent = new Intent(this, BlockActivity.class);
                    intent.putExtra("data", communityEntity.getFid());
                    intent.putExtra("data2", communityEntity.getForumname());
                    startActivity(intent);
                }
                break;
            case R.id.mtv_more:
                // The label shows the order the next tap selects; then the list reloads from page
                // 0 and scrolls to the first comment row.
                if (ascending) {
                    ((TextView) view).setText("正序");
                    ascending = false;
                } else {
                    ((TextView) view).setText("倒序");
                    ascending = true;
                }

                page = 0;
                loadingMore = false;

                scrollToBottom = true;

                loadComments();
                break;
            default:
                break;
        }
    }
}
