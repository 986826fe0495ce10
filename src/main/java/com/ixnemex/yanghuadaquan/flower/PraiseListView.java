/*
 * A TextView that holds a list of praise entries. setList only stores the reference, and nothing
 * in this class reads it or changes the text. The one- and two-argument constructors chain to the
 * three-argument one with null attributes and style 0.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;

import java.util.List;

public class PraiseListView extends AppCompatTextView {

    private List<PraiseEntity> praises;

    private Context context;


    public PraiseListView(Context context) {
        this(context, null);
    }

    public void setList(List<PraiseEntity> praises) {
        this.praises = praises;
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
