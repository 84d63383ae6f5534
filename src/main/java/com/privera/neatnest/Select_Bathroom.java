/*
 * Runs the bathroom step of the request flow. It reads five earlier choices from the launching
 * Intent and shows seven checkboxes. On a click of the send button it turns the checked boxes into
 * one label, shows it in a toast, and passes it as BATHROOM_ID to How_Often with the five earlier
 * values. The fields carry the extras from onCreate to the later click. Starting the next screen
 * clears the task and finishes this one.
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

public class Select_Bathroom extends AppCompatActivity {
    Button clickBtn;

    /**
     * Stay null until addListenerOnButtonClick binds them after setContentView.
     */
    CheckBox box1,box2,box3,box4,box5,box6,box7;

    /**
     * Each is null if the launching Intent lacks that key and is forwarded to How_Often as it is.
     */
    String SERVICE_ID,AREA_ID,CLEANINGTYPE_ID,PROPERTYTYPE_ID,BEDROOM_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_select_bathroom);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Kept in fields because the click listener runs later and reads them from there.
        Intent i=getIntent();
        SERVICE_ID=i.getStringExtra("SERVICE_ID");
        AREA_ID=i.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID=i.getStringExtra("CLEANINGTYPE_ID");
        PROPERTYTYPE_ID=i.getStringExtra("PROPERTYTYPE_ID");
        BEDROOM_ID=i.getStringExtra("BEDROOM_ID");


        addListenerOnButtonClick();
    }
    public void addListenerOnButtonClick(){

        // Uses the same checkbox and sendbtn ids as the other choice screens; each layout supplies
        // its own views under them.
        box1 = findViewById(R.id.checkbox1);
        box2 = findViewById(R.id.checkBox2);
        box3 = findViewById(R.id.checkBox3);
        box4 = findViewById(R.id.checkBox4);
        box5 = findViewById(R.id.checkBox5);
        box6 = findViewById(R.id.checkBox6);
        box7 = findViewById(R.id.checkBox7);

        clickBtn=findViewById(R.id.sendbtn);

        clickBtn.setOnClickListener(new View.OnClickListener(){



            @Override
            public void onClick(View v) {

                // the last checked box wins
                String myCblist ;
                // The else branch sets the empty-string default used when nothing is checked.
                // Worked example: with box3 and box6 checked, the box6 test runs last and the
                // label becomes "2 Bathroom + 1 Additional Toilet".
                if(box1.isChecked()){
                    myCblist= "1 Bathroom";
                }
                else{
                    myCblist= "";
                }
                if(box2.isChecked()){
                    myCblist= "2 Bathroom";
                }
                if(box3.isChecked()){
                    myCblist= "3 Bathroom";
                }
                if(box4.isChecked()){
                    myCblist= "4 Bathroom";
                }
                if(box5.isChecked()){
                    myCblist= "1 Bathroom + 1 Additional Toilet";
                }
                if(box6.isChecked()){
                    myCblist= "2 Bathroom + 1 Additional Toilet";
                }
                if(box7.isChecked()){
                    myCblist= "Other";
                }


                // With no box checked, the toast shows empty text.
                Toast.makeText(getApplicationContext(),myCblist,Toast.LENGTH_LONG).show();
                Intent i=new Intent(Select_Bathroom.this, How_Often.class);
                i.putExtra("SERVICE_ID",SERVICE_ID);
                i.putExtra("AREA_ID",AREA_ID);
                i.putExtra("CLEANINGTYPE_ID",CLEANINGTYPE_ID);
                i.putExtra("PROPERTYTYPE_ID",PROPERTYTYPE_ID);
                i.putExtra("BEDROOM_ID",BEDROOM_ID);
                // How_Often reads this label under the BATHROOM_ID key.
                i.putExtra("BATHROOM_ID",myCblist);
                // Clearing the task makes How_Often the root, so Back cannot reopen this step.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }

        });
    }
}
