package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.List;

/**
 * Stand-in for Pangle's TTNativeExpressAd: a loaded template ad. The stand-in never loads one.
 */
public interface TTNativeExpressAd {

    void render();

    View getExpressAdView();

    List<FilterWord> getFilterWords();

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void destroy();

    interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
