/*
 * Builds LogosPagerActivity through Robolectric and checks its whole screen in one pass. The tab
 * strip inside the indicator has six titled tabs. Each page's grid adapter lists three asset file
 * names, starting with "<folder>_1.png", and renders a real bitmap for its first cell. Tab
 * selection follows the pager whether a tab is tapped or the page is set in code. Tapping a grid
 * cell sets RESULT_OK with the folder and file names and finishes the activity.
 */
package com.galvedex.logo.maker.free;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvedex.logo.maker.free.logocollection.LogosPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogosPagerActivityTest {
    @Test
    public void sixNamedPagesOfAssetImagesAndATapReturnsTheImage() {
        LogosPagerActivity a = Robolectric.buildActivity(LogosPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogosPagerActivity.class)).setup().get();
        // Runs work posted to the main looper during setup, so the tabs and adapters exist before
        // they are read.
        shadowOf(getMainLooper()).idle();
        // The tab views are the children of the indicator's first child, not of the indicator
        // itself.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(0);
        String[] titles = {"Warrior", "Animal", "Birds", "Cartoon", "Fantasy", "Human"};
        String[] folders = {"warior", "animal", "birds", "cartoon", "fantasy", "human"};
        GridView[] grids = {a.warriorGrid, a.animalGrid, a.birdsGrid, a.cartoonGrid, a.fantasyGrid,
                a.humanGrid};
        assertEquals(6, tabs.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Adapter items are plain file names built from the folder name, so "warior" (not the
            // title "Warrior") prefixes the first page's files.
            assertEquals(folders[i] + "_1.png", grids[i].getAdapter().getItem(0));
            assertEquals(3, grids[i].getAdapter().getCount());
            // Builds a cell with no recycled view and casts its drawable, so a missing or
            // non-bitmap image fails here.
            ImageView cell = (ImageView) grids[i].getAdapter().getView(0, null, grids[i]);
            assertNotNull(((BitmapDrawable) cell.getDrawable()).getBitmap());
        }
        tabs.getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        // Moving the pager in code, not by a tap, must still move the selected state from tab 2 to
        // tab 4.
        a.viewPager.setCurrentItem(4);
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());

        // Position 1 maps to "fantasy_2.png", so file numbers are one past the grid position.
        a.fantasyGrid.performItemClick(null, 1, 1);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("fantasy", result.getStringExtra("FolderNam"));
        assertEquals("fantasy_2.png", result.getStringExtra("ImageNam"));
        assertTrue(a.isFinishing());
    }
}
