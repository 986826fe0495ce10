/*
 * Builds one tag view per GardenLableItemEntity for a FlowLayout. It reports taps to an optional
 * TagClickListener as a position plus an action type. The selected flag sets the colours of every
 * view. The isCustom and isShowLable flags then pick exactly one of three layouts: a built-in tag,
 * an editable custom tag, or an "add custom tag" slot. The listener is read when a tap happens,
 * not when the view is built, so setTagClickListener can be called before or after the views
 * exist.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.GardenLableItemEntity;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.FlowLayout;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagAdapter;

import java.util.List;

public class GardenTagAdapter extends TagAdapter<GardenLableItemEntity> {


  /**
   * Used both to inflate item views and to look up the colour resources.
   */
  private Context context;

  /**
   * Can stay null; taps are then dropped without any callback.
   */
  private TagClickListener tagListener;

  public interface TagClickListener {
    // type: 0 = tag clicked, 1 = edit custom tag, 2 = add custom tag
    void onTagAction(int position, int type);
  }

  public GardenTagAdapter(Context context, List<GardenLableItemEntity> adapterData) {
    super(adapterData);
    this.context = context;
  }

  @Override
  public View createTagView(FlowLayout parent, int position, final GardenLableItemEntity item) {
    // Passing attachToRoot false means the parent only supplies layout params, and the view is
    // returned unattached.
    View holder = LayoutInflater.from(context).inflate(R.layout.set_label_hide_view_item, parent, false);
    final TextView tag = (TextView) holder.findViewById(R.id.btn_action_tag);
    final TextView hide = (TextView) holder.findViewById(R.id.btn_action_hide);

    // Colours are applied before the layout branches, so even a hidden tag text gets the selected
    // or normal style.
    if (item.isSelected()) {
      tag.setTextColor(context.getResources().getColor(R.color.white));
      tag.setBackgroundResource(R.drawable.bg_flow_tag_selected);
    } else {
      tag.setTextColor(context.getResources().getColor(R.color.text_3));
      tag.setBackgroundResource(R.drawable.bg_flow_tag_normal);
    }

    // The three conditions cover every flag combination with no overlap, so exactly one branch
    // runs. Here a shown custom tag gets an edit button labelled "修改", which reports type 1.
    if (item.isCustom() && item.isShowLable()) {
      tag.setVisibility(View.VISIBLE);
      tag.setText(item.getName());
      hide.setVisibility(View.VISIBLE);
      hide.setText("修改");
      tag.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The null check runs at tap time, so a tap made before a listener is set does nothing.
          if (tagListener != null) {
            tagListener.onTagAction(position, 0);
          }
        }
      });
      hide.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (tagListener != null) {
            tagListener.onTagAction(position, 1);
          }
        }
      });
    }
    // A built-in tag hides the second button and reports only type 0.
    if (!item.isCustom()) {
      tag.setVisibility(View.VISIBLE);
      tag.setText(item.getName());
      hide.setVisibility(View.GONE);
      tag.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (tagListener != null) {
            tagListener.onTagAction(position, 0);
          }
        }
      });
    }
    // A custom entry that is not shown becomes an "add" slot: the tag text is hidden, and the
    // second button reads "自定义标签" and reports type 2.
    if (item.isCustom() && !item.isShowLable()) {
      tag.setVisibility(View.GONE);
      hide.setVisibility(View.VISIBLE);
      hide.setText("自定义标签");
      hide.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (tagListener != null) {
            tagListener.onTagAction(position, 2);
          }
        }
      });
    }
    return holder;
  }

  public void setTagClickListener(TagClickListener listener) {
    this.tagListener = listener;
  }
}
