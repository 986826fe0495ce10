/*
 * Share bottom sheet with one clickable view per entry in PLATFORM_IDS. The constructor stores
 * type and presenter. setInfo or setKnowledgeInfo must then fill id, image, title, text and url
 * from an entity. A tap passes those fields and a platform number on to ShareUtil.onlyShare, and
 * the dialog then dismisses.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeShareEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;

/**
 * 分享弹窗：微信好友、朋友圈、QQ、QQ空间、微博，交给 ShareUtil.onlyShare。
 * type：0 植物，1 帖子，2 文章，3 花现；setInfo/setKnowledgeInfo 给出要分享的内容
 */
public class DialogShare extends Dialog implements View.OnClickListener {

    /**
     * The array order sets the platform number sent on: wechat 1, moments 2, qq 3, qzone 4, weibo
     * 5. Reordering it changes which number each button sends.
     */
    private static final int[] PLATFORM_IDS = {R.id.ll_share_wechat, R.id.ll_share_moments, R.id.ll_share_qq,
            R.id.ll_share_qzone, R.id.ll_share_weibo};

    private int type;
    private MainApiService presenter;
    private String id;
    private String image;
    private String title;
    private String text;
    private String url;

    public DialogShare(Context context, int type, int themeResId, MainApiService presenter) {
        super(context, themeResId);
        this.type = type;
        this.presenter = presenter;
        setContentView(R.layout.dialog_share_sheet);
        for (int platformId : PLATFORM_IDS) {
            findViewById(platformId).setOnClickListener(this);
        }
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This must be called before a tap; otherwise the share fields are still null when they are
     * passed on.
     */
    public void setInfo(String id, CommunityShareEntity entity) {
        this.id = id;
        image = entity.getAttachment();
        title = entity.getSubject();
        text = entity.getMessage();
        url = entity.getUrl_path();
    }

    public void setKnowledgeInfo(String id, KnowledgeShareEntity entity) {
        this.id = id;
        image = entity.getDaotu();
        title = entity.getTitle();
        text = entity.getDaodu();
        url = entity.getUrl_path();
    }

    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one entry matches; the platform number is its index
        // plus 1.
        for (int i = 0; i < PLATFORM_IDS.length; i++) {
            if (v.getId() == PLATFORM_IDS[i]) {
                // 小程序路径只有帖子有
                String path = type == 1 ? "pages/tab-page/tab-bbs/tiezi_detail/tiezi_detail?tid=" + id : null;
                // For type 1 the path ends with the stored id; for any other type null is passed.
                ShareUtil.onlyShare(presenter, type, id, i + 1, getContext(), image, title, text, url, path);
            }
        }
        // dismiss runs after every click, whether or not the view matched a platform.
        dismiss();
    }
}
