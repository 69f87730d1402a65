// The page's side of the user scripts. The app renames the bridge and sets its key on every start.
// Messages to the app go out as console messages; the app answers through post().
if (Symbol.ChromeXt === undefined) {
    const key = ChromeXtUnlockKeyForInit;
    const listeners = {};
    const bridge = {
        unlock(unlockKey) {
            return unlockKey === key ? bridge : undefined;
        },
        send(type, id, data) {
            console.debug(JSON.stringify({ ChromeXt: { type, key, id, data } }));
        },
        post(type, data) {
            (listeners[type] || []).forEach((listener) => listener(data));
        },
        addListener(type, listener) {
            (listeners[type] = listeners[type] || []).push(listener);
        },
        // "document-start" scripts run at once, the others once the document is parsed
        run(runAt, script) {
            if (runAt == "document-start" || document.readyState != "loading") {
                script();
            } else {
                document.addEventListener("DOMContentLoaded", script);
            }
        },
    };
    Symbol.ChromeXt = bridge;
}
// Kotlin anchor
((GM_bridge) => {
    // each script with its GM functions is put in here, in a scope of its own
})(Symbol.ChromeXt.unlock(ChromeXtUnlockKeyForInit));
