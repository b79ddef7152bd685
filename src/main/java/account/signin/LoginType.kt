/*
 * Two fixed sign-in providers, each carrying the name sent to the view model.
 */
package account.signin

sealed class LoginType(val name: String) {
    object GoogleLoginType : LoginType("google")
    object FacebookLoginType : LoginType("facebook")
}
