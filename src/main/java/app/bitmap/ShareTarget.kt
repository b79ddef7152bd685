/*
 * Lists the fixed share destinations as singleton objects of a sealed class, so a when over
 * ShareTarget can cover every case without an else branch.
 */
package app.bitmap

sealed class ShareTarget(name: String) {

    object DefaultTarget: ShareTarget("")

    /**
     * Each object passes its label text to the constructor.
     */
    object PicPlusTarget : ShareTarget("PicPlus")
    object InstagramTarget : ShareTarget("Instagram")
    object FacebookTarget : ShareTarget("Facebook")
    object TwitterTarget : ShareTarget("Twitter")
    object MessengerTarget: ShareTarget("Messenger")
    object WhatsAppTarget: ShareTarget("WhatsApp")
    object PinterestTarget: ShareTarget("Pinterest")
    object SnapchatTarget: ShareTarget("Snapchat")
    object LineTarget: ShareTarget("Line")
    object RedditTarget : ShareTarget("Reddit")
    object DropboxTarget: ShareTarget("Dropbox")
    object GooglePhotosTarget: ShareTarget("Google Photos")

}
