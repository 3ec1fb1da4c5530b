/*
 * Posts userId and portalId to the "get-user-info-id" endpoint and emits the reply's JSON "id"
 * field, or an error.
 */
package com.fenranex.asiandating.rest.query

import com.fenranex.asiandating.rest.RestService
import io.reactivex.Single

class RestGetUserInfoId(

        private val userId: String,
        private val portalId: String

) : RestService("get-user-info-id") {
    fun execute(): Single<String> {
        return post(hashMapOf(
                "userId" to userId,
                "portalId" to portalId
        )).flatMap { this.getIdFromData(it) }
    }
}
