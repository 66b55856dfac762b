package com.torlanix.data.model.login;

/**
 * How a third-party login ended: its message and the member's token.
 */
public class LoginThirdPartyReturnCode {
    public String Message;
    public TokenData Data;

    /** The token that the login gave the member. */
    public static class TokenData {
        public String Token;

        public String getToken() {
            return Token;
        }
    }

    public TokenData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
