/*
 * Runs one screen of a step-by-step cleaning request: it reads eight earlier choices from the
 * launching Intent, shows six checkboxes, and waits for the send button. On a click it turns the
 * checked boxes into one phrase, shows it in a toast, and passes it as MAKEDECISION_ID to
 * Request_Submit with the eight earlier values. The fields carry the Intent extras from onCreate
 * to the later click. Starting the next screen clears the task and finishes this one.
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

public class Make_Decision extends AppCompatActivity {
    Button clickBtn;

    /**
     * Bound in addListenerOnButtonClick, so they stay null until onCreate has called it.
     */
    CheckBox box1,box2,box3,box4,box5,box6;

    /**
     * Each one is null when the launching Intent lacks that key, and it is forwarded unchanged in
     * that case too.
     */
    String SERVICE_ID,AREA_ID,CLEANINGTYPE_ID,PROPERTYTYPE_ID,BEDROOM_ID,BATHROOM_ID,HOWOFTEN_ID,BESTDAY_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_make_decision);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by their
        // insets; returning the insets unconsumed lets child views still read them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // The extras are kept in fields because the click listener runs long after onCreate
        // returns and has no Intent of its own.
        Intent i=getIntent();
        SERVICE_ID=i.getStringExtra("SERVICE_ID");
        AREA_ID=i.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID=i.getStringExtra("CLEANINGTYPE_ID");
        PROPERTYTYPE_ID=i.getStringExtra("PROPERTYTYPE_ID");
        BEDROOM_ID=i.getStringExtra("BEDROOM_ID");
        BATHROOM_ID=i.getStringExtra("BATHROOM_ID");
        HOWOFTEN_ID=i.getStringExtra("HOWOFTEN_ID");
        BESTDAY_ID=i.getStringExtra("BESTDAY_ID");


        // Must follow setContentView, since the findViewById calls inside only find views of the
        // inflated layout.
        addListenerOnButtonClick();
    }
    public void addListenerOnButtonClick(){

        // The first id is checkbox1 with a lowercase b, unlike checkBox2 to checkBox6; R holds
        // both spellings.
        box1 = findViewById(R.id.checkbox1);
        box2 = findViewById(R.id.checkBox2);
        box3 = findViewById(R.id.checkBox3);
        box4 = findViewById(R.id.checkBox4);
        box5 = findViewById(R.id.checkBox5);
        box6 = findViewById(R.id.checkBox6);


        // The id is sendbtn, all lowercase; R also has a separate sendBtn.
        clickBtn=findViewById(R.id.sendbtn);

        clickBtn.setOnClickListener(new View.OnClickListener(){



            @Override
            public void onClick(View v) {

                // the last checked box wins
                String myCblist ;
                if(box1.isChecked()){
                    myCblist= "I am ready to hire now";
                }
                else{
                    myCblist= "";
                }
                if(box2.isChecked()){
                    myCblist= "I am definitely going to hire someone";
                }
                if(box3.isChecked()){
                    myCblist= "I am like to hire someone";
                }
                if(box4.isChecked()){
                    myCblist= "I will possibly hire someone";
                }
                if(box5.isChecked()){
                    myCblist= "I am planning and researching";
                }
                if(box6.isChecked()){
                    myCblist= "Other";
                }


                Toast.makeText(getApplicationContext(),myCblist,Toast.LENGTH_LONG).show();
                Intent i=new Intent(Make_Decision.this, Request_Submit.class);
                i.putExtra("SERVICE_ID",SERVICE_ID);
                i.putExtra("AREA_ID",AREA_ID);
                i.putExtra("CLEANINGTYPE_ID",CLEANINGTYPE_ID);
                i.putExtra("PROPERTYTYPE_ID",PROPERTYTYPE_ID);
                i.putExtra("BEDROOM_ID",BEDROOM_ID);
                i.putExtra("BATHROOM_ID",BATHROOM_ID);
                i.putExtra("HOWOFTEN_ID",HOWOFTEN_ID);
                i.putExtra("BESTDAY_ID",BESTDAY_ID);
                // Request_Submit reads this key back and stores it in the database record.
                i.putExtra("MAKEDECISION_ID",myCblist);
                // NEW_TASK with CLEAR_TASK removes the activities already in the task, so
                // Request_Submit becomes its root and Back cannot return to this step.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }

        });
    }
}
