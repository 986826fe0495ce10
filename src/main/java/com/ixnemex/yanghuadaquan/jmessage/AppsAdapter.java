/*
 * Supplies a grid of function entries, each an icon with a name, to a list view, and reuses row
 * views through a view holder stored as each view's tag. Tapping a row posts an ImageEvent on the
 * default EventBus: 1 for the entry named "图片", 2 for "拍摄", and nothing for any other name. The
 * constructor keeps the caller's list by reference, so the adapter sees any later changes the
 * caller makes to it.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.model.AppBean;
import com.ixnemex.yanghuadaquan.jmessage.util.ImageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppsAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount returns 0 when the constructor is given null.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<AppBean>();
    private Context mContext;

    public AppsAdapter(Context context, ArrayList<AppBean> data) {

        mContext = context;
        inflater = LayoutInflater.from(context);
        if (data != null) {
            mDdata = data;
        }
    }


    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in the tag; later rebinds then skip findViewById.
        if (null == view) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_more_grid, null);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iconImag);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AppBean appBean = mDdata.get(position);
        // A null entry leaves a recycled view showing whatever it was last bound to, including its
        // old click listener.
        if (null != appBean) {


            holder.iv_icon.setBackgroundResource(appBean.getIcon());
            holder.tv_name.setText(appBean.getFuncName());

            // The listener is replaced on every bind so it refers to this position's entry.
            // Because it matches on the display name, renaming an entry stops it from posting.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appBean.getFuncName().equals("图片")) {
                        EventBus.getDefault().post(new ImageEvent(1));
                    } else if (appBean.getFuncName().equals("拍摄")) {
                        EventBus.getDefault().post(new ImageEvent(2));
                    }
                }
            });
        }

        return view;
    }


    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }


}
