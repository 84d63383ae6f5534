/*
 * Lets the user pick a cleaning type from four checkboxes and moves to What_Type_Property.
 * onCreate inflates the layout, pads the root view for the system bars, stores the SERVICE_ID and
 * AREA_ID extras, and then wires the send button. On click, the chosen label is shown in a toast
 * and passed on with the two stored ids, and this screen closes.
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

public class What_Type_Cleaning extends AppCompatActivity {
    CheckBox box1, box2, box3, box4;
    Button clickBtn;
    String SERVICE_ID, AREA_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_what_type_cleaning);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // If the launching Intent lacks either extra, getStringExtra returns null and that null is
        // later forwarded unchanged.
        Intent i = getIntent();
        SERVICE_ID = i.getStringExtra("SERVICE_ID");
        AREA_ID = i.getStringExtra("AREA_ID");

        addListenerOnButtonClick();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * otherwise return null.
     */
    public void addListenerOnButtonClick() {
        //Getting the instance of Button and Checkboxes
        box1 = findViewById(R.id.checkbox1);
        box2 = findViewById(R.id.checkBox2);
        box3 = findViewById(R.id.checkBox3);
        box4 = findViewById(R.id.checkBox4);

        clickBtn = findViewById(R.id.sendbtn);

        //Applying the Listener on the Button click
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxes are tested in order, so when several are ticked the last one wins: box1
                // and box3 give "Move-out Cleaning". If none is ticked, an empty string is toasted
                // and sent.
                String checkboxResults = "";
                if (box1.isChecked()) {
                    checkboxResults = "Standard Cleaning";
                }
                if (box2.isChecked()) {
                    checkboxResults = "Deep Cleaning";
                }
                if (box3.isChecked()) {
                    checkboxResults = "Move-out Cleaning";
                }
                if (box4.isChecked()) {
                    checkboxResults = "Other";
                }
                Toast.makeText(getApplicationContext(),
                        checkboxResults,
                        Toast.LENGTH_LONG).show();
                Intent intent = new Intent(What_Type_Cleaning.this, What_Type_Property.class);
                intent.putExtra("SERVICE_ID", SERVICE_ID);
                intent.putExtra("AREA_ID", AREA_ID);
                intent.putExtra("CLEANINGTYPE_ID", checkboxResults);
                // CLEAR_TASK with NEW_TASK clears the current task so the next screen becomes its
                // root, and Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Ends this activity as well, so no stale copy lingers behind the new task.
                finish();
            }
        });
    }
}
