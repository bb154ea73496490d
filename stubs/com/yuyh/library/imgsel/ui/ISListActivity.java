// Stand-in for ImageSelector (com.yuyh.library.imgsel.ui.ISListActivity): a grid of the device's images (and a
// camera cell when asked); the picked image, cropped to the config's aspect and size when asked, is returned as
// the library does, a one-path string list under the extra "result". Single selection: the app asks for no more.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ISListActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private ISListConfig config;
    private final List<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        if (config.statusBarColor != -1) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        if (config.backResId != -1) {
            back.setImageResource(config.backResId);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        titleBar.addView(title);
        root.addView(titleBar);

        if (config.needCamera) {
            items.add(null);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(cursor.getString(0));
            }
            cursor.close();
        }
        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = new ImageView(ISListActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (items.get(position) == null) {
                    cell.setScaleType(ImageView.ScaleType.CENTER);
                    cell.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    ISNav.getInstance().displayImage(ISListActivity.this, items.get(position), cell);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (items.get(position) == null) {
                    // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail
                    // bitmap in the "data" extra, and that thumbnail is what gets saved and
                    // picked; the library instead has the camera write a full-size photo to a
                    // file.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    pick(items.get(position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            String path = save((Bitmap) data.getExtras().get("data"));
            if (path != null) {
                pick(path);
            }
        }
    }

    private void pick(String path) {
        if (config.needCrop) {
            path = save(crop(path));
            if (path == null) {
                return;
            }
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }

    // The image cut to the config's aspect around its middle and scaled to the output size.
    private Bitmap crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= config.outputX && options.outHeight / (options.inSampleSize * 2) >= config.outputY) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFile(path, options);
        int w = image.getWidth();
        int h = image.getHeight();
        Rect src = w * config.aspectY > h * config.aspectX
                ? new Rect((w - h * config.aspectX / config.aspectY) / 2, 0, (w + h * config.aspectX / config.aspectY) / 2, h)
                : new Rect(0, (h - w * config.aspectY / config.aspectX) / 2, w, (h + w * config.aspectY / config.aspectX) / 2);
        Bitmap out = Bitmap.createBitmap(config.outputX, config.outputY, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(image, src, new Rect(0, 0, config.outputX, config.outputY), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private String save(Bitmap image) {
        File file = new File(getFilesDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
