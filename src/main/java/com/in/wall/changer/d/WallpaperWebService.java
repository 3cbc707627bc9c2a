/*
 * Calls a SOAP web service through ksoap2 to fetch wallpaper records and download URLs, turning
 * server file paths in the replies into http URLs with toHttpPath and normalizeUrl. Each call
 * builds an ASP.NET-style SOAP 1.1 envelope, posts it to SERVICE_URL and turns any failure into a
 * log line. Callers therefore get "0", or an empty or partial list, rather than an exception. The
 * two list calls also append each record's wid to BrowseOnline.shownWallIds.
 */
package com.in.wall.changer.d;

import android.util.Log;

import com.in.wall.changer.online.BrowseOnline;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperWebService {

	/**
	 * Every request element uses this namespace, and each SOAP action is this namespace followed
	 * by the operation name.
	 */
	private static String namespace = "http://tempuri.org/";
	/**
	 * These are static and written only by fetchImageUrl, so all instances share them; the list
	 * calls pass their action strings directly.
	 */
	private static String methodName = null;
	private static String soapAction = null;
	// The setting wallpaper.service.url points the app at another server, such as a local one.
	private static String SERVICE_URL = System.getProperty("wallpaper.service.url",
			"http://webservice.example/wallpaper_changer_web_service/Service.asmx?WSDL");

	// Turns a server-side file system path into a public http URL.
	public String toHttpPath(String path) {
		path = path.replace("\\", "/");
		path = path.replace("C:/inetpub/vhosts/", "http://");
		path = path.replace("httpdocs/", "");
		path = normalizeUrl(path);
		return path;
	}

	public String fetchImageUrl(final String originalPath, final int width,
			final int height) {

		methodName = "getImageUrlToDownload";
		soapAction = namespace + methodName;
		SoapPrimitive result = null;

		// "0" is what callers get when the reply is null or any step throws.
		String thumbPath = "0";
		try {
			// This sets a JVM-wide property, so keep-alive is off for every later HTTP connection
			// in the process, not only this request.
			System.setProperty("http.keepAlive", "false");

			SoapObject request = new SoapObject(namespace, methodName);

			request.addProperty("original_path", originalPath);
			request.addProperty("width", width);
			request.addProperty("height", height);

			Log.i("getImageUrlToDownload request", request.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet makes ksoap2 encode the parameters the way ASP.NET web services read them.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(SERVICE_URL);
			transport.debug = true;
			transport.call(soapAction, envelope);

			// A reply that is not a SoapPrimitive throws ClassCastException here and ends in the
			// catch, which returns "0".
			result = (SoapPrimitive) envelope.getResponse();
			if (result != null) {
				thumbPath = result.toString();
				thumbPath = this.toHttpPath(thumbPath);
			}

		} catch (Exception e) {
			Log.i("getImageUrlToDownload() exception", e.toString());
		}

		return thumbPath;

	}

	public ArrayList fetchDefaultWallpapers(final int start_hour,
			final int end_hour, final int loadSizeFirst) {

		SoapObject result = null;
		SoapObject soapObject = null;
		SoapObject wallpapers = null;
		SoapObject response = null;

		ArrayList arrayList = new ArrayList();

		try {
			System.setProperty("http.keepAlive", "false");
			SoapObject request = new SoapObject(namespace, "getWallpaperForDefaultSetting");

			request.addProperty("start_hour", start_hour);
			request.addProperty("end_hour", end_hour);
			request.addProperty("howMany", loadSizeFirst);

			Log.i("getWallpaperForDefaultSetting request", request.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(SERVICE_URL);
			transport.debug = true;
			transport.call("http://tempuri.org/getWallpaperForDefaultSetting", envelope);

			// The wallpaper list is taken as the second child of the reply, then that child's
			// first child. Any other shape throws inside the try and yields an empty list.
			response = (SoapObject) envelope.getResponse();

			if (response != null) {
				soapObject = (SoapObject) response.getProperty(1);
				wallpapers = (SoapObject) soapObject.getProperty(0);

				String thumbPath = null;
				String wid;
				for (int i = 0; i < wallpapers.getPropertyCount(); i++) {

					Object property = wallpapers.getProperty(i);
					// Only SoapObject children count as records. Fields missing from a record
					// become "" through getPropertySafely.
					if (property instanceof SoapObject) {
						result = (SoapObject) property;
						HashMap map = new HashMap();
						wid = result.getPropertySafely("wid", "").toString();
						map.put("wid", wid);
						map.put("original_path", result.getPropertySafely("original_path", "")
								.toString());
						thumbPath = result.getPropertySafely("thumb_path", "").toString();
						// Only thumb_path is rewritten into a URL; original_path stays as the
						// server sent it.
						map.put("thumb_path", this.toHttpPath(thumbPath));
						map.put("screen_size",
								result.getPropertySafely("screen_size", "").toString());
						map.put("Title", result.getPropertySafely("Title", "").toString());
						map.put("Descr", result.getPropertySafely("Descr", "").toString());
						map.put("Category",
								result.getPropertySafely("Category", "").toString());
						map.put("downloaded",
								result.getPropertySafely("downloaded", "").toString());

						// Appends to the static BrowseOnline.shownWallIds, so ids build up across
						// calls with a leading comma, e.g. "" becomes ",12,15" after wids 12 and
						// 15.
						BrowseOnline.shownWallIds += "," + wid;
						arrayList.add(map);
					}
				}
			}

		} catch (Exception ex) {

			// A failure partway through the loop still returns the records already added, and
			// their wids are already in shownWallIds.
			Log.i("getWallpaperByCategoryUniqueRange() exception",
					ex.toString());

		}

		return arrayList;
	}

	public ArrayList fetchWallpapersByRange(final String startHour,
			final String endHour, final String shownWallIds,
			boolean isSurprice) {

		SoapObject result = null;
		SoapObject soapObject = null;
		SoapObject wallpapers = null;
		SoapObject response = null;
		ArrayList arrayList = new ArrayList();

		try {

			System.setProperty("http.keepAlive", "false");
			// This follows the same request flow as fetchDefaultWallpapers, but the hours go out
			// as strings, along with shownWallIds as rangeString and the isSurprice flag.
			SoapObject request = new SoapObject(namespace, "getWallpaperByCategoryUniqueRange");

			request.addProperty("start_hour", startHour);
			request.addProperty("end_hour", endHour);
			request.addProperty("rangeString", shownWallIds);
			request.addProperty("isSurprice", isSurprice);

			Log.i("getWallpaperByCategoryUniqueRange request", request.toString());

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(SERVICE_URL);
			transport.debug = true;
			transport.call("http://tempuri.org/getWallpaperByCategoryUniqueRange", envelope);

			response = (SoapObject) envelope.getResponse();

			if (response != null) {
				// The reply is parsed exactly as in fetchDefaultWallpapers: each SoapObject child
				// becomes a map with the same keys and a URL in thumb_path.
				soapObject = (SoapObject) response.getProperty(1);
				wallpapers = (SoapObject) soapObject.getProperty(0);

				String thumbPath = null;
				String wid;
				for (int i = 0; i < wallpapers.getPropertyCount(); i++) {

					Object property = wallpapers.getProperty(i);
					if (property instanceof SoapObject) {
						result = (SoapObject) property;
						HashMap map = new HashMap();
						wid = result.getPropertySafely("wid", "").toString();
						map.put("wid", wid);
						map.put("original_path", result.getPropertySafely("original_path", "")
								.toString());
						thumbPath = result.getPropertySafely("thumb_path", "").toString();
						map.put("thumb_path", this.toHttpPath(thumbPath));
						map.put("screen_size",
								result.getPropertySafely("screen_size", "").toString());
						map.put("Title", result.getPropertySafely("Title", "").toString());
						map.put("Descr", result.getPropertySafely("Descr", "").toString());
						map.put("Category",
								result.getPropertySafely("Category", "").toString());
						map.put("downloaded",
								result.getPropertySafely("downloaded", "").toString());

						BrowseOnline.shownWallIds += "," + wid;
						arrayList.add(map);
					}
				}

			}

		} catch (Exception ex) {

			Log.i("getWallpaperByCategoryUniqueRange() exception",
					ex.toString());

		}

		return arrayList;
	}

	public String normalizeUrl(String toNormalize) {
		String normalizedUrl = toNormalize;
		URL aURL = null;
		try {
			aURL = new URL(toNormalize);
			// The multi-argument URI constructor quotes characters that are illegal in each part,
			// such as spaces. A port of -1 from getPort means no port is written.
			URI uri = new URI(aURL.getProtocol(), aURL.getUserInfo(),
					aURL.getHost(), aURL.getPort(), aURL.getPath(),
					aURL.getQuery(), aURL.getRef());
			normalizedUrl =uri.toURL().toString();
		} catch (Exception e) {
			// If the input is not an absolute URL, such as a path that lacked the
			// C:/inetpub/vhosts/ prefix, the text is returned unchanged.
			Log.i("getUrl Exception ",e.toString());
		}
		
		return normalizedUrl;
	}
}
