/*
 * Shows an ad SDK's dislike reasons as a plain tappable list and reports the chosen reason to a
 * caller-supplied listener. The constructor flattens the nested reason tree into a list of leaves.
 * onCreate binds that list to the layout's list view through the inner adapter, and a tap
 * dismisses the dialog before calling the listener. The listener is read at tap time, so
 * setListener works whether it is called before or after the dialog is shown.
 */
package com.ixnemex.yanghuadaquan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds leaf reasons only, in depth-first order; it is never null, because flattenWords
     * returns an empty list for null input.
     */
    final List<FilterWord> filterWords;
    private FilterListener listener;

    public DislikeDialog(Context context, List<FilterWord> options) {
        super(context);
        this.filterWords = flattenWords(options);
    }

    /**
     * Replaces each word that has second options with the leaves under it, recursing to any depth;
     * for example [A, B{B1, B2}] becomes [A, B1, B2], so only reasons without sub-options can be
     * picked.
     */
    private List<FilterWord> flattenWords(List<FilterWord> options) {
        List<FilterWord> result = new ArrayList<>();
        if (options != null) {
            for (FilterWord word : options) {
                if (word.hasSecondOptions()) {
                    result.addAll(flattenWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.listView);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first means the dialog closes whether or not a listener is set.
                dismiss();
                if (listener != null) {
                    FilterWord word = null;
                    // If the item lookup throws, the listener is still called, with null.
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ee) {
                    }
                    listener.onFilterSelected(word);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dislike_deng;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.listView};
    }

    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the list does not change after construction.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh TextView on every call and ignores convertView; each row shows the
            // reason's name, centred, with 40 px padding.
            FilterWord item = (FilterWord) getItem(position);
            TextView text = new TextView(getContext());
            text.setPadding(40, 40, 40, 40);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            text.setText(item.getName());
            return text;
        }
    }

    public interface FilterListener {
        void onFilterSelected(FilterWord word);
    }
}
