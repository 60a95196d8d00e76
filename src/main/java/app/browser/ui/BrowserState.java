/*
 * Page state for BrowserPresenter; errorCode 0 means no error, and the URLs start as empty
 * strings.
 */
package app.browser.ui;

import app.presenter.BasePresenterModel;

public class BrowserState extends BasePresenterModel {
  public String title;
  public int errorCode;
  public boolean needsReload;
  public String loadedUrl = "";
  public String requestedUrl = "";
}
