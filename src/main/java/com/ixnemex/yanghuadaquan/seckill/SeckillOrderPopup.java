/*
 * A full-screen popup with two options that, on submit, calls the listener's onRemind for
 * selection 0 or onBuyNow for selection 1. selection starts at 1, matching the icons set at
 * construction. Tapping either option layout updates the field and both check icons together, so
 * they stay in step. Closing dismisses the popup; in mode 0 it first opens
 * SeckillOrderDetailActivity with the string from setData and finishes the host activity.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

public class SeckillOrderPopup extends PopupWindow implements View.OnClickListener {
    /**
     * In mode 0, close also opens the order detail screen and finishes the activity; any other
     * value only dismisses.
     */
    private int mode;
    /**
     * Starts at 1, in step with the icons set in the constructor.
     */
    private int selection = 1;
    private SeckillActionListener listener;
    private Activity activity;
    /**
     * Passed as the data extra to the order detail screen; it stays null unless setData is called
     * before close.
     */
    private String data;
    private final ImageView optionOneCheck;
    private final ImageView optionTwoCheck;


    public SeckillOrderPopup(Activity context, int mode) {
        super(context);
        activity = context;
        this.mode=mode;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_order, null);
        ImageView close = (ImageView) contentView.findViewById(R.id.order_close);
        optionOneCheck = (ImageView) contentView.findViewById(R.id.order_option_1_check);
        optionTwoCheck = (ImageView) contentView.findViewById(R.id.order_option_2_check);
        RelativeLayout optionOneLayout = (RelativeLayout) contentView.findViewById(R.id.order_option_1_layout);
        RelativeLayout optionTwoLayout = (RelativeLayout) contentView.findViewById(R.id.order_option_2_layout);
        TextView submit = (TextView) contentView.findViewById(R.id.order_option_submit);
        optionOneLayout.setOnClickListener(this);
        optionTwoLayout.setOnClickListener(this);
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
        // These initial icons must match the starting selection of 1.
        optionOneCheck.setImageResource(R.mipmap.order_option_checked);
        optionTwoCheck.setImageResource(R.mipmap.order_option_not_check);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //半透明背景，点击外部不关闭
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(false);
        setTouchable(true);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setListener(SeckillActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the first layout sets selection 0 and checks the second icon, which sits in
            // that layout (popup_order.xml); the second layout holds the first icon. Any change to
            // the ids must keep the layout and the icons in step.
            case R.id.order_option_1_layout:
                selection = 0;
                optionOneCheck.setImageResource(R.mipmap.order_option_not_check);
                optionTwoCheck.setImageResource(R.mipmap.order_option_checked);
                break;
            case R.id.order_option_2_layout:
                selection = 1;
                optionOneCheck.setImageResource(R.mipmap.order_option_checked);
                optionTwoCheck.setImageResource(R.mipmap.order_option_not_check);
                break;
            case R.id.order_option_submit:
                // With no listener set, submit does nothing; in both cases the popup stays open
                // after submit.
                if (selection == 0 && listener != null) {
                    listener.onRemind();
                } else if (selection == 1 && listener != null) {
                    listener.onBuyNow();
                }
                break;
            case R.id.order_close:
                if(mode==0) {
                    // The detail screen is started before the host activity finishes, and dismiss
                    // follows in every mode.
                    Intent intent = new Intent(activity, SeckillOrderDetailActivity.class);
                    intent.putExtra("data", data);
                    activity.startActivity(intent);
                    activity.finish();
                }
                dismiss();
                break;
        }
    }

    public interface SeckillActionListener {
        void onRemind();

        void onBuyNow();
    }
}
