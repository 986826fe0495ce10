/*
 * Declares the app's HTTP API as a Retrofit interface in which each method maps one server
 * endpoint to an RxJava Observable of a decoded entity, list or raw body. Retrofit builds the
 * implementation and resolves each relative path against the base URL the instance is built with.
 * Nearly every call carries a caller-built header map, and most pass their arguments as a single
 * JSON string in a jsonStr or jsonstr query parameter. Form posts send field maps, uploads send a
 * multipart body, and a few methods fill a path placeholder at call time. The methods share no
 * state and need no order among themselves.
 */
package com.ixnemex.yanghuadaquan.api;

import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailItemEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityManagerStatusEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;
import com.ixnemex.yanghuadaquan.community.entity.RecommendEntity;
import com.ixnemex.yanghuadaquan.entity.AdvertShowCountEntity;
import com.ixnemex.yanghuadaquan.entity.FlagResultEntity;
import com.ixnemex.yanghuadaquan.entity.GuideEntity;
import com.ixnemex.yanghuadaquan.entity.OssInfoEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.entity.SpeakingStatusEntity;
import com.ixnemex.yanghuadaquan.entity.UnreadDetailEntity;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.entity.VersionInfoEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.FindFlowerIndexEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HeadOtherPageEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageLableEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageMomentEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageScrollEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.HuahuaListEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeDetailEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeShareEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.LableEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantIndexEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.SubscribeitemEntity;
import com.ixnemex.yanghuadaquan.login.entity.CountryEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.AdvertListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.AppShareEntity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaItemEntity;
import com.ixnemex.yanghuadaquan.mine.entity.BindAccountEntity;
import com.ixnemex.yanghuadaquan.mine.entity.BlackListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.CollectionKnowledgeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.CommitPrizeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ComplainTypeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DailyBonusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DarenEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DarenTypeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DraftEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DraftMsgEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DraftNumEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DraftResultEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DraftRewardEntity;
import com.ixnemex.yanghuadaquan.mine.entity.FourwordEntity;
import com.ixnemex.yanghuadaquan.mine.entity.FriendsEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenLableEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenMomentEntity;
import com.ixnemex.yanghuadaquan.mine.entity.HistoryEntity;
import com.ixnemex.yanghuadaquan.mine.entity.InfosEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralDetailsEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralIntroEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralTaskEntity;
import com.ixnemex.yanghuadaquan.mine.entity.InviteEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IsDarenEntity;
import com.ixnemex.yanghuadaquan.mine.entity.MedalEntity;
import com.ixnemex.yanghuadaquan.mine.entity.MentionNumEntity;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpenAdvertEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpuCommentEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpusDetailEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersDetailEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersResultEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayGetEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayStatusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayingUserStatusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PraiseAndLikeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PrizeRecordEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ProductDetailEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ProductListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PushStatusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.RankEntity;
import com.ixnemex.yanghuadaquan.mine.entity.RecordEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ScratchEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ShopAreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.SignEntity;
import com.ixnemex.yanghuadaquan.mine.entity.SpeakTimeItemEntity;
import com.ixnemex.yanghuadaquan.mine.entity.StartLottreyEntity;
import com.ixnemex.yanghuadaquan.mine.entity.SystemInfoEntity;
import com.ixnemex.yanghuadaquan.mine.entity.TranInfoEntity;
import com.ixnemex.yanghuadaquan.mine.entity.UserListEntity;
import com.ixnemex.yanghuadaquan.search.entity.SearchHotEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.MyOrdersEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.PayEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.PayWeChatEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillOrdersDetailEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillProductDetailEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillProductsEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillRemindEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillTimeEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.YouFeiEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Query names are case-sensitive, so the ones spelled jsonstr (seckill, order, address, payment,
 * province lookup and some Jifen calls) must keep that spelling while the rest keep jsonStr.
 * Methods returning ResponseBody leave the body undecoded for the caller to parse; the others
 * depend on the converter to match the declared type. Placeholders such as con_url, share_url and
 * child_url put the caller's string straight into the path. getOssSts sends no header map,
 * requestBase with an empty path requests the base URL itself, and unblockUser and
 * removeBlacklistUser both hit User/delblack.
 */
public interface ApiService {

    // 获取帖子详情
    @GET("Message/detail")
    Observable<CommunityEntity> getForumDetail(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取评论列表
    @GET("Message/newcommentlist")
    Observable<List<CommunityDetailItemEntity>> listNewForumComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取回答列表
    @GET("Message/rewardcommentlist")
    Observable<List<CommunityDetailEntity>> listRewardComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取打赏回复列表
    @GET("Message/rewardcommentreplylist")
    Observable<List<CommunityDetailEntity>> listRewardCommentReplies(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取最佳回复列表
    @GET("Message/rewardBestcommentlist")
    Observable<List<CommunityDetailEntity>> listBestRewardComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除回帖
    @GET("Message/deleteReply")
    Observable<ResultEntity> deleteReply(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 修改帖子类型
    @GET("Message/changeforumtype")
    Observable<ResultEntity> changeForumType(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 采纳回答
    @GET("Message/acceptResponse")
    Observable<ResultEntity> acceptResponse(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 发帖
    @FormUrlEncoded
    @POST("Message/sendforum")
    Observable<ResultEntity> sendForum(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // 编辑主题
    @FormUrlEncoded
    @POST("Message/editTheme")
    Observable<ResultEntity> editTheme(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // 删除主题
    @GET("Message/deleteTheme")
    Observable<ResultEntity> deleteTheme(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取手机验证码
    @GET("User/sendcode")
    Observable<ResultEntity> sendCode(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取绑定手机验证码
    @GET("User/sendcodebindphone")
    Observable<ResultEntity> sendBindPhoneCode(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 点赞
    @GET("Message/replike")
    Observable<ResultEntity> replyLike(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 点赞
    @GET("Message/like")
    Observable<ResultEntity> likeForum(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 评论
    @GET("Message/replyforum")
    Observable<ResultEntity> replyForum(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 登录
    @GET("User/newlogin")
    Observable<UserInfo2> login(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设置密码
    @GET("User/setpassword")
    Observable<UserInfo2> setPassword(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 用户名登录
    @GET("User/usernamelogin")
    Observable<UserInfo2> loginByUsername(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 老用户绑定手机号
    @GET("User/olduserbindphone")
    Observable<UserInfo2> bindOldUserPhone(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 修改用户名
    @GET("PersonalInfo/upUsername")
    Observable<ResultEntity> updateUsername(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 修改签名
    @GET("PersonalInfo/upsightml")
    Observable<ResultEntity> updateSignature(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 修改花花号
    @GET("PersonalInfo/uphuahuano")
    Observable<ResultEntity> updateHuahuaNo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 绑定第三方账号
    @GET("User/bindthirdparty")
    Observable<ResultEntity> bindThirdParty(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 解绑
    @GET("User/unBindthirdParty")
    Observable<ResultEntity> unbindThirdParty(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 验证是否已绑定第三方登录账号
    @GET("User/checkthirdparty")
    Observable<UserInfo2> checkThirdParty(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 第三方账号绑定状态
    @GET("User/thirdBindStatus")
    Observable<BindAccountEntity> getThirdBindStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 查看个人信息
    @GET("PersonalInfo/info")
    Observable<UserInfo2> getPersonalInfo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设置地区
    @GET("PersonalInfo/upDistrict")
    Observable<ResultEntity> updateDistrict(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设置昵称
    @GET("User/setnickname")
    Observable<ResultEntity> setNickname(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 发送验证码
    @GET("User/sendcodebyphone")
    Observable<ResultEntity> sendCodeByPhone(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 更换手机号
    @GET("User/editphone")
    Observable<ResultEntity> editPhone(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 验证手机验证码
    @GET("User/checkcode")
    Observable<ResultEntity> checkCode(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 重置密码
    @GET("User/setpass_checkcode")
    Observable<ResultEntity> setPasswordCheckCode(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取城市信息
    @GET("PersonalInfo/getCity")
    Observable<List<AreaItemEntity>> getCityList(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取历史帖子分页
    @GET("User/historylist")
    Observable<List<HistoryEntity>> getHistoryList(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加浏览记录
    @GET("User/addhistory")
    Observable<ResultEntity> addHistory(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 查看个人勋章
    @GET("PersonalInfo/usermedallist")
    Observable<List<MedalEntity>> listUserMedals(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设为首选勋章
    @GET("PersonalInfo/setusermedal")
    Observable<ResultEntity> setUserMedal(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 根据定位获取城市/县城信息
    @GET("PersonalInfo/getAddBypoint")
    Observable<AreaEntity> getAreaByPoint(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 清除用户位置
    @GET("NearbyFriend/clearUserLocation")
    Observable<ResultEntity> clearUserLocation(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取应用分享信息
    @GET("Index/appshare")
    Observable<AppShareEntity> getAppShare(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取自己发表的评论列表
    @GET("User/userSelfComment")
    Observable<List<UnreadDetailEntity>> listUserSelfComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取别人评论的帖子
    @GET("User/newuserComment")
    Observable<List<UnreadDetailEntity>> listNewUserComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取消息详情列表
    @GET("User/{con_url}")
    Observable<List<UnreadDetailEntity>> listUserUnreadDetails(@HeaderMap Map<String, String> headers, @Path("con_url") String con_url, @Query("jsonStr") String jsonStr);

    // 获取赞列表
    @GET("User/newzanlist")
    Observable<List<PraiseAndLikeEntity>> listPraiseAndLikes(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取未读消息数
    @GET("User/getWaringCount")
    Observable<UnreadEntity> getWarningCount(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取系统信息
    @GET("User/getSysMsg")
    Observable<List<SystemInfoEntity>> listSystemMessages(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 更新id
    @GET("PersonalInfo/updateuserregistrationid")
    Observable<ResultEntity> updateRegistrationId(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 更新头像
    @POST("PersonalInfo/uploadAvatar")
    Observable<ResponseBody> uploadAvatar(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    // 设置背景
    @POST("User/uploadAvatarBackground")
    Observable<ResponseBody> uploadBackgroundAvatar(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    // 更换性别
    @GET("PersonalInfo/upGender")
    Observable<ResultEntity> updateGender(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 屏蔽过的用户列表
    @GET("User/userblacklist")
    Observable<List<BlackListEntity>> listBlacklist(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 用户解除屏蔽列表
    @GET("User/delblack")
    Observable<ResultEntity> unblockUser(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 根据用户搜索
    @GET("PersonalInfo/soUserbyPhone")
    Observable<ResultEntity> searchUserByPhone(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 搜索好友
    @GET("PersonalInfo/searchfriend")
    Observable<List<UserListEntity>> searchFriends(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 根据uid获取用户列表
    @GET("PersonalInfo/getUserByUids")
    Observable<List<UserListEntity>> listUsersByUids(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取我的朋友
    @GET("Friend/flist_index")
    Observable<FriendsEntity> getFriendIndex(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 判断是否可以发布帖子
    @GET("PersonalInfo/publishinfo")
    Observable<MentionNumEntity> getPublishInfo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取好友列表
    @GET("Friend/friend_ls")
    Observable<List<UserListEntity>> listFriends(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取ossinfo
    @GET("sts-server/sts.php")
    Observable<OssInfoEntity> getOssSts(@Query("type") String type);

    // 获取国家区号列表
    @GET("User/areacodelist")
    Observable<List<CountryEntity>> listCountries(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加好友
    @GET("Friend/friend_add")
    Observable<ResultEntity> addFriend(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取分享连接
    @GET("Message/newshare")
    Observable<CommunityShareEntity> getForumShare(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 首页列表
    @GET("HomePage/newindex")
    Observable<List<HomePageMomentEntity>> getHomePageIndex(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 首页搜索
    @GET("HomePage/newsearchall")
    Observable<List<HomePageMomentEntity>> searchHomePage(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 首页列表
    @GET("HomePage/forcelist")
    Observable<List<HomePageMomentEntity>> listForceMoments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 首页滚动列表
    @GET("HomePage/newscrollList")
    Observable<List<HomePageScrollEntity>> listHomePageScrolls(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 申请达人
    @FormUrlEncoded
    @POST("Daren/send")
    Observable<ResultEntity> sendDaren(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // 获取达人标签
    @GET("Daren/getTypelist")
    Observable<DarenTypeEntity> getDarenTypes(@HeaderMap Map<String, String> headers);

    // 判断是否是达人
    @GET("Daren/stateinfo")
    Observable<IsDarenEntity> getDarenStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 社区达人
    @GET("Daren/getlist")
    Observable<List<DarenEntity>> listDarens(@HeaderMap Map<String, String> headers);

    // 获取达人信息
    @GET("Daren/getinfo")
    Observable<DarenEntity> getDarenInfo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取论坛搜索标签
    @GET("Index/getSearchKey")
    Observable<SearchHotEntity> getSearchKeyword(@HeaderMap Map<String, String> headers);

    // 论坛搜索
    @GET("Index/getSearch")
    Observable<List<KnowledgeListEntity>> getSearchResults(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取作品分享信息
    @GET("UserCreation/newshare")
    Observable<KnowledgeShareEntity> getCreationShare(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 发表花草
    @GET("UserCreation/send")
    Observable<DraftResultEntity> sendCreation(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除草稿
    @GET("UserCreation/removeDraff")
    Observable<DraftResultEntity> removeDraft(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 点赞
    @GET("UserCreation/likeReply")
    Observable<ResultEntity> likeCreationReply(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除
    @GET("UserCreation/deleteReply")
    Observable<ResultEntity> deleteCreationReply(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取草稿列表
    @GET("UserCreation/drafflist")
    Observable<List<DraftEntity>> listDrafts(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取草稿数量
    @GET("UserCreation/info")
    Observable<DraftNumEntity> getCreationInfo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 取消审核
    @GET("UserCreation/cancelReview")
    Observable<ResultEntity> cancelCreationReview(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 作品列表
    @GET("UserCreation/creationlist")
    Observable<List<OpusEntity>> listCreations(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 首页作品列表
    @GET("UserCreation/homepagelist")
    Observable<List<HuahuaListEntity>> listHomePageCreations(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取花草消息
    @GET("UserCreation/messagelist")
    Observable<List<DraftMsgEntity>> listCreationMessages(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 评论花草
    @GET("UserCreation/reply")
    Observable<ResultEntity> replyCreation(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取评论列表
    @GET("UserCreation/commentlist")
    Observable<List<OpuCommentEntity>> listCreationComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 点赞
    @GET("UserCreation/like")
    Observable<ResultEntity> likeCreation(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取花草作品详情
    @GET("UserCreation/creationdetails")
    Observable<OpusDetailEntity> getCreationDetail(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取花草评论回复列表
    @GET("UserCreation/replycommentlist")
    Observable<List<OpuCommentEntity>> listCreationReplyComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 推荐花草作品
    @GET("UserCreation/recommendlist")
    Observable<List<OpuCommentEntity>> listRecommendedCreations(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 打赏
    @GET("UserCreation/rewardCreation")
    Observable<ResultEntity> rewardCreation(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 打赏列表
    @GET("UserCreation/rewardCreationlist")
    Observable<List<DraftRewardEntity>> listRewardCreations(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取知识分享
    @GET("Content/{share_url}")
    Observable<List<KnowledgeShareEntity>> listContentShares(@HeaderMap Map<String, String> headers, @Path("share_url") String share_url, @Query("jsonStr") String jsonStr);

    // 获取知识列表
    @GET("Content/{con_url}")
    Observable<List<KnowledgeDetailEntity>> listContent(@HeaderMap Map<String, String> headers, @Path("con_url") String con_url, @Query("jsonStr") String jsonStr);

    // 阅读加积分
    @GET("Content/addjifen")
    Observable<IntegralEntity> addContentIntegral(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取社区热门标签
    @GET("Message/newhotperForum")
    Observable<List<CommunityTabEntity>> listHotForumTabs(@HeaderMap Map<String, String> headers);

    // 获取发言类型
    @GET("Message/getSpeakType")
    Observable<List<SpeakTimeItemEntity>> getSpeakTypes(@HeaderMap Map<String, String> headers);

    // 设置发言
    @GET("Message/setSpeaking")
    Observable<ResultEntity> setSpeaking(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取置顶状态
    @GET("Message/getTopJing")
    Observable<CommunityManagerStatusEntity> getTopEssenceStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设置置顶或置精
    @GET("Message/setTopJing")
    Observable<CommunityManagerStatusEntity> setTopEssence(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 关闭用户
    @GET("Message/setCloseUser")
    Observable<ResultEntity> setCloseUser(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取删除原因列表
    @GET("Application/delclass")
    Observable<List<DelTypeEntity>> listDeleteReasons(@HeaderMap Map<String, String> headers);

    // 获取发言类型列表
    @GET("Application/speakclass")
    Observable<List<DelTypeEntity>> listSpeakClasses(@HeaderMap Map<String, String> headers);

    // 获取销售类型列表
    @GET("Application/salesmodel")
    Observable<List<DelTypeEntity>> listSalesModels(@HeaderMap Map<String, String> headers);

    // 获取版本信息
    @GET("Application/getversion")
    Observable<VersionInfoEntity> getVersion(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 屏蔽用户
    @GET("User/addblack")
    Observable<ResultEntity> addBlacklistUser(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 移除屏蔽用户
    @GET("User/delblack")
    Observable<ResultEntity> removeBlacklistUser(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 收藏列表
    @GET("Collect/newpagelist")
    Observable<List<CollectionKnowledgeEntity>> listCollectionPages(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 话题搜索
    @GET("Topic/search")
    Observable<List<TopicEntity>> searchTopics(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 浏览记录
    @GET("User/historyForumlist")
    Observable<List<CommunityEntity>> listHistoryForums(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 花友圈浏览记录
    @GET("User/historyMomentslist")
    Observable<List<FlowerListEntity>> listHistoryMoments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加评论
    @GET("Comments/send")
    Observable<ResultEntity> sendComment(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 回复评论
    @GET("Comments/reply")
    Observable<ResultEntity> replyComment(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 评论点赞
    @GET("Comments/like")
    Observable<ResultEntity> likeComment(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除评论回复
    @GET("Comments/deleteReply")
    Observable<ResultEntity> deleteCommentReply(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取评论数量
    @GET("Comments/CommQuantity")
    Observable<ResultEntity> getCommentQuantity(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 知识评论列表
    @GET("Comments/newcommentlist")
    Observable<List<KnowledgeDetailEntity>> listKnowledgeComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 知识评论回复列表
    @GET("Comments/newcommentreplylist")
    Observable<List<KnowledgeDetailEntity>> listKnowledgeCommentReplies(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取首页推荐菜单
    @GET("HomePage/recommendMenuList")
    Observable<List<HomePageLableEntity>> listRecommendMenus (@HeaderMap Map<String, String> headers);

    // 推荐关注好友列表
    @GET("HomePage/homePageRemmendUserList")
    Observable<List<NearEntity>> listRecommendedUsers (@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取标签列表
    @GET("Enclable/show")
    Observable<LableEntity> getEnableLabel(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设置聊天权限
    @GET("PersonalInfo/setchattype")
    Observable<ResultEntity> setChatType(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 检查能否聊天
    @GET("PersonalInfo/checkchat")
    Observable<ResultEntity> checkChat(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 更新活跃时间
    @GET("PersonalInfo/updateactivetime")
    Observable<Integer> updateActiveTime(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 附近的人
    @GET("NearbyFriend/friendlist")
    Observable<List<NearEntity>> listNearbyFriends(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加收藏
    @GET("Collect/append")
    Observable<ResultEntity> appendCollect(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 移除收藏
    @GET("Collect/remove")
    Observable<ResultEntity> removeCollect(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 检查是否已收藏
    @GET("Collect/check")
    Observable<ResultEntity> checkCollect(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 收藏帖子
    @GET("Forumcollect/collect")
    Observable<ResultEntity> collectForum(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 帖子收藏列表
    @GET("Forumcollect/lists")
    Observable<List<CommunityEntity>> listForumCollects(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除帖子收藏
    @GET("Forumcollect/dels")
    Observable<ResultEntity> deleteForumCollects(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加帖子浏览记录
    @GET("Forumcollect/addhistory")
    Observable<ResultEntity> addForumHistory(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 收藏花友圈
    @GET("Momentscollect/collect")
    Observable<ResultEntity> collectMoment(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 花友圈收藏列表
    @GET("Momentscollect/lists")
    Observable<List<FlowerListEntity>> listMomentCollects(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除花友圈收藏
    @GET("Momentscollect/dels")
    Observable<ResultEntity> deleteMomentCollects(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取我的分组
    @GET("MyGarden/gardenList")
    Observable<GardenListEntity> listGardens(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取花园标签
    @GET("MyGarden/tipList")
    Observable<GardenLableEntity> getGardenTips(@HeaderMap Map<String, String> headers);

    // 花草列表
    @GET("FindFlower/mlist")
    Observable<List<PlantIndexEntity.ClassBean.ListBean>> listFlowerCategoryItems(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 花草搜索
    @GET("FindFlower/search")
    Observable<List<PlantEntity>> searchFlowerPlants(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取花草界面
    @GET("FindFlower/index")
    Observable<FindFlowerIndexEntity> getFlowerIndex(@HeaderMap Map<String, String> headers);

    // 花草详情
    @GET("FindFlower/info")
    Observable<PlantIndexEntity> getFlowerInfo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 花草分享
    @GET("FindFlower/share")
    Observable<CommunityShareEntity> getFlowerShare(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 当前分组的花列表
    @GET("MyGarden/gardenMomentsList")
    Observable<List<GardenMomentEntity>> listGardenMoments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除分组
    @GET("MyGarden/deleteGarden")
    Observable<ResultEntity> deleteGarden(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 分组重命名
    @GET("MyGarden/editGarden")
    Observable<ResultEntity> editGarden(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加花到分组
    @GET("MyGarden/addGardenMoments")
    Observable<ResultEntity> addGardenMoments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 编辑分组中的花
    @GET("MyGarden/editGardenMoments")
    Observable<ResultEntity> editGardenMoments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除周期花
    @GET("MyGarden/deleteGardenMoments")
    Observable<ResultEntity> deleteGardenMoments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 分组添加新花园
    @GET("MyGarden/addGarden")
    Observable<ResultEntity> addGarden(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取朋友圈列表
    @GET("FlowerFriendsGroups/groupsls")
    Observable<List<FlowerListEntity>> listFlowerGroups(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 发朋友圈
    @FormUrlEncoded
    @POST("FlowerFriendsGroups/newmsg")
    Observable<ResultEntity> sendFlowerMessage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // 获取花友圈详情
    @GET("FlowerFriendsGroups/detail")
    Observable<FlowerListEntity> getFlowerGroupDetail(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 基本完善
    @GET("Jifen/userinfocomplete")
    Observable<ResultEntity> completeUserInfo(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 点赞列表
    @GET("FlowerFriendsGroups/likelist")
    Observable<List<FlowerCommentEntity>> listFlowerLikes(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 评论列表
    @GET("FlowerFriendsGroups/commentlist")
    Observable<List<FlowerCommentEntity>> listFlowerComments(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 点赞
    @GET("FlowerFriendsGroups/like")
    Observable<ResultEntity> likeFlowerGroup(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 添加评论
    @GET("FlowerFriendsGroups/addcomment")
    Observable<ResultEntity> addFlowerComment(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 送花
    @GET("FlowerFriendsGroups/sendflower")
    Observable<ResultEntity> sendFlower(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 搜索朋友圈
    @GET("FlowerFriendsGroups/search")
    Observable<List<FlowerListEntity>> searchFlowerGroups(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除
    @GET("FlowerFriendsGroups/delpost")
    Observable<ResultEntity> deleteFlowerPost(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 删除
    @GET("FlowerFriendsGroups/delthread")
    Observable<ResultEntity> deleteFlowerThread(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 修改热门类型
    @GET("FlowerFriendsGroups/editThemeHotType")
    Observable<ResultEntity> editFlowerThemeHotType(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取用户动态列表
    @GET("User/newuserArclist")
    Observable<List<MomentsTimeEntity>> listNewUserArticles(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取订阅
    @GET("Subscibe/show")
    Observable<SubscribeitemEntity> getSubscribeItem(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 修改订阅
    @GET("Subscibe/edit")
    Observable<ResultEntity> editSubscribe(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取花图库图片
    @FormUrlEncoded
    @POST("FindFlower/tukuimg")
    Observable<ResponseBody> fetchFlowerImageLibrary(@HeaderMap Map<String, String> headers, @Field("jsonStr") String jsonStr);

    // 提交售后
    @FormUrlEncoded
    @POST("OrderAfterSale/submit")
    Observable<OrdersResultEntity> submitAfterSale(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> params);

    // 上传售后图片
    @POST("OrderAfterSale/upimg")
    Observable<ResponseBody> uploadAfterSaleImage(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    // 获取举报类型
    @GET("ChatFeedback/getJubaoType")
    Observable<List<ComplainTypeEntity>> getFeedBackTypes(@HeaderMap Map<String, String> headers);

    // 提交反馈
    @FormUrlEncoded
    @POST("ChatFeedback/submit")
    Observable<ResultEntity> submitChatFeedback(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> params);

    // 上传反馈图片
    @POST("ChatFeedback/upimg")
    Observable<ResponseBody> uploadChatFeedbackImage(@HeaderMap Map<String, String> headers, @Body MultipartBody body);

    // 获取社区推荐菜单
    @GET("Message/forumRecommendMenuList")
    Observable<List<RecommendEntity>> listForumRecommendMenus(@HeaderMap Map<String, String> headers);

    // 获取滚动公告
    @GET("Message/newforumscrolllist")
    Observable<List<ForumscrollEntity>> listNewForumScrolls(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 加载页面
    @GET("Load/initPage")
    Observable<GuideEntity> getInitPage(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 秒杀列表
    @GET("Seckill/seckillList")
    Observable<List<SeckillEntity>> listSeckills(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 秒杀时间
    @GET("Seckill/seckillTime")
    Observable<SeckillTimeEntity> getSeckillTime(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 秒杀商品详情
    @GET("Product/info")
    Observable<SeckillProductDetailEntity> getSeckillProductInfo(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 分类下一页
    @GET("Cate/nextPage")
    Observable<List<KnowledgeListEntity>> listCategoryNextPage(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 分类子页面
    @GET("Category/{child_url}")
    Observable<List<HeadOtherPageEntity>> listCategoryChildren(@HeaderMap Map<String, String> headers, @Path("child_url") String child_url, @Query("jsonStr") String jsonStr);

    // 秒杀购物车列表
    @GET("Product/cartgetproduct_kill")
    Observable<SeckillProductsEntity> getSeckillCartProducts(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 问答列表
    @GET("Message/QAPages")
    Observable<List<CommunityEntity>> listQaPages(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 秒杀提醒
    @GET("Seckill/killRemind")
    Observable<SeckillRemindEntity> getSeckillRemind(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 花友圈分享
    @GET("flowerFriendsGroups/newshare")
    Observable<CommunityShareEntity> getFlowerGroupShare(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 我的秒杀订单
    @GET("Orders/userorderkilllist")
    Observable<List<MyOrdersEntity>> listUserSeckillOrders(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 秒杀订单详情
    @GET("Orders/cxorderinfo")
    Observable<SeckillOrdersDetailEntity> getSeckillOrderDetail(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 查看秒杀邮费
    @GET("Orders/checkyoufei_kill")
    Observable<YouFeiEntity> checkYouFeiSeckill(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 确认订单
    @GET("Orders/addOk")
    Observable<OrdersResultEntity> confirmOrder(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 获取省份
    @GET("Shengshiquxian/getsheng")
    Observable<List<ShopAreaEntity>> getProvinces(@HeaderMap Map<String, String> headers);

    // 通过省份获取城市
    @GET("Shengshiquxian/getshi")
    Observable<List<ShopAreaEntity>> getCitiesByProvince(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 通过市获取区
    @GET("Shengshiquxian/getquxian")
    Observable<List<ShopAreaEntity>> getDistricts(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 黑名单
    @GET("User/checkuserblack")
    Observable<SpeakingStatusEntity> checkUserBlacklisted(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 积分中心
    @GET("Jifen/info")
    Observable<ProductDetailEntity> getIntegralProductInfo(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 积分中心
    @GET("Jifen/mlist")
    Observable<List<ProductListEntity>> listIntegralProducts(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 积分说明
    @GET("Jifen/jifenshuoming")
    Observable<List<IntegralIntroEntity>> getIntegralIntro(@HeaderMap Map<String, String> headers);

    // 积分说明
    @GET("Jifen/infodes")
    Observable<InfosEntity> getIntegralInfoDescription(@HeaderMap Map<String, String> headers);

    // 积分任务
    @GET("Jifen/tasklist")
    Observable<IntegralTaskEntity> getIntegralTasks(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 分享得积分
    @GET("Jifen/share")
    Observable<IntegralEntity> getShareIntegral(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 检查好友
    @GET("Jifen/checkfriend")
    Observable<ResultEntity> checkFriend(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 邀请好友数量
    @GET("Jifen/returninvitefriendnumber")
    Observable<InviteEntity> getInviteFriendNumber(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取等级
    @GET("Jifen/getnewlevel")
    Observable<RankEntity> getRank(@HeaderMap Map<String, String> headers);

    // 设置推送时间
    @GET("PersonalInfo/setpushtime")
    Observable<ResultEntity> setPushTime(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取推送时间
    @GET("PersonalInfo/getpushtime")
    Observable<PushStatusEntity> getPushTime(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 设置推送状态
    @GET("PersonalInfo/setpushstatus")
    Observable<ResultEntity> setPushStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 物流查询
    @GET("Orders/getOrderKuaiDi")
    Observable<TranInfoEntity> getOrderExpress(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 我的收货地址
    @GET("Userreg/getUsualList")
    Observable<List<AddressListEntity>> listUsualAddresses(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 提交积分订单
    @GET("Jifen/submit")
    Observable<OrdersResultEntity> submitIntegralOrder(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 积分订单详情
    @GET("Jifen/orderinfo")
    Observable<OrdersDetailEntity> getIntegralOrderDetail(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 积分兑换记录
    @GET("Jifen/orderlist")
    Observable<List<RecordEntity>> listIntegralOrderRecords(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 积分明细
    @GET("Jifen/jifenlog")
    Observable<List<IntegralDetailsEntity>> listIntegralLogs(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 签到
    @GET("Jifen/newsign")
    Observable<SignEntity> signIn(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 常用地址
    @GET("Userreg/addUsual")
    Observable<ResultEntity> addUsualAddress(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 默认常用地址
    @GET("Userreg/getDefaultUsual")
    Observable<AddressListEntity> getDefaultAddress(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 设置默认常用地址
    @GET("Userreg/updateUsual")
    Observable<ResultEntity> updateUsualAddress(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 删除常用地址
    @GET("Userreg/delUsual")
    Observable<ResultEntity> deleteUsualAddress(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 签到信息
    @GET("Jifen/initnewsign")
    Observable<DailyBonusEntity> getDailyBonus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 支付宝支付
    @GET("payinfo/appalipay/index.php")
    Observable<PayEntity> getAlipayPayInfo(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 微信支付
    @GET("payinfo/wxpay/source/native_notify.php")
    Observable<PayWeChatEntity> notifyWeChatPay(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 取消订单
    @GET("Orders/qxorder")
    Observable<OrdersResultEntity> cancelOrder(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 开启综合广告
    @GET("PointAdvert/isOpenAdvert")
    Observable<OpenAdvertEntity> isAdvertOpen(@HeaderMap Map<String, String> headers);

    // 查询app展示次数
    @GET("CommonAdvert/returnShowCount")
    Observable<AdvertShowCountEntity> getAdvertShowCount(@HeaderMap Map<String, String> headers);

    // 广告列表
    @GET("PointAdvert/pointAdvertList")
    Observable<AdvertListEntity> listPointAdverts(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 更新抽奖用户状态
    @GET("PointAdvert/updateLotteryUserStatus")
    Observable<ResultEntity> updateLotteryUserStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 开始抽奖
    @GET("PointAdvert/startLottrey")
    Observable<StartLottreyEntity> startLottery(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 抽奖规则
    @GET("PointAdvert/lotteryRule")
    Observable<ResultEntity> getLotteryRule(@HeaderMap Map<String, String> headers);

    // 中奖记录
    @GET("PointAdvert/lotteryRecordList")
    Observable<List<PrizeRecordEntity>> listPrizeRecords(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 提交奖品订单
    @GET("Jifen/lotteryOrderSubmit")
    Observable<CommitPrizeEntity> submitPrizeOrder(@HeaderMap Map<String, String> headers, @Query("jsonstr") String jsonStr);

    // 查询首次app状态
    @GET("CommonAdvert/returnAdvertStatus")
    Observable<FlagResultEntity> getAdvertStatus(@HeaderMap Map<String, String> headers);

    // 更新闯关
    @GET("Playing/updateUserStatus")
    Observable<ResultEntity> updatePlayingUserStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 是否能参加闯关
    @GET("Playing/returnPlayingUserStatus")
    Observable<PlayingUserStatusEntity> getPlayingUserStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 游戏状态
    @GET("Playing/returnScratchStatus")
    Observable<PlayStatusEntity> getScratchStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 游戏状态
    @GET("Playing/returnIdiomStatus")
    Observable<PlayStatusEntity> getIdiomStatus(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 猜成语登记记录
    @GET("Playing/addGameRecord")
    Observable<PlayGetEntity> addGameRecord(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 刮刮乐登记记录
    @GET("Playing/addScratchTakepartInRecord")
    Observable<ResponseBody> addScratchParticipationRecord(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 猜成语数据
    @GET("Playing/returnIdiomData")
    Observable<List<FourwordEntity>> getIdiomData(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 刮刮乐数据
    @GET("Playing/returnScratchData")
    Observable<ScratchEntity> getScratchData(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 玩法规则
    @GET("Playing/scratchRule")
    Observable<ResultEntity> getScratchRule(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 获取达人申请协议
    @GET("Daren/description")
    Observable<ResultEntity> getDarenAgreementMessage(@HeaderMap Map<String, String> headers);

    // 请求基础地址，没有相对路径
    @GET("")
    Observable<ResultEntity> requestBase(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 帖子列表
    @GET("Message/pages")
    Observable<List<CommunityEntity>> getCommunityList(@HeaderMap Map<String, String> headers, @Query("jsonStr") String jsonStr);

    // 花现新帖数量
    @FormUrlEncoded
    @POST("FlowerFriendsGroups/newmsgcount")
    Observable<ResultEntity> getNewMessageCount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
