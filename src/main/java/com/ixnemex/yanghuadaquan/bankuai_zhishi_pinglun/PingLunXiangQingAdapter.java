/*
 * A RecyclerView adapter that can put one header view at position 0 and renders each
 * KnowledgeReplyEntity below it from a row layout. When a header is set, every adapter position is
 * one more than its data index, and getItemViewType, getRealPosition and getItemCount all apply
 * that offset. Taps on a row's like icon or body go to the registered listener with the data
 * index.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_pinglun;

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
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeReplyEntity;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PingLunXiangQingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list. The caller changes it and then calls notify, and addDatas
     * also changes it.
     */
    private List<KnowledgeReplyEntity> mDatas;
    public static final int TYPE_HEADEA = 0;
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    private OnItemClickZanListener mListener;

    /**
     * Click handlers call mListener without checking it, so a listener must be set before any row
     * is tapped.
     */
    interface OnItemClickZanListener {
        void onItemsClick(View view, int position);

        void onZanClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickZanListener li) {
        mListener = li;
    }

    /**
     * The count grows by one when a header is added, so position 0 is reported as inserted.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Appends to the shared list, so the caller's list grows as well.
     */
    public void addDatas(ArrayList<KnowledgeReplyEntity> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public PingLunXiangQingAdapter(Context context, List<KnowledgeReplyEntity> items) {
        this.context = context;
        mDatas = items;
    }

    @Override
    public int getItemViewType(int position) {
        // 第一个item应该加载Header
        if (mHeaderView != null && position == 0) {
            // With a header set, position 0 is the header and position 1 is data index 0.
            return TYPE_HEADEA;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder;
        if (mHeaderView != null && viewType == TYPE_HEADEA) {
            // The header type always reuses the single header view rather than inflating a new
            // one.
            holder = new Holder(mHeaderView);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishi_xiangqing_pinglun_item01, parent, false);
            holder = new Holder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 如果是headerView,直接返回
        if (getItemViewType(position) == TYPE_HEADEA) {
            // The header's content is filled by the activity, so nothing is bound here.
            return;
        }

        // With a header, layout position 3 maps to data index 2. That index is captured by both
        // click handlers below.
        final int pos = getRealPosition(holder);
        final KnowledgeReplyEntity item = mDatas.get(pos);

        if (holder instanceof Holder) {
            Glide.with(context).load(item.getAvatar()).into(((Holder) holder).header);
            ((Holder) holder).header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeRenDongTaiActivity.qiDongWo(context,item.getAuthorid());
                }
            });
            ((Holder) holder).mingzi.setText(item.getAuthor());
            ((Holder) holder).shijian.setText(item.getDateline());
            ((Holder) holder).zanNum.setText(item.getRecommend_add() + "");
            ((Holder) holder).neirong.setText(item.getMessage());
            // Both branches set visibility because holders are recycled. A row without repauthor
            // would otherwise keep a label shown for an earlier row.
            if (item.getRepauthor() != null) {
                ((Holder) holder).beiHui.setVisibility(View.VISIBLE);
                ((Holder) holder).beiHui.setText("回复  " + item.getRepauthor());
            } else {
                ((Holder) holder).beiHui.setVisibility(View.GONE);
            }
            // Only likestatus 1 shows the filled icon; setting the icon in both branches clears
            // any state left over from a recycled holder.
            if (item.getLikestatus() == 1) {
                ((Holder) holder).zan.setImageResource(R.drawable.zhishi_xiangqing_zanok);
            } else {
                ((Holder) holder).zan.setImageResource(R.drawable.zhishi_xiangqing_zan);
            }

            ((Holder) holder).zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onZanClick(view, pos);
                }
            });

            ((Holder) holder).pingAllll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemsClick(view, pos);
                }
            });

        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracts the header offset; with no header, the layout position is the data index.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // For example, four entries plus a header gives five rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * One holder type serves both the header and the rows; the header is inflated from the same
     * layout, so its lookups resolve too.
     */
    class Holder extends RecyclerView.ViewHolder {

        CircleImageView header;
        TextView mingzi, shijian, neirong, zanNum, beiHui;
        LinearLayout pingAllll,ping;
        ImageView zan;

        public Holder(View itemView) {
            super(itemView);
            pingAllll = (LinearLayout) itemView.findViewById(R.id.zhishi_xiangqing_ping_allll);
            header = (CircleImageView) itemView.findViewById(R.id.zhishi_xiangqing_ping_header);
            ping = (LinearLayout) itemView.findViewById(R.id.zhishi_xiangqing_ping_all);
            mingzi = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_name);
            shijian = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_time);
            zan = (ImageView) itemView.findViewById(R.id.zhishi_xiangqing_ping_zan);
            zanNum = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_zannum);
            neirong = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_neirong);
            beiHui = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_beihui);
        }
    }
}
