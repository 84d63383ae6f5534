/*
 * Robolectric tests of MainActivity, each building its own activity with setup() so none share
 * state. Typing in the service field must bring autocomplete suggestions, the send button must
 * start What_Type_Cleaning with the service and area exactly as typed and then finish, and the
 * contact button must fire an ACTION_VIEW intent for a fixed chat link.
 */
package com.privera.neatnest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void oneTypedCharacterBringsServiceSuggestions() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView service = activity.findViewById(R.id.whatservice);
        service.setText("O");
        // enoughToFilter compares the text length with the field's threshold, so passing with one
        // character shows that a single letter is enough to filter.
        assertTrue(service.enoughToFilter());
        service.setText("Ov");
        ListAdapter suggestions = service.getAdapter();
        // The adapter filters on a worker thread and publishes on the main looper.
        for (int i = 0; i < 100 && suggestions.getCount() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // "Ov" narrows the suggestions to exactly one entry.
        assertEquals(1, suggestions.getCount());
        assertEquals("Oven Cleaning", suggestions.getItem(0));
    }

    @Test
    public void sendStartsCleaningTypeWithServiceAndAreaAsTyped() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.whatservice)).setText("Window cleaning, twice");
        activity.findViewById(R.id.sendBtn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(What_Type_Cleaning.class.getName(), next.getComponent().getClassName());
        assertEquals("Window cleaning, twice", next.getStringExtra("SERVICE_ID"));
        // The area field is left alone, so its extra is the empty string rather than null.
        assertEquals("", next.getStringExtra("AREA_ID"));
        // The screen finishes itself once it has started the next one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactUsOpensTheChatLinkWithTheNumber() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.contactusBtn).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+15550100000", view.getDataString());
    }
}
