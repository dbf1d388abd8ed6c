/*
 * Checks that each help item on the search and results screens starts DisplayWebpageActivity with
 * an asset page that exists, and that the search screen's menu opens PlantLists. It also checks
 * that PlantLists shows either the saved list files or a hint.
 */
package com.eldelix.mawildflowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {
    /**
     * The same eight ids are clicked on both screens, so both menus must contain them all.
     */
    private static final int[] HELP_ITEMS = {R.id.menu_help, R.id.about_this_app, R.id.general_instructions, R.id.using_search_criteria,
            R.id.searching_by_plant_name, R.id.about_the_author, R.id.credits, R.id.using_plant_lists};

    private static void assertHelpItemsOpenTheirPages(Activity activity) throws Exception {
        for (int item : HELP_ITEMS) {
            assertTrue(shadowOf(activity).clickMenuItem(item));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(DisplayWebpageActivity.class.getName(), intent.getComponent().getClassName());
            String uri = intent.getStringExtra("com.eldelix.mawildflowers.URI");
            // Stripping the android_asset prefix leaves the asset path; open throws if the page is
            // absent, which fails the test.
            activity.getAssets().open(uri.substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void helpItemsOfBothScreensOpenTheirPages() throws Exception {
        Activity search = Robolectric.buildActivity(SearchMenu.class).setup().get();
        assertHelpItemsOpenTheirPages(search);
        // The results screen comes from a search that keeps every plant.
        assertHelpItemsOpenTheirPages(ThumbScrollerTest.startWithAllPlants());
        assertTrue(shadowOf(search).clickMenuItem(R.id.plant_lists));
        assertEquals(PlantLists.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    private static String plantLists() {
        Activity activity = Robolectric.buildActivity(PlantLists.class).setup().get();
        return ((TextView) activity.findViewById(R.id.lists)).getText().toString();
    }

    @Test
    public void plantListsShowTheSavedListsOrSayThereAreNone() throws Exception {
        // Runs before any file is written, so the Documents folder is still empty or absent.
        assertTrue(plantLists().startsWith("No plant lists yet."));
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        Files.writeString(new File(docs, "PlantList.tsv").toPath(), "Scientific Name\tCommon Name\tDate\nPinus strobus\tEastern White Pine\t1/2/20, 9:00 AM\n");
        // A file whose name does not fit PlantList*.tsv must be skipped.
        Files.writeString(new File(docs, "notes.txt").toPath(), "not a plant list\n");
        // The header is dropped, tabs become " -- ", each line is indented two spaces, and a blank
        // line follows each file.
        assertEquals("PlantList.tsv\n  Pinus strobus -- Eastern White Pine -- 1/2/20, 9:00 AM\n\n", plantLists());
    }
}
