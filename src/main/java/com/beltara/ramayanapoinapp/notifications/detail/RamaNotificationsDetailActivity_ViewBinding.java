/*
 * Binds the title TextView and WebView of the notification detail layout into the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup is required, so a layout missing either id fails when binding.
 */
package com.beltara.ramayanapoinapp.notifications.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaNotificationsDetailActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
  private RamaNotificationsDetailActivity target;

  @UiThread
  public RamaNotificationsDetailActivity_ViewBinding(RamaNotificationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RamaNotificationsDetailActivity_ViewBinding(RamaNotificationsDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    RamaNotificationsDetailActivity target = this.target;
    // Target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebView = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
