/*
 * One fixed-size block of a linked segment list, built on the kotlinx Segment base class. Each
 * position is an atomic slot, and the slot count always equals SemaphoreConstants.segmentSize. A
 * cancelled waiter marks its own slot and then asks the base class to remove the segment.
 */
package app.semaphore;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {

   /**
    * Its length matches getNumberOfSlots(), so an index that is valid here is also valid for the
    * base class.
    */
   public final AtomicReferenceArray<Object> slots = new AtomicReferenceArray<>(SemaphoreConstants.segmentSize);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final int getNumberOfSlots() {
      return SemaphoreConstants.segmentSize;
   }

   @Override
   public final void onCancellation(int index, Throwable cause, CoroutineContext context) {
      // The slot is overwritten with CANCELLED before remove() is called; the cause and context
      // are unused.
      this.slots.set(index, SemaphoreConstants.CANCELLED);
      this.remove();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SemaphoreSegment[id=");
      builder.append(this.id);
      builder.append(", hashCode=");
      builder.append(this.hashCode());
      builder.append("]");
      return builder.toString();
   }
}
