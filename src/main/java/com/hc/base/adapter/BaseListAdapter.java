/*
 * Shows a list of items in a ListView, inflating each row from one layout resource and leaving the
 * per-row binding to subclasses through bindView. getView inflates a row only when no recycled
 * view is offered. It stores a ViewHolder as that view's tag and takes it back on reuse. The
 * holder caches child lookups by id, so findViewById runs once per id for each row view.
 */
package com.hc.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级简单的ListView适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public Context context;
	/**
	 * Starts empty, so getCount is 0 before setItems is called; setItems keeps the caller's list
	 * object, so later edits to that list show after the next notify.
	 */
	private List<T> items;
	private int layoutId;

	public BaseListAdapter(Context context, int resourceId) {
		this.context = context;
		this.items = new ArrayList<>();
		this.layoutId = resourceId;

	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Row ids are the positions themselves, so an item's id changes when items before it are
		// added or removed.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// With a null root, attachToRoot has no effect and the row's root layout params are
			// not kept.
			convertView = LayoutInflater.from(context).inflate(layoutId, null, true);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Every recycled view passed through the branch above, so its tag holds this adapter's
			// ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindView(viewHolder, items.get(index), index);
		return convertView;
	}

	public abstract void bindView(ViewHolder holder, T object, int index);

	public class ViewHolder {

		View itemView;
		Map<Integer, View> views = new HashMap<>();

		public ViewHolder(View view) {
			this.itemView = view;
		}

		public View findView(int rId) {


			// Null results are cached too, so an id missing from the row is searched once and then
			// returns null each time.
			if (views.containsKey(rId)) {

				return views.get(rId);
			} else {
				View view = itemView.findViewById(rId);
				views.put(rId, view);
				return view;
			}

		}


		public ViewHolder setText(int rId, String text) {
			// Throws ClassCastException if the id names a view that is not a TextView; returning
			// this lets calls be chained.
			final TextView textView = (TextView) findView(rId);
			//设置文本
			textView.setText(text);

			return this;
		}

	}

}
