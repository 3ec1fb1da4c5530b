/*
 * Converts one FeedPost GraphQL selection between Apollo's response reader and writer and a Kotlin
 * value. The companion's invoke reads each field by its index in FIELDS and hands the photo and
 * discoveryUser objects to the nested Photo and DiscoveryUser readers. Their Fragments readers
 * pull the spread fragments from that same object reader. marshaller writes the fields back under
 * the same indices, so FIELDS order binds reading and writing. Every field except photo is
 * unwrapped with !!, so a null value in the response throws instead of building the object.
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
 * The __typename default applies only when the class is built by hand; invoke always passes the
 * value it read from the response.
 */
data class FeedPostFragment(
  val __typename: String = "FeedPost",
  val id: String,
  val photo: Photo?,
  val discoveryUser: DiscoveryUser,
  val likesCount: Int,
  val commentsCount: Int,
  val publishedAt: DateTime
) : GraphqlFragment {
  /**
   * Each write uses the same FIELDS index that invoke reads from, so inserting or reordering
   * FIELDS entries affects both directions.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], id)
    // Passes a null marshaller when there is no photo, which matches FIELDS[2] being declared
    // nullable.
    writer.writeObject(FIELDS[2], photo?.marshaller())
    writer.writeObject(FIELDS[3], discoveryUser.marshaller())
    writer.writeInt(FIELDS[4], likesCount)
    writer.writeInt(FIELDS[5], commentsCount)
    // The cast holds because FIELDS[6] is built with forCustomType, and writeCustom needs the
    // CustomTypeField form.
    writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, publishedAt)
  }

  data class Photo(
    val __typename: String = "Photo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(FIELDS[0], __typename)
      // Fragment fields go into the same writer as __typename rather than into a nested object,
      // matching how Fragments.invoke reads them from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val photoFragment: PhotoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(photoFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! means a null result from readFragment throws, so every Photo carries a
          // PhotoFragment.
          val photoFragment = reader.readFragment(FIELDS[0]) { reader ->
            PhotoFragment.invoke(reader)
          }!!

          return Fragments(
            photoFragment = photoFragment
          )
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Photo> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Photo {
        // This FIELDS is Photo's private array, not the outer one, so index 0 here is the photo
        // object's own __typename.
        val __typename = reader.readString(FIELDS[0])!!
        // Fragments reads from this same reader, so the PhotoFragment fields come from the photo
        // object just entered.
        val fragments = Fragments.invoke(reader)

        return Photo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Has the same shape as Photo, but the outer reader requires it, so it is never null.
   */
  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(discoveryUserFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result throws here, so every DiscoveryUser carries a
          // DiscoveryUserFragment.
          val discoveryUserFragment = reader.readFragment(FIELDS[0]) { reader ->
            DiscoveryUserFragment.invoke(reader)
          }!!

          return Fragments(
            discoveryUserFragment = discoveryUserFragment
          )
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): DiscoveryUser {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return DiscoveryUser(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Indices 0 to 6 are used by position in both marshaller and invoke, and photo is the only
     * field marked nullable.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forObject("photo", "photo", null, true, null),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
      ResponseField.forInt("likesCount", "likesCount", null, false, null),
      ResponseField.forInt("commentsCount", "commentsCount", null, false, null),
      ResponseField.forCustomType("publishedAt", "publishedAt", null, false, CustomType.DATETIME,
          null)
    )

    /**
     * Fragment text whose selections these FIELDS arrays mirror. Photo and discoveryUser each
     * select __typename and then spread their own named fragment.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment FeedPostFragment on FeedPost {\n  __typename\n  id\n  photo {\n    __typename\n    ...PhotoFragment\n  }\n  discoveryUser {\n    __typename\n    ...DiscoveryUserFragment\n  }\n  likesCount\n  commentsCount\n  publishedAt\n}"

    fun Mapper(): ResponseFieldMapper<FeedPostFragment> = ResponseFieldMapper { invoke(it) }

    operator fun invoke(reader: ResponseReader): FeedPostFragment {
      val __typename = reader.readString(FIELDS[0])!!
      val id = reader.readString(FIELDS[1])!!
      // There is no !! here, so a null or missing photo produces photo = null rather than an
      // exception.
      val photo = reader.readObject<Photo>(FIELDS[2]) { reader ->
        Photo.invoke(reader)
      }
      // The !! makes a null discoveryUser throw a NullPointerException, which aborts the whole
      // read.
      val discoveryUser = reader.readObject<DiscoveryUser>(FIELDS[3]) { reader ->
        DiscoveryUser.invoke(reader)
      }!!
      val likesCount = reader.readInt(FIELDS[4])!!
      val commentsCount = reader.readInt(FIELDS[5])!!
      // The reader converts publishedAt through the CustomType.DATETIME mapping declared on
      // FIELDS[6], and a null result throws.
      val publishedAt = reader.readCustomType<DateTime>(FIELDS[6] as ResponseField.CustomTypeField)!!

      return FeedPostFragment(
        __typename = __typename,
        id = id,
        photo = photo,
        discoveryUser = discoveryUser,
        likesCount = likesCount,
        commentsCount = commentsCount,
        publishedAt = publishedAt
      )
    }
  }
}
