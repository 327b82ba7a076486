/*
 * The page side of the web tunnel. The page's DefaultSignalServer hands signals
 * ({id, senderID, payload}) to the registered client; this client passes them to the
 * app through the "Android" JavaScript interface. An answer comes back through
 * respond(taskId, response), which settles the promise that answer() returned.
 */
function AndroidP2PClient() {
    this.pending = {};
}

AndroidP2PClient.prototype.canAnswer = function (signal) {
    return window.Android.canAnswer(JSON.stringify(signal));
};

AndroidP2PClient.prototype.answer = function (signal) {
    var pending = this.pending;
    return new Promise(function (resolve) {
        pending[signal.id] = resolve;
        window.Android.answer(JSON.stringify(signal));
    });
};

AndroidP2PClient.prototype.onAnswer = function (signal) {
    window.Android.onAnswer(JSON.stringify(signal));
};

AndroidP2PClient.prototype.respond = function (taskId, response) {
    var resolve = this.pending[taskId];
    delete this.pending[taskId];
    if (resolve) {
        resolve(response);
    }
};

window.AndroidP2PClient = AndroidP2PClient;
