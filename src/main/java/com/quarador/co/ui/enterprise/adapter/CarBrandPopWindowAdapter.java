/*
 * Lists car brands from a CarBrandBean in a RecyclerView under group letter headers, and
 * broadcasts the name of a tapped brand. Rather than calling a listener, it posts the name on
 * RxBus, so any screen subscribed to that event key receives the choice.
 */
package com.quarador.co.ui.enterprise.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.enterprise.model.CarBrandBean;
import com.ly.common.baserx.RxBus;

public class CarBrandPopWindowAdapter extends RecyclerView.Adapter<CarBrandPopWindowAdapter.ViewHolder> implements View.OnClickListener {

    private CarBrandBean mList;

    public CarBrandPopWindowAdapter(CarBrandBean items) {

        mList = items;

    }

    public void setNewData(CarBrandBean items) {

        mList = items;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_car_brand, parent, false);

        ViewHolder hv = new ViewHolder(view);

        return hv;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (mList != null) {

            holder.letterTv.setText(mList.getList().get(position).getGroupName());

            // The header letter is shown only on a row whose entry is flagged as the first of its
            // group, so each letter appears once above its group. For other rows it is GONE, which
            // leaves no blank space.
            holder.letterTv.setVisibility(mList.getList().get(position).isFirst()?View.VISIBLE:View.GONE);

            holder.carName.setText(mList.getList().get(position).getName());

            holder.carName.setOnClickListener(this);

            // The position stored here at bind time is read back in onClick to find the brand.
            holder.carName.setTag(position);

        }

    }

    @Override
    public int getItemCount() {

        return mList != null ? mList.getList().size() : 0;
    }

    @Override
    public void onClick(View v) {

        // Looks up the tapped entry by its tag position and posts its name under the key
        // "rxEvent23"; subscribers to that key receive the name as the event.
        RxBus.getInstance().post("rxEvent23", mList.getList().get((Integer) v.getTag()).getName());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView letterTv;
        public TextView carName;

        public ViewHolder(View itemView) {

            super(itemView);

            letterTv = (TextView) itemView.findViewById(R.id.letter_tv);
            carName = (TextView) itemView.findViewById(R.id.carname_tv);

        }

    }

}
