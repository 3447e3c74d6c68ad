/*
 * Stateless singleton comparator that casts both arguments to int arrays and leaves the ordering
 * to Camera2Capture.compare. Any argument that is not an int[] throws ClassCastException.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

import java.util.Comparator;

final class SizeComparator implements Comparator {
    private static final SizeComparator sInstance = new SizeComparator();

    private SizeComparator() {
    }

    public static Comparator getInstance() {
        return sInstance;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return Camera2Capture.compare((int[]) lhs, (int[]) rhs);
    }
}
