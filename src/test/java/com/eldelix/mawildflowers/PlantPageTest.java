/*
 * Taps rows of a results list built from every plant and checks the page ThumbScroller writes to a
 * file and hands to DisplayWebpageActivity. The checks cover names, family, image credit, map
 * images and dot positions, and that every asset the page names can be opened.
 */
package com.eldelix.mawildflowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PlantPageTest {
    /**
     * performItemClick runs the list's item listener; the activity it started is then read back
     * from the shadow.
     */
    private Intent tap(ThumbScroller activity, int position) {
        shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String page(Intent intent) throws Exception {
        // The URI extra is a file URI, so its path is the written page on disk.
        return Files.readString(new File(Uri.parse(intent.getStringExtra("com.eldelix.mawildflowers.URI")).getPath()).toPath());
    }

    @Test
    public void tappingAPlantWritesItsPageAndOpensIt() throws Exception {
        ThumbScroller activity = ThumbScrollerTest.startWithAllPlants();
        // With best score first, position 1 is Kalmia latifolia, showiness 8.
        Intent intent = tap(activity, 1);
        assertEquals(DisplayWebpageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kalmia latifolia", intent.getStringExtra("com.eldelix.mawildflowers.SCIENTIFICNAME"));
        // The page is written to base.htm in the app's external files dir; page() reads it
        // straight after each tap, before another tap writes again.
        assertEquals(new File(activity.getExternalFilesDir(null), "base.htm").toURI().toString(), intent.getStringExtra("com.eldelix.mawildflowers.URI"));
        String page = page(intent);
        assertTrue(page.contains("thumbs/K/Kalmia_latifolia.jpg"));
        // The common names field is split on commas, one name per line, and a name after a comma
        // keeps its leading space.
        assertTrue(page.contains("Common Names --<br>\n&nbsp;<b>Mountain Laurel</b><br>\n&nbsp;<b> Calico Bush</b>"));
        assertTrue(page.contains("&nbsp;<i>Kalmia latifolia</i>"));
        // Kalmia has no alternate scientific name, so that section must be absent.
        assertFalse(page.contains("Alternate Scientific"));
        assertTrue(page.contains("<br>Heath Family (Ericaceae)<br>"));
        assertTrue(page.contains("Image Author: Placeholder image\n<br>License: CC0"));
        assertTrue(page.contains("h6.png"));
        assertTrue(page.contains("map/cnty13.png"));
        assertTrue(page.contains("Wikipedia</a>"));
        assertTrue(page.endsWith("&copy;Alex Sample, Prairie Plant Notes</div>\n</html>\n"));

        // The same intent goes to DisplayWebpageActivity to check its title and the URL the
        // WebView loaded.
        DisplayWebpageActivity shown = Robolectric.buildActivity(DisplayWebpageActivity.class, intent).setup().get();
        assertEquals("Kalmia latifolia", shown.getTitle().toString());
        // The WebView is the only view set as content, so it is child 0 of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("com.eldelix.mawildflowers.URI"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void everyShippedPlantPageNamesOnlyAssetsThatExist() throws Exception {
        ThumbScroller activity = ThumbScrollerTest.startWithAllPlants();
        for (int position = 0; position < 10; position++) {
            // The pattern captures from the prefix up to the next quote, so each capture is an
            // asset path; open throws for a missing one.
            Matcher asset = Pattern.compile("file:///android_asset/([^\"]+)").matcher(page(tap(activity, position)));
            while (asset.find()) activity.getAssets().open(asset.group(1)).close();
        }
    }

    @Test
    public void pageRulesForAlternateNamesColorsFormAndMapPoints() throws Exception {
        // Position 3 is Symphyotrichum novae-angliae, which has an alternate name, two colors and
        // several map regions.
        String page = page(tap(ThumbScrollerTest.startWithAllPlants(), 3));
        assertTrue(page.contains("<br>Alternate Scientific Name --<br>\n&nbsp;<i>Aster novae-angliae</i>"));
        assertTrue(page.contains("Flower showyness: 82%"));
        assertTrue(page.contains("<br>Flowers: Many petals <br>"));
        // Spot widths differ by color: 50px for violet, 25px for yellow.
        assertTrue(page.contains("violetSpot.png\" width=50px"));
        assertTrue(page.contains("yellowSpot.png\" width=25px"));
        assertTrue(page.contains("Leaf Arrangement: Alternate<br>"));
        assertTrue(page.contains("map/cnty1A.png"));
        assertTrue(page.contains("map/cnty4B.png"));
        assertTrue(page.contains("map/cnty8C.png"));
        // "-1,1" keeps the first dot style, "-1,4" and "-1,7" change it for the points after them
        assertTrue(page.contains("dot0.png\"  style=\"position:absolute; opacity: 0.5; top:150px; left:120px;"));
        assertTrue(page.contains("dot3.png\"  style=\"position:absolute; opacity: 0.7; top:60px; left:90px;"));
        assertTrue(page.contains("dot5.png\"  style=\"position:absolute; opacity: 1; top:60px; left:10px;"));
    }
}
