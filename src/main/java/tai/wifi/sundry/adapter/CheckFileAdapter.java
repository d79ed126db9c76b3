/*
 * Binds DocumentModel items to item_document rows.
 */
package tai.wifi.sundry.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.internet.key.manager.R;

import wifi.sundry.entity.DocumentModel;

/**
 * Found documents, a row each: name and path.
 */
public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public CheckFileAdapter() {
        super(R.layout.item_document);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DocumentModel document) {
        // The title goes into tv_title and the path into tv_path, exactly as DocumentModel returns
        // them.
        holder.setText(R.id.tv_title, document.getTitle())
                .setText(R.id.tv_path, document.getPath());
    }
}
