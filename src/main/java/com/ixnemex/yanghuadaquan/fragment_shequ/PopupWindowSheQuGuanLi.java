/*
 * Shows a full-screen management popup whose visible rows depend on the level given to the
 * constructor. Level 1 shows only delete, level 2 adds the bankuai, jiajing and zhuanyi rows, and
 * level 3 shows every row. Taps become integer codes for GuanLiListener.onGuanLiClick: the toggle
 * icons leave the window open, zhuanyi and delete dismiss first, and cancel only dismisses.
 * setZhuangTai stores a CommunityManagerStatusEntity and, only if the window is showing, sets each
 * of the four toggle icons to bangding_ok when its flag equals 1 and to bangding_no otherwise. So
 * status must arrive while the window is shown to be drawn.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import com.ixnemex.yanghuadaquan.community.entity.CommunityManagerStatusEntity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

public class PopupWindowSheQuGuanLi extends PopupWindow implements View.OnClickListener {
    private Context context;
    private ImageView bankuai;
    private ImageView quanju;
    private ImageView jiajing;
    private TextView quxiaoTv;
    private TextView shanchuTv;
    private LinearLayout meiriAll;
    private LinearLayout quanjuAll;
    private ImageView meiri;
    private LinearLayout jiajingAll;
    private LinearLayout zhuanyiAll;
    private LinearLayout bankuaiAll;
    private GuanLiListener guanLiListener;
    /**
     * Last status given to setZhuangTai; the icons are set from it only inside that call.
     */
    private CommunityManagerStatusEntity zhuangtai;

    public void setGuanLiListener(GuanLiListener guanLiListener) {
        this.guanLiListener = guanLiListener;
    }

    /**
     * While showing, zhuangTai must be non-null because its getters run at once. When not showing
     * the value is only stored and the icons keep whatever they last showed. Example: getAll_top()
     * == 1 gives quanju bangding_ok, while 0 or 2 gives bangding_no; the other three flags follow
     * the same test.
     */
    public void setZhuangTai(CommunityManagerStatusEntity zhuangTai) {
        this.zhuangtai = zhuangTai;
        if (isShowing()) {
            if (zhuangtai.getAll_top() == 1) {
                quanju.setImageResource(R.mipmap.bangding_ok);
            } else {
                quanju.setImageResource(R.mipmap.bangding_no);
            }
            if (zhuangtai.getClass_top() == 1) {
                bankuai.setImageResource(R.mipmap.bangding_ok);
            } else {
                bankuai.setImageResource(R.mipmap.bangding_no);
            }
            if (zhuangtai.getDigest() == 1) {
                jiajing.setImageResource(R.mipmap.bangding_ok);
            } else {
                jiajing.setImageResource(R.mipmap.bangding_no);
            }
            if (zhuangtai.getIshot() == 1) {
                meiri.setImageResource(R.mipmap.bangding_ok);
            } else {
                meiri.setImageResource(R.mipmap.bangding_no);
            }
        }

    }

    /**
     * level picks which rows are visible; attrs goes straight to the PopupWindow superclass.
     */
    public PopupWindowSheQuGuanLi(Context context, AttributeSet attrs, int level) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_shequ_guanli, null);
        quanjuAll = (LinearLayout) view.findViewById(R.id.shequ_guanli_quanju_all);
        quanju = (ImageView) view.findViewById(R.id.shequ_guanli_quanju);
        bankuaiAll = (LinearLayout) view.findViewById(R.id.shequ_guanli_bankuai_all);
        bankuai = (ImageView) view.findViewById(R.id.shequ_guanli_bankuai);
        meiriAll = (LinearLayout) view.findViewById(R.id.shequ_guanli_meiri_all);
        meiri = (ImageView) view.findViewById(R.id.shequ_guanli_meiri);
        jiajingAll = (LinearLayout) view.findViewById(R.id.shequ_guanli_jiajing_all);
        jiajing = (ImageView) view.findViewById(R.id.shequ_guanli_jiajing);
        shanchuTv = (TextView) view.findViewById(R.id.shequ_guanli_shanchu);
        quxiaoTv = (TextView) view.findViewById(R.id.shequ_guanli_quxiao);
        zhuanyiAll = (LinearLayout) view.findViewById(R.id.shequ_guanli_zhuanyi_all);
        setContentView(view);
        // Full-screen size, so the background drawable covers the area around the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);
        // For the toggle rows only the icon itself takes taps, while zhuanyi reacts on its whole
        // row; the quanju, bankuai, meiri and jiajing row containers get no listener.
        quanju.setOnClickListener(this);
        bankuai.setOnClickListener(this);
        meiri.setOnClickListener(this);
        jiajing.setOnClickListener(this);
        shanchuTv.setOnClickListener(this);
        quxiaoTv.setOnClickListener(this);
        zhuanyiAll.setOnClickListener(this);
        // Example: level 2 hides the quanju and meiri rows and shows bankuai, jiajing, zhuanyi and
        // delete. Any level other than 1, 2 or 3 matches no case and leaves every row as the
        // layout declares it.
        switch (level) {
            case 1:
                quanjuAll.setVisibility(View.GONE);
                bankuaiAll.setVisibility(View.GONE);
                jiajingAll.setVisibility(View.GONE);
                shanchuTv.setVisibility(View.VISIBLE);
                zhuanyiAll.setVisibility(View.GONE);
                meiriAll.setVisibility(View.GONE);
                break;
            case 2:
                quanjuAll.setVisibility(View.GONE);
                bankuaiAll.setVisibility(View.VISIBLE);
                jiajingAll.setVisibility(View.VISIBLE);
                shanchuTv.setVisibility(View.VISIBLE);
                zhuanyiAll.setVisibility(View.VISIBLE);
                meiriAll.setVisibility(View.GONE);
                break;
            case 3:
                quanjuAll.setVisibility(View.VISIBLE);
                bankuaiAll.setVisibility(View.VISIBLE);
                jiajingAll.setVisibility(View.VISIBLE);
                shanchuTv.setVisibility(View.VISIBLE);
                zhuanyiAll.setVisibility(View.VISIBLE);
                meiriAll.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // With no listener set, every tap here is ignored, so not even cancel dismisses the
        // window.
        if (guanLiListener == null) {
            return;
        }
        switch (view.getId()) {
            // Codes sent: quanju 1, bankuai 2, jiajing 3, shanchu 4, zhuanyi 5, meiri 6.
            case R.id.shequ_guanli_quanju:
                // Toggle taps don't dismiss, so the window stays shown and a setZhuangTai that
                // follows can redraw the icons.
                guanLiListener.onGuanLiClick(1);
                break;
            case R.id.shequ_guanli_bankuai:
                guanLiListener.onGuanLiClick(2);
                break;
            case R.id.shequ_guanli_meiri:
                guanLiListener.onGuanLiClick(6);
                break;
            case R.id.shequ_guanli_jiajing:
                guanLiListener.onGuanLiClick(3);
                break;
            case R.id.shequ_guanli_zhuanyi_all:
                // dismiss runs before the callback, so inside the listener isShowing is false and
                // a setZhuangTai made there only stores the status.
                dismiss();
                guanLiListener.onGuanLiClick(5);
                break;
            case R.id.shequ_guanli_shanchu:
                dismiss();
                guanLiListener.onGuanLiClick(4);
                break;
            case R.id.shequ_guanli_quxiao:
                dismiss();
                break;
        }
    }

    /**
     * 1--全局置顶，2--版块置顶，3--加精，4--删除
     */
    interface GuanLiListener {
        /**
         * type is one of the codes from onClick: 1, 2, 3 or 6 for the toggles, 5 for zhuanyi and 4
         * for delete.
         */
        void onGuanLiClick(int type);
    }
}
