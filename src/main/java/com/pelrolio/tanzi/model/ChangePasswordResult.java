package com.pelrolio.tanzi.model;

/**
 * The old API's answer to a login, sign-up, password change or reset: the new login token, the
 * credential, nickname and avatar.
 */
public class ChangePasswordResult extends ActionResult {
    public String token;

    public String credential;

    public String nickname;

    public String avatarUrl;
}
