/*
 * Shows a list of country entries in a RecyclerView, one row per item with its name and its
 * dialling code prefixed by "+". Row taps go to at most one registered listener, which receives
 * the tapped adapter position. setItems swaps the whole list and redraws every row, and a null
 * list shows zero rows.
 */
package com.ixnemex.yanghuadaquan.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.entity.CountryEntity;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private List<CountryEntity.ItemBean> items;
    private Context context;
    private ItemClickListener itemClickListener;

    public CountryAdapter(Context context,List<CountryEntity.ItemBean> items) {
        this.context = context;
        this.items=items;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while the RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        // An item whose code is "86" is shown as "+86".
        holder.codeText.setText("+"+items.get(position).getCode());
        // A new listener is set on every bind and keeps the position it was bound with; taps are
        // dropped while no ItemClickListener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    public void setItems(List<CountryEntity.ItemBean> items) {
        this.items = items;
        // The whole list is replaced, so every row is rebound instead of reporting finer-grained
        // changes.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks up the name and code views once per inflated row so binding only sets text.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView codeText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_mine_country_name);
            codeText = itemView.findViewById(R.id.item_mine_country_code);

        }
    }
}
