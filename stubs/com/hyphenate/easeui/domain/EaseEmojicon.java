// Stand-in for EaseUI's EaseEmojicon: a big expression picked in the chat input.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private final String identityCode;
    private final String name;

    public EaseEmojicon(String identityCode, String name) {
        this.identityCode = identityCode;
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getName() {
        return name;
    }
}
