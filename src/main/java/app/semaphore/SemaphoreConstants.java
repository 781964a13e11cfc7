package app.semaphore;

import androidx.emoji2.text.v_2;

import props.SystemProps;

public abstract class SemaphoreConstants {
    /**
     * Both limits can be overridden through system properties; segmentSize is read once and fixes
     * every segment's slot count.
     */
    public static final int maxSpinCycles = SystemProps.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

    public static final v_2 PERMIT = new v_2("PERMIT", 2);

    public static final v_2 TAKEN = new v_2("TAKEN", 2);

    public static final v_2 BROKEN = new v_2("BROKEN", 2);

    public static final v_2 CANCELLED = new v_2("CANCELLED", 2);

    public static final int segmentSize = SystemProps.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
