/*
 * Starts ThumbScroller from score strings and checks the list order and titles, filtering by typed
 * name prefixes, and the plant-list files the row check boxes write under external Documents.
 * start and startWithAllPlants are also used by the help and plant page tests.
 */
package com.eldelix.mawildflowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThumbScrollerTest {
    /**
     * The scores extra is the only input the results screen gets here, one character per
     * spreadsheet row.
     */
    static ThumbScroller start(String scores) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThumbScroller.class).putExtra("com.eldelix.SCORES", scores);
        return Robolectric.buildActivity(ThumbScroller.class, intent).setup().get();
    }

    static ThumbScroller startWithAllPlants() {
        // Index 4 of a search with every criterion unset, "7859/.7263" for the shipped rows.
        return start(MyFunctionClass.myStaticFunction(RuntimeEnvironment.getApplication(), 0, -1, -1, -1, -1, -1, 1, -1, -1)[4]);
    }

    /**
     * Names come from the adapter rather than from visible rows, so rows not laid out are still
     * counted.
     */
    private static List<String> names(ThumbScroller activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((SearchResults) list.getAdapter().getItem(i)).getSname());
        return names;
    }

    /**
     * Setting the text is enough to rebuild the list; names are read straight after, with no
     * looper idle.
     */
    private static List<String> filter(ThumbScroller activity, String query) {
        ((EditText) activity.findViewById(R.id.editText)).setText(query);
        return names(activity);
    }

    @Test
    public void listsTheKeptPlantsBestScoreFirst() {
        ThumbScroller activity = startWithAllPlants();
        assertEquals("10 Plants Selected", activity.getTitle().toString());
        // Sorted by showiness: 9, 8, 7, 7, 6, 5, 3, 2, -1, -2; the two 7s keep their alphabetical
        // order, Asclepias before Symphyotrichum.
        assertEquals(List.of("Nymphaea odorata", "Kalmia latifolia", "Asclepias syriaca", "Symphyotrichum novae-angliae", "Trillium erectum",
                "Lathyrus japonicus", "Typha x glauca", "Symplocarpus foetidus", "Osmundastrum cinnamomeum", "Pinus strobus"), names(activity));
        // Blank scores drop rows, and rows past the end reuse the last score
        ThumbScroller one = start("  5 ");
        // "  5 " keeps only row 2, Lathyrus japonicus.
        assertEquals(List.of("Lathyrus japonicus"), names(one));
        assertEquals("One Plant Selected", one.getTitle().toString());
        // "  6" has three characters; rows 3 to 9 reuse the last '6', so rows 2 to 9 are kept,
        // eight in all.
        assertEquals(8, names(start("  6")).size());
    }

    @Test
    public void typingFiltersByNamePrefixesAndClearRestores() {
        ThumbScroller activity = startWithAllPlants();
        // Both words must begin words of one field, and only Pinus strobus qualifies.
        assertEquals(List.of("Pinus strobus"), filter(activity, "wh pi"));
        assertEquals("One Plant Selected", activity.getTitle().toString());
        // The Clear button stands beside the box
        ((ViewGroup) activity.findViewById(R.id.editText).getParent()).getChildAt(1).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals(10, names(activity).size());
    }

    @Test
    public void nameMatchingWantsEveryWordAsAPrefixWithinOneField() {
        ThumbScroller activity = startWithAllPlants();
        assertEquals(List.of("Kalmia latifolia"), filter(activity, "ERIC"));         // family
        assertEquals(List.of("Kalmia latifolia"), filter(activity, "heath"));        // family's common name
        assertEquals(List.of("Kalmia latifolia"), filter(activity, "calico"));       // second common name
        assertEquals(List.of("Symphyotrichum novae-angliae"), filter(activity, "sym nov"));
        assertEquals(List.of(), filter(activity, "ine"));                            // inside a word
        assertEquals(List.of(), filter(activity, "laurel ericaceae"));               // two fields
        // No match gives "No Plants Selected", one gives "One Plant Selected" and more give "N
        // Plants Selected".
        assertEquals("No Plants Selected", activity.getTitle().toString());
    }

    @Test
    public void checkBoxesWriteTheFullAndTodaysLists() throws Exception {
        ThumbScroller activity = startWithAllPlants();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Idling lets the ListView lay out its rows, so getChildAt returns the first row.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView check = (ImageView) list.getChildAt(0).findViewById(R.id.check);
        assertEquals(R.drawable.black_check_box, shadowOf(check.getDrawable()).getCreatedFromResId());

        // Checking a plant never recorded adds it to PlantList.tsv and to today's dated file, each
        // under the header "Scientific Name\tCommon Name\tDate", and the box turns to the
        // checked-today image.
        check.performClick();
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        File full = new File(docs, "PlantList.tsv");
        // Exactly one dated file is created, whatever today's date is, so it is found by its
        // prefix.
        File[] today = docs.listFiles((dir, name) -> name.startsWith("PlantList-"));
        assertEquals(1, today.length);
        // A line holds the scientific name, the common names as listed, then the time recorded;
        // only the part before the time is compared.
        assertTrue(Files.readString(full.toPath()).startsWith("Scientific Name\tCommon Name\tDate\nNymphaea odorata\tFragrant Water-lily, White Water-lily\t"));
        assertTrue(Files.readString(today[0].toPath()).contains("Nymphaea odorata\t"));
        assertEquals(R.drawable.green_checked_box, shadowOf(check.getDrawable()).getCreatedFromResId());

        // Checked today and first recorded today: taken off both lists
        check.performClick();
        // Both files keep their header after their only row is removed.
        assertEquals("Scientific Name\tCommon Name\tDate\n", Files.readString(today[0].toPath()));
        assertEquals("Scientific Name\tCommon Name\tDate\n", Files.readString(full.toPath()));
        assertEquals(R.drawable.black_check_box, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void uncheckingKeepsAPlantFirstRecordedOnAnEarlierDay() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        File full = new File(docs, "PlantList.tsv");
        String earlier = "Scientific Name\tCommon Name\tDate\nNymphaea odorata\tFragrant Water-lily, White Water-lily\t1/2/20, 9:00 AM\n";
        // The full list already holds the plant with an earlier date when the activity starts, so
        // its row opens with green_check_box.
        Files.writeString(full.toPath(), earlier);
        ThumbScroller activity = startWithAllPlants();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView check = (ImageView) ((ListView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.check);
        assertEquals(R.drawable.green_check_box, shadowOf(check.getDrawable()).getCreatedFromResId());
        // Two clicks leave PlantList.tsv exactly as written and the box back on green_check_box:
        // unchecking keeps an entry first recorded on another day.
        check.performClick();
        assertEquals(earlier, Files.readString(full.toPath()));
        check.performClick();
        assertEquals(earlier, Files.readString(full.toPath()));
        assertEquals(R.drawable.green_check_box, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCheckedHybridStaysCheckedWhenTheListIsRebuilt() throws Exception {
        ThumbScroller activity = startWithAllPlants();
        filter(activity, "cattail");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The list filtered by "cattail" holds one row, the hybrid.
        list.getChildAt(0).findViewById(R.id.check).performClick();
        File today = new File(Environment.getExternalStorageDirectory(), "Documents").listFiles((dir, name) -> name.startsWith("PlantList-"))[0];
        // The hybrid is written as "Typha Xglauca" in the list file, not as its display name
        // "Typha x glauca".
        assertTrue(Files.readString(today.toPath()).contains("\nTypha Xglauca\tHybrid Cattail\t"));
        assertEquals(List.of("Typha x glauca"), filter(activity, "typha"));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView check = (ImageView) list.getChildAt(0).findViewById(R.id.check);
        // After a new filter rebuilds the list, the row must still match the written entry and
        // show the checked-today box.
        assertEquals(R.drawable.green_checked_box, shadowOf(check.getDrawable()).getCreatedFromResId());
    }
}
