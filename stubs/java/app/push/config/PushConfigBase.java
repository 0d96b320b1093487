// Stand-in for the tracker SDK's push configuration base type.
package app.push.config;

public interface PushConfigBase {
}
