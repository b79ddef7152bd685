/*
 * Turns a number into a text label naming the interval of a list of integer bounds that contains
 * it; StatsHelper uses it to bucket durations given in seconds.
 */
package app.bitmap;

public final class RangeFormatter {
   public static final RangeFormatter INSTANCE = new RangeFormatter();

   /**
    * No bounds give an empty string. A single bound splits values into two labels, and several
    * bounds are read as ascending upper limits.
    */
   public final String formatRange(float value, int... elements) {

      String result;
      boolean isEmpty;
      format: {
         if (elements.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            // With the single bound 5, a value of 5 gives (-,5] and a value of 5.5 gives (5+].
            if (elements.length == 1) {
               byte above;
               if (value <= (float)elements[0]) {
                  above = 0;
               } else {
                  above = 1;
               }

               if (above != 0) {
                  StringBuilder openBuilder = new StringBuilder();
                  openBuilder.append('(');
                  openBuilder.append(elements[0]);
                  openBuilder.append("+]");
                  result = openBuilder.toString();
               } else {
                  StringBuilder boundBuilder = new StringBuilder();
                  boundBuilder.append("(-,");
                  boundBuilder.append(elements[0]);
                  boundBuilder.append(']');
                  result = boundBuilder.toString();
               }
            } else {
               // This is the default when the value exceeds the last bound: bounds 0,10,20 with
               // value 25 give {20+].
               StringBuilder overflowBuilder = new StringBuilder();
               overflowBuilder.append('{');
               overflowBuilder.append(kotlin.collections.ArraysKt.last(elements));
               overflowBuilder.append("+]");
               result = overflowBuilder.toString();
               int length = elements.length;

               // The index starts at 1, so elements[0] serves only as a lower edge. Bounds 0,10,20
               // with value 15 fail at 10 and match 20, giving (10,20], and value -3 still gives
               // (0,10].
               for(int index = 1; index < length; ++index) {
                  if (value <= (float)elements[index]) {
                     StringBuilder rangeBuilder = new StringBuilder();
                     rangeBuilder.append('(');
                     rangeBuilder.append(elements[index - 1]);
                     rangeBuilder.append(',');
                     rangeBuilder.append(elements[index]);
                     rangeBuilder.append(']');
                     result = rangeBuilder.toString();
                     break;
                  }
               }
            }
            break format;
         }

         result = "";
      }

      return result;
   }
}
