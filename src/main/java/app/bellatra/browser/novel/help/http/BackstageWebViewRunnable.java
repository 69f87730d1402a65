package app.bellatra.browser.novel.help.http;

/**
 * Lets BackstageWebView.runTask be posted as a Runnable for one view; both values of type run the
 * same task.
 */
public final class BackstageWebViewRunnable implements Runnable {
    public final int type;
    public final BackstageWebView webView;

    public BackstageWebViewRunnable(BackstageWebView backstageWebView, int i) {
        this.type = i;
        this.webView = backstageWebView;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            BackstageWebView.runTask(this.webView);
        } else {
            BackstageWebView.runTask(this.webView);
        }
    }
}
