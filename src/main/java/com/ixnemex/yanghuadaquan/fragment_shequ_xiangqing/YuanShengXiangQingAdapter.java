/*
 * Shows a list of CommunityImgEntity rows in a RecyclerView, each row with an image that Glide
 * loads from the entity's attachment and an optional message text. Tapping an image collects every
 * row's attachment into a list and opens ChaKanTuPianPopupWindow at the tapped row's index,
 * centred on the screen. The adapter keeps a reference to the caller's list rather than a copy, so
 * the row count and each click read whatever that list holds at that moment.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ_xiangqing;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class YuanShengXiangQingAdapter extends RecyclerView.Adapter<YuanShengXiangQingAdapter.YuanShengHolder>{
    /**
     * Used both as the Glide request scope and as the context for the image popup.
     */
    private Context context;
    private List<CommunityImgEntity> items;

    public YuanShengXiangQingAdapter(Context context, List<CommunityImgEntity> items) {
        this.context=context;
        this.items=items;
    }

    @Override
    public YuanShengHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_yuansheng_xiangqing,parent,false);
        YuanShengHolder holder=new YuanShengHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final YuanShengHolder holder, final int position) {
        // Kept as a final local so the Glide callback can compare it against the view's tag by
        // reference.
        final CommunityImgEntity item=items.get(position);

        // A SimpleTarget sets the drawable by hand, so the holder's image is replaced once loading
        // ends, unless the row has since been rebound to another item.
        holder.img.setTag(item);
        Glide.with(context).load(item.getAttachment()).dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                // The test uses identity (==), so a different entity with equal content still
                // counts as another item, and its drawable is dropped.
                if (holder.img.getTag() == item) {
                    holder.img.setImageDrawable(resource);
                }
            }
        });

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilt on each click so entry i is the attachment of items[i]; tapping the
                // third row opens the viewer at index 2 of this list.
                List<String> imgs = new ArrayList<>();

                for (int i = 0; i < items.size(); i++) {
                    imgs.add(items.get(i).getAttachment());
                }

                ChaKanTuPianPopupWindow pop=new ChaKanTuPianPopupWindow(context,imgs,position);
                // The reflective tweak runs only on API 21 and up; below that, the popup is shown
                // with default settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //通过反射让弹窗覆盖整个屏幕（包括状态栏）
                    try {
                        // Reads the private PopupWindow field by name; if it is missing or
                        // inaccessible, the exception is printed and the popup is still shown
                        // without the change.
                        Field mf =PopupWindow.class.getDeclaredField ("mLayoutInScreen");
                        mf.setAccessible (true);
                        mf.set(pop, true);

                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
                // The anchor only supplies the window token; Gravity.CENTER with zero offsets
                // places the popup in the middle of that window.
                pop.showAtLocation(holder.img, Gravity.CENTER,0, 0);
            }
        });


        // getMessage() must not return null here. The text is set back to VISIBLE each time
        // because a recycled row may still be GONE from an earlier item with no message.
        if (!item.getMessage().isEmpty()){
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(item.getMessage());
        }else {
            // GONE rather than INVISIBLE, so an empty message takes up no space in the row.
            holder.text.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's image and text views, so binding does not have to look them up again.
     */
    class YuanShengHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView text;
        public YuanShengHolder(View itemView) {
            super(itemView);
            img=(ImageView) itemView.findViewById(R.id.yuansheng_img);
            text=(TextView) itemView.findViewById(R.id.yuansheng_text);
        }
    }
}
