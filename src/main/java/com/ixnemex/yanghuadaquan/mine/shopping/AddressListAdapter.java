/*
 * Binds each address entity into a list row. It shows or hides the default badge, picks the badge
 * background from a flag fixed at construction, and fills in the name, phone and a joined address
 * line. A tap on the row's delete icon is passed as the bound position to an optional listener set
 * through setDeleteListener. With no listener set, the tap does nothing.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;

public class AddressListAdapter extends BaseRecyclerAdapter<AddressListEntity> {

    /**
     * Chooses between two badge backgrounds for the default address; rows that are not the default
     * hide the badge, so the flag has no effect on them.
     */
    private boolean highlightDefault;
    private AddressDeleteListener deleteListener;

    public AddressListAdapter(Context context, int layoutId, boolean highlightDefault) {
        super(context, layoutId);
        this.highlightDefault = highlightDefault;
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder viewHolder, AddressListEntity bean, final int position, int type) {
        if (viewHolder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            TextView tvAddressIsDefault = (TextView) holder.findView(R.id.tv_address_is_default);
            ImageView ivAddressDelete = (ImageView) holder.findView(R.id.iv_address_delete);
            // The lambda captures the position given at bind time, so the listener receives the
            // index the row had when it was last bound.
            ivAddressDelete.setOnClickListener(v -> onDeleteClick(position, v));
            // Only a value of exactly 1 marks the default; any other value hides the badge with
            // GONE, so it takes no space in the row.
            if (bean.getMoren() == 1) {
                tvAddressIsDefault.setVisibility(View.VISIBLE);
                if (highlightDefault){
                    tvAddressIsDefault.setBackgroundResource(R.drawable.colorau_r3);
                }else {
                    tvAddressIsDefault.setBackgroundResource(R.drawable.colorau_sy);
                }
            } else {
                tvAddressIsDefault.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_address_name, bean.getHname());
            holder.setText(R.id.tv_address_phone, bean.getHtel());
            // Province, city and district names are joined with no separator, then one space comes
            // before the street address; for example, parts "A", "B", "C" and "D" give "ABC D".
            holder.setText(R.id.tv_address_info, bean.getShengname() + bean.getShiname()+bean.getQuname() + " " + bean.getSaddr());
        }
    }

    /**
     * Reached only from the delete icon's click lambda; the view argument is not used.
     */
    private void onDeleteClick(int position, View v) {
        if (deleteListener !=null){
            deleteListener.onDelete(position);
        }
    }

    public interface AddressDeleteListener{
        void onDelete(int position);
    }

    public void setDeleteListener(AddressDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
