/*
 * Upload phase reported with each progress update, in progress or complete.
 */
package com.fenranex.dating.backend.lib.graphql.upload

enum class Status(value: Int) {
    Uploading(0),
    Done(1)
}
