package ad.manager

/** Handed to AdController.initAds by the caller that starts the ads. */
interface AdInitListener
