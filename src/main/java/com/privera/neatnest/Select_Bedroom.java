/*
 * Runs the bedroom step of the request flow. It reads four earlier choices from the launching
 * Intent and shows seven checkboxes. On a click of the send button it turns the checked boxes into
 * one label, shows it in a toast, and passes it as BEDROOM_ID to Select_Bathroom with the four
 * earlier values. The fields keep the extras between onCreate and the later click. The next screen
 * is started in a cleared task and this one finishes.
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

public class Select_Bedroom extends AppCompatActivity {
    Button clickBtn;

    /**
     * Stay null until addListenerOnButtonClick binds them after setContentView.
     */
    CheckBox box1,box2,box3,box4,box5,box6,box7;

    /**
     * Each is null if the launching Intent lacks that key and is passed on unchanged.
     */
    String SERVICE_ID,AREA_ID,CLEANINGTYPE_ID,PROPERTYTYPE_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_select_bedroom);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent i=getIntent();
        SERVICE_ID=i.getStringExtra("SERVICE_ID");
        AREA_ID=i.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID=i.getStringExtra("CLEANINGTYPE_ID");
        PROPERTYTYPE_ID=i.getStringExtra("PROPERTYTYPE_ID");

        // Must run after setContentView so findViewById can find the layout's views.
        addListenerOnButtonClick();
    }
    public void addListenerOnButtonClick(){

        // The first id is checkbox1 with a lowercase b, while the others use checkBox; R defines
        // both.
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
                // The else branch gives the empty-string default used when nothing is checked.
                // Worked example: with box2 and box4 checked, the box4 test runs later and the
                // label is "3 Bedroom".
                if(box1.isChecked()){
                    myCblist= "0 Bedroom";
                }
                else{
                    myCblist= "";
                }
               if(box2.isChecked()){
                    myCblist= "1 Bedroom";
                }
               if(box3.isChecked()){
                    myCblist= "2 Bedroom";
                }
               if(box4.isChecked()){
                    myCblist= "3 Bedroom";
                }
               if(box5.isChecked()){
                    myCblist= "4 Bedroom";
                }
               if(box6.isChecked()){
                    myCblist= "5 Bedroom";
                }
               if(box7.isChecked()){
                    myCblist= "Other";
                }


                // An empty label gives a toast with no text.
                Toast.makeText(getApplicationContext(),myCblist,Toast.LENGTH_LONG).show();
                Intent i=new Intent(Select_Bedroom.this, Select_Bathroom.class);
                i.putExtra("SERVICE_ID",SERVICE_ID);
                i.putExtra("AREA_ID",AREA_ID);
                i.putExtra("CLEANINGTYPE_ID",CLEANINGTYPE_ID);
                i.putExtra("PROPERTYTYPE_ID",PROPERTYTYPE_ID);
                // Select_Bathroom reads this label back under BEDROOM_ID and forwards it further.
                i.putExtra("BEDROOM_ID",myCblist);
                // NEW_TASK with CLEAR_TASK empties the task, so Back from Select_Bathroom cannot
                // reopen this step.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }

        });
    }
}
