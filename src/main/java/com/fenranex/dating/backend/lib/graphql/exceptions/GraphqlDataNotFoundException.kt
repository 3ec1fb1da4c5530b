/*
 * A GraphQL exception with no message and an empty errors list.
 */
package com.fenranex.dating.backend.lib.graphql.exceptions

class GraphqlDataNotFoundException : GraphqlException()
