/*
 * Shows one post, looked up by the thread id passed in the launching intent, as a list header with
 * author details, message text with clickable topics and mentions, and an image grid or a single
 * video. Below it the list has two tabs: currentTab 0 loads comments and currentTab 1 loads the
 * users who liked the post. Both tabs share the comments list that backs the adapter and the page
 * counter, so onLoadMore, the tab clicks and the post-action reloads all go through those two
 * fields. initWeight builds the views and dialogs, then starts the detail, first comment page and
 * view-record requests independently, and flower stays null until the detail arrives. The options
 * dialog routes favourite, featured, blacklist, font size, report and delete through
 * onActionSelected. Share data is fetched on first use and cached in shareEntity.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.airbnb.lottie.LottieAnimationView;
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
import com.ixnemex.yanghuadaquan.community.communitydetail.DelReasonPopup;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.flower.topic.TopicActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.MyFlowerActivity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ComplainActivity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.utils.TopSmoothScroller;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareLinearLayout;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.ixnemex.yanghuadaquan.wedgit.topic.ClickSpan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 花现详情界面
 */

public class FlowerDetailActivity extends MBaseAty implements CommentAdapter.ReplyListener, FlowerCommentDialog.OnCommentSubmitListener,
        OnLoadMoreListener, DelReasonPopup.OnSelectListener, CommentAdapter.ItemDeleteListener,
        FlowerCommentDialog.OnCommentAtListener, FlowerOptionsDialog.OnTypeSelectedListener,
        FlowerOptionsDialog.OnActionSelectedListener {
    /**
     * Load-more footer of the refresh layout. initWeight sets its finish duration to 0, so the
     * footer closes as soon as a page load reports it is done.
     */
    @BindView(R.id.cf_flower_detail)
    ClassicsFooter cfFlowerDetail;
    @BindView(R.id.iv_flower_detail_avatar)
    ImageView ivFlowerDetailAvatar;
    @BindView(R.id.iv_flower_detail_comment)
    ImageView ivFlowerDetailComment;
    /**
     * Like button. Its animation file is swapped between "praise.json" and "praise_cancle.json" by
     * bindDetail and toggleLike, depending on flower.getLikestatus() and the server reply.
     */
    @BindView(R.id.iv_flower_detail_praise)
    LottieAnimationView ivFlowerDetailPraise;
    @BindView(R.id.iv_flower_detail_share)
    LottieAnimationView ivFlowerDetailShare;
    /**
     * Comment bar at the bottom of the screen. Tapping it opens the comment dialog, and it is also
     * the anchor view for the delete-reason popup shown by showDelTypeMenu.
     */
    @BindView(R.id.ll_flower_detail_comment)
    LinearLayout llFlowerDetailComment;
    /**
     * List that holds the header view built in initHeaderViews, followed by the entries of the
     * comments field.
     */
    @BindView(R.id.rlv_flower_detail)
    RecyclerView rlvFlowerDetail;
    /**
     * Used only for paging. initWeight turns pull-to-refresh off, so only onLoadMore and the
     * finish or noMoreData calls in the two loaders drive it.
     */
    @BindView(R.id.srl_flower_detail)
    SmartRefreshLayout srlFlowerDetail;
    /**
     * This activity, assigned in onCreate before super.onCreate. Click listeners, dialogs and
     * every request callback in this class use it as the context.
     */
    private FlowerDetailActivity activity;
    /**
     * One loading dialog shared by every request that shows progress. Each of those requests
     * dismisses it in both onNext and onError, so two overlapping requests share the same dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Thread id sent as "tid" in every request. It is read from the "data" extra and falls back to
     * the "id" extra when that is null or empty.
     */
    private String threadId;
    private RelativeLayout tabLatest, tabHot;
    private TextView tvTabLatest, tvTabHot;
    private TextViewFont tvLikeCount, tvCommentCount;
    private View dividerLatest, dividerHot;
    private ImageView ivTabLatestIndicator, ivTabHotIndicator;
    /**
     * Selects the list content: 0 (the hot tab, set on open) lists comments via loadComments, and
     * 1 (the latest tab) lists likers via loadMoreComments. onLoadMore, sendComment and toggleLike
     * read it to decide which loader to call.
     */
    private int currentTab = 0; // 当前标签页
    private DialogShare shareDialog;
    /**
     * Backing list handed to CommentAdapter in initWeight. Loaders and deleteComment mutate this
     * same instance and then call notifyDataSetChanged. loadComments tags entries with type 102,
     * loadMoreComments with 103, and an entry of type 104 is added whenever a load leaves the list
     * empty.
     */
    private List<FlowerCommentEntity> comments;
    private CommentAdapter adapter;
    private ImageView ivAuthorAvatar;
    private RelativeLayout layoutAuthor;
    private ImageView ivMedal;
    private TextView tvAuthorName;
    private ImageView ivLevel;
    private TextView tvDateline, tvLocation, tvFollow, tvMessage, tvDelete;
    /**
     * Post detail from loadDetail. It stays null until the first successful response, which is why
     * the click handlers check it before use.
     */
    private FlowerListEntity flower;
    private LinearLayout layoutSingleImage;
    private SquareImageView ivSingleImage;
    private RelativeLayout rlVideo;
    private JCVideoPlayerStandard videoPlayer;
    private LinearLayout layoutTwoImages;
    private SquareImageView ivTwo1, ivTwo2;
    private LinearLayout layoutThreeImages;
    private SquareImageView ivThree1, ivThree2, ivThree3;
    private LinearLayout layoutFourImages;
    private SquareImageView ivFour1, ivFour2, ivFour3, ivFour4;
    private LinearLayout layoutFiveImages;
    private SquareImageView ivFive1, ivFive2, ivFive3, ivFive4, ivFive5;
    private SquareLinearLayout layoutSixImages;
    /**
     * In the six-image layout, positions 1, 2, 3 and 6 are RoundImageView loaded through
     * loadRoundImage, while positions 4 and 5 are plain ImageView loaded through loadImage.
     */
    private RoundImageView ivSix1, ivSix2, ivSix3, ivSix6;
    private ImageView ivSix4, ivSix5;
    private LinearLayout layoutSevenImages;
    private SquareImageView ivSeven1, ivSeven2, ivSeven3, ivSeven4, ivSeven5, ivSeven6, ivSeven7;
    private LinearLayout layoutEightImages;
    private SquareImageView ivEight1, ivEight2, ivEight3, ivEight4, ivEight5, ivEight6, ivEight7, ivEight8;
    private LinearLayout layoutNineImages;
    private SquareImageView ivNine1, ivNine2, ivNine3, ivNine4, ivNine5, ivNine6, ivNine7, ivNine8, ivNine9;
    /**
     * Single comment dialog, used for both new comments and replies. Whether a submit is a reply
     * depends only on replyPid at the time sendComment runs.
     */
    private FlowerCommentDialog commentDialog;
    /**
     * Delete-reason popup. It is created on first use in showDelTypeMenu and then reused with
     * fresh data each time.
     */
    private DelReasonPopup commentMenu;
    private LinearLayoutManager layoutManager;
    /**
     * fromType comes from the "data2" extra, and "reply_me" makes the first non-empty comment load
     * scroll to the comments. replyPid and replyAuthor are set by onReplyClick and cleared when
     * the comment bar is tapped.
     */
    private String fromType, replyPid, replyAuthor;
    /**
     * Zero-based page index shared by both tab loaders. onLoadMore increments it before loading, a
     * failed load with page above 0 rolls it back by one, and tab switches, new comments and like
     * changes reset it to 0.
     */
    private int page = 0;
    /**
     * Options dialog. It is rebuilt on every tap of the title-bar image and stays null until the
     * first tap, so the callbacks that update it assume that tap has happened.
     */
    private FlowerOptionsDialog actionDialog;
    /**
     * Share data cached by loadShareInfo. Once set, share taps use it directly instead of asking
     * the server again.
     */
    private CommunityShareEntity shareEntity;
    /**
     * Message text size in sp. It is read from the "fontsize" preference (default 17) and changed
     * to 15, 17 or 18 by options-dialog actions 7, 8 and 9.
     */
    private int fontSize;
    /**
     * Makes the "reply_me" scroll happen at most once. It is cleared only after a comment load
     * that returned at least one entry.
     */
    private boolean firstLoad = true;

    /**
     * Builds the screen and starts the first requests. The adapter must exist before
     * initHeaderViews, because that method ends with adapter.addHeaderView. The header views must
     * be found before loadDetail's response reaches bindDetail, which writes into them.
     */
    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("详情");
        setImg(2131558554);
        // Static field of the player library, so the value applies to every player in the process
        // and not just this screen's.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        loadingDialog = DialogUtil.createDialog(activity);

        threadId = getIntent().getStringExtra("data");
        fromType = getIntent().getStringExtra("data2");
        // Some callers pass the thread id under "id" instead of "data", so an empty or missing
        // "data" extra falls back to it.
        if (threadId == null || threadId.isEmpty()) {
            threadId = getIntent().getStringExtra("id");
        }

        comments = new ArrayList<>();
        shareDialog = new DialogShare(activity, 3, 2131689997, mainApiService);
        // With refresh disabled, the only gesture left on the layout is load-more, which calls
        // back into onLoadMore.
        cfFlowerDetail.setFinishDuration(0);
        srlFlowerDetail.setOnLoadMoreListener(activity);
        srlFlowerDetail.setEnableRefresh(false);
        llFlowerDetailComment.setOnClickListener(activity);
        ivFlowerDetailComment.setOnClickListener(activity);
        ivFlowerDetailShare.setOnClickListener(activity);
        ivFlowerDetailPraise.setOnClickListener(activity);

        // Bottom-bar avatar: the logged-in user's avatar URL, or the default resource when nobody
        // is logged in.
        if (UserSessionManager.isLoggedIn()) {
            GlideUtil.displayCenterCrop(activity, 2131558512, ivFlowerDetailAvatar, UserSessionManager.getUserInfo().getAvatar(), -1);
        } else {
            GlideUtil.displayCenterCrop(activity, 2131558512, ivFlowerDetailAvatar, 2131558512, -1);
        }

        layoutManager = new LinearLayoutManager(this);
        rlvFlowerDetail.setLayoutManager(layoutManager);
        // The adapter receives the comments field itself, not a copy, so later changes to that
        // list show after notifyDataSetChanged.
        adapter = new CommentAdapter(this, comments);
        rlvFlowerDetail.setAdapter(adapter);
        adapter.setReplyListener(this);
        adapter.setItemDeleteListener(activity);

        // Submit and @ callbacks from the dialog come back to sendComment (through
        // onCommentSubmit) and onFlowerCommentAtListener.
        commentDialog = new FlowerCommentDialog(activity, 2131689996);
        commentDialog.setSubmitListener(this);
        commentDialog.setAtListener(this);

        // Order matters: the header must be added before loadDetail's reply can bind into it. The
        // three requests run independently, and their responses may arrive in any order.
        initHeaderViews();
        loadDetail();
        loadComments();
        recordView();
    }

    /**
     * The content view, the ButterKnife binding and the activity field are all set before
     * super.onCreate. Anything the base class runs during its onCreate therefore already sees
     * bound views and a non-null activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492925);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player of the video library when the screen leaves the foreground, including
        // the autoplaying header video.
        Jzvd.releaseAllVideos();
    }

    // 初始化头部视图
    private void initHeaderViews() {
        // Builds the list header. It is inflated against the RecyclerView with attachToRoot false,
        // so it gets list layout params without being attached, then it is attached through the
        // adapter as a header at the end.
        View headView;
        headView = LayoutInflater.from(this).inflate(2131493076, rlvFlowerDetail, false);
        ivAuthorAvatar = headView.findViewById(R.id.iv_author_avatar);
        layoutAuthor = headView.findViewById(R.id.layout_author);
        ivMedal = headView.findViewById(R.id.iv_flower_medal);
        tvAuthorName = headView.findViewById(R.id.tv_flower_author_name);
        ivLevel = headView.findViewById(R.id.iv_flower_level);
        tvDateline = headView.findViewById(R.id.tv_flower_dataline);
        tvLocation = headView.findViewById(R.id.tv_flower_location);
        tvFollow = headView.findViewById(R.id.tv_flower_follow);
        tvMessage = headView.findViewById(R.id.tv_flower_message);
        tvDelete = headView.findViewById(R.id.tv_flower_delete);
        tvTabHot = headView.findViewById(R.id.tv_tab_hot);
        tvCommentCount = headView.findViewById(R.id.tv_comment_count);
        ivTabHotIndicator = headView.findViewById(R.id.iv_tab_hot_indicator);
        tabHot = headView.findViewById(R.id.rl_tab_hot);
        tvTabLatest = headView.findViewById(R.id.tv_tab_latest);
        tvLikeCount = headView.findViewById(R.id.tv_like_count);
        ivTabLatestIndicator = headView.findViewById(R.id.iv_tab_latest_indicator);
        tabLatest = headView.findViewById(R.id.rl_tab_latest);
        dividerHot = headView.findViewById(R.id.divider_hot);
        dividerLatest = headView.findViewById(R.id.divider_latest);
        // Both tab dividers start hidden, and nothing in this class shows them again.
        dividerHot.setVisibility(View.GONE);
        dividerLatest.setVisibility(View.GONE);

        // 单张图片
        ivSingleImage = headView.findViewById(R.id.iv_flower_single_image);
        rlVideo = headView.findViewById(R.id.rl_video_detail);
        videoPlayer = headView.findViewById(R.id.jcvideoplayer_detail);
        layoutSingleImage = headView.findViewById(R.id.layout_single_image);

        // 两张图片
        ivTwo1 = headView.findViewById(R.id.iv_two_1);
        ivTwo2 = headView.findViewById(R.id.iv_two_2);
        layoutTwoImages = headView.findViewById(R.id.layout_two_images);

        // 三张图片
        ivThree1 = headView.findViewById(R.id.iv_three_1);
        ivThree2 = headView.findViewById(R.id.iv_three_2);
        ivThree3 = headView.findViewById(R.id.iv_three_3);
        layoutThreeImages = headView.findViewById(R.id.layout_three_images);

        // 四张图片
        ivFour1 = headView.findViewById(R.id.iv_four_1);
        ivFour2 = headView.findViewById(R.id.iv_four_2);
        ivFour3 = headView.findViewById(R.id.iv_four_3);
        ivFour4 = headView.findViewById(R.id.iv_four_4);
        layoutFourImages = headView.findViewById(R.id.layout_four_images);

        // 五张图片
        ivFive1 = headView.findViewById(R.id.iv_five_1);
        ivFive2 = headView.findViewById(R.id.iv_five_2);
        ivFive3 = headView.findViewById(R.id.iv_five_3);
        ivFive4 = headView.findViewById(R.id.iv_five_4);
        ivFive5 = headView.findViewById(R.id.iv_five_5);
        layoutFiveImages = headView.findViewById(R.id.layout_five_images);

        // 六张图片
        ivSix1 = headView.findViewById(R.id.iv_six_1);
        ivSix2 = headView.findViewById(R.id.iv_six_2);
        ivSix3 = headView.findViewById(R.id.iv_six_3);
        ivSix4 = headView.findViewById(R.id.iv_six_4);
        ivSix5 = headView.findViewById(R.id.iv_six_5);
        ivSix6 = headView.findViewById(R.id.iv_six_6);
        layoutSixImages = headView.findViewById(R.id.layout_six_images);

        // 七张图片
        ivSeven1 = headView.findViewById(R.id.iv_seven_1);
        ivSeven2 = headView.findViewById(R.id.iv_seven_2);
        ivSeven3 = headView.findViewById(R.id.iv_seven_3);
        ivSeven4 = headView.findViewById(R.id.iv_seven_4);
        ivSeven5 = headView.findViewById(R.id.iv_seven_5);
        ivSeven6 = headView.findViewById(R.id.iv_seven_6);
        ivSeven7 = headView.findViewById(R.id.iv_seven_7);
        layoutSevenImages = headView.findViewById(R.id.layout_seven_images);

        // 八张图片
        ivEight1 = headView.findViewById(R.id.iv_eight_1);
        ivEight2 = headView.findViewById(R.id.iv_eight_2);
        ivEight3 = headView.findViewById(R.id.iv_eight_3);
        ivEight4 = headView.findViewById(R.id.iv_eight_4);
        ivEight5 = headView.findViewById(R.id.iv_eight_5);
        ivEight6 = headView.findViewById(R.id.iv_eight_6);
        ivEight7 = headView.findViewById(R.id.iv_eight_7);
        ivEight8 = headView.findViewById(R.id.iv_eight_8);
        layoutEightImages = headView.findViewById(R.id.layout_eight_images);

        // 九张图片
        ivNine1 = headView.findViewById(R.id.iv_nine_1);
        ivNine2 = headView.findViewById(R.id.iv_nine_2);
        ivNine3 = headView.findViewById(R.id.iv_nine_3);
        ivNine4 = headView.findViewById(R.id.iv_nine_4);
        ivNine5 = headView.findViewById(R.id.iv_nine_5);
        ivNine6 = headView.findViewById(R.id.iv_nine_6);
        ivNine7 = headView.findViewById(R.id.iv_nine_7);
        ivNine8 = headView.findViewById(R.id.iv_nine_8);
        ivNine9 = headView.findViewById(R.id.iv_nine_9);
        layoutNineImages = headView.findViewById(R.id.layout_nine_images);

        // Tabs, follow, author row and delete all route to onClick in this class, which switches
        // on the view id.
        tabLatest.setOnClickListener(this);
        tabHot.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        layoutAuthor.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        // Applies the saved size and its line spacing: 15 gets 1.4, 17 gets 1.3, and any other
        // value gets 1.2. The same pairs are used when onActionSelected changes the size.
        fontSize = PreferenceUtil.getIntWithDefault(activity, "fontsize", 17);
        tvMessage.setTextSize(fontSize);
        if (fontSize == 15) {
            tvMessage.setLineSpacing(0.0f, 1.4f);
        } else if (fontSize == 17) {
            tvMessage.setLineSpacing(0.0f, 1.3f);
        } else {
            tvMessage.setLineSpacing(0.0f, 1.2f);
        }

        // Adds the header last, after all its views and listeners are ready, so it occupies
        // adapter position 0.
        adapter.addHeaderView(headView);
    }

    // 显示图片
    private void loadImage(String imgUrl, ImageView imageView) {
        if (activity != null) {
            GlideUtil.displayCenterCrop(activity, 2131558896, imageView, imgUrl, 3);
        }
    }

    // 显示圆角图片
    private void loadRoundImage(String imgUrl, RoundImageView imageView) {
        if (activity != null) {
            GlideUtil.displayCenterCrop(activity, 2131558896, imageView, imgUrl, 0);
        }
    }

    // 绑定详情
    private void bindDetail() {
        // A detail response can arrive after the screen has been closed, so the avatar load is
        // skipped once the activity is destroyed.
        if (!isDestroyed()) {
            GlideUtil.displayCenterCrop(activity, 2131558512, ivAuthorAvatar, flower.getAvatar(), -1);
        }
        tvAuthorName.setText(flower.getAuthor());
        List<TopicEntity> topics = flower.getTopics();
        List<MentionEntity> metion = flower.getMetion();
        // Text with any topic or mention goes through parseTopicsAndMentions to get clickable
        // spans. Plain text is set directly, and an empty or null message hides the view.
        if ((topics != null && topics.size() > 0) || (metion != null && metion.size() > 0)) {
            tvMessage.setVisibility(View.VISIBLE);
            parseTopicsAndMentions(flower.getMessage(), tvMessage, topics, metion);
        } else {
            if (flower.getMessage() != null && !flower.getMessage().isEmpty()) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(flower.getMessage());
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
        tvDateline.setText(flower.getDateline());

        // The location is shown only when both the province and city names are present, joined by
        // two spaces. If either is null the line is hidden.
        if (flower.getShengname() != null && flower.getShiname() != null) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(flower.getShengname() + "  " + flower.getShiname());
        } else {
            tvLocation.setVisibility(View.GONE);
        }

        // Maps levels 1 through 18 to their badge drawables. Any other value, including 0 or a
        // negative, sets resource 0, which leaves the badge empty.
        int levelIndex = flower.getLevelindex();
        if (levelIndex == 1) {
            ivLevel.setImageResource(2131558876);
        } else if (levelIndex == 2) {
            ivLevel.setImageResource(2131558886);
        } else if (levelIndex == 3) {
            ivLevel.setImageResource(2131558887);
        } else if (levelIndex == 4) {
            ivLevel.setImageResource(2131558888);
        } else if (levelIndex == 5) {
            ivLevel.setImageResource(2131558889);
        } else if (levelIndex == 6) {
            ivLevel.setImageResource(2131558890);
        } else if (levelIndex == 7) {
            ivLevel.setImageResource(2131558891);
        } else if (levelIndex == 8) {
            ivLevel.setImageResource(2131558892);
        } else if (levelIndex == 9) {
            ivLevel.setImageResource(2131558893);
        } else if (levelIndex == 10) {
            ivLevel.setImageResource(2131558877);
        } else if (levelIndex == 11) {
            ivLevel.setImageResource(2131558878);
        } else if (levelIndex == 12) {
            ivLevel.setImageResource(2131558879);
        } else if (levelIndex == 13) {
            ivLevel.setImageResource(2131558880);
        } else if (levelIndex == 14) {
            ivLevel.setImageResource(2131558881);
        } else if (levelIndex == 15) {
            ivLevel.setImageResource(2131558882);
        } else if (levelIndex == 16) {
            ivLevel.setImageResource(2131558883);
        } else if (levelIndex == 17) {
            ivLevel.setImageResource(2131558884);
        } else if (levelIndex == 18) {
            ivLevel.setImageResource(2131558885);
        } else {
            ivLevel.setImageResource(0);
        }

        // Global.medalShow decides the medal image from the admin flag, daren value, medal index
        // and group id.
        Global.medalShow(flower.getIsadmin(), flower.getDaren(), flower.getMedalindex(), flower.getGroupid(), ivMedal);

        // The counts arrive as strings and are shown as they are. sendComment, deleteComment and
        // toggleLike parse them to integers when they change them.
        tvCommentCount.setText(flower.getComment_count());
        tvLikeCount.setText(flower.getLike_count());

        // Shows exactly one layout, the one matching the thumbnail count from 1 to 9, and hides
        // the other eight. A null or empty list hides all nine. A count above nine matches no
        // branch, so every layout keeps its previous visibility.
        List<String> images = flower.getImgthumb();
        if (images != null && images.size() != 0) {
            // 单张图片
            if (images.size() == 1) {
                layoutSingleImage.setVisibility(View.VISIBLE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                // Attachment "1" shows the video player and "2" shows the single image. Any other
                // value leaves the single layout visible without touching its children.
                if ("1".equals(flower.getAttachment())) { // 是视频
                    ivSingleImage.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    // The player is given one entry, labelled "高清", whose URL is the video URL
                    // passed through the video cache proxy.
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    videoPlayer.setAllControlsVisiblity(View.GONE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    linkedHashMap.clear();
                    linkedHashMap.put("高清", MyApplication.getProxy(activity).getProxyUrl(flower.getVideourl()));
                    JZDataSource dataSource = new JZDataSource(linkedHashMap, "");
                    // The header video loops for as long as it plays in the list.
                    dataSource.looping = true;
                    dataSource.headerMap.put("key", "value");
                    videoPlayer.setUp(dataSource, Jzvd.SCREEN_WINDOW_NORMAL);
                    if (!isDestroyed()) {
                        // The first thumbnail serves as the video poster. This load is also
                        // skipped if the activity has been destroyed.
                        GlideUtil.displayCenterCrop(activity, 0, videoPlayer.thumbImageView,
                                flower.getImgthumb().get(0), 0);
                    }
                    // Playback starts at once only when NetworkUtil.isYiDong returns true.
                    // Otherwise the video waits for a tap.
                    if (NetworkUtil.isYiDong(activity)) {
                        videoPlayer.startVideo();
                    }
                    // Tapping the playing surface opens VideoPlayActivity with the video URL and
                    // the poster, the same as tapping the poster through playVideo.
                    videoPlayer.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                            intent.putExtra("data", flower.getVideourl());
                            intent.putExtra("data2", flower.getImgthumb().get(0));
                            startActivity(intent);
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });
                    videoPlayer.thumbImageView.setOnClickListener(view -> playVideo(view));
                } else if ("2".equals(flower.getAttachment())) { // 是图片
                    videoPlayer.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.GONE);
                    ivSingleImage.setVisibility(View.VISIBLE);
                    // Resets the single image to wrap-content with weight 1, replacing whatever
                    // layout params the view had before.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    ivSingleImage.setLayoutParams(params);
                    if (!isDestroyed()) {
                        loadImage(images.get(0), ivSingleImage);
                    }
                    // The preview opens the full-size list from getImg at index 0, while the cell
                    // itself shows the thumbnail from getImgthumb.
                    ivSingleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PreviewPicturesDialog(activity, 2131689999, flower.getImg(),
                                    0).show();
                        }
                    });
                }

            }
            // 两张图片
            else if (images.size() == 2) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.VISIBLE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                // Grids load thumbnails from getImgthumb but preview from getImg at the same
                // index. For example, tapping the second cell opens the preview at position 1, so
                // the two lists must share one order.
                loadImage(images.get(0), ivTwo1);
                loadImage(images.get(1), ivTwo2);

                setPreviewClick(ivTwo1, flower.getImg(), 0);
                setPreviewClick(ivTwo2, flower.getImg(), 1);
            }
            // 三张图片
            else if (images.size() == 3) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.VISIBLE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                loadImage(images.get(0), ivThree1);
                loadImage(images.get(1), ivThree2);
                loadImage(images.get(2), ivThree3);

                setPreviewClick(ivThree1, flower.getImg(), 0);
                setPreviewClick(ivThree2, flower.getImg(), 1);
                setPreviewClick(ivThree3, flower.getImg(), 2);
            }
            // 四张图片
            else if (images.size() == 4) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.VISIBLE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                loadImage(images.get(0), ivFour1);
                loadImage(images.get(1), ivFour2);
                loadImage(images.get(2), ivFour3);
                loadImage(images.get(3), ivFour4);

                setPreviewClick(ivFour1, flower.getImg(), 0);
                setPreviewClick(ivFour2, flower.getImg(), 1);
                setPreviewClick(ivFour3, flower.getImg(), 2);
                setPreviewClick(ivFour4, flower.getImg(), 3);
            }
            // 五张图片
            else if (images.size() == 5) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.VISIBLE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                loadImage(images.get(0), ivFive1);
                loadImage(images.get(1), ivFive2);
                loadImage(images.get(2), ivFive3);
                loadImage(images.get(3), ivFive4);
                loadImage(images.get(4), ivFive5);

                setPreviewClick(ivFive1, flower.getImg(), 0);
                setPreviewClick(ivFive2, flower.getImg(), 1);
                setPreviewClick(ivFive3, flower.getImg(), 2);
                setPreviewClick(ivFive4, flower.getImg(), 3);
                setPreviewClick(ivFive5, flower.getImg(), 4);
            }
            // 六张图片
            else if (images.size() == 6) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.VISIBLE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                // Cells 1, 2, 3 and 6 are rounded and loaded through loadRoundImage, while cells 4
                // and 5 are plain image views loaded through loadImage.
                loadRoundImage(images.get(0), ivSix1);
                loadRoundImage(images.get(1), ivSix2);
                loadRoundImage(images.get(2), ivSix3);
                loadImage(images.get(3), ivSix4);
                loadImage(images.get(4), ivSix5);
                loadRoundImage(images.get(5), ivSix6);

                setPreviewClick(ivSix1, flower.getImg(), 0);
                setPreviewClick(ivSix2, flower.getImg(), 1);
                setPreviewClick(ivSix3, flower.getImg(), 2);
                setPreviewClick(ivSix4, flower.getImg(), 3);
                setPreviewClick(ivSix5, flower.getImg(), 4);
                setPreviewClick(ivSix6, flower.getImg(), 5);
            }
            // 七张图片
            else if (images.size() == 7) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.VISIBLE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.GONE);

                loadImage(images.get(0), ivSeven1);
                loadImage(images.get(1), ivSeven2);
                loadImage(images.get(2), ivSeven3);
                loadImage(images.get(3), ivSeven4);
                loadImage(images.get(4), ivSeven5);
                loadImage(images.get(5), ivSeven6);
                loadImage(images.get(6), ivSeven7);

                setPreviewClick(ivSeven1, flower.getImg(), 0);
                setPreviewClick(ivSeven2, flower.getImg(), 1);
                setPreviewClick(ivSeven3, flower.getImg(), 2);
                setPreviewClick(ivSeven4, flower.getImg(), 3);
                setPreviewClick(ivSeven5, flower.getImg(), 4);
                setPreviewClick(ivSeven6, flower.getImg(), 5);
                setPreviewClick(ivSeven7, flower.getImg(), 6);
            }
            // 八张图片
            else if (images.size() == 8) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.VISIBLE);
                layoutNineImages.setVisibility(View.GONE);

                loadImage(images.get(0), ivEight1);
                loadImage(images.get(1), ivEight2);
                loadImage(images.get(2), ivEight3);
                loadImage(images.get(3), ivEight4);
                loadImage(images.get(4), ivEight5);
                loadImage(images.get(5), ivEight6);
                loadImage(images.get(6), ivEight7);
                loadImage(images.get(7), ivEight8);

                setPreviewClick(ivEight1, flower.getImg(), 0);
                setPreviewClick(ivEight2, flower.getImg(), 1);
                setPreviewClick(ivEight3, flower.getImg(), 2);
                setPreviewClick(ivEight4, flower.getImg(), 3);
                setPreviewClick(ivEight5, flower.getImg(), 4);
                setPreviewClick(ivEight6, flower.getImg(), 5);
                setPreviewClick(ivEight7, flower.getImg(), 6);
                setPreviewClick(ivEight8, flower.getImg(), 7);
            }
            // 九张图片
            else if (images.size() == 9) {
                layoutSingleImage.setVisibility(View.GONE);
                layoutTwoImages.setVisibility(View.GONE);
                layoutThreeImages.setVisibility(View.GONE);
                layoutFourImages.setVisibility(View.GONE);
                layoutFiveImages.setVisibility(View.GONE);
                layoutSixImages.setVisibility(View.GONE);
                layoutSevenImages.setVisibility(View.GONE);
                layoutEightImages.setVisibility(View.GONE);
                layoutNineImages.setVisibility(View.VISIBLE);

                loadImage(images.get(0), ivNine1);
                loadImage(images.get(1), ivNine2);
                loadImage(images.get(2), ivNine3);
                loadImage(images.get(3), ivNine4);
                loadImage(images.get(4), ivNine5);
                loadImage(images.get(5), ivNine6);
                loadImage(images.get(6), ivNine7);
                loadImage(images.get(7), ivNine8);
                loadImage(images.get(8), ivNine9);

                setPreviewClick(ivNine1, flower.getImg(), 0);
                setPreviewClick(ivNine2, flower.getImg(), 1);
                setPreviewClick(ivNine3, flower.getImg(), 2);
                setPreviewClick(ivNine4, flower.getImg(), 3);
                setPreviewClick(ivNine5, flower.getImg(), 4);
                setPreviewClick(ivNine6, flower.getImg(), 5);
                setPreviewClick(ivNine7, flower.getImg(), 6);
                setPreviewClick(ivNine8, flower.getImg(), 7);
                setPreviewClick(ivNine9, flower.getImg(), 8);
            }

        } else { // 没有图片视频
            layoutSingleImage.setVisibility(View.GONE);
            layoutTwoImages.setVisibility(View.GONE);
            layoutThreeImages.setVisibility(View.GONE);
            layoutFourImages.setVisibility(View.GONE);
            layoutFiveImages.setVisibility(View.GONE);
            layoutSixImages.setVisibility(View.GONE);
            layoutSevenImages.setVisibility(View.GONE);
            layoutEightImages.setVisibility(View.GONE);
            layoutNineImages.setVisibility(View.GONE);
        }

        // An isfollow of 1 or 3 counts as following. Any other value, including 2 after an
        // unfollow in toggleFollow, shows the follow button. toggleFollow repeats this same
        // styling.
        if (flower.getIsfollow() == 1 || flower.getIsfollow() == 3) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(2131099712));
            tvFollow.setBackgroundResource(2131230840);
        } else {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(2131099977));
            tvFollow.setBackgroundResource(2131230853);
        }

        // The delete button appears only for a logged-in user whose detail has isdel equal to "1".
        if (UserSessionManager.isLoggedIn()) {
            if ("1".equals(flower.getIsdel())) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // The like animation is loaded and parked at frame 0 so the button shows its start frame
        // without playing. toggleLike later switches the file and plays it.
        if (flower.getLikestatus() == 1) {
            ivFlowerDetailPraise.setAnimation("praise_cancle.json");
            ivFlowerDetailPraise.setProgress(0);
        } else {
            ivFlowerDetailPraise.setAnimation("praise.json");
            ivFlowerDetailPraise.setProgress(0);
        }
    }

    /**
     * Makes one grid cell open the picture preview at its own index. The list is captured when the
     * listener is created, so the listener keeps the list that was bound at that point.
     */
    private void setPreviewClick(ImageView imageView, List<String> images, int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PreviewPicturesDialog(activity, 2131689999, images, position).show();
            }
        });
    }

    /**
     * Asks the server to toggle this post's favourite state. Only status 1 flips the local collect
     * flag (1 becomes 0, anything else becomes 1), and the server message is shown for any status.
     */
    private void toggleCollect() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("tid", threadId);
        // uid is only sent when logged in. The options dialog only calls this method after
        // checking login.
        if (UserSessionManager.isLoggedIn()) {
            paramMap.put("uid", UserSessionManager.getUid());
        }
        String jsonParams = new Gson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                if (resultEntity.getStatus() == 1) { // 操作成功
                    if (flower.getCollect() == 1) {
                        flower.setCollect(0);
                    } else {
                        flower.setCollect(1);
                    }
                    // The options dialog is updated only if it has been built, so its favourite
                    // item matches the new flag.
                    if (actionDialog != null) {
                        actionDialog.updateCollectItem(flower.getCollect());
                    }
                }
                ToastUtil.showToast(activity, resultEntity.getMsg());
            }
        }, mainApiService.getService().collectMoment(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * 记录查看
     */
    private void recordView() {
        Map<String, String> paramMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            paramMap.put("uid", UserSessionManager.getUid());
        }
        paramMap.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        paramMap.put("tid", threadId);
        paramMap.put("type", "1");
        String jsonParams = new Gson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
            }
        }, mainApiService.getService().addForumHistory(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Opens the full-screen player with the same two extras used by the surface click, and fades
     * between the screens.
     */
    private void playVideo(View view) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("data", flower.getVideourl());
        intent.putExtra("data2", flower.getImgthumb().get(0));
        startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Asks the server to take the post author off the user's blacklist. On status 1 it clears the
     * local flag and updates the options dialog, which exists because this is only reached from
     * action 11 of that dialog.
     */
    private void removeFromBlacklist() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", UserSessionManager.getUid());
        if (flower != null) {
            paramMap.put("black_uid", flower.getAuthorid());
        }
        String jsonParams = new Gson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    flower.setIsblack(0);
                    actionDialog.updateBlacklistItem(flower.getIsblack());
                }
            }
        }, mainApiService.getService().removeBlacklistUser(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Moves to the next page, then loads it for the current tab. The loader rolls the counter back
     * on error; for example page 2 becomes 3, and a failed request sets it back to 2 so the next
     * attempt asks for 3 again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        if (currentTab == 0) {
            loadComments();
        } else {
            loadMoreComments();
        }
    }

    /**
     * Deletes the whole post. A delType of -1 leaves "deltype" out of the request (used for the
     * user's own post), while other values come from the reason popup. On success it notifies the
     * list screens, sets RESULT_OK and closes this screen.
     */
    private void deleteThread(int delType) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserSessionManager.getUid());
        paramMap.put("tid", threadId);
        if (delType != -1) {
            paramMap.put("deltype", delType);
        }
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    // The RxBus event keyed by MyFlowerActivity's simple name and the static
                    // needRefresh flag let those screens know the post is gone.
                    RxBus.getInstance().post(MyFlowerActivity.class.getSimpleName(), new ItemInfo(101));
                    MomentsActivity.needRefresh = true;
                    setResult(RESULT_OK);
                    activity.finish();
                }
            }
        }, mainApiService.getService().deleteFlowerThread(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Deletes the comment at index pos of the comments list after confirmation in onItemDelete. On
     * status 1 it lowers the comment count, for example "5" becomes 4, removes the entry and
     * updates the header count. The list is redrawn whatever the status.
     */
    private void deleteComment(int pos) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserSessionManager.getUid());
        paramMap.put("pid", comments.get(pos).getPid());
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    int count = Integer.parseInt(flower.getComment_count()) - 1;
                    flower.setComment_count(count + "");
                    comments.get(pos).setRecommend_add(count + "");
                    comments.remove(pos);
                    tvCommentCount.setText(count + "");
                }
                adapter.notifyDataSetChanged();
            }
        }, mainApiService.getService().deleteFlowerPost(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Opens the delete-reason popup with the first reason pre-checked and all others unchecked, so
     * a reason is selected from the start. The popup sits at the bottom of the screen, and a pick
     * calls back into onSelect.
     */
    private void showDelTypeMenu(List<DelTypeEntity> types) {
        if (commentMenu == null) {
            commentMenu = new DelReasonPopup(activity, 0);
            commentMenu.setOnSelectListener(activity);
        }
        for (int i = 0; i < types.size(); i++) {
            if (i == 0) {
                types.get(i).setChecked(true);
            } else {
                types.get(i).setChecked(false);
            }
        }
        commentMenu.setData(types);
        commentMenu.showAtLocation(llFlowerDetailComment, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fetches the delete reasons, then checks the author. If the current user wrote the post it is
     * deleted with no reason; otherwise the reason menu is shown. Errors are ignored silently.
     */
    private void loadDelTypes() {
        mainApiService.subscribeAndTrack(new DisposableObserver<List<DelTypeEntity>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(List<DelTypeEntity> delTypes) {
                // Compares the logged-in uid with the author id. Equal ids mean the user's own
                // post, which needs no reason.
                if (UserSessionManager.getUid().equals(flower.getAuthorid())) { // 是自己
                    deleteThread(-1);
                } else {
                    showDelTypeMenu(delTypes);
                }
            }
        }, mainApiService.getService().listDeleteReasons(Global.getHeaders("")));
    }

    /**
     * Toggles the featured flag through the server. Status 1 flips ishot between 1 and 0. The
     * dialog item is refreshed after any reply, and the dialog exists because this is reached only
     * from its action 3.
     */
    private void toggleHot() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("tid", threadId);
        paramMap.put("uid", UserSessionManager.getUid());
        String jsonParams = new Gson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                if (resultEntity.getStatus() == 1) { //设置成功
                    if (flower.getIshot() == 1) { // 取消置精
                        flower.setIshot(0);
                    } else {
                        flower.setIshot(1);
                    }
                }
                actionDialog.updateEssenceItem(flower.getIshot());
            }
        }, mainApiService.getService().editFlowerThemeHotType(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * 切换关注状态
     */
    private void toggleFollow() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserSessionManager.getUid());
        paramMap.put("fid", flower.getAuthorid());
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    flower.setIsfollow(1);
                } else if (resultEntity.getStatus() == 2) {
                    flower.setIsfollow(2);
                }
                MomentsActivity.needRefresh = true;
                if (flower.getIsfollow() == 1 || flower.getIsfollow() == 3) {
                    tvFollow.setText("已关注");
                    tvFollow.setTextColor(getResources().getColor(2131099712));
                    tvFollow.setBackgroundResource(2131230840);
                } else {
                    tvFollow.setText("关注");
                    tvFollow.setTextColor(getResources().getColor(2131099977));
                    tvFollow.setBackgroundResource(2131230853);
                }
            }
        }, mainApiService.getService().addFriend(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Handles taps on the header tabs, the bottom bar and the title-bar image. Both tab branches
     * restyle the two tabs, clear the no-more-data state, reset page to 0 and load the first page
     * for the chosen tab.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_tab_latest:
                currentTab = 1;
                ivTabHotIndicator.setVisibility(View.INVISIBLE);
                ivTabLatestIndicator.setVisibility(View.VISIBLE);
                tvTabHot.setTextColor(getResources().getColor(2131099711));
                tvTabHot.setTextSize(14);
                tvCommentCount.setTextColor(getResources().getColor(2131099711));
                tvCommentCount.setTextSize(16);
                tvTabLatest.setTextColor(getResources().getColor(2131099710));
                tvTabLatest.setTextSize(17);
                tvLikeCount.setTextColor(getResources().getColor(2131099710));
                tvLikeCount.setTextSize(19);
                // The previous tab may have reached its last page. Clearing the flag lets
                // load-more work again for the newly chosen list.
                srlFlowerDetail.setNoMoreData(false);
                page = 0;
                loadMoreComments();
                break;
            case R.id.rl_tab_hot:
                currentTab = 0;
                ivTabHotIndicator.setVisibility(View.VISIBLE);
                ivTabLatestIndicator.setVisibility(View.INVISIBLE);
                tvTabHot.setTextColor(getResources().getColor(2131099710));
                tvTabHot.setTextSize(17);
                tvCommentCount.setTextColor(getResources().getColor(2131099710));
                tvCommentCount.setTextSize(19);
                tvTabLatest.setTextColor(getResources().getColor(2131099711));
                tvTabLatest.setTextSize(14);
                tvLikeCount.setTextColor(getResources().getColor(2131099711));
                tvLikeCount.setTextSize(16);
                srlFlowerDetail.setNoMoreData(false);
                page = 0;
                loadComments();
                break;
            case R.id.ll_flower_detail_comment:
            case R.id.iv_flower_detail_comment:
                if (UserSessionManager.isLoggedIn()) {
                    // Both Global checks must pass before the dialog opens. Clearing the reply
                    // target first makes the next submit a top-level comment.
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        replyPid = null;
                        replyAuthor = null;
                        commentDialog.setReplyHint(null);
                        commentDialog.show();
                    }
                } else {
                    UtilDialog.login(activity);
                }

                break;
            case R.id.iv_flower_detail_praise:
                if (UserSessionManager.isLoggedIn()) {
                    if (flower != null) {
                        toggleLike();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_flower_detail_share:
                if (UserSessionManager.isLoggedIn()) {
                    // Uses the cached share data when there is some. Otherwise it fetches the data
                    // with type 5, whose response opens the same share dialog.
                    if (shareEntity != null) {
                        shareDialog.setInfo(threadId, shareEntity);
                        shareDialog.show();
                    } else {
                        loadShareInfo(5);
                    }
                } else {
                    UtilDialog.login(activity);
                }

                break;
            // The options dialog is rebuilt on every tap with the user's level and the current
            // font size. After it is shown, its featured, favourite and blacklist items are set
            // from flower's flags.
            case R.id.right_image_include:
                if (flower != null) {
                    actionDialog = new FlowerOptionsDialog(activity, 2131689995, flower.getLevel(), fontSize);
                    actionDialog.setTypeListener(this);
                    actionDialog.setActionListener(activity);
                    actionDialog.show();
                    actionDialog.updateEssenceItem(flower.getIshot());
                    actionDialog.updateCollectItem(flower.getCollect());
                    actionDialog.updateBlacklistItem(flower.getIsblack());
                }
                break;
            case R.id.layout_author:
                if (flower != null && flower.getAuthorid() != null) {
                    Intent intent = new Intent(activity, MomentsActivity.class);
                    intent.putExtra("data", flower.getAuthorid());
                    startActivity(intent);
                }
                break;
            // Confirms deletion of the post, then goes through loadDelTypes, which decides between
            // a direct delete and the reason popup.
            case R.id.tv_flower_delete:
                UtilDialog.showAlertDialog(activity, "提示", "确定要删除该帖子吗？", "取消", "确定",
                        null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                loadDelTypes();
                            }
                        });
                break;
            case R.id.tv_flower_follow:
                if (UserSessionManager.isLoggedIn()) {
                    if (flower != null && Global.onCloseUser() && Global.onNotSpeak()) {
                        toggleFollow();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
        }
    }

    /**
     * 新的花现评论
     */
    public void sendComment(String content) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("tid", threadId);
        paramMap.put("authorid", UserSessionManager.getUid());
        if (replyPid != null) {
            paramMap.put("repid", replyPid);
        }
        // Reads the mention ids from the edit text itself, so only mentions still present in the
        // text at submit time are sent.
        ArrayList<String> mentions = MentionTextHelper.getTypedIds(commentDialog.getEditText());
        if (mentions != null && mentions.size() > 0) {
            paramMap.put("metion", mentions);
        }
        paramMap.put("message", content);
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    IntegralEntity jf_res = resultEntity.getJf_res();
                    // A points toast is shown only when the reply has a points result with a
                    // non-empty message.
                    if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                    }
                    // For example, "3" becomes 4. The list is reloaded only on the hot tab,
                    // because the like-list tab does not show comments. The shown count is raised
                    // only once the details have loaded.
                    if (flower != null) {
                        int count = Integer.parseInt(flower.getComment_count()) + 1;
                        flower.setComment_count(count + "");
                        tvCommentCount.setText(count + "");
                    }
                    if (currentTab == 0) {
                        page = 0;
                        srlFlowerDetail.setNoMoreData(false);
                        loadComments();
                    }
                }
            }
        }, mainApiService.getService().addFlowerComment(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * 切换点赞状态
     */
    private void toggleLike() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserSessionManager.getUid());
        paramMap.put("tid", threadId);
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // A missing count is treated as 0. For example "12" becomes 13 after a like
                // (status 1) and 11 after an unlike (status 2).
                int likeCount = 0;
                if (flower.getLike_count() != null) {
                    likeCount = Integer.parseInt(flower.getLike_count());
                }
                if (resultEntity.getStatus() == 1) { // 点赞
                    IntegralEntity jf_res = resultEntity.getJf_res();
                    if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                    }
                    // On a like, the current user's profile is added at the front of the local
                    // like list, and the list is created if it did not exist yet.
                    PraiseEntity praiseEntity = new PraiseEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    praiseEntity.setAuthorid(userInfo.getUid());
                    praiseEntity.setAvatar(userInfo.getAvatar());
                    praiseEntity.setDaren(userInfo.getDaren());
                    praiseEntity.setGroupid(userInfo.getGroupid());
                    praiseEntity.setGrouptitle(userInfo.getGrouptitle());
                    praiseEntity.setUsername(userInfo.getUsername());
                    if (flower.getLikelist() == null) {
                        List<PraiseEntity> likeList = new ArrayList<>();
                        likeList.add(praiseEntity);
                        flower.setLikelist(likeList);
                    } else {
                        flower.getLikelist().add(0, praiseEntity);
                    }
                    flower.setLike_count(String.valueOf(likeCount + 1));
                    flower.setLikestatus(1);
                    ivFlowerDetailPraise.setAnimation("praise.json");
                    ivFlowerDetailPraise.playAnimation();
                } else if (resultEntity.getStatus() == 2) { // 取消点赞
                    flower.setLike_count(String.valueOf(likeCount - 1));
                    // On an unlike, entries whose authorid equals the current uid are removed from
                    // the local like list.
                    if (flower.getLikelist() != null && flower.getLikelist().size() > 0) {
                        UserInfo2 userInfo = UserSessionManager.getUserInfo();
                        for (int j = 0; j < flower.getLikelist().size(); j++) {
                            if (flower.getLikelist().get(j).getAuthorid().equals(userInfo.getUid())) {
                                flower.getLikelist().remove(j);
                            }
                        }
                    }
                    flower.setLikestatus(0);
                    ivFlowerDetailPraise.setAnimation("praise_cancle.json");
                    ivFlowerDetailPraise.playAnimation();
                }
                if (flower != null && flower.getLike_count() != null) {
                    tvLikeCount.setText(flower.getLike_count());
                }

                // If the likers tab is showing, it reloads from page 0 so the list reflects the
                // new like state.
                if (currentTab == 1) {
                    page = 0;
                    srlFlowerDetail.setNoMoreData(false);
                    loadMoreComments();
                }
            }
        }, mainApiService.getService().likeFlowerGroup(Global.getHeaders(jsonParams), jsonParams));

    }

    /**
     * 正则处理话题、at，并进行点击监听
     */
    public SpannableString parseTopicsAndMentions(String html, TextView textView, List<TopicEntity> topics, List<MentionEntity> mentions) {
        SpannableString spannableString = new SpannableString(html);
        // 正则规则
        Pattern pattern = Pattern.compile("#[\u4e00-\u9fa5\\w]+#");
        Matcher matcher = pattern.matcher(spannableString);
        // With no topic-like text and no mentions, the text is set plain, and no movement method
        // is installed.
        if (!matcher.find() && (mentions == null || mentions.size() == 0)) {
            textView.setText(spannableString);
            return spannableString;
        }
        // ClickSpan handlers only receive taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The find() call in the check above used up the first match, so the matcher is reset
        // before the topic loop scans again from the start.
        matcher.reset();

        // 话题
        if (topics != null) {
            while (matcher.find()) {
                String topic = matcher.group(0);
                String topicId = null;
                boolean contains = false;
                // A topic becomes clickable only when the whole match, # marks included, equals
                // the name of an entry in topics. Matches without such an entry stay plain text.
                for (int i = 0; i < topics.size(); i++) {
                    if (topic.equals(topics.get(i).getName())) {
                        contains = true;
                        topicId = topics.get(i).getId();
                        break;
                    }
                }
                if (topic != null && topicId != null && contains) {
                    int start = matcher.start(0);
                    int end = start + topic.length();
                    String finalTopic = topic;
                    String finalTopicId = topicId;
                    spannableString.setSpan(new ClickSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, TopicActivity.class);
                            intent.putExtra("data", finalTopicId);
                            intent.putExtra("data2", finalTopic);
                            startActivity(intent);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // @
        if (mentions != null && mentions.size() > 0) {
            for (int i = 0; i < mentions.size(); i++) {
                MentionEntity mention = mentions.get(i);
                if (mention != null) {
                    String mentionStr = "@" + mention.getUsername();
                    // Only the first occurrence of "@" plus the username gets the click span and
                    // the colour span. Later repeats of the same name stay plain.
                    int start = html.indexOf(mentionStr);
                    if (start != -1) {
                        int end = start + mentionStr.length();
                        spannableString.setSpan(new ClickSpan() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, MomentsActivity.class);
                                intent.putExtra("data", mention.getUid());
                                startActivity(intent);
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(2131099674)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        textView.setText(spannableString);
        return spannableString;
    }

    /**
     * 获取花现详情
     */
    public void loadDetail() {
        Map<String, Object> paramMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            paramMap.put("uid", UserSessionManager.getUid());
        }
        paramMap.put("tid", threadId);
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<FlowerListEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FlowerListEntity flowerListEntity) {
                if (flowerListEntity != null) {
                    if (flowerListEntity.getTid() != null && !flowerListEntity.getTid().isEmpty()) {
                        flower = flowerListEntity;
                        bindDetail();
                    } else {
                        ToastUtil.showToast(activity, "帖子不存在");
                        activity.finish();
                    }
                }
            }
        }, mainApiService.getService().getFlowerGroupDetail(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * 获取评论列表
     */
    public void loadComments() {
        if (page == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> paramMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            paramMap.put("uid", UserSessionManager.getUid());
        }
        paramMap.put("tid", threadId);
        paramMap.put("nowpage", page);
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<FlowerCommentEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // Undoes the increment made in onLoadMore so that a retry asks for the same page
                // again.
                if (page > 0) {
                    page--;
                }
                srlFlowerDetail.finishRefresh(false);
                srlFlowerDetail.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<FlowerCommentEntity> commentEntities) {
                if (page == 0) {
                    comments.clear();
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlFlowerDetail.finishRefresh();
                if (commentEntities != null) {
                    for (int i = 0; i < commentEntities.size(); i++) {
                        commentEntities.get(i).setType(102);
                    }
                    comments.addAll(commentEntities);
                }
                // An empty list gets one placeholder entry of type 104, so the list shows
                // something under the header. A later page that returns nothing adds no
                // placeholder, because the list already holds entries.
                if (comments != null && comments.size() == 0) {
                    FlowerCommentEntity emptyEntity = new FlowerCommentEntity();
                    emptyEntity.setType(104);
                    comments.add(emptyEntity);
                }
                adapter.notifyDataSetChanged();
                if (commentEntities.size() < 10) {
                    srlFlowerDetail.finishLoadMoreWithNoMoreData();
                } else {
                    srlFlowerDetail.finishLoadMore();
                }
                // 滑到评论的位置
                if (firstLoad && commentEntities.size() > 0) {
                    if (fromType != null && "reply_me".equals(fromType)) {
                        RecyclerView.SmoothScroller topSmoothScroller = new TopSmoothScroller(activity);
                        topSmoothScroller.setTargetPosition(1);
                        layoutManager.startSmoothScroll(topSmoothScroller);
                    }
                    firstLoad = false;
                }
            }
        }, mainApiService.getService().listFlowerComments(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * 获取第二个标签页的列表
     */
    public void loadMoreComments() {
        if (page == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("tid", threadId);
        paramMap.put("nowpage", page);
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<FlowerCommentEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (page > 0) {
                    page--;
                }
                srlFlowerDetail.finishRefresh(false);
                srlFlowerDetail.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<FlowerCommentEntity> commentEntities) {
                if (page == 0) {
                    comments.clear();
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlFlowerDetail.finishRefresh();
                if (commentEntities != null) {
                    for (int i = 0; i < commentEntities.size(); i++) {
                        commentEntities.get(i).setType(103);
                    }
                    comments.addAll(commentEntities);
                }
                if (comments != null && comments.size() == 0) {
                    FlowerCommentEntity emptyEntity = new FlowerCommentEntity();
                    emptyEntity.setType(104);
                    comments.add(emptyEntity);
                }
                adapter.notifyDataSetChanged();
                if (commentEntities != null && commentEntities.size() < 10) {
                    srlFlowerDetail.finishLoadMoreWithNoMoreData();
                } else {
                    srlFlowerDetail.finishLoadMore();
                }
            }
        }, mainApiService.getService().listFlowerLikes(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Makes the next submit a reply to the comment at pos in the comments list, and shows that
     * comment's author as the hint.
     */
    @Override
    public void onReplyClick(View view, int pos) {
        replyPid = comments.get(pos).getPid();
        replyAuthor = comments.get(pos).getAuthor();
        commentDialog.setReplyHint(replyAuthor);
        commentDialog.show();
    }

    @Override
    public void onCommentSubmit(View view, String content) {
        sendComment(content);
    }

    /**
     * Called when a reason is picked in the delete popup. The reason's type becomes the deltype of
     * the post deletion.
     */
    @Override
    public void onSelect(View v, int type, String reason) {
        deleteThread(type);
    }

    /**
     * The confirmation only appears for a logged-in user when the comment's isdel is "1";
     * otherwise the tap does nothing.
     */
    @Override
    public void onItemDelete(View v, int pos) {
        if (UserSessionManager.isLoggedIn() && "1".equals(comments.get(pos).getIsdel())) {
            UtilDialog.showAlertDialog(activity, "提示", "确定要删除该评论吗？", "取消",
                    "确定", null, new UtilDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            deleteComment(pos);
                        }
                    });
        }
    }

    /**
     * Opens the user picker. The picked users come back in onActivityResult under REQUESTCODE_AT.
     */
    @Override
    public void onFlowerCommentAtListener(View v) {
        startActivityForResult(new Intent(activity, AtListActivity.class), Global.CODE.REQUESTCODE_AT);
    }

    /**
     * Adds the picked users to the comment as mention spans. Each entry has the form
     * "uid,username"; for example "42,abc" gives uid "42" and name "abc". A uid that is already
     * mentioned in the edit text is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Global.CODE.REQUESTCODE_AT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> titles = data.getStringArrayListExtra("data");
            for (int j = 0; j < titles.size(); j++) {
                String[] split = titles.get(j).split(",");
                String uid = split[0];
                String username = split[1];
                boolean contains = false;
                ArrayList<String> mentionList = MentionTextHelper.getTypedIds(commentDialog.getEditText());
                for (int i = 0; i < mentionList.size(); i++) {
                    if (uid.equals(mentionList.get(i))) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    MentionSpan span = new MentionSpan(uid, username);
                    if (commentDialog.getEditText() != null) {
                        commentDialog.getEditText().insertMention(span, 100);
                    }
                }
            }
        }
    }

    /**
     * Shares the post to the channel picked in the options dialog. Types 0 to 4 pass 1, 2, 3, 5
     * and 4 to ShareUtil when the data is cached. Without a cache, loadShareInfo is called with
     * the same type and shares once the data arrives.
     */
    @Override
    public void onTypeSelected(int type) {
        String path = "pages/tab-page/tab-quan/huaxian-detail/huaxian-detail?tid=" + threadId;
        switch (type) {
            case 0:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 3, threadId, 1, activity,
                            shareEntity.getAttachment(), shareEntity.getSubject(),
                            shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                } else {
                    loadShareInfo(type);
                }
                break;
            case 1:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 3, threadId, 2, activity,
                            shareEntity.getAttachment(), shareEntity.getSubject(),
                            shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                } else {
                    loadShareInfo(type);
                }
                break;
            case 2:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 3, threadId, 3, activity,
                            shareEntity.getAttachment(), shareEntity.getSubject(),
                            shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                } else {
                    loadShareInfo(type);
                }
                break;
            case 3:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 3, threadId, 5, activity,
                            shareEntity.getAttachment(), shareEntity.getSubject(),
                            shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                } else {
                    loadShareInfo(type);
                }
                break;
            case 4:
                if (shareEntity != null) {
                    ShareUtil.onlyShare(mainApiService, 3, threadId, 4, activity,
                            shareEntity.getAttachment(), shareEntity.getSubject(),
                            shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                } else {
                    loadShareInfo(type);
                }
                break;
        }
    }

    /**
     * Fetches share data for this post, caches it in shareEntity, then finishes the share that
     * asked for it. Types 0 to 4 call ShareUtil, and type 5 comes from the bottom share button and
     * opens the share dialog. An error shows a retry toast.
     */
    private void loadShareInfo(int type) {
        String path = "pages/tab-page/tab-quan/huaxian-detail/huaxian-detail?tid=" + threadId;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("tid", threadId);
        if (UserSessionManager.isLoggedIn()) {
            paramMap.put("uid", UserSessionManager.getUid());
        }
        String jsonParams = Global.getGson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "请重试");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CommunityShareEntity shareEntity) {
                if (shareEntity != null) {
                    FlowerDetailActivity.this.shareEntity = shareEntity;
                    if (type == 0) {
                        ShareUtil.onlyShare(mainApiService, 1, threadId, 1, activity,
                                shareEntity.getAttachment(), shareEntity.getSubject(),
                                shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                    } else if (type == 1) {
                        ShareUtil.onlyShare(mainApiService, 1, threadId, 2, activity,
                                shareEntity.getAttachment(), shareEntity.getSubject(),
                                shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                    } else if (type == 2) {
                        ShareUtil.onlyShare(mainApiService, 1, threadId, 3, activity,
                                shareEntity.getAttachment(), shareEntity.getSubject(),
                                shareEntity.getMessage(), shareEntity.getUrl_path(), path);
                    } else if (type == 3) {
                        ShareUtil.onlyShare(mainApiService, 0, threadId, 5, activity,
                                shareEntity.getAttachment(), shareEntity.getSubject(),
                                shareEntity.getMessage(), shareEntity.getUrl_path(), null);
                    } else if (type == 4) {
                        ShareUtil.onlyShare(mainApiService, 0, threadId, 4, activity,
                                shareEntity.getAttachment(), shareEntity.getSubject(),
                                shareEntity.getMessage(), shareEntity.getUrl_path(), null);
                    } else if (type == 5) {
                        if (activity != null) {
                            shareDialog.setInfo(threadId, shareEntity);
                            shareDialog.show();
                        }
                    }
                }
            }
        }, mainApiService.getService().getFlowerGroupShare(Global.getHeaders(jsonParams), jsonParams));
    }

    /**
     * Dispatches the options-dialog actions: 3 featured, 4 author's moments, 5 favourite, 6
     * report, 7 to 9 font size, 10 delete post, 11 blacklist toggle. Other values do nothing.
     */
    @Override
    public void onActionSelected(View v, int actionType) {
        switch (actionType) {
            case 3: // 设置热门
                toggleHot();
                break;
            case 4: // 个人中心
                Intent intent1 = new Intent(activity, MomentsActivity.class);
                intent1.putExtra("data", flower.getAuthorid());
                startActivity(intent1);
                break;
            case 5: // 收藏
                if (UserSessionManager.isLoggedIn()) {
                    toggleCollect();
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case 6: // 举报
                if (UserSessionManager.isLoggedIn()) {
                    Intent intent = new Intent(this, ComplainActivity.class);
                    intent.putExtra("data", flower.getAuthorid());
                    startActivity(intent);
                } else {
                    UtilDialog.login(activity);
                }
                break;
            // Each size choice is saved under "fontsize" so that initHeaderViews uses it the next
            // time. The line spacing matches the pairs used there: 15 gets 1.4, 17 gets 1.3, 18
            // gets 1.2.
            case 7:
                PreferenceUtil.putInt(this, "fontsize", 15);
                fontSize = 15;
                tvMessage.setTextSize(15);
                tvMessage.setLineSpacing(0.0f, 1.4f);
                break;
            case 8:
                PreferenceUtil.putInt(this, "fontsize", 17);
                tvMessage.setLineSpacing(0.0f, 1.3f);
                fontSize = 17;
                tvMessage.setTextSize(17);
                break;
            case 9:
                PreferenceUtil.putInt(this, "fontsize", 18);
                fontSize = 18;
                tvMessage.setLineSpacing(0.0f, 1.2f);
                tvMessage.setTextSize(18);
                break;
            case 10:
                UtilDialog.showAlertDialog(activity, "提示", "确定要删除该花现吗？", "取消", "确定",
                        null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                // The user's own post is deleted with no reason. Anyone else's
                                // goes through loadDelTypes, which checks the author again before
                                // showing the reason popup.
                                if (UserSessionManager.getUid().equals(flower.getAuthorid())) { // 是自己
                                    deleteThread(-1);
                                } else {
                                    loadDelTypes();
                                }
                            }
                        });
                break;
            case 11:
                if (UserSessionManager.isLoggedIn()) {
                    // An isblack of 0 asks for confirmation before adding the author to the
                    // blacklist. Any other value goes straight to removeFromBlacklist, with no
                    // confirmation.
                    if (flower != null && flower.getIsblack() == 0) {
                        UtilDialog.showAlertDialog(activity, "提示",
                                "加入黑名单后将看不到该好友动态", "取消", "加入",
                                null, new UtilDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        addToBlacklist();
                                    }
                                });
                    } else {
                        removeFromBlacklist();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
        }
    }

    /**
     * 加入黑名单
     */
    private void addToBlacklist() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserSessionManager.getUid());
        if (flower != null) {
            paramMap.put("black_uid", flower.getAuthorid());
        }
        String jsonParams = new Gson().toJson(paramMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    flower.setIsblack(1);
                    actionDialog.updateBlacklistItem(flower.getIsblack());
                }
            }
        }, mainApiService.getService().addBlacklistUser(Global.getHeaders(jsonParams), jsonParams));
    }
}
