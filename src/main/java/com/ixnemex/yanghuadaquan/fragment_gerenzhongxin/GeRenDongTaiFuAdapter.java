/*
 * Lists the posts inside one timeline group, each with its subject and up to four images placed in
 * a layout group that matches the image count. onBindViewHolder hides the whole image area when
 * there are no images. Otherwise it hides all four groups and shows the one for 1, 2, 3 or 4
 * images. Tapping a row opens a detail screen chosen by the post's type and passes it the post's
 * tid.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeItemEntity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianXiangQingActivity;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;

import java.util.List;

public class GeRenDongTaiFuAdapter extends RecyclerView.Adapter<GeRenDongTaiFuAdapter.FuHolder> {
    /**
     * Supplied by GeRenDongTaiAdapter from the group's getList(); this adapter only reads it.
     */
    private List<MomentsTimeItemEntity> items;
    private Context context;

    public GeRenDongTaiFuAdapter(Context context, List<MomentsTimeItemEntity> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public FuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dongtai_listitem_home_main_fu, parent, false);

        final FuHolder holder = new FuHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FuHolder holder, int position) {
        final MomentsTimeItemEntity fu = items.get(position);
        // A null image list is treated the same as an empty one, so size() is never called on
        // null.
        if (fu.getImg() == null || fu.getImg().size() == 0) {
            holder.rl_tu.setVisibility(View.GONE);
        } else {
            holder.rl_tu.setVisibility(View.VISIBLE);
            // All four groups are reset before one is shown, because a recycled holder may still
            // have another count's group visible. With five or more images, rl_tu stays visible
            // but every group stays hidden.
            holder.tupian.setVisibility(View.GONE);
            holder.twoAll.setVisibility(View.GONE);
            holder.threeAll.setVisibility(View.GONE);
            holder.fourAll.setVisibility(View.GONE);
            //加载图片
            List<String> imgs = fu.getImg();
            // For example, two images show twoAll and load index 0 into two21 and index 1 into
            // two22.
            if (imgs.size() == 1) {
                holder.tupian.setVisibility(View.VISIBLE);
                Glide.with(context).load(fu.getImg().get(0)).into(holder.tupian);
            } else if (imgs.size() == 2) {
                holder.twoAll.setVisibility(View.VISIBLE);
                Glide.with(context).load(fu.getImg().get(0)).into(holder.two21);
                Glide.with(context).load(fu.getImg().get(1)).into(holder.two22);
            } else if (imgs.size() == 3) {
                holder.threeAll.setVisibility(View.VISIBLE);
                Glide.with(context).load(fu.getImg().get(0)).into(holder.two31);
                Glide.with(context).load(fu.getImg().get(1)).into(holder.two32);
                Glide.with(context).load(fu.getImg().get(2)).into(holder.two33);
            } else if (imgs.size() == 4) {
                holder.fourAll.setVisibility(View.VISIBLE);
                Glide.with(context).load(fu.getImg().get(0)).into(holder.two41);
                Glide.with(context).load(fu.getImg().get(1)).into(holder.two42);
                Glide.with(context).load(fu.getImg().get(2)).into(holder.two43);
                Glide.with(context).load(fu.getImg().get(3)).into(holder.two44);
            }

        }
        holder.biaoti.setText(fu.getSubject());

        // The click target is the row's gdtall layout, and the listener reads the fu captured at
        // bind time.
        holder.gdtall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到具体界面（type（说说是1，圈子发的2））
                if (fu.getType() == 1) {
                    // Type 1 goes to FaXianXiangQingActivity, which receives the tid under the key
                    // tid.
                    Intent intent = new Intent(context, FaXianXiangQingActivity.class);
                    intent.putExtra("tid", fu.getTid());
                    context.startActivity(intent);
                } else {
                    // Every type other than 1, not only 2, ends up here, and the tid is passed
                    // under the key data.
                    Intent intentN = new Intent(context, CommunityDetailActivity.class);
                    intentN.putExtra("data", fu.getTid());
                    context.startActivity(intentN);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Finds every view once per inflated row; each image group has its own ImageViews, named as
     * they stand in the item layout.
     */
    class FuHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_tu;
        LinearLayout gdtall;
        ImageView tupian;
        TextView biaoti;
        LinearLayout twoAll;
        ImageView two21, two22,two31, two32,two33;
        LinearLayout threeAll;
        LinearLayout fourAll;
        ImageView two41, two42,two43, two44;

        public FuHolder(View itemView) {
            super(itemView);
            rl_tu = (RelativeLayout) itemView.findViewById(R.id.rl_tu);
            gdtall = (LinearLayout) itemView.findViewById(R.id.gdlft_all);
            tupian = (ImageView) itemView.findViewById(R.id.geren_dongtai_listitem_fu_tupian);
            biaoti = (TextView) itemView.findViewById(R.id.geren_dongtai_listitem_fu_biaoti);
            twoAll = (LinearLayout) itemView.findViewById(R.id.geren_dongtai_listitem_fu_tupian2_all);
            two21 = (ImageView) itemView.findViewById(R.id.gdlft_2_1);
            two22 = (ImageView) itemView.findViewById(R.id.gdlft_2_2);
            threeAll = (LinearLayout) itemView.findViewById(R.id.geren_dongtai_listitem_fu_tupian3_all);
            two31 = (ImageView) itemView.findViewById(R.id.gdlft_3_1);
            two32 = (ImageView) itemView.findViewById(R.id.gdlft_3_2);
            two33 = (ImageView) itemView.findViewById(R.id.gdlft_3_3);
            fourAll = (LinearLayout) itemView.findViewById(R.id.geren_dongtai_listitem_fu_tupian4_all);
            two41 = (ImageView) itemView.findViewById(R.id.gdlft_4_1);
            two42 = (ImageView) itemView.findViewById(R.id.gdlft_4_2);
            two43 = (ImageView) itemView.findViewById(R.id.gdlft_4_3);
            two44 = (ImageView) itemView.findViewById(R.id.gdlft_4_4);
        }
    }

}
