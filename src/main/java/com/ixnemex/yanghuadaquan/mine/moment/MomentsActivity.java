/*
 * Shows one user's profile page, whose id comes from the "data" intent extra, with three content
 * tabs below a collapsing header. onCreate binds the views and then runs initWeight, which wires
 * the listeners, adapters and image picker, and then initData, which fetches the profile and the
 * first page of the timeline. The fields page, type and loadingMore are shared by loadMoments,
 * loadGardenMoments, switchTab and onLoadMore, and decide which list is requested and whether a
 * response replaces or extends it. The app bar offset fades the action bar and reveals a second
 * tab row, and dragging the refresh header enlarges the background image. The profile owner can
 * pick a new background, which is uploaded as a multipart form.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.api.ApiService;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.entity.SpeakingStatusEntity;
import com.ixnemex.yanghuadaquan.jmessage.Event;
import com.ixnemex.yanghuadaquan.jmessage.EventType;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.PraiseActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import com.ixnemex.yanghuadaquan.mine.garden.GardenListAdapter;
import com.ixnemex.yanghuadaquan.mine.garden.GardenMomentActivity;
import com.ixnemex.yanghuadaquan.mine.privateletter.ChatActivity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.DialogMybk;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Moments
 */
public class MomentsActivity extends SwipMBaseAty implements OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, DialogMybk.PopMybkClickListener {
    /**
     * Static flag checked in onResume: when true, the profile and the moments list are reloaded
     * from page 0 and the flag is cleared, so setting it causes one reload the next time this
     * screen resumes.
     */
    public static boolean needRefresh = false;
    /**
     * Holds the latest response of loadSpeakingStatus in a static field, so it outlives this
     * instance and each new load overwrites it.
     */
    public static SpeakingStatusEntity speakingStatus;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Profile info block; watchInfoHeight records its height once after layout for the sticky-tab
     * threshold.
     */
    @BindView(2131297629)
    RelativeLayout rlInfo;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(2131297592)
    RelativeLayout rlAllinfo;
    @BindView(R.id.srl_moment)
    SmartRefreshLayout srlMoment;
    @BindView(R.id.cf_moment_list)
    ClassicsFooter cfMomentList;
    @BindView(R.id.rlv_moment_list)
    RecyclerView rlvMomentList;
    @BindView(R.id.rlv_moment_comment_list)
    RecyclerView rlvMomentCommentList;
    /**
     * Background image whose layout params scaleParallax rewrites while the header is dragged and
     * restoreParallax animates back.
     */
    @BindView(2131296997)
    ImageView ivMomentParallax;
    @BindView(2131297589)
    RelativeLayout rlActionbar;
    @BindView(R.id.iv_moment_back)
    ImageView ivMomentBack;
    /**
     * Header spacer; its measured height is added to infoHeight for the sticky-tab threshold, and
     * clicking it opens the background dialog.
     */
    @BindView(R.id.view_he)
    View viewHe;
    @BindView(R.id.tv_moment_follow)
    TextView tvMomentFollow;
    /**
     * Second copy of the tab row, made visible by the app bar listener once the page scrolls past
     * the info block and header.
     */
    @BindView(R.id.ll_moment_02)
    LinearLayout llMoment02;
    @BindView(R.id.tv_moment_flower)
    TextView tvMomentFlower;
    @BindView(R.id.tv_moment_community)
    TextView tvMomentCommunity;
    @BindView(R.id.tv_moment_comment)
    TextView tvMomentComment;
    @BindView(R.id.iv_moment_community_line)
    ImageView ivMomentCommunityLine;
    @BindView(R.id.iv_moment_flower_line)
    ImageView ivMomentFlowerLine;
    @BindView(R.id.iv_moment_comment_line)
    ImageView ivMomentCommentLine;
    /**
     * The "02" views mirror the first tab row, and every tab click in onClick restyles both sets
     * together so the two rows always show the same selection.
     */
    @BindView(R.id.tv_moment_flower02)
    TextView tvMomentFlower02;
    @BindView(R.id.tv_moment_community02)
    TextView tvMomentCommunity02;
    @BindView(R.id.tv_moment_comment02)
    TextView tvMomentComment02;
    @BindView(R.id.iv_moment_community_line02)
    ImageView ivMomentCommunityLine02;
    @BindView(R.id.iv_moment_flower_line02)
    ImageView ivMomentFlowerLine02;
    @BindView(R.id.iv_moment_comment_line02)
    ImageView ivMomentCommentLine02;
    @BindView(R.id.ll_moment_flower)
    RelativeLayout llMomentFlower;
    @BindView(R.id.ll_moment_community)
    RelativeLayout llMomentCommunity;
    @BindView(R.id.ll_moment_comment)
    RelativeLayout llMomentComment;
    @BindView(R.id.ll_moment_flower02)
    RelativeLayout llMomentFlower02;
    @BindView(R.id.ll_moment_community02)
    RelativeLayout llMomentCommunity02;
    @BindView(R.id.ll_moment_comment02)
    RelativeLayout llMomentComment02;
    @BindView(R.id.tv_moment_data)
    TextView tvMomentData;
    @BindView(R.id.iv_moment_head)
    ImageView ivMomentHead;
    @BindView(R.id.iv_moment_sex)
    ImageView ivMomentSex;
    @BindView(R.id.iv_moment_level)
    ImageView ivMomentLevel;
    @BindView(R.id.tv_moment_name)
    TextView tvMomentName;
    @BindView(2131298583)
    TextViewFont tvMomentPraiseNum;
    @BindView(R.id.tv_moment_follow_num)
    TextViewFont tvMomentFollowNum;
    @BindView(R.id.tv_moment_fans_num)
    TextViewFont tvMomentFansNum;
    @BindView(R.id.tv_moment_area)
    TextView tvMomentArea;
    @BindView(R.id.tv_moment_des)
    TextView tvMomentDes;
    @BindView(R.id.rl_moment_privately)
    RelativeLayout rlMomentPrivately;
    @BindView(R.id.iv_moment_admin_n)
    ImageView ivMomentAdminN;
    @BindView(R.id.tv_moment_admin_n)
    TextView tvMomentAdminN;
    @BindView(R.id.tv_moment_title)
    TextView tvMomentTitle;
    @BindView(R.id.tv_moment_admin)
    TextView tvMomentAdmin;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.tv_moment_edit)
    TextView tvMomentEdit;
    @BindView(R.id.sc_scroll)
    NestedScrollView scScroll;
    @BindView(R.id.ll_moment_admin)
    LinearLayout llMomentAdmin;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_bk)
    View viewBk;
    @BindView(R.id.view_address_line)
    View viewAddressLine;
    /**
     * Upload progress bar; onRxEvent forwards ItemInfo events from RxBus to it.
     */
    @BindView(R.id.pv_up_progress)
    ProgressView pvUpProgress;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_no_des)
    TextView tvNoDes;
    @BindView(R.id.tv_no_send)
    TextView tvNoSend;
    /**
     * RxBus registration keyed by this class's simple name; onDestroy unregisters it with the same
     * key.
     */
    private Observable subscription;
    /**
     * Reference to this instance, set in onCreate before initWeight runs; inner callbacks use it
     * as the Context and as the load-more and dialog listener.
     */
    private MomentsActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Id of the user whose page this is, read from the "data" extra and sent as "uid" in the
     * profile, timeline and garden requests.
     */
    private String userId;
    /**
     * Zero-based page index; page 0 means a fresh load, which shows the loading dialog and clears
     * the list when the response arrives.
     */
    private int page = 0;
    /**
     * True only while a load-more request is in flight; on error it tells the loaders to step page
     * back by one.
     */
    private boolean loadingMore = false;
    /**
     * Current tab: 1 and 0 are timeline types passed to loadMoments, 2 selects the garden grid;
     * onLoadMore reads it to pick the loader.
     */
    private int type = 1;
    private List<MomentsTimeEntity> momentList;
    private List<GardenListEntity.ListBean> gardenList;
    private MomentsTimeAdapter momentAdapter;
    private GardenListAdapter gardenAdapter;
    /**
     * Created only when loadSpeakingStatus succeeds; the tv_moment_admin click relies on it having
     * been set.
     */
    private PopMoment popMoment;
    /**
     * infoHeight plus headerHeight is the app bar offset at which the second tab row appears; each
     * is 0 until its view has been laid out.
     */
    private int infoHeight;
    private int headerHeight;
    private UserInfo2 userInfo;
    /**
     * Header drag to image growth: scrollY = offset * 4 * 0.5, so dragging the header 50 px widens
     * the image by 100 px.
     */
    private float parallaxRatio = 0.5f;
    /**
     * Milliseconds of return animation per pixel of extra width: 200 px of growth springs back in
     * 100 ms.
     */
    private float parallaxScale = 0.5f;
    /**
     * Original background size captured at first layout; scaleParallax does nothing while either
     * is still 0.
     */
    private int parallaxHeight, parallaxWidth;
    /**
     * Follow state from the profile: 1 or 3 shows the followed style, 2 shows the follow style,
     * any other value leaves the button as it is.
     */
    private int followStatus;
    /**
     * verticalOffset from the previous app bar callback, compared with the new one to tell whether
     * the bar is collapsing or expanding.
     */
    private int lastOffset = 0;
    /**
     * Background options dialog, rebuilt on each header click and dismissed by
     * setOnPopMybkItemClick after any item press.
     */
    private DialogMybk dialog;

    //上传背景图
    private void uploadBackground(final String imagePath) {
        // Kept for the success callback, which loads the picked local file into the background
        // view rather than fetching it back from the server.
        File file = new File(imagePath);
        final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        ContentResolver resolver = getContentResolver();
        Cursor cursor = null;
        try {
            // A null or empty cursor means the path has no MediaStore row, so control falls to the
            // file-exists branch.
            cursor = PathToByteUtil.getImgCursor(this, imagePath);
            if (cursor != null && cursor.moveToFirst()) {
                // 如果图片如果存在于MediaStore 中
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int ringtoneID = cursor.getInt(columnIndex);
                Uri ringtoneUri = Uri.parse("content://media/external/images/media");
                // 获取图片
                Uri u = Uri.withAppendedPath(ringtoneUri, "" + ringtoneID);
                // 添加图片
                builder = buildImagePart(imagePath, MEDIA_TYPE_JPEG, builder, resolver, u);
            } else if (new File(imagePath).exists()) {
                // A file that is not in MediaStore is registered with DATA set to its path, and
                // the returned content URI is then read like the first branch.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                Uri uri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // 添加图片
                builder = buildImagePart(imagePath, MEDIA_TYPE_JPEG, builder, resolver, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally whichever branch ran or failed.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The uid part is added after the image handling, so the form always carries it even when
        // no image could be read.
        builder.addFormDataPart("uid", UserSessionManager.getUserInfo().getUid());

        ApiService putCircleMsg = presenter.getService();
        // The observer and the upload request are handed to the presenter's subscribeAndTrack,
        // which subscribes the observer to it.
        presenter.subscribeAndTrack(new DisposableObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody value) {
                            try {
                                // ResponseBody.string() reads the whole body once; an IOException
                                // while reading is printed and no toast or image update happens.
                                ResultEntity result = new Gson().fromJson(value.string(), ResultEntity.class);
                                // The server message is shown for every parsed response, and the
                                // image is swapped only when status is 1.
                                ToastUtil.showToast(activity, result.getMsg());
                                if (result.getStatus() == 1) {
                                    // Both Glide caches are bypassed so the picked file is decoded
                                    // afresh rather than matched to an earlier cached load.
                                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate();
                                    RequestBuilder<Drawable> load = Glide.with(activity)
                                            .load(file);
                                    load.apply(options);
                                    load.into(ivMomentParallax);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Network errors are dropped silently, so the old background stays and no
                        // message appears.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    },
                putCircleMsg.uploadBackgroundAvatar(Global.getHeaders(""), builder.build()));

    }

    //启动私聊
    private void startPrivateChat() {
        // Asks the server via checkChat whether uid may chat with fid; status 1 opens ChatActivity
        // with the target id, app key and username as title, status 0 shows the server message,
        // and other statuses do nothing.
        Map map = new HashMap();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", userInfo.getUid());
        String json = new Gson().toJson(map);
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity data) {
                if (data.getStatus() == 1) {
                    //极光聊天
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an
                    // existing ChatActivity in the task and deliver the intent to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("targetId", userInfo.getUid());
                    intent.putExtra("targetAppKey", "YOUR_JPUSH_APP_KEY");
                    intent.putExtra("conv_title", userInfo.getUsername());
                    intent.setClass(activity, ChatActivity.class);
                    startActivity(intent);
                    // getSingleConversation returns null when no local conversation with this user
                    // exists yet; only then is one created and announced on EventBus as
                    // createConversation.
                    Conversation mConv = JMessageClient.getSingleConversation(userInfo.getUid(), "YOUR_JPUSH_APP_KEY");
                    if (mConv == null) {
                        Conversation conversation = Conversation.createSingleConversation(userInfo.getUid(), "YOUR_JPUSH_APP_KEY");
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(conversation)
                                .build());
                    }

                } else if (data.getStatus() == 0) {
                    ToastUtil.showToast(activity, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        presenter.subscribeAndTrack(observer, presenter.getService().checkChat(Global.getHeaders(json), json));
    }

    private float toAlpha(float absOffset, int px) {
        // Maps an offset onto 0..255 across px dp; if dp2px(70) is 210 pixels, an offset of 105
        // gives 127.5, which callers cast to 127.
        return (absOffset / DisplayUtil.dp2px(px)) * 255;
    }

    /**
     * Reads the whole image through the resolver into memory in 1024-byte chunks and adds it as
     * form part "img" with the path as file name. An exception while opening or reading is printed
     * and the builder comes back without the part; only the closes in finally can throw
     * IOException to the caller.
     */
    private MultipartBody.Builder buildImagePart(String imagePath, MediaType mediaType, MultipartBody.Builder builder, ContentResolver cr, Uri uri) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            inputStream = cr.openInputStream(uri);
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; a return of 0 would also end
            // it.
            while ((len = inputStream.read(buf, 0, 1024)) > 0) {
                baos.write(buf, 0, len);
            }
            builder.addFormDataPart("img", imagePath, RequestBody.create(mediaType, baos.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (baos != null) {
                baos.close();
            }
        }
        return builder;
    }

    /**
     * Requests one page of garden entries with uid and page, and on success merges them into
     * gardenList, toggling between the grid and the empty view. On error during load-more the page
     * is stepped back, so a failed page 2 leaves page at 1 and the next pull asks for 2 again.
     */
    private void loadGardenMoments() {
        // Only a fresh load shows the blocking dialog; load-more pages rely on the footer.
        if (page == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("page", page);
        String json = new Gson().toJson(map);
        DisposableObserver<GardenListEntity> observer = new DisposableObserver<GardenListEntity>() {
            @Override
            public void onNext(GardenListEntity data) {
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                    // The list is cleared only when the first page arrives, so old entries stay
                    // visible until then.
                    gardenList.clear();
                }
                // Cleared on success so the onError rollback applies only to a request still
                // marked as load-more.
                if (loadingMore) {
                    loadingMore = false;
                }
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    gardenList.addAll(data.getList());
                    gardenAdapter.setDatas(gardenList);
                }
                // The check is on the accumulated list, so an empty later page keeps the grid
                // visible; only an empty first result shows the empty view and disables load-more.
                if (gardenList == null || gardenList.size() == 0) {
                    srlMoment.setEnableLoadMore(false);
                    rlvMomentCommentList.setVisibility(View.GONE);
                    rlList.setVisibility(View.GONE);
                    scScroll.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.VISIBLE);
                } else {
                    rlvMomentCommentList.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.VISIBLE);
                    scScroll.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.GONE);
                }
                // Both finish calls are made on every response so the footer never stays in its
                // loading state.
                srlMoment.finishRefresh();
                srlMoment.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as loadMoments: the page counter only moves back when the failed
                // request was a load-more.
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                srlMoment.finishRefresh();
                srlMoment.finishLoadMore();
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }

        };
        // The JSON body is passed both to Global.getHeaders and as the request body.
        presenter.subscribeAndTrack(observer, presenter.getService().listGardens(Global.getHeaders(json), json));
    }

    /**
     * 获取个人信息的高度
     */
    private void watchInfoHeight(RelativeLayout rlInfo) {
        // One-shot layout listener: it removes itself on the first global layout, so infoHeight is
        // recorded once and later size changes are not tracked.
        rlInfo.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rlInfo.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                infoHeight = rlInfo.getHeight();
                            }
                        });
    }

    /**
     * 获取背景图的宽高
     */
    private void watchParallaxSize(ImageView rlParallax) {
        // One-shot listener recording the background's original size, which scaleParallax uses as
        // the base that every scale is relative to.
        rlParallax.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rlParallax.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                parallaxHeight = rlParallax.getHeight();
                                parallaxWidth = rlParallax.getWidth();
                            }
                        });
    }

    /**
     * 获取顶部的高度
     */
    private void watchHeaderHeight(View viewHe) {
        // One-shot listener capturing the header height; until it fires, the sticky-tab threshold
        // counts only infoHeight.
        viewHe.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                viewHe.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                headerHeight = viewHe.getHeight();
                            }
                        });
    }

    //更新上传进度
    private void onRxEvent(ItemInfo info) throws Exception {
        // The null check skips the call when the progress view field is not bound.
        if (pvUpProgress != null) {
            pvUpProgress.rxBusCall(1, info);
        }
    }

    /**
     * 背景回弹
     */
    private void restoreParallax() {
        // Extra width is the current measured width minus the original; the animator runs it down
        // to 0 through scaleParallax, so 200 px of growth returns over 100 ms.
        float distance = ivMomentParallax.getMeasuredWidth() - parallaxWidth;
        // Each call builds and starts a new animator, and the header listener calls it on every
        // non-dragging move event.
        ValueAnimator animator = ValueAnimator.ofFloat(distance, 0).setDuration((long) (distance * parallaxScale));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                scaleParallax(val);
            }
        });
        animator.start();
    }

    private void bindUserInfo(UserInfo2 info) {
        // A null profile leaves every view unchanged.
        if (info != null) {
            tvMomentTitle.setText(info.getUsername());
            // Glide.with throws on a destroyed activity, so image loads are skipped when the
            // response arrives after the page has closed.
            if (activity != null && !activity.isDestroyed()) {
                RequestOptions options = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .placeholder(2131558512)
                        .error(2131558512);
                RequestBuilder<Drawable> load = Glide.with(activity)
                        .load(info.getAvatar() + "?" + System.currentTimeMillis());
                load.apply(options);
                // The avatar goes through a SimpleTarget and is set by hand, with the circle crop
                // applied by the request options.
                load.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivMomentHead.setImageDrawable(resource);
                    }
                });
                // The background is loaded only when the profile has one; otherwise the image view
                // keeps its layout default.
                if (info.getUserdetailsbg() != null && !info.getUserdetailsbg().isEmpty()) {
                    RequestOptions options2 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate();
                    RequestBuilder<Drawable> load2 = Glide.with(activity)
                            .load(info.getUserdetailsbg() + "?" + System.currentTimeMillis());
                    load2.apply(options2);
                    load2.into(ivMomentParallax);
                }

            }
            tvMomentName.setText(info.getUsername());
            tvMomentFollowNum.setText(info.getGz_count() + "");
            tvMomentFansNum.setText(info.getFs_count() + "");
            // Gender "0" hides the icon, "1" and "2" show their own icons, and any other value
            // leaves the icon as it was.
            String sex = info.getGender();
            if ("0".equals(sex)) {//未知
                ivMomentSex.setVisibility(View.GONE);
            } else if ("1".equals(sex)) {//男
                ivMomentSex.setVisibility(View.VISIBLE);
                ivMomentSex.setImageResource(2131558648);
            } else if ("2".equals(sex)) {//女
                ivMomentSex.setVisibility(View.VISIBLE);
                ivMomentSex.setImageResource(2131558815);
            }

            // Levels 1 through 18 each select their own drawable; any other value clears the icon
            // with resource 0.
            int levelIndex = info.getLevelindex();
            if (levelIndex == 1) {
                ivMomentLevel.setImageResource(2131558876);
            } else if (levelIndex == 2) {
                ivMomentLevel.setImageResource(2131558886);
            } else if (levelIndex == 3) {
                ivMomentLevel.setImageResource(2131558887);
            } else if (levelIndex == 4) {
                ivMomentLevel.setImageResource(2131558888);
            } else if (levelIndex == 5) {
                ivMomentLevel.setImageResource(2131558889);
            } else if (levelIndex == 6) {
                ivMomentLevel.setImageResource(2131558890);
            } else if (levelIndex == 7) {
                ivMomentLevel.setImageResource(2131558891);
            } else if (levelIndex == 8) {
                ivMomentLevel.setImageResource(2131558892);
            } else if (levelIndex == 9) {
                ivMomentLevel.setImageResource(2131558893);
            } else if (levelIndex == 10) {
                ivMomentLevel.setImageResource(2131558877);
            } else if (levelIndex == 11) {
                ivMomentLevel.setImageResource(2131558878);
            } else if (levelIndex == 12) {
                ivMomentLevel.setImageResource(2131558879);
            } else if (levelIndex == 13) {
                ivMomentLevel.setImageResource(2131558880);
            } else if (levelIndex == 14) {
                ivMomentLevel.setImageResource(2131558881);
            } else if (levelIndex == 15) {
                ivMomentLevel.setImageResource(2131558882);
            } else if (levelIndex == 16) {
                ivMomentLevel.setImageResource(2131558883);
            } else if (levelIndex == 17) {
                ivMomentLevel.setImageResource(2131558884);
            } else if (levelIndex == 18) {
                ivMomentLevel.setImageResource(2131558885);
            } else {
                ivMomentLevel.setImageResource(0);
            }

            // The area text and its separator are shown only when a province is set, joined with
            // the city by a space.
            if (info.getResideprovince() == null || info.getResideprovince().isEmpty()) {
                viewAddressLine.setVisibility(View.GONE);
                tvMomentArea.setVisibility(View.GONE);
            } else {
                viewAddressLine.setVisibility(View.VISIBLE);
                tvMomentArea.setVisibility(View.VISIBLE);
                tvMomentArea.setText(info.getResideprovince() + " " + info.getResidecity());
            }
            tvMomentPraiseNum.setText(info.getZan_count());
            tvMomentFollowNum.setText(info.getGz_count());
            tvMomentFansNum.setText(info.getFs_count());
            // The description replaces the layout text only when non-empty.
            if (info.getSightml() != null && !info.getSightml().isEmpty()) {
                tvMomentDes.setText(info.getSightml());
            }
            followStatus = info.getIsfollow();
            if (followStatus == 1 || followStatus == 3) {
                tvMomentFollow.setText("已关注");
                tvMomentFollow.setTextColor(getResources().getColor(2131099969));
                tvMomentFollow.setBackgroundResource(2131230840);
            } else if (followStatus == 2) {
                tvMomentFollow.setText("关注");
                tvMomentFollow.setTextColor(getResources().getColor(2131099977));
                tvMomentFollow.setBackgroundResource(2131230853);
            }

            // The follow button is INVISIBLE, keeping its space, on the viewer's own page or when
            // logged out; the private-chat row is set GONE in every branch.
            if (UserSessionManager.isLoggedIn()) {
                if (info.getUid().equals(UserSessionManager.getUid())) {
                    rlMomentPrivately.setVisibility(View.GONE);
                    tvMomentFollow.setVisibility(View.INVISIBLE);
                } else {
                    rlMomentPrivately.setVisibility(View.GONE);
                    tvMomentFollow.setVisibility(View.VISIBLE);
                }
            } else {
                rlMomentPrivately.setVisibility(View.GONE);
                tvMomentFollow.setVisibility(View.INVISIBLE);
            }
            // Badge rules: both flags "0" hide the row. With isadmin "1" and daren not "0",
            // medalindex "0" shows the group badge and level, and "1" shows the daren badge.
            // Otherwise isadmin "1" gives the group badge, and anything else the daren badge, so
            // isadmin "0" with daren "1" shows darenname.
            if ("0".equals(info.getIsadmin()) && "0".equals(info.getDaren())) {
                viewLine.setVisibility(View.GONE);
                llMomentAdmin.setVisibility(View.GONE);
            } else if ("1".equals(info.getIsadmin()) && !"0".equals(info.getDaren())) {
                viewLine.setVisibility(View.VISIBLE);
                llMomentAdmin.setVisibility(View.VISIBLE);
                if ("0".equals(info.getMedalindex())) {
                    String group = info.getGroupid();
                    tvMomentAdminN.setText(info.getLevel());
                    if ("1".equals(group)) {
                        ivMomentAdminN.setImageResource(2131558802);
                    } else if ("2".equals(group)) {
                        ivMomentAdminN.setImageResource(2131558521);
                    } else if ("3".equals(group)) {
                        ivMomentAdminN.setImageResource(2131558533);
                    }
                } else if ("1".equals(info.getMedalindex())) {
                    ivMomentAdminN.setImageResource(2131558558);
                    tvMomentAdminN.setText(info.getDarenname());
                }
            } else {
                viewLine.setVisibility(View.VISIBLE);
                llMomentAdmin.setVisibility(View.VISIBLE);
                if ("1".equals(info.getIsadmin())) {
                    String group = info.getGroupid();
                    tvMomentAdminN.setText(info.getLevel());
                    if ("1".equals(group)) {
                        ivMomentAdminN.setImageResource(2131558802);
                    } else if ("2".equals(group)) {
                        ivMomentAdminN.setImageResource(2131558521);
                    } else if ("3".equals(group)) {
                        ivMomentAdminN.setImageResource(2131558533);
                    }
                } else {
                    ivMomentAdminN.setImageResource(2131558558);
                    tvMomentAdminN.setText(info.getDarenname());
                }
            }

        }
    }

    /**
     * Every case resets page to 0 and clears loadingMore before loading, so a tab switch always
     * replaces the list; an unknown value changes nothing but loadingMore.
     */
    public void switchTab(int type) {
        this.loadingMore = false;
        switch (type) {
            case 0:
                this.type = 0;
                page = 0;
                loadMoments();
                break;
            case 1:
                this.type = 1;
                page = 0;
                loadMoments();
                break;
            case 2:
                this.type = 2;
                page = 0;
                loadGardenMoments();
                break;
            default:
                break;
        }
    }

    /**
     * Sends uid and fid to addFriend; status 1 sets the followed style, status 2 the follow style,
     * and other statuses only show the message. followStatus is not updated here.
     */
    public void toggleFollow() {
        Map map = new HashMap();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", userId);
        String json = new Gson().toJson(map);
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity data) {
                ToastUtil.showToast(activity, data.getMsg());
                if (data.getStatus() == 1) {
                    tvMomentFollow.setText("已关注");
                    tvMomentFollow.setTextColor(getResources().getColor(2131099969));
                    tvMomentFollow.setBackgroundResource(2131230840);
                } else if (data.getStatus() == 2) {
                    tvMomentFollow.setText("关注");
                    tvMomentFollow.setTextColor(getResources().getColor(2131099977));
                    tvMomentFollow.setBackgroundResource(2131230853);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        presenter.subscribeAndTrack(observer, presenter.getService().addFriend(Global.getHeaders(json), json));
    }

    /**
     * Requests up to 10 timeline items of the current type for nowpage, appends them to momentList
     * and recomputes the date-header flags over the whole list before handing it to the adapter.
     */
    public void loadMoments() {
        if (page == 0) {
            DialogUtil.showDialog(loadingDialog);
        }
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", type);
        map.put("pagecount", 10);
        map.put("nowpage", page);
        String json = new Gson().toJson(map);
        DisposableObserver<List<MomentsTimeEntity>> observer = new DisposableObserver<List<MomentsTimeEntity>>() {
            @Override
            public void onNext(List<MomentsTimeEntity> data) {
                // The list is cleared only when page 0 arrives, so a failed first load keeps the
                // previous items.
                if (page == 0) {
                    momentList.clear();
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (loadingMore) {
                    loadingMore = false;
                }
                if (data != null) {
                    momentList.addAll(data);
                    if (momentList != null && momentList.size() > 0) {
                        // Header flags: item 0 always gets showMD; for each neighbour pair, the
                        // later item gets showMD when the month differs or the day differs within
                        // a month, and showY plus showMD when the year differs. For M/D values
                        // 5/3, 5/3, 5/7, only the first and third get showMD. Flags are only set
                        // to true, never cleared.
                        for (int i = 0; i < momentList.size(); i++) {
                            momentList.get(0).setShowMD(true);
                            if ((i + 1) < momentList.size()) {
                                if (momentList.get(i).getM().equals(momentList.get(i + 1).getM())) {
                                    if (!momentList.get(i).getD().equals(momentList.get(i + 1).getD())) {
                                        momentList.get(i + 1).setShowMD(true);
                                    }
                                } else {
                                    momentList.get(i + 1).setShowMD(true);
                                }
                                if (!momentList.get(i).getY().equals(momentList.get(i + 1).getY())) {
                                    momentList.get(i + 1).setShowY(true);
                                    momentList.get(i + 1).setShowMD(true);
                                }
                            }
                        }
                    }
                    momentAdapter.setDatas(momentList);
                }
                srlMoment.finishRefresh();
                srlMoment.finishLoadMore();
                // Only an empty combined list shows the empty view and turns load-more off; tab
                // clicks turn it back on.
                if (momentList.size() == 0) {
                    scScroll.setVisibility(View.VISIBLE);
                    llNoContent.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                    rlvMomentList.setVisibility(View.GONE);
                    srlMoment.setEnableLoadMore(false);
                } else {
                    scScroll.setVisibility(View.GONE);
                    llNoContent.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    rlvMomentList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                // finishRefresh(false) reports the refresh as failed to SmartRefreshLayout.
                srlMoment.finishRefresh(false);
                srlMoment.finishLoadMore();
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // The body is sent to listNewUserArticles with the same JSON used for the headers.
        presenter.subscribeAndTrack(observer, presenter.getService().listNewUserArticles(Global.getHeaders(json), json));
    }

    public void initData() throws NullPointerException {
        // Must run after initWeight, which sets userId, the lists, the adapters and the loading
        // dialog that both loads use.
        loadUserInfo();
        loadMoments();
    }

    public void initWeight() throws NullPointerException {
        // RxBus events are observed on the main thread because onRxEvent updates a view.
        subscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        subscription.observeOn(AndroidSchedulers.mainThread()).subscribe((info) -> onRxEvent((ItemInfo) info));
        loadingDialog = DialogUtil.createDialog(activity);
        // The profile owner's id; the visibility checks below call equals on it, so the extra is
        // required.
        userId = getIntent().getStringExtra("data");
        if (UserSessionManager.isLoggedIn()) {
            if (userId.equals(UserSessionManager.getUid())) {
                tvMomentData.setVisibility(View.GONE);
                rlMomentPrivately.setVisibility(View.GONE);
                tvMomentFollow.setVisibility(View.INVISIBLE);
            } else {
                rlMomentPrivately.setVisibility(View.GONE);
                tvMomentFollow.setVisibility(View.VISIBLE);
            }
        } else {
            tvMomentData.setVisibility(View.GONE);
            rlMomentPrivately.setVisibility(View.GONE);
            tvMomentFollow.setVisibility(View.INVISIBLE);
        }
        // The "nothing here" text is preset for visitors; the owner gets a prompt to post, and the
        // send button in the empty view is hidden for everyone.
        tvNoDes.setText("他超神秘的，什么都没有留下");
        tvNoSend.setVisibility(View.GONE);
        if (UserSessionManager.isLoggedIn()) {
            if (userId.equals(UserSessionManager.getUid())) {
                tvMomentEdit.setVisibility(View.VISIBLE);
                tvNoDes.setText("快去发布你的第一条花现");
            } else {
                tvMomentEdit.setVisibility(View.GONE);
            }
        } else {
            tvMomentEdit.setVisibility(View.GONE);
        }
        // Configures the shared ImagePicker for background selection: single image, no camera,
        // cropped to a square as wide as the screen.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setShowOrigin(false);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(getResources().getDisplayMetrics().widthPixels);
        imagePicker.setFocusHeight(getResources().getDisplayMetrics().widthPixels);
        // The refresh header is used only as a stretch gesture: while dragging, the image grows by
        // offset * 2; once released, restoreParallax springs it back, and negative values are
        // ignored.
        srlMoment.setOnMultiListener(new SimpleMultiListener() {


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (!isDragging) {
                    restoreParallax();
                    return;
                }
                int scrollY = (int) (offset * 4 * parallaxRatio);
                if (scrollY < 0) return;
                scaleParallax(scrollY);
            }
        });
        tvMomentTitle.setTextColor(Color.argb(0, 0, 0, 0));
        watchParallaxSize(ivMomentParallax);
        watchInfoHeight(rlInfo);
        watchHeaderHeight(viewHe);
        srlMoment.setOnLoadMoreListener(activity);
        // Pull-to-refresh is disabled and the header drag is capped at 1.0 of its height, so
        // header movement only drives the parallax.
        srlMoment.setEnableRefresh(false);
        // With a finish duration of 0 the footer returns at once after each load-more.
        cfMomentList.setFinishDuration(0);
        srlMoment.setHeaderMaxDragRate(1.0f);
        momentList = new ArrayList<>();
        gardenList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMomentList.setLayoutManager(layoutManager);
        // Timeline list with a linear layout; the adapter receives the presenter and type 2.
        momentAdapter = new MomentsTimeAdapter(this, true, presenter);
        momentAdapter.setType(2);
        rlvMomentList.setAdapter(momentAdapter);

        rlvMomentCommentList.setVisibility(View.GONE);
        // Garden entries use a two-column grid, hidden until the garden tab is chosen; item clicks
        // come back to onItemClick.
        GridLayoutManager layoutManager02 = new GridLayoutManager(activity, 2);
        rlvMomentCommentList.setLayoutManager(layoutManager02);
        gardenAdapter = new GardenListAdapter(activity, 2131493139);
        rlvMomentCommentList.setAdapter(gardenAdapter);
        gardenAdapter.setOnItemClickListener(this);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and grows negative while collapsing, so its
                // absolute value is the scrolled distance.
                int offset = Math.abs(verticalOffset);
                //设置ActionBar的背景色
                if (offset <= 0) {
                    ivMomentBack.setImageResource(2131558813);
                    tvMomentAdmin.setTextColor(Color.argb(255, 255, 255, 255));
                    tvMomentData.setTextColor(Color.argb(255, 255, 255, 255));
                    tvMomentTitle.setTextColor(Color.argb(0, 0, 0, 0));
                    StatusBarUtil.setLightStatusBar(getWindow(), false);
                    rlActionbar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    rlActionbar.setBackgroundResource(2131230883);
                } else if (offset > 0 && offset < DisplayUtil.dp2px(70.0f)) {//渐变区间
                    float alpha = toAlpha(offset, 70);
                    rlActionbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    if (lastOffset > verticalOffset) {
                        tvMomentAdmin.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                        tvMomentData.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                        ivMomentBack.setImageResource(2131558531);
                        StatusBarUtil.setLightStatusBar(getWindow(), true);
                    } else if (lastOffset < verticalOffset) {
                        tvMomentAdmin.setTextColor(Color.argb((int) (255 - alpha), 255, 255, 255));
                        tvMomentData.setTextColor(Color.argb((int) (255 - alpha), 255, 255, 255));
                        ivMomentBack.setImageResource(2131558813);
                        StatusBarUtil.setLightStatusBar(getWindow(), false);
                    }
                    tvMomentTitle.setTextColor(Color.argb(0, 0, 0, 0));

                } else if (offset > DisplayUtil.dp2px(130.0f) && offset <= DisplayUtil.dp2px(150.0f)) {
                    if (lastOffset > verticalOffset) {
                        tvMomentTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    } else if (lastOffset < verticalOffset) {
                        tvMomentTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    }
                } else if (offset >= DisplayUtil.dp2px(70.0f) && offset <= DisplayUtil.dp2px(130.0f)) {
                    tvMomentTitle.setTextColor(Color.argb(0, 0, 0, 0));
                } else {
                    tvMomentTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    rlActionbar.setBackgroundColor(getResources().getColor(2131099803));
                }

                // The duplicate tab row appears once the scroll reaches the info block plus header
                // height.
                if (offset >= (infoHeight + headerHeight)) {
                    llMoment02.setVisibility(View.VISIBLE);
                } else {
                    llMoment02.setVisibility(View.GONE);
                }
                // Stored after the comparisons so the next callback can compare against this one.
                lastOffset = verticalOffset;
            }
        });
    }

    /**
     * Only for logged-in viewers: asks checkUserBlacklisted about uid and black_uid, stores the
     * result in speakingStatus, shows the admin button unless setspeak is 0, and then creates
     * popMoment. Errors are ignored, leaving popMoment unset.
     */
    public void loadSpeakingStatus() {
        if (UserSessionManager.isLoggedIn()) {
            HashMap map = new HashMap();
            map.put("uid", UserSessionManager.getUid());
            map.put("black_uid", userId);
            String json = new Gson().toJson(map);
            DisposableObserver<SpeakingStatusEntity> observer = new DisposableObserver<SpeakingStatusEntity>() {
                @Override
                public void onNext(SpeakingStatusEntity data) {
                    speakingStatus = data;
                    // Passes the response, serialised to JSON, to CeShiShuChu.dayin.
                    CeShiShuChu.dayin(Global.getGson().toJson(data));
                    if (data.getSetspeak() == 0) {
                        tvMomentAdmin.setVisibility(View.GONE);
                    } else {
                        tvMomentAdmin.setVisibility(View.VISIBLE);
                    }
                    popMoment = new PopMoment(activity, null, userId, presenter);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            presenter.subscribeAndTrack(observer, presenter.getService().checkUserBlacklisted(Global.getHeaders(json), json));
        }
    }

    /**
     * Fetches the profile for uid, adding the viewer as aid only when logged in. On success it
     * stores userInfo, binds it and, for a logged-in viewer on someone else's page, chains
     * loadSpeakingStatus; errors leave userInfo null.
     */
    public void loadUserInfo() {
        Map map = new HashMap();
        map.put("uid", userId);
        if (UserSessionManager.isLoggedIn()) {
            map.put("aid", UserSessionManager.getUid());
        }
        String json = new Gson().toJson(map);
        DisposableObserver<UserInfo2> observer = new DisposableObserver<UserInfo2>() {
            @Override
            public void onNext(UserInfo2 data) {
                userInfo = data;
                bindUserInfo(data);
                if (UserSessionManager.isLoggedIn()) {
                    if (!userId.equals(UserSessionManager.getUid())) {//如果当前的id不是自己
                        loadSpeakingStatus();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        presenter.subscribeAndTrack(observer, presenter.getService().getPersonalInfo(Global.getHeaders(json), json));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo-picker result is handled: ImagePicker returns its picks under
        // "extra_result_items", and the first item's path is uploaded.
        if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    File file = new File(images.get(0).path);
                    uploadBackground(images.get(0).path);
                }
            }
        }
    }

    /**
     * ButterKnife routes these ids here; the numeric id matches the one bound to
     * tvMomentPraiseNum.
     */
    @OnClick({R.id.iv_moment_back, R.id.tv_moment_admin, R.id.tv_moment_data, R.id.iv_moment_head, R.id.tv_moment_fans_num, R.id.tv_moment_follow_num, 2131298583, R.id.ll_moment_flower, R.id.ll_moment_community, R.id.ll_moment_comment, R.id.ll_moment_flower02, R.id.ll_moment_community02, R.id.ll_moment_comment02, R.id.tv_moment_follow, R.id.rl_moment_privately, R.id.tv_moment_edit, R.id.tv_no_send, R.id.view_bk, R.id.view_he})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_moment_back:
                finish();
                break;
            case R.id.tv_moment_admin:
                if (UserSessionManager.isLoggedIn()) {
                    // popMoment refreshes its views before being shown at the bottom, anchored on
                    // llMomentComment.
                    popMoment.updateViews();
                    popMoment.showAtLocation(llMomentComment, Gravity.BOTTOM, 0, 0);
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.tv_moment_data:
                // userInfo stays null until the profile loads, and a click before then is ignored.
                if (userInfo == null) break;
                Intent intent = new Intent(this, DataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", userInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_moment_head:
                // The avatar URL gets a time query like the header image; with no avatar the
                // preview opens on an empty list.
                List<String> list = new ArrayList<>();
                if (userInfo != null && userInfo.getAvatar() != null && !userInfo.getAvatar().isEmpty()) {
                    list.add(userInfo.getAvatar() + "?" + System.currentTimeMillis());
                }
                new PreviewPicturesDialog(activity, 2131689999, list, 0).show();
                break;
            case 2131298583:
                if (UserSessionManager.isLoggedIn()) {
                    startActivity(new Intent(this, PraiseActivity.class));
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.tv_moment_fans_num:
                if (UserSessionManager.isLoggedIn()) {
                    // The "data" extra picks the list, 2 for fans and 1 for follows; "data2" falls
                    // back to userId before the profile has loaded.
                    Intent intentFollow = new Intent(this, FansActivity.class);
                    intentFollow.putExtra("data", 2);
                    intentFollow.putExtra("data2", userInfo != null ? userInfo.getUid() : userId);
                    startActivity(intentFollow);
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.tv_moment_follow_num:
                if (UserSessionManager.isLoggedIn()) {
                    Intent intentFan = new Intent(this, FansActivity.class);
                    intentFan.putExtra("data", 1);
                    intentFan.putExtra("data2", userInfo != null ? userInfo.getUid() : userId);
                    startActivity(intentFan);
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.ll_moment_flower:
            case R.id.ll_moment_flower02:
                // The empty-view prompt depends on whether the viewer owns the page, and load-more
                // is re-enabled because an empty result turns it off.
                if (UserSessionManager.isLoggedIn() && Objects.equals(userId, UserSessionManager.getUid())) {
                    tvNoDes.setText("快去发布你的第一条花现");
                } else {
                    tvNoDes.setText("他超神秘的，什么都没有留下");
                }
                srlMoment.setEnableLoadMore(true);
                tvMomentFlower.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMomentFlower.setTextColor(getResources().getColor(2131099710));
                tvMomentCommunity.setTextColor(getResources().getColor(2131099712));
                tvMomentComment.setTextColor(getResources().getColor(2131099712));
                ivMomentFlowerLine.setVisibility(View.VISIBLE);
                ivMomentCommunityLine.setVisibility(View.INVISIBLE);
                ivMomentCommentLine.setVisibility(View.INVISIBLE);
                tvMomentFlower02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMomentFlower02.setTextColor(getResources().getColor(2131099710));
                tvMomentCommunity02.setTextColor(getResources().getColor(2131099712));
                tvMomentComment02.setTextColor(getResources().getColor(2131099712));
                ivMomentFlowerLine02.setVisibility(View.VISIBLE);
                ivMomentCommunityLine02.setVisibility(View.INVISIBLE);
                ivMomentCommentLine02.setVisibility(View.INVISIBLE);
                rlvMomentCommentList.setVisibility(View.GONE);
                rlvMomentList.setVisibility(View.VISIBLE);
                // Type 1 is the default timeline, also loaded by initData.
                switchTab(1);
                break;
            case R.id.ll_moment_community:
            case R.id.ll_moment_community02:
                if (UserSessionManager.isLoggedIn() && Objects.equals(userId, UserSessionManager.getUid())) {
                    tvNoDes.setText("快去发布你的第一条帖子");
                } else {
                    tvNoDes.setText("他超神秘的，什么都没有留下");
                }
                srlMoment.setEnableLoadMore(true);
                tvMomentCommunity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMomentCommunity.setTextColor(getResources().getColor(2131099710));
                tvMomentFlower.setTextColor(getResources().getColor(2131099712));
                tvMomentComment.setTextColor(getResources().getColor(2131099712));
                ivMomentFlowerLine.setVisibility(View.INVISIBLE);
                ivMomentCommunityLine.setVisibility(View.VISIBLE);
                ivMomentCommentLine.setVisibility(View.INVISIBLE);
                tvMomentCommunity02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMomentCommunity02.setTextColor(getResources().getColor(2131099710));
                tvMomentFlower02.setTextColor(getResources().getColor(2131099712));
                tvMomentComment02.setTextColor(getResources().getColor(2131099712));
                ivMomentFlowerLine02.setVisibility(View.INVISIBLE);
                ivMomentCommunityLine02.setVisibility(View.VISIBLE);
                ivMomentCommentLine02.setVisibility(View.INVISIBLE);
                rlvMomentCommentList.setVisibility(View.GONE);
                rlvMomentList.setVisibility(View.VISIBLE);
                srlMoment.setNoMoreData(false);
                // setNoMoreData(false) clears any no-more state before reloading type 0.
                switchTab(0);
                break;
            case R.id.ll_moment_comment:
            case R.id.ll_moment_comment02:
                if (UserSessionManager.isLoggedIn() && Objects.equals(userId, UserSessionManager.getUid())) {
                    tvNoDes.setText("快把你的花添加到花园，记录它的生长");
                } else {
                    tvNoDes.setText("他超神秘的，什么都没有留下");
                }
                srlMoment.setEnableLoadMore(true);
                tvMomentComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMomentComment.setTextColor(getResources().getColor(2131099710));
                tvMomentFlower.setTextColor(getResources().getColor(2131099712));
                tvMomentCommunity.setTextColor(getResources().getColor(2131099712));
                ivMomentFlowerLine.setVisibility(View.INVISIBLE);
                ivMomentCommunityLine.setVisibility(View.INVISIBLE);
                ivMomentCommentLine.setVisibility(View.VISIBLE);
                tvMomentComment02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMomentComment02.setTextColor(getResources().getColor(2131099710));
                tvMomentFlower02.setTextColor(getResources().getColor(2131099712));
                tvMomentCommunity02.setTextColor(getResources().getColor(2131099712));
                ivMomentFlowerLine02.setVisibility(View.INVISIBLE);
                ivMomentCommunityLine02.setVisibility(View.INVISIBLE);
                ivMomentCommentLine02.setVisibility(View.VISIBLE);
                rlvMomentCommentList.setVisibility(View.VISIBLE);
                rlvMomentList.setVisibility(View.GONE);
                srlMoment.setNoMoreData(false);
                // Shows the grid instead of the timeline and loads garden pages through type 2.
                switchTab(2);
                break;
            case R.id.tv_moment_follow:
                if (UserSessionManager.isLoggedIn()) {
                    // Follow toggles only when both Global checks return true; otherwise nothing
                    // happens.
                    if (Global.onCloseUser() && Global.onNotSpeak()) {
                        toggleFollow();
                    }
                } else {
                    UtilDialog.login(this);
                }

                break;
            case R.id.rl_moment_privately:
                if (UserSessionManager.isLoggedIn()) {
                    startPrivateChat();
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.tv_moment_edit:
                if (UserSessionManager.isLoggedIn()) {
                    if (Global.onCloseUser()) {
                        // Opens profile editing for a result under REQUESTCODE_EDIT_PROFILE, only
                        // when Global.onCloseUser() returns true.
                        startActivityForResult(new Intent(activity, EditProfileActivity.class), Global.CODE.REQUESTCODE_EDIT_PROFILE);
                    }
                } else {
                    UtilDialog.login(this);
                }
                break;
            case R.id.view_he:
            case R.id.view_bk:
                if (UserSessionManager.isLoggedIn()) {
                    // The owner always gets the background dialog with the flag true; anyone else,
                    // logged in or not, gets it with false and only when a background exists.
                    if (userInfo != null && userInfo.getUid().equals(UserSessionManager.getUid())) {
                        dialog = new DialogMybk(activity, 2131689995, true);
                        dialog.setPopMybkClickListener(activity);
                        dialog.show();
                    } else {
                        if (userInfo != null && (userInfo.getUserdetailsbg() != null && !userInfo.getUserdetailsbg().isEmpty())) {
                            dialog = new DialogMybk(activity, 2131689995, false);
                            dialog.setPopMybkClickListener(activity);
                            dialog.show();
                        }
                    }
                } else {
                    if (userInfo != null && (userInfo.getUserdetailsbg() != null && !userInfo.getUserdetailsbg().isEmpty())) {
                        dialog = new DialogMybk(activity, 2131689995, false);
                        dialog.setPopMybkClickListener(activity);
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks the views up in
        // the inflated layout.
        setContentView(2131492950);
        ButterKnife.bind(this);
        // activity is assigned before initWeight, which passes it to the loading dialog, the
        // adapters and the load-more listener.
        activity = this;
        initWeight();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same simple-name key used in initWeight.
        super.onDestroy();
        if (subscription != null)
            RxBus.getInstance().unregister(getClass().getSimpleName(), subscription);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(activity, GardenMomentActivity.class);
        // The tapped garden entry is passed as JSON with the owner's id as "data2".
        GardenListEntity.ListBean bean = gardenList.get(position);
        intent.putExtra("data", new Gson().toJson(bean));
        intent.putExtra("data2", userId);
        startActivityForResult(intent, 27);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks the request as load-more and moves to the next page, 0 to 1 on the first pull; the
        // loaders step it back on error.
        loadingMore = true;
        page++;
        if (type == 2) {
            loadGardenMoments();
        } else {
            loadMoments();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile and the timeline for the current type from page 0, then clears the
        // flag so it runs once.
        if (needRefresh) {
            loadingMore = false;
            page = 0;
            loadUserInfo();
            loadMoments();
            needRefresh = false;
        }
    }

    /**
     * 按偏移放大背景图
     */
    public void scaleParallax(final float scrollY) {
        // Grows the background by scrollY in width, scales the height by the same ratio and shifts
        // it left by half the growth to keep it centred. With 1080 x 600 and scrollY 120: width
        // 1200, height 666, left margin -60. The cast to MarginLayoutParams needs the parent to
        // supply margin params.
        if (parallaxWidth > 0 && parallaxHeight > 0) {
            ViewGroup.LayoutParams params = ivMomentParallax.getLayoutParams();
            int oldWidth = parallaxWidth;
            int newWidth = (int) ((oldWidth + scrollY));
            params.width = newWidth;
            params.height = (int) (parallaxHeight * ((oldWidth + scrollY) / oldWidth));
            ((ViewGroup.MarginLayoutParams) params).setMargins(-(newWidth - oldWidth) / 2, 0, 0, 0);
            ivMomentParallax.setLayoutParams(params);
        }
    }

    @Override
    public void setOnPopMybkItemClick(View view) {
        switch (view.getId()) {
            case 2131298705://从相册中添加
                Intent intent = new Intent(activity, ImageGridActivity.class);
                // The picked photo comes back through onActivityResult, which uploads it with
                // uploadBackground.
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);

                break;
            case 2131298706://查看
                List<String> list = new ArrayList();
                // The background preview uses the same time query as the header image and opens
                // only when a background exists.
                if (userInfo != null && (userInfo.getUserdetailsbg() != null && !userInfo.getUserdetailsbg().isEmpty())) {
                    list.add(userInfo.getUserdetailsbg() + "?" + System.currentTimeMillis());
                    new PreviewPicturesDialog(activity, 2131689999, list, 0).show();
                }
                break;
            default:
                break;
        }
        // The dialog is dismissed after every item press, including ids that match no case.
        dialog.dismiss();
    }
}
