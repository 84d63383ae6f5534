/*
 * Starts the booking flow: the user types a service, with suggestions from a fixed list, and an
 * area. The send button then passes both as SERVICE_ID and AREA_ID to What_Type_Cleaning and ends
 * this screen. A second button opens a chat link built from the stored phone number.
 */
package com.privera.neatnest;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class MainActivity extends AppCompatActivity {

    Button sendbtn, contactButton;
    EditText areatxt;

    AutoCompleteTextView servicetxt;

    /**
     * Appended as is to the chat URL in whatsappContact, so it must already be in the form that
     * link expects.
     */
    String number = "+15550100000";

    /**
     * Serves only as autocomplete suggestions. The field still accepts any text, and that text is
     * what gets sent.
     */
    String[] services = {
            "House Cleaning",
            "End of Tenancy Cleaning",
            "Oven Cleaning",
            "Window Cleaners",
            "Gutter Cleaning",
            "Pressure Washing",
            "Carpet Cleaning",
            "Deep Cleaning Service",
            "Commercial & Office Cleaning",
            "Painting and decorating",
            "Kitchen refurbishment",
            "Bathroom installation",
            "Post construction cleaning",
            "After build cleaning",
            "Property clean up",
            "Gutter cleaning",
            "Bathroom tilers",
            "Floor tiling",
            "Floor buffing",
            "Kitchen tiling"
    };



     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets)
                -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
         contactButton = findViewById(R.id.contactusBtn);
         contactButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 whatsappContact();
             }
         });
         sendbtn = findViewById(R.id.sendBtn);
         servicetxt = findViewById(R.id.whatservice);
         areatxt = findViewById(R.id.whicharea);

         ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                 android.R.layout.select_dialog_item, services);

         // A threshold of 1 shows matching suggestions as soon as one character is typed.
         servicetxt.setThreshold(1);
         servicetxt.setAdapter(adapter);
         servicetxt.setTextColor(Color.BLACK);

         sendbtn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Both values are sent exactly as typed, with no check. An empty field is sent as
                 // an empty string, not null.
                 String s = servicetxt.getText().toString();
                 String a = areatxt.getText().toString();
                 Log.i("service get", s);
                 Intent in = new Intent(MainActivity.this, What_Type_Cleaning.class);
                 in.putExtra("SERVICE_ID", s);
                 in.putExtra("AREA_ID", a);
                 // Clears the task, so What_Type_Cleaning becomes its only activity and Back will
                 // not return to this screen.
                 in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 startActivity(in);
                 finish();
             }
         });
    }

    /**
     * ACTION_VIEW on an https link lets the system choose which installed app handles it.
     */
    private void whatsappContact() {
         Intent i = new Intent(Intent.ACTION_VIEW);
         i.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + number));
         startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
