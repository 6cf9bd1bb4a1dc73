/*
 * Shows an HTML string from the fragment's arguments in a WebView; it reuses the description
 * layout and the same "description" argument key.
 */
package com.beltara.ramayanapoinapp.evoucher.detail.touse;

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

public class RamaDetailHowUseFragment extends RamaBaseFragment
                                           implements RamaDetailHowUseContract.View {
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
        // getArguments must be non-null or this throws; the HTML is read under the "description"
        // key and loaded with no base URL.
        mWebView.loadDataWithBaseURL(null, getArguments().getString(TAG_DESC), "text/html", "UTF-8", null);
        return view;
    }

}
