/*
 * A one-argument Kotlin function that formats a Number as two uppercase hex digits of its low
 * byte.
 */
package app.bitmap;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteHexFormatter extends Lambda implements Function1 {
   public static final ByteHexFormatter INSTANCE = new ByteHexFormatter();

   public ByteHexFormatter() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {

      // byteValue keeps the low eight bits, so 255 and -1 both give FF, and 10 gives 0A.
      Object[] args = {((Number) value).byteValue()};
      String hex = String.format("%02X", Arrays.copyOf(args, args.length));
      return hex;
   }
}
