/*
 * Static entry points for Kotlin range helpers; each method forwards unchanged to the same-named
 * method of its superclass RangesKt___RangesKt.
 */
package kotlin.ranges;

import kotlin.random.Random;

public final class RangesKt extends RangesKt___RangesKt {
   public static int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast($this$coerceAtLeast, minimumValue);
   }

   public static long coerceAtLeast(long $this$coerceAtLeast, long minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast($this$coerceAtLeast, minimumValue);
   }

   public static float coerceAtMost(float $this$coerceAtMost, float maximumValue) {
      return RangesKt___RangesKt.coerceAtMost($this$coerceAtMost, maximumValue);
   }

   public static int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
      return RangesKt___RangesKt.coerceAtMost($this$coerceAtMost, maximumValue);
   }

   public static long coerceAtMost(long $this$coerceAtMost, long maximumValue) {
      return RangesKt___RangesKt.coerceAtMost($this$coerceAtMost, maximumValue);
   }

   /**
    * For example, coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0; the Kotlin
    * library throws IllegalArgumentException when minimumValue exceeds maximumValue.
    */
   public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
      return RangesKt___RangesKt.coerceIn($this$coerceIn, minimumValue, maximumValue);
   }

   /**
    * downTo(5, 1) yields 5, 4, 3, 2, 1.
    */
   public static IntProgression downTo(int $this$downTo, int to) {
      return RangesKt___RangesKt.downTo($this$downTo, to);
   }

   public static int random(IntRange $this$random, Random random) {
      return RangesKt___RangesKt.random($this$random, random);
   }

   /**
    * The Kotlin library requires step to be positive, else it throws IllegalArgumentException.
    */
   public static IntProgression step(IntProgression $this$step, int step) {
      return RangesKt___RangesKt.step($this$step, step);
   }

   /**
    * The end is excluded: until(0, 3) covers 0, 1, 2, and until(3, 3) is empty.
    */
   public static IntRange until(int $this$until, int to) {
      return RangesKt___RangesKt.until($this$until, to);
   }
}
