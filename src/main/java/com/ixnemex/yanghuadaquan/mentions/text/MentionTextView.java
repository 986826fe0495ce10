/*
 * TextView subclass that behaves like a plain TextView: setText passes its arguments straight to
 * the superclass, and every constructor chains down to the three-argument one.
 */
package com.ixnemex.yanghuadaquan.mentions.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.mentions.text.parser.MentionConverter;

public class MentionTextView extends TextView {

    private CharSequence originalText;

    public MentionTextView(Context context) {
        this(context, null);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setParserConverter(MentionConverter converter) {
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ends the chain: the one-argument form passes null attributes and the two-argument form
     * passes default style 0.
     */
    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
