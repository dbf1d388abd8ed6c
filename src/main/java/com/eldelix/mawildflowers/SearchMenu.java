/*
 * Lets the user narrow a plant list by picking one image per search category and shows how many
 * plants match. Each category keeps its selected value (-1 for none), the ImageView that holds its
 * highlight, and an HTML label array indexed by value + 1. Every click in itemClicked toggles one
 * category, rewrites all labels, then calls MyFunctionClass.myStaticFunction with every value to
 * get the count (element 0) and the scores string (element 4). The count is animated up or down
 * from the previous total in field plants. The show button passes the scores string to
 * ThumbScroller, and the options menu opens help pages or the plant lists.
 */
package com.eldelix.mawildflowers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("ALL")
public class SearchMenu extends AppCompatActivity {


    /**
     * Final text for the results line, e.g. "Show 12 Plants", set before the animation that ends
     * by displaying it.
     */
    private String numberOfPlants;
    /**
     * Element 4 of the last query result, kept so onClickShowResults can send it as the
     * "com.eldelix.SCORES" extra.
     */
    private String scores = "";
    /**
     * Passed first to every query; it is 0 here and nothing in this class changes it.
     */
    private int categoryValue = 0;
    /**
     * -1 means no selection. Any other value v shows label tTypeArray[v + 1], so valid values are 0
     * to 10.
     */
    private int plantTypeValue = -1;
    /**
     * Must be non-null whenever plantTypeValue is not -1. Reset and re-selection call
     * setBackgroundResource on it without a null check.
     */
    private ImageView lastPlantTypeImage = null;
    /**
     * Label for the plant type row, indexed by plantTypeValue + 1, so index 0 is the unselected
     * label; Html.fromHtml renders the bold tags.
     */
    private final String [] tTypeArray = new String[]{
            "Plant Type:",
            "Plant Type: Selecting <b>wildflowers</b> and other forbs.",
            "Plant Type: Selecting <b>Shrubs</b>.",
            "Plant Type: Selecting <b>Conifer Trees</b>.",
            "Plant Type: Selecting <b>Broadleaf Trees</b>.",
            "Plant Type: Selecting woody <b>Vines</b>.",
            "Plant Type: Selecting <b>Cactus</b>.",
            "Plant Type: Selecting <b>Aquatic</b> plants.",
            "Plant Type: Selecting <b>Grasses</b> including sedge and cattail.",
            "Plant Type: Selecting <b>Ferns</b> including horsetail.",
            "Plant Type: Selecting <b>Lichen</b>.",
            "Plant Type: Selecting <b>Moss</b>."
    };
    /**
     * Selected flower colour; -1 means none, and since tColArray has 10 entries the valid values
     * run from 0 to 8.
     */
    private int colorValue = -1;
    private ImageView lastColorImage = null;
    /**
     * Indexed by colorValue + 1; for example colour value 2 shows index 3, the pink label.
     */
    private final String [] tColArray = new String[]{
            "Flower Color:",
            "Flower Color: Selecting plants with <b>yellow</b> flowers.",
            "Flower Color: Selecting plants with <b>white</b> flowers.",
            "Flower Color: Selecting plants with <b>pink</b> flowers.",
            "Flower Color: Selecting plants with <b>orange</b> flowers.",
            "Flower Color: Selecting plants with <b>red</b> flowers.",
            "Flower Color: Selecting plants with <b>blue</b> flowers.",
            "Flower Color: Selecting plants with <b>violet</b> flowers.",
            "Flower Color: Selecting plants with <b>brown</b> or <b>maroon</b> flowers.",
            "Flower Color: Selecting plants with <b>green</b> flowers."
    };
    /**
     * Selected petal value, -1 for none; tPetArray has 11 entries, so values 0 to 9 are valid, and
     * 9 shows the "no obvious petals" label.
     */
    private int petalValue = -1;
    private ImageView lastPetalImage = null;
    private final String [] tPetArray = new String[]{
            "Petals:",
            "Petals: Selecting plants with <b>one</b> petal-like structure",
            "Petals: Selecting plants with <b>two</b> petals",
            "Petals: Selecting plants with <b>three</b> petals",
            "Petals: Selecting plants with <b>four</b> petals",
            "Petals: Selecting plants with <b>five</b> petals",
            "Petals: Selecting plants with <b>six</b> petals",
            "Petals: Selecting plants with <b>more than six</b> petals or rays",
            "Petals: Selecting plants with <b>pea-like flowers</b>",
            "Petals: Selecting plants with <b>irregular flowers</b>",
            "Petals: Selecting plants with <b>no</b> obvious petals"
    };
    /**
     * Selected month, -1 for all months; value 0 shows tMonArray[1] (January) and 11 shows
     * December, so 0 to 11 are valid.
     */
    private int monthValue = -1;
    private ImageView lastMonthImage = null;
    private final String [] tMonArray = new String[]{
            "Month: All Months",
            "Month: Selecting plants observed in <b>January</b>",
            "Month: Selecting plants observed in <b>February</b>",
            "Month: Selecting plants observed in <b>March</b>",
            "Month: Selecting plants observed in <b>April</b>",
            "Month: Selecting plants observed in <b>May</b>",
            "Month: Selecting plants observed in <b>June</b>",
            "Month: Selecting plants observed in <b>July</b>",
            "Month: Selecting plants observed in <b>August</b>",
            "Month: Selecting plants observed in <b>September</b>",
            "Month: Selecting plants observed in <b>October</b>",
            "Month: Selecting plants observed in <b>November</b>",
            "Month: Selecting plants observed in <b>December</b>"
    };
    /**
     * Selected elevation band, -1 for none; value 3 shows tElevArray[4], "3,000 to 3,999 feet",
     * and the highest valid value is 14.
     */
    private int elevValue = -1;
    private ImageView lastElevImage = null;
    private final String [] tElevArray = new String[]{
            "Elevation: In feet",
            "Elevation: Selecting <b>0 to 999 feet</b>",
            "Elevation: Selecting <b>1,000 to 1,999 feet</b>",
            "Elevation: Selecting <b>2,000 to 2,999 feet</b>",
            "Elevation: Selecting <b>3,000 to 3,999 feet</b>",
            "Elevation: Selecting <b>4,000 to 4,999 feet</b>",
            "Elevation: Selecting <b>5,000 to 5,999 feet</b>",
            "Elevation: Selecting <b>6,000 to 6,999 feet</b>",
            "Elevation: Selecting <b>7,000 to 7,999 feet</b>",
            "Elevation: Selecting <b>8,000 to 8,999 feet</b>",
            "Elevation: Selecting <b>9,000 to 9,999 feet</b>",
            "Elevation: Selecting <b>10,000 to 10,999 feet</b>",
            "Elevation: Selecting <b>11,000 to 11,999 feet</b>",
            "Elevation: Selecting <b>12,000 to 12,999 feet</b>",
            "Elevation: Selecting <b>13,000 to 13,999 feet</b>",
            "Elevation: Selecting <b>14,000 to 14,999 feet</b>"
    };
    /**
     * Selected location, -1 for none, valid 0 to 5; when it is -1 the query still receives 1, the
     * same value that selecting the image ending in 01 sends, whose label is tLocArray[2]
     * "Massachusetts".
     */
    private int locValue = -1;
    private ImageView lastLocImage = null;
    private final String [] tLocArray = new String[]{
            "Location: Massachusetts",
            "Location: Selecting <b>Not Used</b>",
            "Location: Selecting <b>Massachusetts</b>",
            "Location: Selecting <b>Region 1</b>",
            "Location: Selecting <b>Region 2</b>",
            "Location: Selecting <b>Region 3</b>",
            "Location: Selecting <b>Not Used</b>"
    };
    /**
     * Selected leaf arrangement, -1 for none; tLeaArray has 5 entries, so values 0 (alternate) to
     * 3 (whorled) are valid.
     */
    private int leafValue = -1;
    private ImageView lastLeafImage = null;
    private final String [] tLeaArray = new String[]{
            "Leaf Arrangement:",
            "Leaf Arrangement: Selecting plants with <b>alternate</b> leaves",
            "Leaf Arrangement: Selecting plants with <b>opposite</b> leaves",
            "Leaf Arrangement: Selecting plants with <b>basal</b> leaves",
            "Leaf Arrangement: Selecting plants with <b>whorled</b> leaves",
    };
    /**
     * Selected habitat, -1 for none; tHbtArray has 16 entries, so values 0 to 14 are valid.
     */
    private int hbtValue = -1;
    private ImageView lastHbtImage = null;
    private final String [] tHbtArray = new String[]{
            "Habitat:",
            "Habitat: <b>Alpine</b> -- Growing above timberline.",
            "Habitat: <b>Aquatic</b>  -- Growing in or floating in water.",
            "Habitat: <b>Brush</b>  -- Scab, chaparral, thicket, clearcut, scrub, etc.",
            "Habitat: <b>Cliff</b>  -- On a cliff, rock wall or similar surface.",
            "Habitat: <b>Desert</b> -- Desert, wash, arid or very dry area.",
            "Habitat: <b>Disturbed</b> -- Along a road, railroad, burned area, vacant lot, ...",
            "Habitat: <b>Epiphyte</b> -- Growing on a plant or on decaying plant material.",
            "Habitat: <b>Forest</b> -- In a grove, stand or woods.",
            "Habitat: <b>Grassland</b> A pasture, prairie, rangeland or steppe.",
            "Habitat: <b>Meadow</b> -- An area described as a meadow.",
            "Habitat: <b>Riparian</b> -- Near a stream, river or lake.",
            "Habitat: <b>Rocky</b> -- An outcrop, scree or talus area.",
            "Habitat: <b>Salt Marsh</b> -- An alkali or tidal area.",
            "Habitat: <b>Sand</b> -- A sandy area such as a beach or dune.",
            "Habitat: <b>Wetland</b> -- Marsh, swamp, bog, fen or wetland."
    };
    /**
     * Count from the previous query, used by itemClicked as the starting point of the count
     * animation before being replaced with the new count.
     */
    private int plants = 0;

    /**
     * Runs one query with all selections cleared so the results line and show button reflect the
     * full list before any click; no animation happens here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appTitle = "Massachusetts Wildflowers";
        setTitle(appTitle);

        setContentView(R.layout.search_oregon);
        categoryValue = 0;
        Context myContext = getApplicationContext();
        // An unselected location is sent to the query as 1 rather than -1; itemClicked does the
        // same.
        int locVal = (locValue == -1) ? 1 : locValue;
        // Only element 0 (the match count as a decimal string) and element 4 (the scores string)
        // of the result are used in this class.
        String[] fiveStrings = MyFunctionClass.myStaticFunction(myContext, categoryValue, plantTypeValue, colorValue, petalValue, monthValue, elevValue, locVal, leafValue, hbtValue);
        scores = fiveStrings[4];
        final TextView resultsText = (TextView) findViewById(R.id.text1);
        final ImageView resetButton = (ImageView) findViewById(R.id.reset00);
        // The reset image is visible only while at least one category has a value, so on a fresh
        // instance with every field still -1 it starts hidden.
        if ((plantTypeValue == -1) && (colorValue == -1) && (petalValue == -1) && (monthValue == -1) && (elevValue == -1) && (locValue == -1) && (hbtValue == -1) && (leafValue == -1))
            resetButton.setVisibility(View.INVISIBLE);
        else
            resetButton.setVisibility(View.VISIBLE);
        final ImageView showButton = (ImageView) findViewById(R.id.show);
        // Chooses the wording and hides the show button when nothing matches, since there would be
        // no list to open.
        switch (fiveStrings[0]) {
            case "0":
                numberOfPlants = "No plants selected";
                showButton.setVisibility(View.INVISIBLE);
                break;
            case "1":
            numberOfPlants = "Show One Plant";
                showButton.setVisibility(View.VISIBLE);
                break;
            default:
                numberOfPlants = "Show " + fiveStrings[0] + " Plants";
                showButton.setVisibility(View.VISIBLE);
                break;
        }
        resultsText.setText(numberOfPlants);
        // Stores the starting count that the first itemClicked animation moves away from.
        plants = Integer.parseInt(fiveStrings[0]);
    } // onCreate
    /**
     * Handles a click on any search image; the view's resource name encodes the category in its
     * first three letters and the value in its last two digits, e.g. "col03" selects colour 3 and
     * "reset00" is the reset button.
     */
    public void itemClicked(View v) {
        // The last two characters of the view's resource name give the selected value
        String imageId = getResources().getResourceEntryName(v.getId());
        // Reads the final two characters, so names must end in exactly two digits; "ele14" gives
        // 14, and "reset00" gives 0, which the reset case ignores.
        String lastChars = imageId.substring(imageId.length() - 2, imageId.length());
        int imageValue = Integer.parseInt(lastChars);
        // The three-letter prefix picks the category; note that "hab" drives the plant type value,
        // while "hbt" is habitat.
        String whichButton = imageId.substring(0, 3);
        switch (whichButton) {
            // Clears every category, restoring each highlighted image to the plain border before
            // setting its value to -1, with a 15 ms vibration as feedback.
            case "res": // Reset button
                Vibrator vx = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vx.vibrate(15);
                // The stored image is touched only when the value is not -1, relying on the rule
                // that a selected category always has its last image set.
                if (plantTypeValue != -1)
                    lastPlantTypeImage.setBackgroundResource(R.drawable.image_border);
                plantTypeValue = -1;
                if (colorValue != -1)
                    lastColorImage.setBackgroundResource(R.drawable.image_border);
                colorValue = -1;
                if (petalValue != -1)
                    lastPetalImage.setBackgroundResource(R.drawable.image_border);
                petalValue = -1;
                if (monthValue != -1)
                    lastMonthImage.setBackgroundResource(R.drawable.image_border);
                monthValue = -1;
                if (elevValue != -1)
                    lastElevImage.setBackgroundResource(R.drawable.image_border);
                elevValue = -1;
                if (locValue != -1)
                    lastLocImage.setBackgroundResource(R.drawable.image_border);
                locValue = -1;
                if (hbtValue != -1)
                    lastHbtImage.setBackgroundResource(R.drawable.image_border);
                hbtValue = -1;
                if (leafValue != -1)
                    lastLeafImage.setBackgroundResource(R.drawable.image_border);
                leafValue = -1;
                break;
            // Plant type images share the "hab" prefix; the toggle below is repeated for each
            // category.
            case "hab":
                if (plantTypeValue != -1)
                    lastPlantTypeImage.setBackgroundResource(R.drawable.image_border);
                // Toggle: tapping a different image moves the selection and stores that view,
                // while tapping the selected one again clears it to -1. The old highlight was
                // already removed above, so at most one image per category ends with the black
                // border.
                if (plantTypeValue != imageValue) {
                    plantTypeValue = imageValue;
                    lastPlantTypeImage = (ImageView) v;
                } else
                    plantTypeValue = -1;
                if (plantTypeValue != -1)
                    lastPlantTypeImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            case "col":
                if (colorValue != -1)
                    lastColorImage.setBackgroundResource(R.drawable.image_border);
                if (colorValue != imageValue) {
                    colorValue = imageValue;
                    lastColorImage = (ImageView) v;
                } else
                    colorValue = -1;
                if (colorValue != -1)
                    lastColorImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            case "pet":
                if (petalValue != -1)
                    lastPetalImage.setBackgroundResource(R.drawable.image_border);
                if (petalValue != imageValue) {
                    petalValue = imageValue;
                    lastPetalImage = (ImageView) v;
                } else
                    petalValue = -1;
                if (petalValue != -1)
                    lastPetalImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            case "mon":
                if (monthValue != -1)
                    lastMonthImage.setBackgroundResource(R.drawable.image_border);
                if (monthValue != imageValue) {
                    monthValue = imageValue;
                    lastMonthImage = (ImageView) v;
                } else
                    monthValue = -1;
                if (monthValue != -1)
                    lastMonthImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            case "ele":
                if (elevValue != -1)
                    lastElevImage.setBackgroundResource(R.drawable.image_border);
                if (elevValue != imageValue) {
                    elevValue = imageValue;
                    lastElevImage = (ImageView) v;
                } else
                    elevValue = -1;
                if (elevValue != -1)
                    lastElevImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            // Location uses the same toggle; its value, not 1, is sent to the query once chosen.
            case "loc":
                if (locValue != -1)
                    lastLocImage.setBackgroundResource(R.drawable.image_border);
                if (locValue != imageValue) {
                    locValue = imageValue;
                    lastLocImage = (ImageView) v;
                } else
                    locValue = -1;
                if (locValue != -1)
                    lastLocImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            case "hbt":
                if (hbtValue != -1)
                    lastHbtImage.setBackgroundResource(R.drawable.image_border);
                if (hbtValue != imageValue) {
                    hbtValue = imageValue;
                    lastHbtImage = (ImageView) v;
                } else
                    hbtValue = -1;
                if (hbtValue != -1)
                    lastHbtImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            case "lea":
                if (leafValue != -1)
                    lastLeafImage.setBackgroundResource(R.drawable.image_border);
                if (leafValue != imageValue) {
                    leafValue = imageValue;
                    lastLeafImage = (ImageView) v;
                } else
                    leafValue = -1;
                if (leafValue != -1)
                    lastLeafImage.setBackgroundResource(R.drawable.image_black_border);
                break;
            default:
                break;
        }

        // Rewrites every category label after each click, not just the one tapped, so after a
        // reset all labels return to their index 0 text.
        String thabString = tTypeArray[plantTypeValue + 1];
        TextView ihab = (TextView) findViewById(R.id.hab);
        ihab.setText(Html.fromHtml(thabString));
        String tcolString = tColArray[colorValue + 1];
        TextView icol = (TextView) findViewById(R.id.color);
        icol.setText(Html.fromHtml(tcolString));
        String tpetString = tPetArray[petalValue + 1];
        TextView ipet = (TextView) findViewById(R.id.petals);
        ipet.setText(Html.fromHtml(tpetString));
        String tmonString = tMonArray[monthValue + 1];
        TextView imon = (TextView) findViewById(R.id.month);
        imon.setText(Html.fromHtml(tmonString));
        String elevString = tElevArray[elevValue + 1];
        TextView elevText = (TextView) findViewById(R.id.elev);
        elevText.setText(Html.fromHtml(elevString));
        String tlocString = tLocArray[locValue + 1];
        TextView iloc = (TextView) findViewById(R.id.location);
        iloc.setText(Html.fromHtml(tlocString));
        String thbtString = tHbtArray[hbtValue + 1];
        TextView ihbt = (TextView) findViewById(R.id.hbt);
        ihbt.setText(Html.fromHtml(thbtString));
        String tleaString = tLeaArray[leafValue + 1];
        TextView ilea = (TextView) findViewById(R.id.leaf);
        ilea.setText(Html.fromHtml(tleaString));

        Context myContext = getApplicationContext();
        // Same mapping as onCreate: an unselected location is queried as 1.
        int locVal = (locValue == -1) ? 1 : locValue;
        String[] fiveStrings = MyFunctionClass.myStaticFunction(myContext, categoryValue, plantTypeValue, colorValue, petalValue, monthValue, elevValue, locVal, leafValue, hbtValue);
        scores = fiveStrings[4];
        final TextView resultsText = (TextView) findViewById(R.id.text1);
        final ImageView resetButton = (ImageView) findViewById(R.id.reset00);
        // Re-evaluated after every click so the reset image appears as soon as any category is
        // chosen and hides again when the last one is cleared.
        if ((plantTypeValue == -1) && (colorValue == -1) && (petalValue == -1) && (monthValue == -1) && (elevValue == -1) && (locValue == -1) && (hbtValue == -1) && (leafValue == -1))
            resetButton.setVisibility(View.INVISIBLE);
        else {
            resetButton.setVisibility(View.VISIBLE);
        }

        // Intermediate counts between the previous and the new total, for the count animation
        final int plants0 = Integer.parseInt(fiveStrings[0]);
        // Each step blends the new count plants0 with the old count plants in 4:1, 3:2, 2:3 and
        // 1:4 weights using integer division. From 100 down to 20 they are 36, 52, 68 and 84,
        // shown in reverse so the number moves 84, 68, 52, 36, then the final text.
        final int plants1 = (plants0 * 4 + plants * 1) / 5;
        final int plants2 = (plants0 * 3 + plants * 2) / 5;
        final int plants3 = (plants0 * 2 + plants * 3) / 5;
        final int plants4 = (plants0 * 1 + plants * 4) / 5;
        final ImageView showButton = (ImageView) findViewById(R.id.show);
        switch (fiveStrings[0]) {
            case "0":
                numberOfPlants = "No plants selected";
                showButton.setVisibility(View.INVISIBLE);
                break;
            case "1":
                numberOfPlants = "Show One Plant";
                showButton.setVisibility(View.VISIBLE);
                break;
            default:
                numberOfPlants = "Show " + fiveStrings[0] + " Plants";
                showButton.setVisibility(View.VISIBLE);
                break;
        }
        // Updated only after the intermediate counts are computed, because they must use the
        // previous total; it becomes the start of the next click's animation.
        plants = Integer.parseInt(fiveStrings[0]);
        // Five frames 100 ms apart, so the count settles 500 ms after the click.
        final int animInterval = 100;
        Handler handler = new Handler();
        // Runnables posted on this Handler run on the thread that created it, the UI thread here,
        // so they may set the TextView directly.
        handler.postDelayed(new Runnable() {
            public void run() {
                resultsText.setText("Show " + plants4 + " Plants");
            }
        }, animInterval * 1);
        handler.postDelayed(new Runnable() {
            public void run() {
                resultsText.setText("Show " + plants3 + " Plants");
            }
        }, animInterval * 2);
        handler.postDelayed(new Runnable() {
            public void run() {
                resultsText.setText("Show " + plants2 + " Plants");
            }
        }, animInterval * 3);
        handler.postDelayed(new Runnable() {
            public void run() {
                resultsText.setText("Show " + plants1 + " Plants");
            }
        }, animInterval * 4);
        // The last frame shows numberOfPlants, which switches to "No plants selected" or "Show One
        // Plant" where the intermediate frames always use the "Show N Plants" form.
        handler.postDelayed(new Runnable() {
            public void run() {
                resultsText.setText(numberOfPlants);
            }
        }, animInterval * 5);
    } // end itemClicked

    /**
     * Opens the thumbnail list for the current selection by passing the scores string from the
     * most recent query; the show button is hidden whenever that query found no plants.
     */
    public void onClickShowResults(View v) { // Show button pressed
        Intent appInfo = new Intent(this, ThumbScroller.class);
        appInfo.putExtra("com.eldelix.SCORES", scores);
        Vibrator vx = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vx.vibrate(15);
        startActivity(appInfo);
    }

    // inflate menu
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    /**
     * Each help item opens DisplayWebpageActivity with a title under the SCIENTIFICNAME key and a
     * page from the app's assets under the URI key; returning true marks the click as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Overflow Menu click processing
            case R.id.menu_help:
                // The help item and the general instructions item open the same page with the same
                // title.
                Intent appHelp = new Intent(this, DisplayWebpageActivity.class);
                appHelp.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "General Instructions");
                appHelp.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/generalInstructions.html");
                startActivity(appHelp);
                return true;
            case R.id.about_this_app:
                Intent appInfo1 = new Intent(this, DisplayWebpageActivity.class);
                appInfo1.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "About This App");
                appInfo1.putExtra("com.eldelix.mawildflowers.URI","file:///android_asset/aboutApp.html");
                startActivity(appInfo1);
                return true;
            case R.id.general_instructions: {
                Intent appInfo = new Intent(this, DisplayWebpageActivity.class);
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "General Instructions");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/generalInstructions.html");
                startActivity(appInfo);
                return true;
            }
            case R.id.using_search_criteria: {
                Intent appInfo2 = new Intent(this, DisplayWebpageActivity.class);
                appInfo2.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Using Search Criteria");
                appInfo2.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/usingSearchCriteria.html");
                startActivity(appInfo2);
                return true;
            }
            case R.id.searching_by_plant_name: {
                Intent appInfo5 = new Intent(this, DisplayWebpageActivity.class);
                appInfo5.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Searching by Plant Name");
                appInfo5.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/searchingByPlantName.html");
                startActivity(appInfo5);
                return true;
            }
            case R.id.about_the_author: {
                Intent appInfo3 = new Intent(this, DisplayWebpageActivity.class);
                appInfo3.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "About The Author");
                appInfo3.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/aboutAuthor.html");
                startActivity(appInfo3);
                return true;
            }
            case R.id.credits: {
                Intent appInfo4 = new Intent(this, DisplayWebpageActivity.class);
                appInfo4.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Credits");
                appInfo4.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/credits.html");
                startActivity(appInfo4);
                return true;
            }
            case R.id.using_plant_lists: {
                Intent appInfo6 = new Intent(this, DisplayWebpageActivity.class);
                appInfo6.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Using Plant Lists");
                appInfo6.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/usingPlantLists.html");
                startActivity(appInfo6);
                return true;
            }
            // The only item that opens a different screen, PlantLists, and it passes no extras.
            case R.id.plant_lists: {
                Intent appInfo7 = new Intent(this, PlantLists.class);
                startActivity(appInfo7);
                return true;
            }
            // Unknown items go to the superclass so default handling such as the home button still
            // works.
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
