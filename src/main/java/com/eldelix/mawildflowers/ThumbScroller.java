/*
 * Shows a filterable list of plants read from the bundled spreadsheet.tsv, builds a detail web
 * page for a tapped plant, and records plant sightings in two tab-separated files on shared
 * storage. processList is the single place that fills searchResults, the list the adapter
 * displays: it filters rows by the per-row score string passed in the starting Intent and by the
 * search text, sorts them, and tags each row with a check state taken from the saved plant lists.
 * The text watcher calls processList again on every edit, and onCheckClick rewrites the same
 * plant-list files that processList reads, so a check survives the next refilter. A row tap writes
 * an HTML file into the app's external files directory from the spreadsheet row and the plant's
 * data asset, then opens it in DisplayWebpageActivity, as the menu items do for bundled help
 * pages.
 */
package com.eldelix.mawildflowers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ThumbScroller extends AppCompatActivity {
    private static final String LIST_STATE = "listState";
    private Parcelable mListState = null;
    private MyCustomBaseAdapter ourCBA;
    ListView listView;

    /**
     * The adapter is built over this same list object in onCreate, and processList clears and
     * refills it in place, so after a refilter the adapter only needs notifyDataSetChanged, never
     * a new list.
     */
    private ArrayList<SearchResults> searchResults = new ArrayList<>();
    /**
     * One character per spreadsheet data row, in file order: a space drops that row, and any other
     * character keeps it and sets its sort rank in processList. It is read in onCreate before the
     * first processList call, which reads its length on every row.
     */
    private String scores;
    /**
     * Score character of the previous row. Rows past the end of scores reuse it, and being a field
     * it also carries over from one processList call to the next.
     */
    private char last_score;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        scores = intent.getStringExtra("com.eldelix.SCORES");

        setContentView(R.layout.thumb_scroller);
        // Fills searchResults with every row that has a non-blank score before the adapter is
        // created over that list, and sets the title to the row count.
        processList("");

        ListView lv1 = (ListView) findViewById(R.id.list);
        ourCBA = new MyCustomBaseAdapter(this, searchResults);
        lv1.setAdapter(ourCBA);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes searchResults directly, which lines up with the screen
                // because the adapter shows that same list in the same order.
                String SName = searchResults.get(position).getSname();
                String webloc = searchResults.get(position).getWebloc();
                Intent appInfo = new Intent(ThumbScroller.this, DisplayWebpageActivity.class);
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", SName);
                // Everything under the app's external files directory is deleted on each tap, so
                // only the page about to be written is left there.
                File path = getExternalFilesDir(null);
                DeleteRecursive(path);
                // Keeps every path segment but the last, so the needed subdirectories can be made;
                // with the "base.htm" webloc that processList sets there is one segment, the loop
                // adds nothing, and dir_path is the files directory itself.
                String[] webpage_parts = webloc.split("/");
                String newFileName = "";
                for (int i=0; i < webpage_parts.length-1; i++)
                    newFileName += (webpage_parts[i] + "/");
                File dir_path = new File(path, newFileName);
                File file = new File(path, webloc);  // name of the new file
                Context myContext = getApplicationContext();
                try {
                    dir_path.mkdirs();
                    PrintWriter os = new PrintWriter(file);
                    os.println("<!DOCTYPE html>");
                    os.println("<html><head>");
                    os.println("<meta charset=\"utf-8\"/>");
                    os.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/mystyle3.css\">");
                    os.println("</head>");
                    os.println("<div style=\"width:500px; background-color:#ffc; margin: 0 auto;\">");

                    //Show main photo
                    String SName_with_X = SName.replace(" x ", " X");
                    os.println("<img class=\"i2\" src=\"file:///android_asset/thumbs/" + SName.substring(0,1) + "/" + SName_with_X.replace(" ", "_") + ".jpg\"><br><br>");

                    // Read common name(s) from the spreadsheet
                    String[] ss_list =null;
                    BufferedReader reader = null;
                    InputStream spreadsheetStream = myContext.getAssets().open("spreadsheet.tsv");
                    reader = new BufferedReader(new InputStreamReader(spreadsheetStream, "UTF-8"));
                    // The header row is skipped so it is never compared as a plant name.
                    reader.readLine(); // Skip the first line
                    // Read the rest of the lines.
                    String mLine = reader.readLine();
                    // Linear scan that stops at the first row whose column 0 equals the converted
                    // name. If no row matches, the loop ends at end of file and ss_list still
                    // holds the last row read.
                    while (mLine != null) {
                        // Process the line of text
                        ss_list = mLine.split("\t");
                        if (ss_list[0].equals(SName_with_X)) { break; }
                        mLine = reader.readLine();
                    }
                    spreadsheetStream.close();

                    // Show common names(s)
                    String[] clist = ss_list[2].split(",") ;
                    if (clist.length > 1) { os.println("Common Names --<br>"); }
                    else { os.println("Common Name --<br>"); }
                    for (String cname : clist) {os.println("&nbsp;<b>" + cname + "</b><br>");}

                    // Show scientific name(s)
                    os.println("<br>Scientific Name --<br>&nbsp;<i>" + SName + "</i><br>");
                    // Column 1 holds alternate scientific names; when it is blank after trimming,
                    // the whole section is left out.
                    String nn = ss_list[1].trim();

                    if (nn.length()>0) {
                        String[] nn_list = nn.split(",");
                        if (nn_list.length > 1) { os.println("<br>Alternate Scientific Names --<br>"); }
                        else { os.println("<br>Alternate Scientific Name --<br>"); }
                        for (String nname : nn_list) {
                            // Turns the stored " X" hybrid form back into " x " for display,
                            // matching the list's spelling.
                            nname = nname.trim().replace(" X", " x ");
                            os.println("&nbsp;<i>" + nname + "</i><br>");
                        }
                    }

                    // Show Family(s)
                    String fam = "";
                    // Column 4 gets " Family" stripped and then added once, so a value that
                    // already ends in " Family" is not doubled; column 3 is printed after it in
                    // parentheses.
                    if (ss_list[4].trim().length()!=0) {
                        fam = ss_list[4].replace(" Family","") + " Family";
                    }
                    os.println("<br>" + fam + " (" + ss_list[3] + ")<br>");

                    // Image author(s)
                    String[]ccline = ss_list[5].split("\\|");
                    os.println("<br>Image Author: " + ccline[0]);

                    // Licensing information
                    if (ccline.length > 1) {
                        if (ccline[1].length() > 1) {
                            os.println("<br>License: " + ccline[1]);
                        }
                    }
                    if (ccline.length > 2) {
                        if (ccline[2].length() > 1) {
                            os.println("<br>" + ccline[2] );
                        }
                    }

                    os.println("<br>");

                    // Flower showyness line
                    String pet = ss_list[8].trim();
                    if (pet.length()>0) {
                        try{
                            int ipet = Integer.parseInt(pet);
                            ipet = ipet + 2;
                            pet = Long.toString(Math.round(ipet*100.0/11.0)) + "%";
                        } catch(Exception ex){
                        }
                        os.println("<br>Flower showyness: " + pet + "<br>");
                    }

                    // Plant flower description line
                    pet = ss_list[9].trim().toLowerCase();
                    pet = pet.replace("one", "One petal");
                    pet = pet.replace("two", "Two petals");
                    pet = pet.replace("three", "Three petals");
                    pet = pet.replace("four", "Four petals");
                    pet = pet.replace("five", "Five petals");
                    pet = pet.replace("six", "Six petals");
                    pet = pet.replace("many", "Many petals");
                    pet = pet.replace("no", "No obvious petals");
                    pet = pet.replace("pea", "Pea shaped flowers");
                    pet = pet.replace("irreg", "Irregularly shaped flowers");
                    pet = pet.replace("bell", "Bell shaped flowers");
                    pet = pet.replace("tube", "Tubular shaped flowers");
                    pet = pet.replace("flat", "Flat clusters of flowers");
                    pet = pet.replace("round", "Round clusters of flowers");
                    pet = pet.replace("spike", "Spike cluster of flowers");
                    pet = pet.replace("raceme", "Stalked flowers in a column");
                    pet = pet.replace("panicle", "Branching cluster of flowers");
                    pet = pet.replace("whorl", "Flowers in whorls");

                    if (pet.length()> 0) {
                        os.println("<br>Flowers: " + pet + " <br>");
                    }

                    // Petal colors line
                    pet = ss_list[10].trim().toLowerCase();
                    if (pet.length() > 0) {
                        os.println("<br>Petal colors: ");
                        String[] p_list = pet.split(",");
                        for (String pcolor : p_list) {
                            pcolor = pcolor.trim().toLowerCase();
                            String digit = "50px";
                            if (Character.isDigit(pcolor.charAt(pcolor.length() - 1))) {
                                digit = "25px";
                                pcolor = pcolor.substring(0, pcolor.length() - 1);
                            }
                            os.println("<img src=\"file:///android_asset/" + pcolor + "Spot.png\" width=" + digit + " height=\"20px\">");
                        }
                        os.println("<br>");
                    }

                    // Leaf arrangement line
                    pet = ss_list[11].trim().toLowerCase();
                    pet = pet.replace("none","No leaves");
                    pet = pet.replace("opposite","Opposite");
                    pet = pet.replace("alternate","Alternate");
                    pet = pet.replace("basal","Basal");
                    pet = pet.replace("whorled","Whorled");
                    pet = pet.replace("palmate","Compound Palmate");
                    pet = pet.replace("lobed","Lobed");
                    pet = pet.replace("Whorled3","Perhaps Whorled");


                    if (pet.length() > 0) {
                        os.println("<br>Leaf Arrangement: " + pet + "<br><br>");
                    }


                    int i, x;
                    char xchar;
                    InputStream dataStream = null;

                    // Show flowering time chart
                    int elevations = 28;
                    os.println("<hr><br><div style=\"position:relative; left:3px; width:400px;\">");
                    os.println("Elevation (feet) vs. Time of Observation (Flowering)</div>");
                    os.println("<div style=\"position:relative; top:0px; left:32px; height:181px; width:395px;\">");
                    os.println("<img src=\"file:///android_asset/grid2.png\" alt=\"grid lines\" style=\"position:relative; top:0px; left:14px;\" height=\"146\" width=\"340\">");

                    // The data asset mirrors the thumbnail path with a .txt extension. Its lines
                    // are read strictly in sequence: the histogram line, 28 scatter rows, the
                    // line-graph row, the county map row, the dot lines up to one containing
                    // "end", two link lines, one discarded line, and then article lines. Each
                    // section depends on the ones before it having taken exactly their share of
                    // lines.
                    dataStream = myContext.getAssets().open("data/" + SName.substring(0, 1) + "/" + SName.replace(" x ", " X").replace(" ","_") + ".txt");
                    BufferedReader dataReader = new BufferedReader(new InputStreamReader(dataStream, "UTF-8"));
                    // The first line must have at least 126 characters, one per one-pixel row of
                    // the elevation histogram.
                    String astring = dataReader.readLine();

                    int toppx = 15;
                    int px_top;
                    String dayname = "h";
                    // Each character minus 64 ('A' is 65) gives a bar width in pixels, and
                    // characters at or below '@' draw nothing. Bars end at x = 11, so 'C' gives
                    // width 3 and left 8, at top i + 15.
                    for (i=0; i < 126; i++) {
                        xchar = astring.charAt(i);
                        x = xchar-64;
                        if (x > 0) {
                            int px_width = x;
                            int px_left = 11 - px_width;
                            px_top = i + toppx;
                            os.println("<img src=\"file:///android_asset/" + dayname + "3.png\" alt=\"\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;" + "height:" + "1px;width:" + px_width + "px;opacity:0.8;\">");
                        }
                    }
                    // Vertical base line, 126 px tall, at the right edge of the histogram bars.
                    os.println("<img src=\"file:///android_asset/" + dayname + "9.png\" alt=\"base\" style=\"position:absolute; top:" + toppx + "px; left:" + "11px;" + "height:" + 126 + "px;width:" + "1px;opacity:0.6;\">");

                    // Show scatter plot
                    int px_width = 6;
                    int px_height = 4;

                    // Each of the 28 rows needs at least 48 characters, one per column. Column x
                    // lands at x*6 + (x-1)/4 + 9 and row i at i*4 + i/2 + 15, which adds a pixel
                    // gap every fourth column and every second row. For example x=5 gives left 40,
                    // and i=3 gives top 28.
                    for (i = 0; i < elevations; i++) {
                        astring = dataReader.readLine();
                        for (x = 1; x < 49; x++) {
                            xchar = astring.charAt(x - 1);
                            int px_left = x * px_width + (x - 1) / 4 + 9;
                            px_top = i * px_height + i / 2 + toppx;
                            // Digits '9' to '4' each choose their own image, '3' to '0' share one
                            // image with falling opacity, and any other character draws nothing in
                            // that cell.
                            if (xchar == '9') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "6.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:1;\">");
                            }
                            if (xchar == '8') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "5.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:.8;\">");
                            }
                            if (xchar == '7') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "4.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:.8;\">");
                            }
                            if (xchar == '6') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "3.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:.8;\">");
                            }
                            if (xchar == '5') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "2.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:.8;\">");
                            }
                            if (xchar == '4') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "1.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:1;\">");
                            }
                            if (xchar == '3') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "0.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:1;\">");
                            }
                            if (xchar == '2') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "0.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:0.8;\">");
                            }
                            if (xchar == '1') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "0.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:0.6;\">");
                            }
                            if (xchar == '0') {
                                os.println("<img src=\"file:///android_asset/" + dayname + "0.png\" style=\"position:absolute; top:" + px_top + "px; left:" + px_left + "px;opacity:0.4;\">");
                            }
                        }
                    }


                    int px_height1;
                    int px_height2;
                    int px_top1;
                    int px_top2;
                    int px_left;

                    // Show line graph
                    String opacity = "0.8";
                    astring = dataReader.readLine();

                    // Neighbours wrap around the year, so column 0 is smoothed with column 47 and
                    // column 47 with column 0.
                    for (x = 0; x < 48; x++) { // over the 48 columns of the year
                        int xm1 = (x + 47) % 48;
                        int xp1 = (x + 1) % 48;

                        // Each character minus 64, doubled, is a height, so 'E' gives 10 and 'C'
                        // gives 6. A column at or below '@' is skipped entirely.
                        int charm1 = (astring.codePointAt(xm1) - 64) * 2;
                        int charp0 = (astring.codePointAt(x) - 64) * 2;
                        int charp1 = (astring.codePointAt(xp1) - 64) * 2;

                        if (charp0 > 0) {
                            // Each column draws two half-bars, each weighted 3:1 toward its own
                            // value against one neighbour, divided by 13. A centre of 10 with a
                            // neighbour of 6 gives (30 + 6) / 13 = 2 px.
                            px_height1 = (charp0 * 3 + charm1) / 13;
                            px_height2 = (charp0 * 3 + charp1) / 13;

                            // Uses the same spacing as the scatter columns: x=0 gives left 14, and
                            // x=4 gives 30 + 1 + 7 + 1 = 39.
                            px_left = (x + 1) * px_width + (x / 4) + 7;
                            int xtra_width = 1;
                            // The second half-bar is normally (6 + 1) / 2 = 3 px wide; on every
                            // fourth column it is (6 + 2) / 2 = 4 px, which covers the extra pixel
                            // added by x/4.
                            if ((x % 4) == 3) {
                                xtra_width = 2;
                            }
                            px_left = px_left + 1;

                            // Bars hang from a common baseline at 180 px because top is set to 180
                            // minus the height.
                            px_top1 = 180 - px_height1;
                            px_top2 = 180 - px_height2;
                            os.println("<img src=\"file:///android_asset/" + dayname + "3.png\"  style=\"position:absolute; top:" + px_top1 + "px; left:" + px_left + "px;" + "height:" + px_height1 + "px;width:" + 3 + "px;opacity:" + opacity + ";\">");
                            os.println("<img src=\"file:///android_asset/" + dayname + "3.png\"  style=\"position:absolute; top:" + px_top2 + "px; left:" + (px_left + 3) + "px;" + "height:" + px_height2 + "px;width:" + ((px_width + xtra_width) / 2) + "px;opacity:" + opacity + ";\">");
                        }

                    }
                    os.println("<img src=\"file:///android_asset/" + dayname + "9.png\"  style=\"position:absolute; top:" + 180 + "px; left:" + 14 + "px;width:" + 300 + "px;height:" + 1 + "px;opacity:0.6;\">");
                    os.println("</div>");


                    // Show distribution map
                    os.println("<br><hr><br>Map Showing Locations Where Plant Was Found<br>");
                    os.println("<div class=\"i2\" style=\"position:relative; top:0px; left:-9px; height:180px; width:157px;\"><img class=\"i3\" src=\"file:///android_asset/map/new_map.png\">");

                    // Each character index f of the map line selects the overlay map/cnty<f>.png:
                    // '1' uses the plain file, 'A', 'B' and 'C' use suffixed variants, and any
                    // other character adds nothing.
                    astring = dataReader.readLine();
                    int f;
                    for (f = 0; f<astring.length(); f++){
                        char c =  astring.charAt(f);
                        if (c != '0') {
                            if (c == '1') {
                                os.println("<img src=\"file:///android_asset/map/cnty" + f + ".png\"  style=\"position:absolute; top:0px; left:0px;\">");
                            }
                            if (c == 'A') {
                                os.println("<img src=\"file:///android_asset/map/cnty" + f + "A.png\"  style=\"position:absolute; top:0px; left:0px;\">");
                            }
                            if (c == 'B') {
                                os.println("<img src=\"file:///android_asset/map/cnty" + f + "B.png\"  style=\"position:absolute; top:0px; left:0px;\">");
                            }
                            if (c == 'C') {
                                os.println("<img src=\"file:///android_asset/map/cnty" + f + "C.png\"  style=\"position:absolute; top:0px; left:0px;\">");
                            }
                        }
                    }
                        // Dot lines are read until end of file or until a line contains "end", and
                        // every dot is drawn inside the map div.
                        astring = dataReader.readLine(); // read the next series of lines
                        String dot_color = "<img src=\"file:///android_asset/map/dot0.png\"  style=\"position:absolute; opacity: 0.5; top:";
                        while ( (astring != null) && (!(astring.contains("end")))) {
                            String[] xylist = astring.split(",");
                            // A "-1,n" line sets the style for the dots after it: n of 2, 3 and 4
                            // each choose a dot, 5 or 6 choose dot4, and more than 6 choose dot5.
                            // Any other n keeps the current style, which starts as dot0 at opacity
                            // 0.5.
                            if (xylist[0].equals("-1")) {
                                int n_points = Integer.parseInt(xylist[1].trim());
                                if (n_points == 2) {
                                    dot_color = "<img src=\"file:///android_asset/map/dot1.png\"  style=\"position:absolute; opacity: 0.6; top:";
                                }
                                if (n_points == 3) {
                                    dot_color = "<img src=\"file:///android_asset/map/dot2.png\"  style=\"position:absolute; opacity: 0.6; top:";
                                }
                                if (n_points == 4) {
                                    dot_color = "<img src=\"file:///android_asset/map/dot3.png\"  style=\"position:absolute; opacity: 0.7; top:";
                                }
                                if (n_points > 4) {
                                    dot_color = "<img src=\"file:///android_asset/map/dot4.png\"  style=\"position:absolute; opacity: 0.8; top:";
                                }
                                if (n_points > 6) {
                                    dot_color = "<img src=\"file:///android_asset/map/dot5.png\"  style=\"position:absolute; opacity: 1; top:";
                                }
                            } else {
                                // Any other line is "left,top" in pixels; the top is trimmed, and
                                // the left is written exactly as read.
                                os.println(dot_color + xylist[1].trim() + "px; left:" + xylist[0] + "px;\">");
                           }
                        astring = dataReader.readLine();
                    }

                    os.println("</div><br><hr>");

                    // The next two lines are raw HTML, copied unchanged under their headings.
                    astring = dataReader.readLine();
                    os.println("<br><div><b>Links to Plant Descriptions</b>");
                    os.println(astring);
                    astring = dataReader.readLine();
                    os.println("</div><br><div><b>Links to Plant Photos</b>");
                    os.println(astring);
                    os.println("</div>");
                    os.println("</div>");

                    // One line is read and discarded. If anything follows it, every remaining line
                    // is copied raw into the main div up to end of file; otherwise the section and
                    // its closing credit are left out.
                    dataReader.readLine(); // grab the first blank line
                    astring = dataReader.readLine();
                    if (astring != null) {
                        os.println("<br><div id=\"main\">");
                        os.println(astring);
                        while (true) {
                            astring = dataReader.readLine();
                            if (astring == null) break;
                            os.println(astring);
                        }
                        os.println("<br>&copy;Alex Sample, Prairie Plant Notes</div>");
                    }
                    dataStream.close();
                    os.println("</html>");
                    os.close();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Taking IOException"+  e, Toast.LENGTH_LONG).show();
                    Log.w("ExternalStorage", "Error writing " + file, e);
                }
                // toURI gives a file: URI that the detail activity loads in place of an asset URL.
                appInfo.putExtra("com.eldelix.mawildflowers.URI", file.toURI().toString());
                startActivity(appInfo);
            }
        });

        // EditText listener:
        EditText et1 = (EditText) findViewById(R.id.editText);
        et1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String ss = s.toString();
                // Code point 10 is a newline. When the text ends in one, the soft keyboard is
                // toggled and the list is left as it was; any other edit refilters.
                if ( ss.length() >0 && ss.codePointAt(ss.length()-1) == 10) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
                else {
                    // Rebuilds searchResults in place, and the adapter then redraws from the same
                    // list.
                    processList(ss);
                    ourCBA.notifyDataSetChanged();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Depth-first, so a directory's children are deleted before the directory itself, which a
     * delete on a non-empty directory needs. Failed deletes are not reported.
     */
    private void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                DeleteRecursive(child);
        fileOrDirectory.delete();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * owns them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Setting empty text fires onTextChanged, which refills the list with every row. The 20 ms
     * vibration confirms the tap.
     */
    public void clearTextClick(View v) {
        TextView edit_text = (TextView) findViewById(R.id.editText);
        edit_text.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.restartInput(edit_text);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(20);
    }

    /**
     * Toggles the soft keyboard, the same as a typed newline.
     */
    public void noKeyboardClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Cycles one plant through the check states, keeping two TreeMaps in step: all-time sightings
     * in PlantList.tsv and today's in PlantList-<date>.tsv. Both files are read in full, changed
     * in memory, and written back in full.
     */
    public void onCheckClick(View v) {
        Map<String,String> mPlantList = new TreeMap<>();
        // Locale short date-time. The text before the first space is the date, and its slashes
        // become dashes so it can be part of a file name.
        String currentDateTimeString = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
        String currentDate = currentDateTimeString.split(" ")[0].replace("/","-");
        Map<String,String> mTodaysPlantList = new TreeMap<>();
        // Both list files live in the shared Documents folder on external storage. If the folder
        // is missing, nothing is read and the maps start empty.
        String root = Environment.getExternalStorageDirectory() + "/Documents";
        File docsFolder = new File(root);
        if (docsFolder.exists()) {
            File file = new File(docsFolder.getAbsolutePath(), "PlantList.tsv");
            if (file.exists()) {
                try {
                    FileInputStream is = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String mLine = reader.readLine();
                    while (mLine != null) {
                        // Process the line of text
                        String[] parts = mLine.split("\t", 2);
                        if (!parts[0].equals("Scientific Name")) {
                            if (parts.length == 2) {
                                mPlantList.put(parts[0], parts[1].trim());
                            } else {
                                mPlantList.put(parts[0], "");
                            }
                        }
                        mLine = reader.readLine();
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File ftoday = new File(docsFolder.getAbsolutePath(), "PlantList-" + currentDate + ".tsv");
            if (ftoday.exists()) {
                try {
                    FileInputStream is = new FileInputStream(ftoday);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String mLine = reader.readLine();
                    while (mLine != null) {
                        // Process the line of text
                        String[] parts = mLine.split("\t", 2);
                        if (!parts[0].equals("Scientific Name")) {
                            if (parts.length == 2) {
                                mTodaysPlantList.put(parts[0], parts[1].trim());
                            } else {
                                mTodaysPlantList.put(parts[0], "");
                            }
                        }
                        mLine = reader.readLine();
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The tapped view's tag must hold the row's Integer position in searchResults, since it is
        // cast to int here.
        int position = (int) v.getTag();
        SearchResults sr = searchResults.get(position); // [position]  id
        String SName = sr.getSname().replace(" x ", " X");
        String CName = sr.getCname();
        // Stored values keep the full date-time; this date part is what an entry's date is
        // compared against.
        String justCurrentDate = currentDateTimeString.split(" ")[0];
        Boolean hasTodaysPlant = false;
        if (mTodaysPlantList.get(SName) != null) hasTodaysPlant = true;
        // Checked today, so the tap unchecks it. If the all-time entry was also first recorded
        // today it is removed too, and the plant goes back to its state before today.
        if (hasTodaysPlant ) { // if it was picked today
            mTodaysPlantList.remove(SName);
            if (mPlantList.get(SName) != null){
                String[] cn_and_date_parts = mPlantList.get(SName).split("\t");
                if (cn_and_date_parts.length == 2){
                    String entryDate = cn_and_date_parts[1].split(" ")[0];
                    if (entryDate.equals(justCurrentDate)) { // picked today
                        mPlantList.remove(SName);
                    }
                }
            }
            // With no all-time entry left, the row shows a black box ("B"); with an older entry, a
            // green box ("G").
            if (mPlantList.get(SName) == null) { // not picked before and so white it
                ((ImageView) v).setImageResource(R.drawable.black_check_box);
                sr.setCheck("B");
            } else  {
                ((ImageView) v).setImageResource(R.drawable.green_check_box);
                sr.setCheck("G");
            }
        } else { // not picked today: mark it as checked today
            // Value is "common name\tdate-time". The all-time entry is added only when absent, so
            // it keeps the date of the first sighting.
            mTodaysPlantList.put(SName, CName + "\t" + currentDateTimeString);
            ((ImageView) v).setImageResource(R.drawable.green_checked_box);
            sr.setCheck("C");
            if (mPlantList.get(SName) == null) { //  picked today but not picked before
                mPlantList.put(SName, CName + "\t" + currentDateTimeString);
            }
        }

        searchResults.set(position, sr);

        // If the Documents folder cannot be made, neither file is written, but the icon and the
        // row's check state have already changed.
        boolean isPresent = true;
        if (!docsFolder.exists()) {
            isPresent = docsFolder.mkdir();
        }
        if (isPresent) {
            // create a File object for the output file
            OutputStream os;
            // The file is rewritten from scratch with a header row; TreeMap iteration writes the
            // rows sorted by scientific name.
            File file = new File(docsFolder.getAbsolutePath(), "PlantList.tsv");
            try {
                os = new FileOutputStream(file);
                os.write(("Scientific Name\tCommon Name\tDate" + "\n").getBytes());
                for (String key : mPlantList.keySet()) {
                    os.write((key + "\t" + mPlantList.get(key) + "\n").getBytes());
                }
                os.close();
            }catch (IOException e) {
                e.printStackTrace();
            }
            // Today's file is also fully rewritten, and a day with every check removed leaves a
            // file that holds only the header.
            File ftoday = new File(docsFolder.getAbsolutePath(), "PlantList-" + currentDate + ".tsv");
            try {
                os = new FileOutputStream(ftoday);
                os.write(("Scientific Name\tCommon Name\tDate" + "\n").getBytes());
                for (String key : mTodaysPlantList.keySet()) {
                    os.write((key + "\t" + mTodaysPlantList.get(key) + "\n").getBytes());
                }
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds searchResults from spreadsheet.tsv: keeps rows with a non-blank score that match
     * searchText, sorts them by score and then name, sets each row's check state from the saved
     * lists, and sets the title to the count. Any IOException while reading the spreadsheet is
     * dropped, and the rows collected up to that point are still shown.
     */
    private void processList(String searchText) {
        BufferedReader reader = null;
        String [] input_list;
        boolean found;
        ArrayList<String> listOfData = new ArrayList<String>();
        searchResults.clear();
        char this_score;
        String line;
        // The query is lowercased and split on single spaces. Trailing spaces add no empty word,
        // but a double space adds one, which matches any name part.
        input_list = searchText.toLowerCase().split(" ");
        try {
            Context myContext = getApplicationContext();
            InputStream spreadsheetStream = myContext.getAssets().open("spreadsheet.tsv");
            reader = new BufferedReader(new InputStreamReader(spreadsheetStream, "UTF-8"));
            reader.readLine(); // Skip the first line
            // Read the rest of the lines.
            String mLine = reader.readLine();
            int i = 0;
            while (mLine != null) {
                // Process the line of text
                String[] parts = mLine.split("\t");
                // i counts every data row, including rejected ones, so score characters stay
                // aligned with file rows.
                int number_of_scores = scores.length();
                this_score = last_score;
                if (i < number_of_scores) {
                    this_score = scores.charAt(i);
                }
                last_score = this_score;

                if (this_score != ' ') {   // mark is not blank => do not reject this one
                    String image_author = parts[5];  // Image author
                    if (image_author.length()>0) {
                        // Keeps the text before '|' and strips tags. For example "Ann <a
                        // href=x>Lee</a>" splits on '<' into "Ann ", "a href=x>Lee" and "/a>";
                        // pieces 1 to length-2 add their text after '>', which gives "Ann Lee".
                        String[] m_image_author = image_author.split("\\|");   // Remove the internet address
                        String IA = m_image_author[0];
                        String[] a_list = IA.split("\\<");
                        String new_ia = a_list[0];
                        if (a_list.length > 1) {
                            for (int j = 1; j < a_list.length - 1; j++) {
                                String[] b_list = a_list[j].split("\\>");
                                if (b_list.length > 1) {
                                    new_ia = new_ia + b_list[1];
                                }
                            }
                        }
                        // Commas become line breaks, and "&amp;" is unescaped.
                        image_author = new_ia.replace(",","\n");
                        image_author = image_author.replace("&amp;","&");
                    }
                    String noa = ""; // native or adventive status
                    // An empty query keeps every row that has a non-blank score.
                    found = false;
                    String s_name = parts[0].replace(" X"," x ");
                    // Normalises comma spacing, so "a,b, c" becomes "a, b, c".
                    String c_name = parts[2].replaceAll(", ",",").replaceAll(",",", ");
                    String f_name = parts[3];
                    String f_name2 = parts[4];
                    String[] searchedFields = new String[4];
                    searchedFields[0] = s_name.toLowerCase();
                    searchedFields[1] = c_name.toLowerCase();
                    searchedFields[2] = f_name.toLowerCase();
                    searchedFields[3] = f_name2.toLowerCase();

                    if (searchText.length() == 0) {
                        found = true;
                    }
                    else {
                        // A field matches when every query word is a prefix of some word in it,
                        // and the row is found when any of the four fields matches. For example
                        // "sw mil" matches "swamp milkweed".
                        for (String nameToCheckAgainstInput : searchedFields) {
                            boolean aNameMatches = true;
                            String[] nameToCheckParts = nameToCheckAgainstInput.split(" ");
                            for (String inputPart : input_list) {
                                boolean inputPartMatches = false;
                                for (String namePart : nameToCheckParts) {
                                    if (namePart.startsWith(inputPart)) {
                                        inputPartMatches = true;
                                    }
                                }
                                if (!inputPartMatches) {
                                    aNameMatches = false;
                                }
                            }
                            if (aNameMatches) {
                                found = true;
                            }
                        }
                    }
                    // Every row gets the same page name, which becomes its webloc for the page
                    // written on tap.
                    String fn_root = "base.htm";
                    if (f_name2.trim().length()!=0) {
                        f_name2 = f_name2.replaceAll(" Family","") +  " Family";
                    } else {
                        f_name2 = "";
                    }
                    f_name = "(" + f_name + ")";
                    // Thumbnail asset path; the first letter of the name picks the subfolder.
                    String fn2 = "thumbs/" + s_name.substring(0,1) + "/" + s_name.replace(" x ", " X").replace(" ","_") + ".jpg";

                    if ((this_score != ' ') && found) { // within range and searched for
                        // The score character's code is subtracted from 999. For codes up to 899
                        // this gives three digits, so string sorting puts higher codes first: 'B'
                        // gives 933, which sorts before 'A' at 934.
                        int score = this_score;
                        int max_score = 999;
                        int new_score = max_score - score;
                        // Tab-joined record whose field order must match the indexes read back
                        // from parts below. The leading score makes the sort key, and the
                        // scientific name breaks ties.
                        line = (new_score) + "\t" + s_name + "\t" + c_name + "\t" + image_author + "\t" + f_name2 + "\t" + f_name + "\t" + noa + "\t" + fn2 + "\t" + fn_root;
                        listOfData.add(line);
                    }
                }
                mLine = reader.readLine();
                i += 1;
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        Collections.sort(listOfData);

        // Only presence matters here, so every line's first column is stored with a placeholder
        // value; processList only reads these files.
        Map<String, String> mPlantList = new HashMap<String, String>();
        String currentDateTimeString = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
        String currentDate = currentDateTimeString.split(" ")[0].replace("/","-");
        Map<String, String> mTodaysPlantList = new HashMap<String, String>();
        String root = Environment.getExternalStorageDirectory() + "/Documents";
        File docsFolder = new File(root);
        if (docsFolder.exists()) {
            File file = new File(docsFolder.getAbsolutePath(), "PlantList.tsv");
            if (file.exists()) {
                try {
                    FileInputStream is = new FileInputStream(file);
                    BufferedReader reader2 = new BufferedReader(new InputStreamReader(is));
                    String mLine = reader2.readLine();
                    while (mLine != null) {
                        // Process the line of text
                        String[] parts = mLine.split("\t", 2);
                        mPlantList.put(parts[0], "x");
                        mLine = reader2.readLine();
                    }
                    reader2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File fToday = new File(docsFolder.getAbsolutePath(), "PlantList-" + currentDate + ".tsv");
            if (fToday.exists()) {
                try {
                    FileInputStream is = new FileInputStream(fToday);
                    BufferedReader reader2 = new BufferedReader(new InputStreamReader(is));
                    String mLine = reader2.readLine();
                    while (mLine != null) {
                        // Process the line of text
                        String[] parts = mLine.split("\t", 2);
                        mTodaysPlantList.put(parts[0], "x");
                        mLine = reader2.readLine();
                    }
                    reader2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Index 0 is the sort key and is dropped. The name is looked up in the " X" form used as
        // the key in the list files.
        for (String aLine : listOfData) {
            String[] parts = aLine.split("\t");
            SearchResults otherPlants = new SearchResults();

            otherPlants.setSname(parts[1].replace(" X", " x "));
            otherPlants.setCname(parts[2]);
            otherPlants.setAuthor(parts[3]);
            otherPlants.setFname(parts[4]);
            otherPlants.setFname2(parts[5]);
            otherPlants.setNative(parts[6]);
            otherPlants.setTname(parts[7]);
            otherPlants.setWebloc(parts[8]);
            // Today's check ("C") wins over an earlier sighting ("G"); with neither, the row gets
            // a black box ("B").
            if (mTodaysPlantList.get(parts[1].replace(" x ", " X")) != null) {
                otherPlants.setCheck("C"); //i.e., Checked already today
            }
            else if (mPlantList.get(parts[1].replace(" x ", " X")) != null) {
                otherPlants.setCheck("G");
            } else {
                otherPlants.setCheck("B");
            }
            searchResults.add(otherPlants);
        }

        String newTitle;
        // The title shows the number of rows kept, in words for zero and one.
        switch (listOfData.size()) {
            case 0:
                newTitle = "No Plants Selected";
                break;
            case 1:
                newTitle = "One Plant Selected";
                break;
            default:
                newTitle = Integer.toString(listOfData.size()) + " Plants Selected";
                break;
        }
        setTitle(newTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_plant_lists, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens DisplayWebpageActivity with a title and a bundled asset URL;
        // menu_help and general_instructions open the same page.
        boolean retVal = true;
        Intent appInfo = new Intent(ThumbScroller.this, DisplayWebpageActivity.class);
        switch (item.getItemId()) {
            case R.id.menu_help:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "General Instructions");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/generalInstructions.html");
                startActivity(appInfo);
                break;
            case R.id.about_this_app:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "About This App");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/aboutApp.html");
                startActivity(appInfo);
                break;
            case R.id.general_instructions:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "General Instructions");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/generalInstructions.html");
                startActivity(appInfo);
                break;
            case R.id.using_search_criteria:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Using Search Criteria");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/usingSearchCriteria.html");
                startActivity(appInfo);
                break;
            case R.id.searching_by_plant_name:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Searching by Plant Name");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/searchingByPlantName.html");
                startActivity(appInfo);
                break;
            case R.id.about_the_author:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "About The Author");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/aboutAuthor.html");
                startActivity(appInfo);
                break;
            case R.id.credits:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Credits");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/credits.html");
                startActivity(appInfo);
                break;
            case R.id.using_plant_lists:
                appInfo.putExtra("com.eldelix.mawildflowers.SCIENTIFICNAME", "Using Plant Lists");
                appInfo.putExtra("com.eldelix.mawildflowers.URI", "file:///android_asset/usingPlantLists.html");
                startActivity(appInfo);
                break;
            // Ids not handled here go to the superclass, whose result is returned.
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

}
