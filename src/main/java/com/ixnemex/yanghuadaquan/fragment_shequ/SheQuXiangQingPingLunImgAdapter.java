/*
 * Shows a comment's images from a list of URLs, one ImageView per row, loaded through Glide.
 * Tapping an image opens ChaKanTuPianPopupWindow with the whole URL list and the tapped index,
 * anchored under that row.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;

import java.util.List;

//社区，点击条目进入详情

public class SheQuXiangQingPingLunImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;
    private Context context;
    private Activity activity;

    /**
     * The URL list is kept as given and handed to the popup on each tap. The activity is only
     * passed through to it.
     */
    public SheQuXiangQingPingLunImgAdapter(Context context, List<String> items, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shequ_pinglun_listitem_img, parent, false);
        ImgHolder holder = new ImgHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ImgHolder) {
            // Glide loads the URL at this position asynchronously into the row's image view.
            Glide.with(context).load(items.get(position)).into(((ImgHolder) holder).tupian);
            ((ImgHolder) holder).tupian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured at bind time, so the popup starts at the image this row
                    // showed then. Tapping the third image, for example, passes index 2 along with
                    // the full list.
                    ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, items, position, activity);
                    // Zero offsets place the popup directly below the tapped row's view.
                    pop.showAsDropDown(((RecyclerView.ViewHolder) holder).itemView, 0, 0);
                }
            });

        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        ImageView tupian;

        public ImgHolder(View itemView) {
            super(itemView);
            tupian =  (ImageView)itemView.findViewById(R.id.shequ_pinglun_listitem_img);

        }
    }

}
