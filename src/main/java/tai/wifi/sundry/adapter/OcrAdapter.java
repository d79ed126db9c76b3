/*
 * Shows a list of drawable resource ids, one image per item_ocr row.
 */
package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.internet.key.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of picture OCR reads, a picture each.
 */
public class OcrAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public OcrAdapter(List<Integer> pictures) {
        // Copies the list, so later changes to the caller's list do not change what the adapter
        // holds.
        super(R.layout.item_ocr, new ArrayList<>(pictures));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer picture) {
        // Each item is used directly as a drawable resource id.
        holder.setImageResource(R.id.iv_ocr, picture);
    }
}
