/*
 * Wraps DiscoveryUserFragment.invoke as a function object that can be passed to
 * ResponseReader.readFragment.
 */
package com.backend.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DiscoveryUserFragmentReader : Function1<ResponseReader, DiscoveryUserFragment> {
  override fun invoke(reader: ResponseReader): DiscoveryUserFragment = DiscoveryUserFragment.invoke(reader)
}
