package com.beltara.ramayanapoinapp.redeemcatalog.detail.description;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;

/**
 * Binds the fragment's WebView, into which onCreateView loads the HTML from its arguments.
 */
public class RamaDetailDescriptionFragment_ViewBinding implements Unbinder {
  private RamaDetailDescriptionFragment target;

  @UiThread
  public RamaDetailDescriptionFragment_ViewBinding(RamaDetailDescriptionFragment target, View source) {
    this.target = target;

    // Throws if R.id.webview is missing from the layout or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamaDetailDescriptionFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
