/*
 * End-to-end tests of Request_Submit. open() walks through Make_Decision to get the intent it
 * really sends, and submit() fills the four fields, clicks send and runs the main looper. The
 * tests then check the toasts, the JSON file that FirebaseDatabase writes, the thank-you dialog
 * and the mails caught by an in-process GreenMail SMTP server. The shared state is system
 * properties and the store file: @Before points both the database file and JavaMail's host and
 * port at this machine, and @After clears them.
 */
package com.privera.neatnest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class RequestSubmitTest {
    /**
     * A fresh SMTP server on a free port for each test, which accepts a login with Utils.EMAIL and
     * Utils.PASSWORD, the same credentials JavaMailAPI sends with.
     */
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort())
            .withConfiguration(GreenMailConfiguration.aConfig().withUser(Utils.EMAIL, Utils.PASSWORD));

    /**
     * The path is relative to the working directory the tests run in.
     */
    private final File store = new File("target/request-submit-test/firebase-database.json");

    @Before
    public void pointStoreAndMailAtThisMachine() {
        // Each test starts with no stored requests, which the store.exists() checks rely on.
        store.delete();
        store.getParentFile().mkdirs();
        // FirebaseDatabase reads this property on every update, so its singleton picks up the new
        // file without being reset.
        System.setProperty("firebase.database.file", store.getPath());
        System.setProperty("mail.smtp.host", "localhost");
        // The port is known only once the rule has started the server, and rules run before
        // @Before methods.
        System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
    }

    @After
    public void clearSettings() {
        System.clearProperty("firebase.database.file");
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    /**
     * Lets a test set the SIM and network country and the phone type that
     * Request_Submit.getUserCountry reads.
     */
    private ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** Request_Submit opened with the intent that Make_Decision sends; HOWOFTEN_ID is not carried. */
    private static Request_Submit open() {
        Intent carried = new Intent()
                .putExtra("SERVICE_ID", "Oven Cleaning")
                .putExtra("AREA_ID", "LS1")
                .putExtra("CLEANINGTYPE_ID", "Deep Cleaning")
                .putExtra("PROPERTYTYPE_ID", "House")
                .putExtra("BEDROOM_ID", "2 Bedroom")
                .putExtra("BATHROOM_ID", "1 Bathroom")
                .putExtra("BESTDAY_ID", "Monday");
        Make_Decision decision = Robolectric.buildActivity(Make_Decision.class, carried).setup().get();
        decision.findViewById(R.id.checkbox1).performClick();
        decision.findViewById(R.id.sendbtn).performClick();
        Intent next = shadowOf(decision).getNextStartedActivity();
        // Built from the intent Make_Decision actually started, so the extras match its real
        // output.
        return Robolectric.buildActivity(Request_Submit.class, next).setup().get();
    }

    private static void submit(Request_Submit screen, String name, String email, String address, String phone) {
        ((EditText) screen.findViewById(R.id.userName)).setText(name);
        ((EditText) screen.findViewById(R.id.usercantactEmailtxt)).setText(email);
        ((EditText) screen.findViewById(R.id.usercantactMassagetxt)).setText(address);
        ((EditText) screen.findViewById(R.id.userPhone)).setText(phone);
        screen.findViewById(R.id.sendbtn).performClick();
        // Runs the work the click posted to the main looper, such as task listeners, so toasts and
        // dialogs exist before the test asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the mail to address, once its subject is checked, with SMTP's CRLF made plain. */
    private static String text(MimeMessage[] mails, String address, String subject) throws Exception {
        // A mail is matched by its first To recipient, and only the matched mail's subject is
        // checked.
        for (MimeMessage mail : mails) {
            if (mail.getRecipients(Message.RecipientType.TO)[0].toString().equals(address)) {
                assertEquals(subject, mail.getSubject());
                // A plain-text body comes back as a String, and its line endings arrive as CRLF
                // after the SMTP transfer, so they are turned into "\n" before comparing.
                return ((String) mail.getContent()).replace("\r\n", "\n");
            }
        }
        throw new AssertionError("no mail to " + address);
    }

    @Test
    public void anIncompleteRequestNamesTheFirstEmptyFieldAndStoresNothing() throws Exception {
        // The checks run in a fixed order. With a name but no email, the email message shows; with
        // an email but no address, the address message shows. In the third call the name is empty,
        // yet the phone message appears.
        submit(open(), "Jane", "", "", "");
        assertEquals("Please Enter Your Email", ShadowToast.getTextOfLatestToast());
        submit(open(), "Jane", "jane@home.example", "", "");
        assertEquals("Please Enter Address", ShadowToast.getTextOfLatestToast());
        submit(open(), "", "jane@home.example", "1 High Street", "");
        assertEquals("Please Enter Phone Number", ShadowToast.getTextOfLatestToast());

        // Rejected submissions leave no file, and no mail arrives within 500 ms.
        assertFalse(store.exists());
        assertFalse(greenMail.waitForIncomingEmail(500, 1));
    }

    @Test
    public void aCompleteRequestIsStoredThankedAndMailed() throws Exception {
        // The SIM's "GB" reaches the record as "gb".
        telephony().setSimCountryIso("GB");
        submit(open(), "Jane", "jane@home.example", "1 High Street", "0113 496 0000");

        JSONObject requests = new JSONObject(new String(Files.readAllBytes(store.toPath()), "UTF-8"))
                .getJSONObject("Request");
        // Exactly one record was pushed, and its generated key is also stored inside it as postId.
        assertEquals(1, requests.length());
        String postId = requests.keys().next();
        JSONObject record = requests.getJSONObject(postId);
        assertEquals(postId, record.getString("postId"));
        assertEquals("Jane", record.getString("userName"));
        assertEquals("jane@home.example", record.getString("userEmail"));
        assertEquals("1 High Street", record.getString("addresstxt"));
        assertEquals("0113 496 0000", record.getString("userPhone"));
        assertEquals("Oven Cleaning", record.getString("SERVICE_ID"));
        assertEquals("LS1", record.getString("AREA_ID"));
        assertEquals("Deep Cleaning", record.getString("CLEANINGTYPE_ID"));
        assertEquals("House", record.getString("PROPERTYTYPE_ID"));
        assertEquals("2 Bedroom", record.getString("BEDROOM_ID"));
        assertEquals("1 Bathroom", record.getString("BATHROOM_ID"));
        assertEquals("Monday", record.getString("BESTDAY_ID"));
        assertEquals("I am ready to hire now", record.getString("MAKEDECISION_ID"));
        assertEquals("gb", record.getString("usercountry"));
        // HOWOFTEN_ID is never carried, so the record lacks it, while the admin mail below prints
        // it as null.
        assertFalse(record.has("HOWOFTEN_ID"));

        assertEquals("Thank You We Will Contact You Soon", ShadowToast.getTextOfLatestToast());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertTrue(thanks.findViewById(R.id.askbtn) != null);

        // Two mails, one to the user and one to the admin, are sent in the background, so the test
        // waits up to 10 seconds for both.
        assertTrue(greenMail.waitForIncomingEmail(10000, 2));
        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(2, mails.length);
        assertTrue(text(mails, "jane@home.example", "Welcome to Neat Nest")
                .startsWith("Hi Jane, \nWe’ve received your Deep Cleaning request"));
        String adminText = text(mails, "contact@cleaning-service.example", "New Client Request From Neat Nest");
        // The layout is checked exactly, stray leading spaces included; adminText is the failure
        // message, so a mismatch shows the whole body.
        assertTrue(adminText, adminText.contains(" Phone: 0113 496 0000\n Cleaning Type: Deep Cleaning\n"
                + "Address: 1 High Street\nDate:Monday\nProperty Type: House\nBedroom: 2 Bedroom\n"
                + "Bathroom: 1 Bathroom\nCountry: gb\nHow Often: null\n Post: LS1"));
    }

    @Test
    public void aFailedWriteShowsTheErrorAndNeitherThanksNorMails() throws Exception {
        // Pointing the file property at a directory makes the Files.write in
        // FirebaseDatabase.update throw an IOException, so updateChildren returns a failed task.
        System.setProperty("firebase.database.file", store.getParent());
        submit(open(), "Jane", "jane@home.example", "1 High Street", "0113 496 0000");

        String toast = ShadowToast.getTextOfLatestToast();
        // The toast must read "Error" followed by some text from the failure.
        assertTrue(toast, toast.matches("Error.+"));
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog is the progress dialog, now dismissed, so no thank-you dialog followed
        // it.
        assertTrue(latest instanceof ProgressDialog);
        assertFalse(latest.isShowing());
        assertFalse(greenMail.waitForIncomingEmail(500, 1));
    }

    @Test
    public void theThankYouButtonLeadsBackToTheStart() {
        Request_Submit screen = open();
        submit(screen, "Jane", "jane@home.example", "1 High Street", "0113 496 0000");
        ShadowDialog.getLatestDialog().findViewById(R.id.askbtn).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK takes effect only with NEW_TASK: the earlier wizard screens must go.
        int clearing = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two flags are masked out, so any other flags the app adds do not fail the
        // test.
        assertEquals(clearing, next.getFlags() & clearing);
        assertTrue(screen.isFinishing());
        // The two mails go out before the server stops, so no later test gets them.
        greenMail.waitForIncomingEmail(10000, 2);
    }

    @Test
    public void theCountryIsTheSimsElseTheNetworksOnPhonesThatAreNotCdma() {
        Context context = RuntimeEnvironment.getApplication();
        telephony().setNetworkCountryIso("FR");
        telephony().setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        telephony().setSimCountryIso("GB");
        // The SIM country wins while it is set, and it comes back in lower case.
        assertEquals("gb", Request_Submit.getUserCountry(context));
        telephony().setSimCountryIso("");
        // With an empty SIM country, a GSM phone falls back to the network country.
        assertEquals("fr", Request_Submit.getUserCountry(context));
        telephony().setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // On a CDMA phone the network country is not used, so the result is null even though one
        // is set.
        assertNull(Request_Submit.getUserCountry(context));
    }
}
