/*
 * Full-screen pager over the design images of one folder, opened at a given position. It reads
 * folderName and imagePosition from the intent extras, pages through the static list
 * GridActivity.imageNames, and decodes each page from assets. Save and share both decode the
 * current image from assets again, write it as a JPEG under a folder named after the app on
 * external storage, and ask the media scanner to index it. Save then shows a toast, while share
 * opens ShareDialog over the file and an AdDialog above that. imagePosition, kept current by the
 * page listener, tells both buttons which image to use.
 */
package com.prinerio.womensareesdesignslatest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ViewPagerActivity extends Activity {

    /**
     * The asset subfolder under Designs that holds this pager's images; it is set once from the
     * intent.
     */
    String folderName;
    ViewPager viewPager;
    ImagePagerAdapter adapter;
    /**
     * Index into GridActivity.imageNames of the image on screen; it starts from the intent and is
     * overwritten while paging.
     */
    int imagePosition;
    ImageView shareButton, saveButton;
    private void setShareListener() {
        // The share button is looked up here, whereas saveButton is looked up in onCreate, so this
        // method needs the layout to be set already.
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bitmap bitmap = null;
                try (InputStream in = getAssets().open("Designs/" + folderName + "/" + GridActivity.imageNames.get(imagePosition))) {
                    // Names come from GridActivity.imageNames, so this index is only valid while that list
                    // is the one the adapter was built from.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String externalRootDirPatch =
                        Environment.getExternalStorageDirectory().toString();

                String filePath = getString(R.string.app_name);
                // Images go to <external storage root>/<app name>/; mkdirs creates that folder and
                // any missing parents on first use.
                File file = new File(externalRootDirPatch+"/"+filePath);
                if(!file.exists())
                    file.mkdirs();

                // Timestamp to the second with a 24-hour "HH"; a name already taken within that
                // second gets a numbered suffix, so no earlier image is overwritten.
                CharSequence date  = android.text.format.DateFormat.format("ddMMyyyyHHmmss", new java.util.Date().getTime());
                // For a stamp S, the first name tried is <app>S.jpg; if it is taken the loop tries
                // <app>S_1.jpg, then <app>S_2.jpg, and so on.
                String fileName = getString(R.string.app_name) + date + ".jpg";
                File fileToSave = new File(file, fileName);
                for (int i = 1; fileToSave.exists(); i++)
                    fileToSave = new File(file, getString(R.string.app_name) + date + "_" + i + ".jpg");

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(fileToSave);
                    // Quality 100 is the encoder's highest JPEG setting; the stream is flushed and
                    // closed before the scan so the scanner sees the complete file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();



                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(fileToSave));
                    sendBroadcast(scanIntent);

                    // The ShareDialog needs the file written above. The AdDialog is shown second
                    // so it sits above the share dialog, and once it dismisses itself the share
                    // dialog is left showing.
                    ShareDialog shareDialog = new ShareDialog(ViewPagerActivity.this, fileToSave);
                    shareDialog.show();
                    AdDialog adDialog = new AdDialog(ViewPagerActivity.this);
                    adDialog.show();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void setSaveListener()
    {
        // saveButton must already be assigned, which onCreate does before calling this method.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = null;
                try (InputStream in = getAssets().open("Designs/" + folderName + "/" + GridActivity.imageNames.get(imagePosition))) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String externalRootDirPatch =
                        Environment.getExternalStorageDirectory().toString();

                String filePath = getString(R.string.app_name);
                File file = new File(externalRootDirPatch+"/"+filePath);
                if(!file.exists())
                    file.mkdirs();

                // Same name as share, numbered when already taken, so a save and a share in the
                // same second write to two files.
                CharSequence date  = android.text.format.DateFormat.format("ddMMyyyyHHmmss", new java.util.Date().getTime());
                String fileName = getString(R.string.app_name) + date + ".jpg";
                File fileToSave = new File(file, fileName);
                for (int i = 1; fileToSave.exists(); i++)
                    fileToSave = new File(file, getString(R.string.app_name) + date + "_" + i + ".jpg");

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(fileToSave);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(fileToSave));
                    sendBroadcast(scanIntent);

                    // This is the only step where save differs from share: a toast confirms the
                    // save instead of opening the share and ad dialogs.
                    Toast.makeText(ViewPagerActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        saveButton = (ImageView) findViewById(R.id.save);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The starting intent must carry an extras bundle with folderName, which is part of every
        // asset path.
        folderName = getIntent().getExtras().getString("folderName");


        // A missing imagePosition reads as 0, the first image.
        imagePosition = getIntent().getExtras().getInt("imagePosition");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // With no list from the grid no adapter is set, and the share and save listeners still
        // index GridActivity.imageNames, so pressing either fails.
        if(GridActivity.imageNames != null)
        {
            adapter = new ImagePagerAdapter(ViewPagerActivity.this, GridActivity.imageNames);
            viewPager.setAdapter(adapter);
            // The adapter has to be set first, because the pager has no pages to select before
            // that.
            viewPager.setCurrentItem(imagePosition);
        }



        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe with the index of the leftmost visible page,
                // and once more at rest with the settled page, so after a swipe from 3 to 4
                // imagePosition ends at 4. onPageSelected is left empty.
                imagePosition = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // The listeners read folderName and imagePosition only when tapped, so they always use the
        // latest page position.
        setSaveListener();

        setShareListener();

    }

    /**
     * Makes one zoomable page per name. Each page is inflated, decoded from the same asset path
     * the buttons use, added to the container, and removed again in destroyItem. The page view
     * itself is the key object, which isViewFromObject checks by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        List<String> imageNames;

        public ImagePagerAdapter(Context context, List<String> imageNames) {
            this.context = context;
            this.imageNames = imageNames;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return imageNames.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // attachToRoot is false because instantiateItem adds the view itself below, and the
            // pager expects that same view back as the key.
            View itemView = inflater.inflate(R.layout.view_pager_imageview, container, false);

            TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.imageView);

            try (InputStream in = getAssets().open("Designs/" + folderName + "/" + imageNames.get(position))) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.e("original images", imageNames.get(position));

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
