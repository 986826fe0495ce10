/*
 * Binds the record screen's six view fields by id under the source view; findRequiredViewAsType
 * throws if an id is missing or the view's class does not match. No click listeners are attached
 * here, because record taps reach the activity through the adapter's item listener. unbind nulls
 * the fields and may run only once.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class PrizeRecordActivity_ViewBinding implements Unbinder {
    private PrizeRecordActivity target;

    public PrizeRecordActivity_ViewBinding(PrizeRecordActivity target, View source) {
        this.target = target;

        target.rlvPrizeRecard = Utils.findRequiredViewAsType(source, R.id.rlvPrizeRecard, "field 'rlvPrizeRecard'", RecyclerView.class);
        target.cfPrizeRecard = Utils.findRequiredViewAsType(source, R.id.cfPrizeRecard, "field 'cfPrizeRecard'", ClassicsFooter.class);
        target.srlPrizeRecard = Utils.findRequiredViewAsType(source, R.id.srlPrizeRecard, "field 'srlPrizeRecard'", SmartRefreshLayout.class);
        target.ivPrizeList = Utils.findRequiredViewAsType(source, R.id.ivPrizeList, "field 'ivPrizeList'", ImageView.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tvNoContentDes, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.llNoContent, "field 'llNoContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PrizeRecordActivity target = this.target;
        // A second unbind call fails here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvPrizeRecard = null;
        target.cfPrizeRecard = null;
        target.srlPrizeRecard = null;
        target.ivPrizeList = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
    }
}
