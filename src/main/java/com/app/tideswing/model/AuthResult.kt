/*
 * Authentication result with a nullable path, token and message id.
 */
package com.app.tideswing.model

data class AuthResult(val path: String?, val token: String?, val messageId: String?)
