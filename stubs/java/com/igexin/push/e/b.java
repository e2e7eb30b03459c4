package com.igexin.push.e;

/**
 * Stand-in for a Getui push SDK internal: one connection to a bound push service. It carries the
 * app's package name (a()) and app id (b()), the package of the service it binds (e()), and, once
 * bound, that service's interface (c()).
 */
public class b {
    private final String packageName;
    private final String appId;
    private final String servicePackage;
    private volatile com.igexin.sdk.aidl.a remote;

    public b(String packageName, String appId, String servicePackage) {
        this.packageName = packageName;
        this.appId = appId;
        this.servicePackage = servicePackage;
    }

    public void a(com.igexin.sdk.aidl.a remote) {
        this.remote = remote;
    }

    public String a() {
        return packageName;
    }

    public String b() {
        return appId;
    }

    public com.igexin.sdk.aidl.a c() {
        return remote;
    }

    public String e() {
        return servicePackage;
    }
}
