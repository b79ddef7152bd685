/*
 * Builds analytics labels: duration buckets from milliseconds, ten-second range text, post type
 * and tag strings, and a first-or-repeat flag for each template event. The flag depends on keys
 * kept in a static list that lasts as long as the process.
 */
package app.bitmap;

import com.elmerio.photoeditor.community.repository.UserPost;
import com.elmerio.photoeditor.edit.bean.TemplateInfo;

import java.util.ArrayList;

public final class StatsHelper {
   public static final StatsHelper INSTANCE;
   /**
    * Gains one key for each new template and state pair and is never cleared here, so a key keeps
    * its first-seen status across calls from anywhere.
    */
   public static final ArrayList<String> seenTemplates;

   static {

      StatsHelper helper = new StatsHelper();
      INSTANCE = helper;
      seenTemplates = new ArrayList<>();
   }

   /**
    * Milliseconds are truncated to whole seconds before bucketing: 5999 ms becomes 5 s and falls
    * in (0s-5s], and 60001 ms gives (60s+].
    */
   public final String formatDurationBucket(long millis) {

      long seconds = millis / 1000L;
      String bucket;
      if (seconds <= 5L) {
         bucket = "(0s-5s]";
      } else if (seconds <= 10L) {
         bucket = "(5s-10s]";
      } else if (seconds <= 20L) {
         bucket = "(10s-20s]";
      } else if (seconds <= 30L) {
         bucket = "(20s-30s]";
      } else if (seconds <= 40L) {
         bucket = "(30s-40s]";
      } else if (seconds <= 50L) {
         bucket = "(40s-50s]";
      } else if (seconds <= 60L) {
         bucket = "(50s-60s]";
      } else {
         bucket = "(60s+]";
      }

      return bucket;
   }

   /**
    * Keeps the fraction of a second, so 25000 ms becomes 25.0 and gives (20,30], and anything over
    * 120 s gives {120+].
    */
   public final String formatDurationRange(long millis) {

      float duration = millis;
      return RangeFormatter.INSTANCE.formatRange(duration / 1000.0F, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120);
   }

   /**
    * Bucket edges are at 3, 6, 9, 20 and 30 whole seconds after truncation, so 6999 ms is 6 s and
    * gives (4s-6s].
    */
   public final String formatDurationShort(long millis) {

      long seconds = millis / 1000L;
      String bucket;
      if (seconds <= 3L) {
         bucket = "(0s-3s]";
      } else if (seconds <= 6L) {
         bucket = "(4s-6s]";
      } else if (seconds <= 9L) {
         bucket = "(7s-9s]";
      } else if (seconds <= 20L) {
         bucket = "(10s-20s]";
      } else if (seconds <= 30L) {
         bucket = "(20s-30s]";
      } else {
         bucket = "(30s+]";
      }

      return bucket;
   }

   /**
    * Whole seconds from 0 to 9 give (s-1,s], e.g. 0 gives (0,1] and 7 gives (6,7]. Ten seconds or
    * more keep {10+] because the loop stops at 9.
    */
   public final String formatSecondsBucket(long millis) {

      long seconds = millis / 1000L;
      String bucket = "{10+]";
      if (seconds <= 10L) {
         int second = 1;

         while(true) {
            if (second >= 10) {
               break;
            }

            if (seconds <= second) {
               StringBuilder builder = new StringBuilder();
               builder.append('(');
               builder.append(second - 1);
               builder.append(',');
               builder.append(second);
               builder.append(']');
               bucket = builder.toString();
               break;
            }

            ++second;
         }
      }

      return bucket;
   }

   /**
    * Divides by ten and truncates toward zero: 25 gives 21-30, 10 gives 11-20, and any value above
    * -10 and below 10 gives 0-10.
    */
   public final String formatTenSecondRange(float value) {

      int tens = (int)(value / 10.0F);
      int start;
      if (tens != 0) {
         start = tens * 10 + 1;
      } else {
         start = tens;
      }

      StringBuilder builder = new StringBuilder();
      builder.append(start);
      builder.append('-');
      builder.append((tens + 1) * 10);
      return builder.toString();
   }

   /**
    * Joins the tags with a comma and a space, and returns an empty string if join gives null.
    */
   public final String getPostTags(UserPost userPost) {

      String tags = android.text.TextUtils.join(", ", userPost.getTags());
      return tags == null ? "" : tags;
   }

   public final String getPostType(UserPost userPost) {

      String type;
      if (userPost.isNew()) {
         if (userPost.isPgc()) {
            type = "pgc_new";
         } else {
            type = "ugc_new";
         }
      } else if (userPost.isPgc()) {
         type = "pgc_old";
      } else {
         type = "ugc_old";
      }

      return type;
   }

   /**
    * The key is the element name followed by the enum name, so Neon with TEMPLATE_CLICK gives
    * NeonTEMPLATE_CLICK. The first call for a key stores it and returns first, and later calls
    * return notfirst.
    */
   public final String getTemplateShowFlag(TemplateInfo templateInfo, TemplateShowState showState) {

      StringBuilder builder = new StringBuilder();
      builder.append(templateInfo.getElementName());
      builder.append(showState.toString());
      String key = builder.toString();
      String flag;
      if (seenTemplates.contains(key)) {
         flag = "notfirst";
      } else {
         seenTemplates.add(key);
         flag = "first";
      }

      return flag;
   }
}
