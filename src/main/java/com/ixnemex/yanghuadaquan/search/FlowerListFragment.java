/*
 * Shows the search results for posts matching SearchActivity.keyword as a paged pull-to-refresh
 * list, and handles each row's actions: commenting, replying, deleting a comment or post, liking,
 * following the author, sharing and opening the detail screen. loadList turns the current page,
 * page size and keyword into a JSON body, and the presenter sends it; the result is then merged
 * into flowerList, the list handed to the adapter. Click handlers store the chosen row, comment
 * and reply target in fields. The dialogs that open next (comment input, delete confirmation) call
 * back into onSubmit or onConfirmClick, which read those fields. So each handler must set the
 * fields before it shows its dialog.
 */
package com.ixnemex.yanghuadaquan.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.LazyViewFragment;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.CommentInputDialog;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.flower.FlowerListAdapter;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索 文章
 */
public class FlowerListFragment extends LazyViewFragment implements OnRefreshListener,
        OnLoadMoreListener, FlowerListAdapter.OnCommentItemClickListener, FlowerListAdapter.OnCommentItemLongClickListener
        , CommentInputDialog.SubmitListener, FlowerListAdapter.OnActionListener, UtilDialog.ConfirmListener
        , FlowerListAdapter.OnItemClickListener {

    /**
     * Holds the ButterKnife bindings made in createView; onDestroyView releases them, which sets
     * the bound view fields back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_search_list)
    ImageView ivSearchList;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.cf_search_list)
    ClassicsFooter cfSearchList;
    @BindView(R.id.srl_search_list)
    SmartRefreshLayout srlSearchList;
    @BindView(R.id.tv_no_content_des)
    TextView tvNoContentDes;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    private LoadingDialog loadingDialog;
    /**
     * isRefreshing suppresses the modal loading dialog during a pull-to-refresh. isLoadingMore
     * tells onError whether to roll back the page counter.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Zero-based page index sent as "nowpage"; a successful response for page 0 replaces the list
     * contents instead of appending.
     */
    private int page = 0;
    /**
     * Sent as "pagecount". The end-of-data check in loadList compares with the literal 10, so the
     * two values must change together.
     */
    private int pageSize = 10;
    /**
     * Row data for the adapter, which receives this instance in initView; every change made here
     * is followed by a notify call on the adapter.
     */
    private List<FlowerListEntity> flowerList;
    private FlowerListAdapter adapter;
    /**
     * Used only to delay the row refresh after a like animation; new Handler() binds to the looper
     * of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private CommentInputDialog inputDialog;
    //被点击的说说位置
    private int selectedPosition;
    //被点击的评论位置
    private int selectedCommentPosition;
    /**
     * Reply target for the next submitted comment. onCommentItemClick fills these fields and
     * onMoreClick clears them; a null replyId makes submitComment send a top-level comment with no
     * "repid".
     */
    private String replyId;
    private String replyAuthor;
    private String replyAuthorId;
    private DialogShare shareDialog;
    /**
     * onConfirmClick reads this to choose deleteThread (true) or deleteComment (false); the
     * comment long-press sets it to false before showing the confirm dialog.
     */
    private boolean deletingThread = false;
    /**
     * Row opened in the detail screen; onActivityResult removes that row when the detail screen
     * returns RESULT_OK.
     */
    private int pendingPosition;

    /**
     * Reloads from page 0 only when SearchActivity.needRefreshPlant is set. isRefreshing stays
     * false, so loadList shows the modal dialog. The flag is cleared right after the request
     * starts, so later visibility changes do not reload again.
     */
    @Override
    protected void onVisibleRefresh() {
        if (SearchActivity.needRefreshPlant) {
            isRefreshing = false;
            isLoadingMore = false;
            page = 0;
            // Re-enables load-more, which finishLoadMoreWithNoMoreData may have turned off on an
            // earlier short page.
            srlSearchList.setNoMoreData(false);
            rlvSearchList.scrollToPosition(0);
            loadList();
            SearchActivity.needRefreshPlant = false;
        }

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sear_lsit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView() {
        loadingDialog = DialogUtil.createDialog(getContext());
        shareDialog = new DialogShare(getContext(), 3, 2131689997, presenter);
        flowerList = new ArrayList<>();
        //加载动画
        RequestBuilder<GifDrawable> dr = Glide.with(getContext()).asGif();
        dr.load(2131558874);
        dr.into(ivSearchList);
        srlSearchList.setOnRefreshListener(this);
        srlSearchList.setOnLoadMoreListener(this);
        // Makes the footer leave its finished state with no delay once a load completes.
        cfSearchList.setFinishDuration(0);
        //实例化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rlvSearchList.setLayoutManager(manager);
        adapter = new FlowerListAdapter(getContext(), flowerList);
        adapter.setOnCommentItemClickListener(this);
        adapter.setOnCommentItemLongClickListener(this);
        adapter.setOnActionListener(this);
        adapter.setOnItemClickListener(this);
        rlvSearchList.setAdapter(adapter);
        if (rlvSearchList.getRecycledViewPool() != null) {
            // A limit of 0 for view type 0 keeps no recycled holders of that type, so such rows
            // always get a freshly created holder instead of a reused one.
            rlvSearchList.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }
        //评论弹窗
        inputDialog = new CommentInputDialog(getContext(), 2131689996);
        inputDialog.setSubmitListener(this);
    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // The first lazy load runs with page 0 and isRefreshing false, so the modal loading dialog
        // is shown.
        loadList();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The pull header already shows progress, so isRefreshing is set to true to keep loadList
        // from also showing the modal dialog.
        isRefreshing = true;
        isLoadingMore = false;
        page = 0;
        srlSearchList.setNoMoreData(false);
        loadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefreshing = false;
        isLoadingMore = true;
        // The page is advanced before the request; onError steps it back, so a retry asks for the
        // same page again.
        page++;
        loadList();
    }

    /**
     * The JSON body string is also passed to Global.getHeaders, so the headers are built from the
     * same body that is sent.
     */
    private void loadList() {
        // The modal dialog appears only for a first-page load that is not a pull-to-refresh
        // (initial load or visible-refresh).
        if (page == 0 && !isRefreshing) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("nowpage", page);
        map.put("pagecount", pageSize);
        map.put("keyword", SearchActivity.keyword);
        String s = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<FlowerListEntity>>() {
            @Override
            public void onNext(List<FlowerListEntity> entityList) {
                DialogUtil.dismissDialog(loadingDialog);
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // this field null; the whole UI update is skipped in that case.
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh();
                    srlSearchList.finishLoadMore();
                    if (page == 0) {
                        flowerList.clear();
                    }
                    //列表为空时先加入一个类型为2的占位项
                    if (flowerList == null || flowerList.size() == 0) {
                        FlowerListEntity entity = new FlowerListEntity();
                        entity.setType(2);
                        flowerList.add(entity);
                    }
                    if (entityList != null && entityList.size() > 0) {
                        srlSearchList.setVisibility(View.VISIBLE);
                        llNoContent.setVisibility(View.GONE);
                        flowerList.addAll(entityList);
                        adapter.setMode(2);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A size of 1 means only the placeholder is present, so there are no
                        // results and the empty view replaces the list. An empty later page leaves
                        // the existing rows visible.
                        if (flowerList == null || flowerList.size() == 1) {
                            srlSearchList.setVisibility(View.GONE);
                            llNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                    // A short page marks the end. Example: 7 results stop load-more. Exactly 10
                    // results leave it on, and the next page, if empty, stops it.
                    if (entityList == null || entityList.size() < 10) {
                        srlSearchList.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                if (srlSearchList != null) {
                    srlSearchList.finishRefresh(false);
                    srlSearchList.finishLoadMore(false);
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {
            }

        }, presenter.getService().searchFlowerGroups(Global.getHeaders(s), s));
    }

    @Override
    public void onCommentItemClick(int selectedPosition, int commentPosition) {
        CeShiShuChu.dayin("第" + selectedPosition + "个说说" + "，第" + commentPosition + "个评论");
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.speaking) {
                ToastUtil.showToast(getContext(), "你已被管理员禁言");
            } else {
                this.selectedPosition = selectedPosition;
                replyId = flowerList.get(selectedPosition).getComment().get(commentPosition).getRid();
                replyAuthor = flowerList.get(this.selectedPosition).getComment().get(commentPosition).getAuthor();
                replyAuthorId = flowerList.get(this.selectedPosition).getComment().get(commentPosition).getAuthorid();
                inputDialog.setReplyHint(replyAuthor);
                inputDialog.show();
            }
        } else {
            UtilDialog.login(getContext());
        }

    }

    @Override
    public void onCommentItemLongClick(int selectedPosition, int commentPosition) {
        if (UserSessionManager.isLoggedIn()) {
            FlowerCommentEntity entity = flowerList.get(selectedPosition).getComment()
                    .get(commentPosition);
            if ("1".equals(entity.getIsdel())) {
                this.selectedPosition = selectedPosition;
                selectedCommentPosition = commentPosition;
                deletingThread = false;
                UtilDialog.delDialog(getContext(), "提示", "确定要删除该评论吗?", "删除", this);
            }
        } else {
            UtilDialog.login(getContext());
        }

    }

    @Override
    public void onSubmit(final View view, String content) {
        submitComment(content);
    }

    /**
     * Posts a comment on the row at selectedPosition; "repid" is added only when a reply target is
     * set. On status 1 the comment count goes up and a local copy built from the session user is
     * prepended. The row is refreshed with a payload whatever the status.
     */
    public void submitComment(final String content) {
        DialogUtil.showDialog(loadingDialog);
        final FlowerListEntity flower = flowerList.get(selectedPosition);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", flower.getTid());
        map.put("authorid", UserSessionManager.getUid());
        if (replyId != null) {
            map.put("repid", replyId);
        }
        map.put("message", content);
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(getContext(), resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    IntegralEntity jf_res = resultEntity.getJf_res();
                    if (jf_res != null) {
                        // A points toast appears only when the reward info exists and carries a
                        // non-empty message.
                        if (!jf_res.getMessage().isEmpty()) {
                            ToastUtil.showPointsToast(getContext(), jf_res.getName(), jf_res.getJifen());
                        }
                    }
                    // The count is kept as a string: for example "5" is parsed, incremented and
                    // stored back as "6".
                    int comment_count = Integer.parseInt(flower.getComment_count());
                    comment_count += 1;
                    flower.setComment_count(comment_count + "");

                    FlowerCommentEntity entity = new FlowerCommentEntity();
                    UserInfo2 userInfo = UserSessionManager.getUserInfo();
                    entity.setAuthor(userInfo.getUsername());
                    entity.setAuthorid(userInfo.getUid());
                    entity.setRepauthor(replyAuthor);
                    entity.setRepauthorid(replyAuthorId);
                    entity.setAvatar(userInfo.getAvatar());
                    entity.setDaren(userInfo.getDaren());

                    entity.setGroupid(userInfo.getGroupid());
                    entity.setGrouptitle(userInfo.getGrouptitle());
                    entity.setUsername(userInfo.getUsername());


                    entity.setMessage(content);
                    if (flower.getComment() == null) {
                        List<FlowerCommentEntity> list = new ArrayList<>();
                        list.add(entity);
                        flower.setComment(list);
                    } else {
                        // Keeps at most three preview comments, newest first. Example: with 3
                        // previews, index 2 is dropped, leaving 2, and the new comment is inserted
                        // at 0, giving 3 again.
                        if (flower.getComment().size() >= 3) {
                            flower.getComment().remove(2);
                        }
                        flower.getComment().add(0, entity);
                    }
                }
                adapter.notifyItemChanged(selectedPosition, "123");
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(getContext(), "评论失败");
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().addFlowerComment(Global.getHeaders(s), s));

    }

    @Override
    public void onFollowClick(int selectedPosition) {
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser()) {
                if (Global.onNotSpeak()) {
                    followAuthor(selectedPosition);
                }
            }
        } else {
            UtilDialog.login(getContext());
        }

    }

    /**
     * Sends the user id and the author id as "fid". On reply, every row by that author is updated,
     * not just the tapped one: status 1 sets isfollow to 1, status 2 sets it to 2 and other
     * statuses change nothing. The full refresh covers all changed rows. Errors are ignored.
     */
    private void followAuthor(int selectedPosition) {
        Map<String, Object> map = new HashMap<>();
        final String authorId = flowerList.get(selectedPosition).getAuthorid();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", authorId);
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(getContext(), resultEntity.getMsg());
                for (int j = 0; j < flowerList.size(); j++) {
                    if (authorId.equals(flowerList.get(j).getAuthorid())) {
                        if (resultEntity.getStatus() == 1) {
                            flowerList.get(j).setIsfollow(1);
                        } else if (resultEntity.getStatus() == 2) {
                            flowerList.get(j).setIsfollow(2);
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
        }, presenter.getService().addFriend(Global.getHeaders(s), s));
    }


    @Override
    public void onPraiseAnimate(final LottieAnimationView animationView, final int selectedPosition) {
        if (UserSessionManager.isLoggedIn()) {
            togglePraise(animationView, selectedPosition);
        } else {
            UtilDialog.login(getContext());
        }

    }

    /**
     * One endpoint toggles the like; the reply's status says which way. A null like_count counts
     * as 0. Example: "12" becomes "13" with status 1 (the user is added to the front of likelist
     * and likestatus becomes 1) or "11" with status 2 (the user's entries are removed and
     * likestatus becomes 0).
     */
    private void togglePraise(final LottieAnimationView animationView,
                              final int selectedPosition) {
        final FlowerListEntity flower = flowerList.get(selectedPosition);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("tid", flower.getTid());
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                int praiseCount = 0;
                if (flower.getLike_count() != null) {
                    praiseCount = Integer.parseInt(flower.getLike_count());
                }
                if (resultEntity.getStatus() == 1) {
                    IntegralEntity jf_res = resultEntity.getJf_res();
                    if (jf_res != null && !jf_res.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(getContext(), jf_res.getName(), jf_res.getJifen());
                    }
                    PraiseEntity praise = new PraiseEntity();
                    UserInfo2 user = UserSessionManager.getUserInfo();
                    praise.setAuthorid(user.getUid());
                    praise.setAvatar(user.getAvatar());
                    praise.setDaren(user.getDaren());

                    praise.setGroupid(user.getGroupid());
                    praise.setGrouptitle(user.getGrouptitle());
                    praise.setUsername(user.getUsername());

                    if (flower.getLikelist() == null) {
                        List<PraiseEntity> praiseList = new ArrayList<>();
                        praiseList.add(praise);
                        flower.setLikelist(praiseList);
                    } else {
                        flower.getLikelist().add(0, praise);
                    }
                    flower.setLike_count(String.valueOf(praiseCount + 1));
                    flower.setLikestatus(1);
                    animationView.playAnimation();
                } else if (resultEntity.getStatus() == 2) {
                    flower.setLike_count(String.valueOf(praiseCount - 1));
                    if (flower.getLikelist() != null && flower.getLikelist().size() > 0) {
                        UserInfo2 userInfo = UserSessionManager.getUserInfo();
                        for (int i = 0; i < flower.getLikelist().size(); i++) {
                            if (flower.getLikelist().get(i).getAuthorid().equals(userInfo.getUid())) {
                                flower.getLikelist().remove(i);
                            }
                        }
                    }
                    flower.setLikestatus(0);
                    animationView.playAnimation();
                }
                // The row rebind waits for the animation's duration in milliseconds, so the
                // animation on the current view is not cut short by the refresh.
                handler.postDelayed(() -> adapter.notifyItemChanged(selectedPosition, "123"), animationView.getDuration());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().likeFlowerGroup(Global.getHeaders(s), s));
    }

    @Override
    public void onReplyClick(int selectedPosition) {
        if (UserSessionManager.isLoggedIn()) {
            FlowerListEntity flower = flowerList.get(selectedPosition);
            shareFlower(flower.getTid());
        } else {
            UtilDialog.login(getContext());
        }
    }

    /**
     * "uid" is sent only for logged-in users. The dialog opens only for a non-null reply; a
     * failure asks the user to try again.
     */
    private void shareFlower(final String tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onNext(CommunityShareEntity entity) {
                if (entity != null) {
                    shareDialog.setInfo(tid, entity);
                    shareDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(getContext(), "请重试");
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getFlowerGroupShare(Global.getHeaders(s), s));
    }

    @Override
    public void onMoreClick(int selectedPosition) {
        if (UserSessionManager.isLoggedIn()) {
            if (MainActivity.speaking) {
                ToastUtil.showToast(getContext(), "你已被管理员禁言");
            } else {
                this.selectedPosition = selectedPosition;
                replyId = null;
                replyAuthor = null;
                replyAuthorId = null;
                inputDialog.setReplyHint(null);
                inputDialog.show();
            }
        } else {
            UtilDialog.login(getContext());
        }
    }

    @Override
    public void onConfirmClick() {
        if (deletingThread) {
            deleteThread();
        } else {
            deleteComment();
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // Both the post and the comment objects are captured before sending, so success removes
        // that exact comment by reference and lowers the count: for example "4" becomes "3".
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        // Uses the comment's rid as "pid". selectedPosition and selectedCommentPosition were set
        // by the long-press, so the list must not change while the dialog is open; the reply
        // removes the comment picked here.
        final FlowerListEntity flower = flowerList.get(selectedPosition);
        final FlowerCommentEntity comment = flower.getComment().get(selectedCommentPosition);
        map.put("pid", comment.getRid());
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(getContext(), resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    flower.getComment().remove(comment);
                    int count = Integer.parseInt(flower.getComment_count());
                    count--;
                    flower.setComment_count(count + "");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().deleteFlowerPost(Global.getHeaders(s), s));
    }

    /**
     * 删除指定的说说帖子
     */
    private void deleteThread() {
        // Sends the user id and the tid of the row at selectedPosition; the row object is captured
        // so that it can be removed by reference when the reply arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        final FlowerListEntity flower = flowerList.get(selectedPosition);
        map.put("tid", flower.getTid());
        String s = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(getContext(), resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    // Removes the thread picked when the request was sent.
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
        }, presenter.getService().deleteFlowerThread(Global.getHeaders(s), s));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the one used by onFlowerItemClick. A RESULT_OK from the detail
        // screen drops the row saved in pendingPosition.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            flowerList.remove(pendingPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFlowerItemClick(int selectedPosition) {
        pendingPosition = selectedPosition;
        FlowerListEntity flower = flowerList.get(selectedPosition);
        Intent intent = new Intent(getContext(), FlowerDetailActivity.class);
        intent.putExtra("data", flower.getTid());
        startActivityForResult(intent, 101);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the loading dialog so it does not outlive the view. The unbind then nulls the
        // view fields, which the pending list callback checks before touching the UI.
        DialogUtil.dismissDialog(loadingDialog);
        unbinder.unbind();
    }
}
