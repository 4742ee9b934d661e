package com.raldator.security;

/**
 * Stand-in for the maker's licence-like check of the app id, which is not served. It always
 * refuses, so the screens that ask keep their notice.
 */
public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
