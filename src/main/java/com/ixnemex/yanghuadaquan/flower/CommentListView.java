/*
 * Renders comments as a vertical stack of TextViews, one row per FlowerCommentEntity. setDatas
 * stores the list and calls refreshViews, which clears all children and rebuilds each row through
 * createCommentView. That method joins the author name, an optional reply target and the trimmed
 * message into one SpannableStringBuilder. createUserSpan makes the names clickable, and
 * buildMentionText colours and links @mentions before it sets the text. Tapping a name or a
 * mention opens MomentsActivity with the user id under the "data" key, while taps elsewhere on a
 * row and long taps report the row index to the listeners.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.wedgit.span.ClickableColorSpan;
import com.ixnemex.yanghuadaquan.wedgit.topic.ClickSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentListView extends LinearLayout {
    private int highlightColor;        //高亮
    private int pressedColor;          //按下背景色
    /**
     * Both listeners are read when a click happens, not when rows are built, so setting them after
     * setDatas still takes effect.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Kept from the constructor; buildMentionText uses it for the mention click intent and the
     * mention colour, while name spans use getContext().
     */
    private Context context;

    //评论数据
    private List<FlowerCommentEntity> datas;


    /**
     * This constructor does not call readAttributes, so highlightColor and pressedColor stay 0.
     */
    public CommentListView(Context context) {
        super(context);
        this.context = context;
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        readAttributes(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        readAttributes(attrs);
    }

    /**
     * 创建评论
     *
     * @param position             Item位置
     * @return View                评论View
     */
    private View createCommentView(final int position) {
        //创建Item根布局
        final TextView textView = new TextView(getContext());
        // Each row is a new TextView styled in code. The same SpanClickMovement instance is
        // installed on it and is queried by its click listener below.
        textView.setPadding(3, 2, 3, 2);
        textView.setLineSpacing(6, 1);
        textView.setTextSize(14);
        textView.setTextColor(0xff4A4D53);
        final SpanClickMovement spanZoomMovementMethod = new SpanClickMovement(pressedColor, pressedColor);
        FlowerCommentEntity data = datas.get(position);
        String sourceName = data.getAuthor(); //评论者
        final String sourceId = data.getAuthorid();
        // A null reply author becomes empty, so the 回复 part is skipped. For author A replying to B
        // with message " hi ", the row reads "A 回复 B: hi".
        String targetName = data.getRepauthor() != null ? data.getRepauthor() : "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //创建评论人
        SpannableString spannableString = createUserSpan(sourceName, data.getAuthorid());
        spannableStringBuilder.append(spannableString);
        //创建回复人
        if (!TextUtils.isEmpty(targetName)) {
            spannableStringBuilder.append(" 回复 ");
            SpannableString targetSpannableString = createUserSpan(targetName, data.getRepauthorid());
            spannableStringBuilder.append(targetSpannableString);
        }

        //创建正文
        spannableStringBuilder.append(": ");

        // Trimming happens before the mention lookup, so mention offsets are found in the same
        // text that is shown.
        String trim = data.getMessage().trim();
        List<MentionEntity> metion = data.getMetion();
        // buildMentionText appends the message to the builder and also calls setText, so no
        // setText follows here.
        buildMentionText(trim, spannableStringBuilder, textView, metion);

        textView.setMovementMethod(spanZoomMovementMethod);
        //背景点击处理
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A background tap reports the row only when the movement method says touch is
                // enabled. position is the index captured when the row was built.
                if (spanZoomMovementMethod.isTouchEnabled()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }

        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(position);
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });

        return textView;
    }

    /**
     * 创建评论人
     *
     * @param userName 用户昵称
     * @param userId   用户ID
     * @return SpannableString
     */
    private SpannableString createUserSpan(String userName, final String userId) {
        // The clickable span covers the whole name, and a tap starts MomentsActivity with userId
        // under the "data" key.
        SpannableString spannableString = new SpannableString(userName);
        ClickableColorSpan clickableSpan = new ClickableColorSpan(highlightColor) {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MomentsActivity.class);
                intent.putExtra("data", userId);
                getContext().startActivity(intent);
            }

        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //解析@人
    public SpannableString buildMentionText(String context, SpannableStringBuilder builder, TextView textView, List<MentionEntity> metion) {
        // Spans are set on msp with offsets relative to the message alone; appending msp to the
        // builder carries them over, shifted past the name prefix. For the message "hi @Rose" and
        // a mention named Rose, "@Rose" is found at 3 and the spans cover 3 to 8.
        SpannableString msp = new SpannableString(context);
        if (metion != null && metion.size() > 0) {
            for (int i = 0; i < metion.size(); i++) {
                final MentionEntity mentionEntity = metion.get(i);
                if (mentionEntity != null) {
                    String uname = "@" + mentionEntity.getUsername();
                    // indexOf finds only the first occurrence, so a repeated @name is linked once,
                    // and a name that does not appear in the text gets no span.
                    int mstart = context.indexOf(uname);
                    if (mstart != -1) {
                        int mend = mstart + uname.length();
                        //这一步把@后面的内容变成可点击
                        msp.setSpan(new ClickSpan() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(CommentListView.this.context, MomentsActivity.class);
                                intent.putExtra("data", mentionEntity.getUid());
                                CommentListView.this.context.startActivity(intent);
                            }
                        }, mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置@的字体颜色
                        msp.setSpan(new ForegroundColorSpan(CommentListView.this.context.getResources().getColor(2131099674)), mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        builder.append(msp);
        // The whole row, prefix plus message, is set here; the returned msp holds only the message
        // part.
        textView.setText(builder);
        return msp;
    }

    protected void readAttributes(AttributeSet attributeSet) {
        // Index 0 becomes the highlight colour for names and index 1 the pressed colour, and each
        // falls back to a resource colour when the attribute is absent. The finally block recycles
        // the TypedArray even if a lookup throws.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.PraiseListView, 0, 0);
        try {
            highlightColor = ta.getColor(0, getResources().getColor(2131099698));
            pressedColor = ta.getColor(1, getResources().getColor(2131099900));
        } finally {
            ta.recycle();
        }
    }

    public void refreshViews() {
        // Children are removed first so repeated calls replace rows instead of adding to them; a
        // null or empty list leaves the view empty.
        removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }
        // One LayoutParams object with a 7dp bottom margin is passed to every row.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DisplayUtil.dp2px(7.0F);
        for (int i = 0; i < datas.size(); i++) {
            //获取itemView
            View itemView = createCommentView(i);
            Objects.requireNonNull(itemView, "listview item " + "layout is null, please check getView()...");
            addView(itemView, i, layoutParams);
        }
    }


    // ========setter / getter=========

    public List<FlowerCommentEntity> getDatas() {
        return datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setDatas(List<FlowerCommentEntity> datas) {
        // A null argument is replaced with an empty list. The list is kept by reference, so later
        // changes to it show only after another refreshViews call.
        this.datas = datas == null ? new ArrayList<>() : datas;
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
