/*
 * Lets the user pick a car brand from an alphabetical list and then a series from a popup.
 * initView requests brands, and requestSuccess turns them into letter-header and brand rows. A
 * side letter index scrolls the matching header to the top of the list. Tapping a brand requests
 * its series, and backBrandChildSuccess fills and opens the popup under the right button. The
 * scroll logic shares the move flag and one replaceable scroll listener between scrollByPosition
 * and the following scroll callback.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.adapter.BrandTypeAdapter;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.BrandType;
import com.quarador.co.ui.reservationservice.model.BrandTypeChild;
import com.quarador.co.ui.reservationservice.model.MultiBrandType;
import com.quarador.co.ui.reservationservice.model.MultiBrandTypeChild;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.ui.reservationservice.widget.BrandTypeChildPopWindow;
import com.quarador.co.ui.reservationservice.widget.QuickSearchIndex;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CarTypeSelectFragment extends BaseFragment<ReservationPresenter, ReservationModel>
        implements ReservationContract.CarTypeSelectView<BrandType>
        , QuickSearchIndex.SliderIndex
        , BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.search_index)
    QuickSearchIndex searchIndex;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.show_pop)
    ImageView rightBtn;

    private BrandTypeAdapter mAdapter;
    private BrandTypeChildPopWindow mPopWindow;

    /**
     * Set when the target row lay below the visible range. The next onScrolled call consumes it to
     * pin that row to the top.
     */
    private boolean move = false;

    /**
     * Kept so each new letter jump can remove the previous listener, leaving at most one attached.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_car_type_select;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "品牌选择");
        // The popup is created here, before any series can arrive, because backBrandChildSuccess
        // uses it unchecked.
        mPopWindow = new BrandTypeChildPopWindow(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts without data, and requestSuccess fills it through setNewData once
        // brands load.
        mAdapter = new BrandTypeAdapter(null);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        searchIndex.setOnSliderIndex(this);

        mPresenter.getBrandType(true);
        // When an rxEvent29 event arrives, the popup is closed and the fragment leaves the screen,
        // returning to the previous page.
        mRxManager.on("rxEvent29", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPopWindow.dismiss();
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Passes an empty argument bundle, since the screen needs no inputs.
     */
    public static CarTypeSelectFragment newInstance() {
        Bundle args = new Bundle();
        CarTypeSelectFragment fragment = new CarTypeSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null response or null list leaves the current rows untouched.
     */
    @Override
    public void requestSuccess(BrandType brandType) {
        if (brandType != null && brandType.getList() != null) {
            List<MultiBrandType> list = new ArrayList<>();
            // Starts at "*" so the first non-empty group name always adds a header. For groups A,
            // A, B this yields header A, brand, brand, header B, brand, which is five rows. A
            // group that appears again after another group gets a second header.
            String tempLetter = "*";
            for (BrandType.ListBean bean : brandType.getList()) {
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getGroupName())) {
                        if (!tempLetter.equals(bean.getGroupName())) {
                            //添加字母
                            tempLetter = bean.getGroupName();
                            list.add(new MultiBrandType(1, bean));
                        }
                    }
                    //添加车辆品牌
                    list.add(new MultiBrandType(2, bean));
                }
            }
            // Replaces the whole row list, so repeated responses do not pile up.
            mAdapter.setNewData(list);
        }
    }


    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onSliderIndex(String letter) {
        // The jump runs only when checkDoubleClick() returns true, which keeps fast slides over
        // the index from queuing scroll after scroll.
        if (checkDoubleClick()) {
            int pos = getPositionByLetter(letter);
            scrollByPosition(pos);
        }
    }

    /**
     * Scans rows in order and returns the first whose group name equals the letter, or -1 when
     * none does.
     */
    private int getPositionByLetter(String letter) {
        int pos = -1;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            MultiBrandType bean = mAdapter.getItem(i);
            // Headers and brands share the same bean, but a header always comes before its group's
            // brands, so the first match is the header row.
            if (letter.equals(bean.getBean().getGroupName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Moves the row at position to the top of the list.
     */
    private void scrollByPosition(final int position) {
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        int fir = manager.findFirstVisibleItemPosition();
        //获取可视的最后一个view
        int end = manager.findLastVisibleItemPosition();

        // For a row at or above the first visible one, scrollToPosition alone leaves it at the
        // top.
        if (position <= fir) {
            //直接滑动到
            recyclerView.scrollToPosition(position);
        } else if (position <= end) {
            // For a visible row, its child index is position minus fir. With fir 10 and position
            // 15, child 5's top offset is scrolled away, which lifts that row to the top.
            int top = recyclerView.getChildAt(position - fir).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //直接滑动到
            recyclerView.scrollToPosition(position);
            //标记需要移动
            move = true;
        }
        //监听RecyclerView的滑动状态
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // After a jump below the view, scrollToPosition only brings the row in at the
                    // bottom. With position 40 and first visible now 30, child 10's top is
                    // scrolled away here.
                    int n = position - manager.findFirstVisibleItemPosition();
                    // This bound check skips the correction when the target is not among the
                    // laid-out children.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);


    }

    @Override
    public void onItemClick(View view, int position) {
        MultiBrandType bean = mAdapter.getItem(position);
        // Only brand rows (type 2) with a name start a series request; tapping a letter header
        // does nothing.
        if (bean != null && bean.getBean() != null && bean.getItemType() == 2) {
            if (!StringUtils.isEmpty(bean.getBean().getName())) {
                mPresenter.getBrandTypeChild(bean.getBean().getName(), true);
            }
        }
    }

    @Override
    public void backBrandChildSuccess(BrandTypeChild bean) {
        if (bean != null && bean.getList() != null) {
            List<MultiBrandTypeChild> list = new ArrayList<>();
            // A synthetic type 1 row with fixed text becomes the popup's title, and every series
            // entry below it is added as a type 2 row.
            BrandTypeChild.ListBean titleBean = new BrandTypeChild.ListBean();
            titleBean.setText("选择车系");
            list.add(new MultiBrandTypeChild(1, titleBean));
            for (BrandTypeChild.ListBean brandTypeChild : bean.getList()) {
                list.add(new MultiBrandTypeChild(2, brandTypeChild));
            }
            // The popup's data is replaced before it is shown, so it opens with this brand's
            // series anchored to rightBtn.
            mPopWindow.setNewData(list);
            mPopWindow.showPopupWindow(rightBtn);
        }
    }
}
