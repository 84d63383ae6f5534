/*
 * Receives six earlier booking answers as string extras and asks how often the cleaning should
 * happen using seven checkboxes. On send, it turns the checked box into one label, shows it in a
 * toast and starts Best_Day with the six answers plus the label under HOWOFTEN_ID. Best_Day reads
 * exactly these seven keys, so the key names here must stay in step with it.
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

public class How_Often extends AppCompatActivity {

    /**
     * box1 is looked up by the id checkbox1 and the others by checkBox2 to checkBox7, matching the
     * layout ids.
     */
    CheckBox box1,box2,box3,box4,box5,box6,box7;
    Button clickBtn;

    /**
     * HOWOFTEN_ID is not among these because this screen produces that value instead of receiving
     * it.
     */
    String SERVICE_ID,AREA_ID,CLEANINGTYPE_ID,PROPERTYTYPE_ID,BEDROOM_ID,BATHROOM_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_how_often);
        // Pads the root view by the system bar insets, because EdgeToEdge lets content draw under
        // those bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });



        // Any extra missing from the incoming intent is stored as null and sent on as null.
        Intent intent = getIntent();
        SERVICE_ID = intent.getStringExtra("SERVICE_ID");
        AREA_ID = intent.getStringExtra("AREA_ID");
        CLEANINGTYPE_ID = intent.getStringExtra("CLEANINGTYPE_ID");
        PROPERTYTYPE_ID = intent.getStringExtra("PROPERTYTYPE_ID");
        BEDROOM_ID = intent.getStringExtra("BEDROOM_ID");
        BATHROOM_ID = intent.getStringExtra("BATHROOM_ID");

        addListenerOnButtonClick();

    }


    /**
     * Must run after setContentView, or findViewById cannot find the checkboxes and button.
     */
    public void addListenerOnButtonClick(){
        box1 = findViewById(R.id.checkbox1);
        box2 = findViewById(R.id.checkBox2);
        box3 = findViewById(R.id.checkBox3);
        box4 = findViewById(R.id.checkBox4);
        box5 = findViewById(R.id.checkBox5);
        box6 = findViewById(R.id.checkBox6);
        box7 = findViewById(R.id.checkBox7);

        clickBtn = findViewById(R.id.sendbtn);

        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later boxes overwrite earlier ones. For example, with boxes 2 and 5 both
                // checked, "1 Time Clean" is sent. With nothing checked, it stays empty.
                String checkboxResults = "";
                if (box1.isChecked() == true){
                    checkboxResults = "Daily";
                }
                if (box2.isChecked() == true){
                    checkboxResults = "Twice A Week";
                }
                if (box3.isChecked() == true){
                    checkboxResults = "Weekly";
                }
                if (box4.isChecked() == true){
                    checkboxResults = "Once a Month";
                }
                if (box5.isChecked() == true){
                    checkboxResults = "1 Time Clean";
                }
                if (box6.isChecked() == true){
                    checkboxResults = "Every Other Week";
                }
                if (box7.isChecked() == true){
                    checkboxResults = "Other";
                }
                Toast.makeText(getApplicationContext(),checkboxResults, Toast.LENGTH_LONG).show();

                // The extra keys below are the ones Best_Day's onCreate reads back.
                Intent intent = new Intent(How_Often.this, Best_Day.class);

                intent.putExtra("SERVICE_ID", SERVICE_ID);
                intent.putExtra("AREA_ID", AREA_ID);
                intent.putExtra("CLEANINGTYPE_ID", CLEANINGTYPE_ID);
                intent.putExtra("PROPERTYTYPE_ID", PROPERTYTYPE_ID);
                intent.putExtra("BEDROOM_ID", BEDROOM_ID);
                intent.putExtra("BATHROOM_ID", BATHROOM_ID);
                intent.putExtra("HOWOFTEN_ID", checkboxResults);

                // The new task flags clear the current task, so Best_Day becomes its only activity
                // and Back will not reach this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

        });
    }
}
