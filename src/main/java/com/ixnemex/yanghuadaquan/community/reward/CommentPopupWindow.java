/*
 * Shows a full-screen popup listing the replies to one comment. That comment is drawn into a
 * header view above a paged reply list. The constructor builds every view from the passed entity
 * and fetches page 0 right away. Load-more raises the shared page counter and fetches again, while
 * refresh() resets it to 0 so the next success replaces the list. The comments list is the
 * adapter's only data, so the like, delete and item-click handlers all index into it, shifting by
 * one where adapter positions include the header.
 */
package com.ixnemex.yanghuadaquan.community.reward;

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
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Full-screen popup that shows the replies to a single comment, with the
 * comment itself as the list header and like/delete actions on each reply.
 */
public class CommentPopupWindow extends PopupWindow implements
        View.OnClickListener,
        OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener,
        PostDetailAdapter.OnLikeClickListener,
        PostDetailAdapter.OnDeleteClickListener {

    private Context context;
    private MainApiService repository;
    private final SmartRefreshLayout refreshLayout;
    private final PostDetailAdapter adapter;
    private final LoadingDialog loadingDialog;
    private CommunityDetailEntity detail;
    /**
     * Backing list handed to the adapter. It grows by appending each page and is cleared only when
     * a page-0 response arrives.
     */
    private final List<CommunityDetailEntity> comments;
    /**
     * Zero-based page index sent as nowpage. onLoadMore raises it before the request, and onError
     * lowers it back but never below 0.
     */
    private int page = 0;

    /**
     * Receives taps on the reply button with the top comment, but only after the login and Global
     * checks in onClick pass.
     */
    public interface ReplyClickListener {
        void onReplyClick(View v, CommunityDetailEntity post);
    }

    /**
     * Receives taps on a reply row with that reply's entity, after the same checks as the reply
     * button.
     */
    public interface CommentItemClickListener {
        void onCommentItemClick(View v, CommunityDetailEntity comment);
    }

    private ReplyClickListener replyListener;
    private CommentItemClickListener itemClickListener;

    /**
     * All views and the adapter are bound before the request at the end is sent, because
     * loadComments uses refreshLayout, adapter and comments.
     */
    public CommentPopupWindow(Activity context, AttributeSet attrs,
                              MainApiService repository, CommunityDetailEntity detail,
                              boolean isReply) {
        super(context, attrs);
        this.context = context;
        this.repository = repository;
        this.detail = detail;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_comment_2, null);
        View popupTouch = view.findViewById(R.id.popup_touch);
        ImageView closeButton = view.findViewById(R.id.iv_close);
        TextView replyTextView = view.findViewById(R.id.tv_comment);
        TextView commentName = view.findViewById(R.id.tv_title);
        refreshLayout = view.findViewById(R.id.srl);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        ClassicsFooter classicsFooter = view.findViewById(R.id.classics_footer);
        this.setContentView(view);

        closeButton.setOnClickListener(this);
        replyTextView.setOnClickListener(this);
        // Pulling the list far enough closes the popup
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader footer, boolean isDragging, float percentOffset, int offset, int footerSpace, int visibleSize) {
                if (offset > 130) {
                    dismiss();
                }
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x30000000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Taps on the popup_touch area dismiss the window; dismissWindow ignores the view it
        // receives.
        popupTouch.setOnClickListener(v -> dismissWindow(v));

        View header = inflater.inflate(R.layout.rv_reward_comment, null);
        TextView filterLink = header.findViewById(R.id.tv_filter);
        ImageView headerAvatar = header.findViewById(R.id.iv_head);
        ImageView headerAdmin = header.findViewById(R.id.iv_admin);
        TextView headerNick = header.findViewById(R.id.tv_nick);
        ImageView likeButton = header.findViewById(R.id.iv_good);
        LottieAnimationView likeAni = header.findViewById(R.id.lav_good);
        TextView flLabel = header.findViewById(R.id.tv_fl);
        TextView headerDate = header.findViewById(R.id.tv_date);
        TextView headerText = header.findViewById(R.id.tv_text);
        RecyclerView headerImages = header.findViewById(R.id.recycler_view);

        // When isReply is true the reply-to-author button is hidden, so the tv_comment branch of
        // onClick cannot be reached.
        if (isReply) {
            replyTextView.setVisibility(View.GONE);
        } else {
            replyTextView.setVisibility(View.VISIBLE);
        }

        // The header reuses a comment row layout, with its like animation and the tv_fl label
        // hidden.
        likeAni.setVisibility(View.GONE);
        flLabel.setVisibility(View.GONE);

        replyTextView.setText("回复：" + detail.getAuthor());
        commentName.setText(detail.getAuthor() + "的回复");
        // The reply count comes from the passed entity, so loads and deletes in this popup do not
        // update it.
        filterLink.setText(detail.getReplycount() + "条回复");

        GlideUtil.displayCenterCrop(context, R.drawable.ic_user_default, headerAvatar, detail.getAvatar(), -1);
        Global.medalShow(detail.getIsadmin(), detail.getDaren(), detail.getMedalindex(), detail.getGroupid(), headerAdmin);
        headerNick.setText(detail.getAuthor());
        headerDate.setText(detail.getDateline());
        headerText.setText(detail.getMessage());
        // Plain text is set first, then MentionTextHelper formats mentions on the same view using
        // the entity's mention data.
        MentionTextHelper.formatMentionText(detail.getMessage(), headerText, detail.getMetion());

        // Images show only when the list is non-null and non-empty; otherwise headerImages keeps
        // its layout visibility. Each image's attachment string becomes one item, and a tap
        // previews the whole list starting at the tapped position.
        if (detail.getImg() != null && detail.getImg().size() != 0) {
            headerImages.setVisibility(View.VISIBLE);
            ArrayList<String> images = new ArrayList<>();
            List<CommunityImgEntity> imgList = detail.getImg();
            for (int i = 0; i < imgList.size(); i++) {
                images.add(imgList.get(i).getAttachment());
            }
            headerImages.setLayoutManager(new LinearLayoutManager(context));
            BaseRecyclerAdapter imgAdapter = new CommunityPicAdapter(context, R.layout.rv_community_big_item);
            headerImages.setAdapter(imgAdapter);
            imgAdapter.setDatas(images);
            imgAdapter.setOnItemClickListener((view1, position) -> {
                PreviewPicturesDialog dialog = new PreviewPicturesDialog(context, R.style.add_dialog, images, position);
                dialog.show();
            });
        }

        loadingDialog = DialogUtil.createDialog(context);
        comments = new ArrayList<>();
        // Pull-to-refresh is off, so data changes come only from load-more and from refresh().
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        // A zero finish duration makes the footer settle as soon as finishLoadMore is called.
        classicsFooter.setFinishDuration(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PostDetailAdapter(context, R.layout.rv_detail);
        adapter.setOnItemClickListener(this);
        adapter.setOnLikeClickListener(this);
        adapter.setOnDeleteClickListener(this);
        // The header takes adapter position 0, so comments index i is adapter position i + 1 in
        // every notify call and lookup here.
        adapter.setHeadView(header);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        loadComments();
    }

    /**
     * Sends pid and the session uid to deleteReply. Status 1 removes the item and notifies the
     * adapter; any other status only shows the server message. Example: with five comments and
     * position 2, four remain, adapter item 3 is removed, and the changed range starts at 3 for 4
     * - 2 = 2 items, rebinding the rows that moved up.
     */
    private void deleteComment(int id, int position) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", id);
        params.put("uid", UserSessionManager.getUid());
        String jsonData = new Gson().toJson(params);
        repository.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {
                // On failure the loading dialog closes and no toast is shown.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(context, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    comments.remove(position);
                    // Adapter positions are shifted by one for the header view
                    adapter.notifyItemRemoved(position + 1);
                    adapter.notifyItemRangeChanged(position + 1, comments.size() - position);
                }
            }
        }, repository.getService().deleteReply(Global.getHeaders(jsonData), jsonData));
    }

    /**
     * Requests 10 replies per page for thread tid under this comment's rid, adding uid only for
     * logged-in users. The blocking loading dialog appears only for page 0, so later pages show
     * just the footer.
     */
    private void loadComments() {
        if (page == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tid", detail.getTid());
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("pid", detail.getRid());
        params.put("pagecount", 10);
        params.put("nowpage", page);
        String jsonData = new Gson().toJson(params);
        repository.subscribeAndTrack(new DisposableObserver<List<CommunityDetailEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
                // Ends the load-more state on failure too, otherwise the footer keeps spinning;
                // the page counter is rolled back.
                if (page > 0) {
                    page--;
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(List<CommunityDetailEntity> list) {
                // finishLoadMore runs on every success, before the data is merged.
                refreshLayout.finishLoadMore();
                // A page-0 response replaces the list, which is how refresh() discards old rows;
                // later pages append. A null list adds nothing but still rebinds the adapter.
                if (page == 0) {
                    comments.clear();
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (list != null) {
                    comments.addAll(list);
                }
                // The adapter always receives the full accumulated list, not only the new page.
                adapter.setDatas(comments);
            }

            @Override
            public void onComplete() {
            }
        }, repository.getService().listRewardCommentReplies(Global.getHeaders(jsonData), jsonData));
    }

    private void dismissWindow(View view) {
        dismiss();
    }

    /**
     * Indexes comments directly with position and parses its rid as an int; a non-numeric rid
     * throws NumberFormatException. Deletion runs only after the user confirms, and logged-out
     * users get the login prompt instead.
     */
    @Override
    public void onDelete(View view, int position) {
        if (UserSessionManager.isLoggedIn()) {
            int id = Integer.parseInt(comments.get(position).getRid());
            UtilDialog.showAlertDialog(context, "提示", "确定要删除该评论吗？",
                    "取消", "确定", null,
                    new UtilDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            deleteComment(id, position);
                        }
                    });
        } else {
            UtilDialog.login(context);
        }
    }

    @Override
    public void onLike(LottieAnimationView anim, int position) {
        if (UserSessionManager.isLoggedIn()) {
            // The uid for the request is read from the session's user info object.
            likeComment(anim, UserSessionManager.getUserInfo().getUid(), position);
        } else {
            UtilDialog.login(context);
        }
    }

    /**
     * Sends uid and the reply's rid to replyLike and updates the entity from the returned status.
     * Status 1 marks it liked and adds one to recommend_add; any other status sets likestatus 2
     * and subtracts one. A failed request leaves the entity unchanged. The entity is captured
     * before the request, so the update lands on that object.
     */
    public void likeComment(LottieAnimationView anim, String uid, int position) {
        CommunityDetailEntity entity = comments.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", entity.getRid());
        String jsonData = new Gson().toJson(params);
        repository.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                if (resultEntity.getStatus() == 1) {
                    entity.setLikestatus(1);
                    entity.setRecommend_add(entity.getRecommend_add() + 1);
                    anim.playAnimation();
                } else {
                    entity.setLikestatus(2);
                    entity.setRecommend_add(entity.getRecommend_add() - 1);
                    anim.playAnimation();
                }
                // The row is rebound only after the animation's duration, so the animation plays
                // before the adapter redraws the item. position + 1 skips the header, and the
                // string is passed as the change payload.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(position + 1, "123");
                    }
                }, anim.getDuration());
            }
        }, repository.getService().replyLike(Global.getHeaders(jsonData), jsonData));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Needs login first. Then Global.onCloseUser() and Global.onNotSpeak() must both
            // return true, and a reply listener must be set, before the listener fires.
            case R.id.tv_comment:
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser()) {
                        if (Global.onNotSpeak() && replyListener != null) {
                            replyListener.onReplyClick(v, detail);
                        }
                    }
                } else {
                    UtilDialog.login(context);
                }
                break;
        }
    }

    /**
     * Position 0 is the header and is ignored. A reply row at adapter position p maps to comments
     * index p - 1, and logged-out users get the login prompt.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position > 0) {
            if (UserSessionManager.isLoggedIn()) {
                if (Global.onCloseUser()) {
                    if (Global.onNotSpeak() && itemClickListener != null) {
                        itemClickListener.onCommentItemClick(view, comments.get(position - 1));
                    }
                }
            } else {
                UtilDialog.login(context);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent; onError steps it back, so a failed
        // load-more is retried on the same page.
        page = page + 1;
        loadComments();
    }

    /**
     * Resets to page 0 and shows the loading dialog. The existing rows stay until the response
     * clears and refills the list.
     */
    public void refresh() {
        page = 0;
        loadComments();
    }

    public void setReplyClickListener(ReplyClickListener listener) {
        this.replyListener = listener;
    }

    public void setItemClickListener(CommentItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
