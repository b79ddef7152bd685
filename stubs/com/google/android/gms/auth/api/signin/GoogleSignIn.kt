/*
 * Stands in for Google Sign-In of play-services-auth (com.google.android.gms.auth.api.signin),
 * which no registry here serves. Only the members the app calls. It never signs in by itself: the
 * sign-in intent reaches no Google activity, and a result intent counts as signed in only when it
 * carries the account's ID token under EXTRA_ID_TOKEN (as a test hands it back); anything else
 * fails with SIGN_IN_CANCELLED.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val EXTRA_ID_TOKEN = "id_token"
    const val SIGN_IN_CANCELLED = 12501

    private var lastAccount: GoogleSignInAccount? = null

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra(EXTRA_ID_TOKEN)
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))
        return Tasks.forResult(GoogleSignInAccount(idToken).also { lastAccount = it })
    }

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastAccount

    internal fun clear() {
        lastAccount = null
    }
}

class GoogleSignInAccount(val idToken: String?)

class GoogleSignInOptions private constructor(val serverClientId: String?) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun build() = GoogleSignInOptions(serverClientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null)
    }
}

class GoogleSignInClient(val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("server_client_id", options.serverClientId)

    fun signOut(): Task<Void> = Tasks.forResult<Void>(null).also { GoogleSignIn.clear() }

    fun revokeAccess(): Task<Void> = signOut()
}
