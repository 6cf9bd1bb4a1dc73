/*
 * Fetches the FAQ list through RamaApiManager and passes a successful list result to the view's
 * setFaqList. Loading, single-object and error callbacks leave the view unchanged.
 */
package com.beltara.ramayanapoinapp.faq;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.Faq;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaFaqConnection {
  private RamaFaqContract.View mView;

  private RamaApiManager mApiManager;

  public RamaFaqConnection(RamaFaqContract.View mView) {
    this.mView = mView;
  }

  void getFaq(int id) {
    mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.FAQ);
    RamaApiManager.Companion.requestFaqs(new RamaApiManager.ApiResponse() {
      @Override
      public void onLoading() {
      }

      @Override
      public void onSuccess(@NotNull Object data) {
      }

      @Override
      public void onSuccessList(@NotNull List<?> result) {
        // This is an unchecked cast, so a wrong element type fails only when an element is later
        // read as a Faq.
        mView.setFaqList((List<Faq>) result);
      }

      @Override
      public void onApiError(@NotNull String error) {

      }
    });
  }
}
