/*
 * Comparator whose ordering is fixed by an opcode chosen at construction. Opcode 0 compares
 * SessionConfig output configs through SurfaceSorter. Opcode 1 delegates to a Function2 through
 * BookSourceDao.DefaultImpls.compare. Any other opcode hands both elements to
 * BoundedPriorityQueue.a with the stored Comparator.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

import app.bellatra.browser.novel.data.dao.BookSourceDao;

import cn.hutool.core.collection.BoundedPriorityQueue;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class DispatchComparator implements java.util.Comparator {
    public final int opcode;

    /**
     * Runtime type must match the opcode: SurfaceSorter for 0, Function2 for 1, Comparator
     * otherwise; a mismatch throws ClassCastException on the first compare.
     */
    public final Object target;

    public DispatchComparator(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final int compare(Object  o1, Object  o2) {
        return switch (opcode) {
            case 0 -> SurfaceSorter.a((SurfaceSorter) target, (SessionConfig.OutputConfig) o1, (SessionConfig.OutputConfig) o2);
            case 1 -> BookSourceDao.DefaultImpls.compare((Function2) target, o1, o2);
            default -> BoundedPriorityQueue.a(o1, o2, (Comparator) target);
        };
    }
}
