/*
 * Runs as a started Android service that publishes posts in the background, choosing between
 * flower-message posts (modeType 1, the default) and community forum posts (any other modeType).
 * onStartCommand copies the intent extras into fields and starts a chain of asynchronous OSS
 * uploads: a video first when there is one, then images one at a time, each success callback
 * calling the next step, and finally a JSON request to the server through MainApiService.
 * Progress, pending, failure and success are reported as ItemInfo events on RxBus, addressed by
 * the simple class name of a screen chosen by topicType, isEdit or Global.COMMUNITY_SEND_TYPE. The
 * steps share fields such as the image index and the last reported percent, and a new start
 * command resets them even while an earlier chain is still running.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.community.BlockActivity;
import com.ixnemex.yanghuadaquan.community.CommunityFragment;
import com.ixnemex.yanghuadaquan.community.entity.CommunitySendEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerFragment;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerSendImgEntity;
import com.ixnemex.yanghuadaquan.flower.topic.FlowerTopicListActivity;
import com.ixnemex.yanghuadaquan.flower.topic.TopicActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.CollectionActivity;
import com.ixnemex.yanghuadaquan.mine.HistoryActivity;
import com.ixnemex.yanghuadaquan.mine.MyCommunityActivity;
import com.ixnemex.yanghuadaquan.mine.MyNewsActivity;
import com.ixnemex.yanghuadaquan.mine.MyRewardActivity;
import com.ixnemex.yanghuadaquan.mine.PraiseActivity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.search.CommunityListSFragment;
import com.ixnemex.yanghuadaquan.unread.UnreadInfoActivity;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UploadUtil;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布服务
 **/
public class UpLoadService extends Service {
    /**
     * Android creates the service through this public no-argument constructor; all per-publish
     * setup happens in onStartCommand instead.
     */
    public UpLoadService() {
    }

    /**
     * OSS client for flower uploads, fetched from Global.getOSS on each flower command; both the
     * video put and the image puts go through it.
     */
    private OSS flowerOss;
    /**
     * Records of uploaded flower images in upload order, each holding the object key, the pixel
     * size and an optional type; sendFlowerPost sends the whole list as imgs.
     */
    private List<FlowerSendImgEntity> flowerImgs;
    /**
     * Object keys of community images, appended as each upload succeeds; for type "2" the post
     * builders remove keys from the front as they use them, so the list is emptied while building
     * that body.
     */
    private ArrayList<String> uploadedImgUrls;
    /**
     * Topic values from the topic_object extra; sendFlowerPost adds them as topic only when the
     * list is non-null and non-empty.
     */
    private ArrayList<String> topics;
    /**
     * Category id from the salesmodel extra, -1 when the extra is absent; only sendCommunityPost
     * sends it, the edit request does not.
     */
    private int salesModel;
    /**
     * Sent together with isreward and rewardTip only when isReward equals "1".
     */
    private String rewardPoint;//悬赏积分

    /**
     * Static, so the value from the latest flower command is shared by the class; the flower
     * progress and notify methods post only for 1, 2 or 3 and post nothing for other values.
     */
    public static int topicType;//1花信信息进入2标签进入3发布信息列表
    /**
     * Flower post kind from the type extra: "1" uploads a video then images, "2" uploads images
     * with progress, "3" sends text without uploads; any other value starts nothing.
     */
    private String sendType;
    /**
     * Shared by flower video, flower image and community video progress; it starts at -1 so that
     * the first percent, even 0, passes the comparison and is posted.
     */
    private int lastPercent = -1;//进度
    /**
     * Local flower image paths, uploaded in index order; element 0 is attached to every flower
     * progress event, so the progress and upload steps expect at least one entry.
     */
    private ArrayList<String> flowerImgPaths;
    /**
     * Image type strings matched to flowerImgPaths by index; filled only for sendType "2", and
     * when shorter than the paths the later images simply get no type.
     */
    private ArrayList<String> flowerImgTypes;

    /**
     * Mentions from the metion extra; sent as metion only when non-null and non-empty.
     */
    private ArrayList<String> flowerMentions;
    /**
     * Area from the areaEntity extra; its ids and names are sent only when getSheng and getShi
     * both return non-empty strings.
     */
    private AreaEntity flowerArea;
    private String flowerMessage;

    /**
     * Read in full into a byte array by uploadFlowerVideo.
     */
    private String flowerVideoPath;//本地视频路径
    /**
     * Reset to "" on each flower command and replaced by a fresh object key when a video uploads;
     * sendFlowerPost sends it as videourl whenever it is non-null, so text and image posts carry
     * an empty videourl.
     */
    private String flowerVideoUrl;

    /**
     * Created anew on every start command; onDestroy calls cancelAll on the current instance.
     */
    private MainApiService apiManager;

    /**
     * Created inside the flower response callback so the points toast runs on the main looper.
     */
    private Handler mainHandler;
    /**
     * Read from the modeType extra with default 1; it is also handed to UploadUtil.uploadVideo for
     * compressed video uploads.
     */
    private int modeType = 1;//0社区 1花信
    /**
     * Value of the isreward extra; only the exact string "1" adds the reward fields to a community
     * request.
     */
    private String isReward;
    /**
     * OSS client for community uploads, fetched from Global.getOSS on each community command.
     */
    private OSS communityOss;
    /**
     * Local video path from the communityVideo_path extra, read as bytes by uploadCommunityVideo.
     */
    private String communityVideoPath;
    /**
     * Local community image paths from the communityImgs extra, uploaded in index order; element 0
     * tags every community progress event.
     */
    private ArrayList<String> communityImgPaths;
    private String communitySubject;
    private String communityMessage;
    /**
     * Value of the fid extra; the new-post request sends it as fid and the edit request sends it
     * as tid.
     */
    private String forumId;
    /**
     * Community post kind: "1" uploads a video then images, "2" uploads images with progress and
     * sends the per-block layout, "3" sends text without uploads.
     */
    private String communityType;
    /**
     * Area from the communityAreaEntity extra; only sendCommunityPost sends it, and only when both
     * names are non-empty.
     */
    private AreaEntity communityArea;

    /**
     * Reward tips from the rewardTip extra, sent as rewardTip when isReward is "1".
     */
    private ArrayList<String> rewardTips;
    /**
     * Ordered body blocks from the items extra; the post builders turn type 1 and type 2 entries
     * into parallel lists and skip entries of other types.
     */
    private List<CommunitySendEntity> communityItems;
    /**
     * Mentions for the whole community post, sent as metion only when non-null and non-empty.
     */
    private ArrayList<String> communityMentions;
    /**
     * Label ids from the communityLableids extra; only the edit request sends them, as forumflag,
     * even when the list is null or empty.
     */
    private ArrayList<Integer> communityLabelIds;
    /**
     * Chooses the edit request over the new-post request, and chooses the receiving screen for
     * events from Global.COMMUNITY_SEND_TYPE instead of CommunityFragment.
     */
    private boolean isEdit;

    /**
     * Returning null means clients cannot bind; the service is driven only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the last created API manager to cancel its tracked requests when the service goes
        // away; null when no command has arrived yet.
        if (apiManager != null) apiManager.cancelAll();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; then nothing is read or uploaded and
        // START_STICKY is returned again.
        if (intent != null) {
            // A new manager is made per command, so the manager that onDestroy cancels is the one
            // from the latest command.
            apiManager = new MainApiService();
            modeType = intent.getIntExtra("modeType", 1);//0社区 1信息
            if (modeType == 1) {//信息
                // Starting at 0 makes the image chain begin with the first path of this publish.
                flowerImgIndex = 0;
                flowerOss = Global.getOSS(UpLoadService.this);
                flowerImgs = new ArrayList<>();
                topics = new ArrayList<>();
                flowerMentions = new ArrayList<>();
                flowerImgPaths = new ArrayList<>();
                flowerImgTypes = new ArrayList<>();

                // The list fields are reset here and most are then overwritten by extras, so after
                // this block any of them can be null when the sender omitted that extra.
                flowerImgs.clear();
                flowerImgPaths.clear();
                flowerImgTypes.clear();
                topics.clear();
                flowerMentions.clear();
                flowerMessage = "";
                flowerVideoPath = "";
                flowerVideoUrl = "";
                sendType = "";
                flowerArea = null;

                // Note that topicType is written to the static field here, so it also changes what
                // any still-running flower chain reports to.
                sendType = intent.getStringExtra("type");
                topicType = intent.getIntExtra("topic", 1);
                topics = intent.getStringArrayListExtra("topic_object");
                flowerMentions = intent.getStringArrayListExtra("metion");
                flowerMessage = intent.getStringExtra("message");
                flowerArea = (AreaEntity) intent.getSerializableExtra("areaEntity");

                // Each branch starts exactly one chain; the upload callbacks, not this method,
                // carry it on to sendFlowerPost.
                if ("1".equals(sendType)) {//视频
                    flowerVideoPath = intent.getStringExtra("video_path");
                    flowerImgPaths = intent.getStringArrayListExtra("imgs");
                    // Video posts run uploadFlowerVideo, then uploadFlowerImg over the imgs paths,
                    // then sendFlowerPost.
                    uploadFlowerVideo();
                } else if ("2".equals(sendType)) {//相册
                    flowerImgPaths = intent.getStringArrayListExtra("imgs");
                    flowerImgTypes = intent.getStringArrayListExtra("imgsFromType");
                    // Album posts upload images with progress events, then send the post.
                    uploadFlowerImg();
                } else if ("3".equals(sendType)) {
                    // Text-only posts skip OSS; flowerImgs is still the fresh empty list, so imgs
                    // is sent as an empty array.
                    sendFlowerPost();
                }
            } else {
                // Community state is reset the same way as the flower state; the index and key
                // list must restart so keys from an earlier publish are not sent again.
                communityImgIndex = 0;
                uploadedImgUrls = new ArrayList<>();
                communityMentions = new ArrayList<>();
                communityLabelIds = new ArrayList<>();
                communityImgPaths = new ArrayList<>();
                rewardTips = new ArrayList<>();
                communityOss = Global.getOSS(UpLoadService.this);

                communityMentions.clear();
                communityLabelIds.clear();
                communityImgPaths.clear();
                uploadedImgUrls.clear();
                rewardTips.clear();
                communitySubject = "";
                communityMessage = "";
                forumId = "";
                communityType = "";
                communityArea = null;
                communityVideoUrl = "";
                isReward = "";
                rewardPoint = "";

                // isEdit is read first because every later branch and every notify method depends
                // on it.
                isEdit = intent.getBooleanExtra("isEdit", false);
                communityType = intent.getStringExtra("communityType");
                rewardTips = intent.getStringArrayListExtra("rewardTip");
                isReward = intent.getStringExtra("isreward");//是否悬赏
                rewardPoint = intent.getStringExtra("rewardpoint");//悬赏分数
                communityVideoPath = intent.getStringExtra("communityVideo_path");
                forumId = intent.getStringExtra("fid");//板块id
                salesModel = intent.getIntExtra("salesmodel", -1);//分类id
                communityArea = (AreaEntity) intent.getSerializableExtra("communityAreaEntity");
                communityMessage = intent.getStringExtra("communityMessage");
                communitySubject = intent.getStringExtra("communitySubject");
                communityMentions = intent.getStringArrayListExtra("metion");
                communityItems = (List<CommunitySendEntity>) intent.getSerializableExtra("items");
                communityLabelIds = intent.getIntegerArrayListExtra("communityLableids");

                if (isEdit) {//编辑
                    if ("1".equals(communityType)) {
                        // communityVideoUrl is filled from the same extra as communityVideoPath
                        // here, then uploadCommunityVideo replaces it with a newly generated
                        // object key before the upload.
                        communityVideoUrl = intent.getStringExtra("communityVideo_path");
                        communityImgPaths = intent.getStringArrayListExtra("communityImgs");
                        uploadCommunityVideo();
                    } else if ("2".equals(communityType)) {
                        communityImgPaths = intent.getStringArrayListExtra("communityImgs");
                        // Image posts with a missing or empty image list go straight to the edit
                        // request without touching OSS.
                        if (communityImgPaths != null && communityImgPaths.size() > 0) {
                            uploadCommunityImg();
                        } else {
                            sendCommunityPostEdit();
                        }
                    } else if ("3".equals(communityType)) {
                        sendCommunityPostEdit();
                    }
                } else {
                    //判断传进来的是视频还是相册
                    if ("1".equals(communityType)) {
                        communityVideoUrl = intent.getStringExtra("communityVideo_path");
                        communityImgPaths = intent.getStringArrayListExtra("communityImgs");
                        uploadCommunityVideo();
                    } else if ("2".equals(communityType)) {
                        communityImgPaths = intent.getStringArrayListExtra("communityImgs");
                        // Same guard as the edit branch: no images means no uploads and a direct
                        // request.
                        if (communityImgPaths != null && communityImgPaths.size() > 0) {
                            uploadCommunityImg();
                        } else {
                            sendCommunityPost();
                        }
                    } else if ("3".equals(communityType)) {
                        sendCommunityPost();
                    }
                }

            }
        }

        // Asks the system to recreate the service after it is killed; the recreated call may carry
        // a null intent, which the check above handles.
        return START_STICKY;
    }

    /*******************************************
     * * 花信
     * **********************************************/
    private void onFlowerVideoProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Percent of bytes sent, truncated to a whole number: 3 MB of 8 MB gives 37.5, cast to 37.
        int progress = (int) ((float) currentSize / (float) totalSize * 100);
        // The event carries code 1, the percent and the first image path; the percent is recorded
        // only when an event is actually posted.
        if (progress != lastPercent) {// 防止出现相同进度多次请求
            if (topicType == 1) {
                RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(1, progress, flowerImgPaths.get(0)));
                lastPercent = progress;
            } else if (topicType == 2) {
                RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(1, progress, flowerImgPaths.get(0)));
                lastPercent = progress;
            } else if (topicType == 3) {
                RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(1, progress, flowerImgPaths.get(0)));
                lastPercent = progress;
            }
        }
    }

    /**
     * Uploads the flower video under a new object key, then continues with uploadFlowerImg on
     * success or reports failure with notifyFlowerFailed.
     */
    private void uploadFlowerVideo() {
        lastPercent = -1;//重置百分比
        flowerVideoUrl = ObjectKeyUtil.flowerVideoKey();
        String outPutPath = "";
        // The compression folder is set up only below Android Q; from Q on outPutPath stays empty,
        // so every video goes through the direct upload branch whatever its size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(Environment.getExternalStorageDirectory() + "/yhdq/videos/compress");
            if (!file.exists()) file.mkdirs();
            outPutPath = file.getPath() + "/";
        }
        // The whole video is held in memory; its length decides between the compressed and the
        // direct upload.
        byte[] videoBytes = PathToByteUtil.getVideoToByte(getApplicationContext(), flowerVideoPath);
        // 52428800 bytes is 50 × 1024 × 1024; compression needs both a folder and a video larger
        // than that, and UploadUtil then handles the upload and calls this callback.
        if (!outPutPath.isEmpty() && videoBytes.length > 52428800) {
            //超过50MB时视频压缩后上传
            UploadUtil.uploadVideo(UpLoadService.this, modeType, flowerOss, flowerVideoPath, outPutPath, flowerVideoUrl,
                    flowerImgPaths, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            uploadFlowerImg();
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            notifyFlowerFailed();
                        }
                    });
        } else {
            // Direct upload from memory under the key in flowerVideoUrl, with progress forwarded
            // to onFlowerVideoProgress.
            PutObjectRequest vPutRequest = new PutObjectRequest(Global.BucketName, flowerVideoUrl, videoBytes);
            vPutRequest.setProgressCallback((request, currentSize, totalSize) -> onFlowerVideoProgress(request, currentSize, totalSize));

            flowerOss.asyncPutObject(vPutRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    uploadFlowerImg();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    notifyFlowerFailed();
                }
            });
        }
    }

    /**
     * Index into flowerImgPaths of the image being uploaded; it advances only in the success
     * callback, so it also counts the finished images.
     */
    private int flowerImgIndex = 0;

    /**
     * 花信发布信息上传图片进度
     */
    private void onFlowerImgProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Scales one file's fraction by (index + 1) / count, so the bar reaches 100 only on the
        // last file: with 4 images, the second (index 1) half sent gives 2/4 × 0.5 × 100 = 25.
        float singleRatio = (float) (flowerImgIndex + 1) / (float) flowerImgPaths.size();  //每个文件的比例
        float singleProgress = ((float) currentSize / (float) totalSize); //每个文件的进度
        int progress = (int) (singleRatio * singleProgress * 100);  //基准是100
        // Only rising values are posted: with 4 images the first ends at 25, and the second
        // reports nothing until it passes 25, that is until more than half of it is sent.
        if (progress > lastPercent) {
            if (topicType == 1) {
                RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(2, progress, flowerImgPaths.get(0)));
                lastPercent = progress;
            } else if (topicType == 2) {
                RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(2, progress, flowerImgPaths.get(0)));
                lastPercent = progress;
            } else if (topicType == 3) {
                RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(2, progress, flowerImgPaths.get(0)));
                lastPercent = progress;
            }
        }

    }

    /**
     * Uploads the image at flowerImgIndex and recurses from its success callback until every path
     * is done, so images upload strictly one after another.
     */
    private void uploadFlowerImg() {
        // Reset only for the first image, so the rising-only check in onFlowerImgProgress starts
        // fresh for each publish; after a video this also drops the video's last percent.
        if (flowerImgIndex == 0) lastPercent = -1;//重置百分比
        // Each image gets its own object key, captured by the callback and stored as the record's
        // url.
        String img= ObjectKeyUtil.flowerImageKey();
        // A null request from PathToByteUtil ends the chain here: later images are not uploaded,
        // no post is sent and no event is posted.
        PutObjectRequest picToByte = PathToByteUtil.getPicToByte(getApplicationContext(), img, flowerImgPaths.get(flowerImgIndex));
        if (picToByte == null)
            return;
        // Only album posts report image progress; in the video path images upload without progress
        // events.
        if ("2".equals(sendType)) {//相册
            picToByte.setProgressCallback((request, currentSize, totalSize) -> onFlowerImgProgress(request, currentSize, totalSize));
        }
        flowerOss.asyncPutObject(picToByte, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("PutObject", "UploadSuccess");
                // Width and height are read from the local file at the current index before the
                // index advances, so they match the uploaded image.
                int width = BitmapUtil.getImgWidth(flowerImgPaths.get(flowerImgIndex));
                int height = BitmapUtil.getImgHeight(flowerImgPaths.get(flowerImgIndex));
                FlowerSendImgEntity flowerSendImgEntity = new FlowerSendImgEntity();
                flowerSendImgEntity.setUrl(img);
                flowerSendImgEntity.setImgHeight(height);
                flowerSendImgEntity.setImgWidth(width);
                // The type list may be shorter than the paths, e.g. empty in the video path; then
                // the record keeps no type.
                if (flowerImgIndex < flowerImgTypes.size()) {
                    String imgType = flowerImgTypes.get(flowerImgIndex);
                    flowerSendImgEntity.setImgType(imgType);
                }
                flowerImgs.add(flowerSendImgEntity);

                // Advancing here, after the record is added, keeps flowerImgs and the paths
                // aligned by index.
                flowerImgIndex++;
                // With 3 paths the chain runs for indexes 0, 1 and 2, and the success at index 2
                // moves on to sendFlowerPost.
                if (flowerImgIndex < flowerImgPaths.size()) {
                    uploadFlowerImg();
                } else {
                    //上传完成
                    sendFlowerPost();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // One failed image ends the chain: images already uploaded stay in flowerImgs, no
                // post is sent, and code 4 is posted.
                notifyFlowerFailed();
            }
        });

    }

    /**
     * 花信发布信息
     */
    private void sendFlowerPost() {
        // Builds the request body as a map serialised by Gson; uid, message and imgs are always
        // put, and videourl whenever flowerVideoUrl is non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("message", flowerMessage);
        if (flowerVideoUrl != null) {
            map.put("videourl", flowerVideoUrl);
        }
        map.put("imgs", flowerImgs);
        if (topics != null && topics.size() > 0) {
            map.put("topic", topics);
        }
        if (flowerMentions != null && flowerMentions.size() > 0) {
            map.put("metion", flowerMentions);
        }
        // Area fields go in as a group of four, only when both names are present, so the server
        // does not get an id without its name.
        if (flowerArea != null
                && flowerArea.getSheng() != null && !flowerArea.getSheng().isEmpty()
                && flowerArea.getShi() != null && !flowerArea.getShi().isEmpty()) {
            map.put("shengid", flowerArea.getShengid());
            map.put("shiid", flowerArea.getShiid());
            map.put("shengname", flowerArea.getSheng());
            map.put("shiname", flowerArea.getShi());
        }
        // The same JSON string is passed to Global.getHeaders and sent as the single jsonStr form
        // field.
        String json = new Gson().toJson(map);
        // Text-only posts get a code 3 event with no payload before the request and code 3 with
        // "ok" on success, while posts with uploads get code 5 on success.
        if ("3".equals(sendType)) {
            if (topicType == 1) {
                RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(3));
            } else if (topicType == 2) {
                RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(3));
            } else if (topicType == 3) {
                RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(3));
            }
        }
        // Subscribes the observer to the sendFlowerMessage call through apiManager; the outcome
        // arrives in onNext or onError.
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                // The server message is shown whatever the status; only status 1 counts as
                // success, anything else posts code 4.
                ToastUtil.showToast(getApplicationContext(), entity.getMsg());
                if (entity.getStatus() == 1) {
                    IntegralEntity jf_res = entity.getJf_res();
                    if (jf_res != null) {
                        if (!jf_res.getMessage().isEmpty()) {
                            // The points toast is posted to the main looper through a new Handler,
                            // created for each successful response whose points message is
                            // non-empty.
                            mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(() ->
                                    showIntegralToast(jf_res));
                        }
                    }
                    if ("3".equals(sendType)) {
                        if (topicType == 1) {
                            RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(3, "ok"));
                        } else if (topicType == 2) {
                            RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                        } else if (topicType == 3) {
                            RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                        }
                    } else {
                        notifyFlowerSuccess();
                    }
                } else {
                    // A non-1 status is treated like a network error and posts the same failure
                    // event.
                    notifyFlowerFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                notifyFlowerFailed();
            }

            @Override
            public void onComplete() {
            }
        }, apiManager.getService().sendFlowerMessage(Global.getHeaders(json), Collections.singletonMap("jsonStr", json)));

    }

    /**
     * Shows the points toast from the name and points of the integral entity returned with a
     * successful post.
     */
    private void showIntegralToast(IntegralEntity jf_res) {
        ToastUtil.showPointsToast(getApplicationContext(), jf_res.getName(), jf_res.getJifen());

    }

    /**
     * Posts code 5 to the screen picked by topicType; other topicType values post nothing.
     */
    private void notifyFlowerSuccess() {
        if (topicType == 1) {
            RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(5));
        } else if (topicType == 2) {
            RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(5));
        } else if (topicType == 3) {
            RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(5));
        }
    }

    /**
     * Posts code 4 to the screen picked by topicType; other topicType values post nothing.
     */
    private void notifyFlowerFailed() {
        if (topicType == 1) {
            RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(4));
        } else if (topicType == 2) {
            RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(4));
        } else if (topicType == 3) {
            RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(4));
        }


    }

    /****************************************
     * * 社区
     * **************************************/
    private String communityVideoUrl;

    //视频上传
    private void uploadCommunityVideo() {
        // Mirrors the flower video step for community posts: new object key, optional compression
        // below Android Q above 50 MB, then uploadCommunityImg on success or notifyCommunityFailed
        // on failure.
        lastPercent = -1;//重置百分比
        // This key replaces whatever was read from the intent, and sendCommunityPost or the edit
        // request later sends it as videourl.
        communityVideoUrl = ObjectKeyUtil.communityVideoKey();
        String outPutPath = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(Environment.getExternalStorageDirectory() + "/yhdq/videos/compress");
            if (!file.exists()) file.mkdirs();
            outPutPath = file.getPath() + "/";
        }
        // The whole video is read into memory; its byte length decides between compressed and
        // direct upload.
        byte[] videoBytes = PathToByteUtil.getVideoToByte(getApplicationContext(), communityVideoPath);
        if (!outPutPath.isEmpty() && videoBytes.length > 52428800) {
            //超过50MB时视频压缩后上传
            UploadUtil.uploadVideo(UpLoadService.this, modeType, communityOss, communityVideoPath, outPutPath, communityVideoUrl,
                    communityImgPaths, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            uploadCommunityImg();
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            notifyCommunityFailed();
                        }
                    });
        } else {
            // Direct upload from memory with progress forwarded to onCommunityVideoProgress.
            PutObjectRequest vPutRequest = new PutObjectRequest(Global.BucketName, communityVideoUrl, videoBytes);
            vPutRequest.setProgressCallback((request, currentSize, totalSize) -> onCommunityVideoProgress(request, currentSize, totalSize));

            communityOss.asyncPutObject(vPutRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    uploadCommunityImg();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    notifyCommunityFailed();
                }
            });
        }
    }

    private void onCommunityVideoProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Same truncated percent as the flower video: 1 MB of 3 MB gives 33.
        int progress = (int) ((float) currentSize / (float) totalSize * 100);
        if (progress != lastPercent) {// 防止出现相同进度多次请求
            // Video progress goes to CommunityFragment even when editing, tagged with the first
            // community image path.
            RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(1, progress, communityImgPaths.get(0)));

            lastPercent = progress;
        }

    }

    /**
     * Index into communityImgPaths of the image being uploaded; advanced only after a successful
     * put.
     */
    private int communityImgIndex = 0;
    /**
     * Kept apart from lastPercent, so community image progress is not held down by the video's
     * last percent.
     */
    private int lastImgPercent = -1;

    /**
     * 发布信息上传图片进度
     */
    private void onCommunityImgProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Same scaling as the flower images: with 3 images, the third (index 2) 30% sent gives 3/3
        // × 0.3 × 100 = 30.
        float singleReio = (float) (communityImgIndex + 1) / (float) communityImgPaths.size();  //每个文件的比例
        float singleprogress = ((float) currentSize / (float) totalSize); //每个文件的进度
        int progress = (int) (singleReio * singleprogress * 100);  //基准是100
        // Only rising values are posted, so a new file's early percents are skipped until they
        // pass the previous peak.
        if (progress > lastImgPercent) {
            // When editing, the receiving screen is chosen by Global.COMMUNITY_SEND_TYPE 0 to 10;
            // other values post nothing but still raise lastImgPercent.
            if (isEdit) {
                switch (Global.COMMUNITY_SEND_TYPE) {
                    case 0://发布
                        RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 1://收藏
                        RxBus.getInstance().post(CollectionActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 2://我的消息
                        RxBus.getInstance().post(MyNewsActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 3://未读
                        RxBus.getInstance().post(UnreadInfoActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 4://点赞
                        RxBus.getInstance().post(PraiseActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 5://动态
                        RxBus.getInstance().post(MomentsActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 6://屏蔽
                        RxBus.getInstance().post(BlockActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 7://我发布的
                        RxBus.getInstance().post(MyCommunityActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 8://社区搜索
                        RxBus.getInstance().post(CommunityListSFragment.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 9://悬赏
                        RxBus.getInstance().post(MyRewardActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                    case 10://足迹
                        RxBus.getInstance().post(HistoryActivity.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
                        break;
                }
            } else {
                RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(2, progress, communityImgPaths.get(0)));
            }
            lastImgPercent = progress;
        }
    }

    /**
     * Uploads the image at communityImgIndex and recurses from the success callback until all
     * paths are done, then sends the post.
     */
    private void uploadCommunityImg() {
        // Reset only for the first image so the rising-only check starts fresh for each publish.
        if (communityImgIndex == 0) lastImgPercent = -1;
        String img= ObjectKeyUtil.communityImageKey();
        // A null request ends the chain here with no post and no event.
        PutObjectRequest picToByte = PathToByteUtil.getPicToByte(getApplicationContext(), img, communityImgPaths.get(communityImgIndex));
        if (picToByte == null)
            return;
        //暂定只有图文需要展示进度
        if ("2".equals(communityType)) {
            // Progress is wired only for type "2"; video posts upload their images silently after
            // the video.
            picToByte.setProgressCallback((request, currentSize, totalSize) -> onCommunityImgProgress(request, currentSize, totalSize));
        }
        communityOss.asyncPutObject(picToByte, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Keys are appended in success order, which equals path order because only one
                // upload runs at a time.
                uploadedImgUrls.add(img);
                communityImgIndex++;
                // After the last image the chain picks the edit or the new-post request by isEdit.
                if (communityImgIndex < communityImgPaths.size()) {
                    uploadCommunityImg();
                } else {
                    //上传完成
                    if (isEdit) sendCommunityPostEdit();
                    else sendCommunityPost();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // One failed image ends the chain; keys already uploaded stay in uploadedImgUrls
                // and code 4 is posted.
                notifyCommunityFailed();
            }
        });
    }

    /**
     * 发布社区帖子
     */
    private void sendCommunityPost() {
        // Builds the new-post body; uid, fid, salesmodel, subject and message are always present,
        // other keys depend on the post type and extras.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", forumId);
        map.put("salesmodel", salesModel);
        map.put("subject", communitySubject);
        map.put("message", communityMessage);
        // The three reward keys go in together only for the exact string "1".
        if ("1".equals(isReward)) {
            map.put("isreward", "1");
            map.put("rewardpoint", rewardPoint);
            map.put("rewardTip", rewardTips);
        }
        // Parallel lists with one slot per block of communityItems, except imgType; img_type is 1
        // for image blocks and 0 for text blocks.
        ArrayList<String> img_msg = new ArrayList<>();
        ArrayList<String> img_txt = new ArrayList<>();
        ArrayList<String> imgType = new ArrayList<>();
        ArrayList<List<String>> img_meton = new ArrayList<>();
        ArrayList<Integer> img_type = new ArrayList<>();
        if (communityItems != null && communityItems.size() > 0) {
            for (int i = 0; i < communityItems.size(); i++) {
                // Example: items [image "a", text "hi", image with no text] give img_type [1, 0,
                // 1], img_txt ["a", "", ""], img_msg ["", "hi", ""] and img_meton [null, mentions,
                // null].
                if (communityItems.get(i).getType() == 1) {
                    img_type.add(1);
                    img_msg.add("");
                    img_meton.add(null);
                    if (communityItems.get(i).getWenzi() == null) {
                        img_txt.add("");
                    } else {
                        img_txt.add(communityItems.get(i).getWenzi());
                    }
                    // imgType gains entries only for image blocks of type "2" posts, so it holds
                    // one entry per image block rather than one per block.
                    if ("2".equals(communityType)){
                        imgType.add(communityItems.get(i).getImgType());
                    }
                } else if (communityItems.get(i).getType() == 2) {
                    // Text blocks keep their text in img_msg with their mention ids; a text block
                    // with null text gets "" and a null mention slot.
                    img_type.add(0);
                    img_txt.add("");
                    if (communityItems.get(i).getWenzi() == null) {
                        img_msg.add("");
                        img_meton.add(null);
                    } else {
                        img_msg.add(communityItems.get(i).getWenzi());
                        img_meton.add(communityItems.get(i).getMentionId());
                    }
                }
            }
            // img_metion is put only when there are items, with null in image slots.
            map.put("img_metion", img_meton);

        }
        // For type "2", upload keys are laid into block order: blocks [image, text, image] with
        // keys [k1, k2] give img [k1, "", k2]; if the keys run out, the remaining image blocks add
        // no entry.
        if ("2".equals(communityType)) {
            if (uploadedImgUrls != null && uploadedImgUrls.size() != 0) {
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < img_type.size(); i++) {
                    if (img_type.get(i) == 1) {
                        if (uploadedImgUrls.size() > 0) {
                            imgs.add(uploadedImgUrls.get(0));
                            uploadedImgUrls.remove(0);
                        }
                    } else if (img_type.get(i) == 0) {
                        imgs.add("");
                    }
                }
                // img, img_txt and imgType are sent only when at least one key was uploaded;
                // img_msg is sent for every type "2" post.
                map.put("img", imgs);
                map.put("img_txt", img_txt);
                map.put("imgType", imgType);
            }
            map.put("img_msg", img_msg);


        } else {
            // Other types send all uploaded keys in upload order, which for video posts are the
            // images uploaded after the video.
            map.put("img", uploadedImgUrls);
        }
        // Post-level mentions are sent only when non-null and non-empty.
        if (communityMentions != null && communityMentions.size() > 0) {
            map.put("metion", communityMentions);
        }
        // videourl is left out when null or empty, so text and image posts send no video key.
        if (communityVideoUrl != null && !communityVideoUrl.isEmpty()) {
            map.put("videourl", communityVideoUrl);
        }
        // Area fields go in as a group of four, only when both names are present.
        if (communityArea != null
                && communityArea.getSheng() != null && !communityArea.getSheng().isEmpty()
                && communityArea.getShi() != null && !communityArea.getShi().isEmpty()) {
            map.put("shengid", communityArea.getShengid());
            map.put("shiid", communityArea.getShiid());
            map.put("shengname", communityArea.getSheng());
            map.put("shiname", communityArea.getShi());
        }
        // Text-only posts notify CommunityFragment with code 3 before the request is made.
        if ("3".equals(communityType)) {
            RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(3));
        }
        // The JSON is built after the pending event is posted and goes to Global.getHeaders and
        // into the single jsonStr form field.
        String json = new Gson().toJson(map);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonStr", json);
        // Writes the full request body to standard output.
        System.out.println("发布帖子" + json);
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                // The server message is shown whatever the status; only status 1 counts as
                // success.
                ToastUtil.showToast(getApplicationContext(), entity.getMsg());
                if (entity.getStatus() == 1) {
                    IntegralEntity integralEntity = entity.getJf_res();
                    if (integralEntity != null) {
                        // The points toast is shown directly in onNext when the points message is
                        // non-empty.
                        if (!integralEntity.getMessage().isEmpty()) {
                            ToastUtil.showPointsToast(getApplicationContext(), integralEntity.getName(), integralEntity.getJifen());
                        }
                    }
                    // Text-only posts finish with code 3 plus "ok"; posts with uploads get code 5
                    // from notifyCommunitySuccess.
                    if ("3".equals(communityType)) {
                        RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(3, "ok"));
                    } else {
                        notifyCommunitySuccess();
                    }

                } else {
                    // A non-1 status posts the same failure event as a network error.
                    notifyCommunityFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                notifyCommunityFailed();
            }

            @Override
            public void onComplete() {

            }
        }, apiManager.getService().sendForum(Global.getHeaders(json), paramMap));
    }

    /**
     * Builds the edit body with the same block lists as sendCommunityPost, but with uid only when
     * logged in, forumId under tid, no salesmodel or area, and forumflag from communityLabelIds.
     */
    private void sendCommunityPostEdit() {
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("tid", forumId);
        map.put("subject", communitySubject);
        map.put("message", communityMessage);

        ArrayList<String> img_msg = new ArrayList<>();
        ArrayList<String> img_txt = new ArrayList<>();
        ArrayList<String> imgType = new ArrayList<>();
        ArrayList<List<String>> img_meton = new ArrayList<>();
        ArrayList<Integer> img_type = new ArrayList<>();
        // Same block layout as the new-post body: one slot per type 1 or type 2 item, image blocks
        // marked 1 and text blocks 0.
        if (communityItems != null && communityItems.size() > 0) {
            for (int i = 0; i < communityItems.size(); i++) {
                if (communityItems.get(i).getType() == 1) {
                    img_type.add(1);
                    img_msg.add("");
                    img_meton.add(null);
                    if (communityItems.get(i).getWenzi() == null) {
                        img_txt.add("");
                    } else {
                        img_txt.add(communityItems.get(i).getWenzi());
                    }
                    if ("2".equals(communityType)) {
                        imgType.add(communityItems.get(i).getImgType());
                    }
                } else if (communityItems.get(i).getType() == 2) {
                    img_type.add(0);
                    img_txt.add("");
                    if (communityItems.get(i).getWenzi() == null) {
                        img_msg.add("");
                        img_meton.add(null);
                    } else {
                        img_msg.add(communityItems.get(i).getWenzi());
                        img_meton.add(communityItems.get(i).getMentionId());
                    }
                }
            }
            map.put("img_metion", img_meton);

        }
        // For type "2", uploaded keys replace image blocks in order and text blocks get ""; the
        // key list is consumed as it is read.
        if ("2".equals(communityType)) {
            if (uploadedImgUrls != null && uploadedImgUrls.size() != 0) {
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < img_type.size(); i++) {
                    if (img_type.get(i) == 1) {
                        if (uploadedImgUrls.size() > 0) {
                            imgs.add(uploadedImgUrls.get(0));
                            uploadedImgUrls.remove(0);
                        }
                    } else if (img_type.get(i) == 0) {
                        imgs.add("");
                    }
                }
                map.put("img", imgs);
                map.put("img_txt", img_txt);
                map.put("imgType", imgType);
            }
            map.put("img_msg", img_msg);

        } else {
            // Other types send all uploaded keys, which is an empty list when nothing was
            // uploaded.
            map.put("img", uploadedImgUrls);
        }
        // Reward keys are added only for the exact string "1", after the image fields here.
        if ("1".equals(isReward)) {
            map.put("isreward", "1");
            map.put("rewardpoint", rewardPoint);
            map.put("rewardTip", rewardTips);
        }
        if (communityMentions != null && communityMentions.size() > 0) {
            map.put("metion", communityMentions);
        }
        // Sent unconditionally, even when the extra was missing.
        map.put("forumflag", communityLabelIds);
        if (communityVideoUrl != null && !communityVideoUrl.isEmpty()) {
            map.put("videourl", communityVideoUrl);

        }
        // Text-only edits send code 3 to the screen chosen by Global.COMMUNITY_SEND_TYPE before
        // the request; values outside 0 to 10 post nothing.
        if ("3".equals(communityType)) {
            switch (Global.COMMUNITY_SEND_TYPE) {
                case 0://发布
                    RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 1://收藏
                    RxBus.getInstance().post(CollectionActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 2://我的消息
                    RxBus.getInstance().post(MyNewsActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 3://未读动态
                    RxBus.getInstance().post(UnreadInfoActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 4://点赞
                    RxBus.getInstance().post(PraiseActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 5://动态
                    RxBus.getInstance().post(MomentsActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 6://屏蔽
                    RxBus.getInstance().post(BlockActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 7://我发布的
                    RxBus.getInstance().post(MyCommunityActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 8://社区搜索
                    RxBus.getInstance().post(CommunityListSFragment.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 9://悬赏
                    RxBus.getInstance().post(MyRewardActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
                case 10://足迹
                    RxBus.getInstance().post(HistoryActivity.class.getSimpleName(), new ItemInfo(3));
                    break;
            }
        }
        // Body serialised once and passed both to the headers and to the jsonStr field of
        // editTheme.
        String json = new Gson().toJson(map);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("jsonStr", json);
        // The response decides between code 3 with "ok" for text-only edits, code 5 for edits with
        // uploads, and code 4 on a non-1 status or error.
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                ToastUtil.showToast(getApplicationContext(), entity.getMsg());
                // Unlike the new-post request, no points toast is shown after a successful edit.
                if (entity.getStatus() == 1) {
                    if ("3".equals(communityType)) {
                        switch (Global.COMMUNITY_SEND_TYPE) {
                            case 0://发布
                                RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 1://收藏
                                RxBus.getInstance().post(CollectionActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 2://我的消息
                                RxBus.getInstance().post(MyNewsActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 3://未读动态
                                RxBus.getInstance().post(UnreadInfoActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 4://点赞
                                RxBus.getInstance().post(PraiseActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 5://动态
                                RxBus.getInstance().post(MomentsActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 6://屏蔽
                                RxBus.getInstance().post(BlockActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 7://我发布的
                                RxBus.getInstance().post(MyCommunityActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 8://社区搜索
                                RxBus.getInstance().post(CommunityListSFragment.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 9://悬赏
                                RxBus.getInstance().post(MyRewardActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                            case 10://足迹
                                RxBus.getInstance().post(HistoryActivity.class.getSimpleName(), new ItemInfo(3, "ok"));
                                break;
                        }
                    } else {
                        notifyCommunitySuccess();
                    }
                } else {
                    notifyCommunityFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                notifyCommunityFailed();
            }

            @Override
            public void onComplete() {

            }
        }, apiManager.getService().editTheme(Global.getHeaders(json), paramMap));
    }

    /**
     * Posts code 4; new posts go to CommunityFragment and edits go to the screen chosen by
     * Global.COMMUNITY_SEND_TYPE, with no event for values outside 0 to 10.
     */
    private void notifyCommunityFailed() {
        if (isEdit) {
            switch (Global.COMMUNITY_SEND_TYPE) {
                case 0://发布
                    RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 1://收藏
                    RxBus.getInstance().post(CollectionActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 2://我的消息
                    RxBus.getInstance().post(MyNewsActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 3://未读动态
                    RxBus.getInstance().post(UnreadInfoActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 4://点赞
                    RxBus.getInstance().post(PraiseActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 5://动态
                    RxBus.getInstance().post(MomentsActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 6://屏蔽
                    RxBus.getInstance().post(BlockActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 7://我发布的
                    RxBus.getInstance().post(MyCommunityActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 8://社区搜索
                    RxBus.getInstance().post(CommunityListSFragment.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 9://悬赏
                    RxBus.getInstance().post(MyRewardActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
                case 10://足迹
                    RxBus.getInstance().post(HistoryActivity.class.getSimpleName(), new ItemInfo(4));
                    break;
            }
        } else {
            RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(4));
        }
    }

    /**
     * Posts code 5 with the same routing as notifyCommunityFailed: CommunityFragment for new
     * posts, the Global.COMMUNITY_SEND_TYPE screen for edits.
     */
    private void notifyCommunitySuccess() {
        if (isEdit) {
            switch (Global.COMMUNITY_SEND_TYPE) {
                case 0://发布
                    RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 1://收藏
                    RxBus.getInstance().post(CollectionActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 2://我的消息
                    RxBus.getInstance().post(MyNewsActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 3://未读动态
                    RxBus.getInstance().post(UnreadInfoActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 4://点赞
                    RxBus.getInstance().post(PraiseActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 5://动态
                    RxBus.getInstance().post(MomentsActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 6://屏蔽
                    RxBus.getInstance().post(BlockActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 7://我发布的
                    RxBus.getInstance().post(MyCommunityActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 8://社区搜索
                    RxBus.getInstance().post(CommunityListSFragment.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 9://悬赏
                    RxBus.getInstance().post(MyRewardActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
                case 10://足迹
                    RxBus.getInstance().post(HistoryActivity.class.getSimpleName(), new ItemInfo(5));
                    break;
            }
        } else {
            RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(5));
        }
    }
}
