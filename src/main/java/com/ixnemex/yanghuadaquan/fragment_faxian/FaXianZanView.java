/*
 * A TextView that shows a list of FaXianZanItem as one run of text: an icon, then the usernames
 * separated by full-width commas. Each name is clickable and opens GeRenDongTaiActivity for that
 * item's getAuthorid(). setList only stores the list, so notifyDataSetChanged must be called to
 * render it. A null or empty list leaves whatever text was already shown.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;

import java.util.List;

public class FaXianZanView extends TextView {

    private Context mContext;
    private List<FaXianZanItem> list;

    public FaXianZanView(Context context) {
        this(context, null);
    }

    public FaXianZanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaXianZanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setList(List<FaXianZanItem> list) {
        this.list = list;
    }

    public void notifyDataSetChanged() {
        if(list != null && list.size() > 0){
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The icon span always comes first.
            ssb.append(drawableToByte());
            for (int i = 0; i < list.size(); i++) {
                final FaXianZanItem item = list.get(i);
                // Only the first name gets a leading space, to separate it from the icon. For
                // example, names A, B and C become icon, " A", "，B", "，C", then a trailing space.
                if(i==0){
                    ssb.append(setClickableSpan(" "+item.getUsername(),item));
                }else {
                    ssb.append(setClickableSpan(item.getUsername(), item));
                }
                if (i != list.size() - 1)
                    ssb.append("，");
                else
                    ssb.append(" ");
            }
            setText(ssb);
            // Set after the text, in sp.
            setTextSize(13);
            setMovementMethod(new FuZhuCircleMovementMethod(0xffcccccc, 0xffcccccc));
            setMovementMethod(new FuZhuCircleMovementMethod(0xffcccccc, 0xffcccccc));
        }
    }

    /**
     * Styles the whole name green with no underline, matching the author names in the comment
     * views.
     */
    public SpannableString setClickableSpan(final String name, final FaXianZanItem item) {
        SpannableString string = new SpannableString(name);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                GeRenDongTaiActivity.qiDongWo(getContext(), item.getAuthorid());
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
     * Draws the icon through a DynamicDrawableSpan on a single space. The bounds 0, -35, 40, -3
     * make it 40 px wide and 32 px tall, drawn above the baseline.
     */
    private SpannableString setImageSpan() {
        String text = " ";
        SpannableString imgSpanText = new SpannableString(text);
        DynamicDrawableSpan span = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            @Override
            public Drawable getDrawable() {
                Drawable drawable = getResources().getDrawable(R.mipmap.huaxianzanok);
                drawable.setBounds(0, -35, 40, -3);
                return drawable;
            }
        };
        imgSpanText.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgSpanText;
    }


    /**
     * The string is a non-breaking space followed by a normal space. The ImageSpan replaces only
     * the first character, so the icon is followed by a plain gap. Bounds are set to the
     * drawable's intrinsic size because ImageSpan draws within those bounds.
     */
    public SpannableString drawableToByte() {
        String string = "\u00a0 ";
        SpannableString msp = new SpannableString(string);
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.huaxianzanok);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(rightDrawable);
        msp.setSpan(span,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

}
