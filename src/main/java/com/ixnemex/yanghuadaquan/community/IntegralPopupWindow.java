/*
 * Shows a full-screen popup over a translucent dark backdrop to explain a points shortfall.
 * Callers construct it, call showPointsHint to set the message and button for a type, then show
 * it. onClick uses the type stored there to decide whether the action button opens the points task
 * screen, and any handled tap dismisses the popup.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralTaskActivity;

public class IntegralPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private final ImageView closeButton;
    private final TextView contentText;
    private final TextView actionButton;
    private int popupType;

    public IntegralPopupWindow(Context context) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_integral, null);
        closeButton = (ImageView) rootView.findViewById(R.id.poptHsIv);
        contentText = (TextView) rootView.findViewById(R.id.poptIntegralHsTv);
        actionButton = (TextView) rootView.findViewById(R.id.poptSubmitTv);

        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        this.setContentView(rootView);
        // -1 is MATCH_PARENT, so the popup covers the whole window, and 0x30000000 paints it
        // translucent black.
        this.setWidth(-1);
        this.setHeight(-1);
        this.setBackgroundDrawable(new ColorDrawable(0x30000000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    /**
     * Types 0 and 1 build an HTML message quoting the shortfall for posting or for replying; for
     * example, points 20 renders 不足20 in green. Other types leave the message empty and relabel
     * the button.
     */
    public void showPointsHint(int points, int type) {
        this.popupType = type;
        actionButton.setText("我的积分");
        String message = "";
        if (type == 0) {
            message = "花友您好，由于您的积分<font color='#259F13'>不足" + points + "</font>未达到换花版块发帖要求，请到<font color='#259F13'>“我的积分”</font>中完成每日任务积攒更多积分";
        } else if (type == 1) {
            message = "花友您好，由于您的积分<font color='#259F13'>不足" + points + "</font>未达到换花版块跟帖要求，请到<font color='#259F13'>“我的积分”</font>中完成每日任务积攒更多积分";
        } else {
            actionButton.setText("确定");
        }
        contentText.setText(Html.fromHtml(message));
    }

    @Override
    public void onClick(View view) {
        // The action button opens the points tasks unless the type is 2; the close button only
        // dismisses.
        if (view.getId() == R.id.poptSubmitTv && popupType != 2) {
            Intent intent = new Intent(this.context, IntegralTaskActivity.class);
            this.context.startActivity(intent);
        }
        this.dismiss();
    }
}
