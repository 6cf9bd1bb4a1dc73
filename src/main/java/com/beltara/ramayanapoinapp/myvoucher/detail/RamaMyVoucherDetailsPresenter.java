/*
 * Presenter that builds its connection around the same view, so API callbacks reach the view
 * directly. init sets the action bar title and requests the details by dealsId. requestUse
 * forwards the id.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

class RamaMyVoucherDetailsPresenter implements RamaMyVoucherDetailsContract.Presenter {

  private RamaMyVoucherDetailsContract.View mView;
  private RamaMyVoucherDetailsConnection mConnection;

  public RamaMyVoucherDetailsPresenter(RamaMyVoucherDetailsContract.View view) {
    this.mView = view;
    this.mConnection = new RamaMyVoucherDetailsConnection(mView);
  }

  @Override
  public void init(DetailMyVoucher voucher, int dealsId) {
    mView.setActionbar(true, R.string.my_voucher);
    mConnection.requestDetail(dealsId);
  }

  @Override
  public void requestUse(int id) {
    mConnection.useVoucher(id);
  }
}
