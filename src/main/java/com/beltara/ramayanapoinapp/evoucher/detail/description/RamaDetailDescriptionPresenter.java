/*
 * Keeps the view given at construction; init has an empty body, so it does no work.
 */
package com.beltara.ramayanapoinapp.evoucher.detail.description;

class RamaDetailDescriptionPresenter implements RamaDetailDescriptionContract.Presenter {
   private RamaDetailDescriptionContract.View mView;

   public RamaDetailDescriptionPresenter(RamaDetailDescriptionContract.View view) {
      mView=view;
   }

   @Override
   public void init() {

   }
}
