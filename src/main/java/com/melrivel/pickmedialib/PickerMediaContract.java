/*
 * Turns a PickerMediaParameter into a get-content intent, and the activity result back into a
 * PickerMediaResult. createIntent stores the application context and the request code, which
 * parseResult and pathOf read later. So createIntent must run before parseResult, and one instance
 * serves one request at a time.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's picker for the parameter's kind, several items at once when max is over 1, and
 * gives back each picked item's file path with the request code.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private int requestCode;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        this.requestCode = input.getRequestCode();
        // max only switches multiple selection on or off: max 1 gives a single pick, and max 9
        // allows several. The number returned is whatever the picker hands back.
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.getMimeType())
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.getMax() > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, @Nullable Intent intent) {
        List<MediaModel> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            // Several picks arrive as ClipData and a single pick as the data URI, so ClipData is
            // checked first. A cancel or a missing intent leaves the list empty, and picked is
            // then false.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(new MediaModel(pathOf(clip.getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                items.add(new MediaModel(pathOf(intent.getData())));
            }
        }
        return new PickerMediaResult(requestCode, !items.isEmpty(), items);
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.toString();
    }
}
