/*
 * Shows the image URLs of a feedback reply as thumbnails in the item layout listitem_fankui_img2,
 * loading each with Glide. FanKuiLieBiaoAdapter attaches a fresh instance to an answered row
 * inside a three-column grid. A tap opens a ChaKanTuPianPopupWindow with every URL and the tapped
 * index, centered on the image.
 */
package com.ixnemex.yanghuadaquan.yijianfankui;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;

import java.lang.reflect.Field;
import java.util.List;

public class FanKuiImgAdapter2 extends RecyclerView.Adapter<FanKuiImgAdapter2.ImgHolder> {

    /**
     * The caller's list is kept, not copied; getItemCount and the popup both read it.
     */
    private List<String> items;
    private Context context;

    public FanKuiImgAdapter2(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_fankui_img2, parent, false);
        ImgHolder holder = new ImgHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImgHolder holder, int position) {
        Glide.with(context).load(items.get(position)).into(holder.tupian);
        // Frozen at bind time for the click, so the second cell opens the popup at index 1.
        final int location = position;
        holder.tupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, items, location);
                // From Lollipop on, the private mLayoutInScreen field of PopupWindow is set to
                // true through reflection. Either caught exception only prints a trace, and
                // showAtLocation runs in every case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean dd = true;
                    try {
                        Field mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                        mf.setAccessible(true);
                        mf.set(pop, dd);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                pop.showAtLocation(holder.tupian, Gravity.CENTER, 0, 0);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ImgHolder extends RecyclerView.ViewHolder {

        ImageView tupian;

        public ImgHolder(View itemView) {
            super(itemView);
            tupian = (ImageView) itemView.findViewById(R.id.fankui_img1);
        }

    }
}
