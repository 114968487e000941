/*
 * Builds six swipeable pages in code, each a four-column GridView that lists the files in one
 * asset folder. The page order comes from a Vector handed to ViewPagerAdapter, and a
 * TabPageIndicator is bound to the pager. Each folder is read by its own Runnable posted to a
 * Handler, so listing and adapter creation run after onCreate returns, in posting order. Each
 * per-folder name list is shared by its loader and its click listener, so a tapped position maps
 * to the file at that index. The tap returns the folder and file name to the caller and finishes.
 * onDestroy clears the lists, detaches the adapters and removes any loader still waiting.
 */
package com.galvedex.logo.maker.free.logocollection;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.galvedex.logo.maker.common.logogrid.GridAdapter;
import com.galvedex.logo.maker.common.logogrid.ViewPagerAdapter;

import com.galvedex.logo.maker.free.R;
import com.galvedex.logo.maker.free.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class LogosPagerActivity extends AppCompatActivity  {
    public ArrayList<String> animalNames;
    public GridView animalGrid;
    public ArrayList<String> birdsNames;
    public GridView birdsGrid;
    public ArrayList<String> cartoonNames;
    public GridView cartoonGrid;
    public ArrayList<String> fantasyNames;
    public GridView fantasyGrid;
    public ArrayList<String> humanNames;
    public GridView humanGrid;
    public ViewPager viewPager;
    public ArrayList<String> warriorNames;
    public GridView warriorGrid;
    /**
     * Cell width in pixels, computed once in onCreate before any loader runs, because every
     * GridAdapter reads it when it is built.
     */
    public int imageWidth;
    /**
     * Shared scratch field that each loader overwrites and passes to its adapter at once. After
     * all six loaders run it holds "human", the last one posted. Click listeners use their own
     * literals, not this field.
     */
    public String folderName;
    /**
     * Created as the activity is constructed, so it posts to that thread's looper. The loaders
     * therefore run on the same thread as onCreate, one after another.
     */
    public final Handler handler = new Handler();
    public final Runnable loadAnimalTask = new Runnable() {
        public void run() {
            AssetManager assets = getAssets();
            folderName = "animal";
            // assets.list throws IOException on failure; the catch then leaves the empty list made
            // in onCreate, and the grid gets an adapter with no items.
            try {
                animalNames = new ArrayList<String>(
                        Arrays.asList(assets.list(folderName)));
            } catch (Exception e) {
                // keep the existing list
            }
            // The adapter gets the same list object the click listener indexes, so grid positions
            // and list indexes match.
            GridAdapter gridAdapter = new GridAdapter(
                    LogosPagerActivity.this, animalNames, folderName,
                    imageWidth);
            animalGrid.setAdapter(gridAdapter);
        }
    };
    public final Runnable loadBirdsTask = new Runnable() {
        public void run() {
            AssetManager assets = getAssets();
            folderName = "birds";
            try {
                birdsNames = new ArrayList<String>(
                        Arrays.asList(assets.list(folderName)));
            } catch (Exception e) {
                // keep the existing list
            }

            GridAdapter gridAdapter = new GridAdapter(
                    LogosPagerActivity.this, birdsNames, folderName,
                    imageWidth);
            birdsGrid.setAdapter(gridAdapter);
        }
    };
    public final Runnable loadCartoonTask = new Runnable() {
        public void run() {
            AssetManager assets = getAssets();
            folderName = "cartoon";
            try {
                cartoonNames = new ArrayList<String>(
                        Arrays.asList(assets.list(folderName)));
            } catch (Exception e) {
                // keep the existing list
            }

            GridAdapter gridAdapter = new GridAdapter(
                    LogosPagerActivity.this, cartoonNames, folderName,
                    imageWidth);
            cartoonGrid.setAdapter(gridAdapter);
        }
    };
    public final Runnable loadFantasyTask = new Runnable() {
        public void run() {
            AssetManager assets = getAssets();
            folderName = "fantasy";
            try {
                fantasyNames = new ArrayList<String>(
                        Arrays.asList(assets.list(folderName)));
            } catch (Exception e) {
                // keep the existing list
            }

            GridAdapter gridAdapter = new GridAdapter(
                    LogosPagerActivity.this, fantasyNames, folderName,
                    imageWidth);
            fantasyGrid.setAdapter(gridAdapter);
        }
    };
    public final Runnable loadHumanTask = new Runnable() {
        public void run() {
            AssetManager assets = getAssets();
            folderName = "human";
            try {

                humanNames = new ArrayList<String>(
                        Arrays.asList(assets.list(folderName)));

            } catch (Exception e) {
                // keep the existing list
            }

            GridAdapter gridAdapter = new GridAdapter(
                    LogosPagerActivity.this, humanNames, folderName,
                    imageWidth);
            humanGrid.setAdapter(gridAdapter);
        }
    };
    public final Runnable loadWarriorTask = new Runnable() {
        public void run() {
            AssetManager assets = getAssets();
            // The folder name is spelled "warior" here and in the warrior click listener, and the
            // two must match.
            folderName = "warior";
            try {

                warriorNames = new ArrayList<String>(
                        Arrays.asList(assets.list(folderName)));

            } catch (Exception e) {
                // keep the existing list
            }

            GridAdapter gridAdapter = new GridAdapter(
                    LogosPagerActivity.this, warriorNames, folderName,
                    imageWidth);
            warriorGrid.setAdapter(gridAdapter);
        }
    };

    /**
     * Called when the activity is first created.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pager);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Same formula as the single-image picker: a 720-pixel-wide screen gives 720 / 4 - 36 =
        // 144 pixels.
        imageWidth = (displaymetrics.widthPixels / 4)
                - 36;

         animalGrid = new GridView(this);
        birdsGrid = new GridView(this);
        cartoonGrid = new GridView(this);
        fantasyGrid = new GridView(this);
        humanGrid = new GridView(this);
        warriorGrid = new GridView(this);

        animalGrid.setNumColumns(4);
        birdsGrid.setNumColumns(4);
        cartoonGrid.setNumColumns(4);
        fantasyGrid.setNumColumns(4);
        humanGrid.setNumColumns(4);
        warriorGrid.setNumColumns(4);

        animalGrid.setHorizontalSpacing(1);
        animalGrid.setVerticalSpacing(1);
        animalGrid.setClickable(true);
        // Each grid uses the main_bg drawable as its selector, which is drawn behind the pressed
        // or focused item.
        animalGrid.setSelector(R.drawable.main_bg);

        birdsGrid.setHorizontalSpacing(1);
        birdsGrid.setVerticalSpacing(1);
        birdsGrid.setClickable(true);
        birdsGrid.setSelector(R.drawable.main_bg);

        cartoonGrid.setHorizontalSpacing(1);
        cartoonGrid.setVerticalSpacing(1);
        cartoonGrid.setClickable(true);
        cartoonGrid.setSelector(R.drawable.main_bg);

        fantasyGrid.setHorizontalSpacing(1);
        fantasyGrid.setVerticalSpacing(1);
        fantasyGrid.setClickable(true);
        fantasyGrid.setSelector(R.drawable.main_bg);

        humanGrid.setHorizontalSpacing(1);
        humanGrid.setVerticalSpacing(1);
        humanGrid.setClickable(true);
        humanGrid.setSelector(R.drawable.main_bg);

        warriorGrid.setHorizontalSpacing(1);
        warriorGrid.setVerticalSpacing(1);
        warriorGrid.setClickable(true);
        warriorGrid.setSelector(R.drawable.main_bg);

        // Pages appear in the order they are added, with warrior first, while the loaders below
        // are posted in a matching order.
        Vector<View> viewList = new Vector<View>();

        viewList.add(warriorGrid);
        viewList.add(animalGrid);
        viewList.add(birdsGrid);
        viewList.add(cartoonGrid);
        viewList.add(fantasyGrid);
        viewList.add(humanGrid);

        viewPager = findViewById(R.id.viewpager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);

        viewPager.setAdapter(adapter);

        TabPageIndicator indicator = findViewById(R.id.indicator);

        // The pager's adapter is set first, because the indicator is handed the pager only after
        // that.
        indicator.setViewPager(viewPager);

        // Empty lists exist before any loader runs, so a failed asset listing still leaves a
        // non-null list for the adapter and for onDestroy's clear calls.
        animalNames = new ArrayList<String>();
        birdsNames = new ArrayList<String>();
        cartoonNames = new ArrayList<String>();
        fantasyNames = new ArrayList<String>();
        humanNames = new ArrayList<String>();
        warriorNames = new ArrayList<String>();

        // Posting defers the asset reads until after onCreate returns, so the pages are built
        // before their grids are filled.
        handler.post(loadWarriorTask);
        handler.post(loadAnimalTask);
        handler.post(loadBirdsTask);
        handler.post(loadCartoonTask);
        handler.post(loadFantasyTask);
        handler.post(loadHumanTask);

        // Every listener builds the same result: "FolderNam" holds the folder literal and
        // "ImageNam" the name at the tapped position in that folder's list.
        animalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("FolderNam", "animal");
                // pos is the position in the grid's adapter, which was built from animalNames, so
                // it indexes the same list.
                i.putExtra("ImageNam", animalNames.get(pos));
                setResult(RESULT_OK, i);
                finish();
            }
        });
        birdsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("FolderNam", "birds");
                i.putExtra("ImageNam", birdsNames.get(pos));

                setResult(RESULT_OK, i);
                finish();
            }
        });
        cartoonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("FolderNam", "cartoon");
                i.putExtra("ImageNam", cartoonNames.get(pos));

                setResult(RESULT_OK, i);
                finish();
            }
        });
        fantasyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("FolderNam", "fantasy");
                i.putExtra("ImageNam", fantasyNames.get(pos));

                setResult(RESULT_OK, i);
                finish();
            }
        });
        humanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("FolderNam", "human");
                i.putExtra("ImageNam", humanNames.get(pos));

                setResult(RESULT_OK, i);
                finish();
            }
        });
        warriorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("FolderNam", "warior");
                i.putExtra("ImageNam", warriorNames.get(pos));

                setResult(RESULT_OK, i);
                finish();
            }
        });


    }


    public void onDestroy() {
        // The lists are cleared while the adapters still hold them, and only then are the adapters
        // detached.
        animalNames.clear();
        birdsNames.clear();
        cartoonNames.clear();
        fantasyNames.clear();
        humanNames.clear();
        warriorNames.clear();

        animalGrid.setAdapter(null);
        birdsGrid.setAdapter(null);
        cartoonGrid.setAdapter(null);
        fantasyGrid.setAdapter(null);
        humanGrid.setAdapter(null);
        warriorGrid.setAdapter(null);

        // Detaching the pager adapter releases the Vector of grid views that it was given.
        viewPager.setAdapter(null);

        // This drops any loader still queued, for example when the activity is destroyed before
        // the posted tasks run. Loaders that have already run are unaffected.
        handler.removeCallbacks(loadAnimalTask);
        handler.removeCallbacks(loadBirdsTask);
        handler.removeCallbacks(loadCartoonTask);
        handler.removeCallbacks(loadFantasyTask);
        handler.removeCallbacks(loadHumanTask);
        handler.removeCallbacks(loadWarriorTask);

        // The framework's onDestroy is called last, after all of this activity's cleanup.
        super.onDestroy();
    }


}
