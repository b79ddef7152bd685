/*
 * Pairs a list position with a picked photo entry as a value object whose equality, hash and text
 * form all use both fields.
 */
package collage.layout;

import app.photopick.entry.PhotoEntry;

import java.util.Objects;

public final class CollageSelectDataItem {
   /**
    * Mutable and part of hashCode, so changing it while the item sits in a hash-based collection
    * makes it unfindable there.
    */
   public int position;
   public final PhotoEntry photoEntry;

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CollageSelectDataItem(position=").append(this.position).append(",").append(" photoEntry=");
      StringBuilder result = builder.append(this.photoEntry).append(')');
      return result.toString();
   }

   @Override
   public int hashCode() {
      int result = Integer.hashCode(this.position);
      PhotoEntry entry = this.photoEntry;
      // Combines the fields as 31 × position hash + entry hash, with 0 for a null entry. For
      // example, position 2 with a null entry gives 62.
      return result * 31 + (entry != null ? ((Object)entry).hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof CollageSelectDataItem) {
            CollageSelectDataItem otherItem = (CollageSelectDataItem)other;
            if(this.position == otherItem.position && Objects.equals(this.photoEntry, otherItem.photoEntry)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public CollageSelectDataItem(int position, PhotoEntry photoEntry) {
      super();
      this.position = position;
      this.photoEntry = photoEntry;
   }
}
