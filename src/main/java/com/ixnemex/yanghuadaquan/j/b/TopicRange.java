/*
 * A start and end offset into editor text, ordered by start. It offers inclusive containment and
 * strict-overlap tests, plus a shift for when text before it changes length.
 */
package com.ixnemex.yanghuadaquan.j.b;

public class TopicRange implements Comparable<TopicRange> {

    private int start, end;

    public TopicRange(int start, int end) {
        this.start = start;
        this.end = end;
    }


    @Override
    public int compareTo(TopicRange another) {
        return start - another.start;
    }


    public boolean contains(int selectionStart, int selectionEnd) {
        return start <= selectionStart && end >= selectionEnd;
    }

    public int nearestEdge(int pos) {
        // Compares the distance from start with the distance to end. For a range from 4 to 10,
        // position 7 is equidistant and returns 10, while position 6 returns 4.
        if (pos - start - (end - pos) >= 0) {
            return end;
        } else {
            return start;
        }
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }


    public boolean equalsRange(int start2, int end2) {
        // Either orientation matches, so a selection recorded end-first still equals the range.
        return ((start == start2) && (end == end2) || (start == end2) && (end == start2));
    }


    public boolean isWithin(int start2, int end2) {
        return start >= start2 && end <= end2;
    }

    public boolean overlaps(int start2, int end2) {
        return (start2 > start && start2 < end || end2 > start && end2 < end);
    }


    public void shift(int offset) {
        start += offset;
        end += offset;
    }
}
