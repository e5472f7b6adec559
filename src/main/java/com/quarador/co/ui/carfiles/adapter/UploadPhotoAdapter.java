/*
 * Renders an upload grid made of photo tiles and an add tile. For each UploadPhotoBean the item
 * type decides how getValue() is read: as an image path or URL for type 1, and as the remaining
 * upload count for type 2.
 */
package com.quarador.co.ui.carfiles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.model.UploadPhotoBean;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

public class UploadPhotoAdapter extends BaseMultiItemQuickAdapter<UploadPhotoBean> {
    private Context mContext;

    public UploadPhotoAdapter(Context context, List<UploadPhotoBean> list) {
        super(list);
        mContext = context;

        // 1: photo, 2: add button
        addItemType(1, R.layout.item_upload_image);
        addItemType(2, R.layout.item_upload_add);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UploadPhotoBean photoBean) {
        // The same value field holds a path for photo rows and a count for the add row.
        String value = photoBean.getValue();

        switch (baseViewHolder.getItemViewType()) {
            case 1:
                ImageView iv = baseViewHolder.getView(R.id.photo);
                if (!StringUtils.isEmpty(value)) {
                    // The value is trimmed before loading, and an empty value leaves the tile
                    // without an image request.
                    ImageLoaderUtils.display(mContext, iv, value.trim());
                }

                break;
            case 2:
                // For a value of "3", the count is inserted into the fixed prompt as 3.
                baseViewHolder.setText(R.id.upload_count, "还能上传" + value + "张");
                break;
            default:
                break;
        }
    }
}
