package com.ixnemex.yanghuadaquan;

import com.ixnemex.yanghuadaquan.utils.Global;

/**
 * 旧版接口地址（OkHttpUtil 以表单字段 jsonStr POST）
 */
public class URLString {

    /**
     * Declared first, because static fields initialize in textual order and every field below
     * concatenates BASE.
     */
    private static final String BASE = Global.URL.BASE_S;

    //花现
    public static final String FAXIAN_MAIN_LIST = BASE + "FlowerFriendsGroups/groupsls";
    public static final String DONGTAI_XIANGQING = BASE + "FlowerFriendsGroups/detail";
    public static final String FAXIAN_PINGLUN = BASE + "FlowerFriendsGroups/addcomment";
    public static final String FAXIAN_PINGLUN_LIEBIAO = BASE + "FlowerFriendsGroups/commentlist";
    public static final String FAXIAN_SHAN_PINGLUN = BASE + "FlowerFriendsGroups/delpost";
    public static final String FAXIAN_SHAN_TIE = BASE + "FlowerFriendsGroups/delthread";
    public static final String FAXIAN_SOUSU = BASE + "FlowerFriendsGroups/search";
    public static final String FAXIAN_ZAN_LIEBIAO = BASE + "FlowerFriendsGroups/likelist";
    public static final String FAXIAN_ZAN_POST = BASE + "FlowerFriendsGroups/like";
    public static final String FAQUAN_POST_NEW = BASE + "FlowerFriendsGroups/newmsg";
    public static final String FABU_PENGYOUQUAN = BASE + "FlowerFriendsGroups/sendflower";
    /**
     * This endpoint sits under User, not FlowerFriendsGroups, even though it is listed with the
     * flower endpoints.
     */
    public static final String QUANBU_WEIDU = BASE + "User/getWaringCount";
    //社区
    public static final String LUNTAN_TIEZI_LIEBIAO = BASE + "Message/pages";
    public static final String LUNTAN_TIEZI_DIANZAN = BASE + "Message/like";
    public static final String ZHIDING_DATA = BASE + "Message/getTopJing";
    public static final String FABU_SHEQU_TIEZI = BASE + "Message/sendforum";
    /**
     * The Global.URL value is joined to BASE with no separator added, so it must hold the path in
     * the form the server expects.
     */
    public static final String SHANGCHUAN_TIEZI_TUPIAN = BASE + Global.URL.COMMUNITY_REPLY_IMGS;
    public static final String JINYAN_SHEZHI = BASE + "Message/setSpeaking";
    public static final String JINYAN_SHIJIAN = BASE + "Message/getSpeakType";
    //知识
    public static final String ZHISHI_XIANGQING = BASE + "Content/" + Global.URL.KNOWLEDGE_OTHER;
    public static final String ZHISHI_XIANGQING_TUPU = BASE + "Content/" + Global.URL.GRID_CHILD_PIC;
    public static final String ZHISHI_XIANGQING_FENXIANG_PUTONG = BASE + "Content/" + Global.URL.SHARE_NORMAL;
    public static final String ZHISHI_XIANGQING_FENXIANG_TU = BASE + "Content/" + Global.URL.SHARE_ATLAS;
    public static final String ZHISHI_XIANGQING_LIAN_PUTONG = BASE + "Content/" + Global.URL.KNOWLEDGE_NORMAL;
    public static final String ZHISHI_XIANGQING_LIAN_TUPU = BASE + "Content/" + Global.URL.KNOWLEDGE_ATLAS;
    /**
     * These comment endpoints share the Comments path. Only the last segment tells them apart.
     */
    public static final String ZHISHI_XIANGQING_PING = BASE + "Comments/newcommentlist";
    public static final String ZHISHI_XIANGQING_PINGLUN = BASE + "Comments/send";
    public static final String ZHISHI_XIANGQING_PINGLUN_NUM = BASE + "Comments/CommQuantity";
    public static final String ZHISHI_XIANGQING_PINGLUN_XIANGQING = BASE + "Comments/newcommentreplylist";
    public static final String HUIFU_PINGLUN = BASE + "Comments/reply";
    public static final String ZHISHI_XIANGQING_ZAN = BASE + "Comments/like";
    public static final String ZHISHI_XIANGQING_SHOUCANG = BASE + "Collect/append";
    public static final String SHANCHU_SHOUCANG = BASE + "Collect/remove";
    public static final String YANZHENG_SHOUCANG = BASE + "Collect/check";
    public static final String ADD_YUEDU_LISHI = BASE + "User/addhistory";
    /**
     * Paths are sent exactly as written here, including case, so a change must match the server
     * route character for character.
     */
    public static final String DINGYUE_LIEBIAO = BASE + "Subscibe/show";
    public static final String DINGYUE_XIUGAI = BASE + "Subscibe/edit";
    //搜索
    public static final String SOUSUO_MOREN_CI = BASE + "Index/getSearchKey";
    public static final String SOUSUO_POST = BASE + "Index/getSearch";
    public static final String SOUSUO_TIEZI = BASE + "HomePage/newsearchall";
    public static final String SOUSUO_YONGHU = BASE + "PersonalInfo/searchfriend";
    //个人
    public static final String GEREN_XINXI = BASE + "PersonalInfo/info";
    public static final String FABU_TIZI_FAXIAN_LIEBIAO = BASE + "PersonalInfo/publishinfo";
    public static final String GERENZHONGXIN_GENGGAI_TOUXIANG = BASE + "PersonalInfo/uploadAvatar";
    public static final String XIUGAI_XINGBIE = BASE + "PersonalInfo/upGender";
    public static final String XIUGAI_JIANJIE = BASE + "PersonalInfo/upsightml";
    public static final String CHANGE_ADDRESS = BASE + "PersonalInfo/upDistrict";
    public static final String SHENG_SHI_QU = BASE + "PersonalInfo/getCity";
    public static final String GUANZHU_HAOYOU = BASE + "Friend/friend_add";
    public static final String GUANZHU_FENSI = BASE + "Friend/friend_ls";
    public static final String WODE_XIAOXI_HUIFUWO = BASE + "User/newuserComment";
    public static final String WODE_XIAOXI_WOFACHU = BASE + "User/userSelfComment";
    //设置
    public static final String HEIMINGDAN_LIEBIAO = BASE + "User/userblacklist";
    public static final String JIARU_HEIMINGDAN = BASE + "User/addblack";
    public static final String SHANCHU_HEIMINGDAN = BASE + "User/delblack";
    public static final String BANGDING_DISANFANG = BASE + "User/bindthirdparty";
    public static final String JIECHU_BANGDING = BASE + "User/unBindthirdParty";
    public static final String BANGDING_ZHUANGTAI = BASE + "User/thirdBindStatus";
    public static final String FASONG_YANZHENGMA = BASE + "User/sendcodebyphone";
    public static final String YANZHENG_YANGZHENGMA = BASE + "User/checkcode";
    public static final String GENGHUAN_SHOUJIHAO = BASE + "User/editphone";
    public static final String YINGYONG_FENXIANG = BASE + "Index/appshare";
    public static final String YIJIAN_FANKUI_LIEBIAO = BASE + "ChatFeedback/lists";
}
