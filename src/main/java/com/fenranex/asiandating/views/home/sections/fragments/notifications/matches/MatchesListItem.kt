/*
 * Represents one row of the matches list, which is either a match or a native ad, with type
 * telling which field is set.
 */
package com.fenranex.asiandating.views.home.sections.fragments.notifications.matches

import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.dating.backend.models.MatchedMe

class MatchesListItem {
  enum class Type {
    MATCH,
    NATIVE_AD,
  }

  /**
   * The final value is NATIVE_AD or MATCH, depending on the constructor used.
   */
  var type: Type

  var nativeAd: NativeAd? = null

  var matchedMe: MatchedMe? = null

  constructor(nativeAd: NativeAd) {
    type = Type.MATCH
    this.nativeAd = nativeAd
    type = Type.NATIVE_AD
  }

  constructor(matchedMe: MatchedMe) {
    type = Type.MATCH
    this.matchedMe = matchedMe
  }
}
