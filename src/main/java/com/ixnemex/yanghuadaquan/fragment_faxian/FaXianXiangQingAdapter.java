/*
 * A RecyclerView adapter over a list of FaXianPingLunItem, with an optional header view placed at
 * adapter position 0. getItemViewType returns 101 for the header, and otherwise returns the item's
 * own getType(). onCreateViewHolder builds a holder only for 101, 102 (PingLunHolder) and 103
 * (ZanHolder), so items must report one of the last two. When the header is set, every item sits
 * one position lower, and getRealPosition undoes that shift before the list is read. Taps on the
 * reply icon go to FaXianXiangQingListener, and long presses go to the listener borrowed from
 * SheQuXiangQingAdapter.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.ixnemex.yanghuadaquan.fragment_shequ.SheQuXiangQingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FaXianXiangQingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FaXianPingLunItem> items;
    private View headerView;//顶部headView的view，
    private FaXianXiangQingListener listener;

    private Context context;

    /**
     * Set through setOnLongItemClickListener. While it is null, long presses are still consumed
     * but reported nowhere.
     */
    private SheQuXiangQingAdapter.OnLongItemClickListener mLongItemClickListener;


    public FaXianXiangQingAdapter(Context context, List<FaXianPingLunItem> items) {
        this.items = items;
        this.context = context;
    }

    public void setListener(FaXianXiangQingListener f) {
        listener = f;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Tells RecyclerView that a row appeared at the top, so the existing rows shift down by
        // one.
        notifyItemInserted(0);
    }

    public int getItemViewType(int position) {
        // For example, with a header set, position 3 reads items.get(2).getType(). Without a
        // header, position 3 reads items.get(3).getType().
        return position == 0 && headerView != null ? 101 : headerView != null ? items.get(position - 1).getType() : items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        // 101 is the header marker from getItemViewType. 102 and 103 must come from the items'
        // getType values.
        if (type == 101) {
            holder = new HeadHolder(headerView);
        } else if (type == 102) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.faxian_xiangqing_listitem_pinglun, parent, false);
            holder = new PingLunHolder(item);
        } else if (type == 103) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.shequ_xiangqing_listitem_zan, parent, false);
            holder = new ZanHolder(item);
        }
        return holder;
    }

    /**
     * Uses the holder's layout position rather than the position argument. For example, with a
     * header set, layout position 1 maps to item index 0.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header holder needs no binding, because its content is the view the caller passed to
        // setHeaderView.
        if (holder instanceof HeadHolder) {

        } else {
            final int pos = getRealPosition(holder);
            final FaXianPingLunItem item = items.get(pos);
            if (holder instanceof PingLunHolder) {
                // Skips both the disk cache and the memory cache, so the avatar is fetched again
                // on every bind. The same default drawable shows while loading and on failure.
                Glide.with(context).load(item.getAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .error(R.drawable.gerenzhongxin_login_touxiang)
                        .placeholder(R.drawable.gerenzhongxin_login_touxiang)
                        .dontAnimate()
                        .into(((PingLunHolder) holder).header);
                ((PingLunHolder) holder).mingzi.setText(item.getAuthor());
                // Both branches set visibility explicitly because holders are recycled. Otherwise
                // a row could keep the reply views visible from an earlier item.
                if (item.getRepauthor() == "" || item.getRepauthor().isEmpty()) {
                    ((PingLunHolder) holder).huifu.setVisibility(View.GONE);
                    ((PingLunHolder) holder).huifumingzi.setVisibility(View.GONE);
                } else {
                    ((PingLunHolder) holder).huifu.setVisibility(View.VISIBLE);
                    ((PingLunHolder) holder).huifumingzi.setVisibility(View.VISIBLE);
                    ((PingLunHolder) holder).huifumingzi.setText(item.getRepauthor());
                }

                ((PingLunHolder) holder).shijian.setText(item.getDateline());
                ((PingLunHolder) holder).neirong.setText(item.getMessage());
                ((PingLunHolder) holder).header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The avatar here and the name below both open the same author page.
                        GeRenDongTaiActivity.qiDongWo(context, item.getAuthorid());
                    }
                });
                ((PingLunHolder) holder).mingzi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeRenDongTaiActivity.qiDongWo(context, item.getAuthorid());
                    }
                });

                ((PingLunHolder) holder).ping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setListener must have been called before this icon is tapped, since
                        // listener is used here directly. pos is the item index with the header
                        // already removed.
                        listener.FaXianHuiFuListener(view, pos);
                    }
                });

                //添加点击事件
                ((PingLunHolder) holder).mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mLongItemClickListener != null) {
                            // This uses the item index, which already allows for the header.
                            mLongItemClickListener.onLongItemClick(v, pos);
                        }
                        // Returning true consumes the long press even when no listener is set.
                        return true;
                    }
                });

            } else if (holder instanceof ZanHolder) {
                ((ZanHolder) holder).zanAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeRenDongTaiActivity.qiDongWo(context, item.getAuthorid());
                    }
                });
                // Unlike comment rows, this uses Glide's default caching, and the name comes from
                // getUsername rather than getAuthor.
                Glide.with(context).load(item.getAvatar()).into(((ZanHolder) holder).touxiang);
                ((ZanHolder) holder).mingzi.setText(item.getUsername());
            }
        }


    }


    @Override
    public int getItemCount() {
        // The header counts as one extra row when it is present.
        return headerView == null ? items.size() : items.size() + 1;
    }


    /**
     * Holds the views of the shequ_xiangqing_listitem_zan layout, bound for type 103.
     */
    class ZanHolder extends RecyclerView.ViewHolder {
        CircleImageView touxiang;
        TextView mingzi;
        LinearLayout zanAll;

        public ZanHolder(View itemView) {
            super(itemView);
            zanAll = (LinearLayout) itemView.findViewById(R.id.shequ_xiangqing_zan_all);
            touxiang = (CircleImageView) itemView.findViewById(R.id.shequ_xiangqing_zan_touxiang);
            mingzi = (TextView) itemView.findViewById(R.id.shequ_xiangqing_zan_mingzi);
        }
    }

    /**
     * Holds the views of faxian_xiangqing_listitem_pinglun for type 102. The whole row view is
     * kept as mItemView so the long-press listener can be attached to it.
     */
    class PingLunHolder extends RecyclerView.ViewHolder {

        CircleImageView header;
        TextView mingzi;
        TextView huifu, huifumingzi, shijian;
        ImageView ping;
        TextView neirong;
        View mItemView;

        public PingLunHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            header = (CircleImageView) itemView.findViewById(R.id.fxxq_listitem_ping_touxiang);
            mingzi = (TextView) itemView.findViewById(R.id.fxxq_listitem_ping_name);
            huifu = (TextView) itemView.findViewById(R.id.fxxq_listitem_ping_huifu);
            huifumingzi = (TextView) itemView.findViewById(R.id.fxxq_listitem_ping_huifuname);
            shijian = (TextView) itemView.findViewById(R.id.fxxq_listitem_ping_shijian);
            ping = (ImageView) itemView.findViewById(R.id.fxxq_listitem_ping_ping);
            neirong = (TextView) itemView.findViewById(R.id.fxxq_listitem_ping_neirong);
        }
    }

    /**
     * Wraps headerView unchanged.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * FaXianHuiFuListener receives the tapped icon and the item index.
     */
    public interface FaXianXiangQingListener {
        void FaXianHuiFuListener(View view, int position);
    }

    //长按item的回调方法
    public void setOnLongItemClickListener(SheQuXiangQingAdapter.OnLongItemClickListener listener) {
        this.mLongItemClickListener = listener;
    }

}
