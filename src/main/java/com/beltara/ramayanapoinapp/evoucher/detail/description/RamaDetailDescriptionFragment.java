/*
 * Shows an HTML string, passed in the fragment's arguments, inside a WebView; the view is inflated
 * and bound first, and then the page is loaded from the "description" argument.
 */
package com.beltara.ramayanapoinapp.evoucher.detail.description;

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

public class RamaDetailDescriptionFragment extends RamaBaseFragment
                                           implements RamaDetailDescriptionContract.View {
    public static final String TAG_DESC = "description";

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable
                              Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_description,container,false);
        ButterKnife.bind(this,view);
        // getArguments must be non-null here or this throws; a null base URL gives the HTML no
        // base to resolve relative links against.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return view;
    }

}
