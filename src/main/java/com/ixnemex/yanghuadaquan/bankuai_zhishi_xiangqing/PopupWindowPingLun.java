/*
 * Full-screen comment popup whose input hint can name the one being replied to. Typing recolors
 * the submit label between an inactive and an active color. A tap on the root layout or on cancel
 * closes the popup. Submit forwards non-empty text to the registered ZhiShiPingLunListener before
 * clearing and closing.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

public class PopupWindowPingLun extends PopupWindow implements View.OnClickListener {


    private Context context;
    private RelativeLayout allllll;
    private TextView quxiao;
    private TextView tijiao;
    private EditText shuru;
    private ZhiShiPingLunListener listener;
    /**
     * Name shown in the hint; null keeps the layout's own hint.
     */
    private String beihui;


    public PopupWindowPingLun(Context context, String beihuiname) {
        super(context);
        this.context = context;
        beihui = beihuiname;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_zhishi_pinglun, null);
        allllll = (RelativeLayout) view.findViewById(R.id.zhishi_xiangqing_ping_allllll);
        quxiao = (TextView) view.findViewById(R.id.zhishi_xiangqing_ping_quxiao);
        tijiao = (TextView) view.findViewById(R.id.zhishi_xiangqing_ping_fabu);
        shuru = (EditText) view.findViewById(R.id.zhishi_xiangqing_ping_shuru);
        // Example: a beihuiname of abc gives the hint "回复 abc".
        if (beihui != null) {
            shuru.setHint("回复 " + beihui);
        }

        quxiao.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        // Tapping the root layout that fills the popup dismisses it without clearing the input,
        // unlike cancel, so the typed text is still there if the same popup is shown again.
        allllll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowPingLun.this.dismiss();
            }
        });
        shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Color only signals state; the submit label stays clickable, so onClick still has
                // to reject empty text. Before the first edit the label keeps its layout color.
                if (shuru.getText().toString().isEmpty()) {
                    tijiao.setTextColor(context.getResources().getColor(R.color.wuxiao));
                } else {
                    tijiao.setTextColor(context.getResources().getColor(R.color.youxiao));
                }
            }
        });


        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A denser dark backdrop than PopupWindowHuiFuPing's, since its alpha byte is higher,
        // behind the full-screen content.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        setOutsideTouchable(true);
        setTouchable(true);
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
                String neirong = shuru.getText().toString();
                // Spaces-only text passes this check and is submitted as is.
                if (neirong.isEmpty()) {
                    CeShiShuChu.tishi(context, "请输入评论内容");
                } else {
                    if (listener != null) {
                        // The listener gets the submit view and the text; if none was set the text
                        // is dropped, but the popup still clears and closes.
                        listener.plListener(v, neirong);
                    }
                    shuru.setText("");
                    this.dismiss();
                }
                break;
        }
    }


    public void setLister(ZhiShiPingLunListener lister) {
        listener = lister;
    }

    /**
     * 定义一个接口，供外部调用
     */
    public interface ZhiShiPingLunListener {
        /**
         * Callback receiving the clicked submit view and the entered text; PopupWindowHuiFuPing
         * also accepts this type.
         */
        void plListener(View view, String neirong);
    }
}
