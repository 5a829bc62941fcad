/*
 * Backs a grid of design images, one cell per name in the list given at construction and in that
 * list's order. Each cell is inflated from the grid item layout and filled by decoding the asset
 * at Designs/<folder>/<name>.
 */
package com.prinerio.womensareesdesignslatest;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GridImageAdapter extends BaseAdapter {

    private GridActivity activity ;
    private List items;
    private String folder;

    GridImageAdapter (GridActivity activity, List<String> items, String folder)
    {
        this.activity = activity;
        this.items = items;
        this.folder = folder;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the file name, so a caller that needs the name must
        // index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call and convertView is not reused, so each call opens
        // and decodes its asset again.
        LayoutInflater mInflater = (LayoutInflater)this.activity.getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.grid_item, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
        try (InputStream in = activity.getAssets().open("Designs/"+folder+"/"+items.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;

    }
}
