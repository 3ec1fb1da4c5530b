/*
 * Wraps MatchedMeFragment.DiscoveryUser.invoke as a function object, which MatchedMeFragment
 * passes to readObject to parse its nested discoveryUser.
 */
package com.backend.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DiscoveryUserReader : Function1<ResponseReader, MatchedMeFragment.DiscoveryUser> {
  override fun invoke(reader: ResponseReader): MatchedMeFragment.DiscoveryUser =
      MatchedMeFragment.DiscoveryUser.invoke(reader)
}
