/*
 * Holds the list of topic ranges for one editor, kept sorted by start on each add, plus the range
 * last selected for deletion. Lookup methods scan the list in order and return the first match, so
 * the earliest-starting candidate wins. The list is exposed directly through getRanges and
 * iterator. Callers such as the text watcher change it through that iterator.
 */
package com.ixnemex.yanghuadaquan.j.a.b;

import com.ixnemex.yanghuadaquan.j.b.TopicRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 话题发布内容中富文本范围跨度的管理
 */
public class RangeManager {


    /**
     * Set by the input connection when a first backspace selects a whole range, and compared in
     * isCurrentRange.
     */
    private TopicRange currentRange;

    //所有 TopicRange 集合（富文本跨度管理）
    private ArrayList<TopicRange> ranges = new ArrayList<>();

    public RangeManager() {

    }

    //添加跨度
    public <T extends TopicRange> void addRange(T range) {
        ensureList();
        ranges.add(range);
        // Re-sorting after every add keeps ranges ordered by start, which the first-match lookups
        // and the text builders rely on.
        Collections.sort(ranges);
    }

    //获得跨度集合
    public ArrayList<? extends TopicRange> getRanges() {
        ensureList();
        return ranges;
    }

    //返回完全包含该选区的范围
    public TopicRange findEnclosing(int selectionStart, int selectionEnd) {
        if (ranges == null) {
            return null;
        }
        for (TopicRange inner : ranges) {
            // Both ends are inclusive, so a cursor resting exactly at a range's start or end
            // counts as enclosed.
            if (inner.contains(selectionStart, selectionEnd)) {
                return inner;
            }
        }
        return null;
    }

    //返回选区边界落在其内部的范围
    public TopicRange findCrossing(int selectionStart, int selectionEnd) {
        if (ranges == null) {
            return null;
        }
        for (TopicRange inner : ranges) {
            // This matches only when a selection endpoint lies strictly inside a range. A
            // selection that exactly covers the range does not count.
            if (inner.overlaps(selectionStart, selectionEnd)) {
                return inner;
            }
        }
        return null;

    }


    //判断当前富文本范围集合是否为没有内容
    public boolean isEmpty() {
        ensureList();
        return ranges.isEmpty();
    }

    //初始化跨度集合
    private void ensureList() {
        if (ranges == null) {
            ranges = new ArrayList<>();
        }
    }


    public void setCurrentRange(TopicRange range) {
        currentRange = range;
    }


    //是否当前跨度
    public boolean isCurrentRange(int start, int end) {
        return currentRange != null && currentRange.equalsRange(start, end);
    }

    //获得跨度集合迭代器
    public Iterator<? extends TopicRange> iterator() {
        ensureList();
        return ranges.iterator();
    }
}
