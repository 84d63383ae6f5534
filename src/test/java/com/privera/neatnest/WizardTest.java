/*
 * Drives the seven choice screens in the order SCREENS gives, building each one from the intent
 * the screen before it started. Each screen must hand on every earlier extra plus its own choice,
 * toast that choice, finish, and lead to the next screen, with Request_Submit after the last.
 * boxes() gathers the CheckBoxes that are direct children of R.id.main, in layout order. walk()
 * ticks all of them or none, and eachBoxSendsTheTextItShows ticks one at a time.
 */
package com.privera.neatnest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The seven choice screens, each opened with the intent that the screen before it sends. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    /** Each screen in order, the extra that it adds and the text of its last box. */
    private static final Object[][] SCREENS = {
            {What_Type_Cleaning.class, "CLEANINGTYPE_ID", "Other"},
            {What_Type_Property.class, "PROPERTYTYPE_ID", "Other"},
            {Select_Bedroom.class, "BEDROOM_ID", "Other"},
            {Select_Bathroom.class, "BATHROOM_ID", "Other"},
            {How_Often.class, "HOWOFTEN_ID", "Other"},
            {Best_Day.class, "BESTDAY_ID", "I don't Know"},
            {Make_Decision.class, "MAKEDECISION_ID", "Other"},
    };

    /**
     * Only direct children of R.id.main are looked at, so a box nested in another layout would be
     * missed.
     */
    private static List<CheckBox> boxes(Activity screen) {
        ViewGroup root = screen.findViewById(R.id.main);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof CheckBox) {
                boxes.add((CheckBox) root.getChildAt(i));
            }
        }
        return boxes;
    }

    /**
     * Clicks send, requires the screen to be finishing, and returns the intent it started for the
     * next screen.
     */
    private static Intent send(Activity screen) {
        screen.findViewById(R.id.sendbtn).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Walks the wizard from MainActivity, ticking all boxes (or none) on every screen. */
    private static void walk(boolean tickAll) {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.whatservice)).setText("Oven Cleaning");
        ((EditText) start.findViewById(R.id.whicharea)).setText("Leeds");
        start.findViewById(R.id.sendBtn).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        // The extras every later intent must carry, starting with the two that MainActivity sets;
        // each screen adds its own as the walk passes it.
        Map<String, String> carried = new LinkedHashMap<>();
        carried.put("SERVICE_ID", "Oven Cleaning");
        carried.put("AREA_ID", "Leeds");

        for (Object[] screen : SCREENS) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            assertEquals(type.getName(), intent.getComponent().getClassName());
            // Built from the intent the previous screen started, so the extras come from the real
            // handoff.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            if (tickAll) {
                for (CheckBox box : boxes(activity)) {
                    box.setChecked(true);
                }
            }
            intent = send(activity);
            String choice = tickAll ? (String) screen[2] : "";
            carried.put((String) screen[1], choice);
            // The toast shows the choice, and is empty when nothing was ticked.
            assertEquals(type.getSimpleName(), choice, ShadowToast.getTextOfLatestToast());
            // Every extra gathered so far is checked, which shows that each screen copies all
            // earlier choices forward.
            for (Map.Entry<String, String> extra : carried.entrySet()) {
                assertEquals(type.getSimpleName() + " " + extra.getKey(), extra.getValue(),
                        intent.getStringExtra(extra.getKey()));
            }
        }
        assertEquals(Request_Submit.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void everyScreenHandsOnAllExtrasAndTheLastTickedBox() {
        walk(true);
    }

    @Test
    public void noBoxTickedSendsAnEmptyChoice() {
        walk(false);
    }

    @Test
    public void eachBoxSendsTheTextItShows() {
        for (Object[] screen : SCREENS) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // The boxes are counted on a throwaway instance, then a fresh activity is built for
            // each box so that only that one box is ticked.
            int count = boxes(Robolectric.buildActivity(type).setup().get()).size();
            for (int i = 0; i < count; i++) {
                Activity activity = Robolectric.buildActivity(type).setup().get();
                CheckBox box = boxes(activity).get(i);
                box.setChecked(true);
                // The value sent is the label the box shows.
                assertEquals(box.getText().toString(), send(activity).getStringExtra((String) screen[1]));
            }
        }
    }
}
