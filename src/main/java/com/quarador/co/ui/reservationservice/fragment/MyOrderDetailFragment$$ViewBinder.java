/*
 * Binds the thirteen text views of the order detail screen into the fields of a
 * MyOrderDetailFragment. It also routes clicks on the back button, the address icon and the
 * telephone icon to the fragment's onViewClicked. unbind clears the thirteen field references
 * again.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarador.co.R;

public class MyOrderDetailFragment$$ViewBinder<T extends MyOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the detail layout must define every id listed here. Otherwise
    // binding fails, with the quoted text naming the missing field.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.detail_company, "field 'detailCompany'");
    target.detailCompany = finder.castView(view, R.id.detail_company, "field 'detailCompany'");
    view = finder.findRequiredView(source, R.id.frd_company_address, "field 'frdCompanyAddress'");
    target.frdCompanyAddress = finder.castView(view, R.id.frd_company_address, "field 'frdCompanyAddress'");
    view = finder.findRequiredView(source, R.id.frd_telephone, "field 'frdTelephone'");
    target.frdTelephone = finder.castView(view, R.id.frd_telephone, "field 'frdTelephone'");
    view = finder.findRequiredView(source, R.id.frd_ddbh, "field 'frdDdbh'");
    target.frdDdbh = finder.castView(view, R.id.frd_ddbh, "field 'frdDdbh'");
    view = finder.findRequiredView(source, R.id.frd_yycx, "field 'frdYycx'");
    target.frdYycx = finder.castView(view, R.id.frd_yycx, "field 'frdYycx'");
    view = finder.findRequiredView(source, R.id.frd_yyxm, "field 'frdYyxm'");
    target.frdYyxm = finder.castView(view, R.id.frd_yyxm, "field 'frdYyxm'");
    view = finder.findRequiredView(source, R.id.frd_ddsj, "field 'frdDdsj'");
    target.frdDdsj = finder.castView(view, R.id.frd_ddsj, "field 'frdDdsj'");
    view = finder.findRequiredView(source, R.id.frd_yhxx, "field 'frdYhxx'");
    target.frdYhxx = finder.castView(view, R.id.frd_yhxx, "field 'frdYhxx'");
    view = finder.findRequiredView(source, R.id.frd_yldh, "field 'frdYldh'");
    target.frdYldh = finder.castView(view, R.id.frd_yldh, "field 'frdYldh'");
    view = finder.findRequiredView(source, R.id.frd_yycp, "field 'frdYycp'");
    target.frdYycp = finder.castView(view, R.id.frd_yycp, "field 'frdYycp'");
    view = finder.findRequiredView(source, R.id.frd_tsyq, "field 'frdTsyq'");
    target.frdTsyq = finder.castView(view, R.id.frd_tsyq, "field 'frdTsyq'");
    view = finder.findRequiredView(source, R.id.frd_qyly, "field 'frdQyly'");
    target.frdQyly = finder.castView(view, R.id.frd_qyly, "field 'frdQyly'");
    // The three clickable views are looked up only to attach listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener is on the separate icon views, not on the address and phone text views bound
    // above. Tapping the text itself triggers nothing here.
    view = finder.findRequiredView(source, R.id.frd_company_address_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frd_telephone_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared. Listeners stay on their views.
    target.headTitle = null;
    target.detailCompany = null;
    target.frdCompanyAddress = null;
    target.frdTelephone = null;
    target.frdDdbh = null;
    target.frdYycx = null;
    target.frdYyxm = null;
    target.frdDdsj = null;
    target.frdYhxx = null;
    target.frdYldh = null;
    target.frdYycp = null;
    target.frdTsyq = null;
    target.frdQyly = null;
  }
}
