/*
 * Builds a vertical stack of TextViews, one per FaXianPingLunItem, each time notifyDataSetChanged
 * runs after setList. Each row is one spanned string: a clickable author name, a second clickable
 * name when getRepid() is non-zero, a full-width colon, then the message as its own clickable
 * span. Tapping or long-pressing the row reports the listPosition from setPosition and the row
 * index to pingLunListener. Tapping the message span calls gerenDong when setXiangQing has set it.
 * The setters only store values, so nothing changes on screen until notifyDataSetChanged is
 * called.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiXiangQingActivity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.List;

public class FaXianPingLunView extends LinearLayout {

    private List<FaXianPingLunItem> items;
    private pingLunListener pingListener;
    private AdapterView.OnItemClickListener listener;
    /**
     * Sent unchanged as the first argument of both pingLunListener callbacks, next to the row
     * index.
     */
    private int listPosition;
    private Context context;

    private FaXianFragment fragment;

    private GeRenDongTaiXiangQingActivity gerenDong;


    public FaXianPingLunView(Context context) {
        this(context, null);
    }

    public FaXianPingLunView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaXianPingLunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
    }

    public void setXiangQing(GeRenDongTaiXiangQingActivity g) {
        gerenDong = g;
    }

    public void setFragmetn(FaXianFragment fragment) {
        this.fragment = fragment;
    }

    public void setPosition(int position) {
        listPosition = position;
    }

    public void setPingListener(pingLunListener pingListener) {
        this.pingListener = pingListener;
    }

    public void setList(List<FaXianPingLunItem> f) {
        items = f;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removing every child first means repeated calls replace the rows instead of adding to them.
     * A null or empty list leaves the view empty.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (items != null && items.size() > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels. The one params object is shared by every row added in the
            // loop below.
            params.setMargins(0, 10, 0, 10);
            for (int i = 0; i < items.size(); i++) {
                View v = getView(i);
                if (v != null)
                    addView(v, i, params);
            }
        }
    }

    private View getView(int position) {
        FaXianPingLunItem item = items.get(position);
        int reppid = item.getRepid();
        boolean bool = false;
        // Any non-zero id picks the two-name form. For example, author "A", repauthor "B" and
        // message "hi" give "A 回复 B：hi", with A and B clickable.
        if (reppid != 0) {
            bool = true;
        }
        TextView textView = new TextView(context);
        // The size is in sp, the default unit for setTextSize(float). The colour is opaque grey.
        textView.setTextSize(13);
        textView.setTextColor(0xff686868);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String name = item.getAuthor();
        if (bool) {
            ssb.append(setClickableSpan(name, item.getAuthorid()));
            ssb.append(" 回复 ");
            ssb.append(setClickableSpan(item.getRepauthor(), item.getRepauthorid()));
        } else {
            ssb.append(setClickableSpan(name, item.getAuthorid()));
        }
        ssb.append("：");
        ssb.append(setClickableSpanContent(item.getMessage(), position));
        textView.setText(ssb);

        // Returning true consumes the long press, so the click listener below does not also fire
        // for the same touch.
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (pingListener != null) {
                    pingListener.changanPingLun(listPosition, position);
                }
                return true;
            }
        });


        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pingListener != null) {
                    pingListener.dianjiPingLun(listPosition, position);

                }
            }
        });

        // Set after setText, on every row built.
        textView.setMovementMethod(new FuZhuCircleMovementMethod(0xffcccccc, 0xffcccccc));
        return textView;
    }

    /**
     * Covers the whole message with one span. Its colour matches the row's normal text and it has
     * no underline, so the message looks plain but still takes taps. The captured position is
     * looked up in items again when the span is tapped.
     */
    public SpannableString setClickableSpanContent(final String name, final int position) {
        SpannableString string = new SpannableString(name);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CeShiShuChu.ceshi(context, "评论内容" + position);
                CeShiShuChu.dayin("ddpinglu评论内容"+position);
                if (pingListener != null) {
                }
                if(gerenDong != null){
                    // The first argument is always 0 here, and the second is the tapped item's
                    // getRid().
                    gerenDong.liebiaoDiaoYong(0,items.get(position).getRid());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff686868);
                ds.setUnderlineText(false);
            }
        };
        string.setSpan(span, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }


    /**
     * Covers the whole name in green with no underline, and a tap opens GeRenDongTaiActivity for
     * the captured id.
     */
    public SpannableString setClickableSpan(final String name, final String id) {
        SpannableString string = new SpannableString(name);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CeShiShuChu.ceshi(context, name);
                GeRenDongTaiActivity.qiDongWo(getContext(), id);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff55c658);
                ds.setUnderlineText(false);
            }
        };
        string.setSpan(span, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * changanPingLun is called from a long press and dianjiPingLun from a tap on a row.
     */
    public interface pingLunListener {
        void changanPingLun(int listPosition, int position);

        void dianjiPingLun(int listPosition, int position);
    }

}
