/*
 * Full-screen popup that collects one piece of reply text and hands it to a listener, reusing the
 * comment-popup layout. Cancel clears the box and dismisses. Submit passes a prompt to
 * CeShiShuChu.tishi when the box is empty; otherwise it forwards the text through the listener
 * registered with setLister, then clears the box and dismisses.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_pinglun;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.PopupWindowPingLun;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

public class PopupWindowHuiFuPing extends PopupWindow implements View.OnClickListener {


    private Context context;
    private TextView quxiao;
    private TextView tijiao;
    private EditText shuru;
    /**
     * Typed with the interface nested in PopupWindowPingLun, so one handler object can serve both
     * popups; stays null until setLister is called.
     */
    private PopupWindowPingLun.ZhiShiPingLunListener listener;


    public PopupWindowHuiFuPing(Context context, String beihuiname) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_zhishi_pinglun, null);
        quxiao = (TextView) view.findViewById(R.id.zhishi_xiangqing_ping_quxiao);
        tijiao = (TextView) view.findViewById(R.id.zhishi_xiangqing_ping_fabu);
        shuru = (EditText) view.findViewById(R.id.zhishi_xiangqing_ping_shuru);

        quxiao.setOnClickListener(this);
        tijiao.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);
        // Focusable lets the EditText receive keyboard input; with the background drawable set and
        // outside touches enabled, a tap outside the content dismisses the popup.
        setFocusable(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhishi_xiangqing_ping_quxiao:
                shuru.setText("");
                this.dismiss();
                break;
            case R.id.zhishi_xiangqing_ping_fabu:
                // Only zero-length text is rejected; a string of spaces such as "  " passes and is
                // submitted.
                String neirong = shuru.getText().toString();
                if (neirong.isEmpty()) {
                    CeShiShuChu.tishi(context, "请输入评论内容");
                } else {
                    // With no listener the text is discarded, yet the box is still cleared and the
                    // popup closed.
                    if (listener != null) {
                        listener.plListener(v, neirong);
                    }
                    shuru.setText("");
                    this.dismiss();
                }
                break;
        }
    }


    public void setLister(PopupWindowPingLun.ZhiShiPingLunListener lister) {
        listener = lister;
    }

    /**
     * 定义一个接口，供外部调用
     */
    public interface ZhiShiPingLunListener {
        void plListener(View view, String neirong);
    }
}
