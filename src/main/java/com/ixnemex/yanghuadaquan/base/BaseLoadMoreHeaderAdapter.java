/*
 * Drives a RecyclerView list with an optional header view at position 0, one row per element of
 * datas, and a footer that is always the last position, and asks a listener for more rows when
 * scrolling stops with that last position fully visible. getItemCount and getItemViewType define
 * that layout, onCreateViewHolder builds a holder for each type, and onBindViewHolder passes rows
 * to the subclass's convert while turning adapter positions back into data indexes. The scroll
 * listener sets isLoading after asking for more, and only setLoading clears it. hasMore and
 * isToppull only choose what the footer shows.
 */
package com.ixnemex.yanghuadaquan.base;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.ArrayList;
import java.util.List;

// 上拉加载
public abstract class BaseLoadMoreHeaderAdapter<T> extends RecyclerView.Adapter {
    //判断是否加载中
    private boolean isLoading = false;
    //判断是否还有更多
    private boolean hasMore = false;
    //判断是不是再顶部上拉加载
    private boolean isToppull = false;
    /**
     * Used to inflate both the row and footer layouts, and passed to every convert call.
     */
    private Context context;
    // item布局
    private int layoutId;
    //item类型--header
    private static final int TYPE_HEADVIEW = 100;
    //item类型--item
    private static final int TYPE_ITEM = 101;
    //item类型--footer
    private static final int TYPE_FOOTERVIEW = 102;
    /**
     * Starts as an empty ArrayList; setDatas swaps in the caller's own list object, after which
     * addData, deleteData and addDatas change that caller's list directly.
     */
    private List<T> datas;
    /**
     * Null means no header; when set, each data index is one less than its adapter position, so 3
     * rows give 5 positions: header 0, rows 1 to 3, footer 4.
     */
    private View mHeadView;
    private OnItemClickListener mItemClickListener;

    private OnLongItemClickListener mLongItemClickListener;

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Registers the scroll listener on the given RecyclerView at once, so that view must use a
     * LinearLayoutManager or a subclass of it, or the cast in the listener throws.
     */
    public BaseLoadMoreHeaderAdapter(Context context, RecyclerView recyclerView, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        datas = new ArrayList<>();
        init(recyclerView);
    }

    private void init(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast runs on every scroll state change, not only when scrolling stops.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //SCROLL_STATE_IDLE是当屏幕停止滚动时
                    int lastVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition();
                    // itemCount includes the header and footer, so the check below fires when the
                    // footer itself is fully visible; with no rows and no header the footer is
                    // position 0.
                    int itemCount = llm.getItemCount();
                    //判断是否滚动到底部
                    if (!isLoading && lastVisibleItemPosition == itemCount - 1) {
                        //加载更多
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, which blocks further triggers
                        // until setLoading(false) is called.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Only changes the footer on its next bind; it neither refreshes the footer nor stops
     * onLoadMore from being called.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setIsToppull(boolean isToppull) {
        this.isToppull = isToppull;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * Keeps a reference to the given list rather than copying it, then redraws every row.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * If setDatas was handed a caller's list, that caller's list is the one cleared and refilled
     * here.
     */
    public void addDatas(List<T> datas) {
        // Replaces the contents rather than appending, despite the method name. The argument is
        // copied first, so passing the same list held here keeps its rows.
        List<T> copy = new ArrayList<>(datas);
        this.datas.clear();
        this.datas.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Accepts positions 0 to datas.size() inclusive, where size appends at the end; larger
     * positions are ignored with no insert and no notification.
     */
    public void addData(T el, int position) {
        if (datas.size() >= position) {
            datas.add(position, el);
            // Shifted by one when a header exists, since data index p then sits at adapter
            // position p + 1.
            notifyItemInserted(mHeadView != null ? position + 1 : position);
        }
    }

    /**
     * Ignores positions at or past the end, and redraws everything instead of notifying a single
     * removal.
     */
    public void deleteData(int position) {
        if (datas.size() > position) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 在子类重写这个方法
     *
     * @param context
     * @param holder
     * @param data
     * @param datas_size
     */
    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T data, int datas_size);

    @Override
    public int getItemCount() {
        // The footer row is counted even when datas is empty, so the list always has at least one
        // position.
        if (mHeadView != null) {
            return datas.size() + 2;
        } else {
            return datas.size() + 1;
        }
    }

    /**
     * Sends no notification, so counts and view types change only on the next refresh.
     */
    public void addHeadView(View headView) {
        this.mHeadView = headView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if (viewType == TYPE_ITEM) {//TYPE_ITEM
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);//布局
            viewHolder = new BaseViewHolder(view);
        } else if (viewType == TYPE_HEADVIEW) {//TYPE_HEADVIEW
            // Wraps the stored header View instead of inflating a new one.
            viewHolder = new HeadViewHolder(mHeadView);
        } else {//TYPE_FOOTERVIEW
            // This layout must contain rl_footer, pb and tv_footer, which FooterViewHolder looks
            // up.
            view = LayoutInflater.from(context).inflate(R.layout.dixian, parent, false);
            viewHolder = new FooterViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            // Subtracts one for the header so that adapter position 1 binds datas.get(0); convert
            // also gets the current row count.
            convert(context, holder, datas.get(mHeadView != null ? position - 1 : position), datas.size());
            ((BaseViewHolder) holder).mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // NO_POSITION means the row has been removed or its position is pending,
                        // so the click is dropped.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (mHeadView != null) {
                            // Uses the holder's current adapter position, so insertions made
                            // without a rebind still report the right index.
                            mItemClickListener.onItemClick(view, pos - 1);
                        } else {
                            mItemClickListener.onItemClick(view, pos);
                        }
                    }
                }
            });
            ((BaseViewHolder) holder).mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mLongItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        if (mHeadView != null) {
                            mLongItemClickListener.onLongItemClick(v, pos - 1);
                        } else {
                            mLongItemClickListener.onLongItemClick(v, pos);
                        }
                    }
                    // Returns true even when no listener is set or the position is unknown, so
                    // every long press is consumed.
                    return true;
                }
            });
        }
        if (holder instanceof BaseLoadMoreHeaderAdapter.FooterViewHolder) {
            // More to load after a top pull shows the text without a spinner; more to load
            // otherwise shows the spinner with its loading text.
            if (hasMore) {//显示
                if (isToppull) {
                    ((FooterViewHolder) holder).rl_footer.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).progressbar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).con.setText("上拉加载更多");
                } else {
                    ((FooterViewHolder) holder).rl_footer.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).progressbar.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).con.setText("正在加载更多...");
                }
            } else {//没有更多
                ((FooterViewHolder) holder).progressbar.setVisibility(View.GONE);
                // With no rows the whole footer is hidden instead of showing the end text.
                if (datas.size() == 0) {
                    ((FooterViewHolder) holder).rl_footer.setVisibility(View.GONE);
                } else {
                    ((FooterViewHolder) holder).rl_footer.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).con.setText("--- 喂喂 你触碰到我的底线啦 ---");
                }
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null) {
            // The last position is checked first; with a header and no rows the count is 2, so
            // position 0 is the header and position 1 the footer.
            return position == getItemCount() - 1 ? TYPE_FOOTERVIEW : (position == 0 ? TYPE_HEADVIEW : TYPE_ITEM);
        } else {
            return position == getItemCount() - 1 ? TYPE_FOOTERVIEW : TYPE_ITEM;
        }
    }

    /**
     * Must be called with false after each load so that the scroll listener can trigger again.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener longItemClickListener) {
        this.mLongItemClickListener = longItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    //上拉加载更多
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_footer;
        private ProgressBar progressbar;
        private TextView con;

        /**
         * findViewById returns null when the inflated layout lacks one of these ids.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            rl_footer = itemView.findViewById(R.id.rl_footer);
            progressbar = itemView.findViewById(R.id.pb);
            con = itemView.findViewById(R.id.tv_footer);
        }

    }
}
