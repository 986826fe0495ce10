/*
 * Shows blacklist entries as rows with an avatar and a username, and reports a tap on a row's
 * button to a HeiListener as that row's position. The list is the caller's own object, kept by
 * reference, so the caller changes it and calls notifyDataSetChanged; the adapter itself never
 * changes it.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi_heimingdan;

import com.ixnemex.yanghuadaquan.mine.entity.BlackListEntity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HeiMingDanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BlackListEntity> items;
    /**
     * May be null; until it is set, taps on the row buttons are ignored.
     */
    private HeiListener listener;

    public void setListener(HeiListener listener) {
        this.listener = listener;
    }

    /**
     * OnHeiListener receives the list position captured in onBindViewHolder.
     */
    interface HeiListener {
        void OnHeiListener(int hid);
    }

    public HeiMingDanAdapter(Context context, List<BlackListEntity> items) {
        this.context = context;
        this.items = items;
    }

    class LieBiaoHolder extends RecyclerView.ViewHolder {
        CircleImageView touxiang;
        TextView mingzi;
        LinearLayout guanzhuLl;
        ImageView jiahao;
        TextView wenzi;

        public LieBiaoHolder(View itemView) {
            super(itemView);
            touxiang = itemView.findViewById(R.id.heimingdan_listitem_touxiang);
            mingzi = itemView.findViewById(R.id.heimingdan_listitem_mingzi);
            guanzhuLl = itemView.findViewById(R.id.heimingdan_listitem_guanzhu);
            jiahao = itemView.findViewById(R.id.heimingdan_listitem_guanzhu_jiahao);
            wenzi = itemView.findViewById(R.id.heimingdan_listitem_guanzhu_wenzi);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.heimingdan_listitem, parent, false);
        LieBiaoHolder holder = new LieBiaoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BlackListEntity item = items.get(position);
        // onCreateViewHolder only ever makes a LieBiaoHolder, so this check always passes here.
        if (holder instanceof LieBiaoHolder) {
            // Glide loads the avatar into the circular image view without blocking the bind.
            Glide.with(context).load(item.getAvatar()).into(((LieBiaoHolder) holder).touxiang);
            ((LieBiaoHolder) holder).mingzi.setText(item.getUsername());
            ((LieBiaoHolder) holder).guanzhuLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        // Passes the position this row had when it was bound.
                        listener.OnHeiListener(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
