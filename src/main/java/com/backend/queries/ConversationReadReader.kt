/*
 * Wraps ConversationRead.invoke in a function object, so Data.invoke can pass it to readObject
 * when reading the conversationRead field.
 */
package com.backend.queries

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationReadReader : Function1<ResponseReader, ConversationReadMutation.ConversationRead> {
  override fun invoke(reader: ResponseReader) = readConversationRead(reader)

  fun readConversationRead(reader: ResponseReader): ConversationReadMutation.ConversationRead =
      ConversationReadMutation.ConversationRead.invoke(reader)}
