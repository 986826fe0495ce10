/*
 * Shows one knowledge article or photo set as a single RecyclerView, with the article WebView, an
 * optional feed ad, recommended items and a reply header on top, followed by pages of comments.
 * initWeight reads the id and content type from the launching intent, builds the web URL and
 * adapter, then starts the related-content, share, collection, comment-count, points and
 * view-history requests. Comments load only after the related rows arrive, because every first
 * comment page is rebuilt on top of relatedList. The fields commentOnArticle and replyToPid decide
 * where a submitted comment goes and what refreshes afterwards, while pageNum, loadingMore and
 * sortAscending drive paging and ordering.
 */
package com.ixnemex.yanghuadaquan.knowledge.knowledgedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerCommentDialog;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.knowledge.CommentPopupWindow;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeDetailEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeShareEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.integral.ad.AdManager;
import com.ixnemex.yanghuadaquan.utils.DeviceIDUtil;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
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
 * The activity is the listener for the adapter's reply, praise, delete, title, reply-count and
 * image callbacks, the comment dialog's submit and @ callbacks, and load-more. Every adapter
 * callback that carries a position indexes straight into commentList.
 */
public class KnowledgeDetailActivity extends MBaseAty
        implements OnLoadMoreListener, KnowledgeDetailAdapter.OnReplyListener,
        KnowledgeDetailAdapter.OnImageClickListener, FlowerCommentDialog.OnCommentSubmitListener, FlowerCommentDialog.OnCommentAtListener, KnowledgeDetailAdapter.OnReplyCountClickListener, KnowledgeDetailAdapter.OnTitleClickListener, KnowledgeDetailAdapter.OnPraiseClickListener, KnowledgeDetailAdapter.OnDeleteClickListener {
    @BindView(R.id.srl_knowledge_detail)
    SmartRefreshLayout srlKnowledgeDetail;

    @BindView(R.id.rlv_knowledge_detail)
    RecyclerView rlvKnowledgeDetail;

    @BindView(R.id.iv_knowledge_detail_comment)
    ImageView ivKnowledgeDetailComment;

    @BindView(R.id.iv_knowledge_detail_share)
    ImageView ivKnowledgeDetailShare;

    @BindView(R.id.iv_knowledge_detail_avatar)
    ImageView ivKnowledgeDetailAvatar;

    @BindView(R.id.cf_knowledge_detail)
    ClassicsFooter cfKnowledgeDetail;

    @BindView(R.id.tv_knowledge_detail_comment_num)
    TextViewFont tvKnowledgeDetailCommentNum;

    @BindView(R.id.ll_knowledge_detail)
    LinearLayout llKnowledgeDetail;

    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;

    @BindView(R.id.tv_knowledge_detail_praise_num)
    TextViewFont tvKnowledgeDetailPraiseNum;

    @BindView(R.id.iv_knowledge_detail_praise)
    LottieAnimationView ivKnowledgeDetailPraise;

    @BindView(R.id.iv_knowledge_detail_collection)
    LottieAnimationView ivKnowledgeDetailCollection;

    /**
     * Self reference used as the Context and listener everywhere. It is assigned in onCreate
     * before super.onCreate, so it is already set when the base class's onCreate runs.
     */
    private KnowledgeDetailActivity activity;
    /**
     * Backing list handed to the adapter by reference. It holds the relatedList rows followed by
     * comment rows, so the list and the adapter must change together and each change must be
     * followed by a notify call.
     */
    private List<KnowledgeDetailEntity> commentList;
    /**
     * Header rows built by loadRelatedContent: web view, ad slot, divider, the related items and
     * the reply header. loadComments copies them to the front of commentList each time it loads
     * page 0.
     */
    private List<KnowledgeDetailEntity> relatedList;

    private KnowledgeDetailAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Created once in initWeight and reused for every comment and reply. The @-mention ids are
     * read back from its EditText at submit time and again when @ results return.
     */
    private FlowerCommentDialog commentDialog;
    /**
     * Created only after share info has loaded. The share click checks shareEntity first, so this
     * dialog is not touched before it exists.
     */
    private DialogShare shareDialog;
    /**
     * Set only when article adverts are enabled. loadAd must not run before it has been created.
     */
    private TTAdNative adNative;

    private KnowledgeShareEntity shareEntity;
    /**
     * The most recently opened reply popup. A successful reply made from the popup refreshes it,
     * and the back key dismisses it before the page can close.
     */
    private CommentPopupWindow replyPopup;

    /**
     * replyToPid holds the pid of the comment being answered; null or empty makes onCommentSubmit
     * post to the article instead. htmlPathPrefix is used only to build the other_platform URL and
     * is replaced by the "data4" extra when the activity is launched through start().
     */
    private String articleId, webUrl, replyToPid, htmlPathPrefix = "Contentwenda/artiHtml/articleid/";
    /**
     * Platform id sent as "domain" only for other_platform content. "0" is the default, and
     * start() treats "0" as this platform.
     */
    private String domain = "0";
    /**
     * Selects the web URL, the related and share endpoints, and the cont_type value sent with each
     * request. Every method compares it with equals, so it has to be non-null by the time
     * initWeight reaches the URL step.
     */
    private String contentType = "normal"; // 记录文章/图集类型  normal/atlas/other_platform
    /**
     * Zero-based comment page sent as "nowpage". Page 0 means rebuild the list, and any higher
     * page appends to it.
     */
    private int pageNum = 0;
    /**
     * Mirrors the server's collected state, so the collection button knows whether a tap should
     * add or cancel. It changes only on a status-1 reply, or a status 0/1 reply to the status
     * query.
     */
    private boolean collected = false; // 收藏
    /**
     * Server id of this user's collection record. cancelCollection sends it instead of the article
     * id, so it is valid only after a status query or an add has returned status 1.
     */
    private String collectionId; // 收藏id
    /**
     * Created on the thread that builds the activity. likeComment uses it to delay an item refresh
     * until the praise animation has finished.
     */
    private Handler handler = new Handler();

    /**
     * loadingMore is true while a load-more page is in flight, so an empty or failed page can roll
     * pageNum back. sortAscending maps to order asc/desc. commentOnArticle picks what refreshes
     * after a successful submit: true reloads the list from page 0, false refreshes the reply
     * popup.
     */
    private boolean loadingMore = false, sortAscending = true, commentOnArticle = true; // 是否在回复文章（而非回复评论）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the annotated view
        // fields are already filled in when the superclass's onCreate runs.
        setContentView(R.layout.activity_knowledge_detail);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);

        commentList = new ArrayList<>();
        relatedList = new ArrayList<>();
        List<KnowledgeDetailEntity> list = new ArrayList<>();
        // Pull-to-refresh is off and only load-more paging is used. A finish duration of 0 makes
        // the footer settle as soon as a page ends.
        srlKnowledgeDetail.setEnableRefresh(false);
        cfKnowledgeDetail.setFinishDuration(0);
        srlKnowledgeDetail.setOnLoadMoreListener(activity);

        ivKnowledgeDetailCollection.setOnClickListener(activity);
        ivKnowledgeDetailComment.setOnClickListener(activity);
        ivKnowledgeDetailShare.setOnClickListener(activity);
        ivKnowledgeDetailPraise.setOnClickListener(activity);
        llKnowledgeDetail.setOnClickListener(activity);

        rlPraise.setVisibility(View.GONE);

        // 设置头像
        if (UserSessionManager.isLoggedIn()) {
            GlideUtil.displayCenterCrop(activity, R.drawable.temp_head, ivKnowledgeDetailAvatar, UserSessionManager.getUserInfo().getAvatar(), -1);
        } else {
            GlideUtil.displayCenterCrop(activity, R.drawable.temp_head, ivKnowledgeDetailAvatar, R.drawable.temp_head, -1);
        }

        Intent intent = getIntent();
        // There are two launch contracts. With a non-empty "type" extra, the id comes from "id",
        // and type "0" means normal while any other value means atlas. Without it, the extras
        // written by start() supply the id ("data"), domain ("data2"), contentType ("data3") and
        // path prefix ("data4").
        String type = intent.getStringExtra("type");
        if (type != null && !type.isEmpty()) {
            articleId = intent.getStringExtra("id");
            if ("0".equals(type)) {
                contentType = "normal";
            } else {
                contentType = "atlas";
            }
        } else {
            articleId = intent.getStringExtra("data");
            domain = intent.getStringExtra("data2");
            contentType = intent.getStringExtra("data3");
            htmlPathPrefix = intent.getStringExtra("data4");
        }

        // Builds the page the adapter's WebView loads. Atlas and normal each use their own fixed
        // path plus the id. other_platform joins htmlPathPrefix and the id, so prefix
        // "Contentwenda/artiHtml/articleid/" and id "42" end in
        // ".../Contentwenda/artiHtml/articleid/42". Any other type leaves webUrl null.
        if (contentType.equals("atlas")) {
            webUrl = "https://appapi.app-host.example/index.php/V5/Content/tkHtml/articleid/" + articleId;
        } else if (contentType.equals("normal")) {
            webUrl = "https://appapi.app-host.example/index.php/V5/Content/artiHtml/articleid/" + articleId;
        } else if (contentType.equals("other_platform")){
            webUrl = "https://appapi.app-host.example/index.php/V5/" + htmlPathPrefix + articleId;
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvKnowledgeDetail.setLayoutManager(manager);

        // The adapter shares commentList, so the later clear, addAll and remove calls on that list
        // are exactly what it renders.
        adapter = new KnowledgeDetailAdapter(commentList, activity, true);
        adapter.setReplyListener(activity);
        adapter.setPraiseListener(activity);
        adapter.setReplyCountListener(activity);
        adapter.setTitleClickListener(activity);
        adapter.setDeleteListener(activity);
        rlvKnowledgeDetail.setAdapter(adapter);
        adapter.setUrl(webUrl);
        adapter.setLoadingDialog(loadingDialog);
        adapter.setImageListener(activity);

        // Feed ads appear only when the global switch equals 1. The ad native object is created
        // and the SDK's permission request made before loadAd uses them.
        if (Global.SHOW_ARTICLE_ADVERT == 1) {
            // 穿山甲
            adNative = AdManager.getInstance().createAdNative(this);
            AdManager.getInstance().requestPermissionIfNecessary(this);
            loadAd();
        }

        // Loads the header rows, and its success callback then loads comment page 0.
        loadRelatedContent();
        loadShareInfo();

        // Collection status needs a uid, so guests skip it and the button keeps its default state.
        if (UserSessionManager.isLoggedIn()) {
            queryCollectionStatus(); // 请求服务器，查询收藏状态
        }
        // Fills the comment-count badge separately from the paged list.
        loadCommentCount();

        // Mention and submit callbacks are registered on the dialog once, here, and the same
        // dialog serves article comments and replies.
        commentDialog = new FlowerCommentDialog(activity, R.style.TransparentFrameWindowStyle);
        commentDialog.setSubmitListener(this);
        commentDialog.setAtListener(this);
        requestIntegral();
        recordView();
    }

    //获取积分等信息
    private void requestIntegral() {
        // Asks the server to credit points for viewing this content. uid is sent only when logged
        // in. A toast appears only when the reply has a non-empty message and a non-empty jifen
        // value, and errors are ignored.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("id", articleId);
        // In this request atlas maps to cont_type 1, normal and other_platform map to 0, and
        // other_platform also carries its domain.
        if (contentType.equals("atlas")) {
            map.put("cont_type", 1);
        } else if (contentType.equals("normal")) {
            map.put("cont_type", 0);
        } else if (contentType.equals("other_platform")) {
            map.put("cont_type", 0);
            map.put("domain", domain);
        }
        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<IntegralEntity>() {
            @Override
            public void onNext(IntegralEntity entity) {
                if (entity != null && !entity.getMessage().isEmpty() && !entity.getJifen().isEmpty()) {
                    ToastUtil.showPointsToast(activity, entity.getName(), entity.getJifen());
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().addContentIntegral(Global.getHeaders(json), json));
    }

    /**
     * 提交阅读记录
     */
    private void recordView() {
        // Records a view history entry. The device id from DeviceIDUtil is always sent as "key",
        // and uid is added only when logged in, so guest views are tied to the device. The reply
        // and errors are ignored.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("key", DeviceIDUtil.getUniqueId(getApplicationContext()));
        map.put("aid", articleId);
        if (contentType.equals("atlas")) {
            map.put("cont_type", 2);
        } else if (contentType.equals("normal")) {
            map.put("cont_type", 0);
        } else if (contentType.equals("other_platform")) {
            map.put("cont_type", 0);
            map.put("domain", domain);
        }
        String json = new Gson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) { }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().addHistory(Global.getHeaders(json), json));
    }

    /**
     * 发表评论
     *
     * @param content 评论内容
     */
    @Override
    public void onCommentSubmit(View view, String content) {
        // The loading dialog is shown first, and each branch dismisses it in both onNext and
        // onError. A non-empty replyToPid posts through replyComment with "rid". Otherwise the
        // text goes to sendComment as a comment on the article.
        DialogUtil.showDialog(loadingDialog);
        if (replyToPid != null && !replyToPid.isEmpty()) { // 回复给评论
            Map<String, Object> map = new HashMap<>();
            map.put("uid", UserSessionManager.getUid());
            map.put("articleid", articleId);
            map.put("rid", replyToPid);
            // Collects the user ids of the mention spans typed into the dialog. "metion" is added
            // only when there is at least one, so a plain comment sends no mention key.
            ArrayList<String> metion = MentionTextHelper.getTypedIds(commentDialog.getEditText());
            if (metion != null && metion.size() > 0) {
                map.put("metion", metion);
            }
            if (contentType.equals("atlas")) {
                map.put("cont_type", 2);
            } else if (contentType.equals("normal")) {
                map.put("cont_type", 0);
            } else if (contentType.equals("other_platform")) {
                map.put("cont_type", 0);
                map.put("domain",domain);
            }
            map.put("message", content);
            String json = Global.getGson().toJson(map);

            mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                @Override
                public void onNext(ResultEntity entity) {
                    DialogUtil.dismissDialog(loadingDialog);
                    if (entity != null) {
                        ToastUtil.showToast(activity, entity.getMsg());
                        // Only status 1 refreshes anything. Because onReply sets commentOnArticle
                        // to true even when it sets a pid, a reply made from a list row still
                        // takes this first path: it updates the badge with the returned quantity
                        // and reloads the list from page 0. Replies made from the popup refresh
                        // only the popup.
                        if (entity.getStatus() == 1) {
                            if (commentOnArticle) {
                                tvKnowledgeDetailCommentNum.setText(entity.getQuantity() + "");
                                pageNum = 0;
                                loadingMore = false;
                                loadComments();
                            } else {
                                if (replyPopup != null) {
                                    replyPopup.refresh();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }, mainApiService.getService().replyComment(Global.getHeaders(json), json));
        } else { // 回复文章
            // Comment on the article itself. The fields are the same as a reply's except "rid",
            // and the result handling is identical.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", UserSessionManager.getUid());
            map.put("articleid", articleId);
            if (contentType.equals("atlas")) {
                map.put("cont_type", 2);
            } else if (contentType.equals("normal")) {
                map.put("cont_type", 0);
            } else if (contentType.equals("other_platform")) {
                map.put("cont_type", 0);
                map.put("domain",domain);
            }
            ArrayList<String> metion = MentionTextHelper.getTypedIds(commentDialog.getEditText());
            if (metion != null && metion.size() > 0) {
                map.put("metion", metion);
            }
            map.put("message", content);
            String json = Global.getGson().toJson(map);

            mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                @Override
                public void onNext(ResultEntity entity) {
                    DialogUtil.dismissDialog(loadingDialog);
                    if (entity != null) {
                        ToastUtil.showToast(activity, entity.getMsg());
                        if (entity.getStatus() == 1) {
                            if (commentOnArticle) {
                                tvKnowledgeDetailCommentNum.setText(entity.getQuantity() + "");
                                pageNum = 0;
                                loadingMore = false;
                                loadComments();
                            } else {
                                if (replyPopup != null) {
                                    replyPopup.refresh();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }, mainApiService.getService().sendComment(Global.getHeaders(json), json));
        }
    }

    /**
     * 查询收藏状态
     */
    private void queryCollectionStatus() {
        // Status 0 shows the not-collected animation and status 1 shows the collected one and
        // stores cid. Any other status, or an error, leaves collected and the icon as they were.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("artiid", articleId);
        if (contentType.equals("atlas")) {
            map.put("cont_type", 2);
        } else if (contentType.equals("normal")) {
            map.put("cont_type", 0);
        } else if (contentType.equals("other_platform")) {
            map.put("cont_type", 0);
            map.put("domain",domain);
        }
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    // 返回0表示未收藏，1表示已收藏
                    if (entity.getStatus() == 0) {
                        collected = false;
                        ivKnowledgeDetailCollection.setAnimation("collected_no.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    } else if (entity.getStatus() == 1) {
                        collected = true;
                        collectionId = entity.getCid();
                        ivKnowledgeDetailCollection.setAnimation("collected.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    }
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().checkCollect(Global.getHeaders(json), json));
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // On status 1 this stores the returned cid, so an immediate second tap can cancel without
        // querying again. Every other result only shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("artiid", articleId);
        if (contentType.equals("atlas")) {
            map.put("cont_type", 2);
        } else if (contentType.equals("normal")) {
            map.put("cont_type", 0);
        } else if (contentType.equals("other_platform")) {
            map.put("cont_type", 0);
            map.put("domain",domain);
        }
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    // 返回1表示收藏成功
                    ToastUtil.showToast(activity, entity.getMsg());
                    if (entity.getStatus() == 1) {
                        collected = true;
                        collectionId = entity.getCid();
                        ivKnowledgeDetailCollection.setAnimation("collected.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    }
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().appendCollect(Global.getHeaders(json), json));
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        // Cancels by collectionId rather than by article, so it depends on an earlier status-1
        // query or add having stored that id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("cid", collectionId);
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    // 返回1表示取消成功
                    ToastUtil.showToast(activity, entity.getMsg());
                    if (entity.getStatus() == 1) {
                        collected = false;
                        ivKnowledgeDetailCollection.setAnimation("collected_no.json");
                        ivKnowledgeDetailCollection.playAnimation();
                    }
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().removeCollect(Global.getHeaders(json), json));
    }

    /**
     * 加载评论数量
     */
    private void loadCommentCount() {
        // Badge rules: a count from 1 to 99 shows the number, a count above 99 shows "..", and 0
        // hides the badge. A reply of 150 therefore shows ".." and a reply of 7 shows "7".
        // Negative counts and errors leave the badge unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", articleId);
        if (contentType.equals("atlas")) {
            map.put("cont_type", 2);
        } else if (contentType.equals("normal")) {
            map.put("cont_type", 0);
        } else if (contentType.equals("other_platform")) {
            map.put("cont_type", 0);
            map.put("domain",domain);
        }
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity != null) {
                    int count = entity.getQuantity();
                    if (count > 0 && count <= 99) {
                        tvKnowledgeDetailCommentNum.setVisibility(View.VISIBLE);
                        tvKnowledgeDetailCommentNum.setText("" + count);
                    } else if (count > 99) {
                        tvKnowledgeDetailCommentNum.setVisibility(View.VISIBLE);
                        tvKnowledgeDetailCommentNum.setText("..");
                    } else if (count == 0) {
                        tvKnowledgeDetailCommentNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().getCommentQuantity(Global.getHeaders(json), json));
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        // Requests page pageNum in the current sort order. uid is sent only when logged in.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("articleid", articleId);
        map.put("nowpage", pageNum);
        if (contentType.equals("atlas")) {
            map.put("cont_type", 2);
        } else if (contentType.equals("normal")) {
            map.put("cont_type", 0);
        } else if (contentType.equals("other_platform")) {
            map.put("cont_type", 0);
            map.put("domain",domain);
        }
        if (sortAscending) {
            map.put("order","asc");
        } else {
            map.put("order","desc");
        }
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<List<KnowledgeDetailEntity>>() {
            @Override
            public void onNext(List<KnowledgeDetailEntity> list) {
                // The footer is finished before the list is checked, so the load-more spinner
                // stops even when the reply is null.
                srlKnowledgeDetail.finishRefresh(); // 结束刷新
                srlKnowledgeDetail.finishLoadMore();
                if (list != null) {
                    // Each returned row is tagged as a reply so the adapter picks the comment
                    // layout for it.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setType(KnowledgeDetailEntity.REPLY_TYPE);
                    }
                    // Page 0 rebuilds the list as relatedList followed by the comments. With 4
                    // related items, commentList starts web, ad, divider, the 4 items and the
                    // reply header, and the first comment lands at position 8. An empty first page
                    // instead appends a single NO_CONTENT row and turns load-more off.
                    if (pageNum == 0) {
                        if (commentList != null) {
                            commentList.clear();
                        }
                        if (list.size() == 0) {
                            KnowledgeDetailEntity entity = new KnowledgeDetailEntity();
                            entity.setType(KnowledgeDetailEntity.NO_CONTENT);
                            list.add(entity);
                            srlKnowledgeDetail.setEnableLoadMore(false);
                        } else {
                            srlKnowledgeDetail.setEnableLoadMore(true);
                        }
                        commentList.addAll(relatedList);
                    }
                    commentList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                // An empty load-more page undoes the increment made in onLoadMore. Going from page
                // 2 to 3 and getting nothing resets pageNum to 2, so the next pull asks for page 3
                // again.
                if ((list == null || list.size() == 0) && loadingMore) {
                    loadingMore = false;
                    pageNum--;
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) {
                // Failures dismiss the dialog shown by loadRelatedContent and, for a load-more
                // request, roll pageNum back the same way an empty page does.
                DialogUtil.dismissDialog(loadingDialog);
                srlKnowledgeDetail.finishRefresh(); // 结束刷新
                srlKnowledgeDetail.finishLoadMore();
                if (loadingMore) {
                    loadingMore = false;
                    pageNum--;
                }
            }
        }, mainApiService.getService().listKnowledgeComments(Global.getHeaders(json), json));
    }

    /**
     * 请求推荐内容
     */
    public void loadRelatedContent() {
        // The loading dialog opened here is dismissed here only on a null list or an error. On
        // success, control passes to loadComments.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("articleid", articleId);
        String json = Global.getGson().toJson(map);
        String url = null;
        // The endpoint path segment depends on contentType. Any other type leaves url null.
        if (contentType.equals("atlas")) {
            url = "tkrel"; // 图集详情
        } else if (contentType.equals("normal")) {
            url = "artirel"; // 文章详情
        } else if (contentType.equals("other_platform")){
            url = "wdtuijian";
        }

        mainApiService.subscribeAndTrack(new DisposableObserver<List<KnowledgeDetailEntity>>() {
            @Override
            public void onNext(List<KnowledgeDetailEntity> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setType(KnowledgeDetailEntity.RELATED_TYPE);
                    }
                    // Fixed header rows: the WebView at index 0, the ad slot at 1 and the "推荐阅读"
                    // divider at 2, so the related items start at index 3. The "全部回复" header is
                    // appended after them. The adapter later fills the ad slot through setAdvert.
                    KnowledgeDetailEntity entityWeb = new KnowledgeDetailEntity();
                    entityWeb.setType(KnowledgeDetailEntity.WEB_TYPE);
                    list.add(0, entityWeb); // 添加WebView，加0
                    KnowledgeDetailEntity adEntity = new KnowledgeDetailEntity();
                    adEntity.setType(KnowledgeDetailEntity.ADVERT_TYPE);
                    list.add(1, adEntity); // 添加信息流广告，加1
                    KnowledgeDetailEntity lineEntity = new KnowledgeDetailEntity();
                    lineEntity.setType(KnowledgeDetailEntity.WEB_RELATED_LINE);
                    lineEntity.setTitle("推荐阅读");
                    list.add(2, lineEntity); // 添加横线，加2
                    relatedList.clear();
                    relatedList.addAll(list);

                    KnowledgeDetailEntity replyEntity = new KnowledgeDetailEntity(); // 全部回复标题
                    replyEntity.setType(KnowledgeDetailEntity.RELATED_REPLY_LINE);
                    replyEntity.setTitle("全部回复");
                    relatedList.add(replyEntity);

                    // Comments are requested only after relatedList is ready, because page 0
                    // copies it into commentList.
                    loadComments(); // 加载评论内容
                } else {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, mainApiService.getService().listContent(Global.getHeaders(json), url, json));
    }

    /**
     * 请求分享简介内容
     */
    private void loadShareInfo() {
        // Chooses the share endpoint: newartiShare by default, newtkShare for atlas, and the
        // default for other_platform with its domain added. Any other type sends an empty path.
        Map<String, Object> map = new HashMap<>();
        String url = "newartiShare"; // 文章分享信息
        if (contentType.equals("atlas")) {
            url = "newtkShare"; // 图集分享信息
        } else if (!contentType.equals("normal")) {
            if (contentType.equals("other_platform")) {
                map.put("domain", domain);
            } else {
                url = "";
            }
        }
        map.put("articleid", articleId);
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<List<KnowledgeShareEntity>>() {
            @Override
            public void onNext(List<KnowledgeShareEntity> list) {
                // Only the first entry is used. The share dialog is created here, once the
                // activity is known to be set and the data has arrived.
                if (list != null && list.size() != 0 && activity != null) {
                    shareEntity = list.get(0);
                    shareDialog = new DialogShare(activity, 2, 2131689997, mainApiService);
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(Throwable e) { }
        }, mainApiService.getService().listContentShares(Global.getHeaders(json), url, json));
    }

    /**
     * @ 跳转至用户列表
     */
    @Override
    public void onFlowerCommentAtListener(View view) {
        // Opens the user picker; its result comes back to onActivityResult under REQUESTCODE_AT.
        Intent intent = new Intent(activity, AtListActivity.class);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
    }

    /**
     * 选择@用户列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned entry is split on "," with the id at index 0 and the display name at index
        // 1. A user whose id is already among the mentions typed in the dialog is skipped, so
        // picking "12,name" twice inserts one span.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Global.CODE.REQUESTCODE_AT:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> usersList = data.getStringArrayListExtra("data");
                    for (int i = 0; i < usersList.size(); i++) {
                        String[] str = usersList.get(i).split(",");
                        String userId = str[0];
                        String userName = str[1];
                        boolean b = false;

                        ArrayList<String> metions = MentionTextHelper.getTypedIds(commentDialog.getEditText());
                        for (int j = 0; j < metions.size(); j++) {
                            if (userId.equals(metions.get(j))) {
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            MentionSpan mentionSpan = new MentionSpan(userId, userName);
                            if (commentDialog.getEditText() != null) {
                                commentDialog.getEditText().insertMention(mentionSpan, 100);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 加载信息流广告
     */
    private void loadAd() {
        // Falls back to a width of 350 if reading the screen width throws, and requests a single
        // ad of that width.
        float expressViewWidth = 350;
        try {
            // 获取屏幕关键数据
            expressViewWidth = DisplayUtil.getScreenWidth();
        } catch (Exception ignored) {
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_SLOT_ID").setSupportDeepLink(true).setExpressViewAcceptedSize(expressViewWidth, 0).setAdCount(1).build();
        // Load errors and an empty result are dropped silently, and the ad row then stays
        // unfilled.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) { }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                showAd(list);
            }
        });
    }

    /**
     * 拼装穿山甲广告
     */
    private void showAd(List<TTNativeExpressAd> list) {
        // Only the first returned ad is used.
        TTNativeExpressAd ad = list.get(0);
        // 监听函数一定要写在render前面
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) { }

            @Override
            public void onAdClicked(View view, int type) { }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The adapter receives the ad only after it renders, so the ADVERT_TYPE row shows
                // a ready view.
                adapter.setAdvert(ad);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) { }

        });
        // Rendering is asynchronous, and the outcome arrives through the listener set above.
        ad.render();
    }

    /**
     * 条目单击事件
     */
    @Override
    public void onReplyCountClick(int position) {
        // Opens the reply thread for the tapped comment, anchored to the avatar view at the
        // top-left corner with the left popup animation. Both popup callbacks clear
        // commentOnArticle, so a successful reply refreshes the popup rather than reloading the
        // list.
        KnowledgeDetailEntity entity = commentList.get(position);
        replyPopup = new CommentPopupWindow(activity, null, entity, contentType,mainApiService);
        replyPopup.setOnReplyClickListener((view, item) -> replyToEntity(view, item));
        replyPopup.setOnCommentItemClickListener((view, item) -> replyFromPopup(view, item));
        replyPopup.setAnimationStyle(R.style.popup_left);
        replyPopup.showAtLocation(ivKnowledgeDetailAvatar, Gravity.NO_GRAVITY, 0, 0);
    }

    // 回复弹窗中的评论
    private void replyToEntity(View view, KnowledgeDetailEntity item) {
        commentOnArticle = false;
        replyToPid = item.getPid();
        showCommentDialog(item.getUsername());
    }

    // 回复弹窗中的条目
    private void replyFromPopup(View view, KnowledgeDetailEntity item) {
        commentOnArticle = false;
        replyToPid = item.getPid();
        showCommentDialog(item.getUsername());
    }

    /**
     * 加载下一页评论
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting it. loadComments rolls it back if the page comes
        // back empty or fails.
        loadingMore = true;
        pageNum++;
        loadComments();
    }

    /**
     * 布局点击事件
     */
    @Override
    public void onClick(View view) {
        // Commenting requires a login and both Global checks to pass. It then clears replyToPid
        // and sets commentOnArticle, so the submission goes to the article and reloads the list.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_knowledge_detail:  // 点评论框
            case R.id.iv_knowledge_detail_comment: //点评论
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        commentOnArticle = true;
                        replyToPid = null;
                        showCommentDialog(null);
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_knowledge_detail_collection:
                if (UserSessionManager.isLoggedIn()) {
                    // The collected flag decides whether the tap cancels or adds. Guests get the
                    // login prompt instead.
                    if (collected) {
                        cancelCollection();
                    } else {
                        addCollection();
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_knowledge_detail_share:
            case 2131297567:
                // If share info has not arrived yet, the request is sent again and the user is
                // asked to retry, so shareDialog is used only after it exists.
                if (shareEntity != null) {
                    shareDialog.setKnowledgeInfo(articleId, shareEntity);
                    shareDialog.show();
                } else{
                    loadShareInfo();
                    ToastUtil.showToast(activity, "请重试");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closePopupOrFinish();
    }

    /**
     * 回复弹窗显示时先关闭弹窗，否则退出页面
     */
    private void closePopupOrFinish() {
        // While the reply popup is open, back closes only the popup. A second back press then
        // finishes the page.
        PopupWindow popup = replyPopup;
        if (popup != null && popup.isShowing()) {
            replyPopup.dismiss();
            return;
        }
        finish();
    }

    /**
     * 评论框
     */
    private void showCommentDialog(String name) {
        // A null name is passed for an article comment. A name is passed when replying to a
        // comment.
        commentDialog.setReplyHint(name);
        commentDialog.show();
    }

    /**
     * 图片点击事件
     */
    @Override
    public void onImageClick(ArrayList<String> imageList, int clickIndex) {
        // runOnUiThread runs the preview straight away on the UI thread, or posts it there when
        // the callback arrives on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PreviewPicturesDialog dialog = new PreviewPicturesDialog(activity, 2131689999, imageList, clickIndex);
                dialog.show();
            }
        });
    }

    /**
     * 评论点赞
     */
    @Override
    public void onPraise(LottieAnimationView view, int position) {
        // Praising requires a login and otherwise opens the login prompt.
        if (UserSessionManager.isLoggedIn()) {
            likeComment(view, UserSessionManager.getUserInfo().getUid(), position);
        } else {
            UtilDialog.login(activity);
        }
    }

    /**
     * The row is captured by position when the request starts. Status 1 stores likestatus 1 and
     * status 2 stores likestatus 2, and both play the animation. The like count is then taken from
     * recommend_add. The row refresh is delayed by the animation's duration so the animation plays
     * out before the row is re-bound.
     */
    public void likeComment(LottieAnimationView active, String uid, int position) {
        KnowledgeDetailEntity item = commentList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("rid", item.getPid());
        String json = Global.getGson().toJson(map);

        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) { //点赞
                    item.setLikestatus(1);
                    active.playAnimation();
                } else if (entity.getStatus() == 2) {
                    item.setLikestatus(2);
                    active.playAnimation();
                }
                item.setLike_count(entity.getRecommend_add());
                handler.postDelayed(() -> refreshItem(position), active.getDuration()); // 去刷新
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mainApiService.getService().likeComment(Global.getHeaders(json), json));
    }

    private void refreshItem(int position) {
        // A non-null payload makes RecyclerView pass it to the adapter's payload bind, so the
        // adapter can update the row in place.
        adapter.notifyItemChanged(position, "123");// 刷新
    }

    @Override
    public void onReply(View view, String name, String pid) {
        commentOnArticle = true;
        replyToPid = pid;
        showCommentDialog(name);
    }

    /**
     * 删除评论确认
     */
    @Override
    public void onDelete(View view, int position) {
        // The pid is parsed to an int before the confirmation appears, and the position is
        // captured for removing the row after the server confirms.
        int pid = Integer.parseInt(commentList.get(position).getPid().trim());
        UtilDialog.showAlertDialog(activity, "提示", "确定要删除该评论吗？", "取消", "确定", null,
                new UtilDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        deleteComment(pid, position);
                    }
                });
    }

    /**
     * 删除评论
     */
    private void deleteComment(int pid, int position) {
        // On status 1 the row is removed from both the list and the adapter. The range notify
        // re-binds the rows after it so their stored positions shift down: with 10 rows, deleting
        // position 6 leaves 9 and re-binds positions 6 to 8.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, entity.getMsg());
                if (entity.getStatus() == 1) {
                    commentList.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, commentList.size() - position);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, mainApiService.getService().deleteCommentReply(Global.getHeaders(json), json));
    }

    @Override
    public void onTitleClick(TextView view, int position) {
        // Flips the sort order, swaps the header label and reloads from page 0, discarding any
        // pages already appended.
        if (sortAscending) {
            view.setText("正序");
            sortAscending = false;
        } else {
            view.setText("倒序");
            sortAscending = true;
        }
        pageNum = 0;
        loadingMore = false;
        loadComments();
    }

    @Override
    protected void onPause() {
        // Pauses the adapter's WebView. pauseTimers also pauses the layout, parsing and JavaScript
        // timers of every WebView in the process, so onResume has to resume them.
        super.onPause();
        if (adapter != null) {
            WebView webView = adapter.webView;
            if (webView != null) {
                webView.onPause();
                adapter.webView.pauseTimers();
            }
        }
    }

    @Override
    protected void onResume() {
        // Mirrors onPause: it resumes the process-wide WebView timers, then the view itself.
        super.onResume();
        if (adapter != null) {
            WebView webView = adapter.webView;
            if (webView != null) {
                webView.resumeTimers();
                adapter.webView.onResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy and then cleared from the
        // adapter. If it has no parent, the resulting NullPointerException is caught here and only
        // printed.
        super.onDestroy();
        try {
            if (adapter != null) {
                WebView webView = adapter.webView;
                if (webView != null) {
                    ((ViewGroup) webView.getParent()).removeView(adapter.webView);
                    adapter.webView.destroy();
                    adapter.webView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }

    /**
     * 静态启动，兼容其他界面跳转
     *
     * @param context  上下文
     * @param wdid,新分类文章id等与下面路径拼起来就是文章地址
     * @param type     “0”文章，其他为图集
     * @param domain   对应的platForm,"0"代表本平台，其他为其他平台
     * @param htmlPathPrefix 对应的platForm, 文章路径前缀（不含wdid）
     */
    public static void start(Context context, String wdid, String type, String domain, String htmlPathPrefix) {
        // Maps the arguments to the extras read by initWeight. Domain "0" with type "0" gives
        // normal and any other type gives atlas. Any other non-null domain gives other_platform
        // and also passes the path prefix. A null domain picks normal or atlas by type alone, so
        // domain "5" opens other_platform content regardless of type.
        Intent intent = new Intent(context, KnowledgeDetailActivity.class);
        intent.putExtra("data", wdid);
        intent.putExtra("data2", domain);
        if (domain!=null){
            if ("0".equals(domain)) {
                if ("0".equals(type)) {
                    intent.putExtra("data3", "normal");
                } else {
                    intent.putExtra("data3", "atlas");
                }
            }else{
                intent.putExtra("data3", "other_platform");
                intent.putExtra("data4",htmlPathPrefix);

            }
        } else {
            if ("0".equals(type)) { // 根据type确定article or atlas
                intent.putExtra("data3", "normal");
            } else {
                intent.putExtra("data3", "atlas");
            }
        }
        // 推送点击从广播的 context 打开，需要新任务
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
