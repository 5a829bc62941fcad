package com.prinerio.womensareesdesignslatest;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Start of the app: the design categories, one a folder under assets "Designs/", sorted by name.
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Some asset managers list every file below the folder with its path from there, others
        // only the folder's own entries; the part before the first '/' names a category in both.
        Set<String> folderNames = new TreeSet<>();
        try {
            for (String entry : getAssets().list("Designs")) {
                // An entry with no '/' splits to itself.
                folderNames.add(entry.split("/")[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copied in the set's sorted order, so list positions stay sorted by name.
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(folderNames)));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, GridActivity.class);
        intent.putExtra("folderName", (String) l.getItemAtPosition(position));
        startActivity(intent);
    }
}
