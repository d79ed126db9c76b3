/*
 * Runs a preview from the android.hardware.Camera API on a TextureView, switches the torch, and
 * saves JPEG shots to the cache directory. startPreview() opens the camera and must come before
 * setFlash() or takePicture(); until then, and after release(), those calls do nothing because
 * camera is null. The picture path reaches the caller through PictureListener, and only after the
 * file has been written.
 */
package tai.wifi.sundry.helper;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The back camera: preview on the TextureView, flash on and off, and a picture taken into a file
 * whose path goes to the PictureListener.
 */
@SuppressWarnings("deprecation")
public class CameraController {
    private final Activity activity;
    private final TextureView textureView;
    private Camera camera;
    private PictureListener listener;

    public CameraController(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    public void setOnPictureListener(PictureListener listener) {
        this.listener = listener;
    }

    /** Opens the camera; the preview shows once the TextureView's surface is there. */
    public void startPreview() {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none. It throws a RuntimeException when the camera is busy or access
            // is denied, and both cases leave camera null.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        // If the surface already exists, the preview starts at once; if not, the listener starts
        // it when the surface arrives.
        if (textureView.isAvailable()) {
            showPreview(textureView.getSurfaceTexture());
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    showPreview(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }

    private void showPreview(SurfaceTexture surface) {
        // The surface callback can arrive after release(), so a null camera is checked again here.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A null list of supported modes still sets the mode. A list that lacks the requested mode
        // leaves the flash as it is.
        if (modes == null || modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Takes a picture into a JPEG file of the app's cache. */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        // The third callback receives the JPEG bytes; the first two (shutter and raw) are not
        // used.
        camera.takePicture(null, null, (data, taken) -> {
            // The millisecond timestamp gives each shot its own file name in the cache directory.
            File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the listener is not called, so it only ever receives paths of
                // files that were fully written.
                return;
            }
            if (listener != null) {
                listener.onPictureSelected(file.getAbsolutePath());
            }
        });
    }

    public void release() {
        if (camera != null) {
            camera.release();
            // Clearing the field turns later calls into no-ops and lets startPreview() open the
            // camera again.
            camera = null;
        }
    }

    public interface PictureListener {
        void onPictureSelected(String picturePath);
    }
}
