/*
 * Fragment that shows an HTML string, passed in its arguments under TAG_DESC, inside a WebView
 * inflated from the description layout.
 */
package com.beltara.ramayanapoinapp.flashsale.detail.description;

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

public class RamaDetailDescriptionFragment extends RamaBaseFragment implements RamaDetailDescriptionContract.View {

    public static final String TAG_DESC = "description";

    @BindView(R.id.webview)
    WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        // Binding must come before loading, since mWebView stays null until ButterKnife.bind fills
        // it from the inflated view.
        ButterKnife.bind(this, view);
        // The arguments bundle must be set before the view is created; the stored string is
        // rendered as text/html in UTF-8 with no base URL, so relative links in it have nothing to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return view;
    }
}
