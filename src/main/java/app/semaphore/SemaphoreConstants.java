/*
 * Holds the shared tuning values and marker symbols for a segment-based semaphore. The spin limit
 * defaults to 100 and the segment size to 16; both are read from system properties and bounded to
 * between 1 and Integer.MAX_VALUE.
 */
package app.semaphore;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 1, Integer.MAX_VALUE);

    public static final Symbol PERMIT = new Symbol("PERMIT");

    public static final Symbol TAKEN = new Symbol("TAKEN");

    public static final Symbol BROKEN = new Symbol("BROKEN");

    public static final Symbol CANCELLED = new Symbol("CANCELLED");

    public static final int segmentSize = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
}
