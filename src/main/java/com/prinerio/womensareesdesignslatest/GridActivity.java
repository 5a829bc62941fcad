/*
 * Lists the asset folder named by the incoming extra, sorts the names into the shared static list
 * and binds them to a grid, whose taps hand the folder and the tapped position on to the pager
 * activity.
 */
package com.prinerio.womensareesdesignslatest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Thumbnails of one category, the asset folder "Designs/" + the extra "folderName"; a tap opens
 * that picture in ViewPagerActivity.
 */
public class GridActivity extends Activity {

    /** File names of the category shown, sorted; ViewPagerActivity pages through this list. */
    static List<String> imageNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        final String folderName = getIntent().getStringExtra("folderName");

        String[] names = {};
        try {
            // If the listing throws, names stays the empty array, so the grid shows no items.
            names = getAssets().list("Designs/" + folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Arrays.asList wraps the array without copying it, so sorting the static list sorts names
        // in place before the adapter reads it.
        imageNames = Arrays.asList(names);
        Collections.sort(imageNames);

        GridView gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(new GridImageAdapter(this, imageNames, folderName));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GridActivity.this, ViewPagerActivity.class);
                intent.putExtra("folderName", folderName);
                // The position indexes the sorted list: tapping the second thumbnail sends 1, the
                // same index the pager reads from imageNames.
                intent.putExtra("imagePosition", position);
                startActivity(intent);
            }
        });
    }
}
