/*
 * Feeds a RecyclerView from a data list, with an optional header row at adapter position 0. The
 * header is given either as a layout id or as a ready view. Once either header field is set, data
 * index i sits at adapter position i + 1: getItemCount adds one, getItemViewType marks position 0
 * as TYPE_HEAD, onBindViewHolder shifts back by one, and the add and delete methods shift their
 * notifications forward. Content rows are ContentViewHolders that report clicks and long clicks to
 * the registered listeners; subclasses fill them in bindDatas.
 */
package com.hc.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int TYPE_HEAD = 0;
	public static final int TYPE_CONTENT = 1;
	public Context context;
	private List<T> datas;
	private int resid;
	private int type = -1;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;

	public BaseRecyclerAdapter(Context context, int resid) {
		this.context = context;
		this.resid = resid;
		this.datas = new ArrayList<>();
	}

	private Integer headResId;

	private View headRes;

	protected abstract void bindDatas(RecyclerView.ViewHolder holder, T data, int position, int conCount);

	public void addData(T t, int position) {
		datas.add(position, t);
		// Example: with a header shown, inserting at data index 2 notifies adapter position 3.
		notifyItemInserted(headResId == null && headRes == null ? position : position + 1);
	}

	public void addDatas(List<T> msgs) {
		int beginIndex = datas.size();
		datas.addAll(msgs);
		// The new rows follow the old ones, one lower when a header is shown.
		notifyItemRangeInserted(headResId == null && headRes == null ? beginIndex : beginIndex + 1, msgs.size());
	}

	public void deleteData(int position) {
		datas.remove(position);
		// Uses the same one-row shift as addData, so removing data index 0 under a header notifies
		// position 1.
		notifyItemRemoved(headResId == null && headRes == null ? position : position + 1);
	}

	/**
	 * Returns the live list; changing it directly sends no notification to the RecyclerView.
	 */
	public List<T> getDatas() {


		return datas;
	}

	public Integer getHeadResId() {
		return headResId;
	}

	@Override
	public int getItemCount() {

		// Example: 5 items plus a header give a count of 6.
		return headResId == null && headRes == null ? datas.size() : datas.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		boolean headResIdIsNull = headResId == null && headRes == null;
		// Without a header every row is content; with one, only position 0 is the header.
		return headResIdIsNull ? TYPE_CONTENT : position == 0 ? TYPE_HEAD : TYPE_CONTENT;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (headRes == null && headResId == null) {
			bindDatas(holder, datas.get(position), position, this.datas.size());
		} else {
			// Position 0 is the header and gets no binding. Example: adapter position 1 binds
			// datas.get(0) with index 0, and conCount is the data size without the header.
			if (position > 0) {
				bindDatas(holder, datas.get(position - 1), position - 1, this.datas.size());
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// 0 is TYPE_HEAD; when both a header layout id and a header view are set, the layout id
		// wins.
		if (viewType == 0) {
			View view;

			if (headResId != null)
				view = LayoutInflater.from(context).inflate(headResId, parent, false);
			else
				view = headRes;
			// A header view inflated without a parent has no layout params; it spans the list.
			if (view.getLayoutParams() == null)
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new HeadViewHolder(view);
		} else {
			// Inflating with the parent but without attaching gives the row the RecyclerView's
			// layout params.
			View view = LayoutInflater.from(context).inflate(resid, parent, false);
			holder = new ContentViewHolder(view);
		}

		return holder;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void setHeadView(View view) {
		this.headRes = view;

		// Inserting at 0 moves the existing rows down by one, matching the +1 offset;
		// setHeadViewId refreshes the whole list instead.
		notifyItemInserted(0);
	}

	public void setHeadViewId(int headResId) {
		this.headResId = headResId;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public class ContentViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		private Map<Integer, View> viewCache = new HashMap<>();

		public ContentViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The adapter position counts the header, so with a header the data index
						// is position - 1; it can be RecyclerView.NO_POSITION (-1) while the
						// layout is changing.
						onItemClickListener.onItemClick(v, getAdapterPosition());
					}
				}
			});
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(v, getAdapterPosition());
					}
					// Always returns true, which consumes the long press even when no listener is
					// set.
					return true;
				}
			});
		}

		public BaseRecyclerAdapter<T>.ContentViewHolder setText(int resId, String msg) {
			TextView tv = (TextView) findView(resId);
			tv.setText(msg);
			return this;
		}

		/**
		 * The cast to V is unchecked, so a wrong V type fails with ClassCastException where the
		 * result is used.
		 */
		public <V extends View> V findView(int resId) {
			if (viewCache.containsKey(resId)) {
				return (V) viewCache.get(resId);
			} else {
				View view = itemView.findViewById(resId);
				viewCache.put(resId, view);

				return (V) view;
			}

		}

		/**
		 * Looks up and caches exactly like findView, in the same map, but returns a plain View.
		 */
		public View findViewWeak(int resId) {

			if (viewCache.containsKey(resId)) {
				return viewCache.get(resId);
			} else {
				View view = itemView.findViewById(resId);
				WeakReference<View> ref = new WeakReference<>(view);
				view = ref.get();
				viewCache.put(resId, view);

				return view;
			}

		}

	}

	/**
	 * Has no bindings of its own; onBindViewHolder skips the header row.
	 */
	public class HeadViewHolder extends RecyclerView.ViewHolder {


		public HeadViewHolder(View view) {
			super(view);

		}

	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(View view, int position);
	}


}
