// A plain text page (a script, a .txt file) read in the wrong charset: its bytes are fetched again
// and shown as UTF-8.
function fixEncoding() {
    const show = () => fetch(location.href)
        .then((response) => response.arrayBuffer())
        .then((buffer) => {
            const text = document.querySelector("pre") || document.body;
            text.textContent = new TextDecoder("utf-8").decode(buffer);
        });
    if (document.readyState == "loading") {
        document.addEventListener("DOMContentLoaded", show);
    } else {
        show();
    }
}
