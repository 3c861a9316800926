// Stand-in for the Hyphenate chat SDK's EMConnectionListener: connection state of the chat client.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** error is one of the EMError codes, e.g. EMError.USER_LOGIN_ANOTHER_DEVICE. */
    void onDisconnected(int error);
}
