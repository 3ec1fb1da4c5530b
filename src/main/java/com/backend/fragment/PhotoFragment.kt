/*
 * Converts a GraphQL Photo fragment between Apollo response readers and writers and Kotlin data
 * classes. Reading starts at the outer companion's invoke. It reads the scalar fields by index and
 * passes the thumbnail and original objects to the nested Thumbnail and Original readers. Each of
 * those reads its type name and then hands the same reader to a Fragments class that builds an
 * ImageFragment. Writing mirrors this path, so the fields arrays, the read order, the write order
 * and FRAGMENT_DEFINITION must stay aligned.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class PhotoFragment(
  val __typename: String = "Photo",
  val id: String,
  val userId: String?,
  val thumbnail: Thumbnail,
  val original: Original,
  val likesCount: Int
) : GraphqlFragment {
  /**
   * Each write uses the same index as the matching read in invoke. For example, fields[2] is the
   * userId entry, which is declared nullable, so userId may be null here.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], this@PhotoFragment.__typename)
    writer.writeString(fields[1], this@PhotoFragment.id)
    writer.writeString(fields[2], this@PhotoFragment.userId)
    writer.writeObject(fields[3], this@PhotoFragment.thumbnail.marshaller())
    writer.writeObject(fields[4], this@PhotoFragment.original.marshaller())
    writer.writeInt(fields[5], this@PhotoFragment.likesCount)
  }

  data class Thumbnail(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Thumbnail.__typename)
      // The fragment is written into this same writer rather than as a nested object, so
      // ImageFragment's fields sit beside __typename at this level.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imageFragment: ImageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.imageFragment.marshaller())
      }

      companion object {
        /**
         * The single fragment entry is what readFragment uses to pull ImageFragment data out of
         * the current object.
         */
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename", 
            "__typename",
            null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a missing ImageFragment into a NullPointerException instead of a
          // Fragments with no image.
          val imageFragment = reader.readFragment<ImageFragment>(fields[0]) { reader2 ->
            ImageFragment(reader2)
          }!!
          return Fragments(
            imageFragment = imageFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Thumbnail {
        val __typename = reader.readString(fields[0])!!
        // Fragments reads from the same reader as this object, not from a child reader, because
        // the ImageFragment selection is spread inline into this object.
        val fragments = reader.run {
          val fragments = Fragments(reader)
          return@run fragments
        }
        return Thumbnail(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Thumbnail> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Has the same shape as Thumbnail but for the original image, with its own fields, reader and
   * marshaller.
   */
  data class Original(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], this@Original.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imageFragment: ImageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.imageFragment.marshaller())
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename", 
            "__typename",
            null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val imageFragment = reader.readFragment<ImageFragment>(fields[0]) { reader2 ->
            ImageFragment(reader2)
          }!!
          return Fragments(
            imageFragment = imageFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Original {
        // A null type name throws here, before any fragment data is read.
        val __typename = reader.readString(fields[0])!!
        val fragments = reader.run {
          val fragments = Fragments(reader)
          return@run fragments
        }
        return Original(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Original> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This is the selection text the class maps. The fields array below follows its order of
     * __typename, id, userId, thumbnail, original and likesCount.
     */
    val FRAGMENT_DEFINITION: String = "fragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}"

    /**
     * Only userId passes true as the nullability argument. invoke enforces every other entry as
     * non-null with !!.
     */
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("userId", "userId", null, true, null),
      ResponseField.forObject("thumbnail", "thumbnail", null, false, null),
      ResponseField.forObject("original", "original", null, false, null),
      ResponseField.forInt("likesCount", "likesCount", null, false, null)
    )

    /**
     * Reads the fields in index order 0 to 5. Any non-null field that comes back null throws
     * NullPointerException, so no partial PhotoFragment is built.
     */
    operator fun invoke(reader: ResponseReader): PhotoFragment {
      val __typename = reader.readString(fields[0])!!
      val id = reader.readString(fields[1])!!
      val userId = reader.readString(fields[2])
      // readObject supplies a reader scoped to the thumbnail object, and Thumbnail.invoke consumes
      // that reader.
      val thumbnail = reader.readObject<Thumbnail>(fields[3]) { reader2 ->
        val thumbnail = Thumbnail(reader2)
        return@readObject thumbnail
      }!!
      val original = reader.readObject<Original>(fields[4]) { reader2 ->
        val original = Original(reader2)
        return@readObject original
      }!!
      // likesCount is read as a nullable Int and then forced to a non-null Int, so an absent count
      // throws rather than defaulting to zero.
      val likesCount = reader.readInt(fields[5])!!
      return PhotoFragment(
        __typename = __typename,
        id = id,
        userId = userId,
        thumbnail = thumbnail,
        original = original,
        likesCount = likesCount
      )
    }

    /**
     * Mapper wraps invoke in a ResponseFieldMapper so the same parsing can be passed where Apollo
     * expects a mapper.
     */
    fun Mapper(): ResponseFieldMapper<PhotoFragment> = ResponseFieldMapper { invoke(it) }
  }
}
