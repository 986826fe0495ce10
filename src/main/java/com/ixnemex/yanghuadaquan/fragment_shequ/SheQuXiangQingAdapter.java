/*
 * Fills the post detail list. An optional header view sits at adapter position 0, and each other
 * row shows one CommunityDetailEntity, picked by its type as a comment row (102), a like row (103)
 * or an empty-content row (104). While a header is set, getItemViewType, getItemCount and
 * getRealPosition all shift positions by one, so row n maps to items.get(n - 1). Comment rows bind
 * the avatar, name, floor and text, their images through a nested SheQuXiangQingPingLunImgAdapter,
 * an optional quoted reply and the like state. They report like, reply and long-press taps to the
 * registered listeners by data index.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityReplyEntity;
import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//社区，点击条目进入详情

public class SheQuXiangQingAdapter extends RecyclerView.Adapter {

    /**
     * Backing data, read in place. The header is not part of it, so while a header is set each
     * index here is the adapter position minus one.
     */
    private List<CommunityDetailEntity> items;
    private Context context;
    /**
     * Passed on to each nested image adapter, which hands it to the image viewer popup.
     */
    private Activity activity;
    //head的视图
    private View headerView;

    /**
     * Must be set before a comment row's like icon or reply area is tapped, because those clicks
     * call it with no null check.
     */
    public void setListener(SheQuXiangQingListener listener) {
        this.listener = listener;
    }

    private SheQuXiangQingListener listener;

    /**
     * Callbacks for a comment row: SheQuListener for the like icon and SheQuHuiFuListener for the
     * reply area, both given the data index rather than the adapter position.
     */
    public interface SheQuXiangQingListener {
        public void SheQuListener(View v, int position);

        public void SheQuHuiFuListener(View v, int position);
    }

    public SheQuXiangQingAdapter(Context context, List<CommunityDetailEntity> items, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Optional. If it is never set, long presses on comment rows are still consumed but reported
     * to no one.
     */
    public void setOnLongItemClickListener(OnLongItemClickListener longItemClickListener) {
        mLongItemClickListener = longItemClickListener;

    }

    private OnLongItemClickListener mLongItemClickListener;

    public interface OnLongItemClickListener {
        void onLongItemClick(View v, int position);
    }

    /**
     * Announces an insert at position 0, so every existing row moves down by one and each data row
     * now sits one position later.
     */
    public void setHeaderView(View headView) {
        this.headerView = headView;
        notifyItemInserted(0);
    }

    //获取需要的类型,判断当前的位置是不是head的位置
    @Override
    public int getItemViewType(int position) {
        //101,表示头布局类型
        return position == 0 && headerView != null ? 101 : headerView != null ? items.get(position - 1).getType() : items.get(position).getType();
    }

    /**
     * Maps view types to holders: 101 wraps the header view itself, and 102, 103 and 104 inflate
     * the comment, like and empty-content layouts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mholder = null;
        if (viewType == 101) {
            mholder = new HeadHolder(headerView);
        } else if (viewType == 102) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shequ_xiangqing_listitem_pinglun, null, false);
            mholder = new PingLunHolder(view);
        } else if (viewType == 103) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shequ_xiangqing_listitem_zan, null, false);
            mholder = new ZanHolder(view);

        }else if (viewType == 104) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishi_xiangqing_wuneirong_item, null, false);
            mholder = new WuHolder(view);

        }
        return mholder;
    }
    /**
     * Holder for the empty-content row. It binds nothing, so the layout shows exactly as inflated.
     */
    class WuHolder extends RecyclerView.ViewHolder{

        public WuHolder(View itemView) {
            super(itemView);

        }
    }
    /**
     * Header rows are left untouched. Every other row finds its entity through getRealPosition and
     * fills the matching holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //如果等于头布局，则直接跳过，headerHolder用来标识头布局的
        if (holder instanceof HeadHolder) {
        } else {
            // With a header set, the row at layout position 3 reads items.get(2). Without one it
            // reads items.get(3).
            final int pos = getRealPosition(holder);
            final CommunityDetailEntity item = items.get(pos);
            if (holder instanceof PingLunHolder) {
                // Glide loads the avatar URL asynchronously into the round image view.
                Glide.with(context).load(item.getAvatar()).into(((PingLunHolder) holder).touxiang);
                ((PingLunHolder) holder).mingzi.setText(item.getAuthor());
                ((PingLunHolder) holder).dengji.setText(item.getGrouptitle());

                ((PingLunHolder) holder).louceng.setText(item.getPosition());
                ((PingLunHolder) holder).neirong.setText(item.getMessage());
                ((PingLunHolder) holder).neirong.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false marks the long press as not consumed by the text view.
                        return false;
                    }
                });
                ((PingLunHolder) holder).touxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the avatar and the name open the author's profile screen by author
                        // id.
                        GeRenDongTaiActivity.qiDongWo(context,item.getAuthorid());
                    }
                });
                ((PingLunHolder) holder).mingzi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GeRenDongTaiActivity.qiDongWo(context,item.getAuthorid());

                    }
                });

                // A null or empty image list hides the image strip. Otherwise a fresh nested
                // adapter and layout manager are built on every bind.
                if (item.getImg() == null || item.getImg().size() == 0) {
                    ((PingLunHolder) holder).tupian.setVisibility(View.GONE);
                } else {
                    ((PingLunHolder) holder).tupian.setVisibility(View.VISIBLE);
                    // Local list of attachment URLs, separate from the adapter's items field,
                    // collected in the same order as the entity's images.
                    List<String> items = new ArrayList();
                    List<CommunityImgEntity> imgs = item.getImg();

                    for(int i=0;i<imgs.size();i++){
                        items.add(imgs.get(i).getAttachment());
                    }
                    // Default LinearLayoutManager orientation is vertical, so the comment's images
                    // stack one per row.
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    ((PingLunHolder) holder).tupian.setLayoutManager(manager);
                    SheQuXiangQingPingLunImgAdapter adapter = new SheQuXiangQingPingLunImgAdapter(context, items,activity);
                    ((PingLunHolder) holder).tupian.setAdapter(adapter);
                }
                // The quoted-reply block appears only when the comment carries reply data, and its
                // image is hidden when the reply's image value is null.
                if (item.getRepdata() == null) {
                    ((PingLunHolder) holder).beipingAll.setVisibility(View.GONE);
                }else {
                    CommunityReplyEntity i=item.getRepdata();
                    ((PingLunHolder) holder).beipingAll.setVisibility(View.VISIBLE);
                    ((PingLunHolder) holder).beipingShijian.setText(i.getPubtime());
                    ((PingLunHolder) holder).beipingNeirong.setText(i.getPubmsg());
                    if (i.getImg() == null) {
                        ((PingLunHolder) holder).beipingTupian.setVisibility(View.GONE);
                    }else {
                        ((PingLunHolder) holder).beipingTupian.setVisibility(View.VISIBLE);
                        Glide.with(context).load(i.getImg()).into(((PingLunHolder) holder).beipingTupian);
                    }
                }

                ((PingLunHolder) holder).shijan.setText(item.getDateline());
                ((PingLunHolder) holder).zanText.setText(""+item.getRecommend_add());
                // A like status of 1 shows the filled like icon. Any other value shows the plain
                // one.
                if(item.getLikestatus() == 1) {
                    ((PingLunHolder) holder).zanImg.setImageResource(R.mipmap.tiezi_xiangqing_zanok);
                }else {
                    ((PingLunHolder) holder).zanImg.setImageResource(R.mipmap.tiezi_xiangqing_zan);

                }

                ((PingLunHolder) holder).zanImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos is fixed when the row is bound, so the listener receives this
                        // entity's data index.
                        listener.SheQuListener(v, pos);
                    }
                });


                ((PingLunHolder) holder).huifuAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.SheQuHuiFuListener(v, pos);
                    }
                });

                ((PingLunHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //进行判断，是否设置了监听器
                        if (mLongItemClickListener != null) {
                            //回传长按事件
                            //如果headerView存在，传进来的位置就需要-1
                            if (headerView != null) {
                                // position is the bind position, so subtracting one while a header
                                // is set gives the same data index as pos. For example, row 4
                                // reports 3.
                                mLongItemClickListener.onLongItemClick(v, position - 1);
                            } else {
                                mLongItemClickListener.onLongItemClick(v, position);
                            }

                        }
                        //表示消耗了事件
                        return true;
                    }
                });
            } else if (holder instanceof ZanHolder) {
                // Like rows show only the liker's avatar and user name.
                Glide.with(context).load(item.getAvatar()).into(((ZanHolder) holder).touxiang);
                ((ZanHolder) holder).mingzi.setText(item.getUsername());

            }
        }

    }

    //获取真正的位置，因为有头部局的影响
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Reads the layout position at bind time, which is the only point where this adapter calls
        // it.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. With an empty list and a header set, the count is 1.
        return headerView == null ? items.size() : items.size() + 1;
    }

    /**
     * Holds each view of a comment row, looked up once when the row is created and reused on every
     * rebind.
     */
    class PingLunHolder extends RecyclerView.ViewHolder {
        CircleImageView touxiang;//评论，发表评论人的头像
        TextView mingzi;
        TextView dengji;
        TextView louceng;
        TextView neirong;
        RecyclerView tupian;

        /**
         * Quoted-reply block: container, time, text and image.
         */
        LinearLayout beipingAll;
        TextView beipingShijian;
        TextView beipingNeirong;
        ImageView beipingTupian;

        TextView shijan;
        ImageView zanImg;
        TextView zanText;
        LinearLayout huifuAll;
        ImageView huifuImg;
        TextView huifuText;
        /**
         * Shadows the inherited itemView field and holds the same view.
         */
        View itemView;

        public PingLunHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            touxiang = (CircleImageView) itemView.findViewById(R.id.shequ_xqpl_touxiang);
            mingzi = (TextView) itemView.findViewById(R.id.shequ_xqpl_mingzi);
            dengji = (TextView) itemView.findViewById(R.id.shequ_xqpl_dengji);

            louceng = (TextView) itemView.findViewById(R.id.shequ_xqpl_louceng);
            neirong = (TextView) itemView.findViewById(R.id.shequ_xqpl_neirong);
            tupian = (RecyclerView) itemView.findViewById(R.id.shequ_xqpl_tupian);

            beipingAll = (LinearLayout) itemView.findViewById(R.id.shequ_xqpl_beiping_all);
            beipingShijian = (TextView) itemView.findViewById(R.id.shequ_xqpl_beiping_shijian);
            beipingNeirong = (TextView) itemView.findViewById(R.id.shequ_xqpl_beiping_neirong);
            beipingTupian = (ImageView) itemView.findViewById(R.id.shequ_xqpl_beiping_tupian);

            shijan = (TextView) itemView.findViewById(R.id.shequ_xqpl_shijian);
            zanImg = (ImageView) itemView.findViewById(R.id.shequ_xqpl_zan_img);
            zanText = (TextView) itemView.findViewById(R.id.shequ_xqpl_zan_text);
            huifuAll = (LinearLayout) itemView.findViewById(R.id.shequ_xqpl_huifu_all);
            huifuImg = (ImageView) itemView.findViewById(R.id.shequ_xqpl_huifu_img);
            huifuText = (TextView) itemView.findViewById(R.id.shequ_xqpl_huifu_text);


        }
    }

    class ZanHolder extends RecyclerView.ViewHolder {
        CircleImageView touxiang;
        TextView mingzi;

        public ZanHolder(View itemView) {
            super(itemView);

            touxiang = (CircleImageView) itemView.findViewById(R.id.shequ_xiangqing_zan_touxiang);
            mingzi = (TextView) itemView.findViewById(R.id.shequ_xiangqing_zan_mingzi);

        }
    }

    /**
     * Wraps the header view that was passed in, so position 0 shows that exact view object.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);

        }
    }

}
