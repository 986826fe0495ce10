/*
 * Builds one chip view per garden label for a FlowLayout, inflating a new view on every call. The
 * selected flag sets the chip colours, and the custom and show flags pick one of three layouts,
 * each reporting taps to the listener as the position plus an action code. The three cases cover
 * every combination of those two flags and never overlap, so each chip gets exactly one set of
 * click handlers.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.GardenLableItemEntity;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.FlowLayout;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagAdapter;

import java.util.List;

public class GardenLabelAdapter extends TagAdapter<GardenLableItemEntity> {

    private OnLabelActionListener listener;
    private Context context;

    /**
     * Hands the list to TagAdapter; the context is kept for inflating chips and reading colours.
     */
    public GardenLabelAdapter(Context context, List<GardenLableItemEntity> datas) {

        super(datas);
        this.context = context;

    }

    @Override
    public View getView(FlowLayout parent, int position, final GardenLableItemEntity itemEntity) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_garden_label, parent, false);

        final TextView lableName = (TextView) view.findViewById(R.id.lable_name);
        TextView editeButton = (TextView) view.findViewById(R.id.edite_button);

        // Only read here; nothing in this adapter changes an item's selected flag.
        if (itemEntity.isSelected()) {
            lableName.setTextColor(context.getResources().getColor(R.color.white));
            lableName.setBackgroundResource(R.drawable.bg_gradien_recangle);
        }else {
            lableName.setTextColor(context.getResources().getColor(R.color.gray_5f5f5f));
            lableName.setBackgroundResource(R.drawable.bg_gary_2);
        }

        // Shown custom label: name plus a 修改 button, reporting action 0 for a tap on the name and
        // 1 for the button.
        if (itemEntity.isCustom() && itemEntity.isShowLable()) {
            lableName.setVisibility(View.VISIBLE);
            lableName.setText(itemEntity.getName());

            editeButton.setVisibility(View.VISIBLE);
            editeButton.setText("修改");

            lableName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLabelAction(position, 0);
                    }
                }
            });
            editeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLabelAction(position, 1);
                    }
                }
            });
        }

        // Built-in label: name only, and a tap reports action 0 just like a custom name.
        if (!itemEntity.isCustom()) {
            lableName.setVisibility(View.VISIBLE);
            lableName.setText(itemEntity.getName());
            editeButton.setVisibility(View.GONE);
            lableName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLabelAction(position, 0);
                    }

                }
            });

        }

        // Custom label not yet shown: the name is hidden and only the 自定义标签 button remains,
        // reporting action 2.
        if (itemEntity.isCustom() && !itemEntity.isShowLable()) {
            lableName.setVisibility(View.GONE);

            editeButton.setVisibility(View.VISIBLE);
            editeButton.setText("自定义标签");
            editeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLabelAction(position, 2);
                    }

                }
            });

        }

        return view;
    }

    public void setOnLabelActionListener(OnLabelActionListener listener) {
        this.listener = listener;
    }

    public interface OnLabelActionListener {
        /**
         * action is 0 for a name tap, 1 for the edit button of a shown custom label and 2 for the
         * button of a hidden one; position is the index given to getView.
         */
        void onLabelAction(int position, int action);
    }


}
