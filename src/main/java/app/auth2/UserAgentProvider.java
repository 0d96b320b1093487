package app.auth2;

import java.util.Properties;

public final class UserAgentProvider {
    public static String getUserAgent() {
        Properties prop = System.getProperties();
        String agent = System.getProperty("http.agent");
        if (agent != null && agent.length() > 0) {
            return agent;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prop.getProperty("java.vm.name")).append("/").append(prop.getProperty("java.vm.version")).append("(").append(prop.getProperty("os.name")).append(";").append(android.os.Build.VERSION.RELEASE).append(";").append(
                android.os.Build.MODEL).append("/").append(android.os.Build.VERSION.INCREMENTAL).append(")");
        if (stringBuilder.toString().length() <= 6) {
            return "UnKnown device";
        }
        return stringBuilder.toString();
    }
}
