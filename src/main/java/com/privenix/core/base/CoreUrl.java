/*
 * Resolves the server base URL once, when the class is first loaded, and exposes it as a static
 * field.
 */
package com.privenix.core.base;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址。取自系统属性 hydra.baseUrl，没有时取类路径资源 /hydra.properties 的 baseUrl；总以 "/" 结尾。
 */
public class CoreUrl {

    public static String baseUrl;

    static {
        // A system property, when set, takes precedence over the bundled file.
        String url = System.getProperty("hydra.baseUrl");
        if (url == null) {
            Properties properties = new Properties();
            try (InputStream in = CoreUrl.class.getResourceAsStream("/hydra.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read /hydra.properties", e);
            }
            url = properties.getProperty("baseUrl");
        }
        // Example: a value ending in api becomes api/, and one already ending in / is kept; a
        // missing baseUrl key leaves url null, and class loading fails here.
        baseUrl = url.endsWith("/") ? url : url + "/";
    }
}
