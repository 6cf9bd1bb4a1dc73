/*
 * Runs the catalog network calls and turns their callbacks into View calls. requestVoucher shows
 * the loader and builds a new RamaApiManager for each request. On a list result, it clears the
 * view's list for page 1, then either appends a non-empty page or marks the catalog as exhausted.
 * buyByDana reuses the manager from the latest requestVoucher call, so a request must have been
 * made first. It hands the returned string to the view as a webview URL.
 */
package com.beltara.ramayanapoinapp.myvoucher.vouchercatalog;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;
import com.beltara.ramayanapoinapp.entity.MyVoucher;
import com.beltara.ramayanapoinapp.entity.VoucherType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RamaVoucherCatalogConnection {
    private RamaVoucherCatalogContract.View mView;
    private RamaApiManager mApiManager;

    public RamaVoucherCatalogConnection(RamaVoucherCatalogContract.View view) {
        mView = view;
    }

    /**
     * key is null for plain paging and holds the search keyword for searches.
     */
    void requestVoucher(final int page, String key) {
        mView.showLoadingProgress();
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.MYVOUCHERS);
        mApiManager.requestMyVoucher(VoucherType.CATALOG, key, page, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {
                mView.dismissLoadingProgress();
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {
                // Page 1 resets the view's list and page counter before anything is added, so a
                // reload starts fresh; other pages append.
                if (page == 1) {
                    mView.clearPromoList();
                }
                if (list != null && list.size() >= 1) {
                    mView.setVoucherCatalogList((List<MyVoucher>) list);
                    mView.dismissLoadingProgress();
                } else {
                    // An empty page stops further paging, and the empty-state screen appears only
                    // when page 1 itself is empty.
                    mView.setEmptyVoucher();
                    if (page == 1) {
                        mView.showEmptystate();
                    }
                }
                mView.dismissLoadingProgress();
            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.dismissLoadingProgress();
                mView.showError(message);
            }

            @Override
            public void onLoading() {
                mView.showLoadingProgress();
            }
        });
    }

    void buyByDana(int voucherId, String androidId) {
        mApiManager.orderDana(voucherId, androidId, new RamaApiManager.ApiResponse() {
            @Override
            public void onSuccess(@NotNull Object data) {
                // The success payload is cast to String and used as the payment page URL.
                mView.showWebview((String) data);
            }

            @Override
            public void onSuccessList(@NotNull List<?> list) {

            }

            @Override
            public void onApiError(@NotNull String message) {
                mView.showError(message);

            }

            @Override
            public void onLoading() {

            }
        });
    }
}
