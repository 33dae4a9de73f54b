/*
 * Turns a camera shot or a gallery pick into JPEG files in the "photo" folder of the app cache,
 * and hands them to one listener. Init must run first, because the two starters and
 * ActivityForResult all use the activity and listener it stores. The host forwards its own
 * activity results to ActivityForResult. The camera writes straight into cameraFile, while a
 * gallery pick is first copied into a new cache file. Either way the file is then decoded, squared
 * if crop is on, and saved again at a reduced size.
 */
package com.cn.ql.photo.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery; the result comes back through
 * ActivityForResult. onFinish gets the picture (cut to a centred square when crop is on), then
 * onCompressionFinish a JPEG of it at most 800 pixels wide.
 */
public class SelectPhotoTool {
    /**
     * ActivityForResult uses these codes to tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_GALLERY = 1102;
    /**
     * Width limit in pixels for the compressed copy; the height follows the aspect ratio.
     */
    private static final int MAX_SIZE = 800;
    private Activity act;
    private boolean crop;
    private PhotoSelectListener listener;
    /**
     * Set by TakePhoto and read back when the camera result arrives; while it is null, a camera
     * result is ignored.
     */
    private File cameraFile;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);

        void onCompressionFinish(File outputFile);
    }

    public void Init(Activity act, boolean crop, PhotoSelectListener listener) {
        this.act = act;
        this.crop = crop;
        this.listener = listener;
    }

    public void TakePhoto() {
        cameraFile = newFile("camera");
        // The camera app writes through a content Uri from the FileProvider registered as the
        // package name plus ".fileprovider". The write flag below lets it write to that Uri.
        Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        act.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void SelectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        act.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void ActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        try {
            File source;
            if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                source = cameraFile;
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                source = newFile("picked");
                // The picked content is copied to a cache file so that decoding can work from a
                // plain path.
                try (InputStream in = act.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(source)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
            // A file that does not decode as an image ends the flow without any callback.
            if (bitmap == null) return;
            if (crop) {
                // Example: a 4000x3000 picture gives side 3000 and offsets (500, 0), which keeps
                // the centre square.
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                source = save(bitmap, "crop", 100);
            }
            // onFinish gets the cropped file when crop is on, and otherwise the source file
            // untouched.
            listener.onFinish(source, Uri.fromFile(source));
            if (bitmap.getWidth() > MAX_SIZE) {
                // The height is scaled by the same ratio: 1200x900 becomes 800x600. Narrower
                // images keep their size.
                bitmap = Bitmap.createScaledBitmap(bitmap, MAX_SIZE, bitmap.getHeight() * MAX_SIZE / bitmap.getWidth(), true);
            }
            listener.onCompressionFinish(save(bitmap, "compress", 80));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File newFile(String name) {
        File dir = new File(act.getCacheDir(), "photo");
        dir.mkdirs();
        // The name prefix and the millisecond timestamp give each saved stage its own file.
        return new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
    }

    private File save(Bitmap bitmap, String name, int quality) throws IOException {
        File file = newFile(name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
    }
}
