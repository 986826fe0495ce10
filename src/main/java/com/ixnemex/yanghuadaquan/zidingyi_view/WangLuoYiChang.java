/*
 * Inflates a layout holding a button and forwards each tap on it to a registered JiaZaiListener.
 * When no listener is set, it passes a fixed hint to CeShiShuChu.tishi instead.
 */
package com.ixnemex.yanghuadaquan.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

public class WangLuoYiChang extends RelativeLayout {

    public interface JiaZaiListener {
        void jiazai();
    }

    /**
     * Null until setListener is called. The click handler reads the current value on every tap, so
     * replacing or clearing it takes effect at once.
     */
    private JiaZaiListener listener;

    public void setListener(JiaZaiListener listener) {
        this.listener = listener;

    }

    public WangLuoYiChang(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wangluo_yichang, this);
        Button button = (Button) findViewById(R.id.chongxin_jiazai);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.jiazai();
                } else {
                    CeShiShuChu.tishi(context, "请下拉刷新");
                }
            }
        });
    }
}
