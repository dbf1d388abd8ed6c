/*
 * Clicks the search screen's images and buttons and checks the count label, group captions, image
 * borders and the visibility of Show and reset. It ends by checking that Show starts ThumbScroller
 * with the scores of the chosen search.
 */
package com.eldelix.mawildflowers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchMenuTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts from a freshly built
     * activity.
     */
    private final SearchMenu activity = Robolectric.buildActivity(SearchMenu.class).setup().get();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // 500 ms lets the counting animation on the Show label reach its final text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private int border(int id) {
        // The background's source resource tells a selected image (image_black_border) from an
        // unselected one (image_border).
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapsSelectClearAndResetTheSearchAndShowOpensTheResults() {
        assertEquals("Massachusetts Wildflowers", activity.getTitle().toString());
        assertEquals("Show 10 Plants", text(R.id.text1));
        // With no criterion set every row is kept, so Show is visible and reset is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.show).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.reset00).getVisibility());

        // Shrubs: the count steps from 10 toward 1 before the final label
        activity.findViewById(R.id.hab01).performClick();
        // After 100 ms the label shows an intermediate count; 400 ms more reaches the final text,
        // which says "One" for a single plant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Show 8 Plants", text(R.id.text1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Show One Plant", text(R.id.text1));
        assertEquals("Plant Type: Selecting Shrubs.", text(R.id.hab));
        assertEquals(R.drawable.image_black_border, border(R.id.hab01));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset00).getVisibility());

        // Another image of the group moves the selection; the same image again clears it
        tap(R.id.hab02);
        assertEquals(R.drawable.image_border, border(R.id.hab01));
        assertEquals("Plant Type: Selecting Conifer Trees.", text(R.id.hab));
        tap(R.id.hab02);
        assertEquals("Plant Type:", text(R.id.hab));
        assertEquals(R.drawable.image_border, border(R.id.hab02));
        assertEquals("Show 10 Plants", text(R.id.text1));

        // January keeps nothing: Show is hidden
        tap(R.id.mon00);
        assertEquals("No plants selected", text(R.id.text1));
        // With a count of zero, Show is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.show).getVisibility());

        tap(R.id.col04);
        // Reset clears every group at once, including the month, which reads "All Months" when
        // unset.
        tap(R.id.reset00);
        assertEquals("Show 10 Plants", text(R.id.text1));
        assertEquals("Month: All Months", text(R.id.month));
        assertEquals("Flower Color:", text(R.id.color));
        assertEquals(R.drawable.image_border, border(R.id.col04));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.reset00).getVisibility());

        tap(R.id.lea03);
        // Only the whorled-leaf row is kept, so the scores hold a blank for every other row and
        // that row's showiness 6 at index 8.
        tap(R.id.show);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThumbScroller.class.getName(), started.getComponent().getClassName());
        assertEquals("        6 ", started.getStringExtra("com.eldelix.SCORES"));
    }
}
