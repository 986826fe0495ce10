/*
 * Shows one comment and a paged list of the replies to it in a full-screen popup. The constructor
 * fills a header view from the given comment, wires the list adapter with that header at position
 * 0, and loads the first page at once. Load-more moves the page counter forward, and a failed
 * request moves it back. Delete and like requests go through the repository; on success they
 * change the shared comments list in place and refresh the matching row, which sits one place
 * below its list index because of the header.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityPicAdapter;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OpuCommentEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPopup extends PopupWindow implements View.OnClickListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, OpuCommentAdapter.OnPraiseClickListener, OpuCommentAdapter.OnDeleteClickListener {

    /**
     * Only load-more is enabled on it; its header drag is used solely as a gesture to dismiss the
     * popup.
     */
    private final SmartRefreshLayout refreshLayout;
    private final OpuCommentAdapter adapter;
    private final LoadingDialog loadingDialog;
    /**
     * Holds every reply loaded so far, in page order; index i here is adapter position i + 1.
     */
    private final List<OpuCommentEntity> comments;
    private Context context;
    /**
     * Zero-based page number sent as "nowpage"; 0 means a fresh load that replaces the list.
     */
    private int page = 0;
    private ReplyClickListener replyListener;
    private ItemClickListener itemListener;
    /**
     * The parent comment whose replies are listed; its tid and pid select the replies, and it is
     * passed back to the reply listener.
     */
    private OpuCommentEntity comment;
    private MainApiService repository;

    public CommentPopup(Activity context, AttributeSet attrs, OpuCommentEntity comment, MainApiService repository) {
        super(context, attrs);
        this.context = context;
        this.repository = repository;
        this.comment = comment;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_comment, null);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        refreshLayout = view.findViewById(R.id.refreshLayout_comment);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_comment);
        ClassicsFooter classicsFooter = view.findViewById(R.id.classicsFooter);

        setContentView(view);
        ivBack.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        // 宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 背景
        ColorDrawable dw = new ColorDrawable(0x30000000);
        setBackgroundDrawable(dw);
        // 是否可点击外部让其消失
        setOutsideTouchable(true);
        setTouchable(true);

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int dragOffset, int headerHeight, int maxDragHeight) {
                // Pulling the list down while dragging by more than 130 pixels of header offset
                // closes the popup instead of refreshing.
                if (isDragging && dragOffset > 130) {
                    dismiss();
                }
            }
        });

        // 头部-评论
        View commentHeader = inflater.inflate(R.layout.item_opu_sub_comment, null);
        TextView tvComment_header = commentHeader.findViewById(R.id.tv_comment_header);
        ImageView ivAvatar = commentHeader.findViewById(R.id.iv_avatar);
        ImageView ivMedal = commentHeader.findViewById(R.id.iv_medal);
        TextView tvUsername = commentHeader.findViewById(R.id.tv_username);
        ImageView ivLike = commentHeader.findViewById(R.id.iv_like);
        LottieAnimationView ivLike_anim = commentHeader.findViewById(R.id.iv_like_anim);
        TextView tvLike = commentHeader.findViewById(R.id.tv_like);
        TextView tvTime = commentHeader.findViewById(R.id.tv_time);
        TextView tvMessage = commentHeader.findViewById(R.id.tv_message);
        RecyclerView rcvPic = commentHeader.findViewById(R.id.rv_pic);
        // The like controls are hidden in the header, so the parent comment cannot be liked from
        // here.
        ivLike_anim.setVisibility(View.GONE);
        tvLike.setVisibility(View.GONE);
        tvComment.setText("回复：" + comment.getUsername());
        tvTitle.setText(comment.getUsername() + "的回复");
        tvComment_header.setText(comment.getReplycount() + "条回复");
        GlideUtil.displayCenterCrop(context, R.mipmap.zq_user_def_cover, ivAvatar, comment.getAvatar(), -1);
        Global.medalShow(comment.getIsadmin(), comment.getDaren(), comment.getMedalindex(), comment.getGroupid(), ivMedal);
        tvUsername.setText(comment.getUsername());
        tvTime.setText(comment.getDateline());
        tvMessage.setText(comment.getMessage());
        // The message is set as plain text first and then passed with its mention data to the
        // helper for mention formatting.
        MentionTextHelper.formatMentionText(comment.getMessage(), tvMessage, comment.getMetion());
        if (comment.getImg() != null && comment.getImg().size() != 0) {
            rcvPic.setVisibility(View.VISIBLE);
            // 准备放大图片用的url
            final ArrayList<String> large_images = new ArrayList<>();
            List<CommunityImgEntity> small_images = comment.getImg();
            for (int i = 0; i < small_images.size(); i++) {
                large_images.add(small_images.get(i).getAttachment());
            }
            rcvPic.setLayoutManager(new LinearLayoutManager(context));
            BaseRecyclerAdapter adapter = new CommunityPicAdapter(context, R.layout.item_community_detail_pic);
            rcvPic.setAdapter(adapter);
            adapter.setDatas(large_images);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    new PreviewPicturesDialog(context, R.style.dialog, large_images, position).show();
                }
            });
        }

        loadingDialog = DialogUtil.createDialog(context);
        comments = new ArrayList<>();
        // Pull-to-refresh is off; new pages come only from load-more, and a full reload goes
        // through reloadComments.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        classicsFooter.setFinishDuration(0);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OpuCommentAdapter(context, R.layout.item_opu_comment_child);
        adapter.setOnItemClickListener(this);
        adapter.setDeleteListener(this);
        adapter.setPraiseListener(this);
        // The header takes adapter position 0, so every row position is one more than its index in
        // comments.
        adapter.setHeadView(commentHeader);
        recyclerView.setAdapter(adapter);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        // The first page (page 0) is requested as soon as the popup is built, showing the loading
        // dialog until the reply arrives.
        loadComments();

    }

    /**
     * Sends a delete for reply pid; position is its index in comments. The loading dialog is
     * closed on both success and error, and the row goes away only when the server returns status
     * 1.
     */
    private void deleteComment(int pid, int position) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("uid", UserSessionManager.getUid());
        String data = new Gson().toJson(map);
        repository.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(ResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(context, result.getMsg());
                if (result.getStatus() == 1) {
                    // Example: with 5 replies and position 2, the list drops to 4, adapter row 3
                    // is removed, and rows 3 to 4 (count 4 - 2 = 2) are rebound so their positions
                    // stay correct.
                    comments.remove(position);
                    adapter.notifyItemRemoved(position+1);
                    adapter.notifyItemRangeChanged(position+1,comments.size()-position);
                }
            }
        }, repository.getService().deleteCreationReply(Global.getHeaders(data), data));
    }

    /**
     * Requests page "page" of 10 replies for the parent's tid and pid. The uid is added only for a
     * logged-in user, and the loading dialog is shown only for the first page.
     */
    private void loadComments() {
        if (page == 0)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("tid", comment.getTid());
        if (UserSessionManager.isLoggedIn())
            map.put("uid", UserSessionManager.getUid());
        map.put("pid", comment.getPid());
        map.put("pagecount", 10);
        map.put("nowpage", page);
        String data = new Gson().toJson(map);
        repository.subscribeAndTrack(new DisposableObserver<List<OpuCommentEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // Moves the counter back after a failed load-more, so the next load-more asks for
                // the same page again instead of skipping it.
                if (page > 0)
                    page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(List<OpuCommentEntity> result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page-0 result replaces everything loaded so far, which is what reloadComments
                // relies on; later pages are appended.
                if (page == 0) {
                    comments.clear();
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // A null result leaves the existing list unchanged, but the adapter is still given
                // the full list again.
                if (result != null) {
                    comments.addAll(result);
                }
                adapter.setDatas(comments);
            }
        }, repository.getService().listCreationReplyComments(Global.getHeaders(data), data));
    }

    @Override
    public void onDeleteClick(View view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            OpuCommentEntity comment = comments.get(position);
            // Integer.parseInt throws if the stored pid is not a decimal integer; the pid is
            // captured before the confirmation dialog opens.
            final int pid = Integer.parseInt(comment.getPid());
            UtilDialog.showAlertDialog(context, "提示", "确定要删除该评论吗？", "取消", "确定", null, new UtilDialog.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    deleteComment(pid, position);
                }
            });
        } else
            UtilDialog.login(context);
    }

    @Override
    public void onPraiseClick(LottieAnimationView view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeComment(view, UserSessionManager.getUserInfo().getUid(), position);
        } else
            UtilDialog.login(context);
    }

    /**
     * Sends a like toggle for the reply at list index position and, on status 1, flips likestatus
     * and adjusts like_count locally.
     */
    public void likeComment(LottieAnimationView view, String uid, int position) {
        final OpuCommentEntity item = comments.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pid", item.getPid());
        String body = Global.getGson().toJson(map);
        repository.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity result) {
                int like_count = item.getLike_count();
                if (result.getStatus() == 1) {
                    // Example: like_count 3 and likestatus 1 becomes 2 and 0; likestatus 0 becomes
                    // 1 and the count goes to 4. The count never drops below zero.
                    if (item.getLikestatus() == 1) {//取消点赞
                        item.setLikestatus(0);
                        view.playAnimation();
                        if (like_count > 0) {
                            like_count--;
                        }
                    } else {//添加点赞
                        item.setLikestatus(1);
                        view.playAnimation();
                        like_count++;
                    }
                    item.setLike_count(like_count);
                }
                // Rebinds the row only after the animation's duration, so the bound values are not
                // redrawn while the animation is still playing; the rebind is scheduled even when
                // the status is not 1.
                new Handler().postDelayed(() -> refreshLikeItem(position), view.getDuration());
            }
        }, repository.getService().likeCreationReply(Global.getHeaders(body), body));
    }

    /**
     * Uses a payload so the adapter can do a partial rebind of the row instead of a full one.
     */
    private void refreshLikeItem(int position) {
        // 列表第0项为头部视图
        adapter.notifyItemChanged(position + 1, "123");
    }

    /**
     * Starts over from page 0, which clears the current list once the response arrives.
     */
    public void reloadComments() {
        page = 0;
        loadComments();
    }

    public void setReplyListener(ReplyClickListener listener) {
        this.replyListener = listener;
    }

    public void setItemListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // Replying needs a logged-in user and both Global account checks to pass; a guest
                // is sent to the login dialog instead.
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        if (replyListener != null)
                            replyListener.onReplyClick(v, comment);
                    }
                } else
                    UtilDialog.login(context);
                break;
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the header and is ignored; other positions are shifted back by one to
        // index comments.
        if (position > 0) {
            if (UserSessionManager.isLoggedIn()) {
                if (Global.onCloseUser() && Global.onNotSpeak()) {
                    if (itemListener != null)
                        itemListener.onCommentSelected(view, comments.get(position - 1));
                }
            } else
                UtilDialog.login(context);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; loadComments' error handler undoes this if the page fails.
        page++;
        loadComments();
    }

    public interface ReplyClickListener {
        void onReplyClick(View view, OpuCommentEntity comment);
    }

    public interface ItemClickListener {
        void onCommentSelected(View view, OpuCommentEntity comment);
    }
}
