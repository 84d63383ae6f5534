package com.privera.neatnest;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail from Utils.EMAIL in the background, logged in as Utils.EMAIL with
 * Utils.PASSWORD. The SMTP server comes from JavaMail's system properties mail.smtp.host and
 * mail.smtp.port (and any other mail.smtp.* that the server needs). The context is not needed.
 */
public class JavaMailAPI extends AsyncTask<Void, Void, Void> {
    private final String email, subject, message;

    public JavaMailAPI(Context context, String email, String subject, String message) {
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            MimeMessage mm = new MimeMessage(Session.getInstance(System.getProperties()));
            mm.setFrom(new InternetAddress(Utils.EMAIL));
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);
            mm.setText(message);
            Transport.send(mm, Utils.EMAIL, Utils.PASSWORD);
        } catch (MessagingException e) {
            // A failed mail must not stop the app: it is only logged.
            Log.e("JavaMailAPI", "Sending to " + email + " failed", e);
        }
        return null;
    }
}
