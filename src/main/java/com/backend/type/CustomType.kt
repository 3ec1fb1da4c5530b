package com.backend.type

import com.apollographql.apollo.api.ScalarType

/**
 * An auto-generated type for a custom scalar type as specified by a GraphQL schema
 */
enum class CustomType : ScalarType {
  /**
   * Maps the schema scalar name to the Kotlin or Java class its values are converted to.
   */
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "org.joda.time.DateTime"
  },
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  UPLOAD {
    override fun typeName(): String = "Upload"

    // Maps to FileUpload, whose built-in adapter writes the variable as null for the multipart
    // request that carries the file.
    override fun className(): String = "com.apollographql.apollo.api.FileUpload"
  }
}
