package app.semaphore;

import segments.BaseSegment;

import coroutines.Waiter;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Segment of the semaphore's waiter queue; each instance holds segmentSize slots.
 */
public final class SemaphoreSegment extends BaseSegment {

   public final AtomicReferenceArray<Object> slots = new AtomicReferenceArray<>(SemaphoreConstants.segmentSize);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final int getSegmentSize() {
      return SemaphoreConstants.segmentSize;
   }

   @Override
   public final void markCancelled(int index, Waiter alloc) {
      // The slot is overwritten with CANCELLED before remove() is called; the waiter argument is
      // unused.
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
