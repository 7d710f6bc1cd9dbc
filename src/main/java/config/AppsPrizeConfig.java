package config;

/**
 * AppsPrize configuration: the publisher's token and the user to reward, sent with each apps request.
 */
public final class AppsPrizeConfig {
    private final String token;
    private final String userId;

    public AppsPrizeConfig(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
