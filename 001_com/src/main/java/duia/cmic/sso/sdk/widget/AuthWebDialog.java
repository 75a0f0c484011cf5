/*
 * Dialog that shows a title bar above a WebView loading one URL. The constructor only stores the
 * title text and the URL. The first show() calls setupWindow, which styles the window from the
 * shared AuthThemeConfig and builds contentLayout through createClauseView. loadWebContent then
 * appends the WebView under the title bar and starts loading. Null checks on contentLayout and
 * webView make each step run at most once, and the order matters because the WebView is added into
 * contentLayout.
 */
package duia.cmic.sso.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import duia.cmic.sso.sdk.AuthThemeConfig;
import duia.cmic.sso.sdk.ClauseStrings;
import duia.cmic.sso.sdk.auth.AuthnHelper;
import duia.cmic.sso.sdk.utils.ResourceUtil;
import duia.cmic.sso.sdk.utils.ViewFactory;

public class AuthWebDialog
  extends Dialog
{
  private String clauseText;
  private LinearLayout contentLayout;
  private String url;
  private WebView webView;
  
  /**
   * Only stores the title and URL; no views exist until show() is called.
   */
  public AuthWebDialog(Context paramContext, int paramInt, String paramString1, String paramString2)
  {
    super(paramContext, paramInt);
    try
    {
      this.clauseText = paramString1;
      this.url = paramString2;
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  private ViewGroup createClauseView()
  {
    try
    {
      this.contentLayout = new LinearLayout(getContext());
      this.contentLayout.setOrientation(1);
      ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
      this.contentLayout.setLayoutParams(localLayoutParams);
      AuthThemeConfig localAuthThemeConfig = AuthnHelper.getInstance(null).getAuthThemeConfig();
      int i = localAuthThemeConfig.getClauseLayoutResID();
      String str;
      // An empty or null title falls back to a default title chosen by the configured app language
      // index.
      if (TextUtils.isEmpty(this.clauseText)) {
        str = ClauseStrings.defaultClauseTitles[localAuthThemeConfig.getAppLanguageType()];
      } else {
        str = this.clauseText;
      }
      // -1 means no custom title layout is configured, so control goes on to the built-in title
      // bar below.
      if (i != -1)
      {
        ViewGroup localViewGroup = ViewFactory.createTitleLayout(getContext(), getLayoutInflater().inflate(i, this.contentLayout, false), 1118481, 0, str, null);
        String returnId = localAuthThemeConfig.getClauseLayoutReturnID();
        // The return control is looked up by its resource name at runtime; when the name is empty
        // or no such view exists, no click handler is attached.
        if (!TextUtils.isEmpty(returnId))
        {
          View localView = localViewGroup.findViewById(ResourceUtil.getViewId(getContext(), returnId));
          if (localView != null) {
            localView.setOnClickListener(new View.OnClickListener()
            {
              public void onClick(View paramAnonymousView)
              {
                // webView is non-null here, because show() builds it before the dialog becomes
                // visible and clickable.
                AuthWebDialog.this.webView.stopLoading();
                AuthWebDialog.this.cancel();
              }
            });
          }
        }
        this.contentLayout.addView(localViewGroup);
        return this.contentLayout;
      }
      // Built-in title bar whose close listener, like the custom return button, stops the page
      // load and cancels the dialog.
      RelativeLayout localRelativeLayout = ViewFactory.createTitleLayout(getContext(), null, 1118481, 2236962, str, new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          AuthWebDialog.this.webView.stopLoading();
          AuthWebDialog.this.cancel();
        }
      });
      this.contentLayout.addView(localRelativeLayout);
      return this.contentLayout;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return this.contentLayout;
  }
  
  private void loadWebContent()
  {
    // The WebView is created per dialog and sized to fill the remaining space of the vertical
    // contentLayout.
    this.webView = new WebView(getContext());
    WebSettings localWebSettings = AuthWebDialog$_lancet.com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(this.webView);
    // File and content URL access and password saving are turned off, and JavaScript is turned on
    // for the loaded page.
    AuthWebDialog$_lancet.com_evdanix_webview_hook_WebViewHookList_setAllowFileAccessProxy(localWebSettings, false);
    localWebSettings.setAllowContentAccess(false);
    localWebSettings.setSavePassword(false);
    localWebSettings.setJavaScriptEnabled(true);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    this.contentLayout.addView(this.webView, localLayoutParams);
    this.webView.setWebViewClient(new WebViewClient()
    {
      // Every navigation is loaded in this same WebView, and returning true marks it as handled
      // here.
      public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString)
      {
        AuthWebDialog.this.webView.loadUrl(paramAnonymousString);
        return true;
      }
    });
    this.webView.loadUrl(this.url);
  }
  
  protected void setupWindow()
  {
    // FEATURE_NO_TITLE must be requested before setContentView, which runs at the end of this
    // method.
    requestWindowFeature(1);
    getWindow().setFeatureDrawableAlpha(0, 0);
    AuthThemeConfig localAuthThemeConfig = AuthnHelper.getInstance(null).getAuthThemeConfig();
    int i = Build.VERSION.SDK_INT;
    // A status bar colour of 0 leaves the system bars unchanged; otherwise the window draws its
    // own bar backgrounds, translucency is cleared and both bars take that colour.
    if (localAuthThemeConfig.getStatusBarColor() != 0)
    {
      getWindow().addFlags(Integer.MIN_VALUE);
      getWindow().clearFlags(67108864);
      getWindow().setStatusBarColor(localAuthThemeConfig.getStatusBarColor());
      getWindow().setNavigationBarColor(localAuthThemeConfig.getStatusBarColor());
    }
    // On API 23 and later the decor view's flags are always reset: 8192 for light themes, 0
    // otherwise.
    if (i >= 23)
    {
      int j = 0;
      View localView;
      if (localAuthThemeConfig.isLightColor())
      {
        localView = getWindow().getDecorView();
        // dark status bar icons for light themes
        j = 8192;
      }
      else
      {
        localView = getWindow().getDecorView();
      }
      localView.setSystemUiVisibility(j);
    }
    setContentView(createClauseView());
  }
  
  public void dismiss()
  {
    // webView is still null if the dialog was never shown, hence the check before stopping the
    // load.
    super.dismiss();
    if (this.webView != null) {
      this.webView.stopLoading();
    }
  }
  
  public void show()
  {
    // contentLayout is set only by createClauseView, so this check makes the window setup run on
    // the first show only.
    if (this.contentLayout == null) {
      setupWindow();
    }
    if (this.webView == null) {
      loadWebContent();
    }
    super.show();
  }
}
