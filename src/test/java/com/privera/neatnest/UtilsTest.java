/*
 * Checks Utils' mail helpers against a GreenMail SMTP server on this machine. A sent mail must
 * arrive with the expected sender, recipient, subject and body, and a mail that cannot be sent
 * must be logged under the JavaMailAPI tag instead of thrown. @Before sets JavaMail's host and
 * port to the rule's server, and @After clears them.
 */
package com.privera.neatnest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * The server accepts the same login that JavaMailAPI uses.
     */
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort())
            .withConfiguration(GreenMailConfiguration.aConfig().withUser(Utils.EMAIL, Utils.PASSWORD));

    @Before
    public void pointMailAtThisMachine() {
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
    }

    @After
    public void clearSettings() {
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    @Test
    public void aMailReachesTheServerFromTheSender() throws Exception {
        // The mail goes out on a background task, so the test waits for it instead of reading the
        // server at once.
        Utils.sendEmailtoUser("jane@home.example", "Welcome to Neat Nest", "Hi Jane");

        assertTrue(greenMail.waitForIncomingEmail(10000, 1));
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals(Utils.EMAIL, mail.getFrom()[0].toString());
        assertEquals("jane@home.example", mail.getAllRecipients()[0].toString());
        assertEquals("Welcome to Neat Nest", mail.getSubject());
        // A one-line body has no CRLF to normalise, so it compares equal as given.
        assertEquals("Hi Jane", mail.getContent());
    }

    @Test
    public void aMailThatCannotBeSentIsLoggedNotThrown() throws Exception {
        // With the server stopped, the connection fails inside JavaMailAPI.doInBackground.
        greenMail.stop();
        // The call must return without throwing, since the failure happens on the background task.
        Utils.sendEmailtoAdmin("contact@cleaning-service.example", "New Client Request", "Hi Admin");

        // Polls for up to about 10 seconds, in 100 ms steps, for the log entry.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("JavaMailAPI").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Exactly one error entry shows the failure was logged once and not retried.
        assertEquals(1, ShadowLog.getLogsForTag("JavaMailAPI").size());
    }
}
