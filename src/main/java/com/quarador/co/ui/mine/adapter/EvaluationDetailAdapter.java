/*
 * Shows an evaluation detail as a mix of two view types: type 1 is a single photo cell and type 2
 * is a full-width block with the company reply and the appended evaluation text. Two expand flags
 * on the adapter control whether the reply and append panels are open. Each bind reads these
 * flags, and clicks flip them and update the bound views directly. When the list uses a
 * GridLayoutManager, onAttachedToRecyclerView gives photo cells one span and everything else three
 * spans, so photos line up three to a row.
 */
package com.quarador.co.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.mine.model.EvaluationDetailPhotoBean;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

public class EvaluationDetailAdapter extends BaseMultiItemQuickAdapter<EvaluationDetailPhotoBean>{

    private Context mContext;
    /**
     * Reply panel expanded state. It starts open and lives on the adapter, so every type-2 row
     * shares it, and rebinding keeps the last toggled value.
     */
    private boolean isReplyEx=true;
    /**
     * Append-detail panel expanded state, with the same sharing and start value as isReplyEx.
     */
    private boolean isAppendDetail=true;
    /**
     * Fixed at construction. When true, the append photo area in the type-2 block is hidden.
     */
    private boolean isAppendPhotoEmpty=false;

    public EvaluationDetailAdapter( Context context, List<EvaluationDetailPhotoBean> data,boolean isAppendPhotoEmpty) {
        super(data);
        mContext=context;
        this.isAppendPhotoEmpty=isAppendPhotoEmpty;
        // The item type reported by each bean picks the layout: 2 for the reply/append block and 1
        // for an image cell.
        addItemType(2, R.layout.item_evaluation_detail_append);
        addItemType(1, R.layout.item_upload_image);//图片
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, EvaluationDetailPhotoBean evaluationDetailPhotoBean) {
        // The value field does double duty: it is the image source for type 1 and the appended
        // text for type 2.
        String itemValue=evaluationDetailPhotoBean.getValue();
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                ImageView appendPhotoIv=(ImageView)baseViewHolder.getView(R.id.photo);
                // Empty values load nothing. Other values are trimmed of surrounding whitespace
                // before loading.
                if(!StringUtils.isEmpty(itemValue)){
                    ImageLoaderUtils.display(mContext,appendPhotoIv,itemValue.trim());
                }
                break;
            case 2:
                final ImageView replyImageView=(ImageView)baseViewHolder.getView(R.id.reply_arrow_right);
                final RelativeLayout replyRl=(RelativeLayout)baseViewHolder.getView(R.id.company_reply_rl);
                final ImageView appendIv=(ImageView)baseViewHolder.getView(R.id.reply_append_arrow_right);
                final RelativeLayout appendRl=(RelativeLayout)baseViewHolder.getView(R.id.company_reply_append_rl);
                RelativeLayout appendPhotoRl=(RelativeLayout)baseViewHolder.getView(R.id.append_photo_rl);
                appendPhotoRl.setVisibility(isAppendPhotoEmpty?View.GONE:View.VISIBLE);

                // Arrows and panels are set from the flags on every bind. For example, with
                // isReplyEx false, the reply arrow shows arrow_right and the reply panel is GONE.
                replyImageView.setBackgroundResource(isReplyEx?R.drawable.top: R.drawable.arrow_right);
                appendIv.setBackgroundResource(isAppendDetail? R.drawable.top: R.drawable.arrow_right);
                replyRl.setVisibility(isReplyEx?View.VISIBLE:View.GONE);
                appendRl.setVisibility(isAppendDetail?View.VISIBLE:View.GONE);
                baseViewHolder.setText(R.id.evaluation_detail_value,evaluationDetailPhotoBean.getCompanyReply())
                        .setText(R.id.evaluation_detail_append_value, itemValue)
                        .setOnClickListener(R.id.company_reply, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click flips the flag and then updates the captured views in
                                // place, without an adapter refresh.
                                isReplyEx=!isReplyEx;
                                replyImageView.setBackgroundResource(isReplyEx?R.drawable.top: R.drawable.arrow_right);
                                replyRl.setVisibility(isReplyEx?View.VISIBLE:View.GONE);
                            }
                        }).setOnClickListener(R.id.company_reply_append, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAppendDetail=!isAppendDetail;
                        appendIv.setBackgroundResource(isAppendDetail? R.drawable.top: R.drawable.arrow_right);
                        appendRl.setVisibility(isAppendDetail?View.VISIBLE:View.GONE);
                    }
                });

                break;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for grid managers; other layout managers are left
        // untouched.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup assumes a three-span grid. Type 1 takes one span, so three photos
                    // fit per row, while type 2, type 273 and any other type fill the whole row.
                    int type = getItemViewType(position);
                    if (type == 2) {
                        return 3;
                    }else if(type == 1) {
                        return 1;
                    }else if(type == 273){
                        return 3;
                    }
                    return 3;
                }
            });
        }
    }


}
