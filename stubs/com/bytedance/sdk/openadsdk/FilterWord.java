package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stand-in for Pangle's FilterWord: a reason offered for disliking an ad, maybe with sub-reasons.
 * No ad is ever filled, so none is made.
 */
public class FilterWord {

    private String name;
    private List<FilterWord> options;

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return options != null && !options.isEmpty();
    }
}
