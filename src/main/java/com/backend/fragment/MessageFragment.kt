/*
 * Maps a GraphQL Message object between Apollo's response readers and writers and Kotlin values.
 * MessageFragment.invoke reads the ten fields in RESPONSE_FIELDS order, handing photo and video
 * objects to the nested Photo and Video readers. Those readers take __typename and then read the
 * whole nested object again as a PhotoFragment or VideoFragment. marshaller() walks the same path
 * in reverse. The field order in each RESPONSE_FIELDS array is the shared contract that both
 * directions index into.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.backend.type.CustomType
import org.joda.time.DateTime

/**
 * Holds one decoded Message. body, photo and video are the only nullable properties, matching the
 * three fields declared nullable in RESPONSE_FIELDS.
 */
data class MessageFragment(
  val __typename: String = "Message",
  val id: String,
  val conversationId: String,
  val body: String?,
  val photo: Photo?,
  val type: String,
  val userId: String,
  val video: Video?,
  val createdAt: DateTime,
  val updatedAt: DateTime
) : GraphqlFragment {
  /**
   * Writes the fields in the same index order that invoke reads them, so a written value can be
   * read back into an equal instance.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], conversationId)
    writer.writeString(RESPONSE_FIELDS[3], body)
    // When photo is null, a null marshaller is passed, so the photo field is written as null
    // rather than skipped.
    writer.writeObject(RESPONSE_FIELDS[4], photo?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], type)
    writer.writeString(RESPONSE_FIELDS[6], userId)
    writer.writeObject(RESPONSE_FIELDS[7], video?.marshaller())
    // The cast holds only while indices 8 and 9 are the forCustomType entries. Reordering the
    // array would make these casts throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, createdAt)
    writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, updatedAt)
  }

  /**
   * Wraps a photo object whose fields beyond __typename are carried in a PhotoFragment.
   */
  data class Photo(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Appends the fragment's fields into the same writer, so they land in the photo object
      // beside __typename rather than in a nested object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the PhotoFragment spread. readFragment is keyed on the __typename field entry.
     */
    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(photoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws NullPointerException if readFragment yields null, so every Photo is required to
          // carry a PhotoFragment.
          val photoFragment = reader.readFragment<PhotoFragment>(RESPONSE_FIELDS[0]) {
            PhotoFragment.invoke(it)
          }!!
          return Fragments(photoFragment = photoFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read by invoke in this companion.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Photo {
        // Reads __typename first and then passes the same reader to Fragments, so PhotoFragment is
        // built from the same photo object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Photo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Photo> = ResponseFieldMapper { reader ->
        Photo.invoke(reader)
      }
    }
  }

  /**
   * Mirrors Photo with a VideoFragment in place of PhotoFragment. The read and write order is the
   * same.
   */
  data class Video(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoFragment: VideoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(videoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment throws here, just as in Photo.Fragments.
          val videoFragment = reader.readFragment<VideoFragment>(RESPONSE_FIELDS[0]) {
            VideoFragment.invoke(it)
          }!!
          return Fragments(videoFragment = videoFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Video {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Video(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper { reader ->
        Video.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Selection text for this fragment. It spreads PhotoFragment and VideoFragment, so their
     * definitions must accompany it in any query that uses it.
     */
    val FRAGMENT_DEFINITION: String = "fragment MessageFragment on Message {\n  __typename\n  id\n  conversationId\n  body\n  photo {\n    __typename\n    ...PhotoFragment\n  }\n  type\n  userId\n  video {\n    __typename\n    ...VideoFragment\n  }\n  createdAt\n  updatedAt\n}"

    /**
     * The order of this array is the contract for invoke and marshaller. For example, index 4 is
     * photo and index 7 is video.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("conversationId", "conversationId", null, false, null),
      ResponseField.forString("body", "body", null, true, null),
      ResponseField.forObject("photo", "photo", null, true, null),
      ResponseField.forString("type", "type", null, false, null),
      ResponseField.forString("userId", "userId", null, false, null),
      ResponseField.forObject("video", "video", null, true, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false,
          CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null)
    )

    /**
     * Each non-nullable field is forced with !!, so a missing id, conversationId, type, userId or
     * timestamp throws instead of producing a partial object.
     */
    operator fun invoke(reader: ResponseReader): MessageFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val conversationId = reader.readString(RESPONSE_FIELDS[2])!!
      val body = reader.readString(RESPONSE_FIELDS[3])
      // readObject calls the block only when photo is present, so a null photo stays null.
      val photo = reader.readObject<Photo>(RESPONSE_FIELDS[4]) { reader ->
        Photo.invoke(reader)
      }
      val type = reader.readString(RESPONSE_FIELDS[5])!!
      val userId = reader.readString(RESPONSE_FIELDS[6])!!
      val video = reader.readObject<Video>(RESPONSE_FIELDS[7]) { reader ->
        Video.invoke(reader)
      }
      // The DateTime value comes from whatever adapter the reader has for CustomType.DATETIME. A
      // null result throws here.
      val createdAt = reader.readCustomType<DateTime>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
      val updatedAt = reader.readCustomType<DateTime>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!
      return MessageFragment(
        __typename = __typename,
        id = id,
        conversationId = conversationId,
        body = body,
        photo = photo,
        type = type,
        userId = userId,
        video = video,
        createdAt = createdAt,
        updatedAt = updatedAt
      )
    }

    /**
     * Returns a mapper that delegates to invoke, so mapping through it has the same null checks
     * and read order.
     */
    fun Mapper(): ResponseFieldMapper<MessageFragment> = ResponseFieldMapper { reader ->
      MessageFragment.invoke(reader)
    }
  }
}
