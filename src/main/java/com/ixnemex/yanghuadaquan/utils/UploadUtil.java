/*
 * Compresses a local video on a background thread, then uploads it to the OSS bucket in
 * Global.BucketName, posting status events over RxBus to one screen as it goes. uploadVideo builds
 * an AsyncTask. Its doInBackground announces the start and runs the compressor. Its onPostExecute
 * builds the put request, attaches a progress listener and passes it to oss.asyncPutObject with
 * the caller's callback. The receiving screen is chosen by modeType and, for modeType 1, by the
 * static UpLoadService.topicType.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.iceteck.silicompressorr.SiliCompressor;
import com.ixnemex.yanghuadaquan.community.CommunityFragment;
import com.ixnemex.yanghuadaquan.flower.FlowerFragment;
import com.ixnemex.yanghuadaquan.flower.flowersend.UpLoadService;
import com.ixnemex.yanghuadaquan.flower.topic.FlowerTopicListActivity;
import com.ixnemex.yanghuadaquan.flower.topic.TopicActivity;

import java.util.ArrayList;

public class UploadUtil {

    /**
     * Last posted progress percentage, where -1 means none yet, so the first value, even 0, is
     * always sent. It is static, so every upload running at once shares it.
     */
    public static int pro = -1;


    /**
     * 上传视频文件
     * @param modeType 上传模块类型，社区和圈子还是种花
     * @param shipin 视频本地路径
     * @param outpath 输出路径
     * @param path 上传路径
     */
    public static void uploadVideo(final Context context, final int modeType, final OSS oss, final String shipin, final String outpath, final String path,
                                   final ArrayList<String> imgs, final OSSCompletedCallback callback) {
        // doInBackground runs off the UI thread and hands its returned path to onPostExecute on
        // the UI thread, so nothing is uploaded until compression has finished or failed.
        AsyncTask<Integer, Integer, String> asyncTask = new AsyncTask<Integer, Integer, String>() {
            @Override
            protected String doInBackground(Integer... integers) {
                String filePath = null;
                try {
                    // Posts code 6 with the first image path. For modeType 1 the screen is picked
                    // by topicType 1, 2 or 3, and modeType 2 goes to the community screen; other
                    // values post nothing. Every event below is routed the same way.
                    if (modeType == 1) {//种花
                        if (UpLoadService.topicType == 1){//1:种花
                            RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(6,imgs.get(0)));
                        } else if (UpLoadService.topicType == 2) {//2:话题详情
                            RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(6,imgs.get(0)));
                        } else if (UpLoadService.topicType == 3) {//3:话题列表
                            RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(6,imgs.get(0)));
                        }
                    }else if (modeType == 2) {//圈子
                        RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(6,imgs.get(0)));
                    }
                    // If compression throws, code 4 goes to the same screen and filePath stays
                    // null.
                    try {
                        filePath = SiliCompressor.with(context).compressVideo(shipin, outpath, 960, 544, 1000_000,context);
                    } catch (Exception e) {
                        if (modeType == 1) {//种花
                            if (UpLoadService.topicType == 1){//1:种花
                                RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(4));
                            } else if (UpLoadService.topicType == 2) {//2:话题详情
                                RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(4));
                            } else if (UpLoadService.topicType == 3) {//3:话题列表
                                RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(4));
                            }
                        }else if (modeType == 2) {//圈子
                            RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(4));
                        }
                    }
                } catch (Exception e) {
                    // Reached when posting the start event throws, for example when imgs is empty;
                    // compression is then skipped.
                    if (modeType == 1) {//种花
                        if (UpLoadService.topicType == 1){//1:种花
                            RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(4));
                        } else if (UpLoadService.topicType == 2) {//2:话题详情
                            RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(4));
                        } else if (UpLoadService.topicType == 3) {//3:话题列表
                            RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(4));
                        }
                    }else if (modeType == 2) {//圈子
                        RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(4));
                    }
                }
                // Falls back to the original video, so the upload always has a path; for example,
                // a throw in compressVideo uploads shipin unchanged.
                if (filePath == null || filePath.isEmpty()) {
                    filePath = shipin;
                }
                return filePath;
            }

            @Override
            protected void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                // Reset for each upload so its first percentage is posted even if an earlier
                // upload ended at that number.
                pro = -1;
                // path is the object key inside the bucket; filePath is the local file to read.
                PutObjectRequest request = new PutObjectRequest(Global.BucketName, path, filePath);
                if (modeType == 1) {//种花
                    request.setProgressCallback((request1, currentSize, totalSize) -> {
                        // 当前发送的数据量, 总数据量currentSize, totalSize存在隐式类型转换，精度会有误差
                        int progr = (int) (currentSize / (float) totalSize * 100);
                        // Only a change of percent is posted, so many chunks within one percent
                        // yield one event; a topicType outside 1 to 3 posts nothing and leaves pro
                        // unchanged.
                        if (progr != pro) {

                            if (UpLoadService.topicType == 1){//1:种花
                                RxBus.getInstance().post(FlowerFragment.class.getSimpleName(), new ItemInfo(1,progr,imgs.get(0)));
                                pro = progr;
                            } else if (UpLoadService.topicType == 2) {//2:话题详情
                                RxBus.getInstance().post(TopicActivity.class.getSimpleName(), new ItemInfo(1,progr,imgs.get(0)));
                                pro = progr;
                            } else if (UpLoadService.topicType == 3) {//3:话题列表
                                RxBus.getInstance().post(FlowerTopicListActivity.class.getSimpleName(), new ItemInfo(1,progr,imgs.get(0)));
                                pro = progr;
                            }
                        }
                    });
                }else if (modeType == 2) {//圈子
                    request.setProgressCallback((request1, currentSize, totalSize) -> {
                        // 当前发送的数据量, 总数据量currentSize, totalSize存在隐式类型转换，精度会有误差
                        int progr = (int) (currentSize / (float) totalSize * 100);
                        if (progr != pro) {
                            RxBus.getInstance().post(CommunityFragment.class.getSimpleName(), new ItemInfo(1,progr,imgs.get(0)));
                            pro = progr;
                        }
                    });
                }
                // With a modeType other than 1 or 2 the upload still starts, just without progress
                // events; the result is reported only through callback.
                oss.asyncPutObject(request, callback);
            }
        };
        asyncTask.execute();
    }
}
