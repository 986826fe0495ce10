/*
 * Shows one creation, identified by the "data" intent extra, as a RecyclerView whose header holds
 * a WebView with the HTML body, followed by recommended items and a paged comment list. Setup in
 * initWeight starts a fixed chain: loadDetail fills the header, then loadRelatedArticles builds
 * the fixed header rows in relatedList, then loadComments prepends those rows to each first page
 * of comments in commentList. Commenting goes through CommunityCommentDialog; onSend either posts
 * straight away or first uploads the chosen pictures to OSS one at a time, and the result reloads
 * either this list or the open CommentPopup. Like, collect, follow, share and delete actions each
 * send one JSON request through mainApiService and patch local state and views from the reply.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityCommentDialog;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeShareEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpuCommentEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpusDetailEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创作详情
 */
public class OpuDetailsActivity extends MBaseAty implements OnLoadMoreListener, OpuCommentAdapter2.OnPraiseClickListener, OpuCommentAdapter2.OnLineClickListener,
        OpuCommentAdapter2.OnCommentClickListener, CommunityCommentDialog.OnCommentSendListener, CommunityCommentDialog.OnCommentAtListener
        , CommunityCommentDialog.OnPictureChooseListener, OpuCommentAdapter2.OnReplyClickListener, OpuCommentAdapter2.OnDeleteClickListener {

    /**
     * Pull-to-refresh is switched off in initWeight, so this layout is only used for load-more
     * paging of comments through onLoadMore.
     */
    @BindView(R.id.srl_knowledge_detail)
    SmartRefreshLayout srlKnowledgeDetail;
    @BindView(R.id.cf_knowledge_detail)
    ClassicsFooter cfKnowledgeDetail;
    @BindView(R.id.iv_knowledge_detail_collection)
    LottieAnimationView ivKnowledgeDetailCollection;
    @BindView(R.id.iv_knowledge_detail_comment)
    ImageView ivKnowledgeDetailComment;
    @BindView(R.id.iv_knowledge_detail_praise)
    LottieAnimationView ivKnowledgeDetailPraise;
    @BindView(R.id.ll_knowledge_detail)
    LinearLayout llKnowledgeDetail;
    @BindView(R.id.rlv_knowledge_detail)
    RecyclerView rlvKnowledgeDetail;
    @BindView(R.id.iv_knowledge_detail_avatar)
    ImageView ivKnowledgeDetailAvatar;
    @BindView(R.id.iv_knowledge_detail_share)
    ImageView ivKnowledgeDetailShare;
    @BindView(R.id.tv_knowledge_detail_praise_num)
    TextViewFont tvKnowledgeDetailPraiseNum;
    @BindView(R.id.tv_knowledge_detail_comment_num)
    TextViewFont tvKnowledgeDetailCommentNum;
    /**
     * Self-reference set in onCreate before binding; anonymous observers and listener
     * registrations use it in place of "this".
     */
    private OpuDetailsActivity activity;
    private OpuCommentAdapter2 commentAdapter;
    /**
     * Backing list handed to the adapter. After each first-page load it holds the relatedList rows
     * followed by comment rows, so adapter positions index straight into it.
     */
    private List<OpuCommentEntity> commentList;
    /**
     * Header rows built by loadRelatedArticles: a web-body placeholder, the recommended-reading
     * title line, the related items, then the all-replies line. They are copied again to the front
     * of commentList whenever page 0 loads.
     */
    private List<OpuCommentEntity> relatedList;
    /**
     * Created on the main thread with the activity, so the delayed comment-like refresh it posts
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    private WebView webView;
    private boolean isCollected = false;
    /**
     * Set from the "cid" field of a collect or status reply; cancelCollect sends it to remove the
     * collection.
     */
    private String collectId;
    private DialogShare shareDialog;
    /**
     * Cached after the first successful share request, so later share taps open the dialog without
     * fetching again.
     */
    private KnowledgeShareEntity shareEntity;
    private RewardPointsDialog menuDialog;
    private OpusDetailEntity detailEntity;
    private TextView tvReadCount, tvFollow;
    private DrawableCenterTextView tvMenu;
    /**
     * True only while a load-more page is in flight. loadComments reads it to step pageIndex back
     * when that page comes back empty or fails.
     */
    private boolean isLoadingMore = false;
    /**
     * Sent as "asc" when true and "desc" when false. Toggled by onLineClick.
     */
    private boolean isAscOrder = true;
    /**
     * Zero-based comment page. Page 0 also rebuilds the header rows in commentList.
     */
    private int pageIndex = 0;
    private CommunityCommentDialog inputDialog;
    private ImagePicker imagePicker;  //图片选择器
    private ArrayList<ImageItem> selectedImages;  //已选取的图片集合
    private TextView tvEditData;
    private TextView tvUsername;
    private ImageView ivAuthorAvatar;
    private TextView tvTitle;
    /**
     * True for comments started from the bottom bar or a list comment click, false for replies
     * started inside CommentPopup. On success submitComment uses it to choose between reloading
     * this list and reloading the popup.
     */
    private boolean isDirectComment = true;
    private LoadingDialog loadingDialog;
    private String articleId;
    /**
     * Cursor into the selected pictures during the chained upload in uploadImagesThenComment.
     * onSend resets it to 0, and uploadedImages collects the OSS object keys in upload order.
     */
    private int imageIndex = 0;
    private List<String> uploadedImages = new ArrayList<>();
    /**
     * Parent comment id sent as "pid". It is null for a top-level comment, and the key is then
     * left out of the request.
     */
    private String replyPid;
    private CommentPopup replyPopup;
    /**
     * Image sources reported by the injected page script, in document order. openImage searches
     * this list to find the start position for the preview.
     */
    private ArrayList<String> imageUrls;

    //删除评论
    private void doDeleteComment(int id, int position) {
        // Runs as the confirm action of the alert shown by onDeleteClick, with the comment id and
        // adapter position captured when the delete was tapped.
        deleteComment(id, position);
    }

    /**
     * Fetches the creation detail and fills the header views from it. On success it continues to
     * loadRelatedArticles, so the loading dialog shown here stays up until that chain ends or
     * fails.
     */
    private void loadDetail() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> params = new HashMap<>();
        // "uid" is only sent for a logged-in user, presumably so the reply can carry personal like
        // and follow state. "cid" is always the intent id.
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("cid", articleId);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<OpusDetailEntity>() {
            @Override
            public void onNext(OpusDetailEntity opusDetailEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                // A null body only dismisses the dialog; the header then stays empty and no
                // related rows or comments are requested.
                if (opusDetailEntity != null) {
                    activity.detailEntity = opusDetailEntity;
                    GlideUtil.displayCenterCrop(activity, R.mipmap.ic_default_avatar_77, ivAuthorAvatar, opusDetailEntity.getAvatar(), -1); //头像
                    tvEditData.setText(opusDetailEntity.getEditdata());  //编辑时间
                    tvUsername.setText(opusDetailEntity.getUsername());  //作者名
                    tvTitle.setText(opusDetailEntity.getTitle());        //文章标题
                    String readcount = opusDetailEntity.getReadcount();
                    // The read counter is hidden for null, empty or "0". Otherwise a value such as
                    // "25" is shown as "25阅读".
                    if (readcount == null || readcount.isEmpty() || ("0".equals(readcount))) {
                        tvReadCount.setVisibility(View.GONE);
                    } else {
                        tvReadCount.setVisibility(View.VISIBLE);
                        tvReadCount.setText(readcount + "阅读");
                    }
                    // Chooses which Lottie asset to load from the like state and rests it on its
                    // first frame. togglePraise swaps in the matching asset again when the state
                    // changes.
                    if ("1".equals(opusDetailEntity.getLikestatus())) {  //点赞状态
                        ivKnowledgeDetailPraise.setAnimation("praise_cancle.json");
                        ivKnowledgeDetailPraise.setProgress(0);
                    } else {
                        ivKnowledgeDetailPraise.setAnimation("praise.json");
                        ivKnowledgeDetailPraise.setProgress(0);
                    }
                    // Counters are hidden when the count is zero or below and show the plain
                    // number otherwise. The comment counter follows the same rule below.
                    if (opusDetailEntity.getLikecount() > 0) {
                        tvKnowledgeDetailPraiseNum.setVisibility(View.VISIBLE);
                        tvKnowledgeDetailPraiseNum.setText(opusDetailEntity.getLikecount() + "");
                    } else {
                        tvKnowledgeDetailPraiseNum.setVisibility(View.GONE);
                    }
                    if (opusDetailEntity.getCommentcount() > 0) {
                        tvKnowledgeDetailCommentNum.setVisibility(View.VISIBLE);
                        tvKnowledgeDetailCommentNum.setText(opusDetailEntity.getCommentcount() + "");
                    } else {
                        tvKnowledgeDetailCommentNum.setVisibility(View.GONE);
                    }

                    // Both "1" and "3" render the followed style; any other value, null included,
                    // shows the follow button.
                    if ("1".equals(opusDetailEntity.getIsfollow()) || "3".equals(opusDetailEntity.getIsfollow())) {
                        tvFollow.setText("已关注");
                        tvFollow.setTextColor(getResources().getColor(R.color.colorGrayHint));
                        tvFollow.setBackgroundResource(R.drawable.shape_blue_frame_all);
                    } else {
                        tvFollow.setText("关注");
                        tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
                        tvFollow.setBackgroundResource(R.drawable.shape_all_blue);
                    }
                    // The body is loaded as UTF-8 HTML with no base URL. When the page finishes,
                    // the WebViewClient set in initHeader runs injectImageScript.
                    webView.loadDataWithBaseURL(null, opusDetailEntity.getBody(), "text/html", "utf-8", null);
                    // Related rows are requested only after the detail arrives, and comments only
                    // after the related rows, so the header rows are in place before the first
                    // comment page is merged.
                    loadRelatedArticles();
                } else {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getCreationDetail(Global.getHeaders(json), json));
    }

    /**
     * Uploads the picture at imageIndex and calls itself from the success callback until every
     * picture is stored, then posts the comment. For three pictures: upload 0, then 1, then 2;
     * uploadedImages then holds three keys in that order and submitComment runs once.
     */
    private void uploadImagesThenComment(String content, ArrayList<String> mUsers) {
        OSS oss = Global.getOSS(this);
        // A fresh object key is made on each call, so every picture is stored under its own key.
        String objectKey = ObjectKeyUtil.createObjectKey();
        List<String> imgPaths = new ArrayList<>();
        // The path list is rebuilt from selectedImages on each call. onSend only calls this method
        // when selectedImages is non-empty, so index 0 exists on the first call.
        if(selectedImages!=null&&selectedImages.size()>0){
            for (ImageItem img : selectedImages) {
                imgPaths.add(img.path);
            }
        }
        PutObjectRequest put = PathToByteUtil.getPicToByte(OpuDetailsActivity.this, objectKey, imgPaths.get(imageIndex));
        // When no request can be built, the chain stops with only the loading dialog dismissed: no
        // toast and no comment is posted.
        if (put == null) {
            runOnUiThread(() -> DialogUtil.dismissDialog(loadingDialog));
            return;
        }

        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                // The key is recorded before the cursor moves, which keeps uploadedImages in the
                // same order as the selected pictures.
                uploadedImages.add(objectKey);
                imageIndex++;
                if (imageIndex < imgPaths.size()) {
                    uploadImagesThenComment(content, mUsers);  //递归上传
                } else {
                    submitComment(content, mUsers);  //通知服务器
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // A failed upload ends the chain without posting. Keys already stored stay in
                // uploadedImages until the next onSend clears them.
                runOnUiThread(() -> DialogUtil.dismissDialog(loadingDialog));
                ToastUtil.showToast(activity, "评论失败");
            }
        });
    }

    //提交评论
    private void submitComment(String content, ArrayList<String> mUsers) {
        // Posts the comment with the author uid, the optional parent pid, the creation id, the
        // text, any mentioned user ids and any uploaded image keys. Lists are only added when
        // non-empty, so a plain text comment sends only the scalar fields.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        if (replyPid != null) {
            params.put("pid", replyPid);
        }
        // The thread id comes from detailEntity, which is why showReplyDialog refuses to open
        // before the detail has loaded.
        params.put("tid", detailEntity.getCid());
        params.put("message", content);
        if (mUsers != null && mUsers.size() > 0) {
            params.put("metion", mUsers);
        }
        if (uploadedImages != null && uploadedImages.size() != 0) {
            params.put("img", uploadedImages);
        }
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                // Status 1 means the comment was accepted. The server message is shown as a toast
                // for every reply before this check.
                if (resultEntity.getStatus() == 1) { //发送成功
                    IntegralEntity entity = resultEntity.getJf_res();
                    // A points reward is only shown when the attached points entity has a
                    // non-empty message.
                    if (entity != null && !entity.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, entity.getName(), entity.getJifen());
                    }
                    // For a direct comment the local count goes up by one, for example 4 to 5, and
                    // paging restarts at page 0 so the list is rebuilt and shows the new comment.
                    if (isDirectComment) {
                        int count = detailEntity.getCommentcount();
                        detailEntity.setCommentcount(count + 1);
                        if (detailEntity.getCommentcount() > 0) {
                            tvKnowledgeDetailCommentNum.setVisibility(View.VISIBLE);
                            tvKnowledgeDetailCommentNum.setText(detailEntity.getCommentcount() + "");
                        } else {
                            tvKnowledgeDetailCommentNum.setVisibility(View.GONE);
                        }
                        pageIndex = 0;
                        isLoadingMore = false;
                        loadComments();  //重新加载评论列表
                    } else {
                        // Replies sent from the popup refresh only the popup's own thread; the
                        // main list and its counter are left unchanged.
                        if (replyPopup != null) {
                            replyPopup.reloadComments();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the request failure is reported here. A reply with a non-1 status is
                // handled in onNext through the server message.
                ToastUtil.showToast(activity, "回复失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().replyCreation(Global.getHeaders(json), json));
    }

    //打开评论对话框
    private void showReplyDialog(String hint) {
        // Opens the input dialog only once the detail has loaded. Earlier picture selections are
        // cleared first, so a new comment starts without pictures from a previous one.
        if (detailEntity != null) {
            if (selectedImages != null && selectedImages.size() > 0) {
                selectedImages.clear();
            }
            inputDialog.setReplyHint(hint);
            inputDialog.show();
        }
    }

    /**
     * Adds the creation to the user's collection. On status 1 it records the returned collection
     * id, which cancelCollect needs, and plays the collected animation.
     */
    private void collectArticle() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("artiid", articleId);
        params.put("cont_type", 0);
        params.put("domain", 2);
        // The same "cont_type" and "domain" pair is sent by the status check, view history and
        // points requests.
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    ToastUtil.showToast(activity, entity.getMsg());
                    if (entity.getStatus() == 1) { //收藏成功
                        isCollected = true;
                        collectId = entity.getCid();
                        ivKnowledgeDetailCollection.setAnimation("collected.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().appendCollect(Global.getHeaders(json), json));
    }

    private void recordView() {
        // Records a view of this creation keyed by the device id, with "uid" added only for a
        // logged-in user. The reply is ignored.
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        params.put("aid", articleId);
        params.put("cont_type", 0);
        params.put("domain", 2);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().addHistory(Global.getHeaders(json), json));
    }

    private void loadIntegralTip() {
        // Asks the server whether viewing this content earns points. A toast appears only when the
        // reply has both a non-empty message and a non-empty points value.
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("id", articleId);
        params.put("cont_type", 0);
        params.put("domain", 2);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<IntegralEntity>() {
            @Override
            public void onNext(IntegralEntity integralEntity) {
                if (integralEntity != null && !integralEntity.getMessage().isEmpty() && !integralEntity.getJifen().isEmpty()) {
                    ToastUtil.showPointsToast(activity, integralEntity.getName(), integralEntity.getJifen());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().addContentIntegral(Global.getHeaders(json), json));
    }

    /**
     * Back navigation: when the reply popup exists and is showing it is dismissed and the activity
     * stays. Otherwise, including when no popup was ever created, the activity finishes.
     */
    private void closeOrDismiss() {
        if (replyPopup != null && (replyPopup == null || replyPopup.isShowing())) {
            if (replyPopup != null && replyPopup.isShowing()) {
                replyPopup.dismiss();
            }
        } else {
            activity.finish();
        }
    }

    private void loadCollectStatus() {
        // Reads whether the user has already collected this creation. Status 0 shows the
        // uncollected state and status 1 the collected state with its id; any other status changes
        // nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("artiid", articleId);
        params.put("cont_type", 0);
        params.put("domain", 2);
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    if (entity.getStatus() == 0) { //未收藏
                        isCollected = false;
                        ivKnowledgeDetailCollection.setAnimation("collected_no.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    } else if (entity.getStatus() == 1) { //已收藏
                        isCollected = true;
                        collectId = entity.getCid();
                        ivKnowledgeDetailCollection.setAnimation("collected.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().checkCollect(Global.getHeaders(json), json));
    }

    private void cancelCollect() {
        // Removes the collection named by collectId. The icon and flag only change on status 1, so
        // a failed removal leaves the collected state showing.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("cid", collectId);
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    ToastUtil.showToast(activity, entity.getMsg());
                    if (entity.getStatus() == 1) {
                        isCollected = false;
                        ivKnowledgeDetailCollection.setAnimation("collected_no.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().removeCollect(Global.getHeaders(json), json));
    }

    private void deleteComment(int pId, int position) {
        // Deletes a comment by its numeric id. On status 1 the row is removed at the position
        // captured when delete was tapped; the counter view is not touched here.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pId);
        params.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    int count = detailEntity.getCommentcount();
                    detailEntity.setCommentcount(count - 1);
                    commentList.remove(position);
                    commentAdapter.notifyItemRemoved(position);
                    // The rows after the removed one are rebound so their stored positions shift.
                    // For example, with 10 rows and position 4 removed, 9 remain and the range is
                    // 4 to 8, which is 5 rows.
                    commentAdapter.notifyItemRangeChanged(position, commentList.size() - position);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().deleteCreationReply(Global.getHeaders(json), json));
    }

    /**
     * Requests one comment page in the current order. Page 0 replaces the whole list with the
     * header rows plus this page, and later pages append their rows.
     */
    private void loadComments() {
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("tid", articleId);
        // "nowpage" is the zero-based pageIndex as it stands when the request is built.
        params.put("nowpage", pageIndex);
        if (isAscOrder) {
            params.put("order", "asc");
        } else {
            params.put("order", "desc");
        }
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<OpuCommentEntity>>() {
            @Override
            public void onNext(List<OpuCommentEntity> list) {
                srlKnowledgeDetail.finishRefresh();
                srlKnowledgeDetail.finishLoadMore();
                if (list != null) {
                    // Every returned row is marked as a reply so the adapter lays it out as a
                    // comment.
                    for (int i = 0; i < list.size(); i++) {
                        OpuCommentEntity entity = list.get(i);
                        entity.setType(OpuCommentEntity.REPLY_TYPE);
                    }
                    // 加载第一页
                    if (pageIndex == 0) {
                        // A first-page load discards the previous rows, which lets submitComment,
                        // onLineClick and the initial load all rebuild the list by resetting
                        // pageIndex to 0.
                        if (commentList != null) {
                            commentList.clear();
                        }
                        // An empty first page adds one placeholder row and turns load-more off. A
                        // non-empty first page turns load-more back on, which matters after
                        // switching order.
                        if (list.size() == 0) {
                            OpuCommentEntity entity = new OpuCommentEntity();
                            entity.setType(OpuCommentEntity.NO_CONTENT);
                            list.add(entity);
                            srlKnowledgeDetail.setEnableLoadMore(false);
                        } else {
                            srlKnowledgeDetail.setEnableLoadMore(true);
                        }
                        // Header rows go in before the comments, so the web body and
                        // recommendations always stay at the top.
                        commentList.addAll(relatedList);  //添加头部与推荐阅读数据
                    }
                    commentList.addAll(list);  //添加评论数据
                    commentAdapter.notifyDataSetChanged();
                }
                // An empty page during load-more steps the page back. For example, requesting page
                // 3 with no results returns pageIndex to 2, so the next pull asks for page 3
                // again.
                if (list == null || list.size() == 0) {  //没有更多数据时回退页码
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the refresh indicators are stopped and a pending load-more step is
                // undone, using the same rule as an empty page.
                DialogUtil.dismissDialog(loadingDialog);
                srlKnowledgeDetail.finishRefresh();
                srlKnowledgeDetail.finishLoadMore();
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listCreationComments(Global.getHeaders(json), json));
    }

    /**
     * Fetches share data for this creation, caches it in the field, and opens the share dialog.
     * The dialog is created once and reused for later taps.
     */
    private void showShareDialog() {
        Map<String, String> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("tid", articleId);
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<KnowledgeShareEntity>() {
            @Override
            public void onNext(KnowledgeShareEntity shareEntity) {
                if (shareEntity != null && activity != null) {
                    activity.shareEntity = shareEntity;
                    if (shareDialog == null) {
                        shareDialog = new DialogShare(activity, 2, R.style.NormalDialogStyle, mainApiService);
                    }
                    shareDialog.setKnowledgeInfo(articleId, shareEntity);
                    shareDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getCreationShare(Global.getHeaders(json), json));
    }

    /**
     * Runs a script in the loaded page that caps each image at the page width, reports each
     * image's source to the bridge, and makes a tap on an image open the preview. It must run
     * after the page finishes, once the img elements exist.
     */
    private void injectImageScript() {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++) "
                + "{ " + "var img = objs[i]; "
                + " img.style.maxWidth = '100%';img.style.height='auto'; "
                + "window.imagelistner.readImageUrl(objs[i].src); "
                + "  objs[i].onclick=function() " + " { "
                + "  window.imagelistner.openImage(this.src); " + "   }"
                + "}" + "})()");
    }

    /**
     * Inflates the header holding the WebView and author row and wires its clicks to onClick. It
     * hands the header to the adapter, so commentAdapter must already exist when this runs.
     */
    private void initHeader() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_opu_header, null);
        // The inflated view has no parent, so RecyclerView layout params are set here to make the
        // header full width with wrapped height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        webView = view.findViewById(R.id.web_view);
        TextView tvSubtitle = view.findViewById(R.id.tv_opu_header_subtitle);
        tvMenu = view.findViewById(R.id.tv_opu_header_menu);
        tvFollow = view.findViewById(R.id.tv_opu_header_follow);
        tvReadCount = view.findViewById(R.id.tv_opu_header_read_count);
        tvEditData = view.findViewById(R.id.tv_opu_header_edit_data);
        tvUsername = view.findViewById(R.id.tv_opu_header_username);
        ivAuthorAvatar = view.findViewById(R.id.iv_opu_header_avatar);
        this.tvTitle = view.findViewById(R.id.tv_knowledge_detail_title);
        tvFollow.setOnClickListener(this);
        ivAuthorAvatar.setOnClickListener(this);
        tvUsername.setOnClickListener(this);
        tvEditData.setOnClickListener(this);
        tvReadCount.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "imagelistner" has to match the window.imagelistner object that
        // injectImageScript calls, or the script's calls fail.
        webView.addJavascriptInterface(new JsImageBridge(activity), "imagelistner");
        //页面加载完成后注入图片脚本
        webView.setWebViewClient(new WebViewClient() {
            // Injecting here, after each page load, is what populates imageUrls and attaches the
            // image tap handlers.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageScript();
            }
        });
        commentAdapter.setHeadView(view);
    }

    class JsImageBridge {
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void readImageUrl(String imageUrl) {
            imageUrls.add(imageUrl);
        }

        @JavascriptInterface
        public void openImage(String imageUrl) {
            // The position is the first index of a matching source, or 0 when none matches. For
            // example, tapping the second of three distinct images gives 1.
            int iPosition = 0;
            for (String url : imageUrls) {
                if (url.equals(imageUrl)) {
                    iPosition = imageUrls.indexOf(imageUrl);
                }
            }
            int finalPosition = iPosition;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PreviewPicturesDialog previewPicturesDialog = new PreviewPicturesDialog(activity, R.style.PreviewDialogStyle, imageUrls, finalPosition);
                    previewPicturesDialog.show();
                }
            });
        }
    }

    /**
     * Reply started from inside the popup: it targets that comment's pid, and isDirectComment
     * false makes a successful send reload the popup rather than this list.
     */
    private void onPopupReply(View v, OpuCommentEntity e) {
        isDirectComment = false;
        replyPid = e.getPid();
        showReplyDialog(e.getUsername());
    }

    /**
     * Item tap inside the popup, handled the same way as the popup's reply action.
     */
    private void onPopupReplyAlt(View v, OpuCommentEntity e) {
        isDirectComment = false;
        replyPid = e.getPid();
        showReplyDialog(e.getUsername());
    }

    /**
     * Sends a like toggle for the creation and applies whatever state the server returns. "1" adds
     * one to the local count and plays the like animation, and "0" subtracts one and plays the
     * cancel animation.
     */
    public void togglePraise() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("tid", articleId);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                int count = detailEntity.getLikecount();
                // Any other status leaves the local count and animation unchanged, but the counter
                // is still redrawn below.
                if ("1".equals(entity.getLikestatus())) {
                    detailEntity.setLikecount(count + 1);
                    detailEntity.setLikestatus("1");
                    ivKnowledgeDetailPraise.setAnimation("praise.json");
                    ivKnowledgeDetailPraise.playAnimation();
                } else if ("0".equals(entity.getLikestatus())) {
                    detailEntity.setLikecount(count - 1);
                    detailEntity.setLikestatus("0");
                    ivKnowledgeDetailPraise.setAnimation("praise_cancle.json");
                    ivKnowledgeDetailPraise.playAnimation();
                }
                if (detailEntity != null && detailEntity.getLikecount() > 0) {
                    tvKnowledgeDetailPraiseNum.setVisibility(View.VISIBLE);
                    tvKnowledgeDetailPraiseNum.setText(detailEntity.getLikecount() + "");
                } else {
                    tvKnowledgeDetailPraiseNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().likeCreation(Global.getHeaders(json), json));
    }

    /**
     * Toggles the like on the comment at this adapter position for the given user. It flips the
     * local state and count only when the reply status is 1.
     */
    public void toggleCommentLike(LottieAnimationView button, String uid, int position) {
        OpuCommentEntity comment = commentList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", comment.getPid());
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                int count = comment.getLike_count();
                if (entity.getStatus() == 1) {
                    if (comment.getLikestatus() == 1) {
                        comment.setLikestatus(0);
                        button.playAnimation();
                        // The count never drops below zero on an unlike, so a stale count of 0
                        // stays 0.
                        if (count > 0) {
                            count--;
                        }
                    } else {
                        comment.setLikestatus(1);
                        button.playAnimation();
                        count++;
                    }
                    comment.setLike_count(count);
                }
                // The row is rebound only after the button's animation duration, so the animation
                // plays out before the adapter redraws the row. This runs on every reply, not only
                // on success.
                handler.postDelayed(() -> refreshLikeItem(position), button.getDuration());
            }

            private void refreshLikeItem(int position) {
                // Passing a payload makes RecyclerView bind this row with that payload instead of
                // a full rebind, so the adapter can update the row in part.
                commentAdapter.notifyItemChanged(position, "123");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().likeCreationReply(Global.getHeaders(json), json));
    }

    /**
     * Builds the lists, the adapter, the picker and the input dialog, then starts the network
     * calls. The header must exist before loadDetail fills its views, and the adapter must exist
     * before initHeader attaches it.
     */
    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);
        // The lists are created before the adapter, which keeps a reference to commentList and
        // relies on this same instance being mutated later.
        commentList = new ArrayList<>();
        relatedList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        srlKnowledgeDetail.setEnableRefresh(false);
        // A finish duration of zero hides the footer's "finished" state right away after each
        // load-more.
        cfKnowledgeDetail.setFinishDuration(0);
        srlKnowledgeDetail.setOnLoadMoreListener(activity);
        ivKnowledgeDetailCollection.setOnClickListener(activity);
        ivKnowledgeDetailComment.setOnClickListener(activity);
        ivKnowledgeDetailShare.setOnClickListener(activity);
        ivKnowledgeDetailPraise.setOnClickListener(activity);
        llKnowledgeDetail.setOnClickListener(activity);

        // The bottom-bar avatar shows the signed-in user's picture, or the default picture for a
        // guest.
        if (UserSessionManager.isLoggedIn()) {
            GlideUtil.displayCenterCrop(activity, R.mipmap.ic_default_avatar_77, ivKnowledgeDetailAvatar, UserSessionManager.getUserInfo().getAvatar(), -1);
        } else {
            GlideUtil.displayCenterCrop(activity, R.mipmap.ic_default_avatar_77, ivKnowledgeDetailAvatar, R.mipmap.ic_default_avatar_77, -1);
        }
        Intent intent = getIntent();
        // The creation id is read once here and reused by every request in this class.
        articleId = intent.getStringExtra("data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rlvKnowledgeDetail.setLayoutManager(linearLayoutManager);
        commentAdapter = new OpuCommentAdapter2(commentList, activity, true);
        commentAdapter.setCommentListener(activity);
        commentAdapter.setPraiseListener(activity);
        commentAdapter.setReplyListener(activity);
        commentAdapter.setLineListener(activity);
        commentAdapter.setDeleteListener(activity);
        rlvKnowledgeDetail.setAdapter(commentAdapter);

        //加载收藏状态
        if (UserSessionManager.isLoggedIn()) {
            loadCollectStatus();
        }
        //图片选择器初始化
        imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton, so these settings (multi-select up to 50, no camera,
        // no original option) are applied on each entry to this screen.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowOrigin(false);
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(50);
        //评论对话框初始化
        inputDialog = new CommunityCommentDialog(activity, R.style.MyDialogStyle);
        inputDialog.setPictureListener(this);
        inputDialog.setSendListener(this);
        inputDialog.setAtListener(this);
        // These requests do not depend on each other or on the detail. initHeader must precede
        // loadDetail because loadDetail writes into the header views.
        loadIntegralTip();
        recordView();
        initHeader();
        loadDetail();
    }

    /**
     * Comment tapped in the main list: a reply to that pid, with isDirectComment true so success
     * reloads this list and bumps its counter.
     */
    @Override
    public void onCommentClick(View view, String userName, String pid) {
        isDirectComment = true;
        replyPid = pid;
        showReplyDialog(userName);
    }

    // 动态对话框选择的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports through its own result code. The returned list replaces the previous
        // selection and is shown in the input dialog.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
                if (selectedImages != null && selectedImages.size() > 0) {
                    selectedImages.clear();
                }
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                inputDialog.setImages(selectedImages);
            }
        }
        // Each mention result entry must hold an id and a name separated by a comma; an entry such
        // as "12,abc" gives id "12" and name "abc".
        if (requestCode == Global.CODE.REQUESTCODE_AT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> users = data.getStringArrayListExtra("data");
            for (int i = 0; i < users.size(); i++) {
                String userinfo = users.get(i);
                String[] userInfo = userinfo.split(",");
                String userId = userInfo[0];
                String userName = userInfo[1];
                boolean isExsit = false;
                // The typed mentions are re-read for every entry, so a user already mentioned in
                // the text is not inserted twice.
                ArrayList<String> mUsers = MentionTextHelper.getTypedIds(inputDialog.getEditText());
                for (int m = 0; m < mUsers.size(); m++) {
                    String id = mUsers.get(m);
                    if (userId.equals(id)) {
                        isExsit = true;
                        break;
                    }
                }
                if (!isExsit) {
                    MentionSpan mentionSpan = new MentionSpan(userId, userName);
                    if (inputDialog != null && inputDialog.getEditText() != null) {
                        inputDialog.getEditText().insertMention(mentionSpan);
                    }
                }
            }
        }
    }

    /**
     * Starts sending the dialog text. It captures the mentioned ids, resets the upload state, then
     * posts directly when no pictures are chosen or uploads them first.
     */
    @Override
    public void onSend(View view, String content) {  //发表评论
        DialogUtil.showDialog(loadingDialog);
        ArrayList<String> mUsers = MentionTextHelper.getTypedIds(inputDialog.getEditText());
        // Clearing the keys and cursor here keeps results from an earlier or failed send out of
        // this comment.
        if (uploadedImages != null) {
            uploadedImages.clear();
        }
        imageIndex = 0;
        if (selectedImages == null || selectedImages.size() == 0) {  //无评论图片
            submitComment(content, mUsers);  //提交评论到服务器
        } else {  //有评论图片
            uploadImagesThenComment(content, mUsers);//先上传图片  再提交评论      递归方法
        }
    }

    @Override
    public void onCommnuityChoosePictureListener(View v) {  //点击添加评论图片
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", selectedImages);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
    }

    @Override
    public void onCommnuityCommentAtListener(View v) {  //添加提醒用户
        Intent intent = new Intent(this, AtListActivity.class);
        OpuDetailsActivity.this.startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
    }

    /**
     * Asks for confirmation before deleting. The comment's pid string is trimmed and parsed as an
     * int, so it must be numeric.
     */
    @Override
    public void onDeleteClick(View v, final int position) {
        String alertMsg = "确定要删除该评论吗？";
        OpuCommentEntity c = commentList.get(position);
        String id = c.getPid().trim();
        final int pid = Integer.parseInt(id);
        UtilDialog.showAlertDialog(activity, "提示", alertMsg, "取消", "确定", null
                , () -> doDeleteComment(pid, position));
    }

    /**
     * Opens a new reply popup for the tapped comment each time and keeps it in replyPopup, so back
     * handling can dismiss it and submitComment can reload it.
     */
    @Override
    public void onReplyClick(int position) {
        OpuCommentEntity comment = commentList.get(position);
        replyPopup = new CommentPopup(activity, null, comment, mainApiService);
        replyPopup.setReplyListener((v, entity) -> onPopupReply(v, entity));
        replyPopup.setItemListener((v, entity) -> onPopupReplyAlt(v, entity));
        replyPopup.setAnimationStyle(R.style.rb_popup_panel_anim);
        // The avatar view only supplies a window token for showAtLocation; with NO_GRAVITY and a
        // 0,0 offset the popup is placed at the top left.
        replyPopup.showAtLocation(ivAuthorAvatar, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Routes taps from the bottom bar, the title bar and the header. Actions that need an account
     * open the login dialog for guests.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_knowledge_detail_comment:
                if (UserSessionManager.isLoggedIn()) {
                    // Both Global checks must pass before the input opens. Either failing leaves
                    // the tap with no visible effect from this method.
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        isDirectComment = true;
                        replyPid = null;
                        showReplyDialog(null);
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_knowledge_detail_collection:
                if (UserSessionManager.isLoggedIn()) {
                    // The local collected flag decides between removing and adding, so it relies
                    // on loadCollectStatus or an earlier toggle having set it.
                    if (isCollected) {
                        cancelCollect();
                    } else {
                        collectArticle();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_knowledge_detail_share:
                // Share data that is already cached skips the request; otherwise showShareDialog
                // fetches it and opens the dialog itself.
                if (shareEntity != null) {
                    if (shareDialog == null) {
                        shareDialog = new DialogShare(activity, 2, R.style.NormalDialogStyle, mainApiService);
                    }
                    shareDialog.setKnowledgeInfo(articleId, shareEntity);
                    shareDialog.show();
                } else {
                    // 请求分享数据
                    showShareDialog();
                }
                break;
            case R.id.iv_knowledge_detail_praise:
                if (UserSessionManager.isLoggedIn()) {
                    // Liking waits for the detail, since togglePraise reads and writes its like
                    // count.
                    if (articleId != null && detailEntity != null) {
                        togglePraise();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.left_image_include:
                closeOrDismiss();
                break;
            case R.id.tv_opu_header_edit_data:
            case R.id.iv_opu_header_avatar:
                if (detailEntity != null) {
                    // These header items open the author's moments page; the read counter and
                    // username below do the same.
                    Intent intent1 = new Intent(activity, MomentsActivity.class);
                    intent1.putExtra("data", detailEntity.getAuthorid());
                    startActivity(intent1);
                }
                break;
            case R.id.ll_knowledge_detail:
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        isDirectComment = true;
                        replyPid = null;
                        showReplyDialog(null);
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.tv_opu_header_follow: //关注
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        // Following is gated by the same two Global checks as commenting.
                        followAuthor();
                    }
                } else {
                    UtilDialog.login(OpuDetailsActivity.this);
                }
                break;
            case R.id.tv_opu_header_read_count: //阅读
            case R.id.tv_opu_header_username:
                if (detailEntity != null) {
                    Intent intent1 = new Intent(activity, MomentsActivity.class);
                    intent1.putExtra("data", detailEntity.getAuthorid());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_opu_header_menu:
                if (UserSessionManager.isLoggedIn()) {
                    if (detailEntity != null) {
                        // The dialog is built once, and its target (avatar and creation id) is set
                        // only at that first creation.
                        if (menuDialog == null) {
                            menuDialog = new RewardPointsDialog(activity, R.style.MenuDialogStyle, mainApiService);
                            // 设置传递参数
                            menuDialog.setTarget(detailEntity.getAvatar(), detailEntity.getCid());
                        }
                        menuDialog.show();
                    }
                } else {
                    UtilDialog.login(OpuDetailsActivity.this);
                }
                break;
        }
    }

    /**
     * initWeight reads activity and the bound views, so the layout is set, activity assigned and
     * views bound before the base onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_opu_details);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The header WebView is released when the screen goes away; it stays null if initHeader
        // never ran.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        closeOrDismiss();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        isLoadingMore = true;
        pageIndex++;
        loadComments();
    }

    /**
     * Toggles following the author. A user cannot follow themselves; status 1 shows the followed
     * style and status 2 the unfollowed style.
     */
    public void followAuthor() {
        if (UserSessionManager.getUid().equals(detailEntity.getAuthorid())) {
            ToastUtil.showToast(activity, "不能太自恋哦");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("fid", detailEntity.getAuthorid());
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) { //关注成功
                    tvFollow.setText("已关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.colorGrayHint));
                    tvFollow.setBackgroundResource(R.drawable.shape_blue_frame_all);
                } else if (entity.getStatus() == 2) { //取消关注
                    tvFollow.setText("关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvFollow.setBackgroundResource(R.drawable.shape_all_blue);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().addFriend(Global.getHeaders(json), json));
    }

    /**
     * Switches the comment order and reloads from page 0. The label is set to the order a further
     * tap would switch to, so ascending shows "正序"... wait, leaving ascending shows "正序" and
     * leaving descending shows "倒序".
     */
    @Override
    public void onLineClick(TextView tv, int position) {
        if (isAscOrder) {
            tv.setText("正序");
            isAscOrder = false;
        } else {
            tv.setText("倒序");
            isAscOrder = true;
        }
        // Paging restarts because the old page numbers refer to the previous ordering.
        pageIndex = 0;
        isLoadingMore = false;
        loadComments();
    }

    /**
     * Fetches recommended creations and builds relatedList from them, then loads the first comment
     * page. A null list ends the chain with the dialog dismissed.
     */
    public void loadRelatedArticles() {
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("tid", articleId);
        String json = Global.getGson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<OpuCommentEntity>>() {
            @Override
            public void onNext(List<OpuCommentEntity> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        OpuCommentEntity entity = list.get(i);
                        entity.setType(OpuCommentEntity.RELATED_TYPE);
                    }
                    // Index 0 is the placeholder that stands for the web body, and index 1 is the
                    // "推荐阅读" title line. With two related items the list becomes placeholder,
                    // title, item, item.
                    OpuCommentEntity webEntity = new OpuCommentEntity();
                    webEntity.setType(OpuCommentEntity.WEB_TYPE);
                    list.add(0, webEntity);

                    OpuCommentEntity entity1 = new OpuCommentEntity();
                    entity1.setType(OpuCommentEntity.WEB_RELATED_LINE);
                    entity1.setTitle("推荐阅读");
                    list.add(1, entity1);

                    relatedList.clear();
                    relatedList.addAll(list);

                    // The "全部回复" line is added last, so it sits between the related items and the
                    // first comment.
                    OpuCommentEntity orderEntity = new OpuCommentEntity();
                    orderEntity.setType(OpuCommentEntity.RELATED_REPLY_LINE);
                    orderEntity.setTitle("全部回复");
                    relatedList.add(orderEntity);

                    // Comments are loaded only here on first display, which keeps relatedList
                    // filled before page 0 merges it.
                    loadComments();  //加载评论
                } else {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listRecommendedCreations(Global.getHeaders(json), json));
    }

    /**
     * Like taps on comment rows need an account; the signed-in user's uid is passed along with the
     * row position.
     */
    @Override
    public void onPraiseClick(LottieAnimationView button, int position) {
        if (UserSessionManager.isLoggedIn()) {
            toggleCommentLike(button, UserSessionManager.getUserInfo().getUid(), position);
        } else {
            UtilDialog.login(activity);
        }
    }

}
