/*
 * Shows one reward question thread as a header (author, text, video or images, best answers) above
 * a paged list of answers, and handles answering, replying, liking, accepting, deleting, sharing,
 * collecting and blacklisting. initWeight reads the thread id from the intent and wires the list,
 * adapters and popups. initData then fetches the thread, and that response triggers the first
 * answer page and, when rewardstatus is "1", the best-answer list. Every server action sends a
 * Gson-encoded map through mainApiService.subscribeAndTrack and updates the shared thread and
 * items state in onNext. Reply targeting lives in replyPid and replyToPost: the popup callbacks
 * set them before the comment dialog opens, and sendReply reads them after the user sends.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.CommunityRewardFragment;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityCommentDialog;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailAdapter2;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityMoreDialog;
import com.ixnemex.yanghuadaquan.community.communitydetail.DelReasonPopup;
import com.ixnemex.yanghuadaquan.community.communitysend.CommunitySendActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityManagerStatusEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.MyRewardActivity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ComplainActivity;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.NoUnderlineSpan;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.utils.TopSmoothScroller;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The activity is the listener for every adapter, dialog and popup it creates. Most user input
 * therefore arrives in this class and is dispatched on a view id or an integer type code.
 */
public class RewardDetailActivity extends MBaseAty implements AnswerListAdapter.PraiseListener, AnswerListAdapter.UserActionListener, AnswerListAdapter.ImageClickListener, CommunityDetailAdapter2.OnImageClickListener, CommunityMoreDialog.OnActionListener, DelReasonPopup.OnSelectListener, CommunityCommentDialog.OnCommentSendListener,
        CommunityCommentDialog.OnCommentAtListener, OnLoadMoreListener, AnswerListAdapter.ReplyListener, AnswerListAdapter.AcceptListener,CommunityMoreDialog.OnOptionListener,AnswerListAdapter.ItemClickListener{

    @BindView(R.id.srl_reward_detail)
    SmartRefreshLayout srlRewardDetail;
    @BindView(R.id.rlv_reward_detail)
    RecyclerView rlvRewardDetail;
    @BindView(R.id.cf_reward_detail)
    ClassicsFooter cfRewardDetail;
    @BindView(R.id.tv_reward_detail_answer)
    DrawableCenterTextView tvRewardDetailAnswer;

    /**
     * Created in bindThreadInfo only when the thread has no video and at least one img entry. The
     * font-size actions in onAction therefore check it for null before resizing captions.
     */
    private CommunityDetailAdapter2 imageAdapter;
    /**
     * Holds the reply popup opened most recently. closeOrFinish dismisses it before the screen may
     * finish, and sendReply refreshes it after a nested reply succeeds.
     */
    private CommentPopupWindow commentPopup;
    private DelReasonPopup deleteTypePopup;
    /**
     * A new instance is built each time the menu opens. The collect and blacklist callbacks push
     * their new states into whichever instance is current.
     */
    private CommunityMoreDialog morePopup;
    private CommunityManagerStatusEntity managerStatus;
    private CommunityCommentDialog replyPopup;
    /**
     * Comes from the "data" extra, or from "id" when "data" is missing or empty. Every request in
     * this class keys on it, and the share path embeds it.
     */
    private String threadId;
    /**
     * Answer rows shown below the header. The adapter's header takes position 0, so items.get(i)
     * sits at adapter position i + 1, and every notify call in this class adds that offset.
     */
    private List<CommunityDetailEntity> items;
    private LoadingDialog loadingDialog;
    /**
     * Second intent extra. The value "reply_me" makes the first loaded page scroll to the first
     * answer.
     */
    private String action;
    private RewardDetailActivity activity;
    /**
     * Zero-based page number sent by loadReplies. When a response arrives while it is 0, the list
     * is rebuilt from scratch instead of appended to.
     */
    private int pageIndex = 0;//页数
    /**
     * True only while a pull-up page is pending. This lets a failed or empty page roll pageIndex
     * back, so the next pull asks for the same page again.
     */
    private boolean loadingMore = false;//是否是加载更多
    /**
     * Sent as the page count only by loadThread. loadReplies always requests 10 rows, whatever
     * this holds.
     */
    private int pageSize = 10;
    private AnswerListAdapter detailAdapter;
    private TopSmoothScroller smoothScroller;
    /**
     * Cleared after the first answer page arrives, so the "reply_me" scroll runs once and later
     * pages keep the user's position.
     */
    private boolean firstLoad = true;
    private LinearLayoutManager layoutManager;

    //头部
    private TextView subjectView, authorView, dateView, messageView;
    private ImageView avatarView, levelView, medalView;
    private JCVideoPlayerStandard videoPlayer;
    private RecyclerView imageRecycler;
    private CommunityEntity thread;
    private LinearLayout rewardLayout;
    private RecyclerView replyRecycler;
    private BestAnswerAdapter replyAdapter;
    private TextViewFont rewardPointView;
    //分享
    private LinearLayout shareLayoutOne, shareLayoutTwo, shareLayoutThree, shareLayoutFive;
    /**
     * Share payload fetched by loadShareAndShare on the first share tap. Later taps reuse it
     * without another request.
     */
    private CommunityShareEntity shareEntity;//分享

    /**
     * Created on the main thread and used to delay the like row's refresh until its animation has
     * played.
     */
    private Handler handler = new Handler();
    /**
     * The rid of the answer a reply targets. sendReply adds it as "pid" only when it is non-null.
     */
    private String replyPid;
    /**
     * True when a reply targets the answer list, so success reloads that list from page 0. False
     * when the reply starts from a reply popup, so success refreshes that popup instead.
     */
    private boolean replyToPost = true;
    /**
     * Copied from the loaded thread and given to the adapter and the more menu. Values 2 and 3
     * make the menu button fetch manager status before the menu opens.
     */
    private int level;
    /**
     * Body text size in sp. It is read from preferences in initHeaderViews, changed by onAction
     * types 7 to 9, and passed to CommunityMoreDialog and the image adapter.
     */
    private int fontSize;


    @Override
    public void initData() throws NullPointerException {
        super.initData();
        loadThread();
        reportView();//埋点
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("问答详情");
        setImg(R.mipmap.ic_more);
        loadingDialog = DialogUtil.createDialog(activity);
        tvRewardDetailAnswer.setOnClickListener(activity);
        items = new ArrayList<>();
        //        评论弹窗
        replyPopup = new CommunityCommentDialog(activity, 2131689996);
        // The reply dialog hides its camera option and reports sends and @ taps back to this
        // activity.
        replyPopup.setCameraVisible(false);
        replyPopup.setSendListener(this);
        replyPopup.setAtListener(this);
        // Only pull-up paging is used: pull-down refresh is off, and the footer finishes with no
        // delay after each page.
        cfRewardDetail.setFinishDuration(0);
        srlRewardDetail.setEnableRefresh(false);
        srlRewardDetail.setOnLoadMoreListener(activity);
        layoutManager = new LinearLayoutManager(activity);
        rlvRewardDetail.setLayoutManager(layoutManager);
        detailAdapter = new AnswerListAdapter(activity, items);
        detailAdapter.setAcceptListener(activity);
        detailAdapter.setPraiseListener(activity);
        detailAdapter.setReplyListener(activity);
        detailAdapter.setItemClickListener(activity);
        detailAdapter.setUserActionListener(activity);
        detailAdapter.setImageClickListener(activity);
        rlvRewardDetail.setAdapter(detailAdapter);
        rlvRewardDetail.setFocusableInTouchMode(false);
        rlvRewardDetail.requestFocus();
        smoothScroller = new TopSmoothScroller(activity);
        // The header has to be built after detailAdapter exists, because initHeaderViews hands the
        // header view to that adapter.
        initHeaderViews();
        rlvRewardDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The answer button reacts only to small scroll steps under 40dp: an upward step
                // shows it and a downward step hides it. If 40dp is 120px, dy = -30 shows it and
                // dy = 30 hides it, while a fast 200px step in either direction leaves it
                // unchanged.
                if (dy < 0 && Math.abs(dy) < DisplayUtil.dp2px(40)) {
                    tvRewardDetailAnswer.setVisibility(View.VISIBLE);
                } else if (dy > 0 && dy < DisplayUtil.dp2px(40)) {
                    tvRewardDetailAnswer.setVisibility(View.GONE);
                }
            }
        });
        threadId = getIntent().getStringExtra("data");
        action = getIntent().getStringExtra("data2");
        if (threadId == null || threadId.isEmpty()) {
            threadId = getIntent().getStringExtra("id");
        }
        // Debug print of the resolved thread id to standard output.
        System.out.println("tid---------------------------->" + threadId);
    }

    private void initHeaderViews() {
        // Inflated without attaching (attachToRoot false), because the adapter places the view
        // itself as its position-0 header.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_reward_dettail_head,
                rlvRewardDetail, false);
        //头部
        subjectView = view.findViewById(R.id.tv_reward_detail_subject);
        videoPlayer = view.findViewById(R.id.jc_reward_detail);
        avatarView = view.findViewById(R.id.iv_reward_detail_avatar);
        medalView = view.findViewById(R.id.iv_reward_detail_medal);
        authorView = view.findViewById(R.id.tv_reward_detail_author);
        levelView = view.findViewById(R.id.iv_reward_detail_level);
        TextView tvExtra = view.findViewById(R.id.tv_reward_detail_extra);
        dateView = view.findViewById(R.id.tv_reward_detail_date);
        rewardPointView = view.findViewById(R.id.tv_reward_detail_integral);
        messageView = view.findViewById(R.id.tv_reward_detail_msg);
        imageRecycler = view.findViewById(R.id.rlv_reward_detail_image);
        shareLayoutFive = view.findViewById(R.id.ll_reward_detail_five);
        shareLayoutTwo = view.findViewById(R.id.ll_reward_detail_two);
        shareLayoutThree = view.findViewById(R.id.ll_reward_detail_three);
        shareLayoutOne = view.findViewById(R.id.ll_reward_detail_one);
        rewardLayout = view.findViewById(R.id.ll_reward);
        replyRecycler = view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        replyRecycler.setLayoutManager(manager);
        // The best-answer list sits inside the header. Its reply button opens the nested reply
        // popup for that answer. Tapping a row starts a reply to it after the login and account
        // checks in replyIfLoggedIn.
        replyAdapter = new BestAnswerAdapter(activity, R.layout.item_best_answer, mainApiService);
        replyAdapter.setReplyClickListener(entity -> {
            showCommentPopup(entity);
        });
        replyAdapter.setLayoutClickListener((v, entity) -> replyIfLoggedIn(v, entity));
        replyRecycler.setAdapter(replyAdapter);
        // LinkMovementMethod makes the mention spans set later by bindThreadInfo respond to taps.
        messageView.setMovementMethod(new LinkMovementMethod());
        //        设置点击监听
        avatarView.setOnClickListener(this);
        authorView.setOnClickListener(this);
        shareLayoutFive.setOnClickListener(this);
        shareLayoutTwo.setOnClickListener(this);
        shareLayoutThree.setOnClickListener(this);
        shareLayoutOne.setOnClickListener(this);
        //        将头部添加到适配器
        detailAdapter.setHeaderView(view);
        //        设置正文字体大小
        fontSize = PreferenceUtil.getIntWithDefault(activity, "fontsize", 17);
        messageView.setTextSize(fontSize);

        if (fontSize == 15) {
            messageView.setLineSpacing(0, 1.4f);
        } else if (fontSize == 17) {
            messageView.setLineSpacing(0, 1.3f);
        } else {
            messageView.setLineSpacing(0, 1.3f);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views bound and activity assigned before super.onCreate.
        // initWeight and initHeaderViews use both activity and the bound views, so both must be
        // ready whenever the base class calls them.
        setContentView(R.layout.activity_reward_detail);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDislike(int position) {
        // Turns the position-th img entry into an index among the image-only entries, because the
        // preview receives only image URLs. With entries [image, non-image, image] and position 2,
        // list holds one URL when i reaches 2, so pos becomes 1. A position that points at a
        // non-image entry leaves pos at 0.
        if (thread != null && thread.getImg() != null && thread.getImg().size() > 0) {
            ArrayList<CommunityImgEntity> img = thread.getImg();
            int pos = 0;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < img.size(); i++) {
                if (img.get(i).getIsimage() == 1) {
                    if (position == i) {
                        pos = list.size();
                    }
                    list.add(img.get(i).getAttachment());
                }
            }
            new PreviewPicturesDialog(this, R.style.DialogThemeVideo, list, pos).show();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Page path handed to ShareUtil with each share; the channel-5 share passes null instead.
        String path = "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + threadId;
        switch (v.getId()) {
            case R.id.iv_reward_detail_avatar:
            case R.id.tv_reward_detail_author:
                if (thread != null) {
                    Intent intent = new Intent(activity, MomentsActivity.class);
                    intent.putExtra("data", thread.getAuthorid());
                    startActivity(intent);
                }
                break;
            // The four header share buttons call ShareUtil with channels 1, 2, 3 and 5 once the
            // share payload is cached. Before that, they call loadShareAndShare with types 0 to 3,
            // which fetches the payload and then shares on the same channel.
            case R.id.ll_reward_detail_one:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 1, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), path);
                } else {
                    loadShareAndShare(0);
                }
                break;
            case R.id.ll_reward_detail_two:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 2, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), path);
                } else {
                    loadShareAndShare(1);
                }
                break;
            case R.id.ll_reward_detail_three:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 3, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), path);
                } else {
                    loadShareAndShare(2);
                }
                break;
            case R.id.ll_reward_detail_five:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 0, threadId, 5, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), null);
                } else {
                    loadShareAndShare(3);
                }
                break;
            // Menu button. Levels 2 and 3 fetch manager status before the menu opens; any other
            // level opens it at once. Edit is hidden when attachment is "1", which is also the
            // case where bindThreadInfo shows a video.
            case R.id.right_image_include:
                if (thread != null) {
                    if (level != 2 && level != 3) {
                        morePopup = new CommunityMoreDialog(activity, R.style.DialogThemeTransparent, level, fontSize);
                        morePopup.setOptionListener(this);
                        if ("1".equals(thread.getAttachment())) {
                            morePopup.setEditVisible(false);
                        } else {
                            morePopup.setEditVisible(true);
                        }
                        morePopup.setActionListener(activity);
                        morePopup.show();
                        morePopup.updateFavoriteState(thread.getCollect());//初始化更新收藏状态
                        morePopup.updateBlacklistState(thread.getIsblack());//初始化更新黑名单状态
                    } else {
                        loadManagerAndShowMenu();
                    }
                }
                break;
            // Needs login, then opens the answer editor with the subject, tid and author id.
            // Success comes back to onActivityResult under REQUESTCODE_ANSWER_OK.
            case R.id.tv_reward_detail_answer:
                if (!UserSessionManager.isLoggedIn()) {
                    UtilDialog.login(activity);
                    return;
                }
                if (thread != null) {
                    Intent intent = new Intent(activity, AnswerActivity.class);
                    intent.putExtra("data", thread.getSubject());
                    intent.putExtra("data2", thread.getTid());
                    intent.putExtra("data3", thread.getAuthorid());
                    startActivityForResult(intent, Global.CODE.REQUESTCODE_ANSWER_OK);
                }
                break;
            case R.id.left_image_include:
                closeOrFinish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After a new answer is posted, reloads from page 0 so the new answer appears.
                // pageSize is set to the current row count plus one.
                case Global.CODE.REQUESTCODE_ANSWER_OK://回答成功
                    pageIndex = 0;
                    pageSize = items.size() + 1;
                    loadingMore = false;
                    loadReplies();
                    break;
            }
        }
        switch (requestCode) {
            // Each returned entry has the form "name,id"; for example "rose,42" gives the name
            // rose and the id 42. A name that matches an entry from getTypedIds for the reply box
            // is skipped, so the same user is not inserted twice.
            case Global.CODE.REQUESTCODE_AT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> data1 = data.getStringArrayListExtra("data");
                    for (int i = 0; i < data1.size(); i++) {
                        String userName = data1.get(i).split(",")[0];
                        String userId = data1.get(i).split(",")[1];
                        ArrayList<String> editContent = MentionTextHelper.getTypedIds(replyPopup.getEditText());
                        boolean hasSame = false;
                        for (int j = 0; j < editContent.size(); j++) {
                            if (userName.equals(editContent.get(j))) {
                                hasSame = true;
                                break;
                            }
                        }
                        if (!hasSame) {
                            MentionSpan span = new MentionSpan(userName, userId);
                            if (replyPopup != null && replyPopup.getEditText() != null) {
                                replyPopup.getEditText().insertMention(span);
                            }
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onImageClick(ArrayList<String> list, int position) {
        // The preview dialog is posted to the UI thread, so callers that are not on the UI thread
        // can still open it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PreviewPicturesDialog(activity, R.style.DialogThemeVideo, list, position).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        closeOrFinish();
    }

    private void closeOrFinish() {
        // The back key and the left title button first dismiss an open reply popup and stop there.
        // finish runs only when no popup is showing.
        if (commentPopup != null && (commentPopup == null || commentPopup.isShowing())) {
            if (commentPopup != null && commentPopup.isShowing()) {
                commentPopup.dismiss();
            }
            return;
        }
        finish();
    }

    @Override
    public void onAction(View v, int type) {
        // Type codes from CommunityMoreDialog: 4 opens the author page, 5 toggles collect, 6 opens
        // the complaint page, 7 to 9 set font sizes 15, 17 and 18, 10 deletes, 11 edits and 12
        // toggles the blacklist.
        switch (type) {
            case 4:
                Intent intent1 = new Intent(activity, MomentsActivity.class);
                intent1.putExtra("data", thread.getAuthorid());
                startActivity(intent1);
                break;
            case 5:
                if (!UserSessionManager.isLoggedIn()) {
                    UtilDialog.login(activity);
                    return;
                }
                toggleCollect();
                break;
            case 6://举报
                if (!UserSessionManager.isLoggedIn()) {
                    UtilDialog.login(activity);
                    return;
                }
                intent1 = new Intent(this, ComplainActivity.class);
                intent1.putExtra("data", thread.getAuthorid());
                startActivity(intent1);
                break;
            case 7:
                // Each font choice is stored under "fontsize", which initHeaderViews reads the
                // next time the screen opens, and resizes the body and the image captions at once.
                PreferenceUtil.putInt(this, "fontsize", 15);
                fontSize = 15;
                messageView.setTextSize(15f);
                messageView.setLineSpacing(0, 1.4f);

                if (imageAdapter != null) {
                    imageAdapter.setTextSize(15f);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 8:
                PreferenceUtil.putInt(this, "fontsize", 17);
                fontSize = 17;
                messageView.setTextSize(17f);
                messageView.setLineSpacing(0, 1.3f);
                if (imageAdapter != null) {
                    imageAdapter.setTextSize(17f);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 9:
                PreferenceUtil.putInt(this, "fontsize", 18);
                fontSize = 18;
                messageView.setTextSize(18f);
                messageView.setLineSpacing(0, 1.3f);
                if (imageAdapter != null) {
                    imageAdapter.setTextSize(18f);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 10:
                UtilDialog.showAlertDialog(activity, "确定删除该悬赏问答帖子", "没有任何回答的帖子，删除后归还所悬赏的积分；已有回答删除帖子时，系统将不会返还积分", "取消", "确定",
                        null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                // The thread's author deletes directly with type -1, so the
                                // request carries no deltype. Anyone else first picks a reason
                                // from the server list, and onSelect passes that choice to
                                // deleteThread.
                                if (UserSessionManager.getUid().equals(thread.getAuthorid())) {
                                    deleteThread(-1);
                                } else {
                                    loadDeleteTypes();
                                }
                            }
                        });
                break;
            case 11:
                // Editing needs both Global account checks to pass and a thread whose isCanEdit is
                // not "0". The whole thread goes to the editor as JSON in "data5", and this
                // activity is registered with MyApplication under its class name.
                if (!Global.onCloseUser()) {
                    return;
                }
                if (!Global.onNotSpeak()) {
                    return;
                }
                if (thread == null) {
                    return;
                }
                if ("0".equals(thread.getIsCanEdit())) {
                    ToastUtil.showToast(activity, "该悬赏问答帖子已有回答，无法重新编辑");
                    return;
                }
                MyApplication.addActivity(this, "RewardDetailActivity");
                Intent intent = new Intent(activity, CommunitySendActivity.class);
                intent.putExtra("data5", new Gson().toJson(thread));
                startActivity(intent);
                break;
            case 12:
                if (!UserSessionManager.isLoggedIn()) {
                    UtilDialog.login(activity);
                    return;
                }
                // An isblack of 0 asks for confirmation before adding the author. Any other value
                // removes the author without asking.
                if (thread != null && thread.getIsblack() == 0) {
                    UtilDialog.showAlertDialog(activity, "提示", "加入黑名单后将看不到该好友动态", "取消", "加入",
                            null, () -> confirmAddToBlacklist());
                } else {
                    removeFromBlacklist();
                }

                break;
        }
    }

    private void confirmAddToBlacklist() {
        addToBlacklist();
    }

    @Override
    public void onSelect(View view, int type, String name) {
        // The reason type chosen in DelReasonPopup becomes the request's deltype.
        deleteThread(type);
    }

    @Override
    public void onSend(View view, String content) {
        // The loading dialog stays open until sendReply's request finishes. Mention ids are read
        // from the edit text before it is sent.
        DialogUtil.showDialog(loadingDialog);
        ArrayList<String> mentionList = MentionTextHelper.getTypedIds(replyPopup.getEditText());
        sendReply(content, mentionList);
    }

    @Override
    public void onCommnuityCommentAtListener(View v) {
        Intent intent = new Intent(activity, AtListActivity.class);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request. loadReplies rolls it back if that page
        // fails or comes back empty.
        loadingMore = true;
        pageIndex++;
        loadReplies();
    }

    @Override
    public void onReply(int position) {
        // Opens the nested reply popup for the answer at that position. Replies started from
        // inside it go through the replyFrom* helpers, which clear replyToPost.
        CommunityDetailEntity entity = items.get(position);
        commentPopup = new CommentPopupWindow(activity, null, mainApiService,entity, false);
        commentPopup.setReplyClickListener((view, entity1) -> replyFromThirdPopup(view,entity1));
        commentPopup.setItemClickListener((view, entity1) -> replyFromFourthPopup(view,entity1));
        commentPopup.setAnimationStyle(R.style.pop_anim_style);
        commentPopup.showAtLocation(tvRewardDetailAnswer, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onPraise(LottieAnimationView lv, int position) {
        if (!UserSessionManager.isLoggedIn()) {
            UtilDialog.login(activity);
            return;
        }
        // Likes are sent with the logged-in user's uid and the answer's rid.
        likeReply(lv, UserSessionManager.getUserInfo().getUid(), position);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The rid is parsed as an int for the delete request; Integer.parseInt throws if the rid
        // is not a decimal integer.
        int pid = Integer.parseInt(items.get(position).getRid());
        UtilDialog.showAlertDialog(activity, "提示", "确定要删除该评论吗？", "取消", "确定", null,
                new UtilDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        deleteReply(pid, position);
                    }
                });
    }

    @Override
    public void onUserAction(View view, int position) {
        // Replying straight to an answer row sets replyToPost, so a successful send reloads the
        // answer list.
        replyToPost = true;
        replyPid = items.get(position).getRid();
        showReplyPopup(items.get(position).getAuthor());
    }

    @Override
    public void onAccept(int position) {
        CommunityDetailEntity entity = items.get(position);
        acceptAnswer(entity);
    }

    @Override
    public void onOptionSelected(int type) {
        // Uses the same channel mapping as the header share buttons, plus type 4 sharing on
        // channel 4.
        String tPath = "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + threadId;
        switch (type) {
            case 0:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 1, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), tPath);
                } else {
                    loadShareAndShare(type);
                }
                break;
            case 1:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 2, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), tPath);
                } else {
                    loadShareAndShare(type);
                }
                break;
            case 2:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 3, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), tPath);
                } else {
                    loadShareAndShare(type);
                }
                break;
            case 3:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 0, threadId, 5, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), null);
                } else {
                    loadShareAndShare(type);
                }
                break;
            case 4:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 4, activity, shareEntity.getAttachment(), shareEntity.getSubject(), shareEntity.getMessage(),
                            shareEntity.getUrl_path(), tPath);
                } else {
                    loadShareAndShare(type);
                }
                break;
        }
    }



    /**
     * Like the other replyFrom* helpers, this marks the reply as nested, targets the tapped
     * entry's rid and puts that entry's author in the hint.
     */
    private void replyFromFourthPopup(View view, CommunityDetailEntity entity) {
        replyToPost=false;
        replyPid = entity.getRid();
        showReplyPopup(entity.getAuthor());
    }

    private void replyFromThirdPopup(View view, CommunityDetailEntity entity) {
        replyToPost=false;
        replyPid = entity.getRid();
        showReplyPopup(entity.getAuthor());
    }

    private void replyIfLoggedIn(View v, CommunityDetailEntity item) {
        // Reply from the best-answer list: login and both Global account checks come first, then
        // the tapped answer becomes the target. replyToPost is left unchanged.
        if (!UserSessionManager.isLoggedIn()) {
            UtilDialog.login(activity);
            return;
        }
        if (!Global.onCloseUser()) {
            return;
        }
        if (!Global.onNotSpeak()) {
            return;
        }
        replyPid = item.getRid();
        showReplyPopup(item.getAuthor());
    }

    private void showCommentPopup(CommunityDetailEntity entity) {
        commentPopup = new CommentPopupWindow(activity, null, mainApiService, entity,false);
        commentPopup.setReplyClickListener((view, entity1) -> replyFromFirstPopup(view,entity1));
        commentPopup.setItemClickListener((view, entity1) -> replyFromSecondPopup(view,entity1));
        commentPopup.setAnimationStyle(R.style.pop_anim_style);
        commentPopup.showAtLocation(tvRewardDetailAnswer, Gravity.NO_GRAVITY, 0, 0);
    }

    private void replyFromSecondPopup(View view, CommunityDetailEntity entity) {
        replyToPost=false;
        replyPid = entity.getRid();
        showReplyPopup(entity.getAuthor());
    }

    private void replyFromFirstPopup(View view, CommunityDetailEntity entity) {
        replyToPost=false;
        replyPid = entity.getRid();
        showReplyPopup(entity.getAuthor());
    }

    private void showReplyPopup(String hint) {
        // Login is checked first. With no thread loaded nothing opens, and a thread whose speaking
        // value is 1 shows a muted toast instead of the dialog.
        if (!UserSessionManager.isLoggedIn()) {
            UtilDialog.login(activity);
            return;
        }
        if (thread != null) {
            if(thread.getSpeaking()==1){
                ToastUtil.showToast(activity,"你已被管理员禁言");
                return;
            }
            replyPopup.setReplyHint(hint);
            replyPopup.show();
        }
    }

    private void showDeleteTypes(List<DelTypeEntity> typeList) {
        // The popup is created once and reused. Each call checks the first reason and unchecks the
        // rest, so a non-empty list always opens with one choice selected; an empty list has
        // nothing checked.
        if (deleteTypePopup == null) {
            deleteTypePopup = new DelReasonPopup(activity, 0);
            deleteTypePopup.setOnSelectListener(activity);
        }
        for (int i = 0; i < typeList.size(); i++) {
            if (i == 0) {
                typeList.get(i).setChecked(true);
            } else {
                typeList.get(i).setChecked(false);
            }
        }
        deleteTypePopup.setData(typeList);
        deleteTypePopup.showAtLocation(tvRewardDetailAnswer, Gravity.BOTTOM, 0, 0);
    }

    private void addToBlacklist() {
        // uid is always sent and black_uid only when a thread is loaded. The server message is
        // shown either way, but local isblack and the menu state change only on status 1.
        Map map = new HashMap();
        map.put("uid", UserSessionManager.getUid());
        if (thread != null) {
            map.put("black_uid", thread.getAuthorid());
        }
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    thread.setIsblack(1);
                    morePopup.updateBlacklistState(thread.getIsblack());//更新按钮状态
                }
            }
        }, mainApiService.getService().addBlacklistUser(Global.getHeaders(s), s));
    }
    private void reportView() {
        // Records a view with the device key, tid, type "1" and, when logged in, the uid. Both the
        // response and any error are ignored.
        Map map = new HashMap();
        if(UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("key",DeviceIDUtil.getUniqueId(getApplicationContext()));
        map.put("tid", threadId);
        map.put("type","1");
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
            }
        }, mainApiService.getService().addForumHistory(Global.getHeaders(s), s));
    }
    private void toggleCollect() {
        // On status 1, collect flips locally: 1 becomes 0, and any other value becomes 1. The open
        // menu is then updated. The loading dialog closes on both success and error.
        DialogUtil.showDialog(loadingDialog);
        Map map = new HashMap();
        map.put("tid", threadId);
        if(UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }

        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);

            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                if (entity.getStatus() == 1) {
                    if (thread.getCollect() == 1) {
                        thread.setCollect(0);
                    } else {
                        thread.setCollect(1);
                    }
                    //                        更新弹窗状态
                    if (morePopup != null) {
                        morePopup.updateFavoriteState(thread.getCollect());
                    }
                }
                ToastUtil.showToast(activity, entity.getMsg());
            }
        }, mainApiService.getService().collectForum(Global.getHeaders(s), s));
    }

    private void removeFromBlacklist() {
        Map map = new HashMap();
        map.put("uid", UserSessionManager.getUid());
        if (thread != null) {
            map.put("black_uid", thread.getAuthorid());
        }
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    thread.setIsblack(0);
                    morePopup.updateBlacklistState(thread.getIsblack());//更新按钮状态
                }
            }
        }, mainApiService.getService().removeBlacklistUser(Global.getHeaders(s), s));
    }
    private void deleteReply(int pid, int position) {
        // On status 1, the thread's reply count drops by one, and floorReplies drops too when the
        // removed answer's author is the thread's author. The row is removed at adapter position +
        // 1. For example, with 5 items and position 2, adapter position 3 is removed, then 2
        // positions (4 - 2) from position 3 are rebound.
        Map map = new HashMap();
        map.put("pid", pid);
        map.put("uid", UserSessionManager.getUid());
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    if (items.get(position).getAuthorid().equals(thread.getAuthorid())) {
                        int floorReplies = thread.getFloorReplies();
                        thread.setFloorReplies(floorReplies - 1);
                    }
                    int replies = thread.getReplies();
                    thread.setReplies(replies - 1);
                    items.remove(position);
                    detailAdapter.notifyItemRemoved(position + 1);
                    detailAdapter.notifyItemRangeChanged(position + 1, items.size() - position);
                }
            }
        }, mainApiService.getService().deleteReply(Global.getHeaders(s), s));
    }
    private void loadShareAndShare(int type) {
        // Fetches the payload and caches it in shareEntity, then maps type to channel: 0 to 1, 1
        // to 2, 2 to 3 and 4 to 4 with the page path, and 3 to 5 with a leading 0 and no path. A
        // failed fetch shows a retry toast and shares nothing.
        String path = "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + threadId;
        Map map = new HashMap();
        map.put("tid", threadId);
        if(UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "请重试");
            }

            @Override
            public void onNext(CommunityShareEntity entity) {
                activity.shareEntity = entity;
                if (type == 0) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 1, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(),
                            entity.getUrl_path(), path);
                } else if (type == 1) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 2, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(),
                            entity.getUrl_path(), path);
                } else if (type == 2) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 3, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(),
                            entity.getUrl_path(), path);
                } else if (type == 3) {
                    ShareUtil.onlyShare(mainApiService, 0, threadId, 5, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(),
                            entity.getUrl_path(), null);
                } else if (type == 4) {
                    ShareUtil.onlyShare(mainApiService, 1, threadId, 4, activity, entity.getAttachment(), entity.getSubject(), entity.getMessage(),
                            entity.getUrl_path(), path);
                }
            }
        }, mainApiService.getService().getForumShare(Global.getHeaders(s), s));
    }
    private void deleteThread(int type) {
        // On status 1, posts ItemInfo(101) through RxBus to three keys, each the simple class name
        // of a list screen, then closes this screen. Other statuses and errors leave the screen
        // open and show nothing.
        Map map = new HashMap();
        map.put("tid", threadId);
        map.put("uid", UserSessionManager.getUid());
        if (type != -1) {
            map.put("deltype", type);
        }
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    RxBus.getInstance().post(RewardActivity.class.getSimpleName(), new ItemInfo(101));
                    RxBus.getInstance().post(CommunityRewardFragment.class.getSimpleName(), new ItemInfo(101));
                    RxBus.getInstance().post(MyRewardActivity.class.getSimpleName(), new ItemInfo(101));
                    activity.finish();
                }
            }
        }, mainApiService.getService().deleteTheme(Global.getHeaders(s), s));
    }
    private void loadRewardReplies() {
        // Called only when rewardstatus is "1". A null response leaves the best answers already
        // shown.
        Map map = new HashMap();
        map.put("tid", threadId);
        if(UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityDetailEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CommunityDetailEntity> entities) {
                if (entities != null) {
                    replyAdapter.setDatas(entities);
                }
            }
        }, mainApiService.getService().listBestRewardComments(Global.getHeaders(s), s));
    }
    private void loadReplies() {
        // Always asks for 10 rows of page pageIndex. The refresh footer is finished on both
        // success and error, so the pull-up spinner never stays open.
        Map map = new HashMap();
        if(UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("tid", threadId);
        map.put("nowpage", pageIndex);
        map.put("pagecount", 10);
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CommunityDetailEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                srlRewardDetail.finishRefresh();
                srlRewardDetail.finishLoadMore();
                // A failed pull-up page undoes the increment from onLoadMore; for example, page 3
                // failing puts pageIndex back to 2.
                if (loadingMore) {
                    loadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onNext(List<CommunityDetailEntity> list) {
                srlRewardDetail.finishRefresh();
                srlRewardDetail.finishLoadMore();
                // A first-page response replaces the whole list and resets pageSize to 10.
                if (pageIndex == 0) {
                    items.clear();
                    pageSize = 10;
                }
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CommunityDetailEntity entity = list.get(i);
                        // Type 102 marks each server row for the adapter. An empty page during a
                        // pull-up rolls the page back, so the next pull asks for the same page
                        // again.
                        entity.setType(102);
                    }
                    items.addAll(list);
                } else {
                    if (loadingMore) {
                        loadingMore = false;
                        pageIndex--;
                    }
                }
                // With no rows at all, a single type 103 row is added and pull-up is disabled. Any
                // real row turns pull-up back on.
                if (items == null || items.size() == 0) {
                    CommunityDetailEntity entity = new CommunityDetailEntity();
                    entity.setType(103);
                    items.add(entity);
                    srlRewardDetail.setEnableLoadMore(false);
                } else {
                    srlRewardDetail.setEnableLoadMore(true);
                }
                detailAdapter.notifyDataSetChanged();
                if (firstLoad) {
                    // Adapter position 1 is the first answer, just below the header.
                    if (action != null && "reply_me".equals(action) ) {
                        smoothScroller.setTargetPosition(1);
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                    firstLoad = false;
                }
            }
        }, mainApiService.getService().listRewardComments(Global.getHeaders(s), s));
    }
    private void loadManagerAndShowMenu() {
        // The loading dialog stays open until the manager status arrives. A new menu is then built
        // with the same setup as the direct path, plus the manager status.
        DialogUtil.showDialog(loadingDialog);
        Map map = new HashMap();
        map.put("tid", threadId);
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityManagerStatusEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(CommunityManagerStatusEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                activity.managerStatus = entity;
                morePopup = new CommunityMoreDialog(activity, R.style.DialogThemeTransparent, level, fontSize);
                morePopup.setOptionListener(activity);
                if ("1".equals(thread.getAttachment())) {
                    morePopup.setEditVisible(false);
                } else {
                    morePopup.setEditVisible(true);
                }
                morePopup.setActionListener(activity);
                morePopup.show();
                morePopup.updateFavoriteState(thread.getCollect());//初始化更新收藏状态
                morePopup.updateBlacklistState(thread.getIsblack());//初始化更新黑名单状态
                morePopup.updateManagerStatus(entity);
            }
        }, mainApiService.getService().getTopEssenceStatus(Global.getHeaders(s), s));
    }
    private void loadDeleteTypes() {
        // Loads the list of delete reasons and hands it to showDeleteTypes.
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DelTypeEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DelTypeEntity> list) {
                showDeleteTypes(list);
            }
        }, mainApiService.getService().listDeleteReasons(Global.getHeaders("")));
    }

    private void loadThread() {
        // The loading dialog stays open until the response arrives. A thread with a non-empty tid
        // is stored and bound; otherwise a toast is shown and the screen finishes.
        DialogUtil.showDialog(loadingDialog);
        Map map = new HashMap();
        if(UserSessionManager.isLoggedIn())
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", threadId);
        map.put("nowpage", pageIndex);
        map.put("pagecount", pageSize);
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(CommunityEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                if (entity.getTid() != null && !entity.getTid().isEmpty()) {
                    activity.thread = entity;
                    // A menu opened before the thread loaded gets its edit option corrected here.
                    if (morePopup != null) {
                        if ("1".equals(entity.getAttachment())) {
                            morePopup.setEditVisible(false);
                        } else {
                            morePopup.setEditVisible(true);
                        }
                    }
                    level = entity.getLevel();
                    detailAdapter.setLevel(level);
                    bindThreadInfo();
                    tvRewardDetailAnswer.setVisibility(View.VISIBLE);
                    if(entity!=null){
                        rewardPointView.setText(entity.getRewardpoint());
                    }
                } else {
                    ToastUtil.showToast(activity, "帖子不存在");
                    activity.finish();
                }
                // Runs after either branch: the first answer page is requested, and the
                // best-answer section is shown and filled only when rewardstatus is "1".
                loadReplies();
                if("1".equals(entity.getRewardstatus())){
                    rewardLayout.setVisibility(View.VISIBLE);
                    loadRewardReplies();
                }else{
                    rewardLayout.setVisibility(View.GONE);
                }
            }
        }, mainApiService.getService().getForumDetail(Global.getHeaders(s), s));
    }

    private void sendReply(String content, ArrayList<String> mentionList) {
        // uid, fid, tid and message are always sent. pid is added only when a reply target is set,
        // and mentions go under "metion" only when at least one was typed.
        Map map = new HashMap();
        map.put("uid", UserSessionManager.getUid());
        if (replyPid != null) {
            map.put("pid", replyPid);
        }
        map.put("fid", thread.getFid());
        map.put("tid", thread.getTid());
        map.put("message", content);
        if (mentionList != null && mentionList.size() > 0) {
            map.put("metion", mentionList);
        }
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "回复失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    IntegralEntity jfRes = entity.getJf_res();
                    // The points toast appears only when jf_res is present and its message is not
                    // empty.
                    if (jfRes != null && !jfRes.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jfRes.getName(), jfRes.getJifen());
                    }
                    // A post-level reply adds one to the local reply count and reloads from page
                    // 0. A nested reply only refreshes the open popup, if any.
                    if (replyToPost) {//回复帖子
                        int replies = thread.getReplies();
                        thread.setReplies(replies + 1);
                        pageIndex = 0;
                        loadingMore = false;
                        loadReplies();
                    } else {
                        if (commentPopup!=null) {
                            commentPopup.refresh();
                        }
                    }
                }
            }
        }, mainApiService.getService().replyForum(Global.getHeaders(s), s));
    }
    private void acceptAnswer(CommunityDetailEntity entity) {
        // On status 1, rewardstatus is set to "1" locally, the answers reload from page 0, and the
        // best-answer section is shown and filled.
        Map map = new HashMap();
        map.put("tid", threadId);
        if(UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("pid", entity.getRid());
        map.put("authorid", entity.getAuthorid());
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    thread.setRewardstatus("1");
                    pageIndex = 0;
                    loadingMore = false;
                    loadReplies();
                    if("1".equals(thread.getRewardstatus())){
                        rewardLayout.setVisibility(View.VISIBLE);
                        loadRewardReplies();
                    }else{
                        rewardLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, mainApiService.getService().acceptResponse(Global.getHeaders(s), s));
    }

    public void likeReply(LottieAnimationView lv, String uid, int position) {
        // A status of 1 sets likestatus 1 and adds one to the count. Any other status sets
        // likestatus 2 and subtracts one. Both cases play the animation.
        CommunityDetailEntity reply = items.get(position);
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("pid", reply.getRid());
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    reply.setLikestatus(1);
                    reply.setRecommend_add(reply.getRecommend_add() + 1);
                    lv.playAnimation();
                } else {
                    reply.setLikestatus(2);
                    reply.setRecommend_add(reply.getRecommend_add() - 1);
                    lv.playAnimation();
                }
                // The rebind waits for the animation's duration so it does not cut the animation
                // off. It targets adapter position + 1 with a non-null payload, so RecyclerView
                // passes that payload to the adapter's bind.
                handler.postDelayed(() -> {
                    detailAdapter.notifyItemChanged(position + 1, "123");
                }, lv.getDuration());
            }
        }, mainApiService.getService().replyLike(Global.getHeaders(s), s));
    }

    private void bindThreadInfo() {

        try {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header);
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(thread.getAvatar() + "?" + System.currentTimeMillis());
            requestBuilder.apply(options);
            requestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    avatarView.setImageDrawable(resource);
                }
            });
        } catch (Exception e) {
        }
        // Global.medalShow chooses the medal image from the admin, daren, medal index and group
        // values.
        Global.medalShow(thread.getIsadmin(), thread.getDaren(), thread.getMedalindex(), thread.getGroupid(), medalView);
        int levelindex = thread.getLevelindex();
        // Level indexes 1 to 18 each map to their own icon. Any other value clears the image with
        // resource id 0.
        if (levelindex == 1) {
            levelView.setImageResource(R.mipmap.ic_lv1);
        } else if (levelindex == 2) {
            levelView.setImageResource(R.mipmap.ic_lv2);
        } else if (levelindex == 3) {
            levelView.setImageResource(R.mipmap.ic_lv3);
        } else if (levelindex == 4) {
            levelView.setImageResource(R.mipmap.ic_lv4);
        } else if (levelindex == 5) {
            levelView.setImageResource(R.mipmap.ic_lv5);
        } else if (levelindex == 6) {
            levelView.setImageResource(R.mipmap.ic_lv6);
        } else if (levelindex == 7) {
            levelView.setImageResource(R.mipmap.ic_lv7);
        } else if (levelindex == 8) {
            levelView.setImageResource(R.mipmap.ic_lv8);
        } else if (levelindex == 9) {
            levelView.setImageResource(R.mipmap.ic_lv9);
        } else if (levelindex == 10) {
            levelView.setImageResource(R.mipmap.ic_lv10);
        } else if (levelindex == 11) {
            levelView.setImageResource(R.mipmap.ic_lv11);
        } else if (levelindex == 12) {
            levelView.setImageResource(R.mipmap.ic_lv12);
        } else if (levelindex == 13) {
            levelView.setImageResource(R.mipmap.ic_lv13);
        } else if (levelindex == 14) {
            levelView.setImageResource(R.mipmap.ic_lv14);
        } else if (levelindex == 15) {
            levelView.setImageResource(R.mipmap.ic_lv15);
        } else if (levelindex == 16) {
            levelView.setImageResource(R.mipmap.ic_lv16);
        } else if (levelindex == 17) {
            levelView.setImageResource(R.mipmap.ic_lv17);
        } else if (levelindex == 18) {
            levelView.setImageResource(R.mipmap.ic_lv18);
        } else {
            levelView.setImageResource(0);
        }
        authorView.setText(thread.getAuthor());
        dateView.setText(thread.getDateline());
        subjectView.setText(thread.getSubject());
        // The body is shown only when it is non-empty. Its mentions become clickable spans drawn
        // in the link colour without an underline.
        if (thread.getMessage() != null && !thread.getMessage().isEmpty()) {
            messageView.setVisibility(View.VISIBLE);
            List<MentionEntity> metions = thread.getMetion();
            MentionTextHelper.formatMentionText(thread.getMessage(), messageView, metions);
            NoUnderlineSpan.setSpan(messageView, R.color.color_0065CE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // An attachment of "1" shows the video player and hides the image list; any other value
        // does the reverse.
        if ("1".equals(thread.getAttachment())) {
            videoPlayer.setVisibility(View.VISIBLE);
            imageRecycler.setVisibility(View.GONE);
            LinkedHashMap map2 = new LinkedHashMap();
            videoPlayer.setAllControlsVisiblity(View.GONE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            map2.clear();
            // One "高清" source through the video cache proxy's URL, looping. The first img entry is used as
            // the video cover.
            map2.put("高清", MyApplication.getProxy(this).getProxyUrl(thread.getVideourl()));//添加播放链接（可多条）
            JZDataSource mMedia = new JZDataSource(map2, "");
            mMedia.looping = true;//循环播放
            mMedia.headerMap.put("key", "value");
            videoPlayer.setUp(mMedia, Jzvd.SCREEN_WINDOW_NORMAL);
            // The cover comes from img entry 0, so this branch reads the first element of the img
            // list.
            String coverUrl = thread.getImg().get(0).getAttachment();
            if (coverUrl != null && !coverUrl.isEmpty()) {
                GlideUtil.displayCenterCrop(activity, 0, videoPlayer.thumbImageView, thread.getImg().get(0).getAttachment(), 0);
            }
            // Playback starts on its own only when NetworkUtil.isYiDong returns true. Otherwise
            // the cover shows until the user taps.
            if (NetworkUtil.isYiDong(activity)) {
                videoPlayer.startVideo();
            }
            // Taps on the playing surface or on the cover open the full-screen player with the
            // thread's own video URL, not the proxy URL, plus the same cover.
            videoPlayer.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    intent.putExtra("data", thread.getVideourl());
                    intent.putExtra("data2", coverUrl);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            videoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    intent.putExtra("data", thread.getVideourl());
                    intent.putExtra("data2", coverUrl);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        } else {
            videoPlayer.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.VISIBLE);
            //                加载图片
            if (thread.getImg() != null && thread.getImg().size() != 0) {
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                imageRecycler.setLayoutManager(manager);
                imageAdapter = new CommunityDetailAdapter2(activity, thread.getImg());
                imageRecycler.setAdapter(imageAdapter);
                imageAdapter.setTextSize(fontSize);
                imageAdapter.setImageClickListener(this);
            }
        }
    }

}
