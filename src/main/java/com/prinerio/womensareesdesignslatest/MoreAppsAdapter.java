/*
 * Fills a grid with promotion icons read from the promoteicons asset folder, one per file name in
 * the given list. Each icon spins with the rotate animation. A tap opens the store page for an app
 * id built from that file name: the store app is tried first through a market URI, and a web link
 * to the same listing is the fallback when no activity handles that URI.
 */
package com.prinerio.womensareesdesignslatest;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class MoreAppsAdapter extends BaseAdapter {

    private Context context;
    private List packageNames;

    MoreAppsAdapter (Context context, List<String> packageNames)
    {
        this.context = context;
        this.packageNames= packageNames;
    }

    @Override
    public int getCount() {
        return packageNames.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.more_apps_item, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.moreAppsView);
        try (InputStream in = context.getAssets().open("promoteicons/"+packageNames.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The animation starts on every getView call, so a cell rebuilt by the grid restarts its
        // spin.
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
        imageView.startAnimation(rotate);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // icon file names are package suffixes plus a four-character extension
                String fullPackageName = packageNames.get(position).toString();
                // Removes the last four characters wherever they occur in the name: for
                // "gallery.png" the substring is ".png", leaving "gallery", which is appended to
                // the id prefix. A name shorter than four characters makes substring throw.
                String packageName = fullPackageName.replace(fullPackageName.substring(fullPackageName.length() -4), "");
                Uri uri = Uri.parse("market://details?id=com.samplestudio." + packageName);
                Log.i("playStore", uri.toString());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_DOCUMENT together with MULTIPLE_TASK opens the store in its own task, and
                // NO_HISTORY keeps it off the back stack once the user leaves.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.samplestudio." + packageName)));
                }
            }

        });
        return view;

    }
}
