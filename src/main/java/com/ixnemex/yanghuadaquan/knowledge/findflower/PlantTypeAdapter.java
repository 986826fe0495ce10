/*
 * Builds the category index: one section per ClassBean, with an optional header view at the top
 * and an optional footer view at the end. Each section has a title, an optional description row
 * and a nested list of its entries rendered by PlantListAdapter. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder share the hasHeader and hasFooter flags to translate
 * adapter positions into plantClasses indexes. Tapping a section's description row opens
 * PlantTypeActivity with the section name, a type keyword and the pid given to the constructor.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantIndexEntity;

import java.util.List;

public class PlantTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by addHeaderView; this one View is used as the item at position 0, so at most one header
     * exists.
     */
    private View headerView;
    private View footerView;
    private boolean hasHeader = false;
    private boolean hasFooter = false;

    /**
     * Must not be null, because getItemCount and onBindViewHolder read it on every call.
     */
    private List<PlantIndexEntity.ClassBean> plantClasses;

    private Context context;
    private String pid;

    public PlantTypeAdapter(Context context, List<PlantIndexEntity.ClassBean> plantClasses, String pid) {
        this.plantClasses = plantClasses;
        this.context = context;
        this.pid = pid;
    }

    /**
     * The whole data set is refreshed because the item count and the view type of the last
     * position change.
     */
    public void addFooterView(View view) {
        footerView = view;
        hasFooter = true;
        notifyDataSetChanged();
    }

    /**
     * Adding a header shifts every section down by one position, so every row must be rebound.
     */
    public void addHeaderView(View view) {
        headerView = view;
        hasHeader = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 sections with both header and footer give 5 rows.
        int itemCount = plantClasses.size();
        if (hasFooter) {
            itemCount += 1;
        }
        if (hasHeader) {
            itemCount += 1;
        }
        return itemCount;
    }

    /**
     * View types: 0 is the header, 1 a section and 2 the footer. With header, footer and 3
     * sections, positions 0 to 4 map to 0, 1, 1, 1, 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 0;
        } else if (hasHeader && hasFooter && position == plantClasses.size() + 1) {
            return 2;
        } else if (!hasHeader && hasFooter && position == plantClasses.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The header shows the supplied view as it is, so there is nothing to bind.
        if (viewType == 0) {
            return;
        }
        if (holder instanceof PlantTypeViewHolder) {
            boolean isVideo = false;
            // Map the adapter position to an index in plantClasses, skipping header and footer.
            int itemPosition = 0;
            // Example: with both header and footer and 3 sections, position 2 gives index 1, and
            // position 4 (the footer) returns early.
            if (hasHeader && hasFooter) {
                if (position == 0 || position == plantClasses.size() + 1) {
                    return;
                }
                itemPosition = position - 1;
            }
            // Header only: position 0 was already handled as type 0, so every later position is
            // shifted back by one.
            if (position != 0 && hasHeader && !hasFooter) {
                itemPosition = position - 1;
            } else if (!hasHeader && hasFooter) {
                // Footer only: the index equals the position, and the footer slot at
                // plantClasses.size() is skipped.
                if (position == plantClasses.size()) {
                    return;
                }
                itemPosition = position;
            } else if (!hasHeader && !hasFooter) {
                itemPosition = position;
            }

            PlantIndexEntity.ClassBean classBean = plantClasses.get(itemPosition);
            String typeName = classBean.getName();
            // The "视频" section hides its description row entirely and puts its nested list into
            // video mode.
            if ("视频".equals(typeName)) {
                isVideo = true;
                ((PlantTypeViewHolder) holder).iconView.setVisibility(View.GONE);
                ((PlantTypeViewHolder) holder).introContainer.setVisibility(View.GONE);
                ((PlantTypeViewHolder) holder).introView.setVisibility(View.GONE);
            } else {
                // Other sections show the description text and icon only when the description is
                // non-empty, but the clickable container stays visible either way.
                if (classBean.getDes() != null && !classBean.getDes().isEmpty()) {
                    ((PlantTypeViewHolder) holder).introView.setVisibility(View.VISIBLE);
                    ((PlantTypeViewHolder) holder).iconView.setVisibility(View.VISIBLE);
                    ((PlantTypeViewHolder) holder).introView.setText(classBean.getDes());
                } else {
                    ((PlantTypeViewHolder) holder).iconView.setVisibility(View.GONE);
                    ((PlantTypeViewHolder) holder).introView.setVisibility(View.GONE);

                }
                isVideo = false;
                ((PlantTypeViewHolder) holder).introContainer.setVisibility(View.VISIBLE);

            }

            PlantTypeViewHolder viewHolder = (PlantTypeViewHolder) holder;
            viewHolder.titleView.setText(typeName);
            // 介绍点击事件.
            viewHolder.introContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each of the five known names maps to the type keyword sent as extra "data2";
                    // for any other name the tap does nothing.
                    if ("视频".equals(typeName)) {
                        startPlantTypeActivity(typeName, "video");
                    }
                    if ("养护".equals(typeName)) {
                        startPlantTypeActivity(typeName, "yanghu");
                    }
                    if ("技巧".equals(typeName)) {
                        startPlantTypeActivity(typeName, "jiqiao");
                    }
                    if ("诊疗".equals(typeName)) {
                        startPlantTypeActivity(typeName, "zhenliao");
                    }
                    if ("家居".equals(typeName)) {
                        startPlantTypeActivity(typeName, "jiaju");
                    }
                }
            });

            // Holders are recycled, so the nested RecyclerView keeps the layout manager and
            // PlantListAdapter from an earlier bind; new ones are made only when missing.
            LinearLayoutManager layoutManager = (LinearLayoutManager) viewHolder.recyclerView.getLayoutManager();
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(context);
            }
            viewHolder.recyclerView.setLayoutManager(layoutManager);

            PlantListAdapter plantListAdapter = (PlantListAdapter) viewHolder.recyclerView.getAdapter();
            if (null == plantListAdapter) {
                plantListAdapter = new PlantListAdapter(context, R.layout.item_plant_content);
            }
            List<PlantIndexEntity.ClassBean.ListBean> plantList = classBean.getList();
            // The mode is set on every bind, before setDatas, so a reused nested adapter that last
            // showed the "视频" section is switched back.
            plantListAdapter.setVideoMode(isVideo);
            plantListAdapter.setDatas(plantList);
            viewHolder.recyclerView.setAdapter(plantListAdapter);

        }

    }

    /**
     * The extras use the keys PlantTypeActivity reads: "data" for the title, "data2" for the type
     * and "data3" for the pid.
     */
    private void startPlantTypeActivity(String title, String type) {
        Intent intent = new Intent(context, PlantTypeActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("data2", type);
        intent.putExtra("data3", pid);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 2 get holders that wrap the single header or footer view; any other type
        // inflates a new section layout.
        if (hasHeader && viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        if (hasFooter && viewType == 2) {
            return new FooterViewHolder(footerView);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.item_plant_index, parent, false);
        return new PlantTypeViewHolder(layout);
    }

    /**
     * Looks up the section's views once per inflated layout and reuses them across binds.
     */
    class PlantTypeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView recyclerView;
        LinearLayout introContainer;
        TextView introView;
        ImageView iconView;

        public PlantTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            introContainer = (LinearLayout) itemView.findViewById(R.id.ll_intro_container);
            introView = (TextView) itemView.findViewById(R.id.tv_intro);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rlv_plant_content);
            iconView = (ImageView) itemView.findViewById(R.id.iv_intro_icon);
        }
    }

    /**
     * Wraps the footer view only; onBindViewHolder binds nothing into it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the header view only; onBindViewHolder returns before touching it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
