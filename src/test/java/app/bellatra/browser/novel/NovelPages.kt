package app.bellatra.browser.novel

/**
 * A small novel site in the common layout: a chapter page, its book page with the table of
 * contents, and a page that is not a chapter.
 */
object NovelPages {
    /**
     * The chapter page's relative links resolve against this URL.
     */
    const val CHAPTER_URL = "http://127.0.0.1/book/12/2.html"
    const val BOOK_URL = "http://127.0.0.1/book/12/"

    const val CHAPTER_PAGE = """<html><head><title>第二章 山下 - 青山记</title></head><body>
<div class="con_top"><a href="/">首页</a> &gt; <a href="/book/12/">青山记</a> &gt; 第二章 山下</div>
<div class="bookname"><h1>第二章 山下</h1>
<div class="bottem1"><a href="1.html">上一章</a> <a href="./">章节目录</a> <a href="3.html">下一章</a></div></div>
<div id="content">&nbsp;&nbsp;&nbsp;&nbsp;他走下山来。<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;天色已晚。<script>ad()</script><p>村口有灯。</p></div>
<div class="bottem2"><a href="1.html">上一章</a> <a href="/book/other/">目录</a></div>
</body></html>"""

    const val BOOK_PAGE = """<html><head><meta property="og:image" content="/cover/12.jpg"></head><body>
<div id="maininfo"><div id="info"><h1>青山记</h1><p>作者：林木</p></div></div>
<div id="fmimg"><img src="/cover/12s.jpg"></div>
<div id="list"><dl><dt>正文</dt>
<dd><a href="1.html">第一章 上山</a></dd>
<dd><a href="2.html">第二章 山下</a></dd>
<dd><a>第三章 未完</a></dd>
<dd><a href="/book/12/4.html">第四章 归来</a></dd>
</dl></div></body></html>"""

    /**
     * Has links like a book page but no #content, so no chapter text is found.
     */
    const val OTHER_PAGE = """<html><head><title>首页</title></head><body>
<div class="nav"><a href="/book/12/">青山记</a> <a href="/book/13/">目录</a></div>
<p>欢迎</p></body></html>"""
}
