/*
 * Gives downloadable effects a default post-download step that adds the item to the composite
 * effect manager's gift list if neither that list nor the element filter's list holds it yet.
 */
package com.elmerio.photoeditor.download

import app.lucky.gift.EffectGift
import app.template.CompositeEffectManager
import app.template.CompositeElementFilter
import app.template.ElementData
import java.io.File

interface EffectDownloadable: Downloadable, EffectGift, ElementData {

   override fun processAfterDownload(file: File?): Boolean {
      // add this effect unless it is already listed
      if (!CompositeEffectManager.instance.getGifts().contains(this)
          && !CompositeElementFilter.INSTANCE.listElements().contains(this)
      ) {
         CompositeEffectManager.instance.addGift(this)
      }
      // Reports success whether or not the item was added.
      return true
   }
}
