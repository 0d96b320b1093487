package web.bridge;

public interface JsBridgeListener {
}
