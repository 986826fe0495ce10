/*
 * Binds the single EditText of HuaHuaNoActivity by id and type. unbind clears that field and may
 * run only once; a second call throws IllegalStateException.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class HuaHuaNoActivity_ViewBinding implements Unbinder {
    private HuaHuaNoActivity target;

    public HuaHuaNoActivity_ViewBinding(HuaHuaNoActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks et_huahuano or if it is not an EditText.
        target.etHuahuano = Utils.findRequiredViewAsType(source, R.id.et_huahuano, "field 'etHuahuano'", EditText.class);
    }

    @Override
    public void unbind() {
        HuaHuaNoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etHuahuano = null;
    }
}
