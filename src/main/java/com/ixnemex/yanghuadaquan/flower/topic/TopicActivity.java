/*
 * Shows one topic: a header with the topic's details over a blurred copy of its image, and below
 * it a paged, sortable list of posts fetched from the server into flowerList, which
 * FlowerListAdapter renders from that same list instance. Adapter and dialog callbacks land here.
 * They first store the target in fields (clickedPosition, clickedCommentPosition,
 * clickedFlowerPosition, the reply fields, isDeletingComment). Later callbacks such as onSubmit,
 * onConfirmClick and onActivityResult read those fields, so the order of calls matters. Each
 * server call builds a JSON map, passes it with Global.getHeaders to presenter.subscribeAndTrack,
 * then edits flowerList entries in place and notifies the adapter. Paging state lives in
 * pageIndex, isRefreshing and isLoadingMore. onCreate binds the views and then initWeight wires
 * listeners and fires the first loads.
 */
package com.ixnemex.yanghuadaquan.flower.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.flower.FlowerListAdapter;
import com.ixnemex.yanghuadaquan.flower.CommentInputDialog;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.FlowerSendActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.FastBlur;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 话题
 */
public class TopicActivity extends SwipMBaseAty implements OnLoadMoreListener,
        OnRefreshListener, FlowerListAdapter.OnCommentItemClickListener, FlowerListAdapter.OnCommentItemLongClickListener,
        FlowerListAdapter.OnActionListener, CommentInputDialog.SubmitListener, UtilDialog.ConfirmListener, FlowerListAdapter.OnItemClickListener, CommentInputDialog.AtListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call; initWeight relies on them being bound.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.cf_topic_footer)
    ClassicsFooter cfTopicFooter;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.iv_topic_back)
    ImageView ivTopicBack;
    @BindView(R.id.iv_topic_img)
    CustomRoundAngleImageView ivTopicImg;
    @BindView(R.id.pb_up_progress)
    ProgressView pvUpProgress;
    @BindView(R.id.rlv_topic)
    RecyclerView rlvTopic;
    @BindView(R.id.srl_topic)
    SmartRefreshLayout srlTopic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic_des)
    TextView tvTopicDes;
    @BindView(R.id.tv_topic_edit)
    TextView tvTopicEdit;
    @BindView(R.id.tv_topic_flower)
    TextView tvTopicFlower;
    @BindView(R.id.tv_topic_flower_addnum)
    TextView tvTopicFlowerAddnum;
    @BindView(R.id.tv_topic_likability)
    TextView tvTopicLikability;
    @BindView(R.id.tv_topic_partake)
    TextView tvTopicPartake;
    @BindView(R.id.tv_topic_read)
    TextView tvTopicRead;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    /**
     * Set to this in onCreate and used as the Context inside the anonymous observers and
     * listeners.
     */
    private TopicActivity activity;
    /**
     * Created once in initWeight and reused for every share: shareTopic fills it with setInfo and
     * then shows it.
     */
    private DialogShare shareDialog;

    /**
     * Sent as "type" in the list request and passed to adapter.setMode; tv_topic_flower selects 2
     * and tv_topic_likability selects 1.
     */
    private int sortType = 2;   //默认排序方式
    /**
     * Zero-based page sent as "nowpage"; a response for page 0 replaces the list, and any other
     * page is appended.
     */
    private int pageIndex = 0;
    /**
     * Sent as "pagecount", so each page asks for 10 posts.
     */
    private int pageSize = 10;
    /**
     * Index in flowerList of the post being commented on, replied to or deleted; click handlers
     * set it and sendComment, deleteComment and deleteFlower read it later.
     */
    private int clickedPosition;
    /**
     * Index of the post opened in FlowerDetailActivity; onActivityResult removes that post when
     * request 101 returns RESULT_OK.
     */
    private int clickedFlowerPosition;
    /**
     * Index inside the post's comment list of the comment to delete, set together with
     * clickedPosition by onCommentItemLongClick.
     */
    private int clickedCommentPosition;
    private String topicId;    //话题ID
    private String extraData;   //传给发表页的附加数据
    /**
     * True only during pull-to-refresh, so loadFlowerList skips the loading dialog for page 0.
     */
    private boolean isRefreshing = false;
    /**
     * True during load-more, so a failed request knows to step pageIndex back.
     */
    private boolean isLoadingMore = false;
    /**
     * Chooses the action in onConfirmClick: true runs deleteFlower, false runs deleteComment.
     */
    private boolean isDeletingComment = false;
    /**
     * Reply target: replyCommentId is sent as "repid", and replyAuthor/replyAuthorId are copied
     * into the local comment; all three null means a top-level comment.
     */
    private String replyCommentId;
    private String replyAuthor;
    private String replyAuthorId;
    private CommentInputDialog commentDialog;   //评论dialog

    /**
     * The same list instance is handed to FlowerListAdapter, so every change here must be followed
     * by an adapter notify call.
     */
    private List<FlowerListEntity> flowerList;
    private FlowerListAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Registered under this class's simple name in initWeight and unregistered under the same key
     * in onDestroy.
     */
    private Observable busSubscription;
    /**
     * Both paints are taken from the tab TextViews themselves, so setFakeBoldText on them changes
     * how those views draw.
     */
    private TextPaint boldPaint;
    private TextPaint normalPaint;
    /**
     * Mentions parsed from the comment box after the @ picker returns; sendComment turns them into
     * MentionEntity objects and clears the field only when the post succeeds.
     */
    private List<TMEntity> mentionList;
    /**
     * Created as the activity is constructed, so it posts to the main thread; likeFlower uses it
     * to delay the row refresh.
     */
    public Handler handler = new Handler();


    //动态模糊话题背景
    private void blurBackground(final Bitmap bitmap, View view) {
        long startMs = System.currentTimeMillis();

        // Downscaling by 8 before blurring keeps the blur cheap: a 1080×600 view gives a 135×75
        // overlay, and a radius of 2 there spans about 16 screen pixels once the result is
        // stretched back over the view.
        float scaleFactor = 8; // 图片缩放比例
        float radius = 2; // 模糊程度
        // 最终生成的位图的宽高
        int width = (int) (view.getMeasuredWidth() / scaleFactor);
        // The view must already be measured; a zero width or height makes Bitmap.createBitmap
        // throw, which is why the caller runs this from a pre-draw listener.
        int height = (int) (view.getMeasuredHeight() / scaleFactor);
        // 生成最终位图
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 以最终位图建立画布
        Canvas canvas = new Canvas(overlay);
        // 对要模糊的图片进行缩放
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        // After the translate by the view's scaled position, this scale makes drawing the
        // full-size bitmap at (0,0) land shrunk by 8 inside the overlay.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the 8× reduction, so the blur starts from an averaged image
        // rather than a jagged one.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // 以缩放后的位置和大小绘制原图
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // radius 参数为期望的模糊值
        Bitmap newImage = FastBlur.doBlur(overlay, (int) radius, true);
        // The blurred small bitmap becomes the background drawable, which the view stretches to
        // its full size.
        Drawable d = new BitmapDrawable(getResources(), newImage);
        view.setBackground(d);
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // Body is {"uid": current user, "pid": rid of the comment}. It relies on clickedPosition
        // and clickedCommentPosition having been set by onCommentItemLongClick.
        Map<String, Object> deleteMap = new HashMap<>();
        deleteMap.put("uid", UserSessionManager.getUid());
        // The post and comment objects are captured now, so onNext removes exactly these objects
        // by reference and not by index.
        final FlowerListEntity flower = flowerList.get(clickedPosition);
        final FlowerCommentEntity comment = flower.getComment().get(clickedCommentPosition);
        deleteMap.put("pid", comment.getRid());
        final String deleteCommentJson = Global.getGson().toJson(deleteMap);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                ToastUtil.showToast(activity, result.getMsg());
                // Only status 1 removes the comment and decrements the count string, e.g. "5"
                // becomes "4"; a comment_count that is not an integer makes parseInt throw.
                if (result.getStatus() == 1) {
                    flower.getComment().remove(comment);
                    int commentCount = Integer.parseInt(flower.getComment_count());
                    flower.setComment_count((commentCount - 1) + "");
                }
                // The list is re-rendered whatever the status; onError does nothing, so a failed
                // call leaves the list as it was and shows no message.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().deleteFlowerPost(Global.getHeaders(deleteCommentJson), deleteCommentJson));
    }

    /**
     * 删除话题
     */
    private void deleteFlower() {
        // Body is {"uid", "tid"} for the post at clickedPosition; on status 1 that post object is
        // removed from flowerList.
        Map<String, Object> deleteMap = new HashMap<>();
        deleteMap.put("uid", UserSessionManager.getUid());
        final FlowerListEntity flower = flowerList.get(clickedPosition);
        deleteMap.put("tid", flower.getTid());
        final String json = Global.getGson().toJson(deleteMap);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                ToastUtil.showToast(activity, result.getMsg());
                if (result.getStatus() == 1) {
                    flowerList.remove(flower);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().deleteFlowerThread(Global.getHeaders(json), json));
    }

    /**
     * 关注话题发布者
     */
    private void followAuthor(int clickedPosition) {
        // The parameter shadows the clickedPosition field, so this uses the position passed in and
        // leaves the field unchanged.
        Map<String, Object> followMap = new HashMap<>();
        final String authorId = flowerList.get(clickedPosition).getAuthorid();
        followMap.put("uid", UserSessionManager.getUid());
        followMap.put("fid", authorId);
        final String followJson = Global.getGson().toJson(followMap);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                ToastUtil.showToast(activity, result.getMsg());
                // The same author can have several posts in the list, so every post by authorId is
                // updated: status 1 sets isfollow to 1, status 2 sets it to 2, and any other
                // status changes nothing, though the toast still shows.
                for (int i = 0; i < flowerList.size(); i++) {
                    if (authorId.equals(flowerList.get(i).getAuthorid())) {  //同一个authorId关注全部刷新
                        if (result.getStatus() == 1) {
                            flowerList.get(i).setIsfollow(1);
                        } else if (result.getStatus() == 2) {
                            flowerList.get(i).setIsfollow(2);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, this.presenter.getService().addFriend(Global.getHeaders(followJson), followJson));

    }

    private void loadFlowerList() {
        // The loading dialog shows only for a first page that is not a pull-to-refresh, i.e. the
        // initial load and sort switches; load-more and pull use the refresh layout's own
        // indicators.
        if (pageIndex == 0 && isRefreshing == false) {  //第一页加载并且不是下拉刷新的时候显示dialog
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> flowMap = new HashMap<>();
        // uid is sent only when logged in, so guests get the list without per-user fields.
        if (UserSessionManager.isLoggedIn()) {
            flowMap.put("uid", UserSessionManager.getUid());
        }
        // After two load-mores with sort 2 the body carries nowpage 2, pagecount 10, type 2 and
        // this topicId.
        flowMap.put("nowpage", pageIndex);
        flowMap.put("pagecount", pageSize);
        flowMap.put("type", sortType);
        flowMap.put("topic", topicId);
        String json = new Gson().toJson(flowMap);
        presenter.subscribeAndTrack(new DisposableObserver<List<FlowerListEntity>>() {
            @Override
            public void onNext(List<FlowerListEntity> flowerLists) {
                // Both refresh and load-more are finished on every response, because either
                // gesture may have started this request.
                DialogUtil.dismissDialog(loadingDialog);
                if (srlTopic != null) {
                    srlTopic.finishRefresh();
                    srlTopic.finishLoadMore();
                }
                // A page-0 response replaces the whole list; later pages append to it.
                if (pageIndex == 0) {
                    activity.flowerList.clear();
                }
                if (pageIndex == 0) {
                    flowerList.clear();
                }
                flowerList.addAll(flowerLists);
                // The adapter is told the current sort so its rows match the list just loaded.
                adapter.setMode(sortType);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog and both indicators are stopped so the screen is not left
                // spinning.
                DialogUtil.dismissDialog(loadingDialog);
                if (srlTopic != null) {
                    srlTopic.finishRefresh();
                    srlTopic.finishLoadMore();
                }
                // Only a failed load-more steps the page back: if pageIndex 3 fails it returns to
                // 2, so the next pull-up asks for page 3 again. A failed refresh stays at 0.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {
            }
        }, this.presenter.getService().listFlowerGroups(Global.getHeaders(json), json));
    }

    /**
     * 话题信息
     */
    private void loadTopicInfo() {
        // Requests the topic by "topid" with "detail" 1; only the first result is used, and a null
        // or empty list leaves the header unchanged.
        Map<String, Object> topicMap = new HashMap<>();
        topicMap.put("detail", 1);
        topicMap.put("topid", topicId);
        final String topicJson = new Gson().toJson(topicMap);
        presenter.subscribeAndTrack(new DisposableObserver<List<TopicEntity>>() {
            @Override
            public void onNext(List<TopicEntity> topicList) {
                if (topicList != null && topicList.size() > 0) {
                    //话题背景图加载
                    final TopicEntity topic = topicList.get(0);
                    // Shows the topic image center-cropped in the rounded view, with
                    // icon_picture_no as the placeholder.
                    GlideUtil.displayCenterCrop(activity, R.drawable.icon_picture_no, ivTopicImg, topic.getImgurl());
                    tvTopicTitle.setText(topic.getName());
                    tvTitle.setText(topic.getName());
                    tvTopicDes.setText(topic.getContent());
                    // Participant count and view count are shown with the suffixes 参与
                    // (participants) and 阅读 (reads).
                    tvTopicPartake.setText(topic.getCount() + "参与");
                    tvTopicRead.setText(topic.getViews() + "阅读");
                    //话题背景模糊，在子线程中加载图片
                    new Thread(() -> {
                        // This runs on a new thread because Glide's submit().get() blocks until
                        // the bitmap is loaded, and Glide refuses that call on the main thread.
                        try {
                            WindowManager wm1 = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
                            // The bitmap is requested at full display width by 200dp, roughly the
                            // header's size.
                            int width = wm1.getDefaultDisplay().getWidth();
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(activity).asBitmap();
                            bitmapRequestBuilder.load(topic.getImgurl());
                            Bitmap glideBitmap = bitmapRequestBuilder.submit(width, DisplayUtil.dp2px(200.0F)).get();
                            // The blur waits for a pre-draw pass, which runs on the UI thread
                            // after collapsing is measured, so blurBackground gets a real width
                            // and height; returning true lets the draw go on.
                            collapsing.getViewTreeObserver().addOnPreDrawListener(() -> {
                                blurBackground(glideBitmap, collapsing);
                                return true;
                            });
                        } catch (InterruptedException e) {
                            // On an interrupt or a load failure the stack trace is printed and the
                            // header keeps no blurred background.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().searchTopics(Global.getHeaders(topicJson), topicJson));
    }

    /**
     * 点赞
     */
    private void likeFlower(final LottieAnimationView animationView, int clickedPosition) {
        // Toggles the like on the post at the given index. Status 1 means liked and status 2 means
        // unliked, and the local counts are adjusted to match.
        final FlowerListEntity flower = flowerList.get(clickedPosition);
        Map<String, Object> likeMap = new HashMap<>();
        likeMap.put("uid", UserSessionManager.getUid());
        likeMap.put("tid", flower.getTid());
        final String likeJson = Global.getGson().toJson(likeMap);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                // A null like_count counts as 0. With "7", status 1 stores "8" and status 2 stores
                // "6".
                int likeSum = 0;
                if (flower.getLike_count() != null) {
                    likeSum = Integer.parseInt(flower.getLike_count());
                }
                if (result.getStatus() == 1) {    //点赞成功
                    // The points toast appears only when the response includes points info with a
                    // non-empty message.
                    IntegralEntity integral = result.getJf_res();
                    if (integral != null && !integral.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, integral.getName(), integral.getJifen());
                    }
                    // A liker entry is built locally from the session user and put at the front,
                    // so the newest liker shows first; the list is created if the post had none.
                    PraiseEntity praise = new PraiseEntity();  //添加一个新的点赞对象
                    UserInfo2 info = UserSessionManager.getUserInfo();
                    praise.setAuthorid(info.getUid());
                    praise.setAvatar(info.getAvatar());
                    praise.setDaren(info.getDaren());
                    praise.setGroupid(info.getGroupid());
                    praise.setGrouptitle(info.getGrouptitle());
                    praise.setUsername(info.getUsername());
                    if (flower.getLikelist() == null) {
                        List<PraiseEntity> praiseList = new ArrayList<>();
                        praiseList.add(praise);
                        flower.setLikelist(praiseList);
                    } else {
                        flower.getLikelist().add(0, praise);
                    }
                    flower.setLike_count(String.valueOf(likeSum + 1));
                    flower.setLikestatus(1);
                    animationView.playAnimation();
                } else if (result.getStatus() == 2) {  //取消点赞成功
                    flower.setLike_count(String.valueOf(likeSum - 1));
                    // The current user's entries are removed by matching authorid against the
                    // session uid.
                    if (flower.getLikelist() != null && flower.getLikelist().size() > 0) {
                        UserInfo2 info = UserSessionManager.getUserInfo();
                        for (int i = 0; i < flower.getLikelist().size(); i++) {
                            if (flower.getLikelist().get(i).getAuthorid().equals(info.getUid())) {
                                flower.getLikelist().remove(i);
                            }

                        }
                    }
                    flower.setLikestatus(0);
                    animationView.playAnimation();
                }
                // The row is refreshed only after the Lottie animation's duration, so the
                // animation is not cut short by a rebind; this runs for every status.
                handler.postDelayed(() -> refreshItem(clickedPosition), animationView.getDuration());
            }

            private void refreshItem(int clickedPosition) {
                // The non-null payload lets RecyclerView do a partial bind of the same holder
                // instead of a full rebind.
                adapter.notifyItemChanged(clickedPosition, "123");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().likeFlowerGroup(Global.getHeaders(likeJson), likeJson));
    }


    /**
     * 分享
     */
    private void shareTopic(final String tid) {
        // tid identifies the post; uid is added only when logged in.
        Map<String, Object> shareMap = new HashMap<>();
        shareMap.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            shareMap.put("uid", UserSessionManager.getUid());
        }
        final String json = Global.getGson().toJson(shareMap);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onNext(CommunityShareEntity entity) {
                // The dialog is filled and shown only for a non-null response while activity is
                // set.
                if (entity != null && activity != null) {
                    shareDialog.setInfo(tid,entity);
                    shareDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows "请重试" (please retry).
                ToastUtil.showToast(activity, "请重试");
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getFlowerGroupShare(Global.getHeaders(json), json));
    }

    /**
     * 发送评论
     */
    public void sendComment(final String content) {
        // Uses clickedPosition and the reply fields set by onMoreClick or onCommentItemClick just
        // before the dialog was shown.
        DialogUtil.showDialog(loadingDialog);
        final FlowerListEntity flower = flowerList.get(clickedPosition);
        Map<String, Object> commentMap = new HashMap<>();
        commentMap.put("tid", flower.getTid());    //话题ID
        commentMap.put("authorid", UserSessionManager.getUid());   //评论人ID
        // repid is present only for replies, which tells a reply apart from a top-level comment.
        if (replyCommentId != null) {  //表示是回复
            commentMap.put("repid", replyCommentId);  //回复的评论ID
        }
        // The ids of mention spans still in the text are sent under "metion"; the key is left out
        // when there are none.
        ArrayList<String> atList = MentionTextHelper.getTypedIds(commentDialog.getEditText());
        if (atList != null && atList.size() > 0) { //人物ID集合
            commentMap.put("metion", atList);
        }
        commentMap.put("message", content);
        final String json = Global.getGson().toJson(commentMap);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(final ResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, result.getMsg());
                // On success the count goes up, e.g. "2" becomes "3", and a local comment is built
                // from the session user and reply target so the row updates without reloading the
                // list.
                if (result.getStatus() == 1) {
                    IntegralEntity integral = result.getJf_res();
                    if (integral != null && !integral.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, integral.getName(), integral.getJifen());
                    }
                    int commentCount = Integer.parseInt(flower.getComment_count());
                    flower.setComment_count((commentCount + 1) + "");
                    FlowerCommentEntity newComment = new FlowerCommentEntity(); //新建评论实体来模拟一条新的评论来
                    UserInfo2 info = UserSessionManager.getUserInfo();
                    newComment.setAuthor(info.getUsername());
                    newComment.setAuthorid(info.getUid());
                    newComment.setRepauthor(replyAuthor);
                    newComment.setRepauthorid(replyAuthorId);
                    newComment.setAvatar(info.getAvatar());
                    newComment.setDaren(info.getDaren());
                    newComment.setGroupid(info.getGroupid());
                    newComment.setGrouptitle(info.getGrouptitle());
                    newComment.setUsername(info.getUsername());
                    // isdel "1" is what onCommentItemLongClick checks, so the user can long-press
                    // to delete the comment they just posted.
                    newComment.setIsdel("1");   //有删除权限
                    // Each parsed mention is trimmed and its first character dropped: a name of
                    // "@Lily " is stored as "Lily".
                    if (mentionList != null && mentionList.size() > 0) {
                        List<MentionEntity> metionList = new ArrayList<>();
                        for (int i = 0; i < mentionList.size(); i++) {
                            MentionEntity metion = new MentionEntity();
                            metion.setUid(mentionList.get(i).getId());
                            metion.setUsername(mentionList.get(i).getName().trim().substring(1));
                            metionList.add(metion);
                        }
                        newComment.setMetion(metionList);
                    }
                    // Cleared only on success, so after a failed submit the parsed mentions are
                    // still there for the next attempt.
                    mentionList = null;
                    newComment.setMessage(content);
                    // A post with no comments gets a new list holding just this one.
                    if (flower.getComment() == null) { //第一条评论
                        List<FlowerCommentEntity> firstCommentList = new ArrayList<>();
                        firstCommentList.add(newComment);
                        flower.setComment(firstCommentList); //把评论列表塞在flower.getComment()里
                    } else {
                        // Keeps the preview short: [a, b, c] becomes [new, a, b].
                        if (flower.getComment().size() >= 3) {
                            flower.getComment().remove(2); //已有三条及以上时删除第三条
                        }
                        flower.getComment().add(0, newComment); //添加到第0条
                    }
                }
                // The row is refreshed with a payload whatever the status.
                adapter.notifyItemChanged(clickedPosition, "123");
            }

            @Override
            public void onError(Throwable e) {
                // Failure closes the loading dialog and shows "评论失败" (comment failed).
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "评论失败");
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().addFlowerComment(Global.getHeaders(json), json));
    }

    /**
     * 切换排序方式
     *
     * @param type 排序方式
     */
    public void switchSortType(int type) {  //点击某个按钮切换排序
        // Both sort values reset the paging state, clear the footer's no-more-data mark and reload
        // from page 0 with the loading dialog; any other value is ignored.
        switch (type) {
            case 1:
                isRefreshing = false;
                isLoadingMore = false; //重置为false
                sortType = 1;
                pageIndex = 0; //从第一页开始
                srlTopic.setNoMoreData(false);
                loadFlowerList();
                break;
            case 2:
                isRefreshing = false;
                isLoadingMore = false; //重置为false
                sortType = 2;
                pageIndex = 0; //从第一页开始
                srlTopic.setNoMoreData(false);  //重置一下
                loadFlowerList();
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 0. isRefreshing suppresses the loading dialog, and
        // clearing no-more-data re-enables the load-more footer.
        pageIndex = 0;
        isLoadingMore = false;
        isRefreshing = true;
        srlTopic.setNoMoreData(false);  //重置一下
        loadFlowerList();
    }

    /**
     * 关注
     */
    @Override
    public void onFollowClick(int clickedPosition) {
        // Following needs a login, and Global.onCloseUser and Global.onNotSpeak must both return
        // true; guests get the login dialog instead.
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser()) {
                if (Global.onNotSpeak()) {
                    followAuthor(clickedPosition);
                }
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * 评论
     */
    @Override
    public void onMoreClick(int clickedPosition) {
        // Despite the name, this opens the comment box for a top-level comment: the reply fields
        // are cleared so sendComment omits repid, and the hint is reset.
        if (UserSessionManager.isLoggedIn()) {
            // MainActivity.isBanned blocks commenting with a toast before the dialog opens.
            if (MainActivity.isBanned) {
                ToastUtil.showToast(activity, "你已被管理员禁言");
            } else {
                this.clickedPosition = clickedPosition;
                replyCommentId = null;
                replyAuthor = null;
                replyAuthorId = null;
                commentDialog.setReplyHint(replyAuthor);
                commentDialog.show();
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onPraiseAnimate(final LottieAnimationView animationView, int clickedPosition) {
        // Guests get the login dialog; otherwise the like toggles and the animation plays when the
        // server answers.
        if (UserSessionManager.isLoggedIn()) {
            likeFlower(animationView, clickedPosition);
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * 话题项跳转详情
     */
    @Override
    public void onFlowerItemClick(int clickedPosition) {
        // The position is remembered for onActivityResult, and the post's tid goes to the detail
        // screen as "data".
        this.clickedFlowerPosition = clickedPosition;
        FlowerListEntity flowerListEntity = flowerList.get(clickedPosition);
        Intent intent = new Intent(activity, FlowerDetailActivity.class);
        intent.putExtra("data", flowerListEntity.getTid());
        startActivityForResult(intent, 101);

    }

    /**
     * 分享
     */
    @Override
    public void onReplyClick(int clickedPosition) {
        // Despite the name, this shares the post: shareTopic fetches share info by tid and opens
        // shareDialog.
        if (UserSessionManager.isLoggedIn()) {
            shareTopic(flowerList.get(clickedPosition).getTid());
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * 初始化界面
     */
    public void initWeight() throws NullPointerException {
        //分享在此处初始化
        shareDialog = new DialogShare(activity, 3, R.style.commonDialog, presenter);
        // Views are already bound by the time this runs from onCreate; each step below uses them.
        loadingDialog = DialogUtil.createDialog(activity); //loading dialog
        //发布时进度监听
        busSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        // Upload progress events from RxBus are forwarded to the progress view on the main thread;
        // the null check covers events arriving when the view is not bound.
        busSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo itemInfo) throws Exception {
                        if (pvUpProgress != null) {
                            pvUpProgress.rxBusCall(0, itemInfo);
                        }
                    }
                });
        // The topic id arrives as extra "data". extraData ("data2") is passed on unchanged to
        // FlowerSendActivity.
        topicId = getIntent().getStringExtra("data"); //传过来的话题ID
        extraData = getIntent().getStringExtra("data2");
        // The list must exist before the adapter is built on it and before the first load.
        flowerList = new ArrayList<>();
        // The header's top image is an animated GIF loaded through Glide.
        RequestBuilder<GifDrawable> drawableGlideRequestBuilder = Glide.with(activity).asGif();
        drawableGlideRequestBuilder.load(R.drawable.bg_top_topic);
        drawableGlideRequestBuilder.into(ivTopic);
        // A finish duration of 0 hides the footer as soon as a load ends.
        cfTopicFooter.setFinishDuration(0);
        // 上拉、下拉监听
        srlTopic.setOnRefreshListener(this);
        srlTopic.setOnLoadMoreListener(this);
        // Bounds are set because setCompoundDrawables draws with each drawable's own bounds; with
        // zero bounds the icon would not show.
        final Drawable expandDrawable = getResources().getDrawable(R.drawable.icon_white_edit);
        final Drawable collapseDrawable = getResources().getDrawable(R.drawable.icon_gray_edit);
        expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable.getMinimumHeight());
        collapseDrawable.setBounds(0, 0, collapseDrawable.getMinimumWidth(), collapseDrawable.getMinimumHeight());
        //滑动渐变效果
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when the app bar is fully open and grows more negative as it
            // collapses.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset为0代表完全展开
                if (verticalOffset == 0) {
                    // Pull-to-refresh works only while the bar is fully expanded, so a downward
                    // swipe in the collapsed state scrolls the bar instead of refreshing.
                    srlTopic.setEnabled(true);
                } else {
                    srlTopic.setEnabled(false);
                }
                // The visible header height is collapsing height plus the offset. With a 600px
                // header and a 150px toolbar, an offset of -300 leaves 300 ≤ 300, which switches
                // to the branch that shows the title and a solid toolbar.
                if (toolbar.getHeight() * 2 >= (collapsing.getHeight() + verticalOffset)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivTopicBack.setImageResource(R.drawable.icon_head_back);
                    tvTopicEdit.setTextColor(getResources().getColor(R.color.white));
                    tvTopicEdit.setCompoundDrawables(expandDrawable, null, null, null);
                    toolbar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary805));
                    StatusBarUtil.setLightStatusBar(getWindow(), true);
                } else {
                    // Otherwise the title is hidden and the toolbar made transparent (color 0) so
                    // the header image shows through.
                    tvTitle.setVisibility(View.GONE);
                    ivTopicBack.setImageResource(R.drawable.arrow_back);
                    tvTopicEdit.setTextColor(getResources().getColor(2131099977));
                    tvTopicEdit.setCompoundDrawables(collapseDrawable, null, null, null);
                    toolbar.setBackgroundColor(0);
                    StatusBarUtil.setLightStatusBar(getWindow(), false);
                }
            }
        });
        // The toolbar becomes the action bar with an empty title; tvTitle shows the topic name
        // instead.
        setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);   //创建布局管理
        rlvTopic.setLayoutManager(layoutManager);
        // All four adapter listener types are routed back to this activity.
        adapter = new FlowerListAdapter(activity, flowerList);
        adapter.setOnCommentItemClickListener(this);    //回复点击listener
        adapter.setOnCommentItemLongClickListener(this); //删除评论长按listener
        adapter.setOnActionListener(this);
        adapter.setOnItemClickListener(this);
        rlvTopic.setAdapter(adapter);
        // The topic info and first page load run as separate requests, and each fills its own part
        // of the screen as it arrives.
        loadTopicInfo();
        loadFlowerList();
        //评论dialog初始化
        commentDialog = new CommentInputDialog(activity, 2131689996);
        // The dialog must exist before any adapter click opens it; submits come back through
        // onSubmit and @ taps through onFlowerCommentAtListener.
        commentDialog.setSubmitListener(this);
        commentDialog.setAtListener(this);
        // tv_topic_flower starts bold because the default sortType 2 is its sort.
        normalPaint = tvTopicLikability.getPaint();
        boldPaint = tvTopicFlower.getPaint();
        boldPaint.setFakeBoldText(true);
    }

    /**
     * 评论长按
     */
    @Override
    public void onCommentItemLongClick(int clickedPosition, int commentPosition) {
        // Only comments marked isdel "1" offer deletion. The indexes are stored and
        // isDeletingComment set false so that confirming runs deleteComment.
        if (UserSessionManager.isLoggedIn()) {
            if ("1".equals(flowerList.get(clickedPosition).getComment().get(commentPosition).getIsdel())) {
                this.clickedPosition = clickedPosition;
                this.clickedCommentPosition = commentPosition;
                isDeletingComment = false;
                UtilDialog.delDialog(activity, "提示", "确定要删除该评论吗?", "删除", this);
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * 评论点击回复
     */
    @Override
    public void onCommentItemClick(int clickedPosition, int commentPosition) {
        CeShiShuChu.dayin("第" + clickedPosition + "个说说，第" + commentPosition + "个评论");
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.isBanned) {
                ToastUtil.showToast(activity, "你已被管理员禁言");
            } else {
                // The clicked comment becomes the reply target: its rid is sent as repid and its
                // author is shown as the hint and copied into the local comment.
                this.clickedPosition = clickedPosition;
                replyCommentId = flowerList.get(clickedPosition).getComment().get(commentPosition).getRid();
                replyAuthor = flowerList.get(this.clickedPosition).getComment().get(commentPosition).getAuthor();
                replyAuthorId = flowerList.get(this.clickedPosition).getComment().get(commentPosition).getAuthorid();
                commentDialog.setReplyHint(replyAuthor);
                commentDialog.show();
            }
        } else {
            UtilDialog.login(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the detail screen for request 101 returns RESULT_OK, the post opened from
        // clickedFlowerPosition is dropped from the list.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            flowerList.remove(clickedFlowerPosition);
            adapter.notifyDataSetChanged();
        }
        // The @ picker returns entries shaped "id,name": "42,Lily" gives id "42" and name "Lily",
        // and text after a second comma is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == Global.CODE.REQUESTCODE_AT) {
            if (data != null) {
                ArrayList<String> metionList = data.getStringArrayListExtra("data");
                for (int i = 0; i < metionList.size(); i++) {
                    String[] split = metionList.get(i).split(",");
                    String id = split[0];
                    String name = split[1];
                    boolean flag = false;
                    // The ids are re-read from the text for each entry, so a person added earlier
                    // in this loop is also skipped as a duplicate.
                    ArrayList<String> list = MentionTextHelper.getTypedIds(commentDialog.getEditText());
                    for (int j = 0; j < list.size(); j++) {
                        if (id.equals(list.get(j))) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        MentionSpan metionSpan = new MentionSpan(id, name);
                        if (commentDialog.getEditText() != null) {
                            commentDialog.getEditText().insertMention(metionSpan, 100);
                        }

                    }
                }
                // Rebuilds mentionList from every span now in the text, for sendComment to use.
                mentionList = MentionTextHelper.parseTMEntities(commentDialog.getEditText());
            }
        }

    }

    @Override
    public void onConfirmClick() {
        // The flag set by the long-press handler picks which delete the confirm button runs.
        if (isDeletingComment) { //删除话题
            deleteFlower();
        } else { //删除评论
            deleteComment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_topic_activity);
        // Views must be bound and activity set before initWeight, which uses both.
        ButterKnife.bind(this);
        activity = this;
        initWeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same key used in initWeight, so RxBus no longer holds this
        // activity's subscription.
        RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
    }

    /**
     * 添加@
     */
    @Override
    public void onFlowerCommentAtListener(View v) {
        // The picker's result comes back in onActivityResult under REQUESTCODE_AT.
        Intent intent = new Intent(activity, AtListActivity.class);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        isLoadingMore = true;
        // The page is advanced before the request; onError steps it back if the load fails.
        pageIndex++;
        loadFlowerList();
    }

    @OnClick({R.id.iv_topic_back, R.id.tv_topic_edit, R.id.tv_topic_flower, R.id.tv_topic_likability})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topic_back:
                finish();
                break;
            case R.id.tv_topic_edit:
                // Posting to the topic needs a login and both Global checks; FlowerSendActivity
                // gets the topic id, extraData and the value 2 as "data3".
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser()) {
                        if (Global.onNotSpeak()) {
                            Intent intent = new Intent(this, FlowerSendActivity.class);
                            intent.putExtra("data", topicId);  //此处话题ID
                            intent.putExtra("data2", extraData);
                            intent.putExtra("data3", 2);
                            startActivity(intent);
                        }

                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.tv_topic_flower:
                // The two tabs swap bold text and highlight color, then the list reloads sorted by
                // type 2.
                boldPaint.setFakeBoldText(true);
                normalPaint.setFakeBoldText(false);
                tvTopicFlower.setTextColor(getResources().getColor(R.color.colorPrimary902));
                tvTopicLikability.setTextColor(getResources().getColor(R.color.colorPrimary703));
                switchSortType(2);
                break;
            case R.id.tv_topic_likability:
                // The mirror of the flower tab: likability becomes bold and highlighted, and the
                // list reloads with type 1.
                boldPaint.setFakeBoldText(false);
                normalPaint.setFakeBoldText(true);
                tvTopicLikability.setTextColor(getResources().getColor(R.color.colorPrimary902));
                tvTopicFlower.setTextColor(getResources().getColor(R.color.colorPrimary703));
                switchSortType(1);
                break;
        }
    }

    /***
     * 评论发布
     */
    @Override
    public void onSubmit(View view, String commentContent) {
        // The text the dialog submits goes straight to sendComment, which reads the reply target
        // set before the dialog was shown.
        sendComment(commentContent);
    }

}
