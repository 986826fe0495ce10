/*
 * Drives an article detail screen as one RecyclerView whose rows are chosen by each entity's type:
 * the article in a WebView, an express ad, section headers, related articles, replies and an
 * empty-state placeholder. The web row loads url with extra headers, keeps same-host links inside
 * the WebView and sends other links to outside apps. When a page finishes, an injected script
 * reports every image source into imageUrls through ImageJsInterface and turns image taps into
 * openImage calls. Fullscreen video is laid over the window's decor view by showCustomView and
 * taken off by hideCustomView. User actions leave through listener interfaces set by the host, and
 * setUrl must be called before the web row binds.
 */
package com.ixnemex.yanghuadaquan.knowledge.knowledgedetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.DislikeDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeDetailEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<KnowledgeDetailEntity> entities;
    private final LayoutInflater inflater;
    /**
     * Article address loaded by the web row, and the base host for isArticleHost. While it is
     * null, every link is opened outside the app.
     */
    private String url;
    private OnReplyCountClickListener replyCountListener;
    /**
     * Ad shown in the ad row; it is set through setAdvert and cleared when the user picks a
     * dislike reason.
     */
    private TTNativeExpressAd advertAd;
    private OnDeleteClickListener deleteListener;
    /**
     * Dismissed through DialogUtil when the page finishes loading; it may be left null.
     */
    private LoadingDialog loadingDialog;
    private OnTitleClickListener titleClickListener;
    private OnReplyListener replyListener;
    private OnPraiseClickListener praiseListener;
    private OnImageClickListener imageListener;
    /**
     * Image sources reported by the injected script, in page order. It is replaced with a new list
     * on each page finish, before the script runs again, so one page's images are not appended to
     * the previous page's.
     */
    private ArrayList<String> imageUrls;
    /**
     * Fullscreen video view and its black overlay; both are non-null only while a video is
     * fullscreen, and showCustomView checks customView to refuse a second one.
     */
    private View customView;
    private FrameLayout customViewContainer;
    /**
     * Callback used to tell WebView the fullscreen view has closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set by each WebViewHolder's constructor, so it holds the WebView of the most recently
     * created web row.
     */
    public WebView webView;
    /**
     * -1 is MATCH_PARENT for both width and height.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);

    public KnowledgeDetailAdapter(List<KnowledgeDetailEntity> entities, Activity activity, boolean isShowAdvert) {
        url = null;
        loadingDialog = null;
        this.entities = entities;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        imageUrls = new ArrayList<>();
    }

    /**
     * Runs a script in the loaded page. For each img element in document order it passes the src
     * to readImageUrl and sets a click handler that calls openImage with that src. Both calls go
     * through the object registered as "imagelistner".
     */
    private void injectImageScript(WebView webView) {
        webView.loadUrl(
                "javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{"
                        + "window.imagelistner.readImageUrl(objs[i].src);" + "   objs[i].onclick=function()  " + " {  "
                        + " window.imagelistner.openImage(this.src);" + "    }  }" + "})()");
    }

    private boolean isArticleHost(String link) {
        if (url == null || link == null) {
            return false;
        }
        Uri target = Uri.parse(link);
        Uri base = Uri.parse(url);
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost());
    }

    /**
     * If no app can handle the link, the tap is dropped without an error.
     */
    private void openExternally(String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * FLAG_FULLSCREEN is the mask, so enable=true clears the flag and enable=false sets it.
     * showCustomView passes false to hide the status bar, and hideCustomView passes true to bring
     * it back.
     */
    private void setFullScreen(boolean enable) {
        int flags = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Attaches a DislikeDialog built from the ad's filter words; when the ad has none, nothing is
     * attached. Picking a word clears the ad through removeAdvert.
     */
    private void showDislikeDialog(TTNativeExpressAd ad) {
        List<FilterWord> filterWords = ad.getFilterWords();
        if (filterWords == null || filterWords.isEmpty()) {
            return;
        }
        DislikeDialog dislikeDialog = new DislikeDialog(activity, filterWords);
        dislikeDialog.setListener(word -> removeAdvert(word));
        ad.setDislikeDialog(dislikeDialog);
    }

    /**
     * If a video is already fullscreen, the new one is refused by telling WebView it is hidden.
     * Otherwise the view is wrapped in a BlackFrameLayout added over the whole decor view, whose
     * cast requires the decor view to be a FrameLayout.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        customViewContainer = new BlackFrameLayout(activity);
        customViewContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(customViewContainer, FULL_SCREEN_PARAMS);
        customView = view;
        setFullScreen(false);
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView: restores the window flag, removes the overlay and clears customView
     * so the next video can go fullscreen. Then it notifies WebView and shows the page again. A
     * call with nothing shown does nothing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setFullScreen(true);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * The chosen word is not used. Clearing advertAd makes the ad row bind as hidden on the
     * refresh.
     */
    private void removeAdvert(FilterWord word) {
        advertAd = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type selects the layout; onCreateViewHolder maps the known constants, so
        // each entity must carry one of them.
        return entities.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgeDetailEntity entity = entities.get(position);
        if (holder instanceof WebViewHolder) {
            WebViewHolder webViewHolder = (WebViewHolder) holder;
            // A new WebViewClient and chrome client are installed on each bind of the web row.
            webViewHolder.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String handleurl) {
                    // Same-host links load inside the WebView. Any other link goes to an outside
                    // app and returns true, so the WebView does not load it.
                    if (isArticleHost(handleurl)) {
                        view.loadUrl(handleurl);
                        return super.shouldOverrideUrlLoading(view, handleurl);
                    }
                    openExternally(handleurl);
                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    ((WebViewHolder) holder).loadingView.setVisibility(View.GONE);
                    DialogUtil.dismissDialog(loadingDialog);
                    imageUrls = new ArrayList<>();
                    injectImageScript(webView);
                }
            });
            // Set on the webView field, which the latest WebViewHolder shares; it routes
            // fullscreen video to showCustomView and hideCustomView.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    return frameLayout;
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    showCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    hideCustomView();
                }
            });
            // url comes from setUrl, and Global.getHeaders supplies the request headers sent with
            // it.
            webViewHolder.webView.loadUrl(url, Global.getHeaders(""));
        } else if (holder instanceof AdvertViewHolder) {
            // The ad shows only when the global switch is 1, the container exists and an ad is
            // set. Every other case falls through to hide the container.
            if (Global.SHOW_ARTICLE_ADVERT == 1) {
                AdvertViewHolder advertViewHolder = (AdvertViewHolder) holder;
                if (advertViewHolder.adContainer != null && advertAd != null) {
                    advertViewHolder.adContainer.setVisibility(View.VISIBLE);
                    showDislikeDialog(advertAd);
                    View adView = advertAd.getExpressAdView();
                    // A View can have only one parent, so the ad view is added only while it is
                    // detached. If it is still attached, the container keeps its current children.
                    if (adView != null && adView.getParent() == null) {
                        advertViewHolder.adContainer.removeAllViews();
                        advertViewHolder.adContainer.addView(adView);
                    }
                    return;
                }
            }
            ((AdvertViewHolder) holder).adContainer.setVisibility(View.GONE);
        } else if (holder instanceof RelatedViewHolder) {
            RelatedViewHolder relatedHolder = (RelatedViewHolder) holder;
            relatedHolder.titleView.setText(entity.getTitle());
            relatedHolder.categoryView.setText(entity.getCat_name());
            // Appends " 阅读" to the click count; for example, 120 shows as "120 阅读".
            relatedHolder.clickCountView.setText(entity.getClicksum() + " 阅读");
            GlideUtil.displayCenterCrop(activity, R.drawable.bg_pic_default, relatedHolder.coverView, entity.getPicname(), 3);
            // Opens another detail screen with this item's id, content type, domain and HTML url.
            relatedHolder.itemView.setOnClickListener(view -> openDetail(entity, view));
        } else if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder replyHolder = (ReplyViewHolder) holder;
            replyHolder.bindData(entity, position);
        } else if (holder instanceof SectionHeaderViewHolder) {
            // The "推荐阅读" header hides its hint; other headers show it and forward taps on it, with
            // the row position, to the title listener.
            if ("推荐阅读".equals(entity.getTitle())) {
                ((SectionHeaderViewHolder) holder).hintView.setVisibility(View.GONE);
            } else {
                ((SectionHeaderViewHolder) holder).hintView.setVisibility(View.VISIBLE);
            }
            SectionHeaderViewHolder sectionHeaderHolder = (SectionHeaderViewHolder) holder;
            sectionHeaderHolder.titleView.setText(entity.getTitle());
            sectionHeaderHolder.hintView.setOnClickListener(view -> onTitleClick(holder, position, view));
        } else if (holder instanceof NoContentViewHolder) {
            NoContentViewHolder contentHolder = (NoContentViewHolder) holder;
            contentHolder.container.setVisibility(View.VISIBLE);
            contentHolder.contentView.setText("快来发表你的看法");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == KnowledgeDetailEntity.WEB_TYPE) {
            View view = inflater.inflate(R.layout.list_item_web, parent, false);
            return new WebViewHolder(view);
        } else if (viewType == KnowledgeDetailEntity.ADVERT_TYPE) {
            View view = inflater.inflate(R.layout.list_item_knowledge_ad, parent, false);
            return new AdvertViewHolder(view);
        } else if (viewType == KnowledgeDetailEntity.REPLY_TYPE) {
            View view = inflater.inflate(R.layout.list_item_knowledge_reply, parent, false);
            return new ReplyViewHolder(view);
        } else if (viewType == KnowledgeDetailEntity.RELATED_TYPE) {
            View view = inflater.inflate(R.layout.list_item_knowledge_related, parent, false);
            return new RelatedViewHolder(view);
        } else if (viewType == KnowledgeDetailEntity.WEB_RELATED_LINE || viewType == KnowledgeDetailEntity.RELATED_REPLY_LINE) {
            View view = inflater.inflate(R.layout.list_item_knowledge_section, parent, false);
            return new SectionHeaderViewHolder(view);
        } else if (viewType == KnowledgeDetailEntity.NO_CONTENT) {
            View view = inflater.inflate(R.layout.no_content, parent, false);
            return new NoContentViewHolder(view);
        }
        // Any other view type returns null, so every entity type must match one of the constants
        // above.
        return null;
    }

    private void openDetail(KnowledgeDetailEntity entity, View view) {
        // cont_type is passed as a string by appending it to "".
        KnowledgeDetailActivity.start(activity, entity.getId(), entity.getCont_type() + "", entity.getDomain(), entity.getHtmlurl());
    }

    /**
     * Hands over the header's hint view and the position; ignored while no title listener is set.
     */
    private void onTitleClick(RecyclerView.ViewHolder holder, int position, View view) {
        if (titleClickListener != null) {
            titleClickListener.onTitleClick(((SectionHeaderViewHolder) holder).hintView, position);
        }
    }

    public void setPraiseListener(OnPraiseClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setReplyListener(OnReplyListener listener) {
        this.replyListener = listener;
    }

    public void setImageListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    /**
     * Also sets the host that isArticleHost compares links against.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void setReplyCountListener(OnReplyCountClickListener replyCountListener) {
        this.replyCountListener = replyCountListener;
    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Read only when the ad row binds.
     */
    public void setAdvert(TTNativeExpressAd advert) {
        this.advertAd = advert;
    }

    public interface OnReplyCountClickListener {
        void onReplyCountClick(int position);
    }

    public interface OnTitleClickListener {
        void onTitleClick(TextView view, int position);
    }

    public interface OnPraiseClickListener {
        void onPraise(LottieAnimationView view, int position);
    }

    public interface OnReplyListener {
        void onReply(View view, String username, String id);
    }

    public interface OnImageClickListener {
        void onImageClick(ArrayList<String> strings, int position);
    }

    public interface OnDeleteClickListener {
        void onDelete(View view, int position);
    }

    protected class WebViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        TextView loadingView;

        /**
         * Configures its WebView once at creation. JavaScript is on for the injected image script,
         * the wide viewport and overview mode fit pages to the width, mixed content uses
         * compatibility mode from Lollipop, and file access is off. ImageJsInterface is registered
         * under the name the script calls.
         */
        public WebViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.knowledge_web);
            loadingView = itemView.findViewById(R.id.knowledge_web_loading);
            // Publishes this WebView to the adapter, so the chrome client and hideCustomView reach
            // it.
            KnowledgeDetailAdapter.this.webView = this.webView;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setFocusable(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setUseWideViewPort(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.addJavascriptInterface(new ImageJsInterface(activity), "imagelistner");
        }

    }

    /**
     * Its methods are called from page JavaScript on WebView's bridge thread, not the main thread,
     * and share imageUrls with onPageFinished.
     */
    class ImageJsInterface {
        private Context context;

        public ImageJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            int position = 0;
            for (String url : imageUrls) {
                if (url.equals(img)) {
                    position = imageUrls.indexOf(img);
                }
            }
            imageListener.onImageClick(imageUrls, position);

        }

        @JavascriptInterface
        public void readImageUrl(String imgurl) {
            imageUrls.add(imgurl);
        }
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView usernameView;
        TextView dateView;
        TextView messageView;
        TextView deleteView;
        TextView replyCountView;
        RecyclerView imageList;
        TextView quoteView;
        LottieAnimationView praiseView;
        TextViewFont likeCountView;
        LinearLayout likeLayout;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.knowledge_reply_avatar);
            ImageView messageImage = itemView.findViewById(R.id.knowledge_reply_message_image);
            usernameView = itemView.findViewById(R.id.knowledge_reply_username);
            messageView = itemView.findViewById(R.id.knowledge_reply_message);
            quoteView = itemView.findViewById(R.id.knowledge_reply_quote_content);
            deleteView = itemView.findViewById(R.id.knowledge_reply_delete);
            imageList = itemView.findViewById(R.id.community_comment_img_List);
            dateView = itemView.findViewById(R.id.knowledge_reply_date);
            praiseView = itemView.findViewById(R.id.knowledge_reply_praise);
            likeCountView = itemView.findViewById(R.id.knowledge_reply_like_count);
            LottieAnimationView likeAnimView = itemView.findViewById(2131297078);
            TextView replyTextView = itemView.findViewById(2131298792);
            likeLayout = itemView.findViewById(R.id.knowledge_reply_layout_like);
            replyCountView = itemView.findViewById(R.id.knowledge_reply_count);
            imageList.setFocusable(false);
        }

        /**
         * Every listener is attached again on each bind because holders are recycled across
         * positions; the quote view and image list are always hidden.
         */
        private void bindData(KnowledgeDetailEntity entity, int position) {
            GlideUtil.displayCenterCrop(activity, R.drawable.defalut_avatar, avatarView,
                    entity.getAvatar(), -1);
            usernameView.setText(entity.getUsername());
            MentionTextHelper.formatMentionText(entity.getMessage(), messageView, entity.getMetion());
            avatarView.setOnClickListener(view -> openAuthor(entity, view));
            quoteView.setVisibility(View.GONE);
            String count = entity.getReplycount();
            // A null, empty or "0" count shows "暂无回复" with no arrow, and the click handler is
            // cleared.
            if (count == null || count.isEmpty() || "0".equals(count)) {
                replyCountView.setText("暂无回复");
                replyCountView.setOnClickListener(null);
                replyCountView.setCompoundDrawables(null, null, null, null);
            } else {
                // For example, "5" shows "查看5条回复" with an arrow on the right. setBounds is needed
                // because setCompoundDrawables uses the drawable's own bounds.
                replyCountView.setText("查看" + entity.getReplycount() + "条回复");
                Drawable drawable = activity.getResources().getDrawable(R.drawable.knowledge_icon_square_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                replyCountView.setCompoundDrawables(null, null, drawable, null);
                replyCountView.setOnClickListener(view -> onReplyCountClick(position, view));
            }
            usernameView.setOnClickListener(view -> openUser(entity, view));
            imageList.setVisibility(View.GONE);
            if ("1".equals(entity.getIsdel())) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(view -> onDeleteClick(position, view));
            } else {
                deleteView.setVisibility(View.GONE);
            }
            dateView.setText(entity.getDateline());
            likeCountView.setText(entity.getLike_count() + "");
            // likestatus 1 loads the cancel animation and any other value the praise one; progress
            // is reset for recycled views.
            if (entity.getLikestatus() == 1) {
                praiseView.setAnimation("praise_cancle.json");
                praiseView.setProgress(0.0f);
            } else {
                praiseView.setAnimation("praise.json");
                praiseView.setProgress(0.0f);
            }
            // praiseListener is called without a null check, so it must be set before rows can be
            // tapped.
            praiseView.setOnClickListener(view -> onPraiseClick(position, view));
            likeLayout.setOnClickListener(view -> onLikeClick(entity, view));
        }

        /**
         * The avatar and the name both open the author's MomentsActivity, passing authorid as
         * "data".
         */
        private void openAuthor(KnowledgeDetailEntity entity, View view) {
            Intent intent = new Intent(activity, MomentsActivity.class);
            intent.putExtra("data", entity.getAuthorid());
            activity.startActivity(intent);
        }

        private void onReplyCountClick(int position, View view) {
            if (replyCountListener != null) {
                replyCountListener.onReplyCountClick(position);
            }
        }

        private void openUser(KnowledgeDetailEntity entity, View view) {
            Intent intent = new Intent(activity, MomentsActivity.class);
            intent.putExtra("data", entity.getAuthorid());
            activity.startActivity(intent);
        }

        private void onDeleteClick(int position, View view) {
            if (deleteListener != null) {
                deleteListener.onDelete(view, position);
            }
        }

        private void onPraiseClick(int position, View view) {
            praiseListener.onPraise(praiseView, position);
        }

        /**
         * Logged-out users get the login dialog. Otherwise Global.onCloseUser must return true and
         * Global.onNotSpeak must return true before replyListener receives the username and pid,
         * so replyListener must be set.
         */
        private void onLikeClick(KnowledgeDetailEntity entity, View view) {
            if (UserSessionManager.isLoggedIn()) {
                if (!Global.onCloseUser()) {
                    return;
                }
                if (Global.onNotSpeak()) {
                    replyListener.onReply(view, entity.getUsername(), entity.getPid());
                }
            } else {
                UtilDialog.login(activity);
            }
        }
    }

    class AdvertViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdvertViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.item_knowledge_ad_container);
        }
    }

    class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView hintView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.knowledge_section_text);
            hintView = itemView.findViewById(R.id.see_more_knowledge);
        }
    }

    class NoContentViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        LinearLayout container;

        /**
         * Replaces the container's layout params with full width, wrap-content height and centered
         * gravity.
         */
        public NoContentViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.no_content_tv);
            container = itemView.findViewById(R.id.linearLayout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            container.setLayoutParams(params);
        }
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView clickCountView;
        TextView categoryView;
        TextView titleView;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.knowledge_related_cover);
            clickCountView = itemView.findViewById(R.id.knowledge_related_click_count);
            categoryView = itemView.findViewById(R.id.knowledge_related_category);
            titleView = itemView.findViewById(R.id.knowledge_related_title);
        }
    }

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches its children do
     * not take stop at the overlay.
     */
    static class BlackFrameLayout extends FrameLayout {

        public BlackFrameLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
