/*
 * Lets the user pick a property type from five checkboxes, then moves to Select_Bedroom. onCreate
 * inflates the layout, pads the root view for the system bars and stores three values from the
 * launching Intent: SERVICE_ID, AREA_ID and CLEANINGTYPE_ID. The stored values are read back only
 * when the send button is clicked. The click handler derives the property label, toasts it and
 * starts Select_Bedroom with all four values as extras. It replaces the task and finishes this
 * activity.
 */
package com.privera.neatnest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class What_Type_Property extends AppCompatActivity {
    CheckBox box1, box2, box3, box4, box5;
    Button clickBtn;
    String SERVICE_ID, AREA_ID, CLEANINGTYPE_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_what_type_property);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // A missing extra yields null here, and that null is passed straight through to
        // Select_Bedroom.
        Intent i = getIntent();
        SERVICE_ID = i.getStringExtra("SERVICE_ID");
        AREA_ID = i.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID = i.getStringExtra("CLEANINGTYPE_ID");

        addListenerOnButtonClick();
    }

    /**
     * Depends on setContentView having run first, since the view lookups search the inflated
     * layout.
     */
    public void addListenerOnButtonClick() {
        //Getting the instance of Button and Checkboxes
        box1 = findViewById(R.id.checkbox1);
        box2 = findViewById(R.id.checkBox2);
        box3 = findViewById(R.id.checkBox3);
        box4 = findViewById(R.id.checkBox4);
        box5 = findViewById(R.id.checkBox5);

        clickBtn = findViewById(R.id.sendbtn);

        //Applying the Listener on the Button click
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later checks overwrite earlier ones, so only one label survives: box2 and box4
                // both ticked give "House". With nothing ticked, the empty string is what gets
                // toasted and sent as PROPERTYTYPE_ID.
                String checkboxResults = "";
                if (box1.isChecked()) {
                    checkboxResults = "Bungalow";
                }
                if (box2.isChecked()) {
                    checkboxResults = "Commercial";
                }
                if (box3.isChecked()) {
                    checkboxResults = "Flat or Apartment";
                }
                if (box4.isChecked()) {
                    checkboxResults = "House";
                }
                if (box5.isChecked()) {
                    checkboxResults = "Other";
                }
                Toast.makeText(getApplicationContext(),
                        checkboxResults,
                        Toast.LENGTH_LONG).show();

                // The three incoming values are copied forward unchanged, and the new label joins
                // them under PROPERTYTYPE_ID.
                Intent intent = new Intent(What_Type_Property.this, Select_Bedroom.class);
                intent.putExtra("SERVICE_ID", SERVICE_ID);
                intent.putExtra("AREA_ID", AREA_ID);
                intent.putExtra("CLEANINGTYPE_ID", CLEANINGTYPE_ID);
                intent.putExtra("PROPERTYTYPE_ID", checkboxResults);
                // Clearing the task makes Select_Bedroom the root, so Back from there leaves the
                // task rather than returning to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
