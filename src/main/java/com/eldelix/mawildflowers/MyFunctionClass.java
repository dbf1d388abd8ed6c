/*
 * Filters the plant spreadsheet asset row by row: each data row is split on tabs, tested against
 * every chosen criterion through listHas, and recorded as one character of a scores string plus a
 * running count. Criteria are indexes into the pattern tables, months are 0-based and elevation is
 * a band number in thousands. The scores keep the file's row order, so a character's position is
 * the row's index among data rows.
 */
package com.eldelix.mawildflowers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The plant search behind SearchMenu: reads assets/spreadsheet.tsv and keeps the rows that pass
 * every selected criterion. A criterion of -1 is not selected.
 */
public class MyFunctionClass {
    // Column 6 of the spreadsheet, indexed by the plant type value
    private static final String[] PLANT_TYPES = {"wildflower", "shrub", "conifer", "broadleaf", "vine", "cactus", "aquatic", "grass", "fern", "lichen", "moss"};
    // Column 10, indexed by the color value
    private static final String[] COLORS = {"yellow", "white", "pink", "orange", "red", "blue", "violet", "brown|maroon", "green"};
    // Column 9, indexed by the petal value
    private static final String[] PETALS = {"one", "two", "three", "four", "five", "six", "many", "pea", "irreg", "no"};
    // Column 11, indexed by the leaf value
    private static final String[] LEAVES = {"alternate", "opposite", "basal", "whorled"};
    // Column 7, indexed by the habitat value
    private static final String[] HABITATS = {"alpine", "aquatic", "brush", "cliff", "desert", "disturbed", "epiphyte", "forest", "grassland", "meadow", "riparian", "rocky", "salt marsh", "sand", "wetland"};

    /**
     * Returns the number of kept rows at index 0 and, at index 4, one character per data row:
     * ' ' for a dropped row, else '0' plus the row's showiness. Indexes 1 to 3 are empty.
     * Location 1 keeps every row; locations 2 to 4 keep the rows of region loc - 1.
     */
    public static String[] myStaticFunction(Context context, int category, int plantType, int color, int petal, int month, int elev, int loc, int leaf, int habitat) {
        int count = 0;
        StringBuilder scores = new StringBuilder();
        try {
            InputStream spreadsheetStream = context.getAssets().open("spreadsheet.tsv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(spreadsheetStream, "UTF-8"));
            reader.readLine(); // Skip the header line
            String mLine = reader.readLine();
            while (mLine != null) {
                // split drops trailing empty strings, so a row whose last columns are blank yields
                // a shorter array.
                String[] parts = mLine.split("\t");
                // Column 13 is read for every row before any test, so each data row needs at least
                // 14 columns; when elevation is chosen it must hold two integers joined by "-", as
                // in "300-3400".
                String[] range = parts[13].split("-");
                // Each clause passes when its criterion is unset. Band elev covers elev*1000 to
                // elev*1000+999 and keeps a row whose range overlaps it: band 2 is 2000-2999, so
                // "300-2000" passes because 300 <= 2999 and 2000 >= 2000. Month m is matched as
                // the text m+1, so 1 finds "2".
                boolean keep = (plantType == -1 || listHas(parts[6], PLANT_TYPES[plantType]))
                        && (color == -1 || listHas(parts[10], COLORS[color]))
                        && (petal == -1 || listHas(parts[9], PETALS[petal]))
                        && (month == -1 || listHas(parts[12], Integer.toString(month + 1)))
                        && (elev == -1 || (Integer.parseInt(range[0].trim()) <= elev * 1000 + 999 && Integer.parseInt(range[1].trim()) >= elev * 1000))
                        && (loc < 2 || loc > 4 || listHas(parts[14], Integer.toString(loc - 1)))
                        && (leaf == -1 || listHas(parts[11], LEAVES[leaf]))
                        && (habitat == -1 || listHas(parts[7], HABITATS[habitat]));
                char score = ' ';
                if (keep) {
                    count += 1;
                    score = '0';
                    try {
                        // A non-numeric showiness leaves '0'; a negative one gives a character
                        // below '0', such as '/' for -1.
                        score = (char) ('0' + Integer.parseInt(parts[8].trim()));
                    } catch (NumberFormatException e) {
                    }
                }
                scores.append(score);
                mLine = reader.readLine();
            }
            reader.close();
        } catch (IOException e) {
        }
        return new String[]{Integer.toString(count), "", "", "", scores.toString()};
    }

    /**
     * True when an item of the comma list, trimmed, lower-cased and without a trailing digit after
     * a word, matches the pattern. For example, "Green2, red" has "green".
     */
    private static boolean listHas(String list, String pattern) {
        // The comparison ignores case and surrounding spaces; pattern is a regular expression that
        // must match the whole item, so "brown|maroon" matches either word.
        for (String item : list.toLowerCase().split(",")) {
            item = item.trim();
            // The letter test keeps numbers whole, so a month "12" is not cut to "1", while
            // "green2" becomes "green".
            if (item.length() > 1 && Character.isLetter(item.charAt(0)) && Character.isDigit(item.charAt(item.length() - 1)))
                item = item.substring(0, item.length() - 1);
            if (item.matches(pattern)) return true;
        }
        return false;
    }
}
