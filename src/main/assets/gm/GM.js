const GM_info = {
    script: GM_script,
    scriptMetaStr: GM_script.meta,
    scriptHandler: "Greasy Monkey",
    version: "1.0",
};
// Kotlin separator

function GM_addStyle(css) {
    const style = document.createElement("style");
    style.textContent = css;
    (document.head || document.documentElement).appendChild(style);
    return style;
}
// Kotlin separator

function GM_getValue(key, defaultValue) {
    // the script's stored values come in with it
    return key in GM_script.storage ? GM_script.storage[key] : defaultValue;
}
// Kotlin separator

function GM_setValue(key, value) {
    GM_script.storage[key] = value;
    GM_bridge.send("GM_setValue", GM_script.id, { key, value });
}
// Kotlin separator

function GM_deleteValue(key) {
    delete GM_script.storage[key];
    GM_bridge.send("GM_deleteValue", GM_script.id, { key });
}
// Kotlin separator

function GM_getResourceText(name) {
    return GM_script.resources[name];
}
// Kotlin separator

function GM_notification(details, title, image, onclick) {
    if (typeof details == "string") {
        details = { text: details, title, image, onclick };
    }
    // the app shows it and posts "notification" with this uuid when it is tapped
    const uuid = Math.floor(Math.random() * 2147483647);
    GM_bridge.addListener("notification", (data) => {
        if (data.uuid == uuid && details.onclick) {
            details.onclick();
        }
    });
    GM_bridge.send("GM_notification", GM_script.id, {
        title: details.title || GM_script.name,
        text: details.text || "",
        uuid,
    });
}
// Kotlin separator

function GM_xmlhttpRequest(details) {
    // the app makes the request and posts "xmlhttpRequest" with this id and the response
    const id = Math.random().toString(36).slice(2);
    GM_bridge.addListener("xmlhttpRequest", (response) => {
        if (response.id != id) {
            return;
        }
        response.readyState = 4;
        if (response.error !== undefined) {
            details.onerror && details.onerror(response);
        } else {
            response.response = response.responseText;
            if (details.responseType == "json") {
                try {
                    response.response = JSON.parse(response.responseText);
                } catch (e) {
                    response.response = null;
                }
            }
            details.onload && details.onload(response);
        }
        details.onloadend && details.onloadend(response);
    });
    GM_bridge.send("GM_xmlhttpRequest", GM_script.id, {
        id,
        method: details.method || "GET",
        url: new URL(details.url, location.href).href,
        headers: details.headers || {},
        data: details.data === undefined ? null : details.data,
    });
    return { abort() {} };
}
// Kotlin separator

function GM_download(details, name) {
    if (typeof details == "string") {
        details = { url: details, name };
    }
    // the web view's download handling takes the link
    const link = document.createElement("a");
    link.href = details.url;
    link.download = details.name || "";
    link.click();
}
