/*
 * Holds the earlier booking answers received as string extras and shows nine day checkboxes. When
 * the send button is pressed, it picks one day label, shows it in a toast and starts Make_Decision
 * with every received answer plus the day under BESTDAY_ID, then finishes itself. The extras are
 * copied into fields in onCreate and read again only inside the click listener, so the fields are
 * the state shared between the two.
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

public class Best_Day extends AppCompatActivity {

    /**
     * box1 is looked up by the id checkbox1 and the others by checkBox2 to checkBox9, so each must
     * match the layout ids in exactly that case.
     */
    CheckBox box1,box2,box3,box4,box5,box6,box7,box8,box9;
    Button clickBtn;

    /**
     * getStringExtra returns null for a key absent from the incoming intent, and that null is
     * forwarded unchanged under the same key.
     */
    String SERVICE_ID,AREA_ID,CLEANINGTYPE_ID,PROPERTYTYPE_ID,BEDROOM_ID,BATHROOM_ID,HOWOFTEN_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_best_day);
        // EdgeToEdge lets content draw under the status and navigation bars, so the root view is
        // padded by their insets. The insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // These fields are only read when the button is clicked, not when the listener is
        // attached.
        Intent intent = getIntent();
        SERVICE_ID = intent.getStringExtra("SERVICE_ID");
        AREA_ID = intent.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID = intent.getStringExtra("CLEANINGTYPE_ID");
        PROPERTYTYPE_ID = intent.getStringExtra("PROPERTYTYPE_ID");
        BEDROOM_ID = intent.getStringExtra("BEDROOM_ID");
        BATHROOM_ID = intent.getStringExtra("BATHROOM_ID");
        HOWOFTEN_ID = intent.getStringExtra("HOWOFTEN_ID");
        addListenerOnButtonClick();

    }

    /**
     * findViewById only finds these views after setContentView has run, so this must be called
     * from onCreate after the layout is set.
     */
    public void addListenerOnButtonClick(){
        box1 = findViewById(R.id.checkbox1);
        box2 = findViewById(R.id.checkBox2);
        box3 = findViewById(R.id.checkBox3);
        box4 = findViewById(R.id.checkBox4);
        box5 = findViewById(R.id.checkBox5);
        box6 = findViewById(R.id.checkBox6);
        box7 = findViewById(R.id.checkBox7);
        box8 = findViewById(R.id.checkBox8);
        box9 = findViewById(R.id.checkBox9);

        clickBtn = findViewById(R.id.sendbtn);

        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in box order and each overwrites the result. If several boxes are
                // checked, the highest-numbered one wins. If none are checked, an empty string is
                // shown and sent.
                String checkboxResults = "";
                if (box1.isChecked()) {
                    checkboxResults = "Any";
                }
                if (box2.isChecked()) {
                    checkboxResults = "Monday";
                }
                if (box3.isChecked()) {
                    checkboxResults = "Tuesday";
                }
                if (box4.isChecked()) {
                    checkboxResults = "Wednesday";
                }
                if (box5.isChecked()) {
                    checkboxResults = "Thursday";
                }
                if (box6.isChecked()) {
                    checkboxResults = "Friday";
                }
                if (box7.isChecked()) {
                    checkboxResults = "Saturday";
                }
                if (box8.isChecked()) {
                    checkboxResults = "Sunday";
                }
                if (box9.isChecked()) {
                    checkboxResults = "I don't Know";
                }
                Toast.makeText(getApplicationContext(),checkboxResults, Toast.LENGTH_LONG).show();

                // Each earlier answer is sent on under the key it arrived with, so the next screen
                // gets the whole set plus the chosen day.
                Intent intent = new Intent(Best_Day.this, Make_Decision.class);

                intent.putExtra("SERVICE_ID", SERVICE_ID);
                intent.putExtra("AREA_ID", AREA_ID);
                intent.putExtra("CLEANINGTYPE_ID", CLEANINGTYPE_ID);
                intent.putExtra("PROPERTYTYPE_ID", PROPERTYTYPE_ID);
                intent.putExtra("BEDROOM_ID", BEDROOM_ID);
                intent.putExtra("BATHROOM_ID", BATHROOM_ID);
                intent.putExtra("HOWOFTEN_ID", HOWOFTEN_ID);
                intent.putExtra("BESTDAY_ID", checkboxResults);

                // NEW_TASK with CLEAR_TASK starts Make_Decision in a new task and removes every
                // activity already in that task, so Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

        });
    }

}
