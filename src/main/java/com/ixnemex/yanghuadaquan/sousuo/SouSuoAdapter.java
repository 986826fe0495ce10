/*
 * Supplies rows for a RecyclerView on the search screen, using each item's own type value as its
 * view type. REMEN and GUANLIAN types get separate layouts and holders. Tapping a hot row's title
 * passes its name back to the hosting SouSuoActivity through sousuoFuZhu. The context given to the
 * constructor must be that activity, because it is cast to it.
 */
package com.ixnemex.yanghuadaquan.sousuo;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

/**
 * Builds rows for the search screen by item type; only the REMEN type gets bound, and its rows are
 * numbered by their position in the list.
 */
public class SouSuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SouSuoItem> items;
    /**
     * Same object as context, cast to SouSuoActivity; any other context type throws
     * ClassCastException at construction.
     */
    private SouSuoActivity activity;

    public SouSuoAdapter(Context context, List<SouSuoItem> items) {
        this.items = items;
        this.context = context;
        activity = (SouSuoActivity) context;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value becomes the view type, so it must be one of the constants checked
        // in onCreateViewHolder.
        int leixin = items.get(position).getType();
        return leixin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than REMEN or GUANLIAN.
        RecyclerView.ViewHolder holder = null;
        if (viewType == SouSuoItem.REMEN) {
            View view = LayoutInflater.from(context).inflate(R.layout.sousuo_listitem_remen, parent, false);
            holder = new ReMenHolder(view);
        } else if (viewType == SouSuoItem.GUANLIAN) {
            View view = LayoutInflater.from(context).inflate(R.layout.sousuo_listitem_guanlian, parent, false);
            holder = new GuanLianHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SouSuoItem item = items.get(position);
        if (holder instanceof ReMenHolder) {
            // The rank number shown on a hot row is its position in the list, counted from 1.
            int shu = position + 1;
            ((ReMenHolder) holder).shuzi.setText(shu + ".");
            // Only the first three positions get the highlight colour. For example, position 2
            // shows "3." highlighted, while position 3 shows "4." without it.
            if (shu < 4) {
                ((ReMenHolder) holder).shuzi.setTextColor(context.getResources().getColor(R.color.sousuo_jieguo));
            }
            ((ReMenHolder) holder).biaoti.setText(item.getName());

            ((ReMenHolder) holder).biaoti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search is run with the tapped row's name as the query.
                    activity.sousuoFuZhu(item.getName());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ReMenHolder extends RecyclerView.ViewHolder {
        TextView shuzi;
        TextView biaoti;

        public ReMenHolder(View itemView) {
            super(itemView);
            shuzi = (TextView) itemView.findViewById(R.id.sousuo_listitem_shuzi);
            biaoti = (TextView) itemView.findViewById(R.id.sousuo_listitem_biaoti);
        }
    }

    /**
     * Holds the title and delete icon from the associated-row layout.
     */
    class GuanLianHolder extends RecyclerView.ViewHolder {
        TextView biaoti;
        ImageView shanchu;

        public GuanLianHolder(View itemView) {
            super(itemView);
            biaoti = (TextView) itemView.findViewById(R.id.sousuo_listitem_lishi_biaoti);
            shanchu = (ImageView) itemView.findViewById(R.id.sousuo_listitem_lishi_shanchu);
        }
    }

}
