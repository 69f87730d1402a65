// A page showing a user script's source: the source is styled and a button installs the script.
GM_bridge.run("document-end", () => {
    const style = document.createElement("style");
    style.textContent = _editor_style;
    (document.head || document.documentElement).appendChild(style);
    const install = document.createElement("button");
    install.id = "gm_install";
    install.textContent = "安装脚本";
    install.onclick = () => GM_bridge.send("installScript", "", {});
    document.body.appendChild(install);
});
