/*
 * Stand-in for the ksoap2-android library, which no registry serves: the SOAP envelope, with only
 * what the app's WallpaperWebService calls.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
