/*
 * Binds each FenSiItem to a row showing an avatar, a name and a follow button whose look depends
 * on the item's state. The adapter holds the list its owner passes in rather than its own copy, so
 * the owner appends to that list and calls notifyDataSetChanged. Taps on the follow button are
 * forwarded through GuanZhuListener with the row position. Taps on the avatar or name open
 * GeRenDongTaiActivity for the item's fid.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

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

public class FenSiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * The same list object the owner passed in; items are never added or removed here.
     */
    private List<FenSiItem> items;
    private Context context;
    private GuanZhuListener listener;


    public FenSiAdapter(Context context, List<FenSiItem> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * Must be set before any follow button is tapped, since the click handler calls listener
     * directly.
     */
    public void setListener(GuanZhuListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fensi_listitem_jia_guanzhu, parent, false);
        LieBiaoHolder holder = new LieBiaoHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is final so that the click listeners below report the position this row was
        // bound at.
        final FenSiItem item = items.get(position);
        // Each branch sets the background, the plus icon's visibility, the text color and the
        // text, because a recycled holder still shows the previous row's button. States 1 and 3
        // share the same style and differ only in text. State 2 and any other value fall to the
        // last branch, which shows 关注 with the plus icon.
        if (holder instanceof LieBiaoHolder) {
            Glide.with(context).load(item.getAvatar()).into(((LieBiaoHolder) holder).touxiang);
            ((LieBiaoHolder) holder).mingzi.setText(item.getUsername());
            //关注状态	state（1为已关注2为未关注3为互相关注）
            if (item.getState() == 1) {
                ((LieBiaoHolder) holder).guanzhuLl.setBackground(context.getResources().getDrawable(R.drawable.fensi_guanzhu_anniu_ok));
                ((LieBiaoHolder) holder).jiahao.setVisibility(View.GONE);
                ((LieBiaoHolder) holder).wenzi.setTextColor(context.getResources().getColor(R.color.fensi_guanzhu_ok));
                ((LieBiaoHolder) holder).wenzi.setText("已关注");
            } else if (item.getState() == 3 ) {
                ((LieBiaoHolder) holder).guanzhuLl.setBackground(context.getResources().getDrawable(R.drawable.fensi_guanzhu_anniu_ok));
                ((LieBiaoHolder) holder).jiahao.setVisibility(View.GONE);
                ((LieBiaoHolder) holder).wenzi.setTextColor(context.getResources().getColor(R.color.fensi_guanzhu_ok));
                ((LieBiaoHolder) holder).wenzi.setText("互相关注");
            } else {
                ((LieBiaoHolder) holder).guanzhuLl.setBackground(context.getResources().getDrawable(R.drawable.fensi_guanzhu_anniu_no));
                ((LieBiaoHolder) holder).jiahao.setVisibility(View.VISIBLE);
                ((LieBiaoHolder) holder).wenzi.setTextColor(context.getResources().getColor(R.color.fensi_guanzhu_no));
                ((LieBiaoHolder) holder).wenzi.setText("关注");
            }

            //关注好友
            ((LieBiaoHolder) holder).guanzhuLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bound position, which the listener uses to look up the item.
                    listener.guanzhuLis(view, position);
                }
            });
            ((LieBiaoHolder) holder).touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The avatar and the name both open the same profile for item.getFid().
                    GeRenDongTaiActivity.qiDongWo(context, item.getFid());
                }
            });

            ((LieBiaoHolder) holder).mingzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeRenDongTaiActivity.qiDongWo(context, item.getFid());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the five views, looked up once per inflated row, so that binding does not search the
     * view tree again.
     */
    class LieBiaoHolder extends RecyclerView.ViewHolder {
        CircleImageView touxiang;
        TextView mingzi;
        LinearLayout guanzhuLl;
        ImageView jiahao;
        TextView wenzi;
        public LieBiaoHolder(View itemView) {
            super(itemView);
            touxiang = (CircleImageView)itemView.findViewById(R.id.fensi_listitem_touxiang);
            mingzi = (TextView)itemView.findViewById(R.id.fensi_listitem_mingzi);
            guanzhuLl = (LinearLayout)itemView. findViewById(R.id.fensi_listitem_guanzhu);
            jiahao = (ImageView)itemView.findViewById(R.id.fensi_listitem_guanzhu_jiahao);
            wenzi = (TextView)itemView.findViewById(R.id.fensi_listitem_guanzhu_wenzi);
        }
    }



    /**
     * Implemented by the owner to handle follow taps; view is the tapped button layout.
     */
    public interface GuanZhuListener {
        void guanzhuLis(View view, int position);
    }

}
