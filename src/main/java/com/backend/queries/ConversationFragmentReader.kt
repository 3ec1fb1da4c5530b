/*
 * Wraps ConversationFragment.invoke in a function object, so Fragments.invoke can pass it to
 * readFragment when reading the conversation fragment fields.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.fragment.ConversationFragment

internal object ConversationFragmentReader : Function1<ResponseReader, ConversationFragment> {
  override fun invoke(reader: ResponseReader) = readConversationFragment(reader)

  fun readConversationFragment(reader: ResponseReader): ConversationFragment =
      ConversationFragment.invoke(reader)}
