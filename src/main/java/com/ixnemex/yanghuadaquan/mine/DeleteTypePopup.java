/*
 * Shows a full-screen popup with two single-choice lists, one of delete types and one of speaking
 * times, and reports the chosen pair when confirm is tapped. The constructor inflates the layout
 * and binds each RecyclerView to an adapter backed by a list the popup owns. fillData later
 * refills those same lists and notifies both adapters. On confirm, the registered OnSelectListener
 * gets the speak-time adapter's selected key and the delete-type adapter's selected id, and each
 * of the three buttons then dismisses the popup.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.DelTypeAdapter;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.SpeakTimeItemEntity;
import com.ixnemex.yanghuadaquan.mine.moment.SpeakTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeleteTypePopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private final RecyclerView deleteTypeRecycler, speakTimeRecycler;
    private final TextView confirm, cancel;
    private final ImageView close;
    //删除type
    private List<DelTypeEntity> data;
    //说话时间
    private List<SpeakTimeItemEntity> data2;

    //删除type
    private final DelTypeAdapter adapter;
    //说话时间
    private final SpeakTimeAdapter adapter2;
    private DeleteTypePopup.OnSelectListener listener;

    public DeleteTypePopup(Context context) {
        super(context);
        this.context = context;
        View conentView = LayoutInflater.from(context).inflate(2131493286, null);
        deleteTypeRecycler = conentView.findViewById(R.id.list);
        speakTimeRecycler = conentView.findViewById(R.id.list2);
        confirm = conentView.findViewById(R.id.confirm);
        close = conentView.findViewById(R.id.close);
        cancel = conentView.findViewById(R.id.cancel);

        confirm.setOnClickListener(this);
        close.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Both lists are created before the adapters, so each adapter receives the list instance
        // that fillData later changes.
        data2 = new ArrayList<>();
        data = new ArrayList<>();

        speakTimeRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter2 = new SpeakTimeAdapter(context, data2);
        speakTimeRecycler.setAdapter(adapter2);

        deleteTypeRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DelTypeAdapter(context, data);
        deleteTypeRecycler.setAdapter(adapter);

        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set alongside setOutsideTouchable because PopupWindow uses it
        // for outside-touch handling; 0x30000000 is black at alpha 0x30, a light dim over the
        // screen.
        this.setBackgroundDrawable(new ColorDrawable(0x30000000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    /**
     * Replaces the contents of both lists in place and notifies each adapter; items and items2
     * must be non-null, since addAll on null throws.
     */
    public void fillData(List<DelTypeEntity> items, List<SpeakTimeItemEntity> items2) {
        data2.clear();
        data.clear();
        data.addAll(items);
        data2.addAll(items2);
        adapter2.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(DeleteTypePopup.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only confirm forwards the selection, and only when a listener is set; close, cancel and
        // confirm all reach dismiss.
        int id = v.getId();
        if (id == R.id.confirm) {
            if (listener != null) {
                listener.onSelect(v, adapter2.getSelectedKey(), adapter.getSelectedId());
            }
        }
        dismiss();
    }

    /**
     * The key comes from SpeakTimeAdapter.getSelectedKey and the id from
     * DelTypeAdapter.getSelectedId; the view is the confirm button.
     */
    public interface OnSelectListener {
        void onSelect(View view, int key, int id);
    }

}
