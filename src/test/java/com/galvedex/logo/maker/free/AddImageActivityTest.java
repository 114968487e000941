/*
 * Opens AddImageActivity under Robolectric and checks two things. Tapping a grid cell must finish
 * it with RESULT_OK and an AddImageBG drawable id matching the picture shown. The static click
 * counter must cycle as screens open.
 */
package com.galvedex.logo.maker.free;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.logo.maker.common.AppUtils;
import com.galvedex.logo.maker.free.addimage.AddImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddImageActivityTest {
    private AddImageActivity open() {
        AddImageActivity a = Robolectric.buildActivity(AddImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddImageActivity.class)).setup().get();
        // Runs posted main-thread work so the grid is laid out before cells are looked up.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /** Taps a cell and checks the returned drawable id is the picture that cell shows. */
    private void tapReturnsShownBackground(int pos) {
        AddImageActivity a = open();
        RecyclerView grid = a.findViewById(R.id.imageRecyclerView);
        // The cell must already be laid out; a position off screen would give a null holder here.
        ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(pos).itemView;
        cell.performClick();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        int id = shadowOf(a).getResultIntent().getIntExtra("AddImageBG", 0);
        // The id must be positive, which also rules out the default of 0 when the extra is
        // missing.
        assertTrue(id > 0);
        int shown = ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0);
        // The first pixel of the cell's drawable must equal that of the resource decoded from the
        // returned id, tying the result to what the user saw.
        assertEquals(shown, BitmapFactory.decodeResource(a.getResources(), id).getPixel(0, 0));
    }

    @Test
    public void tapReturnsTheTappedBackgroundsDrawableFirstOneIncluded() {
        // Each call opens its own activity instance. Position 0 is checked so the first cell is
        // not skipped.
        tapReturnsShownBackground(0);
        tapReturnsShownBackground(5);
    }

    @Test
    public void everyThirdOpeningAsksForAnInterstitialAndTheTapStillReturns() {
        // The counter is static, so it is reset to start from a known value.
        AppUtils.clickCount = 0;
        open();
        open();
        // After two openings the counter reads 2. The third opening resets it to 0, and no
        // interstitial has loaded in the test, so the field stays null.
        assertEquals(2, AppUtils.clickCount);
        AddImageActivity third = open();
        assertEquals(0, AppUtils.clickCount);
        assertNull(third.interstitialAd);
        open();
        assertEquals(1, AppUtils.clickCount);
        // A fifth opening's tap must still return a result while the counter cycle goes on.
        tapReturnsShownBackground(1);
    }
}
