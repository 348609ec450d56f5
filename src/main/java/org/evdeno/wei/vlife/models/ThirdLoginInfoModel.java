/*
 * Read-only holder of the account a third-party sign-in resolves to; it has getters and no
 * setters.
 */
package org.evdeno.wei.vlife.models;

/**
 * The account a third-party sign-in (WeChat) resolves to.
 */
public class ThirdLoginInfoModel extends BaseModel {
    private String uuid;
    private String username;
    private String nickname;
    private String source;

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSource() {
        return source;
    }
}
