/*
 * Drives the search one criterion at a time through count, which returns the kept-row total at
 * index 0. It also compares the score string at index 4 with each row's known showiness.
 */
package com.eldelix.mawildflowers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search rules on the shipped spreadsheet, whose ten rows are in alphabetical order. */
@RunWith(RobolectricTestRunner.class)
public class MyFunctionClassTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String count(int type, int color, int petal, int month, int elev, int loc, int leaf, int habitat) {
        // Location 1 keeps every row, so the tests pass it as the unset location.
        return MyFunctionClass.myStaticFunction(context, 0, type, color, petal, month, elev, loc, leaf, habitat)[0];
    }

    @Test
    public void eachCriterionKeepsAndDropsRows() {
        assertEquals("10", count(-1, -1, -1, -1, -1, 1, -1, -1));
        assertEquals("1", count(1, -1, -1, -1, -1, 1, -1, -1));   // shrub
        assertEquals("5", count(-1, 7, -1, -1, -1, 1, -1, -1));   // brown or maroon
        // The count is 1 only because listHas strips the trailing digit from "green2".
        assertEquals("1", count(-1, 8, -1, -1, -1, 1, -1, -1));   // green, listed as green2
        assertEquals("0", count(-1, 3, -1, -1, -1, 1, -1, -1));   // orange
        assertEquals("1", count(-1, -1, 7, -1, -1, 1, -1, -1));   // pea
        assertEquals("3", count(-1, -1, 9, -1, -1, 1, -1, -1));   // no petals
        assertEquals("1", count(-1, -1, -1, 1, -1, 1, -1, -1));   // February
        assertEquals("1", count(-1, -1, -1, -1, -1, 1, 3, -1));   // whorled
        assertEquals("1", count(-1, -1, -1, -1, -1, 1, -1, 13));  // sand
        assertEquals("0", count(-1, -1, -1, -1, -1, 1, -1, 12));  // salt marsh
        // Location 2 tests region 1 and location 4 tests region 3, each against column 14.
        assertEquals("9", count(-1, -1, -1, -1, -1, 2, -1, -1));  // region 1 drops the trillium
        assertEquals("9", count(-1, -1, -1, -1, -1, 4, -1, -1));  // region 3 drops the beach pea
        assertEquals("1", count(0, 2, 4, 5, 0, 2, 1, 9));         // every group at once
        // Changing only the leaf from opposite to alternate drops the one row kept above.
        assertEquals("0", count(0, 2, 4, 5, 0, 2, 0, 9));
    }

    @Test
    public void elevationBandsOverlapAtTheirEdges() {
        assertEquals("6", count(-1, -1, -1, -1, 2, 1, -1, -1));   // ranges ending at 2000 reach 2000-2999
        assertEquals("3", count(-1, -1, -1, -1, 3, 1, -1, -1));
        assertEquals("0", count(-1, -1, -1, -1, 4, 1, -1, -1));
        assertEquals("10", count(-1, -1, -1, -1, 0, 1, -1, -1));  // 0-50 and 300-3400 reach 0-999
    }

    @Test
    public void scoresHoldTheShowinessOfKeptRowsAndBlanksForDroppedOnes() {
        // Rows are alphabetical, so character i is row i: '7' means showiness 7, while '/' and '.'
        // are '0' minus 1 and minus 2.
        assertEquals("7859/.7263", MyFunctionClass.myStaticFunction(context, 0, -1, -1, -1, -1, -1, 1, -1, -1)[4]);
        // Only row 1 passes the shrub filter; every other position is a blank.
        assertEquals(" 8        ", MyFunctionClass.myStaticFunction(context, 0, 1, -1, -1, -1, -1, 1, -1, -1)[4]);
    }
}
