package app.data;

public final class AuthParams {
    public String appKey;
    public String deviceId;
    public String userId;
    public String token;
}
