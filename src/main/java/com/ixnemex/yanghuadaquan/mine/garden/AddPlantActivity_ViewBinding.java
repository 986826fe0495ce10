/*
 * Connects the bound fields of AddPlantActivity to views found by id in a source view, and sends
 * clicks on five of them to the activity's onClick. Those five views are also kept here, so that
 * unbind can detach their listeners and then clear every bound field of the activity.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;

public class AddPlantActivity_ViewBinding implements Unbinder {
  private AddPlantActivity target;

  private View backView;
  private View timeView;
  private View picLayoutView;
  private View picView;
  private View nextView;

  /**
   * Each required view must exist in source and have the expected type, or the lookup fails with
   * the quoted field description; the clickable views get a listener that ignores rapid repeat
   * clicks.
   */
  public AddPlantActivity_ViewBinding(AddPlantActivity target, View source) {
    this.target = target;

    View backClick = Utils.findRequiredView(source, R.id.iv_add_plant_back, "field 'ivAddPlantBack' and method 'onClick'");
    target.ivAddPlantBack = Utils.castView(backClick, R.id.iv_add_plant_back, "field 'ivAddPlantBack'", ImageView.class);
    backView = backClick;
    backClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });target.tvAddPlantTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_plant_title, "field 'tvAddPlantTitle'", TextView.class);
    // The title, the two text inputs and the picture container are bound without listeners,
    // because onClick does not handle them.
    target.etAddPlantName = Utils.findRequiredViewAsType(source, R.id.et_add_plant_name, "field 'etAddPlantName'", EditText.class);
    target.etAddPlantPzname = Utils.findRequiredViewAsType(source, R.id.et_add_plant_pzname, "field 'etAddPlantPzname'", EditText.class);

    View timeClick = Utils.findRequiredView(source, R.id.tv_add_plant_time, "field 'tvAddPlantTime' and method 'onClick'");
    target.tvAddPlantTime = Utils.castView(timeClick, R.id.tv_add_plant_time, "field 'tvAddPlantTime'", TextView.class);
    timeView = timeClick;
    timeClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View picLayoutClick = Utils.findRequiredView(source, R.id.rl_add_plant_pic, "field 'rlAddPlantPic' and method 'onClick'");
    target.rlAddPlantPic = Utils.castView(picLayoutClick, R.id.rl_add_plant_pic, "field 'rlAddPlantPic'", RelativeLayout.class);
    picLayoutView = picLayoutClick;
    picLayoutClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAddPlantChangepic = Utils.findRequiredViewAsType(source, R.id.rl_add_plant_changepic, "field 'rlAddPlantChangepic'", RelativeLayout.class);

    View picClick = Utils.findRequiredView(source, R.id.iv_add_plant_pic, "field 'ivAddPlantPic' and method 'onClick'");
    target.ivAddPlantPic = Utils.castView(picClick, R.id.iv_add_plant_pic, "field 'ivAddPlantPic'", CustomRoundAngleImageView.class);
    picView = picClick;
    picClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View nextClick = Utils.findRequiredView(source, R.id.tv_add_plant_next, "field 'tvAddPlantNext' and method 'onClick'");
    target.tvAddPlantNext = Utils.castView(nextClick, R.id.tv_add_plant_next, "field 'tvAddPlantNext'", TextView.class);
    nextView = nextClick;
    nextClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local variable before being cleared, so a second call sees null
    // and throws instead of clearing twice.
    AddPlantActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivAddPlantBack = null;
    target.tvAddPlantTitle = null;
    target.etAddPlantName = null;
    target.etAddPlantPzname = null;
    target.tvAddPlantTime = null;
    target.rlAddPlantPic = null;
    target.rlAddPlantChangepic = null;
    target.ivAddPlantPic = null;
    target.tvAddPlantNext = null;

    // Listeners are removed from the kept views before the references are dropped, so those views
    // no longer call back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    picLayoutView.setOnClickListener(null);
    picLayoutView = null;
    picView.setOnClickListener(null);
    picView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
