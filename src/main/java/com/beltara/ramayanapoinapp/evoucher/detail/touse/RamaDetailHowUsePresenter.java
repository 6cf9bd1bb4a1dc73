/*
 * Keeps the view given at construction; init has an empty body, so it does no work.
 */
package com.beltara.ramayanapoinapp.evoucher.detail.touse;

class RamaDetailHowUsePresenter implements RamaDetailHowUseContract.Presenter {
   private RamaDetailHowUseContract.View mView;

   public RamaDetailHowUsePresenter(RamaDetailHowUseContract.View view) {
      mView=view;
   }

   @Override
   public void init() {

   }
}
