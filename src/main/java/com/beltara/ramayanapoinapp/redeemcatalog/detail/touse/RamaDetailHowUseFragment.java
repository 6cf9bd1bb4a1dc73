/*
 * Renders HTML from the fragment arguments in a WebView, using the same layout and the same
 * "description" argument key as the description fragment. The view is inflated and bound before
 * the HTML is loaded.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail.touse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseFragment;

public class RamaDetailHowUseFragment extends RamaBaseFragment implements RamaDetailHowUseContract.View {
    @BindView(R.id.webview)
    WebView mWebView;

    public static final String TAG_DESC = "description";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        ButterKnife.bind(this, view);

        // Null base and history URLs load the argument as inline UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return view;
    }
}
