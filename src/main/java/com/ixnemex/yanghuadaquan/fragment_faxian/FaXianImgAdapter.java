/*
 * Shows image URLs as thumbnails in a RecyclerView and opens an image viewer popup when one is
 * tapped. onCreateViewHolder inflates one image cell per row, and onBindViewHolder loads
 * items.get(position) into it with Glide. It also attaches a click listener that builds a
 * ChaKanTuPianPopupWindow from ditems at that same position, so items and ditems must be kept
 * index-aligned.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.app.Activity;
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

public class FaXianImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;                             //上下文
    private Activity activity;
    /**
     * Thumbnail URLs; their count is the adapter's item count.
     */
    private List<String> items;                          //全部数据
    /**
     * Large-image URLs handed to the viewer, read at the same index as items.
     */
    private List<String> ditems;                          //大图数据

    public FaXianImgAdapter(Context context, List<String> items, List<String> ditems, Activity activity) {
        this.items = items;
        this.ditems = ditems;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faxian_listitem_img, parent, false);
        ImgHolder holder = new ImgHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImgHolder) {
            // The placeholder is shown while loading and again if loading fails; dontAnimate skips
            // Glide's transition, so a recycled cell does not fade from its previous image.
            Glide.with(context).load(items.get(position)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate().into(((ImgHolder) holder).tupian);
            ((ImgHolder) holder).tupian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new viewer is built on every tap and opened at the tapped index within
                    // ditems.
                    ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, ditems, position,activity);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        boolean dd = true;
                        try {
                            // Looked up on PopupWindow rather than on the viewer's class, because
                            // getDeclaredField only sees fields declared by the class it is called
                            // on.
                            Field mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                            mf.setAccessible(true);
                            // Sets the private flag to true on Lollipop and later so the viewer is
                            // laid out against the whole screen. If the field is absent or
                            // inaccessible, the trace is printed and the popup is still shown
                            // without it.
                            mf.set(pop, dd);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    // Centred with no offset; the tapped image only supplies the window to attach
                    // to.
                    pop.showAtLocation(((ImgHolder)holder).tupian, Gravity.CENTER, 0, 0);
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
            tupian = (ImageView) itemView.findViewById(R.id.jiugongge_tupian);
        }
    }
}
