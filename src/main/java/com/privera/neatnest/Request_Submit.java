/*
 * Runs the last screen of the request flow. It reads nine earlier choices from the Intent and a
 * country code from the telephony service. It then takes name, email, address and phone from text
 * fields. On send, storeDataToDb checks the inputs and writes all values as one record under a new
 * key in the "Request" node of Firebase Realtime Database. When the write succeeds, it shows a
 * thank-you dialog and passes two messages to Utils for mailing. When it fails, it shows the error
 * in a toast. The dialog's button goes back to MainActivity, clearing the task.
 */
package com.privera.neatnest;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Locale;

public class Request_Submit extends AppCompatActivity {
    private Button btnsend;
    /**
     * Refilled from the text fields on every send click and read again by the completion listener,
     * so the emails use the values of the latest click.
     */
    private String userName,userEmail,addresstxt,userPhone;

    /**
     * Either a two-letter lowercase code from getUserCountry or null.
     */
    String usercountry;
    private EditText username, useremail, addressTxt, userphone;
    private DatabaseReference RequestDbRef;
    /**
     * Shown just before the database write and dismissed in both branches of the completion
     * listener.
     */
    private ProgressDialog loadingbar;
    /**
     * Each is null when its key is missing from the Intent. Firebase's updateChildren treats a
     * null value as a removal, so that child is simply absent from the new record.
     */
    String SERVICE_ID,AREA_ID,CLEANINGTYPE_ID,PROPERTYTYPE_ID,BEDROOM_ID,BATHROOM_ID,HOWOFTEN_ID,BESTDAY_ID,MAKEDECISION_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_request_submit);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

         // getUserCountry can return null, so trim is only applied to a non-null result.
         String country = getUserCountry(this);
         usercountry = country != null ? country.trim() : null;

        Intent i=getIntent();
        SERVICE_ID=i.getStringExtra("SERVICE_ID");
        AREA_ID=i.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID=i.getStringExtra("CLEANINGTYPE_ID");
        PROPERTYTYPE_ID=i.getStringExtra("PROPERTYTYPE_ID");
        BEDROOM_ID=i.getStringExtra("BEDROOM_ID");
        BATHROOM_ID=i.getStringExtra("BATHROOM_ID");
        HOWOFTEN_ID=i.getStringExtra("HOWOFTEN_ID");
        BESTDAY_ID=i.getStringExtra("BESTDAY_ID");
        MAKEDECISION_ID=i.getStringExtra("MAKEDECISION_ID");


        btnsend=findViewById(R.id.sendbtn);
        useremail=findViewById(R.id.usercantactEmailtxt);
        // The address is read from the view with id usercantactMassagetxt.
        addressTxt=findViewById(R.id.usercantactMassagetxt);
        userphone=findViewById(R.id.userPhone);
        username=findViewById(R.id.userName);

        // Every request is written as a child of the "Request" node at the database root.
        RequestDbRef = FirebaseDatabase.getInstance().getReference().child("Request");
        loadingbar = new ProgressDialog(this);


        // Each click that passes the checks creates a fresh key, so sending twice stores two
        // separate records.
        btnsend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                storeDataToDb();
            }
        });

    }
    /**
     * The checks run in order (email, then address, then phone), and only the first empty one gets
     * a toast; nothing is written then. The name is never checked, and isEmpty accepts
     * whitespace-only text. Worked example: email "a@b", address "", phone "" toasts only "Please
     * Enter Address".
     */
    private void storeDataToDb()
    {
        userName = username.getText().toString();
        userEmail = useremail.getText().toString();
        addresstxt=addressTxt.getText().toString();
        userPhone=userphone.getText().toString();
        if (userEmail.isEmpty()){
            Toast.makeText(this, "Please Enter Your Email", Toast.LENGTH_SHORT).show();
        }else if (addresstxt.isEmpty())
        {
            Toast.makeText(this, "Please Enter Address", Toast.LENGTH_SHORT).show();
        }
        else if (userPhone.isEmpty()){
            Toast.makeText(this, "Please Enter Phone Number", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // push().getKey() makes the key on the device without a network round trip; the same
            // key is also stored inside the record as postId.
            String postId = RequestDbRef.push().getKey(); //unique key for the new request

            loadingbar.setTitle("Wait Please");
            loadingbar.setMessage("Sending Your Request...   ");
            // The write below is asynchronous, so the dialog stays up until onComplete dismisses
            // it.
            loadingbar.show();

            HashMap<String, Object> postMap = new HashMap<>();
            postMap.put("postId", postId);
            postMap.put("userName", userName);
            postMap.put("userEmail", userEmail);
            postMap.put("addresstxt", addresstxt);
            postMap.put("userPhone", userPhone);
            postMap.put("SERVICE_ID",SERVICE_ID);
            postMap.put("AREA_ID",AREA_ID);
            postMap.put("CLEANINGTYPE_ID",CLEANINGTYPE_ID);
            postMap.put("PROPERTYTYPE_ID",PROPERTYTYPE_ID);
            postMap.put("BEDROOM_ID",BEDROOM_ID);
            postMap.put("BATHROOM_ID",BATHROOM_ID);
            postMap.put("HOWOFTEN_ID",HOWOFTEN_ID);
            postMap.put("BESTDAY_ID",BESTDAY_ID);
            postMap.put("MAKEDECISION_ID",MAKEDECISION_ID);
            postMap.put("usercountry",usercountry);

            // updateChildren writes only the listed keys under the new child. The listener, added
            // without an executor, runs on the main thread, so it can touch views and show toasts.
            RequestDbRef.child(postId).updateChildren(postMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task)
                {
                    if (task.isSuccessful())
                    {
                        loadingbar.dismiss();


                        Toast.makeText(Request_Submit.this, "Thank You We Will Contact You Soon", Toast.LENGTH_SHORT).show();
                        // The dialog is opened after the toast, on top of this activity.
                        thankyouMassage();

                        // Java string concatenation writes a null field as the text "null", e.g. a
                        // missing CLEANINGTYPE_ID gives "your null request".
                        String userMassage = "Hi " + userName + ", " +
                                "\nWe’ve received your " + CLEANINGTYPE_ID + " request " +
                                "and so one of our representatives will contact you shortly.\n" +
                                "For further enquiries please email contact@cleaning-service.example\n " +
                                "Regards,\n" +
                                "Neat Nest. ";
                        // The "Date" line shows BESTDAY_ID and "Post" shows AREA_ID; any null
                        // value appears as "null".
                        String adminMessage = "Hi Admin a new cleaning request in Neat Nest\n " +
                                "Name: " + userName + "\n" +
                                " Email: " + userEmail + "\n" +
                                " Phone: " + userPhone + "\n" +
                                " Cleaning Type: " + CLEANINGTYPE_ID + "\n" +
                                "Address: " + addresstxt + "\n" +
                                "Date:" + BESTDAY_ID + "\n" +
                                "Property Type: " + PROPERTYTYPE_ID + "\n" +
                                "Bedroom: " + BEDROOM_ID + "\n" +
                                "Bathroom: " + BATHROOM_ID + "\n" +
                                "Country: " + usercountry + "\n" +
                                "How Often: " + HOWOFTEN_ID + "\n" +
                                " Post: " + AREA_ID + "   " + "\n Thank You";

                        // Both messages are handed over only after a successful write, so a failed
                        // write sends no mail.
                        Utils.sendEmailtoUser(userEmail,"Welcome to Neat Nest",userMassage);
                        Utils.sendEmailtoAdmin("contact@cleaning-service.example","New Client Request From Neat Nest",adminMessage);
                    }
                    else
                    {
                        loadingbar.dismiss();
                        // The text comes from the failed task's exception and is appended right
                        // after "Error".
                        Toast.makeText(Request_Submit.this, "Error" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }
    /**
     * Builds the success dialog from custom_success_masssage; its askbtn is the route back to the
     * home screen.
     */
    private void thankyouMassage()
    {
        Dialog myDialog = new Dialog(Request_Submit.this);
        myDialog.setContentView(R.layout.custom_success_masssage);
        Button askbtn = myDialog.findViewById(R.id.askbtn);
        askbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUsertoMainActivity();
            }
        });
        myDialog.show();
    }

    /**
     * NEW_TASK with CLEAR_TASK makes MainActivity the only activity in the task, so Back cannot
     * return to the finished request.
     */
    private void sendUsertoMainActivity() {
        Intent i = new Intent(Request_Submit.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
    /**
     * Tries the SIM country first, then the network country on phones that are not CDMA, and
     * accepts only two-character codes. It lowercases with Locale.US so the result does not depend
     * on the device's language. Worked examples: a SIM code "GB" gives "gb"; an empty SIM code on
     * a GSM phone with network "us" gives "us"; a CDMA phone without a SIM code gives null. Any
     * exception is swallowed.
     */
    public static String getUserCountry(Context context)
    {
        try
        {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
            { // network country is only used on non-CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }
        // Reached when neither code is usable, on CDMA phones without a SIM code, or after an
        // exception.
        return null;
    }
}
