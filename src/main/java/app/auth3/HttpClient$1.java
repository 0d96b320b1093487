package app.auth3;

/**
 * The callback HttpClient gives each HttpRequest it sends; AuthRequest reaches the client through
 * this$0.
 */
final class HttpClient$1 extends AuthRequest {
    final HttpClient this$0;

    HttpClient$1(HttpClient client, HttpRequest request, String userId) {
        super(request, userId);
        this$0 = client;
    }
}
