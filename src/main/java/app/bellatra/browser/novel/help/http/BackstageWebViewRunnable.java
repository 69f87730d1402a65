/*
 * Wraps a BackstageWebView in a Runnable so that BackstageWebView.runTask can be posted to a
 * thread or handler, with an int type kept alongside it.
 */
package app.bellatra.browser.novel.help.http;

public final class BackstageWebViewRunnable implements Runnable {
    public final int type;
    public final BackstageWebView webView;

    public BackstageWebViewRunnable(BackstageWebView backstageWebView, int type) {
        this.type = type;
        this.webView = backstageWebView;
    }

    @Override
    public final void run() {
        if (this.type == 0) {
            BackstageWebView.runTask(this.webView);
        } else {
            BackstageWebView.runTask(this.webView);
        }
    }
}
