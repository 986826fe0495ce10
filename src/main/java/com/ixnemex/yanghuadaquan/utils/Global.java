/*
 * Holds app-wide constants (server addresses, preference keys, intent extras, request, permission
 * and event codes) alongside mutable static state that any screen can read or change, plus a few
 * stateless helpers. The object-store client is built in two phases: getOSS, getEndpoint and
 * getBucketName start an asynchronous fetch while Endpoint or BucketName is still empty, and the
 * client itself is only built by a later getOSS call made after that response has filled Endpoint.
 * getHeaders and getShopHeaders sign a request with a hash and a millisecond timestamp. medalShow
 * picks a badge image, and onCloseUser and onNotSpeak show a toast and return false when the user
 * may not act.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.google.gson.Gson;
import okhttp3.HttpUrl;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.OssInfoEntity;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.network.api.OssApiService;
import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import io.reactivex.observers.DisposableObserver;

import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Global {

    //#和#之间的字符串以及#本身
    public static final String TOPIC = "#[一-龥\\w]+#";

    public static final String HUAHUA_WECHAT = "wechat_example";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * BASE_* hold base addresses and the short entries hold path segments; the WEB_* entries are
     * full addresses ending in "articleid/", so an article id is expected to follow.
     */
    public interface URL {
        String BASE_S = "https://appapi.garden.example/index.php/V5/";
        String BASE_SHOP = "https://shopapi.garden.example/v3.php/";
        String BASE_PAY = "https://shopapi.garden.example/";

        //养花知识
        //知识分类
        String GRID_CHILD = "ptcate";
        //分类图库
        String GRID_CHILD_PIC = "tkcate";
        //普通知识列表
        String KNOWLEDGE_NORMAL = "artirel";
        //精品图集
        String KNOWLEDGE_ATLAS = "tkrel";
        //自家知识列表
        String KNOWLEDGE_OTHER = "wdtuijian";
        //普通知识详情
        String WEB_NORMAL = "https://appapi.garden.example/index.php/V5/Content/artiHtml/articleid/";
        String WEB_ATLAS = "https://appapi.garden.example/index.php/V5/Content/tkHtml/articleid/";
        //自家知识详情
        String WEB_OTHER_PLATFORM = "https://appapi.garden.example/index.php/V5/Contentwenda/artiHtml/articleid/";
        //分享网址部分
        String SHARE_NORMAL = "newartiShare";
        String SHARE_ATLAS = "newtkShare";
        //评论图片
        String COMMUNITY_REPLY_IMGS = "Attachement/upload";
        //拍照识花
        String FLOWER_IDENTIFICATION = "https://m.garden.example/default.php/Home/Shihua/apiupload";
        String FLOWER_UNREAD = "SelfffgComment";//花忆
        String COMMUNITY_UNREAD = "SelfBbsComment";//社区
    }

    /**
     * Although this is a non-static inner class, its fields are compile-time constants, so they
     * are read as Global.KEY_CON.NORMAL without an instance; REWARD_BLOCK is the string "29", not
     * a number.
     */
    public class KEY_CON {
        public final static String NORMAL = "normal";
        public final static String ATLAS = "atlas";
        public final static String OTHER_PLATFORM = "other_platform";
        public final static String FOLLOW = "follow";
        public final static String NEAR = "near";
        public final static String REWARD_BLOCK = "29";
    }

    /**
     * Reads and writes must use the same key. GuideTools stores installed version codes under
     * VERSION_CONFIG_NAME, GUIDE_VERSION and NOTIFICATION.
     */
    public interface KEY_PREFERENCE {
        String VERSION_CONFIG_NAME = "VERSION_CODE";//版本号
        String UPDATE_VERSION = "update_version";//是否更新版本
        String LAST_VERSION = "LAST_VERSION";//是否更新版本
        String LOGIN_STATUS = "login_status";//登录状态
        String USER_INFO = "user_info";//用户个人信息
        String FLOWER_CONTENT = "flower_content";//花忆输入框文字内容
        String FLOWER_IMGS = "flower_imgs";//花忆输入框图片内容
        String FLOWER_VIDEO = "flower_video";//花忆输入框视频内容
        String FLOWER_ISVIDEO = "flower_isvideo";//花忆输入框是否为视频
        String FLOWER_TOPICS = "flower_topics";//花忆话题
        String FLOWER_ISSAVE = "flower_issave";//花忆存草稿时:true
        String FLOWER_IMGS_FROM_TYPE = "flower_imgs_from_type";//外部在花忆界面捕获焦点时的界面在进入后的Activity图片类型跳转值
        String COMMUNITY_TITLE = "community_title";//社区输入框标题内容
        String COMMUNITY_CONTENT = "community_content";//社区输入框文字内容
        String COMMUNITY_ITEMS = "community_items";//社区内容发布选择的板块
        String COMMUNITY_IMGS = "community_imgs";//社区输入框图片内容
        String COMMUNITY_ISSAVE = "community_issave";//社区内容存草稿时:true
        String COMMUNITY_AT = "community_at";//社区输入框艾特
        String CURRENTTIMEMILLIS_NEW = "currenttimemillis_new";//花市记录时间戳判断商品列表数据是否更新控制
        String PUSH_FLOWER_FRAGMENT = "push_flower_fragment";//花忆列表页选择接口
        String INTEGRAL_FRAGMENT_COMMUNITY = "integral_fragment_community";//社区版块修改后需要刷新发布帖子界面
        String INTEGRAL_FRAGMENT_FLOWER = "integral_fragment_flower";//花忆圈子修改后需要刷新发布花忆界面
        String INTEGRAL_FRAGMENT_KNOWLEDGE = "integral_fragment_knowledge";//养花知识界面修改后需要刷新发布帖子界面
        //夜间模式
        String IS_NIGHTMODE = "is_nightmode";
        String IS_NIGHTMODE_BEFORE = "is_nightmode_before";
        //位置
        String IS_LOCATION = "is_location";
        //隐私政策
        String USER_PRIVACY = "user_privacy";
        //新手引导
        String GUIDE_VERSION = "GUIDE_VERSION";
        //是否是商城首页
        String GUIDE_SHOP = "GUIDE_SHOP";
        //通知栏新功能
        String NOTIFICATION = "NOTIFICATION";
        //帖子问题悬赏成功提示框
        String REWARD_QUESTION_TIP = "reward_question_tip";
        //帖子回答悬赏成功提示框
        String REWARD_ANSWER_TIP = "reward_answer_tip";
    }

    public interface KEY_INTENT {
        String INTENT_DATA = "data";
        String INTENT_DATA2 = "data2";
        String INTENT_DATA3 = "data3";
        String INTENT_DATA4 = "data4";
        String INTENT_DATA5 = "data5";
        String INTENT_DATA6 = "data6";
        String INTENT_DATA7 = "data7";
    }

    //页面跳转和登陆验证的标识码
    public interface CODE {
        /**
         * Activity request codes run from 0 to 35, permission codes from 1000 to 1006 and RxBus
         * event codes from 100 to 110, so the three groups never share a value; a new code should
         * stay inside its own group's range and not reuse a number.
         */
        int REQUESTCODE_OLD_USER_LOGIN = 1;//新用户绑定老用户界面
        int REQUESTCODE_OFF_DENGLU = 2;//离线跳转登录界面
        int REQUESTCODE_DENGLU = 3;
        int REQUESTCODE_SUBSCRIBE = 4;
        int REQUESTCODE_TAKE_PHOTO = 5;
        int REQUESTCODE_CHOOSE_PHOTO = 6;//选择图片
        int REQUESTCODE_ANSWER_OK = 7;//悬赏提醒-我的回答
        int REQUESTCODE_CHOOSE_VIDEO = 8;//选择视频
        int REQUESTCODE_RECORD_VIDEO = 9;//摄像
        int REQUESTCODE_TOPIC = 10;//#话题选择标签
        int REQUESTCODE_CHAT = 11;//花友聊天
        int REQUESTCODE_CHAT_REMARK = 12;//花友聊天备注
        int REQUESTCODE_EDIT_PROFILE = 13;//花友圈--进入个人主页--资料修改
        int REQUESTCODE_CHANGE_NICKNAME = 14;//体验/个人主页-修改昵称
        int REQUESTCODE_CHANGE_HUAHUANO = 15;//体验/个人主页-修改花伴号
        int REQUESTCODE_CHANGE_DES = 16;//体验/个人主页-设置签名
        int REQUESTCODE_CHANGE_AREA = 17;//体验/个人主页-地区
        int REQUESTCODE_SYSTEM_CONFIG = 18;//系统设置
        int REQUESTCODE_CHANGE_TEL = 19;//修改已绑定手机号
        int REQUESTCODE_CHANGE_BIND_TEL = 20;//修改已绑定手机号-输入新手机号
        int REQUESTCODE_ROTATE = 21;//扭蛋机
        int REQUESTCODE_ADD_ADDRESS = 22;//添加收货地址页面
        int REQUESTCODE_PHONE_NUM = 23;//帮助中心联系
        int REQUESTCODE_CHOOSE_ADDRESS = 24;//确认订单-选择收货地址
        int REQUESTCODE_ADD_PLANT = 25;//录入信息-添加植物
        int REQUESTCODE_SEND_GARDEN = 26;//录入信息-发布花园
        int REQUESTCODE_EDIT_PLANT = 27;//养花记录编辑植物
        int REQUESTCODE_EXIT_GARDEN = 28;//养花记录退出花园
        int REQUESTCODE_AT = 29;//艾特好友
        int LOGIN_COUNTRY_CODE = 30;//国家区号
        int REQUESTCODE_MEDAL_SELECT = 31;//勋章选择
        int REQUESTCODE_FIRST_PAGE_FLOWER = 32;//预览引导-花忆
        int REQUESTCODE_FIRST_PAGE_COMMUNITY = 33;//预览引导-社区
        int REQUESTCODE_FIRST_PAGE_REWARD = 34;//预览引导-悬赏
        int REQUESTCODE_DRAFT_CANCLE = 35;//花忆/帖子发布时存草稿取消时处理情况

        int REQUESTCODE_BIND_PHONE = 0;//绑定手机号码


        int PERMISSION_CAMERA = 1000;
        //读写权限
        int PERMISSION_WRITE_EXTERNAL_STORAGE_SHOOT = 1001;//拍摄视频
        int PERMISSION_WRITE_EXTERNAL_STORAGE_ALBUN = 1002;//从相册选取图片保存到sd卡
        int PERMISSION_PACKAGES = 1003;
        int PERMISSION_LOCATION = 1004;
        int PERMISSIONS_PHONE = 1005;//拨号权限
        int PERMISSIONS_CALL_PAY = 1006;
        //rxbus广播值
        int RXBUS_OLD_USER_LOGIN = 100;//新用户绑定老用户
        int RXBUS_DEL_CARD = 101;//删除订单刷新卡片
        int RXBUS_SEND_CARD = 102;//新建订单刷新卡片
        int RXBUS_DOUBLE_CLICK = 103;//双击主页刷新页面
        int RXBUS_UNREAD_INFO = 104;//更新未读消息
        int RXBUS_SEND_REFRESH = 105;//新建订单刷新卡片
        int RXBUS_NIGHT_MODE = 106;//夜间模式
        int RXBUS_UPDATE_CARD = 107;//更新订单卡片
        int RXBUS_FID_CLICK = 108;//花忆点击刷新页面
        int RXBUS_ORDERS_DETAIL = 109;//处理订单详情
        int RXBUS_COMMIT_ORDERS = 110;//提交订单

    }

    //花仙子首页跳转识别
    public static String WECHAT_TYPE = "SeckillOrderDetailActivity";

    //按键计数
    public static int SHOW_COUNT_NUM = 10;
    public static int CLICK_COUNT_NUM = 2;
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;

    //设置个人质量界面选择类型(判断是新增还是修改:1-社区 2-客户端)
    public static int COMMUNITY_SEND_TYPE = 0;
    //广告页控制
    public static int SHOW_NUM = 0;
    public static int SHOW_ARTICLE_ADVERT = 1;
    public static int SHOW_FORUM_ADVERT = 1;
    //启动开关
    public static boolean NEW_VERSION = false;
    public static boolean LOGIN_CHANGE = false;
    public static boolean LOGIN_CHANGE_SHOW = false;
    //自动播放
    public static boolean isAutoPlay = false;
    //未读消息个数
    public static int msg_num = 0;
    /**
     * Stays null until some other code assigns it, so readers must check for null.
     */
    public static UnreadEntity unread = null;
    //点击控制
    public static int CLICK_NUM = 0;


    public static Gson gson;

    /**
     * Builds one Gson on the first call and returns that same instance on every later call.
     */
    public static Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    public static boolean IS_REFRESH = false;

    //oss管理类
    public static OSS ossClient;
    /**
     * An empty string means "not fetched yet"; getOSSInfo overwrites these only with non-null
     * values from the server.
     */
    public static String Endpoint = "";
    public static String BucketName = "";

    /**
     * With an empty Endpoint this only starts getOSSInfo and returns null, because the fetch
     * completes later; a call made after the response arrives builds the client. Credentials are
     * obtained by the STS provider from the rewritten address, and the application context is used
     * so the client holds no reference to an Activity.
     */
    public static OSS getOSS(Context context) {
        if (ossClient == null) {
            if (Endpoint.isEmpty()) {
                getOSSInfo();
            } else {
                String endpoint = Endpoint;
                OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(RequestInterceptor.rewrite("https://appapi.garden.example/oss_v2/sts-server/sts.php?type=config"));
                ClientConfiguration conf = new ClientConfiguration();
                // 15 * 1000 = 15000 ms, for both the connection and socket timeouts.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // the api.host setting (README) sends the object store's requests to that server as well
                HttpUrl apiHost = HttpUrl.parse(System.getProperty("api.host", ""));
                if (apiHost != null) {
                    conf.setProxyHost(apiHost.host());
                    conf.setProxyPort(apiHost.port());
                }
                OSSLog.enableLog();
                ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
            }
        }
        return ossClient;
    }

    /**
     * Fire-and-forget: it returns before the response arrives. Each call creates its own service,
     * so calls made while one request is pending send duplicate requests. On error the fields stay
     * empty, so the next getter call tries again.
     */
    public static void getOSSInfo() {
        OssApiService ossApiService = new OssApiService();
        ossApiService.subscribeAndTrack(new DisposableObserver<OssInfoEntity>() {
            @Override
            public void onError(Throwable e) {
                ossApiService.cancelAll();
            }

            @Override
            public void onNext(OssInfoEntity datas) {
                // A null field in the response leaves the previous value, so a partial response
                // never clears an endpoint that was already known.
                if (datas.getEndpoint() != null)
                    Endpoint = datas.getEndpoint();
                if (datas.getBucketName() != null)
                    BucketName = datas.getBucketName();
                ossApiService.cancelAll();
            }

            @Override
            public void onComplete() {
            }
        }, ossApiService.getService().getOssSts("bucket"));
    }

    /**
     * The first call usually returns "" because the fetch it starts has not finished yet; the same
     * holds for getBucketName.
     */
    public static String getEndpoint() {
        if (Endpoint.isEmpty()) getOSSInfo();
        return Endpoint;
    }

    public static String getBucketName() {
        if (BucketName.isEmpty()) getOSSInfo();
        return BucketName;
    }

    /**
     * Returns the size in whole megabytes; both 0 and any length of 1 GiB or more return 0.
     * Example: 2621440 bytes is 2.5 MB, formatted as "2.50" and parsed back to 2.5; DecimalFormat
     * rounds half-even by default, so the result is 2. Below 0.5 MB the result is also 0.
     */
    public static int fileSizeConver(long length) {
        int size = 0;
        //格式化小数
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (length == 0) {
            return 0;
        }
        // 小于1G时换算成MB并取整
        if (length < 1073741824) {
            // The two-decimal string is parsed back, so it is written with a point whatever the
            // device's locale.
            double fileS = Double.parseDouble(df.format((double) length / 1048576));
            // Rounding happens here in the second format; the first one only truncates the value
            // to two decimals.
            size = Integer.parseInt(new DecimalFormat("0").format(fileS));
        }
        return size;
    }

    /**
     * CHECKKEY is the lowercased toMD5 result of signatureStr + secret + timestamp. The timestamp
     * sent in TIMESTAMP is the same string that was hashed. If MD5 is unavailable, CHECKKEY is
     * sent as an empty string.
     */
    public static Map<String, String> getHeaders(String signatureStr) {
        long time_ms = System.currentTimeMillis();
        String timestamp = String.valueOf(time_ms);

        String sg = "YOUR_API_SIGN_SECRET";
        String signatureSrc = signatureStr + sg + timestamp;

        String signatureDest = "";
        try {
            signatureDest = DeviceIDUtil.toMD5(signatureSrc).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("CHECKKEY", signatureDest);
        headers.put("TIMESTAMP", timestamp);
        return headers;
    }

    /**
     * Same scheme as getHeaders; only the secret mixed into the hash differs.
     */
    public static Map<String, String> getShopHeaders(String signatureStr) {
        long time_ms = System.currentTimeMillis();
        String timestamp = String.valueOf(time_ms);

        String sg = "YOUR_SHOP_SIGN_SECRET";
        String signatureSrc = signatureStr + sg + timestamp;

        String signatureDest = "";
        try {
            signatureDest = DeviceIDUtil.toMD5(signatureSrc).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("CHECKKEY", signatureDest);
        headers.put("TIMESTAMP", timestamp);
        return headers;
    }

    /**
     * With medal_is_close "0" and medal_id "0" the view is hidden. With "1" and a non-"0" id it
     * shows super_level for super owners and otherwise a level image. Every other combination,
     * including nulls, shows the view: a level image if medal_is_close is "1", otherwise
     * super_level (for example "0" with id "5"). A level other than "1" to "3" sets no image, so a
     * reused view keeps its previous picture.
     */
    public static void medalShow(String medal_is_close, String medal_id, String isSuperOwner, String levelStr, ImageView decoration_img_up) {
        if ("0".equals(medal_is_close) && "0".equals(medal_id)) {
            decoration_img_up.setVisibility(View.GONE);
        } else if ("1".equals(medal_is_close) && !"0".equals(medal_id)) {
            decoration_img_up.setVisibility(View.VISIBLE);
            if (isSuperOwner != null && "1".equals(isSuperOwner))
                decoration_img_up.setImageResource(R.drawable.super_level);
            else {
                if (levelStr != null && !levelStr.isEmpty()) {
                    if ("1".equals(levelStr))
                        decoration_img_up.setImageResource(R.drawable.type_one);
                    else if ("2".equals(levelStr))
                        decoration_img_up.setImageResource(R.drawable.type_two);
                    else if ("3".equals(levelStr))
                        decoration_img_up.setImageResource(R.drawable.type_three);
                }
            }
        } else {
            decoration_img_up.setVisibility(View.VISIBLE);
            if ("1".equals(medal_is_close)) {
                if (levelStr != null && !levelStr.isEmpty()) {
                    if ("1".equals(levelStr))
                        decoration_img_up.setImageResource(R.drawable.type_one);
                    else if ("2".equals(levelStr))
                        decoration_img_up.setImageResource(R.drawable.type_two);
                    else if ("3".equals(levelStr))
                        decoration_img_up.setImageResource(R.drawable.type_three);
                }
            } else {
                decoration_img_up.setImageResource(R.drawable.super_level);
            }
        }
    }

    /**
     * users封号状态监测
     * 封号直接返回false
     * 没有封号返回true
     */
    public static boolean onCloseUser() {
        // A missing user record counts as not banned and returns true.
        if (UserSessionManager.getUserInfo() != null && "1".equals(UserSessionManager.getUserInfo().getIsuserclose())) {
            ToastUtil.showToast(MyApplication.getContext(), "您已被封号，无法执行该操作");
            return false;
        }
        return true;
    }

    /**
     * 禁言状态判断
     */
    public static boolean onNotSpeak() {
        // Reads the static MainActivity.isSpeaking flag; when it is true the action is blocked and
        // a toast is shown.
        if (MainActivity.isSpeaking) {
            ToastUtil.showToast(MyApplication.getContext(), "您已被禁言，无法执行该操作");
            return false;
        }
        return true;
    }

    /**
     * 去除特殊字符，只保留字母、数字和中文
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String str_m = m.replaceAll("").trim();
        return str_m;
    }

}
