/*
 * A full-screen popup that lets the user pick one spec of a product and go on to order
 * confirmation with it. The constructor inflates the layout, wires the click listener and
 * registers a tag-select listener. showProduct then fills in the name, price and image, and hands
 * the spec list to a SpecAdapter on the TagFlowLayout with one flag per spec. Choosing a tag swaps
 * the shown price and image for that spec's. On submit, the first selected position indexes specs,
 * and productId, the chosen spec id and quantity go to CommitOrdersActivity as three one-element
 * lists.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillProductDetailEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProductSpecPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Quantity sent with the order. It starts at 1 and nothing in this class changes it, so the
     * stock check on submit always compares against 1.
     */
    private int quantity = 1;
    private Context context;
    private SpecAdapter specAdapter;
    /**
     * Specs shown as tags, in the same order as the TagFlowLayout positions. It stays empty until
     * showProduct receives a non-empty list, and tag positions are always read against this list.
     */
    private List<SeckillProductDetailEntity.FmrowsBean> specs;

    private String productId;
    private CustomRoundAngleImageView productImage;
    private TagFlowLayout specLayout;
    private TextView nameText;
    private TextView priceText;
    private final TextView quantityText;
    private final TextView confirmButton;
    private DecimalFormat priceFormat;

    public ProductSpecPopup(Context context, String productId) {
        super(context);
        this.context = context;
        this.productId = productId;
        // Semi-transparent black (ARGB alpha 0x30) behind the content; with the full-screen size
        // set below, it dims the whole screen.
        this.setBackgroundDrawable(new ColorDrawable(0x30000000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_product_spec, null);
        productImage = (CustomRoundAngleImageView) view.findViewById(R.id.popup_product_spec_image);
        specLayout = (TagFlowLayout) view.findViewById(R.id.popup_product_spec_layout);
        nameText = (TextView) view.findViewById(R.id.popup_product_spec_name);
        priceText = (TextView) view.findViewById(R.id.popup_product_spec_price);
        ImageView decrease = (ImageView) view.findViewById(R.id.popup_product_spec_decrease);
        quantityText = (TextView) view.findViewById(R.id.popup_product_spec_quantity);
        ImageView increase = (ImageView) view.findViewById(R.id.popup_product_spec_increase);
        confirmButton = (TextView) view.findViewById(R.id.popup_product_spec_submit_btn);
        View close = view.findViewById(R.id.popup_product_spec_close);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        decrease.setOnClickListener(this);
        increase.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        close.setOnClickListener(this);
        // The counter text is set once here and no later click rewrites it.
        quantityText.setText(quantity + "");
        priceFormat = new DecimalFormat("0.00");
        specs = new ArrayList<>();
        specLayout.setOnSelectListener(new TagFlowLayout.OnTagSelectListener() {
            @Override
            public void onTagSelected(Set<Integer> selectPosSet) {
                // An empty set, as after a deselect, leaves the last shown price and image in
                // place.
                if (selectPosSet.size() > 0) {
                    // Only the first position in the set is used, so one selection at a time is
                    // expected; e.g. selecting position 2 shows specs.get(2)'s price, 12.5
                    // becoming ¥12.50, and its image.
                    int position = selectPosSet.iterator().next();
                    SeckillProductDetailEntity.FmrowsBean fmrowsBean = specs.get(position);
                    priceText.setText("¥" + priceFormat.format(fmrowsBean.getPrice()));
                    GlideUtil.displayCenterCrop(context, 0, productImage, fmrowsBean.getLitpic());
                }
            }
        });
    }


    /**
     * Returns the first selected tag position, or -1 when nothing is selected; submit treats -1 as
     * no choice made.
     */
    public int getSelectedIndex() {
        Set<Integer> selectPosSet = specLayout.getSelectedList();
        if (selectPosSet.size() > 0) {
            return selectPosSet.iterator().next();
        }
        return -1;
    }

    public void showProduct(SeckillProductDetailEntity entity) {
        List<SeckillProductDetailEntity.FmrowsBean> fmrows = entity.getFmrows();
        // If fmrows is null or empty, specs and the adapter keep whatever they held before; only
        // the name, price and image below are refreshed.
        if (fmrows != null && fmrows.size() > 0) {
            List<Boolean> us = new ArrayList<>();
            specs = fmrows;
            // Builds one flag per spec in list order, true where getKucun() > 0 and false
            // otherwise; e.g. values 3, 0, 5 give true, false, true. The flags are handed to the
            // layout before setAdapter.
            for (int i = 0; i < fmrows.size(); i++) {
                if (fmrows.get(i).getKucun() > 0) {
                    us.add(true);
                } else {
                    us.add(false);
                }
            }
            specAdapter = new SpecAdapter(context, fmrows);
            specLayout.setUnableSelected(us);
            specLayout.setAdapter(specAdapter);
        }
        nameText.setText(entity.getProname());
        // Header shows the product-level price and image; a later tag selection overrides both.
        priceText.setText("¥" + priceFormat.format(entity.getPrice()));
        GlideUtil.displayCenterCrop(context, 0, productImage, entity.getLitpic());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The decrease and increase buttons only show a toast and leave quantity as it is.
            case R.id.popup_product_spec_decrease://减少
                ToastUtil.showToast(context, "不能再少了哦");
                break;
            case R.id.popup_product_spec_increase:
                ToastUtil.showToast(context, "不能再增加了哦");
                break;
            case R.id.popup_product_spec_submit_btn:
                // Submit needs a selected spec; with none, a toast is shown and the popup stays
                // open.
                if (getSelectedIndex()==-1) {
                    ToastUtil.showToast(context, "请选择规格");
                    return;
                }
                // If the selected position is past the end of specs, nothing happens and the popup
                // stays open.
                if (specs.size() > getSelectedIndex()) {
                    // Blocks the order when the spec's getKucun() is below quantity; e.g. a value
                    // of 0 against quantity 1 shows a toast.
                    if (specs.get(getSelectedIndex()).getKucun() < quantity) {
                        ToastUtil.showToast(context, "库存不足");
                        return;
                    }
                    // The order screen receives parallel lists under data, data2 and data3, here
                    // with one entry each: product id, spec id and count.
                    ArrayList<String> productId = new ArrayList<>();
                    productId.add(this.productId);
                    ArrayList<String> typeId = new ArrayList<>();
                    if (specs.size() > getSelectedIndex()) {
                        typeId.add(specs.get(getSelectedIndex()).getId());
                    }
                    ArrayList<Integer> count = new ArrayList<>();
                    count.add(quantity);
                    Intent intent = new Intent(context, CommitOrdersActivity.class);
                    intent.putExtra("data", productId);
                    intent.putExtra("data2", typeId);
                    intent.putExtra("data3", count);
                    context.startActivity(intent);
                    // Dismissed only after the order activity has been started.
                    dismiss();
                }
                break;
            case R.id.popup_product_spec_close://关闭
                dismiss();
                break;
        }
    }
}
