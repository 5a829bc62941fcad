/*
 * Full-screen dialog for an image that has already been written to a file. It previews that file,
 * and it has a back button that dismisses the dialog and a share row that passes the file URI to a
 * system chooser as an image. It also fills a grid through MoreAppsAdapter with the sorted file
 * names from the promoteicons asset folder. A publisher link opens a developer page on the Play
 * Store web site.
 */
package com.prinerio.womensareesdesignslatest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareDialog extends Dialog {

    private Context context;
    public ShareDialog(final Context context, final File file)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        setContentView(R.layout.share_dialog_box);
        ImageView backImage = (ImageView) findViewById(R.id.shareBack);
        LinearLayout shareImage = (LinearLayout) findViewById(R.id.share);
        ImageView previewImage = (ImageView) findViewById(R.id.previewImage);
        previewImage.setImageURI(Uri.fromFile(file));

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromFile(file);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // createChooser makes the system ask each time which app gets the image, rather
                // than using a remembered default.
                context.startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        GridView moreAppsGrid = (GridView)findViewById(R.id.moreApps);
        AssetManager assetManager = context.getAssets();
        // Starts empty so that a failed listing leaves the grid with no icons instead of a null
        // list.
        String [] packageNames = {};
        try {
            packageNames = assetManager.list("promoteicons");
        } catch (IOException e) {
            e.printStackTrace();
        }
        List packageNamesList = Arrays.asList(packageNames);
        // Arrays.asList wraps the array in a fixed-size list, which still allows this in-place
        // sort; alphabetical order becomes the grid order.
        Collections.sort(packageNamesList);
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(context, packageNamesList);
        moreAppsGrid.setAdapter(moreAppsAdapter);

        View.OnClickListener linkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            }
        };
        findViewById(R.id.pub).setOnClickListener(linkListener);

    }
}
