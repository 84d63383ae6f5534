/*
 * Provides static helpers that each build a new JavaMailAPI with the shared context and the given
 * recipient, subject and body, then call execute on it.
 */
package com.privera.neatnest;

import android.content.Context;

public class Utils {
    private static Context context;
    public static final String EMAIL = "sender@mail.example";
    public static final String PASSWORD = "YOUR_APP_PASSWORD";

    public static void sendEmailtoUser(String useremail, String subject, String message) {
        new JavaMailAPI(context, useremail, subject, message).execute();
    }

    public static void sendEmailtoAdmin(String adminemail, String subject, String message) {
        new JavaMailAPI(context, adminemail, subject, message).execute();
    }
}
