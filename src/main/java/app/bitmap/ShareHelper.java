/*
 * Maps share targets to app packages, icons and fallback web pages, and drives sharing of a photo
 * Uri. sharePhoto uses hasActivityForPackage to check whether the target app can take the static
 * shareIntent probe. It hands Facebook and Twitter to their own paths, sends other targets an
 * ACTION_SEND chooser, and sends users who lack the app to openStoreListing. That method tries the
 * Play Store package, then com.google.market, then openShareWebsite, and openStorePackage also
 * falls back to the website when no activity starts. Unlisted targets make openShareWebsite and
 * getSharePackage throw NoWhenBranchMatchedException, while getShareIconRes returns -1.
 */
package app.bitmap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.share.widget.ShareDialog;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.elmerio.photoeditor.PhotoApplication;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import photoeditor.collage.maker.photo.editor.R;

public final class ShareHelper {
   public static final ShareHelper INSTANCE;
   /**
    * Built once in the static block as an ACTION_SEND image/jpeg intent. It serves only as the
    * query for hasActivityForPackage in sharePhoto, and this code never starts it.
    */
   public static final Intent shareIntent;

   static {

      ShareHelper helper = new ShareHelper();
      INSTANCE = helper;
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/jpeg");
      shareIntent = intent;
   }

   /**
    * Picks a drawable id by comparing against each ShareTarget singleton. PicPlusTarget,
    * DefaultTarget and any other value get -1, which stands for no icon.
    */
   public final int getShareIconRes(ShareTarget shareType) {

      return Intrinsics.areEqual(shareType, ShareTarget.FacebookTarget.INSTANCE) ? R.drawable.ic_facebookr_white : (Intrinsics.areEqual(shareType, ShareTarget.WhatsAppTarget.INSTANCE) ? R.drawable.ic_whatsappr_white : (Intrinsics.areEqual(shareType, ShareTarget.LineTarget.INSTANCE) ? R.drawable.ic_liner_white : (Intrinsics.areEqual(shareType, ShareTarget.PinterestTarget.INSTANCE) ? R.drawable.ic_pinterestr_white : (Intrinsics.areEqual(shareType, ShareTarget.SnapchatTarget.INSTANCE) ? R.drawable.ic_snapchat : (Intrinsics.areEqual(shareType, ShareTarget.DropboxTarget.INSTANCE) ? R.drawable.ic_dropboxr_white : (Intrinsics.areEqual(shareType, ShareTarget.MessengerTarget.INSTANCE) ? R.drawable.ic_messengerr_white : (Intrinsics.areEqual(shareType, ShareTarget.RedditTarget.INSTANCE) ? R.drawable.ic_redditr_white : (Intrinsics.areEqual(shareType, ShareTarget.GooglePhotosTarget.INSTANCE) ? R.drawable.ic_photosr_white : (Intrinsics.areEqual(shareType, ShareTarget.InstagramTarget.INSTANCE) ? R.drawable.ic_ins_white : (Intrinsics.areEqual(shareType, ShareTarget.TwitterTarget.INSTANCE) ? R.drawable.ic_twitter_white : -1))))))))));
   }

   /**
    * Opens a homepage in whatever handles ACTION_VIEW for the URL, and PicPlusTarget and
    * DefaultTarget share the Google Play homepage. This is the last fallback for openStorePackage
    * and openStoreListing.
    */
   public final void openShareWebsite(Context context, ShareTarget shareType) {

      String url;
      if (Intrinsics.areEqual(shareType, ShareTarget.FacebookTarget.INSTANCE)) {
         url = "https://www.facebook.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.WhatsAppTarget.INSTANCE)) {
         url = "https://www.whatsapp.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.LineTarget.INSTANCE)) {
         url = "https://line.me/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.PinterestTarget.INSTANCE)) {
         url = "https://www.pinterest.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.SnapchatTarget.INSTANCE)) {
         url = "https://www.snapchat.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.DropboxTarget.INSTANCE)) {
         url = "https://www.dropbox.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.MessengerTarget.INSTANCE)) {
         url = "https://www.messenger.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.RedditTarget.INSTANCE)) {
         url = "https://www.redditinc.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.GooglePhotosTarget.INSTANCE)) {
         url = "https://www.google.com/photos/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.InstagramTarget.INSTANCE)) {
         url = "https://www.instagram.com/";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.TwitterTarget.INSTANCE)) {
         url = "https://www.twitter.com/";
      } else {
         if (!Intrinsics.areEqual(shareType, ShareTarget.PicPlusTarget.INSTANCE) && !Intrinsics.areEqual(shareType, ShareTarget.DefaultTarget.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
         }

         url = "https://play.google.com/";
      }

      Uri uri = Uri.parse(url);
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
   }

   /**
    * Builds a Play details URL whose id comes from getSharePackage, so WhatsAppTarget gives
    * details?id=com.whatsapp. The intent is pinned to storePackage so that only that store app
    * opens it.
    */
   public final void openStorePackage(Context context, ShareTarget shareType, String storePackage) {

      Intent intent = new Intent(Intent.ACTION_VIEW);
      StringBuilder builder = new StringBuilder();
      builder.append("https://play.google.com/store/apps/details?id=");
      builder.append(INSTANCE.getSharePackage(shareType));
      intent.setData(Uri.parse(builder.toString()));
      intent.setPackage(storePackage);

      // If the pinned store has no matching activity when the intent is started, startActivity
      // throws ActivityNotFoundException and the user is shown the target's website instead.
      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException exception) {
         openShareWebsite(context, shareType);
      }
   }

   /**
    * The intent built here is only a probe. Setting its package limits queryIntentActivities to
    * that store, and the actual launch intent is rebuilt inside openStorePackage.
    */
   public final void openStoreListing(Context context, ShareTarget shareType) {

      Intent intent = new Intent(Intent.ACTION_VIEW);
      StringBuilder builder = new StringBuilder();
      builder.append("https://play.google.com/store/apps/details?id=");
      builder.append(INSTANCE.getSharePackage(shareType));
      intent.setData(Uri.parse(builder.toString()));
      intent.setPackage("com.android.vending");
      // Store apps are checked in a fixed order: com.android.vending first, then
      // com.google.market, and the website only when neither resolves the details URL.
      if (hasActivityForPackage(context, "com.android.vending", intent)) {
         openStorePackage(context, shareType, "com.android.vending");
      } else {
         intent.setPackage("com.google.market");
         if (hasActivityForPackage(context, "com.google.market", intent)) {
            openStorePackage(context, shareType, "com.google.market");
         } else {
            openShareWebsite(context, shareType);
         }
      }
   }

   /**
    * Does nothing when the fragment has no context. A null or unlisted shareType reaches
    * getSharePackage and throws NoWhenBranchMatchedException.
    */
   public final void sharePhoto(Fragment fragment, Uri uri, ShareTarget shareType) {

      String packageName = getSharePackage(shareType);
      Context context = fragment.getContext();
      if (context != null) {
         // Facebook and Twitter take their dedicated paths only when their app matches the probe.
         // When it does not, they fall through to the store listing below.
         if (INSTANCE.hasActivityForPackage(context, packageName, shareIntent)) {
            if (Intrinsics.areEqual(shareType, ShareTarget.FacebookTarget.INSTANCE)) {
               INSTANCE.shareToFacebook(fragment, uri);
               return;
            }

            if (Intrinsics.areEqual(shareType, ShareTarget.TwitterTarget.INSTANCE)) {
               INSTANCE.shareImageToTwitter(context, uri);
               return;
            }
         }

         // This recomputes the same package as above. DefaultTarget yields an empty string, which
         // means the share intent is not tied to any app.
         ShareHelper shareHelper = INSTANCE;
         packageName = shareHelper.getSharePackage(shareType);
         Bundle extras = new Bundle();
         extras.putParcelable(Intent.EXTRA_STREAM, uri);
         boolean check;
         if (packageName.length() == 0) {
            check = true;
         } else {
            check = false;
         }

         // Only a non-empty package with no matching activity leads to the store listing, so
         // DefaultTarget always reaches the chooser.
         if (!check && !shareHelper.hasActivityForPackage(context, packageName, shareIntent)) {
            shareHelper.openStoreListing(context, shareType);
         } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtras(extras);
            // Setting a package narrows the chooser to that app, and for PicPlusTarget that is
            // this application's own package.
            if (packageName.length() > 0) {
               check = true;
            } else {
               check = false;
            }

            if (check) {
               intent.setPackage(packageName);
            }

            intent.setType("image/jpeg");
            context.startActivity(Intent.createChooser(intent, "Share to"));
         }
      }

   }

   /**
    * Sends the image stream and hashtag text to the com.twitter.android package through a chooser.
    * The second setType replaces the first, so the intent carries type text/plain while still
    * holding EXTRA_STREAM.
    */
   public final void shareImageToTwitter(Context context, Uri uri) {

      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      Bundle extras = new Bundle();
      extras.putParcelable(Intent.EXTRA_STREAM, uri);
      intent.putExtras(extras);
      intent.setType("image/jpeg");
      intent.putExtra(Intent.EXTRA_TEXT, " #PicPlus #picplus");
      intent.setType("text/plain");
      intent.setPackage("com.twitter.android");
      context.startActivity(Intent.createChooser(intent, "Share to"));
   }

   /**
    * Shares through the Facebook SDK ShareDialog instead of an intent, and is skipped when the
    * fragment has no context. The photo is given by its Uri as the image URL and copied once more
    * through readFrom before it is added.
    */
   public final void shareToFacebook(Fragment fragment, Uri uri) {

      if (fragment.getContext() != null) {
         ShareDialog shareDialog = new ShareDialog(fragment);
         SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
         SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
         photoBuilder.setImageUrl(uri);
         SharePhoto photo = photoBuilder.build();
         contentBuilder.addPhoto(new SharePhoto.Builder().readFrom(photo).build());
         ShareHashtag.Builder hashtagBuilder = new ShareHashtag.Builder();
         hashtagBuilder.setHashtag("\n#PicPlus #picplus");
         contentBuilder.setShareHashtag(hashtagBuilder.build());
         SharePhotoContent content = contentBuilder.build();

         // Only show the dialog when some mode handler is able to present the content; the
         // dialog starts its call from the fragment, so the result comes back there.
         if (shareDialog.canShow(content)) {
            shareDialog.show(content);
         }
      }

   }

   /**
    * Queries the activities that resolve the intent, with no flags. It returns true on the first
    * one whose package name contains packagePart as a case-sensitive substring, so packagePart
    * com.example also matches com.example.lite. It returns false when nothing resolves.
    */
   public final boolean hasActivityForPackage(Context context, String packagePart, Intent intent) {

      boolean found;
      search: {
         Iterator iterator = context.getPackageManager().queryIntentActivities(intent, 0).iterator();

         Object match;
         while(true) {
            if (iterator.hasNext()) {
               match = iterator.next();
               String packageName = ((ResolveInfo)match).activityInfo.packageName;
               if (!StringsKt.contains(packageName, packagePart, false)) {
                  continue;
               }
            } else {
               match = null;
            }

            if (match != null) {
               found = true;
               break search;
            }

            found = false;
            break;
         }
      }

      return found;
   }

   /**
    * Maps each ShareTarget to its app's package name. PicPlusTarget resolves to this application's
    * own package at call time, and DefaultTarget returns an empty string, which callers read as no
    * specific app.
    */
   public final String getSharePackage(ShareTarget shareType) {

      String packageName;
      if (Intrinsics.areEqual(shareType, ShareTarget.FacebookTarget.INSTANCE)) {
         packageName = "com.facebook.katana";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.WhatsAppTarget.INSTANCE)) {
         packageName = "com.whatsapp";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.LineTarget.INSTANCE)) {
         packageName = "jp.naver.line.android";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.PinterestTarget.INSTANCE)) {
         packageName = "com.pinterest";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.SnapchatTarget.INSTANCE)) {
         packageName = "com.snapchat.android";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.DropboxTarget.INSTANCE)) {
         packageName = "com.dropbox.android";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.MessengerTarget.INSTANCE)) {
         packageName = "com.facebook.orca";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.RedditTarget.INSTANCE)) {
         packageName = "com.reddit.frontpage";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.GooglePhotosTarget.INSTANCE)) {
         packageName = "com.google.android.apps.photos";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.InstagramTarget.INSTANCE)) {
         packageName = "com.instagram.android";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.TwitterTarget.INSTANCE)) {
         packageName = "com.twitter.android";
      } else if (Intrinsics.areEqual(shareType, ShareTarget.PicPlusTarget.INSTANCE)) {
         packageName = PhotoApplication.Companion.getInstance().getPackageName();
      } else {
         if (!Intrinsics.areEqual(shareType, ShareTarget.DefaultTarget.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
         }

         packageName = "";
      }

      return packageName;
   }
}
