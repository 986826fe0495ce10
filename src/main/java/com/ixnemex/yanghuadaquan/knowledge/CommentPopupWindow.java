/*
 * Full-screen popup that shows one comment (entity) as a fixed header and pages through its
 * replies below it. The constructor fills the header from the entity, attaches it to a
 * CommentAdapter and calls loadComments for page 0. Load-more advances page and loads again, and
 * refresh resets page to 0. Every network callback shares the comments list: page 0 replaces its
 * contents, later pages append, and a confirmed delete removes one entry. Because the header sits
 * at adapter position 0, list index i is adapter position i + 1. Reply, item, like and delete
 * actions all check login first and open the login dialog otherwise.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeDetailEntity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.CommentAdapter;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener, CommentAdapter.OnDeleteListener, CommentAdapter.OnPraiseListener {
    private final LoadingDialog loadingDialog;
    private final SmartRefreshLayout refreshLayout;
    private OnCommentItemClickListener itemClickListener;

    /**
     * Set by setOnReplyClickListener and called only when the bottom reply bar is tapped.
     */
    private OnReplyClickListener deleteComment;

    private final CommentAdapter commentAdapter;
    /**
     * The data source for the replies; entry i is shown at adapter position i + 1 because of the
     * header.
     */
    private final List<KnowledgeDetailEntity> comments;
    private MainApiService presenter;
    private Context context;
    private KnowledgeDetailEntity entity;
    /**
     * Chooses cont_type in loadComments: "atlas" sends 2, "normal" and "other_platform" send 0,
     * and any other value sends no cont_type. It must not be null, since loadComments calls
     * type.equals.
     */
    private String type;
    /**
     * Zero-based page index sent as nowpage; page 0 shows the loading dialog and clears the list
     * when its response arrives.
     */
    private int page = 0;

    public CommentPopupWindow(Activity activity, AttributeSet attrs, KnowledgeDetailEntity entity,String type, MainApiService presenter) {
        super(activity, attrs);
        this.context = activity;
        this.presenter = presenter;
        this.entity = entity;
        this.type = type;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popw_comment, null);
        ImageView close = contentView.findViewById(R.id.titlebar_left_image);
        TextView title = contentView.findViewById(R.id.titlebar_title_text);
        TextView reply = contentView.findViewById(R.id.reply_bottom);
        refreshLayout = contentView.findViewById(R.id.list_refresh);
        RecyclerView recyclerView = contentView.findViewById(R.id.list_recyclerview);
        ClassicsFooter classicsFooter = contentView.findViewById(R.id.list_refreshfooter);

        setContentView(contentView);

        close.setOnClickListener(this);
        reply.setOnClickListener(this);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 0x30000000 is black at alpha 0x30 (48 of 255), which dims the screen behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);

        // Inside this listener the first parameter shadows the refreshLayout field, so that name
        // refers to the header there.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // 下拉超过一定距离时关闭弹窗
                if (offset > 130) {
                    dismiss();
                }
            }
        });

        View head = inflater.inflate(R.layout.layout_comment, null);
        TextView allNum = head.findViewById(R.id.comment_allnum);
        ImageView avatar = head.findViewById(R.id.knowledge_avatar_image);
        ImageView gav = head.findViewById(R.id.knowledge_gav_image);
        TextView userName = head.findViewById(R.id.comment_username);
        ImageView like = head.findViewById(R.id.praise_image);
        LottieAnimationView praiseAnim = head.findViewById(R.id.praise_anim);
        TextView praiseNum = head.findViewById(R.id.praise_number);
        TextView commentTime = head.findViewById(R.id.comment_time);
        TextView commentCont = head.findViewById(R.id.comment_cont);
        RecyclerView replyList = head.findViewById(R.id.reply_recyclerview);
        // The header hides its praise animation and count, so likes are shown and toggled only on
        // reply rows.
        praiseAnim.setVisibility(View.GONE);
        praiseNum.setVisibility(View.GONE);
        reply.setText("回复：" + entity.getUsername());
        title.setText(entity.getUsername() + "的回复");
        allNum.setText(entity.getReplycount() + "条回复");
        GlideUtil.displayCenterCrop(activity, R.mipmap.de_headimg, avatar, entity.getAvatar(), -1);
        Global.medalShow(entity.getIsadmin(), entity.getDaren(), entity.getMedalindex(), entity.getGroupid(), gav);
        userName.setText(entity.getUsername());
        commentTime.setText(entity.getDateline());
        commentCont.setText(entity.getMessage());

        MentionTextHelper.formatMentionText(entity.getMessage(), commentCont,entity.getMetion());

        loadingDialog = DialogUtil.createDialog(activity);
        comments = new ArrayList<>();
        // Pull-to-refresh is disabled and only load-more is active; refresh() is the only way to
        // reload page 0.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        classicsFooter.setFinishDuration(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new CommentAdapter(activity, R.layout.item_comment);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setDeleteListener(this);
        commentAdapter.setPraiseListener(this);
        // The header must be set before the adapter is attached, so that it takes adapter position
        // 0.
        commentAdapter.setHeadView(head);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Building the window already starts the first request.
        loadComments();
    }

    @Override
    public void onDelete(View v, int position) {
        if (UserSessionManager.isLoggedIn()) {
            // position is used directly as an index into comments, and removeComment adds one for
            // the header. The pid is parsed before the dialog opens, so a non-numeric pid throws
            // here instead of sending a request.
            final int pid = Integer.parseInt(comments.get(position).getPid());
            UtilDialog.showAlertDialog(context, "提示", "确定要删除该评论吗？", "取消", "确定", null, new UtilDialog.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    // The delete request is sent only after the user confirms; cancelling does
                    // nothing.
                    removeComment(pid, position);
                }
            });
        } else {
            UtilDialog.login(context);
        }
    }

    @Override
    public void onPraise(LottieAnimationView v, int position) {
        if (UserSessionManager.isLoggedIn()) {
            likeComment(v, UserSessionManager.getUserInfo().getUid(), position);
        } else {
            UtilDialog.login(context);
        }
    }


    /**
     * Sends uid and rid (the reply's pid). Status 1 or 2 is stored as likestatus and plays the
     * animation, and any other status leaves likestatus unchanged. like_count is overwritten with
     * recommend_add in every case. Errors are ignored.
     */
    public void likeComment(final LottieAnimationView v, String userId, final int position) {
        final KnowledgeDetailEntity likeBean = comments.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("rid", likeBean.getPid());
        String json = Global.getGson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            // 列表含头部，位置需加1
            private void refreshItem(int position) {
                commentAdapter.notifyItemChanged(position + 1, "123");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    likeBean.setLikestatus(1);
                    v.playAnimation();
                } else if (entity.getStatus() == 2) {
                    likeBean.setLikestatus(2);
                    v.playAnimation();
                }
                likeBean.setLike_count(entity.getRecommend_add());
                // new Handler() binds to the looper of the thread that runs onNext. The rebind
                // waits for the animation's duration, so with an 800 ms animation the row is
                // refreshed after 800 ms and the animation is not cut short.
                new Handler().postDelayed(() -> refreshItem(position), v.getDuration());

            }

        }, presenter.getService().likeComment(Global.getHeaders(json), json));
    }

    /**
     * Shows the loading dialog, which is closed on an error or on any response. Every response
     * shows its msg as a toast, but the list changes only for status 1.
     */
    private void removeComment(final int pid, final int position) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("pid", pid);
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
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
                ToastUtil.showToast(context, entity.getMsg());
                if (entity.getStatus() == 1) {
                    comments.remove(position);
                    commentAdapter.notifyItemRemoved(position + 1);
                    // Example: deleting index 2 of 5 calls notifyItemRemoved(3), leaves 4 entries,
                    // then calls notifyItemRangeChanged(3, 4 - 2 = 2). That rebinds adapter
                    // positions 3 and 4, the rows that moved up.
                    commentAdapter.notifyItemRangeChanged(position + 1, comments.size() - position);
                }
            }
        }, presenter.getService().deleteReply(Global.getHeaders(json),json));
    }


    /**
     * Builds the request from the header comment: its tid as articleid and its pid as pid, plus
     * nowpage and cont_type, and the uid only when a user is logged in.
     */
    private void loadComments() {
        // Only the first page blocks with the loading dialog; later pages show the footer's
        // loading state instead.
        if (page == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("articleid", entity.getTid());
        params.put("pid", entity.getPid());
        params.put("nowpage", page);
        if (type.equals("atlas")){
            params.put("cont_type", 2);
        }else if (type.equals("normal")){
            params.put("cont_type", 0);
        }else if (type.equals("other_platform")){
            params.put("cont_type", 0);
        }
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<List<KnowledgeDetailEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // Ends the footer's loading state even on failure, and a failed later page is
                // stepped back so the next load-more asks for it again.
                if (page > 0) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<KnowledgeDetailEntity> commentEntities) {
                // Both the refresh and load-more states are finished whichever one started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page == 0) {
                    // Clearing only for page 0 makes refresh replace the list while later pages
                    // append to it.
                    comments.clear();
                    DialogUtil.dismissDialog(loadingDialog);
                }

                // A null response adds nothing, yet setDatas still runs with the current list.
                if (commentEntities != null) {
                    comments.addAll(commentEntities);
                }

                commentAdapter.setDatas(comments);
            }
        }, presenter.getService().listKnowledgeCommentReplies(Global.getHeaders(json), json));
    }


    /**
     * 刷新数据
     */
    public void refresh() {
        // Setting page to 0 makes the next response clear the list and close the loading dialog.
        page = 0;
        loadComments();
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.deleteComment = listener;
    }


    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The reply bar needs a login and both Global.onCloseUser() and Global.onNotSpeak() to be
        // true; the listener then receives the header comment, not a reply.
        switch (v.getId()) {
            case R.id.reply_bottom:
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        if (deleteComment != null) {
                            deleteComment.onReplyClick(v, entity);
                        }
                    }
                } else {
                    UtilDialog.login(context);
                }
                break;
            case R.id.titlebar_left_image:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the header and is ignored. Tapping adapter position 1 gives
        // comments.get(0).
        if (position > 0) {
            if (UserSessionManager.isLoggedIn()) {
                if (Global.onCloseUser() && Global.onNotSpeak()) {
                    if (itemClickListener != null) {
                        itemClickListener.onCommentItemClick(view, comments.get(position - 1));
                    }
                }
            } else {
                UtilDialog.login(context);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number advances before the request and is rolled back on error.
        page++;
        loadComments();
    }

    public interface OnReplyClickListener {
        /**
         * Receives the header comment when the reply bar is tapped.
         */
        void onReplyClick(View view, KnowledgeDetailEntity entity);
    }

    public interface OnCommentItemClickListener {
        /**
         * Receives the reply that was tapped.
         */
        void onCommentItemClick(View view, KnowledgeDetailEntity entity);
    }
}
